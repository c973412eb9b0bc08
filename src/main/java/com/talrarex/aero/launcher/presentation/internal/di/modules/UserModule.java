/*
 * Empty Dagger module: it declares no bindings, so installing it adds nothing.
 */
package com.talrarex.aero.launcher.presentation.internal.di.modules;

@dagger.Module public class UserModule {
  public UserModule() {}
}
