/*
 * Home-screen style with the same fields and accessors as HomeUI_Style1, but it uses
 * R.layout.activity_home_style2. The constructor fills in only the layout id and the three shared
 * margins. The time size, shared date-and-weekday size and both gaps stay 0 until they are set.
 */
package com.talrarex.aero.launcher.presentation.style;

import com.talrarex.aero.launcher.presentation.R;

public class HomeUI_Style2 extends HomeUIBean {

    // 时间文字大小
    public int timeTextSize;
    // 日期和星期文字大小
    public int dayAndWeekTextSize;
    //日期和星期的上间距
    public int dayAndWeekTextTop;
    //日期和星期的左间距
    public int dayMarginWeekTextSize;

    /**
     * Binds this style to activity_home_style2; the margins are passed on unchanged.
     */
    public HomeUI_Style2(int marginTopSize, int marginBottomSize, int appsMarginTopSize) {
        super(R.layout.activity_home_style2, marginTopSize, marginBottomSize, appsMarginTopSize);
    }

    public int getTimeTextSize() {
        return timeTextSize;
    }

    public void setTimeTextSize(int timeTextSize) {
        this.timeTextSize = timeTextSize;
    }

    public int getDayAndWeekTextSize() {
        return dayAndWeekTextSize;
    }

    public void setDayAndWeekTextSize(int dayAndWeekTextSize) {
        this.dayAndWeekTextSize = dayAndWeekTextSize;
    }

    public int getDayAndWeekTextTop() {
        return dayAndWeekTextTop;
    }

    public void setDayAndWeekTextTop(int dayAndWeekTextTop) {
        this.dayAndWeekTextTop = dayAndWeekTextTop;
    }

    public int getDayMarginWeekTextSize() {
        return dayMarginWeekTextSize;
    }

    public void setDayMarginWeekTextSize(int dayMarginWeekTextSize) {
        this.dayMarginWeekTextSize = dayMarginWeekTextSize;
    }
}
