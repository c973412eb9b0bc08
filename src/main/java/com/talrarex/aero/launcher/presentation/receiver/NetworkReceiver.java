/*
 * Turns system connectivity changes and the four ethernet broadcasts sent by
 * CheckEtherNetworkService into one HomeEvent on the default EventBus. registerNetworkReceiver
 * subscribes a receiver to those five actions and unregisterNetworkReceiver removes it again.
 * onReceive runs for each delivered broadcast and does nothing else.
 */
package com.talrarex.aero.launcher.presentation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.talrarex.aero.launcher.presentation.eventbus.HomeEvent;
import com.talrarex.aero.launcher.presentation.service.CheckEtherNetworkService;

import org.greenrobot.eventbus.EventBus;

public class NetworkReceiver extends BroadcastReceiver {

    private static final String TAG = "NetworkReceiver";

    /**
     * Aliased from the service so the filter and the check in onReceive use exactly the strings
     * the service broadcasts.
     */
    public static final String EVENT_ETHERNET_OPEN = CheckEtherNetworkService.EVENT_ETHERNET_OPEN;
    public static final String EVENT_ETHERNET_CLOSE = CheckEtherNetworkService.EVENT_ETHERNET_CLOSE;
    public static final String EVENT_PHY_LINK_UP = CheckEtherNetworkService.EVENT_PHY_LINK_UP;
    public static final String EVENT_PHY_LINK_DOWN = CheckEtherNetworkService.EVENT_PHY_LINK_DOWN;


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Repeats the filter built in registerNetworkReceiver, so any other action reaching this
        // receiver is ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) || EVENT_ETHERNET_OPEN.equals(action)
                || EVENT_ETHERNET_CLOSE.equals(action) ||EVENT_PHY_LINK_UP.equals(action) || EVENT_PHY_LINK_DOWN.equals(action)) {
            // Every matching action posts the same event code, so subscribers cannot tell which
            // one fired and must re-read network state themselves.
            HomeEvent homeEvent = new HomeEvent(HomeEvent.EVENT_CONNECTIVITY_ACTION);
            EventBus.getDefault().post(homeEvent);
        }
    }

    public static void registerNetworkReceiver(Context context, NetworkReceiver wifiReceiver) {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mIntentFilter.addAction(EVENT_ETHERNET_OPEN);
        mIntentFilter.addAction(EVENT_ETHERNET_CLOSE);
        mIntentFilter.addAction(EVENT_PHY_LINK_UP);
        mIntentFilter.addAction(EVENT_PHY_LINK_DOWN);
        // The caller owns this receiver instance and must pass the same instance to
        // unregisterNetworkReceiver.
        context.registerReceiver(wifiReceiver, mIntentFilter);
    }

    public static void unregisterNetworkReceiver(Context context, NetworkReceiver networkReceiver) {
        // A null receiver is skipped, but unregistering one that is not currently registered still
        // throws IllegalArgumentException from Android.
        if(networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
        }
    }
}
