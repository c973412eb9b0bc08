/*
 * Reads and writes single settings in one row of the userinfo table behind an external content
 * provider: source index, boot source index, wallpaper index, wallpaper path, auto-light flag and
 * user code. Every setter updates through a per-column URI that carries just that one value, then
 * launches a sync command. Every getter queries the whole-table URI and reads one column from the
 * first row, falling back to -1 or an empty string when the cursor has no row. All members are
 * static, so callers pass a Context for its ContentResolver.
 */
package com.talrarex.aero.launcher.presentation.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.IOException;

/*
封装的类，其他接口都调用这个来读写存在的数据
主要用于保存源的信息和用户壁纸的设置的数据
 */


public class ContentProviderImpl {
    /* 数据库对应的URI常量值  */
    public static final String AUTOHORITY = "xbh.platform.middleware.contentprovider.XBHContentProvider";
    /**
     * Table name and column names. Each column name is also the last path segment of its URI below
     * and the key used in ContentValues and in cursor reads.
     */
    public static final String TUSERNAME = "userinfo";
    public static final String SOURCE_INDEX = "source_index";
    public static final String WALLPAPER_INDEX = "wallpaper_index";
    public static final String WALLPAPER_PATH= "wallpaper_path";
    public static final String BOOTSOURCE_INDEX = "bootsource_index";
    public static final String LOCK_PASSWD = "lock_passwd";
    public static final String LOCK_PIC_PATH = "lock_pic_path";
    public static final String AUTO_LIGHT = "auto_light";
    public static final String USERCODE = "user_code";
    //构造URI对象
    public static final Uri USER_ALL_URI = Uri
            .parse("content://" + AUTOHORITY + "/" + TUSERNAME);
    /**
     * Per-column URIs are the content scheme, the authority, then /userinfo/ and the column, for
     * example ending in userinfo/source_index. Setters write through these, while every getter
     * reads through USER_ALL_URI.
     */
    public static final Uri USER_SOURCE_INDEX_URI = Uri
            .parse("content://" + AUTOHORITY + "/" + TUSERNAME + "/" + SOURCE_INDEX);
    public static final Uri USER_BOOTSOURCE_PATH_URI = Uri
            .parse("content://" + AUTOHORITY + "/" + TUSERNAME + "/" + BOOTSOURCE_INDEX);
    public static final Uri USER_WALLPAPER_INDEX_URI = Uri
            .parse("content://" + AUTOHORITY + "/" + TUSERNAME + "/" + WALLPAPER_INDEX);
    public static final Uri USER_WALLPAPER_PATH_URI = Uri
            .parse("content://" + AUTOHORITY + "/" + TUSERNAME + "/" + WALLPAPER_PATH);
    public static final Uri USER_LOCK_PASSWD_URI = Uri
            .parse("content://" + AUTOHORITY + "/" + TUSERNAME + "/" + LOCK_PASSWD);
    public static final Uri USER_LOCK_PIC_PATH_URI = Uri
            .parse("content://" + AUTOHORITY + "/" + TUSERNAME + "/" + LOCK_PIC_PATH);
    public static final Uri USER_AUTO_LIGHT_URI = Uri
            .parse("content://" + AUTOHORITY + "/" + TUSERNAME + "/" + AUTO_LIGHT);
    public static final Uri USER_USERCODE_URI = Uri
            .parse("content://" + AUTOHORITY + "/" + TUSERNAME + "/" + USERCODE);

    //不同的item  此枚举int可以区别 插入数据库的不同item
    public static final int USER_ITEM_ALL                       =      1;          //操作整个item
    public static final int USER_ITEM_SOURCE_INDEX              =      2;          //操作source index
    public static final int USER_ITEM_BOOTSOURCE_INDEX           =      3;          //操作boot source index
    public static final int USER_ITEM_WALLPAPER_INDEX           =      4;          //操作壁纸index
    public static final int USER_ITEM_WALLPAPER_PATH            =      5;          //操作壁纸path
    public static final int USER_ITEM_LOCK_PASSWD               =      6;          //操作光机锁的密码
    public static final int USER_ITEM_LOCK_PIC_PATH             =      7;          //操作关机锁的图片

