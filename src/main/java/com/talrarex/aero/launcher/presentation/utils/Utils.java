package com.talrarex.aero.launcher.presentation.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Small helpers of the home screen.
 */
public class Utils {

    /**
     * Package of the task on top, or "" when there is none.
     */
    public static String getTopApp(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getPackageName();
    }

    /**
     * Adds a spacer of the given height below the parent's children.
     */
    public static void addVerticalLine(Context context, ViewGroup parent, int height) {
        View line = new View(context);
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        parent.addView(line);
    }

    /**
     * Adds a spacer of the given width after the parent's children.
     */
    public static void addHorizontalLine(Context context, ViewGroup parent, int width) {
        View line = new View(context);
        line.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        parent.addView(line);
    }
}
