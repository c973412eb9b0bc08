/*
 * Drives the paged app grid. It builds a map from screen number to AppBaseModel out of installed
 * apps filtered per user, turns each screen into a CellAppLayout page inside an AppPagerAdapter,
 * and keeps the page indicator in step with swipes and taps. Callers run setView, then init,
 * initViewPager and initCheckLayout. When app data changes, reLoadAPPTreeMap rebuilds the map and
 * raises a pending-refresh flag; mastReFreshView applies it at once if the pages and view exist,
 * and otherwise on the next resume.
 */
package com.talrarex.aero.launcher.presentation.presenter;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;

import com.talrarex.aero.launcher.presentation.AndroidApplication;
import com.talrarex.aero.launcher.presentation.R;
import com.talrarex.aero.launcher.presentation.model.AppBaseModel;
import com.talrarex.aero.launcher.presentation.model.AppDataModel;
import com.talrarex.aero.launcher.presentation.user.UserCodeManager;
import com.talrarex.aero.launcher.presentation.utils.DataUtils;
import com.talrarex.aero.launcher.presentation.utils.SPrefUtil;
import com.talrarex.aero.launcher.presentation.view.AppsView;
import com.talrarex.aero.launcher.presentation.view.activity.HomeActivity;
import com.talrarex.aero.launcher.presentation.view.adapter.AppPagerAdapter;
import com.talrarex.aero.launcher.presentation.view.widget.CellAppLayout;
import com.talrarex.aero.launcher.presentation.view.widget.CheckLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * App列表业务层
 */
public class AppsPresenter implements Presenter, ViewPager.OnPageChangeListener, CheckLinearLayout.OnClickListener {
    private static final String TAG = "AppsPresenter";

    private AppsView appsView;
    private final Context context;

    private int position;
    /**
     * Maps screen number to page model. Pages are built for keys 0 up to size-1, so the keys are
     * expected to run without gaps from 0.
     */
    private TreeMap<Integer, AppBaseModel> integerAppBaseModelTreeMap;
    private ArrayList<CellAppLayout> celllayouts;
    private AppPagerAdapter myPagerAdapter;
    /**
     * Pending-refresh flags: each reload adds one "true" and each completed refresh removes one,
     * so reloads made before the pages exist are replayed on later resumes.
     */
    private ArrayList<String> mastReFreshViews = new ArrayList<>();

    /**
     * Read from UserCodeManager once, in the constructor, and passed to DataUtils on every load.
     */
    private List<String> filterPacgkgers;

    public AppsPresenter(Context context) {
        this.context = context;
        UserCodeManager userCodeManager = UserCodeManager.getInstance(context, HomeActivity.USERCODE);
        this.filterPacgkgers = userCodeManager.getFilterPacgkgers();
    }

    public void setView(AppsView appsView) {
        this.appsView = appsView;
    }

