package com.talrarex.aero.launcher.presentation.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved places of the apps in the app list.
 */
public class SPrefUtil {

    private static final String PREFS_NAME = "app_positions";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * null when nothing is saved under key.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static boolean putString(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    public static boolean removeKey(Context context, String key) {
        return prefs(context).edit().remove(key).commit();
    }
}