    /**
     * Writes only the source_index column. The null selection leaves the choice of row to the
     * provider's handling of this URI, and the sync command is started afterwards without being
     * waited on.
     */
    public static void setCurSourceToContentProvider(Context context , int cur) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put(ContentProviderImpl.SOURCE_INDEX, cur);
        contentResolver.update(USER_SOURCE_INDEX_URI, cv,null,null);
        runSystemCmd("sync");
    }

    public static int getCurSourceFromContentProvider (Context context){
        // Starts at -1 so that a table with no row returns -1; the cursor is closed on both
        // branches before returning.
        int report = -1;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(USER_ALL_URI, null, null, null, null);
        if (cursor.moveToFirst()){
            report = cursor.getInt(cursor.getColumnIndex(ContentProviderImpl.SOURCE_INDEX));
            cursor.close();
        }else{
            cursor.close();
        }
        return report;
    }

    /**
     * Same write path as setCurSourceToContentProvider, storing BootSource into the
     * bootsource_index column.
     */
    public static void setCurSourceToBootSource(Context context , int BootSource) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put(ContentProviderImpl.BOOTSOURCE_INDEX, BootSource);
        contentResolver.update(USER_BOOTSOURCE_PATH_URI, cv,null,null);
        runSystemCmd("sync");
    }

    public static int getCurBootSourceFromContentProvider (Context context){
        // Reads bootsource_index from the first row of the whole table, or returns -1 when there
        // is no row.
        int report = -1;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(USER_ALL_URI, null, null, null, null);
        if (cursor.moveToFirst()){
            report = cursor.getInt(cursor.getColumnIndex(ContentProviderImpl.BOOTSOURCE_INDEX));
            cursor.close();
        }else{
            cursor.close();
        }
        return report;
    }

    public static String getWallpaperPath(Context context) {
        // Defaults to an empty string when the query yields no row; no setter in this class writes
        // wallpaper_path.
        String report = "";
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(USER_ALL_URI, null, null, null, null);
        if (cursor.moveToFirst()){
            report = cursor.getString(cursor.getColumnIndex(ContentProviderImpl.WALLPAPER_PATH));
            cursor.close();
        }else{
            cursor.close();
        }
        return report;
    }

    /**
     * Stores the selected wallpaper's index; getWallpaperIndex reads it back and returns -1 if the
     * table has no row.
     */
    public static void setWallpaperIndex(Context context, int index) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put(ContentProviderImpl.WALLPAPER_INDEX, index);
        contentResolver.update(USER_WALLPAPER_INDEX_URI, cv,null,null);
        runSystemCmd("sync");
    }

    public static int getWallpaperIndex(Context context) {
        int report = -1 ;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(USER_ALL_URI, null, null, null, null);
        if (cursor.moveToFirst()){
            report = cursor.getInt(cursor.getColumnIndex(ContentProviderImpl.WALLPAPER_INDEX));
            cursor.close();
        }else{
            cursor.close();
        }
        return report;
    }

    public static void setAutoLightEnable(Context context, boolean enable) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues cv = new ContentValues();
        // The boolean is stored in its string form, "true" or "false". The getter below therefore
        // returns text that callers must compare as a string, and returns an empty string when no
        // row exists.
        cv.put(ContentProviderImpl.AUTO_LIGHT, enable+"");
        contentResolver.update(USER_AUTO_LIGHT_URI, cv,null,null);
        runSystemCmd("sync");
    }
    public static String getAutoLightEnableFromContentProvider(Context context) {
        String report = "";

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(USER_ALL_URI, null, null, null, null);
        if (cursor.moveToFirst()){
            report = cursor.getString(cursor.getColumnIndex(ContentProviderImpl.AUTO_LIGHT));
            cursor.close();
        }else{
            cursor.close();
        }
        return report;
    }

    public static void setUsercode(Context context, String code2read) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues cv = new ContentValues();
        // Appending an empty string turns a null code into the text "null" rather than a null
        // value.
        cv.put(ContentProviderImpl.USERCODE, code2read+"");
        contentResolver.update(USER_USERCODE_URI, cv,null,null);
        runSystemCmd("sync");
    }
    public static String getUsercodeFromContentProvider(Context context) {
        // Returns the stored user_code text from the first row, or an empty string when the table
        // has none.
        String report = "";

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(USER_ALL_URI, null, null, null, null);
        if (cursor.moveToFirst()){
            report = cursor.getString(cursor.getColumnIndex(ContentProviderImpl.USERCODE));
            cursor.close();
        }else{
            cursor.close();
        }
        return report;
    }

    public static void runSystemCmd (String cmdLine){
        // Runtime.exec starts the command as a separate process and returns at once. The Process
        // is not waited on, so the flush may still be running when the setter returns, and a
        // failure to start is only printed.
        try {
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(cmdLine);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
