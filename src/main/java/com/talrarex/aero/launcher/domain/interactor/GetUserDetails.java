package com.talrarex.aero.launcher.domain.interactor;

/**
 * Use case that fetches the details of one user.
 */
public class GetUserDetails {
}
