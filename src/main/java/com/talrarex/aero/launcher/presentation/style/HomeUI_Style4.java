/*
 * Home-screen style with the same fields and accessors as HomeUI_Style0, but it uses
 * R.layout.home_style4_activity. It carries separate time, date and weekday text sizes, a line
 * height and the gap between the date and the line. Only the shared margins come through the
 * constructor, so the other five values are 0 until set.
 */
package com.talrarex.aero.launcher.presentation.style;

import com.talrarex.aero.launcher.presentation.R;

public class HomeUI_Style4 extends HomeUIBean {

    // 时间文字大小
    public int timeTextSize;
    // 日期文字大小
    public int dayTextSize;
    // 星期文字大小
    public int weekTextSize;
    // 线高度
    public int lineHeight;
    //日期和线间距
    public int dayTextMarginTopSize;

    /**
     * Binds this style to home_style4_activity; the margins go to HomeUIBean as given.
     */
    public HomeUI_Style4(int marginTopSize, int marginBottomSize, int appsMarginTopSize) {
        super(R.layout.home_style4_activity, marginTopSize, marginBottomSize, appsMarginTopSize);
    }

    public int getTimeTextSize() {
        return timeTextSize;
    }

    public void setTimeTextSize(int timeTextSize) {
        this.timeTextSize = timeTextSize;
    }

    public int getDayTextSize() {
        return dayTextSize;
    }

    public void setDayTextSize(int dayTextSize) {
        this.dayTextSize = dayTextSize;
    }

    public int getWeekTextSize() {
        return weekTextSize;
    }

    public void setWeekTextSize(int weekTextSize) {
        this.weekTextSize = weekTextSize;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public int getDayTextMarginTopSize() {
        return dayTextMarginTopSize;
    }

    public void setDayTextMarginTopSize(int dayTextMarginTopSize) {
        this.dayTextMarginTopSize = dayTextMarginTopSize;
    }
}
