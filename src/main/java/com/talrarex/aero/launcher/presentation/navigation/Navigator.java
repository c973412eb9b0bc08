package com.talrarex.aero.launcher.presentation.navigation;

import android.content.Context;
import android.content.Intent;

import com.talrarex.aero.launcher.presentation.view.activity.AppsActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Class used to navigate through the application.
 */
@Singleton
public class Navigator {

    @Inject
    public Navigator() {
    }

    /**
     * Goes to the list of all apps.
     */
    public void navigateToApps(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, AppsActivity.class));
        }
    }
}
