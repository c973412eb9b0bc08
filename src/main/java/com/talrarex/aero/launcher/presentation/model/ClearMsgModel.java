/*
 * Pairs a Context with a package path in public, reassignable fields set by the constructor.
 */
package com.talrarex.aero.launcher.presentation.model;

import android.content.Context;

/**
 * 清除消息的model
 */
public class ClearMsgModel {
    public Context context;
    public String packagePath;//包名

    public ClearMsgModel(Context context, String packagePath) {
        super();
        this.context = context;
        this.packagePath = packagePath;
    }
}
