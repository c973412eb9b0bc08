package com.talrarex.aero.launcher.domain.repository;

/**
 * Source of the users that the domain layer reads.
 */
public interface UserRepository {
}
