/*
 * Holds the use case that fetches the user list and the mapper that turns domain users into
 * presentation models. Both arrive through the constructor and stay final.
 */
package com.talrarex.aero.launcher.presentation.presenter;

import com.talrarex.aero.launcher.domain.interactor.GetUserList;
import com.talrarex.aero.launcher.presentation.mapper.UserModelDataMapper;

/**
 * Presenter of the user list, built by UserListPresenter_Factory.
 */
public class UserListPresenter {

    private final GetUserList getUserListUseCase;
    private final UserModelDataMapper userModelDataMapper;

    public UserListPresenter(GetUserList getUserListUseCase, UserModelDataMapper userModelDataMapper) {
        this.getUserListUseCase = getUserListUseCase;
        this.userModelDataMapper = userModelDataMapper;
    }
}
