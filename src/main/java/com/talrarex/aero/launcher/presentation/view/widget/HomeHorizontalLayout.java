/*
 * Builds a horizontal row of HomeItemView icons from a HomeIconInfo and styles them from a
 * HomeParam. notifyDataSetChanged clears the row and rebuilds it, taking package names in list
 * order. Each name found in the app info map becomes a ViewHodle whose item view is sized, filled
 * and added, with a separator line between items. An icon click reports the looked-up
 * HomeIconInfoBase and the item's list position to the OnItemClickLintener.
 */
package com.talrarex.aero.launcher.presentation.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.talrarex.aero.launcher.presentation.model.HomeIconInfo;
import com.talrarex.aero.launcher.presentation.model.HomeIconInfoBase;
import com.talrarex.aero.launcher.presentation.user.HomeIconParam;
import com.talrarex.aero.launcher.presentation.user.HomeIconsLayoutParam;
import com.talrarex.aero.launcher.presentation.user.HomeParam;
import com.talrarex.aero.launcher.presentation.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeHorizontalLayout extends LinearLayout {
    private static final String TAG = "HomeHorizontalLayout";
    private Context mContext;

    /**
     * Source of the styling; initView returns without building anything when this or homeIconInfo
     * is null.
     */
    private HomeParam homeParam;
    private HomeIconInfo homeIconInfo;
    private ArrayList<ViewHodle> viewHodles = new ArrayList<>();
    /**
     * Maps a package name to its icon info. It is replaced by homeIconInfo's map on each build and
     * read again when an icon is clicked.
     */
    private Map<String, HomeIconInfoBase> appInfoMap = new HashMap<>();

    public HomeHorizontalLayout(@NonNull Context context, HomeParam homeParam, HomeIconInfo homeIconInfo) {
        super(context);
        this.mContext = context;
        this.homeParam = homeParam;
        this.homeIconInfo = homeIconInfo;
    }



    /**
     * The constructor builds no views, so nothing is shown until this runs; call it again after
     * homeIconInfo changes.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        viewHodles.clear();
        appInfoMap.clear();
        initView();
    }

    private void initView() {
        if (homeIconInfo == null || homeParam == null) {
            return;
        }
        // A null map leaves the row empty.
        appInfoMap = homeIconInfo.getAppInfoMap();
        if (appInfoMap == null) {
            return;
        }
        List<String> packageName = homeIconInfo.getPackageNames();
        HomeIconsLayoutParam homeIconsLayoutParam = homeParam.getHomeIconsLayoutParam();
        // Separator padding falls back to 0 when no icons layout param is set.
        int paddingLOrR = homeIconsLayoutParam == null ? 0 : homeIconsLayoutParam.getIconPaddingLOrR();
        // index counts every package name, including ones missing from the map. An item's position
        // is therefore its index in getPackageNames, not its place among the shown items.
        int index =0;
        int length = packageName.size();
        for (String pkn : packageName) {
            HomeIconInfoBase homeIconInfoBase = appInfoMap.get(pkn);
            if (homeIconInfoBase == null) {
                index++;
                continue;
            }
            String appPackageName = homeIconInfoBase.getAppPackageName();
            Log.i(TAG, "initView: packageName:"+appPackageName);

            ViewHodle viewHodle = new ViewHodle(mContext,homeIconInfoBase.getType());
            initViewHolder(viewHodle, appPackageName,index);
            viewHodles.add(viewHodle);
            // The tag ends up on the icon through HomeItemView.setTag, and the icon is the view
            // the click listener receives.
            viewHodle.homeItemView.setTag(appPackageName);
            addView(viewHodle.homeItemView);
            // No separator follows an item at the last list position. Example: with three names
            // all present, lines go after the first and second items.
            if (index < (length -1)) {
                Utils.addHorizontalLine(mContext, this, paddingLOrR);
            }
            index++;
        }

    }

    private void initViewHolder(final ViewHodle holder, String packageName,final int position) {
        Log.i(TAG, "initViewHolder: position:"+position);
        HomeIconInfoBase homeIconInfoBase = appInfoMap.get(packageName);
        // Returns early when no icon param is set, leaving the item added but unstyled and without
        // a click listener.
        HomeIconParam homeIconParam = homeParam.getHomeIconParam();
        if (homeIconParam == null || homeIconInfoBase == null) {
            return;
        }

        HomeItemView homeItemView = holder.homeItemView;
        // HomeItemView applies the title size in pixels.
        homeItemView.setTextSize(homeIconParam.getTitleSize());
        homeItemView.setTextPaddingTop(homeIconParam.getTitleMarginTopSize());
        // Both icon dimensions come from getIconWidth, so icons are square.
        homeItemView.setImageHeight(homeIconParam.getIconWidth());
        homeItemView.setImageWidth(homeIconParam.getIconWidth());
        homeItemView.setImageResource(homeIconInfoBase.getAppIcon());
        Log.i(TAG, "initViewHolder: 2131230744===="+homeIconInfoBase.getAppName());
        homeItemView.setText(homeIconInfoBase.getAppName());

        homeItemView.setOnIconClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLintener!=null && (appInfoMap!=null)) {
                    // v is the icon view, whose tag is the package name set in initView. The info
                    // is looked up again at click time from the current map.
                    String pkName = (String) v.getTag();
                    onItemClickLintener.onClick(appInfoMap.get(pkName),position);
                }
            }
        });
    }

    class ViewHodle{
        public int type;
        public HomeItemView homeItemView;
        public ViewHodle(Context context,int type) {
            this.type = type;
            this.homeItemView = new HomeItemView(context);
        }
    }

    public HomeParam getHomeParam() {
        return homeParam;
    }

    public HomeIconInfo getHomeIconInfo() {
        return homeIconInfo;
    }

    public void setHomeIconInfo(HomeIconInfo homeIconInfo) {
        this.homeIconInfo = homeIconInfo;
    }

    public void setViewHodles(ArrayList<ViewHodle> viewHodles) {
        this.viewHodles = viewHodles;
    }


    public HomeHorizontalLayout.OnItemClickLintener onItemClickLintener;

    public void setOnItemClickLintener(OnItemClickLintener onItemClickLintener) {
        this.onItemClickLintener = onItemClickLintener;
    }

    public interface OnItemClickLintener{

        void onClick(HomeIconInfoBase homeIconInfoBase,int position);
    }

}
