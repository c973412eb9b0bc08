package com.talrarex.aero.launcher.presentation.utils;

import android.content.Context;
import android.content.Intent;

import com.talrarex.aero.launcher.presentation.R;

/**
 * Starts apps by package name.
 */
public class StartAppsUtils {

    /**
     * Starts the package's launch activity in a new task; a package that is not installed gives a
     * toast instead.
     */
    public static void startAppForPackageName(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtil.getInstance().showShortToast(R.string.app_no_Installed);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
