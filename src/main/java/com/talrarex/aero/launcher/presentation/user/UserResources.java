/*
 * Holds per-code constant groups that UserCodeManager selects by user code string. Each group
 * pairs three parallel arrays (icon image, title, package name) with a row-count array for the
 * home icons, plus optional hide lists and package-to-resource override maps.
 */
package com.talrarex.aero.launcher.presentation.user;

import com.talrarex.aero.launcher.presentation.R;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class UserResources {

    /**
     * Key compared by the switches in UserCodeManager; the group that follows belongs to this
     * code.
     */
    public static final String XBH = "XBH";
    public static final int[] XBH_ICON_IMAGE_ID = {
            R.mipmap.file_manager_icon_xbh,
            R.mipmap.e_board_xbh,
            R.mipmap.more_xbh
    };
    public static final int[] XBH_ICON_TITLE_ID = {
            R.string.file_manager_str, R.string.white_board, R.string.more_str
    };
    /**
     * Must stay index-aligned with the image and title arrays above: position i of all three
     * describes one icon.
     */
    public static final String[] XBH_ICON_PACKAGE_NAME = {
            "com.talrarex.filemanager", "com.talrarex.whiteboard", "more"
    };
    /**
     * One row of three icons; the row counts must sum to the length of the three parallel arrays.
     */
    public static final int[] XBH_ONELINE_NUM = {3};
    /**
     * Empty, so getCustomAPPMap applies no icon overrides for this code or for unknown codes that
     * fall back to it.
     */
    public static final Map<String, Integer> XBH_APPS_ICON_MAP = new HashMap<String, Integer>(); // replace icon
    public static final Map<String, Integer> XBH_APPS_TITLE_MAP = new HashMap<String, Integer>(); // replace title


    public static final String HAIKANG = "HAIKANG";
    public static final int[] HAIKANG_ICON_IMAGE_ID = {
            R.mipmap.launcher_app_icon_whiteboard,
            R.mipmap.launcher_app_icon_filemanager,
            R.mipmap.launcher_app_icon_more
    };
    public static final int[] HAIKANG_ICON_TITLE_ID = {
            R.string.app_name_haikang_whiteboard, R.string.app_name_haikang_share, R.string.app_name_haikang_more
    };
    public static final String[] HAIKANG_ICON_PACKAGE_NAME = {
            "com.talrarex.whiteboard", "com.talrarex.filemanager", "more"
    };
    public static final int[] HAIKANG_ONELINE_NUM = {3};
    /**
     * Appended to the launcher filter list by getFilterPacgkgers unless already present.
     */
    public static final String[] HAIKANG_HIDE_APPS = {"com.ecloud.eairplay", "com.ecloud.eshare.server", "com.android.settings"};
    /**
     * Double-brace initialisation creates an anonymous HashMap subclass filled at class load. The
     * final modifier fixes only the reference, so the map itself stays mutable. Keys are package
     * names and values are mipmap ids that replace the app's icon.
     */
    public static final Map<String, Integer> HAIKANG_APPS_ICON_MAP = new HashMap<String, Integer>() {{ // replace icon
        put("com.talrarex.whiteboard",R.mipmap.launcher_app_icon_whiteboard);
        put("com.talrarex.filemanager",R.mipmap.launcher_app_icon_filemanager);
        put("com.talrarex.systemsetting",R.mipmap.launcher_app_icon_setting);
        put("com.talrarex.welcomepages",R.mipmap.launcher_app_icon_welcome);

        put("cn.wps.moffice_eng",R.mipmap.launcher_app_icon_wps);
        put("com.android.browser",R.mipmap.launcher_app_icon_browser);
        put("com.android.deskclock",R.mipmap.launcher_app_icon_time);
    }};
    /**
     * Package name to string resource id that replaces the app's title; the four keys here match
     * the first four keys of the icon map.
     */
    public static final Map<String, Integer> HAIKANG_APPS_TITLE_MAP = new HashMap<String, Integer>() {{ // replace title
        put("com.talrarex.whiteboard", R.string.app_name_haikang_whiteboard);
        put("com.talrarex.filemanager", R.string.app_name_haikang_file_manage);
        put("com.talrarex.systemsetting", R.string.app_name_haikang_system_setting);
        put("com.talrarex.welcomepages", R.string.app_name_haikang_welcome);
    }};


    public static final String KONKA = "KONKA";
    public static final int[] KONKA_ICON_IMAGE_ID = {
            R.mipmap.eshare_icon_konka,
            R.mipmap.file_manager_icon_konka,
            R.mipmap.e_board_icon_konka,
            R.mipmap.more_icon_konka
    };
    public static final int[] KONKA_ICON_TITLE_ID = {
            R.string.eshare, R.string.file_manager_str, R.string.white_board, R.string.more_str
    };
    public static final String[] KONKA_ICON_PACKAGE_NAME = {
            "com.langguo.ui", "com.talrarex.filemanager", "com.talrarex.whiteboard", "more"
    };
    public static final int[] KONKA_ONELINE_NUM = {4};
    /**
     * Single package to hide; no title overrides are defined for this code.
     */
    public static final String[] KONKA_HIDE_APPS = new String[]{"com.ecloud.eshare.server"};
    public static final Map<String, Integer> KONKA_APPS_ICON_MAP = new HashMap<String, Integer>() {{ // replace icon
        put("com.talrarex.whiteboard", R.mipmap.e_board_icon_konka);
    }};
    public static final Map<String, Integer> KONKA_APPS_TITLE_MAP = new HashMap<String, Integer>(); // replace title


    public static final String XINGSHIKE = "XINGSHIKE";
    public static final int[] XINGSHIKE_ICON_IMAGE_ID = {
            R.mipmap.file_manager_icon_xbh,
            R.mipmap.e_board_xbh,
            R.mipmap.ctmeeting_icon_xingshike,
            R.mipmap.more_xbh
    };
    public static final int[] XINGSHIKE_ICON_TITLE_ID = {
            R.string.file_manager_str, R.string.white_board, R.string.xingshike_appname, R.string.more_str
    };
    public static final String[] XINGSHIKE_ICON_PACKAGE_NAME = {
            "com.talrarex.filemanager", "com.talrarex.whiteboard", "com.rhubcom.ctmeeting", "more"
    };
    public static final int[] XINGSHIKE_ONELINE_NUM = {4};
    /**
     * Zero-length rather than null, so getFilterPacgkgers enters its loop but adds nothing.
     */
    public static final String[] XINGSHIKE_HIDE_APPS = new String[0];
    public static final Map<String, Integer> XINGSHIKE_APPS_ICON_MAP = new HashMap<String, Integer>(); // replace icon
    public static final Map<String, Integer> XINGSHIKE_APPS_TITLE_MAP = new HashMap<String, Integer>(); // replace title


    public static final String DAFENQI = "DAFENQI";
    public static final int[] DAFENQI_ICON_IMAGE_ID = {
            R.mipmap.e_board_dafenqi_icon,
            R.mipmap.filemanaer_dafenqi_icon,
            R.mipmap.eshare_dafenqi_icon,
            R.mipmap.more_dafenqi_icon
    };
    public static final int[] DAFENQI_ICON_TITLE_ID = {
            R.string.white_board_dafenqi, R.string.file_manager_str_dafenqi, R.string.eshare_str_dafenqi, R.string.more_str_dafenqi
    };
    public static final String[] DAFENQI_ICON_PACKAGE_NAME = {
            "com.talrarex.whiteboard", "com.talrarex.filemanager", "com.example.imirror", "more"
    };
    /**
     * One row of four icons, using all four entries of the parallel arrays above.
     */
    public static final int[] DAFENQI_ONELINE_NUM = {4};
    public static final String[] DAFENQI_HIDE_APPS = new String[]{"com.ecloud.eairplay", "com.ecloud.eshare.server"};
    public static final Map<String, Integer> DAFENQI_APPS_ICON_MAP = new HashMap<String, Integer>(); // replace icon
    public static final Map<String, Integer> DAFENQI_APPS_TITLE_MAP = new HashMap<String, Integer>(); // replace title
}
