/*
 * Base activity that, on create, asks the application's Dagger component to inject its fields.
 * Every subclass therefore has its Navigator once super.onCreate has returned.
 */
package com.talrarex.aero.launcher.presentation.view.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talrarex.aero.launcher.presentation.AndroidApplication;
import com.talrarex.aero.launcher.presentation.navigation.Navigator;

import javax.inject.Inject;

/**
 * Base {@link android.app.Activity} class for every Activity in this application.
 */
public abstract class BaseActivity extends Activity {

    @Inject
    Navigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before injection, and subclasses must call it before using the navigator.
        super.onCreate(savedInstanceState);
        ((AndroidApplication) getApplication()).getApplicationComponent().inject(this);
    }
}
