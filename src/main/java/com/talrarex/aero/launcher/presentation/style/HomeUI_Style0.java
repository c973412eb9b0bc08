/*
 * Home-screen style that uses R.layout.activity_home_style0 and adds text sizes for the time, date
 * and weekday, a line height and the gap between the date and the line. Only the three shared
 * margins come through the constructor. The five fields added here stay 0 until their setters are
 * called, so anything that reads them first gets 0.
 */
package com.talrarex.aero.launcher.presentation.style;

import com.talrarex.aero.launcher.presentation.R;

public class HomeUI_Style0 extends HomeUIBean {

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
     * The layout id is fixed by this class; the margins are passed to HomeUIBean unchanged.
     */
    public HomeUI_Style0(int marginTopSize, int marginBottomSize, int appsMarginTopSize) {
        super(R.layout.activity_home_style0, marginTopSize, marginBottomSize, appsMarginTopSize);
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

    /**
     * Gap between the date text and the line whose height is lineHeight.
     */
    public int getDayTextMarginTopSize() {
        return dayTextMarginTopSize;
    }

    public void setDayTextMarginTopSize(int dayTextMarginTopSize) {
        this.dayTextMarginTopSize = dayTextMarginTopSize;
    }
}
