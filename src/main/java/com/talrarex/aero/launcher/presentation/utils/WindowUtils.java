/*
 * Keeps at most one USB popup through two static fields: the inflated view and the window manager
 * it was added to. showPopupWindow inflates and adds the view only when none is shown. Both
 * buttons remove it through hidePopupWindow, and OK then also starts the file manager package.
 * isShown reports whether the view is present.
 */
package com.talrarex.aero.launcher.presentation.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.talrarex.aero.launcher.presentation.R;

/**
 * The popup that offers the file manager when USB storage arrives, added as a system alert window
 * over whatever app is on top.
 */
public class WindowUtils {

    private static View mView;
    private static WindowManager mWindowManager;

    public static boolean isShown() {
        return mView != null;
    }

    public static void showPopupWindow(final Context context) {
        // A second call while the popup is up returns at once, so repeated mount events do not
        // stack windows.
        if (mView != null) {
            return;
        }
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mView = LayoutInflater.from(context).inflate(R.layout.usb_popupwindow, null);
        mView.findViewById(R.id.positiveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupWindow();
                StartAppsUtils.startAppForPackageName(context, "com.talrarex.filemanager");
            }
        });
        mView.findViewById(R.id.negativeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupWindow();
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // TYPE_SYSTEM_ALERT puts the popup above other apps, which Android allows only with the
        // SYSTEM_ALERT_WINDOW permission.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mWindowManager.addView(mView, params);
    }

    public static void hidePopupWindow() {
        if (mView != null && mWindowManager != null) {
            mWindowManager.removeView(mView);
        }
        // Cleared even when removal was skipped, so the next show starts afresh.
        mView = null;
    }
}
