package com.talrarex.aero.launcher.presentation.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrarex.aero.launcher.presentation.utils.AppControl;

/**
 * The menu of a long-pressed app: uninstall, stop, clear defaults and clear data, in the order of
 * items.
 */
public class AppLongClickPopWindow extends Dialog {

    /**
     * The activity that opened the menu; AppControl needs it, not the dialog's themed wrapper.
     */
    private final Context context;
    private final String[] items;
    private final ResolveInfo resolveInfo;
    private final AppControl appControl = new AppControl();

    public AppLongClickPopWindow(Context context, String[] items, ResolveInfo resolveInfo) {
        super(context);
        this.context = context;
        this.items = items;
        this.resolveInfo = resolveInfo;
    }

    /**
     * Shows one entry per item; choosing one closes the menu and hands the app to AppControl.
     */
    public void init() {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setPadding(40, 24, 40, 24);
            item.setTextSize(20);
            item.setFocusable(true);
            item.setClickable(true);
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    onItemClick(index);
                }
            });
            list.addView(item);
        }
        setContentView(list);
    }

    private void onItemClick(int index) {
        String packageName = resolveInfo.activityInfo.packageName;
        switch (index) {
            case 0:
                appControl.unLoad(context, resolveInfo);
                break;
            case 1:
                appControl.stopRunningApp(context, packageName);
                break;
            case 2:
                appControl.clearDefault(context, packageName);
                break;
            case 3:
                appControl.clearData(context, resolveInfo.activityInfo.applicationInfo, new Handler());
                break;
            default:
                break;
        }
    }
}
