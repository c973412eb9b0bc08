/*
 * Groups one HomeIconParam and one HomeIconsLayoutParam so they can be passed around as a single
 * value. The constructor and setters keep the references they are given without copying them. A
 * change made through an object returned by a getter therefore shows up in this HomeParam. Null is
 * stored and returned as is.
 */
package com.talrarex.aero.launcher.presentation.user;

public class HomeParam {

    private HomeIconParam homeIconParam;
    private HomeIconsLayoutParam homeIconsLayoutParam;

    public HomeParam(HomeIconParam homeIconParam, HomeIconsLayoutParam homeIconsLayoutParam) {
        this.homeIconParam = homeIconParam;
        this.homeIconsLayoutParam = homeIconsLayoutParam;
    }

    public HomeIconParam getHomeIconParam() {
        return homeIconParam;
    }

    public void setHomeIconParam(HomeIconParam homeIconParam) {
        this.homeIconParam = homeIconParam;
    }

    public HomeIconsLayoutParam getHomeIconsLayoutParam() {
        return homeIconsLayoutParam;
    }

    public void setHomeIconsLayoutParam(HomeIconsLayoutParam homeIconsLayoutParam) {
        this.homeIconsLayoutParam = homeIconsLayoutParam;
    }
}
