package com.talrarex.aero.launcher.presentation.view.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Asks before an app's data is cleared. AppControl gives it its content and buttons.
 */
public class AppDeleUserDataDialog extends Dialog {

    public AppDeleUserDataDialog(Context context) {
        super(context);
    }
}
