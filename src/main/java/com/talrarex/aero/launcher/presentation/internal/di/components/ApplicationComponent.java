/*
 * Root Dagger component in singleton scope, built from ApplicationModule. Its provision methods
 * expose the context, the executors and the user repository to dependent components such as the
 * activity component, which cannot reach these bindings any other way.
 */
package com.talrarex.aero.launcher.presentation.internal.di.components;

import android.content.Context;

import com.talrarex.aero.launcher.domain.executor.PostExecutionThread;
import com.talrarex.aero.launcher.domain.executor.ThreadExecutor;
import com.talrarex.aero.launcher.domain.repository.UserRepository;
import com.talrarex.aero.launcher.presentation.internal.di.modules.ApplicationModule;
import com.talrarex.aero.launcher.presentation.view.activity.BaseActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Root application component which takes care of exposing objects sub-graphs might need.
 */
@Singleton
@Component(modules = { ApplicationModule.class })
public interface ApplicationComponent {
  //Exposed to sub-graphs.
  Context context();
  ThreadExecutor threadExecutor();
  PostExecutionThread postExecutionThread();
  UserRepository userRepository();

  // Fills the @Inject members declared on BaseActivity; members declared only in subclasses are
  // not filled by this method.
  void inject(BaseActivity baseActivity);
}
