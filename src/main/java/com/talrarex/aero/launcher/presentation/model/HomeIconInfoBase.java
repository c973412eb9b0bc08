package com.talrarex.aero.launcher.presentation.model;

/**
 * One home icon: title and image resource ids, the package it launches ("more" opens the app
 * list) and its type.
 */
public class HomeIconInfoBase {

    private int appName;
    private int appIcon;
    private String appPackageName;
    private int type;

    public HomeIconInfoBase(int appName, int appIcon, String appPackageName, int type) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appPackageName = appPackageName;
        this.type = type;
    }

    public int getAppName() {
        return appName;
    }

    public int getAppIcon() {
        return appIcon;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public int getType() {
        return type;
    }
}
