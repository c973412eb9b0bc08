/*
 * Shows the app list as pages in a ViewPager with a row of indicators, acting as the view that
 * AppsPresenter drives. onCreate wires the presenter to this activity, has it build the pager and
 * indicators, then subscribes to the EventBus. Later lifecycle calls are forwarded to the
 * presenter, and onDestroy unsubscribes before destroying it. Home events for an uninstalled
 * package or a changed app set are handled on the main thread.
 */
package com.talrarex.aero.launcher.presentation.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.talrarex.aero.launcher.presentation.R;
import com.talrarex.aero.launcher.presentation.eventbus.HomeEvent;
import com.talrarex.aero.launcher.presentation.model.ClearMsgModel;
import com.talrarex.aero.launcher.presentation.presenter.AppsPresenter;
import com.talrarex.aero.launcher.presentation.view.AppsView;
import com.talrarex.aero.launcher.presentation.view.adapter.AppPagerAdapter;
import com.talrarex.aero.launcher.presentation.view.widget.CheckLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The list of all apps: pages of app cells with a row of page indicators.
 */
public class AppsActivity extends BaseActivity implements AppsView {

    private ViewPager viewPager;
    private CheckLinearLayout checkLayout;
    private AppsPresenter appsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's onCreate injects the navigator here, before anything below runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applist_layout);
        viewPager = findViewById(R.id.viewpager);
        checkLayout = findViewById(R.id.check_layout);

        // setView gives the presenter this activity as its AppsView before any of its setup calls.
        appsPresenter = new AppsPresenter(this);
        appsPresenter.setView(this);
        appsPresenter.init();
        appsPresenter.initViewPager();
        appsPresenter.initCheckLayout();
        // Registered last, so no event reaches the handler before the presenter is set up.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appsPresenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        appsPresenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribed before the presenter is destroyed, so no later event reaches a destroyed
        // presenter.
        EventBus.getDefault().unregister(this);
        appsPresenter.destroy();
    }

    /**
     * A removed package loses its saved slot; changed packages make the list be read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeEvent event) {
        switch (event.getEvent()) {
            case HomeEvent.EVENT_APP_UNINSTALL:
                // Uninstall events carry a ClearMsgModel holding the context and the package whose
                // saved data is cleared.
                ClearMsgModel clearMsgModel = (ClearMsgModel) event.getParam();
                appsPresenter.clearPackageData(clearMsgModel.context, clearMsgModel.packagePath);
                break;
            case HomeEvent.EVENT_APPS_CHANGE:
                appsPresenter.reLoadAPPTreeMap();
                break;
            default:
                break;
        }
    }

    @Override
    public void initViewPager(AppPagerAdapter adapter, ViewPager.OnPageChangeListener listener) {
        viewPager.setAdapter(adapter);
        // Old listeners are removed first, so calling this again does not leave two listeners
        // reacting to each page change.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(listener);
    }

    @Override
    public void initCheckLayout(int pageCount, CheckLinearLayout.OnClickListener listener) {
        checkLayout.initCheckLayout(this, pageCount);
        checkLayout.setOnClickListener(listener);
        // Selects the indicator of the page already showing right away, instead of only after the
        // first swipe.
        selectCheckIndex(pageCount, viewPager.getCurrentItem());
    }

    @Override
    public void selectCheckIndex(int pageCount, int position) {
        // pageCount is not read. Every child of the indicator row is walked and only the one at
        // position is selected: position 2 of 4 selects the third and clears the rest. A position
        // past the last child selects none.
        for (int i = 0; i < checkLayout.getChildCount(); i++) {
            // Each indicator is the only child of its item, drawn with click_item.
            ((ViewGroup) checkLayout.getChildAt(i)).getChildAt(0).setSelected(i == position);
        }
    }

    @Override
    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }
}
