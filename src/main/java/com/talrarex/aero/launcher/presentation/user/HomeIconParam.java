/*
 * Mutable holder for how one home icon is drawn: the title text size as a float, and the title's
 * top margin and the icon width as ints. No constructor is declared, so every value is 0 until its
 * setter is called.
 */
package com.talrarex.aero.launcher.presentation.user;

public class HomeIconParam {

    private float titleSize;
    private int titleMarginTopSize;
    private int iconWidth;

    public float getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleMarginTopSize() {
        return titleMarginTopSize;
    }

    public void setTitleMarginTopSize(int titleMarginTopSize) {
        this.titleMarginTopSize = titleMarginTopSize;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }
}
