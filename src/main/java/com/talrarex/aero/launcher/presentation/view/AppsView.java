package com.talrarex.aero.launcher.presentation.view;

import android.support.v4.view.ViewPager;

import com.talrarex.aero.launcher.presentation.view.adapter.AppPagerAdapter;
import com.talrarex.aero.launcher.presentation.view.widget.CheckLinearLayout;

/**
 * The app list as AppsPresenter sees it: a pager of app pages and a row of page indicators.
 */
public interface AppsView {

    void initViewPager(AppPagerAdapter adapter, ViewPager.OnPageChangeListener listener);

    void initCheckLayout(int pageCount, CheckLinearLayout.OnClickListener listener);

    /**
     * Marks the indicator of page position as the current one.
     */
    void selectCheckIndex(int pageCount, int position);

    int getCurrentItem();

    ViewPager getViewPager();

    void setCurrentItem(int item);
}
