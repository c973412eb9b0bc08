/*
 * Holds a map from string key to HomeIconInfoBase alongside a list of package names. The
 * constructor and setters store the given references, so any later changes the caller makes to
 * those collections show through here.
 */
package com.talrarex.aero.launcher.presentation.model;

import java.util.List;
import java.util.Map;

/**
 * 拖动图标类
 */

public class HomeIconInfo {
    private Map<String, HomeIconInfoBase> appInfoMap;
    private List<String> packageNames;

    public HomeIconInfo(Map<String, HomeIconInfoBase> appInfoMap, List<String> packageNames) {
        this.appInfoMap = appInfoMap;
        this.packageNames = packageNames;
    }

    public Map<String, HomeIconInfoBase> getAppInfoMap() {
        return appInfoMap;
    }

    public void setAppInfoMap(Map<String, HomeIconInfoBase> appInfoMap) {
        this.appInfoMap = appInfoMap;
    }

    public List<String> getPackageNames() {
        return packageNames;
    }

    public void setPackageNames(List<String> packageNames) {
        this.packageNames = packageNames;
    }
}
