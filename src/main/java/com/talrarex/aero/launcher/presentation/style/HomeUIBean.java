/*
 * Holds the values every home-screen style shares: a layout resource id and three margin sizes,
 * all filled in by the constructor. Each subclass passes its own layout id up to it. Only the
 * three margins have getters and setters; layoutId is read and written through its public field.
 */
package com.talrarex.aero.launcher.presentation.style;

public abstract class HomeUIBean {

    //布局
    public int layoutId;

    // 间距
    public int marginTopSize;
    // 间距
    public int marginBottomSize;
    // 间距
    public int appsMarginTopSize;

    /**
     * Stores the arguments as given, with no check on sign or range.
     */
    public HomeUIBean(int layoutId, int marginTopSize, int marginBottomSize, int appsMarginTopSize){
        this.layoutId = layoutId;
        this.marginTopSize = marginTopSize;
        this.marginBottomSize = marginBottomSize;
        this.appsMarginTopSize = appsMarginTopSize;
    }

    public int getMarginTopSize() {
        return marginTopSize;
    }

    public void setMarginTopSize(int marginTopSize) {
        this.marginTopSize = marginTopSize;
    }

    public int getMarginBottomSize() {
        return marginBottomSize;
    }

    public void setMarginBottomSize(int marginBottomSize) {
        this.marginBottomSize = marginBottomSize;
    }

    public int getAppsMarginTopSize() {
        return appsMarginTopSize;
    }

    public void setAppsMarginTopSize(int appsMarginTopSize) {
        this.appsMarginTopSize = appsMarginTopSize;
    }
}
