package com.talrarex.aero.launcher.domain.executor;

/**
 * Executes the background work of the domain layer.
 */
public interface ThreadExecutor {
}
