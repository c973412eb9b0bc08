package com.talrarex.aero.launcher.presentation.view.widget;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Asks before an app is stopped; OK kills the package's processes.
 */
public class AppStopRunDialog extends AppConfirmDialog {

    public AppStopRunDialog(Context context) {
        super(context);
    }

    @Override
    protected void onConfirm(String packageName) {
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(packageName);
    }
}
