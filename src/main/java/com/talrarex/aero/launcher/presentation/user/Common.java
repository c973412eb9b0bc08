/*
 * Absolute file-system paths for the default logo image and the default wallpaper, kept as public
 * constants.
 */
package com.talrarex.aero.launcher.presentation.user;

public class Common {
    //Logo图片默认存放路径
    public static final String DEFAULT_LOGO_PATH = "/system/media/homelogo/deafault_logo.png";
    //默认壁纸路径
    public static final String DEFAULT_WALLPAPER_PATH = "/system/media/wallpaper/deafault_wallper1.png";

}
