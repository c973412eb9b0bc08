/*
 * Reads the display density in dots per inch from the system resources, so no context is needed.
 */
package com.talrarex.aero.launcher.presentation.utils;

import android.content.res.Resources;

/**
 * Screen metrics.
 */
public class ScreenUtil {

    public static int getDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
