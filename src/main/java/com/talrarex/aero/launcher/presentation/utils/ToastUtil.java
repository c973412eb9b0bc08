/*
 * A lazily created singleton that shows short toasts through the static context AndroidApplication
 * sets in onCreate. Callers therefore need no context of their own.
 */
package com.talrarex.aero.launcher.presentation.utils;

import android.widget.Toast;

import com.talrarex.aero.launcher.presentation.AndroidApplication;

/**
 * Shows toasts through the application context.
 */
public class ToastUtil {

    private static ToastUtil instance;

    public static synchronized ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public void showShortToast(int resId) {
        Toast.makeText(AndroidApplication.applicationContext, resId, Toast.LENGTH_SHORT).show();
    }
}