    @Override
    public void resume() {
        mastReFreshView();
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    /**
     * 1、初始化app组成的tree
     */
    public void init() {
        Log.i(TAG, "  " + (integerAppBaseModelTreeMap == null || integerAppBaseModelTreeMap.size() == 0));
        // Loads only when no map exists yet, so repeated calls keep the current data;
        // reLoadAPPTreeMap forces a rescan.
        if (integerAppBaseModelTreeMap == null || integerAppBaseModelTreeMap.size() == 0) {

            TreeMap<Integer, AppBaseModel> appDataModel = DataUtils.getAppDataModel(AndroidApplication.applicationContext, this.filterPacgkgers);
            UserCodeManager userCodeManager = UserCodeManager.getInstance(context, HomeActivity.USERCODE);
            this.integerAppBaseModelTreeMap = userCodeManager.getCustomAPPMap(appDataModel);

        }
    }

    /**
     * 2、初始化ViewPager
     */
    public void initViewPager() {
        // Must follow init, because the map is read without a null check. A fresh list replaces
        // celllayouts and the adapter is recreated, so earlier pages are dropped.
        ArrayList<CellAppLayout> celllayouts = new ArrayList<>();
        for (int i = 0; i < this.integerAppBaseModelTreeMap.size(); i++) {
            if (this.integerAppBaseModelTreeMap.containsKey(i)) {
                AppBaseModel appBaseModel = this.integerAppBaseModelTreeMap.get(i);
                Log.i(TAG, "=getScreen=" + appBaseModel.getScreen());
                celllayouts.add(getCellLayout(appBaseModel));
            }
        }
        this.celllayouts = celllayouts;
        myPagerAdapter = new AppPagerAdapter(this.context, this.celllayouts);
        // Without a view the pages are built but never attached.
        if (this.appsView != null) {
            this.appsView.initViewPager(this.myPagerAdapter, this);
        }
    }

    /**
     * 3、初始化check布局
     */
    public void initCheckLayout() {
        if (this.appsView != null && this.celllayouts != null) {
            this.appsView.initCheckLayout(this.celllayouts.size(), this);
        }
    }


    /**
     * 获取一个CellApp的视图
     *
     * @param appBaseModel
     * @return
     */
    private CellAppLayout getCellLayout(AppBaseModel appBaseModel) {
        // Returns null when context is null. Otherwise the page is tagged with its screen number,
        // and notifyDataStateChanged runs after the model is set.
        CellAppLayout cellAppLayout = null;
        if (context != null) {
            cellAppLayout = (CellAppLayout) LayoutInflater.from(context).inflate(R.layout.cellapp_layout, null);
            cellAppLayout.setAppBaseModel(appBaseModel);
            cellAppLayout.notifyDataStateChanged(context);
            cellAppLayout.setTag(appBaseModel.getScreen());
            cellAppLayout.setView(context);
        }
        return cellAppLayout;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stored so that onClick can ignore a tap on the current page and mastReFreshView can
        // restore the page after a rebuild.
        this.position = position;
        if (this.appsView != null && this.celllayouts != null) {
            this.appsView.selectCheckIndex(this.celllayouts.size(), position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.i(TAG, "===========onPageScrollStateChanged=====" + state);
        switch (state) {
            case ViewPager.SCROLL_STATE_SETTLING://SCROLL_STATE_SETTLING = 2;//正在滑动
                break;
            case ViewPager.SCROLL_STATE_DRAGGING://SCROLL_STATE_DRAGGING = 1;//手指拖动
                break;
            case ViewPager.SCROLL_STATE_IDLE://SCROLL_STATE_IDLE = 0;//静止
                // On settle the position is re-read from the view (0 without one) and the adapter
                // is notified. This needs initViewPager to have run, since myPagerAdapter is used
                // without a null check.
                this.position = this.appsView != null ? this.appsView.getCurrentItem() : 0;
                this.myPagerAdapter.notifyDataSetChanged();
                break;
        }
    }


    public void clearPackageData(Context context, String packagePath) {
        if (packagePath != null) {
            // The path arrives as "package:" plus the name. For "package:a.b" with activity
            // "a.b.Main", the removed preference key is "a.ba.b.Main". Every app on every screen
            // is checked, and each one must carry a ResolveInfo.
            String packageName = packagePath.replace("package:", "");
            if (this.integerAppBaseModelTreeMap != null) {
                Set<Integer> integers = this.integerAppBaseModelTreeMap.keySet();
                for (Integer in : integers) {
                    AppBaseModel appBaseModel = this.integerAppBaseModelTreeMap.get(in);
                    for (AppDataModel appDataModel : appBaseModel.getAppDataModelList()) {
                        ActivityInfo activityInfo = appDataModel.getResolveInfo().activityInfo;
                        if (packageName.equals(activityInfo.packageName)) {
                            boolean del = SPrefUtil.removeKey(context, packageName + activityInfo.name);
                            Log.i(TAG, "====清除app数据==" + del + "packageName " + packageName);
                        }
                    }
                }
            }
        }
    }

    public void reLoadAPPTreeMap() {
        //== 重新获取app数据并刷新界面
        TreeMap<Integer, AppBaseModel> appDataModel = DataUtils.getAppDataModel(AndroidApplication.applicationContext, this.filterPacgkgers);
        UserCodeManager userCodeManager = UserCodeManager.getInstance(context, HomeActivity.USERCODE);
        this.integerAppBaseModelTreeMap = userCodeManager.getCustomAPPMap(appDataModel);
        // Unlike init, this always rescans. The flag stays set while the pages or the view are
        // missing, so resume performs the refresh later.
        if (this.mastReFreshViews != null) {
            this.mastReFreshViews.add("true");
            this.mastReFreshView();
        }

    }


    /**
     * 刷新界面的数据
     */
    private void mastReFreshView() {
        //== 获取app
        if (this.mastReFreshViews != null && this.mastReFreshViews.contains("true")) {
            if (this.celllayouts != null && this.appsView != null) {
                ViewPager viewPager = this.appsView.getViewPager();
                // With fewer screens than pages, everything is rebuilt. The old position is kept
                // if it is still valid; otherwise the last page is shown. For example, on page 2
                // with pages shrinking from 3 to 2, 2+1<2 fails, so page 1 is selected.
                if (this.integerAppBaseModelTreeMap.size() < this.celllayouts.size()) {
                    //删除了app数据 重新整理渲染
                    initViewPager();
                    initCheckLayout();
                    if (this.position + 1 < this.celllayouts.size()) {
                        viewPager.setCurrentItem(this.position);
                    } else {
                        viewPager.setCurrentItem(this.celllayouts.size() - 1);
                    }
                } else {
                    //增加了app, 往原来的app列表中增加1个
                    for (int index = 0; index < this.integerAppBaseModelTreeMap.size(); index++) {
                        Log.i(TAG, "===刷新itemview=" + index);
                        AppBaseModel appBaseModel = this.integerAppBaseModelTreeMap.get(index);
                        // A page is appended when the loop index reaches the current page count;
                        // every other page gets its new model and re-renders in place.
                        if (index == this.celllayouts.size()) {
                            CellAppLayout cellLayout = getCellLayout(appBaseModel);
                            this.myPagerAdapter.addCellLayouts(viewPager, cellLayout);
                            initCheckLayout();
                            if (this.appsView != null) {
                                this.appsView.selectCheckIndex(this.celllayouts.size(), this.position);
                            }
                        } else {
                            CellAppLayout cellAppLayout = this.celllayouts.get(index);
                            cellAppLayout.setAppBaseModel(appBaseModel);
                            cellAppLayout.notifyDataStateChanged(context);

                        }
                    }
                }
                viewPager.invalidate();
                for (CellAppLayout cellAppLayout : this.celllayouts) {
                    cellAppLayout.invalidate();
                }
                // Removes only one flag; see mastReFreshViews.
                this.mastReFreshViews.remove("true");
            }
        }
    }


    @Override
    public void onClick(int i) {
        // Indicator taps beyond the last page or on the current page do nothing; celllayouts must
        // already be set.
        if (i < this.celllayouts.size() && i != this.position) {
            if (this.appsView != null) {
                this.appsView.setCurrentItem(i);
            }
        }
    }
}
