/*
 * Offers per-app actions from the launcher, each driven by a package name or package info that the
 * caller passes in. Two methods only inflate a layout and hand it, with the package name, to a
 * dialog. clearData either opens the app's own space-management activity or shows a confirm dialog
 * whose OK button calls clearAppUserData, which goes through the static service held by
 * HomeActivity. unLoad uses filterApp to refuse system apps and otherwise sends the package to the
 * system uninstall screen.
 */
package com.talrarex.aero.launcher.presentation.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.talrarex.aero.launcher.presentation.R;
import com.talrarex.aero.launcher.presentation.view.activity.HomeActivity;
import com.talrarex.aero.launcher.presentation.view.widget.AppClearSettingDialog;
import com.talrarex.aero.launcher.presentation.view.widget.AppDeleUserDataDialog;
import com.talrarex.aero.launcher.presentation.view.widget.AppStopRunDialog;

public class AppControl {

    public static final String TAG=AppControl.class.getName();
    /***************************************
     *
     * 功能描述:强制停止应用程序
     *
     * 备注: Activity的Context对象
     *       当前启动的应用程序的名称
     *
     */
    public void stopRunningApp(Context context, String pckName) {


        // The layout is inflated without a parent and given to the dialog through bindView along
        // with the package name. show() runs before bindView, and the fixed 680 by 250 pixel size
        // is applied last, to the window that is already showing.
        final View layout = LayoutInflater.from(context).inflate(
                R.layout.app_stop_running, null);
        AppStopRunDialog dialog = new AppStopRunDialog(context);
        dialog.show();
        dialog.bindView(layout,pckName);
        Log.v(TAG,"*********************show stopRunningApp dialog*******************");
        dialog.getWindow().setLayout(680,250);


    }
    /***************************************
     *
     * 功能描述:清除默认打开方式
     *
     */
    public void clearDefault(Context context,  String packageName) {
        // Same sequence as stopRunningApp, with the clear-settings layout and dialog: show, bind,
        // then size the window to 680 by 250 pixels.
        final View layout = LayoutInflater.from(context).inflate(
                R.layout.app_clear_setting, null);

        AppClearSettingDialog dialog = new AppClearSettingDialog(context);
        dialog.show();
        dialog.bindView(layout, packageName);
        Log.v(TAG,"*********************show clearDefault dialog*******************");
        dialog.getWindow().setLayout(680,250);
    }
    /***************************************
     *
     * 功能描述:清除应用程序数据
     *
     */
    public void clearData (Context context, ApplicationInfo info, Handler handler){
        // An app that declares its own manage-space activity gets that screen instead of the
        // confirm dialog, and nothing is launched during monkey testing. Request code -1 means no
        // result comes back to onActivityResult, and context must be an Activity for the cast.
        if (info != null && info.manageSpaceActivityName != null) {
            if (!ActivityManager.isUserAMonkey()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClassName(info.packageName,
                        info.manageSpaceActivityName);
                ((Activity)context).startActivityForResult(intent, -1);
            }
        }else{
            final View layout = LayoutInflater.from(context).inflate(
                    R.layout.app_clear_app_data, null);

            AppDeleUserDataDialog dialog = new AppDeleUserDataDialog(context);
            dialog.show();
            // OK clears the data through clearAppUserData and then dismisses; cancel only
            // dismisses. Both listeners are set on the inflated layout before setContentView
            // attaches it to the dialog that is already shown.
            Button comfirmButton = layout
                    .findViewById(R.id.ok);
            comfirmButton
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            clearAppUserData(context, handler, info.packageName);
                            dialog.dismiss();
                        }
                    });
            Button cancelButton = layout.findViewById(R.id.cancel);
            cancelButton
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    });
            Log.v(TAG,"show dialog===");
            dialog.setContentView(layout);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        }
    }
    /***************************************
     *   
     * 功能描述: 卸载应用程序
     *
     */
    public  void unLoad(Context context, ResolveInfo info){
        //判断是否为系统应用
        ApplicationInfo appInfo = info.activityInfo.applicationInfo;
        // System apps, as judged by filterApp, are refused with a toast. Any other app goes to
        // ACTION_DELETE with a package URI such as package:com.example.app, which opens the
        // platform's uninstall confirmation.
        if (filterApp(appInfo)) {
            ToastUtil.getInstance().showShortToast(R.string.no_del_sys_app);
        } else {
            // 启动系统的卸载程序
            String strUri = "package:" + appInfo.packageName;
            Uri uri = Uri.parse(strUri);
            Intent deleteIntent = new Intent();
            deleteIntent.setAction(Intent.ACTION_DELETE);
            deleteIntent.setData(uri);
            context.startActivity(deleteIntent);
            Log.i(TAG,"启动系统的卸载程序");
        }
    }
    /***************************************
     *
     * 功能描述:清除应用程序的数据
     *
     */
    public void clearAppUserData(Context context,Handler handler,String pkgname) {
        try {
            // The service is a static field on HomeActivity. When it is null the call does
            // nothing, and a RemoteException from the binder is only printed, so callers get no
            // signal of failure.
            if (HomeActivity.mService != null) {

               HomeActivity.mService.clearApplicationUserData(pkgname);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    public boolean filterApp(ApplicationInfo info) {
        // True when the FLAG_SYSTEM bit is set, which also covers updated system apps; unLoad uses
        // this result to decide whether to offer uninstall.
        if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            return true;
        }
        return false;
    }

}
