package com.talrarex.aero.launcher.domain.interactor;

/**
 * Use case that fetches the list of users.
 */
public class GetUserList {
}
