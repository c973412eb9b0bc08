/*
 * Thin wrappers that pass tag and message straight to android.util.Log at info and debug level.
 */
package com.talrarex.aero.launcher.presentation.utils;

import android.util.Log;

/**
 * Log helpers of the launcher.
 */
public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
