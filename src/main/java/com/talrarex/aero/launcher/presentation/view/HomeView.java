package com.talrarex.aero.launcher.presentation.view;

/**
 * The home screen as HomePresenter sees it.
 */
public interface HomeView {

    /**
     * date is already formatted, day_inweek_id is the weekday's string resource, and hour and
     * minute are two digits each.
     */
    void setDateAndTime(String date, int day_inweek_id, String hour, String minute);
}
