/*
 * Models one screen of app slots: max slots, the apps placed on it, and emptyList, the free slot
 * numbers kept as decimal strings. sortList orders the apps by slot index in place.
 * refreshEmptyList drops the slots taken by apps whose screen matches this one and refills missing
 * free slots. Because of the string form, callers must compare against values like "3", not the
 * int 3.
 */
package com.talrarex.aero.launcher.presentation.model;

import java.util.ArrayList;
import java.util.List;

public class AppBaseModel {

    private int screen;
    private int max;
    private int iconLayoutId;
    private List<String> emptyList;
    private List<AppDataModel> appDataModelList;

    /**
     * Starts with every slot free: max 4 gives "0","1","2","3", while a max of 0 or less gives an
     * empty list.
     */
    public AppBaseModel(int max) {
        this.max = max;
        emptyList = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            emptyList.add(i + "");
        }
        appDataModelList = new ArrayList<>();
    }

    public List<String> getEmptyList() {
        return emptyList;
    }

    public void setEmptyList(List<String> emptyList) {
        this.emptyList = emptyList;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getScreen() {
        return screen;
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    public List<AppDataModel> getAppDataModelList() {
        return appDataModelList;
    }

    public void setAppDataModelList(List<AppDataModel> appDataModelList) {
        this.appDataModelList = appDataModelList;
    }

    public int getIconLayoutId() {
        return iconLayoutId;
    }

    public void setIconLayoutId(int iconLayoutId) {
        this.iconLayoutId = iconLayoutId;
    }

    /**
     * In-place exchange sort by index, ascending; appDataModelOne tracks the smallest item seen
     * for position index. Indexes 3,1,2 become 1,3,2 and then 1,2,3. Screen is ignored, and an
     * empty or one-item list comes back unchanged.
     */
    public List<AppDataModel> sortList() {
        for (int index = 0; index < appDataModelList.size() - 1; index++) {
            AppDataModel appDataModelOne = appDataModelList.get(index);
            for (int i = index + 1; i < appDataModelList.size(); i++) {
                AppDataModel appDataModelTwo = appDataModelList.get(i);
                if (appDataModelOne.getIndex() > appDataModelTwo.getIndex()) {
                    appDataModelList.set(i, appDataModelList.get(index));
                    appDataModelList.set(index, appDataModelTwo);
                    appDataModelOne = appDataModelTwo;
                }
            }
        }
        return appDataModelList;
    }

    /**
     * Example: max 4 with apps on this screen at indexes 0 and 2 leaves "1","3". The refill step
     * runs only when max minus the count of apps on all screens exceeds the free count. It appends
     * untaken slots at the end, so emptyList need not stay sorted.
     */
    public void refreshEmptyList() {
        if (appDataModelList != null) {
            for (AppDataModel appDataModel : appDataModelList) {
                if (screen == appDataModel.getScreen()) {
                    String index = appDataModel.getIndex() + "";
                    if (emptyList.contains(index)) {
                        emptyList.remove(index);
                    }
                }
            }
            if (max - appDataModelList.size() > emptyList.size()) {
                ArrayList<Integer> myList = new ArrayList<>();
                for (AppDataModel appDataModel : appDataModelList) {
                    if (screen == appDataModel.getScreen()) {
                        myList.add(appDataModel.getIndex());
                    }
                }
                for (int i = 0; i < max; i++) {
                    if (!myList.contains(i)) {
                        if (!emptyList.contains(i + "")) {
                            emptyList.add(i + "");
                        }
                    }
                }
            }
        }
    }
}
