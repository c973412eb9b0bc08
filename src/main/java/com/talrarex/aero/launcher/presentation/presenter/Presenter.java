package com.talrarex.aero.launcher.presentation.presenter;

/**
 * Interface that represents a Presenter in the model view presenter pattern.
 *
 */
public interface Presenter {

  /**
   * Method that control the lifecycle of presenter. This should be called
   * in the onResume fun of that view.
   */
  void resume();

  /**
   * Method that control the lifecycle of presenter. This should be called
   * in the onPause fun of that view.
   */
  void pause();

  /**
   * Method that control the lifecycle of presenter. This should be called
   * in the onDestroy fun of that view.
   */
  void destroy();
}
