package com.talrarex.aero.launcher.domain.executor;

/**
 * The thread that results of the domain layer are handed back on.
 */
public interface PostExecutionThread {
}
