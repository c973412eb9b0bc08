package com.talrarex.aero.launcher.presentation.view.widget;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.talrarex.aero.launcher.presentation.R;

/**
 * Asks before an app is stopped; OK kills the package's processes.
 */
public class AppStopRunDialog extends Dialog {

    public AppStopRunDialog(Context context) {
        super(context);
    }

    /**
     * layout becomes the content; its ok and cancel buttons act on packageName.
     */
    public void bindView(View layout, final String packageName) {
        setContentView(layout);
        layout.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
                am.killBackgroundProcesses(packageName);
                dismiss();
            }
        });
        layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
