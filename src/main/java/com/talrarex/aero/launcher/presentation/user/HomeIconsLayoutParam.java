/*
 * Mutable holder for the layout of the home icon rows: the top margin, the left or right padding
 * between icons and how many icons the first row shows. All three start at 0, and the setters
 * store any value as given, including a zero or negative count.
 */
package com.talrarex.aero.launcher.presentation.user;

public class HomeIconsLayoutParam {

    private int marginTopSize;

    // 图标间左或右边距
    private int iconPaddingLOrR;

    //第一排显示图标数量
    private int childeCount;

    public int getMarginTopSize() {
        return marginTopSize;
    }

    public void setMarginTopSize(int marginTopSize) {
        this.marginTopSize = marginTopSize;
    }

    public int getIconPaddingLOrR() {
        return iconPaddingLOrR;
    }

    public void setIconPaddingLOrR(int iconPaddingLOrR) {
        this.iconPaddingLOrR = iconPaddingLOrR;
    }

    public int getChildeCount() {
        return childeCount;
    }

    public void setChildeCount(int childeCount) {
        this.childeCount = childeCount;
    }
}
