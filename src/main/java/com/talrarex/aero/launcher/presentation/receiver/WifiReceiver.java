/*
 * Maps wifi broadcasts to HomeEvent codes and posts them on the default EventBus. The static
 * register method subscribes a given receiver instance to signal, wifi-state and network-state
 * actions on a context. The unregister method removes it from that same context and does nothing
 * for null.
 */
package com.talrarex.aero.launcher.presentation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.talrarex.aero.launcher.presentation.eventbus.HomeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns wifi broadcasts into home events: a signal change posts 4, wifi turning on posts 12, other
 * wifi state changes post 2 and network state changes 3.
 */
public class WifiReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int event;
        if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
            event = HomeEvent.EVENT_WIFI_RSSI_CHANGED;
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // A missing extra reads as WIFI_STATE_UNKNOWN, which then takes the generic
            // state-changed event.
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            // Only ENABLING gets its own event; enabled, disabling, disabled and unknown all post
            // the generic one.
            event = state == WifiManager.WIFI_STATE_ENABLING ? HomeEvent.EVENT_WIFI_STATE_ENABLING : HomeEvent.EVENT_WIFI_STATE_CHANGED;
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            event = HomeEvent.EVENT_WIFI_NETWORK_STATE_CHANGED;
        } else {
            // Any other action posts nothing.
            return;
        }
        EventBus.getDefault().post(new HomeEvent(event));
    }

    public static void registerWifiReceiver(Context context, WifiReceiver wifiReceiver) {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        mIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(wifiReceiver, mIntentFilter);
    }

    public static void unregisterWifiReceiver(Context context, WifiReceiver wifiReceiver) {
        // Only null is skipped; a non-null receiver that is not registered on this context still
        // makes unregisterReceiver throw IllegalArgumentException.
        if (wifiReceiver != null) {
            context.unregisterReceiver(wifiReceiver);
        }
    }
}
