package com.talrarex.aero.launcher.presentation.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.talrarex.aero.launcher.presentation.R;

/**
 * A question about one app: OK acts on the app and closes, Cancel only closes.
 */
abstract class AppConfirmDialog extends Dialog {

    AppConfirmDialog(Context context) {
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
                onConfirm(packageName);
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

    protected abstract void onConfirm(String packageName);
}
