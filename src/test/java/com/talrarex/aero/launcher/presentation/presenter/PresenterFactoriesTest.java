/*
 * Checks that the Dagger factories for the user list and user details presenters build a new
 * presenter on every get(). They also check that each get() asks both of its providers once, so no
 * dependency is cached between instances.
 */
package com.talrarex.aero.launcher.presentation.presenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;

import com.talrarex.aero.launcher.domain.interactor.GetUserDetails;
import com.talrarex.aero.launcher.domain.interactor.GetUserList;
import com.talrarex.aero.launcher.presentation.mapper.UserModelDataMapper;

import dagger.internal.Factory;

import org.junit.Test;

public class PresenterFactoriesTest {

    @Test
    public void userListFactoryAsksBothProvidersOnEveryGet() {
        // calls[0] counts the interactor provider and calls[1] the mapper provider. An array is
        // used because the lambdas may only capture effectively final locals.
        int[] calls = new int[2];
        Factory<UserListPresenter> factory = UserListPresenter_Factory.create(
                () -> { calls[0]++; return new GetUserList(); }, () -> { calls[1]++; return new UserModelDataMapper(); });
        assertNotSame(factory.get(), factory.get());
        // Two gets giving {2, 2} show that each provider ran once per presenter built.
        assertArrayEquals(new int[] {2, 2}, calls);
    }

    @Test
    public void userDetailsFactoryAsksBothProvidersOnEveryGet() {
        int[] calls = new int[2];
        Factory<UserDetailsPresenter> factory = UserDetailsPresenter_Factory.create(
                () -> { calls[0]++; return new GetUserDetails(); }, () -> { calls[1]++; return new UserModelDataMapper(); });
        assertNotSame(factory.get(), factory.get());
        assertArrayEquals(new int[] {2, 2}, calls);
    }
}
