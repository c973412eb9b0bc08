/*
 * Sets up process-wide state when the app starts: it publishes itself as a static context, builds
 * the Dagger application graph around an ApplicationModule that holds this instance, and starts
 * CheckEtherNetworkService. Activities reach the graph through getApplicationComponent, and
 * Android runs this onCreate before any activity is created, so the component is ready when an
 * activity asks for it.
 */
package com.talrarex.aero.launcher.presentation;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.talrarex.aero.launcher.presentation.internal.di.components.ApplicationComponent;
import com.talrarex.aero.launcher.presentation.internal.di.components.DaggerApplicationComponent;
import com.talrarex.aero.launcher.presentation.internal.di.modules.ApplicationModule;
import com.talrarex.aero.launcher.presentation.service.CheckEtherNetworkService;

/**
 * Android Main Application
 */
public class AndroidApplication extends Application {

    /**
     * Set once in onCreate, for the parts that hold no context of their own.
     */
    public static Context applicationContext;

    /**
     * Built once in onCreate and handed out unchanged afterwards.
     */
    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        this.applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        startService(new Intent(this, CheckEtherNetworkService.class));
    }

    public ApplicationComponent getApplicationComponent() {
        return this.applicationComponent;
    }
}
