/*
 * Builds UserDetailsPresenter instances for a dagger Factory: each get() takes one GetUserDetails
 * and one UserModelDataMapper from the two stored providers and passes them to the constructor in
 * that order, while create only wraps the constructor.
 */
package com.talrarex.aero.launcher.presentation.presenter;

import com.talrarex.aero.launcher.domain.interactor.GetUserDetails;
import com.talrarex.aero.launcher.presentation.mapper.UserModelDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDetailsPresenter_Factory implements Factory<UserDetailsPresenter> {
  private final Provider<GetUserDetails> getUserDetailsUseCaseProvider;

  private final Provider<UserModelDataMapper> userModelDataMapperProvider;

  public UserDetailsPresenter_Factory(
      Provider<GetUserDetails> getUserDetailsUseCaseProvider,
      Provider<UserModelDataMapper> userModelDataMapperProvider) {
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider is stored and fails later, at get().
    assert getUserDetailsUseCaseProvider != null;
    this.getUserDetailsUseCaseProvider = getUserDetailsUseCaseProvider;
    assert userModelDataMapperProvider != null;
    this.userModelDataMapperProvider = userModelDataMapperProvider;
  }

  @Override
  public UserDetailsPresenter get() {
    // Both providers are asked again on every call, so whether the use case and mapper are shared
    // between presenters depends on the providers, not on this factory.
    return new UserDetailsPresenter(
        getUserDetailsUseCaseProvider.get(), userModelDataMapperProvider.get());
  }

  public static Factory<UserDetailsPresenter> create(
      Provider<GetUserDetails> getUserDetailsUseCaseProvider,
      Provider<UserModelDataMapper> userModelDataMapperProvider) {
    return new UserDetailsPresenter_Factory(
        getUserDetailsUseCaseProvider, userModelDataMapperProvider);
  }
}
