/*
 * Builds per-code home screen data from the user code fixed at construction: icon rows, row
 * sizing, clock layout style, logo, hidden-app filters and icon/title overrides. Each public
 * method switches on the same userCode and reads the matching constant groups in UserResources, so
 * a new code has to be added to every switch or it gets that method's default branch.
 * parseUserHomeData and parseUserHomeParam walk the same ONELINE_NUM array, so their result lists
 * are index-aligned row by row. getCustomAPPMap works in place on the caller's models, while the
 * other methods build fresh objects on each call.
 */
package com.talrarex.aero.launcher.presentation.user;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.annotation.NonNull;
import android.util.Log;

import com.talrarex.aero.launcher.presentation.R;
import com.talrarex.aero.launcher.presentation.model.AppBaseModel;
import com.talrarex.aero.launcher.presentation.model.AppDataModel;
import com.talrarex.aero.launcher.presentation.model.HomeIconInfo;
import com.talrarex.aero.launcher.presentation.model.HomeIconInfoBase;
import com.talrarex.aero.launcher.presentation.style.HomeUIBean;
import com.talrarex.aero.launcher.presentation.style.HomeUI_Style0;
import com.talrarex.aero.launcher.presentation.style.HomeUI_Style1;
import com.talrarex.aero.launcher.presentation.style.HomeUI_Style2;
import com.talrarex.aero.launcher.presentation.style.HomeUI_Style4;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class UserCodeManager {

    /**
     * Log tag used only by parseUserHomeData.
     */
    private static final String TAG = "UserCodeManager";

    private final String userCode;
    /**
     * Used only by getFilterPacgkgers to read the string-array resource.
     */
    private final Context context;

    /**
     * Process-wide single instance, created lazily by getInstance.
     */
    private static UserCodeManager userCodeManager;


    /**
     * Synchronized so two threads cannot both see null and build two instances. Only the first
     * call's context and userCode are stored; later calls return that instance and their arguments
     * have no effect, so the code cannot change without a new process.
     */
    public static synchronized UserCodeManager getInstance(Context context, @NonNull String userCode) {
        if (userCodeManager == null) {
            userCodeManager = new UserCodeManager(context, userCode);
        }
        return userCodeManager;
    }

    private UserCodeManager(Context context, @NonNull String userCode) {
        this.context = context;
        this.userCode = userCode;
    }

    /**
     * Splits the flat, index-aligned image, title and package arrays into rows sized by the
     * ONELINE_NUM array. For example {2, 3} yields a row with entries 0–1, then a row with entries
     * 2–4. The sum of the row counts must not exceed any array's length, or
     * ArrayIndexOutOfBoundsException is thrown. An unrecognised code falls back to the first
     * case's arrays. A null or empty row-count array returns an empty list.
     */
    public List<HomeIconInfo> parseUserHomeData() {
        int[] image_array;
        int[] title_array;
        String[] packageName_array;
        int[] onLineNum_array;
        ArrayList<HomeIconInfo> homeIconInfos = new ArrayList<>();
        Log.d(TAG, "---------------------userCode----------------: " + userCode);
        switch (userCode) {
            case UserResources.XBH:
                image_array = UserResources.XBH_ICON_IMAGE_ID;
                title_array = UserResources.XBH_ICON_TITLE_ID;
                packageName_array = UserResources.XBH_ICON_PACKAGE_NAME;
                onLineNum_array = UserResources.XBH_ONELINE_NUM;
                break;
            case UserResources.KONKA:
                image_array = UserResources.KONKA_ICON_IMAGE_ID;
                title_array = UserResources.KONKA_ICON_TITLE_ID;
                packageName_array = UserResources.KONKA_ICON_PACKAGE_NAME;
                onLineNum_array = UserResources.KONKA_ONELINE_NUM;
                break;
            case UserResources.XINGSHIKE:
                image_array = UserResources.XINGSHIKE_ICON_IMAGE_ID;
                title_array = UserResources.XINGSHIKE_ICON_TITLE_ID;
                packageName_array = UserResources.XINGSHIKE_ICON_PACKAGE_NAME;
                onLineNum_array = UserResources.XINGSHIKE_ONELINE_NUM;
                break;
            case UserResources.DAFENQI:
                image_array = UserResources.DAFENQI_ICON_IMAGE_ID;
                title_array = UserResources.DAFENQI_ICON_TITLE_ID;
                packageName_array = UserResources.DAFENQI_ICON_PACKAGE_NAME;
                onLineNum_array = UserResources.DAFENQI_ONELINE_NUM;
                break;
            case UserResources.HAIKANG:
                image_array = UserResources.HAIKANG_ICON_IMAGE_ID;
                title_array = UserResources.HAIKANG_ICON_TITLE_ID;
                packageName_array = UserResources.HAIKANG_ICON_PACKAGE_NAME;
                onLineNum_array = UserResources.HAIKANG_ONELINE_NUM;
                break;
            default:
                image_array = UserResources.XBH_ICON_IMAGE_ID;
                title_array = UserResources.XBH_ICON_TITLE_ID;
                packageName_array = UserResources.XBH_ICON_PACKAGE_NAME;
                onLineNum_array = UserResources.XBH_ONELINE_NUM;
                break;
        }

        if (onLineNum_array != null && onLineNum_array.length > 0) {
            // index runs across all rows of the flat resource arrays
            int index = 0;
            for (int oneLineNum : onLineNum_array) {
                ArrayList<String> packageNames = new ArrayList<>();
                // A new map and list per row keep rows separate; the list keeps display order,
                // which the HashMap does not.
                HashMap<String, HomeIconInfoBase> map = new HashMap<>();
                for (int i = 0; i < oneLineNum; i++) {
                    // A repeated package name within one row overwrites the map entry, yet still
                    // appears twice in packageNames.
                    map.put(packageName_array[index], new HomeIconInfoBase(title_array[index], image_array[index], packageName_array[index], 0));
                    packageNames.add(packageName_array[index]);
                    index++;
                }

                homeIconInfos.add(new HomeIconInfo(map, packageNames));
            }
        }

        return homeIconInfos;
    }

    /**
     * Produces one HomeParam per row, in the same order as parseUserHomeData's rows, so a caller
     * can pair the two lists by index. Every row of one code gets identical icon sizing; only the
     * child count differs per row.
     */
    public List<HomeParam> parseUserHomeParam() {
        float titleSize;
        int titleMarginTopSize;
        int iconWidth;
        int marginTopSize;
        int iconPaddingLOrR;
        int[] onLineNum_array;

        ArrayList<HomeParam> homeParams = new ArrayList<>();
        switch (userCode) {
            case UserResources.XBH:
                onLineNum_array = UserResources.XBH_ONELINE_NUM;
                titleSize = 32;
                titleMarginTopSize = 25;
                iconWidth = 180;
                marginTopSize = 0;
                iconPaddingLOrR = 80;
                break;
            case UserResources.KONKA:
                onLineNum_array = UserResources.KONKA_ONELINE_NUM;
                titleSize = 22;
                titleMarginTopSize = 10;
                iconWidth = 130;
                marginTopSize = 0;
                iconPaddingLOrR = 66;
                break;
            case UserResources.XINGSHIKE:
                onLineNum_array = UserResources.XINGSHIKE_ONELINE_NUM;
                titleSize = 32;
                titleMarginTopSize = 25;
                iconWidth = 180;
                marginTopSize = 0;
                iconPaddingLOrR = 80;
                break;
            case UserResources.DAFENQI:
                onLineNum_array = UserResources.DAFENQI_ONELINE_NUM;
                titleSize = 20;
                titleMarginTopSize = 10;
                iconWidth = 110;
                marginTopSize = 0;
                iconPaddingLOrR = 38;
                break;
            case UserResources.HAIKANG:
                onLineNum_array = UserResources.HAIKANG_ONELINE_NUM;
                titleSize = 24;
                titleMarginTopSize = 25;
                iconWidth = 160;
                marginTopSize = 0;
                iconPaddingLOrR = 38;
                break;
            default:
                onLineNum_array = UserResources.XBH_ONELINE_NUM;
                titleSize = 32;
                titleMarginTopSize = 25;
                iconWidth = 180;
                marginTopSize = 0;
                iconPaddingLOrR = 80;
                break;
        }

        if (onLineNum_array != null && onLineNum_array.length > 0) {

            for (int oneLineNum : onLineNum_array) {

                // Fresh parameter objects per row, so changing one row's values does not affect
                // another row.
                HomeIconParam homeIconParam = new HomeIconParam();
                homeIconParam.setIconWidth(iconWidth);
                homeIconParam.setTitleMarginTopSize(titleMarginTopSize);
                homeIconParam.setTitleSize(titleSize);

                HomeIconsLayoutParam homeIconsLayoutParam = new HomeIconsLayoutParam();
                // Tells the row layout how many icons it holds, e.g. 4 for a row of four.
                homeIconsLayoutParam.setChildeCount(oneLineNum);
                homeIconsLayoutParam.setMarginTopSize(marginTopSize);
                homeIconsLayoutParam.setIconPaddingLOrR(iconPaddingLOrR);

                homeParams.add(new HomeParam(homeIconParam, homeIconsLayoutParam));
            }
        }

        return homeParams;
    }

    /**
     * Chooses a clock/date layout subclass of HomeUIBean and sets its text sizes and spacing.
     * Several codes share the same style class and values; the default branch matches the first
     * case, so an unknown code still gets a complete, non-null layout.
     */
    public HomeUIBean getHomeLayoutUI() {
        HomeUIBean homeUIBean;
        switch (userCode) {
            case UserResources.XBH: {
                HomeUI_Style0 homeUI_style0 = new HomeUI_Style0(1, 2, 20);
                homeUI_style0.setDayTextMarginTopSize(8);
                homeUI_style0.setDayTextSize(40);
                homeUI_style0.setLineHeight(120);
                homeUI_style0.setWeekTextSize(50);
                homeUI_style0.setTimeTextSize(160);
                homeUIBean = homeUI_style0;
            }
            break;
            case UserResources.DAFENQI: {
                HomeUI_Style2 homeUI_style2 = new HomeUI_Style2(31, 40, 72);
                homeUI_style2.setDayAndWeekTextSize(28);
                homeUI_style2.setDayAndWeekTextTop(0);
                homeUI_style2.setDayMarginWeekTextSize(20);
                homeUI_style2.setTimeTextSize(172);
                homeUIBean = homeUI_style2;
            }
            break;
            case UserResources.KONKA: {
                HomeUI_Style1 homeUI_style1 = new HomeUI_Style1(17, 12, 170);
                homeUI_style1.setDayAndWeekTextSize(44);
                homeUI_style1.setDayAndWeekTextTop(4);
                homeUI_style1.setDayMarginWeekTextSize(30);
                homeUI_style1.setTimeTextSize(170);
                homeUIBean = homeUI_style1;
            }
            break;
            case UserResources.XINGSHIKE: {
                HomeUI_Style0 homeUI_style0 = new HomeUI_Style0(1, 2, 20);
                homeUI_style0.setDayTextMarginTopSize(8);
                homeUI_style0.setDayTextSize(40);
                homeUI_style0.setLineHeight(120);
                homeUI_style0.setWeekTextSize(50);
                homeUI_style0.setTimeTextSize(160);
                homeUIBean = homeUI_style0;
            }
            break;
            case UserResources.HAIKANG: {
                HomeUI_Style4 homeUI_style4 = new HomeUI_Style4(1, 2, 20);
                homeUI_style4.setDayTextMarginTopSize(8);
                homeUI_style4.setDayTextSize(32);
                homeUI_style4.setLineHeight(120);
                homeUI_style4.setWeekTextSize(60);
                homeUI_style4.setTimeTextSize(180);
                homeUIBean = homeUI_style4;
            }
            break;
            default: {
                HomeUI_Style0 homeUI_style0 = new HomeUI_Style0(1, 2, 20);
                homeUI_style0.setDayTextMarginTopSize(8);
                homeUI_style0.setDayTextSize(40);
                homeUI_style0.setLineHeight(120);
                homeUI_style0.setWeekTextSize(50);
                homeUI_style0.setTimeTextSize(160);
                homeUIBean = homeUI_style0;
            }
            break;
        }
        return homeUIBean;
    }

    /**
     * Returns null when no file exists at Common.DEFAULT_LOGO_PATH, so callers must handle a
     * missing logo. When the file exists, every branch builds a UserLogo with the same position
     * and size arguments; only the file path comes from disk.
     */
    public UserLogo getUserLogo() {
        UserLogo userLogo = null;
        File userLogoFile = new File(Common.DEFAULT_LOGO_PATH);

        if (userLogoFile.exists()) {
            switch (userCode) {
                case UserResources.XBH: {
                    userLogo = new UserLogo(userLogoFile.getAbsolutePath(), 0, new int[]{136, 10}, 366, 180);
                }
                break;
                case UserResources.DAFENQI: {
                    userLogo = new UserLogo(userLogoFile.getAbsolutePath(), 0, new int[]{136, 10}, 366, 180);
                }
                break;
                case UserResources.KONKA: {
                    userLogo = new UserLogo(userLogoFile.getAbsolutePath(), 0, new int[]{136, 10}, 366, 180);
                }
                break;
                case UserResources.XINGSHIKE: {
                    userLogo = new UserLogo(userLogoFile.getAbsolutePath(), 0, new int[]{136, 10}, 366, 180);
                }
                break;
                // The empty block has no break, so this case falls through to default and gets the
                // same logo.
                case UserResources.HAIKANG: {
                }
                default: {
                    userLogo = new UserLogo(userLogoFile.getAbsolutePath(), 0, new int[]{136, 10}, 366, 180);
                }
                break;
            }
        }

        return userLogo;
    }


    /**
     * Starts from the app_filter_array resource and appends this code's hide list. Entries already
     * in the resource list are skipped, and the original order is kept.
     */
    public List<String> getFilterPacgkgers() {
        String[] filters = context.getResources().getStringArray(R.array.app_filter_array);
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
        // addAll below would throw UnsupportedOperationException on it.
        List<String> filters_packages = new ArrayList<String>(Arrays.asList(filters));

        if (userCode != null) {
            Log.d("jsmith","add the hide app");

            // Stays null for the first case and the default, so those codes use only the resource
            // list.
            String[] hideApps = null;
            switch (userCode) {
                case UserResources.XBH:
                    break;
                case UserResources.DAFENQI:
                    hideApps = UserResources.DAFENQI_HIDE_APPS;
                    break;
                case UserResources.KONKA:
                    hideApps = UserResources.KONKA_HIDE_APPS;
                    break;
                case UserResources.XINGSHIKE:
                    hideApps = UserResources.XINGSHIKE_HIDE_APPS;
                    break;
                case UserResources.HAIKANG:
                    hideApps = UserResources.HAIKANG_HIDE_APPS;
                    break;
                default:
                    break;
            }

            // An empty hide array passes this check but adds nothing.
            if (hideApps != null) {
                Log.d("jsmith","hide app is null");
                ArrayList<String> arrayList = new ArrayList<>();
                for(String hide : hideApps) {
                    Log.d("jsmith", hide);
                    // Only checked against the resource list, so a name repeated inside hideApps
                    // itself would be added twice.
                    boolean contains = filters_packages.contains(hide);
                    if(!contains) {
                        arrayList.add(hide);
                    }
                }

                // Appended after the loop so the contains checks above see only the resource
                // entries.
                filters_packages.addAll(arrayList);
            }
        }

        return filters_packages;
    }


    /**
     * Overrides icon and title resource ids on the caller's AppDataModel objects in place and
     * returns the same map instance. A null userCode, or a null or empty input map, returns the
     * argument untouched. Icon and title overrides are independent: a package can be in one map
     * and not the other.
     */
    public TreeMap<Integer, AppBaseModel> getCustomAPPMap(TreeMap<Integer, AppBaseModel> appBaseModelTreeMap) {
        if (userCode != null && appBaseModelTreeMap != null && !appBaseModelTreeMap.isEmpty()) {
            Set<String> appIconkeys = null;
            Set<String> appTitlekeys = null;
            Map<String, Integer> appIconMap = null;
            Map<String, Integer> appTitleMap = null;

            switch (userCode) {
                case UserResources.XBH:
                    appIconMap = UserResources.XBH_APPS_ICON_MAP;
                    appTitleMap = UserResources.XBH_APPS_TITLE_MAP;
                    break;
                case UserResources.DAFENQI:
                    appIconMap = UserResources.DAFENQI_APPS_ICON_MAP;
                    appTitleMap = UserResources.DAFENQI_APPS_TITLE_MAP;
                    break;
                case UserResources.KONKA:
                    appIconMap = UserResources.KONKA_APPS_ICON_MAP;
                    appTitleMap = UserResources.KONKA_APPS_TITLE_MAP;
                    break;
                case UserResources.XINGSHIKE:
                    appIconMap = UserResources.XINGSHIKE_APPS_ICON_MAP;
                    appTitleMap = UserResources.XINGSHIKE_APPS_TITLE_MAP;
                    break;
                case UserResources.HAIKANG:
                    appIconMap = UserResources.HAIKANG_APPS_ICON_MAP;
                    appTitleMap = UserResources.HAIKANG_APPS_TITLE_MAP;
                    break;
                default:
                    appIconMap = UserResources.XBH_APPS_ICON_MAP;
                    appTitleMap = UserResources.XBH_APPS_TITLE_MAP;
                    break;
            }

            // An empty override map leaves its key set null, so the loop below skips that kind of
            // override.
            if (appIconMap != null && !appIconMap.isEmpty()) {
                appIconkeys = appIconMap.keySet();
            }

            if (appTitleMap != null && !appTitleMap.isEmpty()) {
                appTitlekeys = appTitleMap.keySet();
            }


            Set<Integer> keys = appBaseModelTreeMap.keySet();

            ResolveInfo resolveInfo;
            ActivityInfo activityInfo;
            String packageName;
            if (keys != null) {
                for (Integer key : keys) {
                    AppBaseModel appBaseModel = appBaseModelTreeMap.get(key);
                    if (appBaseModel != null) {
                        List<AppDataModel> appDataModelList = appBaseModel.getAppDataModelList();
                        if (appDataModelList != null) {
                            for (AppDataModel appDataModel : appDataModelList) {
                                resolveInfo = appDataModel.getResolveInfo();
                                if (resolveInfo != null) {
                                    activityInfo = resolveInfo.activityInfo;
                                    if (activityInfo != null) {
                                        // Matching is by package name only, so every activity of a
                                        // listed package gets the same override.
                                        packageName = activityInfo.packageName;
                                        if (appIconkeys != null) {
                                            if (appIconkeys.contains(packageName)) {
                                                // The key set check comes first, so get never
                                                // returns null here and the Integer unboxes safely.
                                                appDataModel.setIconResid(appIconMap.get(packageName));
                                            }
                                        }

                                        if (appTitlekeys != null) {
                                            if (appTitlekeys.contains(packageName)) {
                                                appDataModel.setTitleResid(appTitleMap.get(packageName));
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        // Same object passed in; callers holding the input already see the changes.
        return appBaseModelTreeMap;
    }
}
