package com.talrarex.aero.launcher.presentation.internal.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * A scope annotation for singletons that need to live as long as an android activity.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {}
