/*
 * Builds the launcher's paged grid of apps from the installed launcher activities, up to 18 per
 * page, keeping each app where it was last saved. getAppDataModel reads saved screen and slot
 * pairs from SPrefUtil and groups apps by screen. It then renumbers screens without gaps, drops
 * unsaved apps into empty slots, and compacts partly filled pages by pulling apps forward from the
 * following page. Finally it writes every app's new position back to SPrefUtil. getResolveInfo
 * answers a single package lookup against the same launcher query.
 */
package com.talrarex.aero.launcher.presentation.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.talrarex.aero.launcher.presentation.model.AppBaseModel;
import com.talrarex.aero.launcher.presentation.model.AppDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class DataUtils {
    private static final String TAG="DataUtils";
    /**
     * Separates screen and slot in a saved position, so "1=;=5" is screen 1, slot 5. The key is
     * the package name followed directly by the activity class name.
     */
    private static final String SEPARATOR_FLAG="=;=";
    /**
     * Slots per page; every AppBaseModel here is built with it, and it is the fill bound when
     * compacting.
     */
    private static final int MAX_APPS=18;
    /***************************************
     *
     * 功能描述:获取应用的信息
     *
     */
    public static TreeMap<Integer, AppBaseModel> getAppDataModel(Context context, List<String> filterPacgkgers){
        LogUtils.i(TAG, "======getAppDataModel==");
        PackageManager pm=context.getPackageManager();
        //获取手机上已经安装的应用的信息
        Intent mainIntent=new Intent(Intent.ACTION_MAIN, null);
        //添加分类
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        //你想通过pm去获取手机上已经安装的应用
        List<ResolveInfo> infos = pm.queryIntentActivities(mainIntent, 0);
        // Returned empty when the package manager gives no list, so callers still get a map.
        TreeMap<Integer, AppBaseModel> listTreeMap = new TreeMap<>();
        if(infos==null){
            return listTreeMap;
        }
        TreeMap<Integer, AppBaseModel> appDataModels = new TreeMap<>();
        //存放未知位置的应用
        ArrayList<AppDataModel> unknownSortAppList = new ArrayList<>();
        //通过查询,获取手机上安装的应用的信息
        for (ResolveInfo resolveInfo : infos) {
            ActivityInfo info = resolveInfo.activityInfo;
            info.loadLabel(pm);
            String packageName=info.packageName;
            String name=info.name;
            LogUtils.i(TAG,"packageName "+packageName+" name "+name);
            // Packages in the filter list are skipped entirely: they get no page, no slot and no
            // saved position.
            if (filterPacgkgers != null && filterPacgkgers.contains(packageName)) {
                continue;
            }
            /**
             * 先从当前xml中读取上次存储的该应用信息(key为包名+启动的类名,value为页面下标和位置下标)
             */
            String value = SPrefUtil.getString(context, packageName + name);
            // Apps with no saved value, or with an empty screen or slot part, are queued as
            // unplaced and later fill empty slots in query order.
            if(value==null){
                AppDataModel appDataModel = new AppDataModel();
                appDataModel.setResolveInfo(resolveInfo);
                unknownSortAppList.add(appDataModel);
                continue;
            }else{
                String[] values=value.split(SEPARATOR_FLAG);
                if(!values[0].equals("")&&!values[1].equals("")){
                    int screen=Integer.parseInt(values[0]);
                    int index=Integer.parseInt(values[1]);
                    AppDataModel appDataModel = new AppDataModel();
                    appDataModel.setResolveInfo(resolveInfo);
                    appDataModel.setScreen(screen);
                    appDataModel.setIndex(index);
                    // Apps with a saved position are grouped by that saved screen number. The
                    // TreeMap keeps screens in ascending order, so gaps such as screens 0 and 3
                    // remain until renumbering.
                    if(appDataModels.containsKey(screen)){
                        AppBaseModel appBaseModel = appDataModels.get(screen);
                        List<AppDataModel> appDataModelList = appBaseModel.getAppDataModelList();
                        appDataModelList.add(appDataModel);
                        appBaseModel.setAppDataModelList(appDataModelList);
                        appDataModels.put(screen,appBaseModel);
                    }else {
                        AppBaseModel appBaseModel = new AppBaseModel(MAX_APPS);
                        appBaseModel.setScreen(screen);
                        List<AppDataModel> appDataModelList = new ArrayList<>();
                        appDataModelList.add(appDataModel);
                        appBaseModel.setAppDataModelList(appDataModelList);
                        appDataModels.put(screen,appBaseModel);
                    }

                }else{
                    AppDataModel appDataModel = new AppDataModel();
                    appDataModel.setResolveInfo(resolveInfo);
                    unknownSortAppList.add(appDataModel);
                    continue;
                }
            }
        }
        // Renumbers saved screens to 0..n-1 in ascending order, so saved screens 0 and 3 become 0
        // and 1. For non-negative saved screens each new number is no larger than the old one, so
        // removing and then putting under i never overwrites a screen still to be visited. Each
        // page's empty slots are then filled from the front of the unplaced queue.
        Set<Integer> appDataIndex = appDataModels.keySet();
        //用于排序
        List<Integer> sortedScreens = new ArrayList<>();
        sortedScreens.addAll(appDataIndex);
        Collections.sort(sortedScreens);
        for (int i=0;i<sortedScreens.size();i++){
            Integer screen = sortedScreens.get(i);
            AppBaseModel appBaseModel = appDataModels.get(screen);
            // The empty-slot list is refreshed before it is read, so it reflects the apps just
            // grouped on this page.
            appBaseModel.refreshEmptyList();
            appBaseModel.setScreen(i);
            List<AppDataModel> appDataModelList=appBaseModel.getAppDataModelList();
            List<String> emptyList=appBaseModel.getEmptyList();
            for(AppDataModel appDataModel:appDataModelList){
                appDataModel.setScreen(i);
            }
            for(String emptyIndex:emptyList){
                if(unknownSortAppList.size()==0){
                    break;
                }
                AppDataModel appDataModel=unknownSortAppList.get(0);
                unknownSortAppList.remove(appDataModel);
                int index=Integer.parseInt(emptyIndex);
                appDataModel.setScreen(i);
                appDataModel.setIndex(index);
                appDataModelList.add(appDataModel);
            }
            appBaseModel.setAppDataModelList(appDataModelList);
            appBaseModel.refreshEmptyList();
            appDataModels.remove(screen);
            appDataModels.put(i,appBaseModel);
        }
        // Leftover unplaced apps get new pages after the last one. appDataModels.size() is the
        // next free screen number because the keys are now 0..n-1, and each fresh page takes apps
        // until its empty-slot list runs out.
        while(unknownSortAppList.size()!=0){
            AppBaseModel appBaseModel = new AppBaseModel(MAX_APPS);
            int screen=appDataModels.size();
            List<AppDataModel> appDataModelList = new ArrayList<>();
            List<String> emptyList = appBaseModel.getEmptyList();
            for(String emptyIndex:emptyList){
                if(unknownSortAppList.size()==0){
                    break;
                }
                AppDataModel appDataModel=unknownSortAppList.get(0);
                unknownSortAppList.remove(appDataModel);
                int index=Integer.parseInt(emptyIndex);
                appBaseModel.setScreen(screen);
                appDataModel.setScreen(screen);
                appDataModel.setIndex(index);
                appDataModelList.add(appDataModel);
            }
            appBaseModel.setAppDataModelList(appDataModelList);
            appBaseModel.refreshEmptyList();
            appDataModels.put(screen,appBaseModel);
        }
        // Compaction pass: pages are visited in key order and copied into tempAppDataModels under
        // consecutive numbers taken from its current size. A page with no empty slot is copied
        // with its apps moved to the new screen number. A page with gaps pulls apps from the front
        // of the next page, and the last page with gaps is only sorted and renumbered, or dropped
        // if empty.
        TreeMap<Integer, AppBaseModel> tempAppDataModels=new TreeMap<>();
        AppBaseModel tempDataModel = new AppBaseModel(MAX_APPS);
        Set<Integer> keySet = appDataModels.keySet();
        for(Integer index:keySet){
            List<String> emptyList = tempDataModel.getEmptyList();
            LogUtils.i(TAG,"======isEmpty:"+emptyList.isEmpty());
            // Every page gets a fresh accumulator. One left short (its next page ran out) must not
            // be reused, or it is put under two keys holding both pages' apps.
            tempDataModel=new AppBaseModel(MAX_APPS);
            List<AppDataModel> tempDataModelList = tempDataModel.getAppDataModelList();
            AppBaseModel appBaseModel=appDataModels.get(index);
            List<AppDataModel> appDataModelList=appBaseModel.getAppDataModelList();
            emptyList=appBaseModel.getEmptyList();
            if (emptyList.isEmpty()) {
                LogUtils.i(TAG,"======该页app已满");
                for(AppDataModel appDataModel:appDataModelList){
                    appDataModel.setScreen(tempAppDataModels.size());
                    tempDataModelList.add(appDataModel);
                }
                tempDataModel.setAppDataModelList(tempDataModelList);
                tempDataModel.setScreen(tempAppDataModels.size());
                tempDataModel.refreshEmptyList();
                tempAppDataModels.put(tempAppDataModels.size(), tempDataModel);
                appDataModels.put(index,appBaseModel);
                continue;
            }
            LogUtils.i(TAG,"======该页还有空位");
            // Example: page 0 holds 15 apps and page 1 holds 10. After sorting, page 0's apps get
            // indices 0..14, and slots 15..17 take the first three apps of page 1, leaving page 1
            // with 7. Page 1 is stored back, so the next iteration sees the shortened list and, as
            // the last page, numbers its apps 0..6.
            if (appDataModels.containsKey(index + 1)) {
                AppBaseModel appBaseModel2 = appDataModels.get(index + 1);
                appDataModelList=appBaseModel.sortList();
                appBaseModel.setAppDataModelList(appDataModelList);
                List<AppDataModel> appDataModelList2 = appBaseModel2.sortList();
                appBaseModel2.setAppDataModelList(appDataModelList2);
                int size = appDataModelList.size();
                // 用下一页的应用补满当前页的空位
                for (int i = 0; i < MAX_APPS; i++) {
                    if (i >= size) {
                        if (appDataModelList2.size() > 0) {
                            AppDataModel appDataModel = appDataModelList2.get(0);
                            appDataModel.setScreen(tempAppDataModels.size());
                            appDataModel.setIndex(i);
                            appDataModelList2.remove(0);
                            appDataModelList.add(appDataModel);
                            appBaseModel2.refreshEmptyList();
                            appBaseModel.refreshEmptyList();
                        }
                    } else {
                        AppDataModel appDataModel = appDataModelList.get(i);
                        appDataModel.setScreen(tempAppDataModels.size());
                        appDataModel.setIndex(i);
                    }
                }
                // Writing page index+1 back replaces the value of an existing key without changing
                // the map's structure, so the ongoing keySet iteration continues.
                appDataModels.put(index + 1, appBaseModel2);
                tempDataModelList.addAll(appBaseModel.getAppDataModelList());
                tempDataModel.setAppDataModelList(tempDataModelList);
                tempDataModel.setScreen(tempAppDataModels.size());
                tempDataModel.refreshEmptyList();
                tempAppDataModels.put(tempAppDataModels.size(), tempDataModel);
                appDataModels.put(index,appBaseModel);
            } else {
                LogUtils.i(TAG,"======已到达最后一页");
                // A last page emptied by earlier pulls adds no page to the result.
                if(appDataModelList.isEmpty()){
                    continue;
                }
                appDataModelList=appBaseModel.sortList();
                appBaseModel.setAppDataModelList(appDataModelList);
                for (int i=0;i<appDataModelList.size();i++){
                    AppDataModel appDataModel=appDataModelList.get(i);
                    appDataModel.setIndex(i);
                    appDataModel.setScreen(tempAppDataModels.size());
                }
                appBaseModel.refreshEmptyList();
                tempDataModelList.addAll(appBaseModel.getAppDataModelList());
                tempDataModel.setAppDataModelList(tempDataModelList);
                tempDataModel.setScreen(tempAppDataModels.size());
                tempDataModel.refreshEmptyList();
                tempAppDataModels.put(tempAppDataModels.size(), tempDataModel);
                appDataModels.put(index,appBaseModel);

            }
        }
        // The working map is cleared here; from this point only tempAppDataModels is used, and it
        // is what the method returns.
        appDataModels.clear();
        Set<Integer> tempScreens = tempAppDataModels.keySet();
        for(Integer integer:tempScreens){
            AppBaseModel appBaseModel = tempAppDataModels.get(integer);
            List<AppDataModel> appDataModelList = appBaseModel.getAppDataModelList();
            for(AppDataModel appDataModel:appDataModelList){
                int screen=appDataModel.getScreen();
                // A model whose screen reads -1 takes its page's screen before it is saved.
                if(screen==-1){
                    screen=appBaseModel.getScreen();
                    appDataModel.setScreen(screen);
                }
                ResolveInfo resolveInfo = appDataModel.getResolveInfo();
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                // Each position is saved as screen=;=index under package name plus activity name,
                // so the next call finds the compacted layout; a failed write is only logged.
                boolean success=SPrefUtil.putString(context, activityInfo.packageName + activityInfo.name, screen + SEPARATOR_FLAG + appDataModel.getIndex());
                if(success){
                    LogUtils.i(TAG,"应用保存成功");
                }else{
                    LogUtils.i(TAG,"应用保存失败");
                }
            }
        }
        return tempAppDataModels;
    }

    /**
     * 通过包名获取app信息
     */
    public static ResolveInfo getResolveInfo(Context context,String packageName){
        PackageManager pm=context.getPackageManager();
        //获取手机上已经安装的应用的信息
        Intent mainIntent=new Intent(Intent.ACTION_MAIN, null);
        //添加分类
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        //你想通过pm去获取手机上已经安装的应用
        List<ResolveInfo> infos = pm.queryIntentActivities(mainIntent, 0);
        // Returns the first launcher activity of the given package, or null when the package has
        // none. packageName must not be null, because equals is called on it.
        for (ResolveInfo info : infos) {
            ActivityInfo activityInfo = info.activityInfo;
            if(packageName.equals(activityInfo.packageName)){
                return info;
            }
        }
        return null;
    }
}
