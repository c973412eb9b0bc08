package com.talrarex.aero.launcher.presentation.internal.di;

/**
 * Interface representing a contract for clients that contains a component for given type.
 */
public interface HasComponent<C> {
  /**
   * Implementations return the component of type C that their dependants are injected from.
   */
  C getComponent();
}
