package com.talrarex.aero.launcher.presentation.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Reads the network state that the home screen's network icon shows.
 */
public class NetworkTool {

    /**
     * Levels of wifi_level_selector: 0 weakest to 4 strongest.
     */
    private static final int WIFI_LEVELS = 5;

    /**
     * The ConnectivityManager type of the connected network (1 wifi, 9 ethernet), or -1 when no
     * network is connected.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }

    /**
     * The current wifi signal as a level of wifi_level_selector.
     */
    public static int getWifiStrengthLevel(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return 0;
        }
        return WifiManager.calculateSignalLevel(wifiInfo.getRssi(), WIFI_LEVELS);
    }
}
