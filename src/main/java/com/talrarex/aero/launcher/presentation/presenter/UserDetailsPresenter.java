/*
 * Holds the use case that fetches one user's details and the mapper that turns domain users into
 * presentation models. Both come in through the constructor and stay in final fields.
 */
package com.talrarex.aero.launcher.presentation.presenter;

import com.talrarex.aero.launcher.domain.interactor.GetUserDetails;
import com.talrarex.aero.launcher.presentation.mapper.UserModelDataMapper;

/**
 * Presenter of one user's details, built by UserDetailsPresenter_Factory.
 */
public class UserDetailsPresenter {

    private final GetUserDetails getUserDetailsUseCase;
    private final UserModelDataMapper userModelDataMapper;

    public UserDetailsPresenter(GetUserDetails getUserDetailsUseCase, UserModelDataMapper userModelDataMapper) {
        this.getUserDetailsUseCase = getUserDetailsUseCase;
        this.userModelDataMapper = userModelDataMapper;
    }
}
