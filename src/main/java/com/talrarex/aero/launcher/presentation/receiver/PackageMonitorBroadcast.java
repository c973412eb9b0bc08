/*
 * Reacts to package broadcasts by posting HomeEvents on the default EventBus. A removed package
 * produces an uninstall event carrying the application context and the intent's data string, and
 * every received action then produces a generic apps-changed event.
 */
package com.talrarex.aero.launcher.presentation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talrarex.aero.launcher.presentation.eventbus.HomeEvent;
import com.talrarex.aero.launcher.presentation.model.ClearMsgModel;

import org.greenrobot.eventbus.EventBus;

public class PackageMonitorBroadcast extends BroadcastReceiver {

    private static final String TAG = "PackageMonitor";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String replacing = "";

        // A switch on a String throws NullPointerException if the intent carries no action.
        switch (action) {
            // These cases add nothing; they still reach the apps-changed event posted after the
            // switch.
            case Intent.ACTION_PACKAGE_CHANGED:
                break;
            case Intent.ACTION_PACKAGE_ADDED:
                break;
            case Intent.ACTION_PACKAGE_REMOVED:
                // The application context is used so the model does not hold the short-lived
                // receiver context; the data string is the package URI as text, passed to
                // ClearMsgModel without parsing.
                HomeEvent homeEvent = new HomeEvent(HomeEvent.EVENT_APP_UNINSTALL, new ClearMsgModel(context.getApplicationContext(), intent.getDataString()));
                EventBus.getDefault().post(homeEvent);
                break;
            case Intent.ACTION_PACKAGE_REPLACED:
                break;
            case Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE:
                break;
            case Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE:
                break;
            default:
                break;
        }

        // Posted for every action, including removal, so a removal yields EVENT_APP_UNINSTALL followed
        // by EVENT_APPS_CHANGE.
        HomeEvent homeEvent = new HomeEvent(HomeEvent.EVENT_APPS_CHANGE);
        EventBus.getDefault().post(homeEvent);

        Log.i(TAG, "=========" + replacing);
    }
}
