/*
 * Feeds the home view its date and time text, and offers helpers for app icons and launcher
 * lookups. The constructor registers a time-tick receiver and destroy unregisters it and drops the
 * view, so each instance must be destroyed once. getTime reads the clock into fields, then
 * upDataTime formats them into zero-padded strings joined by mark. saveIcon writes an app icon to
 * a file off the calling thread, and getResolveInfo finds a launcher activity by package name.
 */
package com.talrarex.aero.launcher.presentation.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.talrarex.aero.launcher.presentation.R;
import com.talrarex.aero.launcher.presentation.receiver.TimeTickReceiver;
import com.talrarex.aero.launcher.presentation.utils.BitmapUtils;
import com.talrarex.aero.launcher.presentation.utils.LogUtils;
import com.talrarex.aero.launcher.presentation.view.HomeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * The shall be coordinating information which is useful in the View with exchanges of information in the Model.
 */
public class HomePresenter implements Presenter {
    private static final String TAG = "HomePresenter";
    private static final int MSG_CODE = 101;
    /**
     * Separator between year, month and day; setDateMark changes it for the next getTime.
     */
    private String mark = "/";


    private HomeView homeView;
    private final Context context;
    private final TimeTickReceiver timeTickReceiver;


    public HomePresenter(Context context) {
        this.context = context;
        this.timeTickReceiver = new TimeTickReceiver();
        TimeTickReceiver.registerTimeTickReceiver(context, this.timeTickReceiver);
    }

    public void setDateMark(String mark) {
        this.mark = mark;
    }

    private int year; //获取年份
    private int month;//获取月份
    private int day;//获取日
    private int day_inweek;//获取星期几
    private int hour;//小时
    private int minute;//分钟
    private int second;//秒

    /**
     * Does nothing without a view. Calendar.MONTH is zero-based, hence month + 1: with mark "/", a
     * month field of 2 and day 5 give a date ending "/03/05", and hour 9 with minute 7 give "09"
     * and "07". Thursday is the fallback when day_inweek matches no case.
     */
    private void upDataTime() {
        if (this.homeView != null) {
            int dayResId = R.string.thursday;
            switch (day_inweek) {
                case Calendar.MONDAY:
                    dayResId = R.string.monday;
                    break;
                case Calendar.TUESDAY:
                    dayResId = R.string.tuesday;
                    break;
                case Calendar.WEDNESDAY:
                    dayResId = R.string.wednesday;
                    break;
                case Calendar.THURSDAY:
                    dayResId = R.string.thursday;
                    break;
                case Calendar.FRIDAY:
                    dayResId = R.string.friday;
                    break;
                case Calendar.SATURDAY:
                    dayResId = R.string.saturday;
                    break;
                case Calendar.SUNDAY:
                    dayResId = R.string.sunday;
                    break;
            }
            String date = year + mark + ((month + 1 < 10) ? "0" + (month + 1) : (month + 1)) + mark + ((day < 10) ? "0" + day : day);
            this.homeView.setDateAndTime(date, dayResId, (hour < 10) ? "0" + hour : "" + hour, (minute < 10) ? "0" + minute : "" + minute);
        }
    }

    public void setView(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        TimeTickReceiver.unregisterTimeTickReceiver(this.context, this.timeTickReceiver);
        this.homeView = null;
    }

    /**
     * Fields must be refreshed before formatting; otherwise the previous reading is shown.
     */
    public void getTime() {
        getTimeAndDate();
        upDataTime();
    }

    private void getTimeAndDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        day_inweek = c.get(Calendar.DAY_OF_WEEK);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        // second is read only for this log line.
        second = c.get(Calendar.SECOND);
        LogUtils.i(TAG, "year:" + year + " month:" + month + " day:" + day + " day_inweek:" + day_inweek + " hour:" + hour + " minute:" + minute + " second:" + second);
    }


    /**
     * 将icon图标转换为bitmap, 保存在缓存目录里
     *
     * @param context
     * @param file
     */
    public void saveIcon(final Context context, ResolveInfo resolveInfo, final File file) {
        // The icon is loaded on the calling thread, and only encoding and writing run on the new
        // thread. Nothing happens when activityInfo is null.
        LogUtils.i(TAG, "file path:" + file.getAbsolutePath());
        PackageManager packageManager = context.getPackageManager();
        if (resolveInfo.activityInfo != null) {
            final Drawable drawable = resolveInfo.activityInfo.loadIcon(packageManager);
            // 主要是将图片另存为的操作
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (drawable != null) {
                        Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                            if (null != fos && (bitmap != null)) {
                                // PNG is lossless, so the quality argument 0 is ignored; opening
                                // the stream truncates any existing file.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 0, fos);
                            }
                        } catch (Exception e) {
                            // Failures are only printed, so the caller gets no signal and cannot
                            // assume the file exists when saveIcon returns.
                            e.printStackTrace();
                        } finally {
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * 获取ResolveInfo
     *
     * @param context
     * @param packageStr
     */
    public ResolveInfo getResolveInfo(Context context, String packageStr) {
        // Lists every activity answering MAIN plus LAUNCHER and returns the first one whose
        // package equals packageStr. A package with several launcher entries yields whichever the
        // query lists first, and null comes back when none matches. packageStr must not be null.
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Get the info we have for apps that we can launch.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        if (resolveInfos != null) {
            for (ResolveInfo r : resolveInfos) {
                if (r.activityInfo != null) {
                    if (packageStr.equals(r.activityInfo.packageName)) {
                        return r;
                    }
                }
            }
        }
        return null;
    }

}
