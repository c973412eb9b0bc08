/*
 * Describes one launcher app entry: its screen, its slot index, icon and title resource ids, and a
 * ResolveInfo whose activityInfo AppsPresenter reads to match package names.
 */
package com.talrarex.aero.launcher.presentation.model;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

public class AppDataModel {

    private int screen;
    private int index;
    private int iconResid;
    private int titleResid;
    private ResolveInfo resolveInfo;

    /**
     * -1 marks screen and index as unset until the setters place the entry.
     */
    public AppDataModel() {
        screen = -1;
        index = -1;
    }

    public AppDataModel(int screen, int index, Drawable drawable) {
        this.screen = screen;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getScreen() {
        return screen;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    public int getIconResid() {
        return iconResid;
    }

    public void setIconResid(int iconResid) {
        this.iconResid = iconResid;
    }

    public int getTitleResid() {
        return titleResid;
    }

    public void setTitleResid(int titleResid) {
        this.titleResid = titleResid;
    }

    @Override
    public String toString() {
        // resolveInfo is left out of the text.
        return "AppModel{, screen='" + screen + '\'' + ", index='" + index + '\'' + ", iconResid='" + iconResid + '\'' + ", titleResid='" + titleResid + '\'' + '}';
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }
}
