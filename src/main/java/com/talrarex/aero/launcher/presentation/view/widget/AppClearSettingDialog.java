package com.talrarex.aero.launcher.presentation.view.widget;

import android.content.Context;

/**
 * Asks before an app's default launch settings are cleared; OK clears its preferred activities.
 */
public class AppClearSettingDialog extends AppConfirmDialog {

    public AppClearSettingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onConfirm(String packageName) {
        getContext().getPackageManager().clearPackagePreferredActivities(packageName);
    }
}
