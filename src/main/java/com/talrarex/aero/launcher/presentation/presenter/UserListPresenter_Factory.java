/*
 * Builds UserListPresenter instances for a dagger Factory: each get() takes one GetUserList and
 * one UserModelDataMapper from the stored providers and passes them to the constructor in that
 * order, while create only wraps the constructor.
 */
package com.talrarex.aero.launcher.presentation.presenter;

import com.talrarex.aero.launcher.domain.interactor.GetUserList;
import com.talrarex.aero.launcher.presentation.mapper.UserModelDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserListPresenter_Factory implements Factory<UserListPresenter> {
  private final Provider<GetUserList> getUserListUserCaseProvider;

  private final Provider<UserModelDataMapper> userModelDataMapperProvider;

  public UserListPresenter_Factory(
      Provider<GetUserList> getUserListUserCaseProvider,
      Provider<UserModelDataMapper> userModelDataMapperProvider) {
    // These asserts check for null only when Java assertions are enabled; otherwise a null
    // provider surfaces at get().
    assert getUserListUserCaseProvider != null;
    this.getUserListUserCaseProvider = getUserListUserCaseProvider;
    assert userModelDataMapperProvider != null;
    this.userModelDataMapperProvider = userModelDataMapperProvider;
  }

  @Override
  public UserListPresenter get() {
    // Each call asks both providers again, so sharing of the use case and mapper is up to the
    // providers.
    return new UserListPresenter(
        getUserListUserCaseProvider.get(), userModelDataMapperProvider.get());
  }

  public static Factory<UserListPresenter> create(
      Provider<GetUserList> getUserListUserCaseProvider,
      Provider<UserModelDataMapper> userModelDataMapperProvider) {
    return new UserListPresenter_Factory(getUserListUserCaseProvider, userModelDataMapperProvider);
  }
}
