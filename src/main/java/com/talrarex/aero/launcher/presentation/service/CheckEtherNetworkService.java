/*
 * Runs as a started service that polls the ethernet state once a second through
 * HomeActivity.mService and turns changes into broadcasts. onStartCommand calls initHandler, which
 * builds one main-looper handler and a self-rescheduling runnable. Each run posts a connectivity
 * HomeEvent, compares the new enabled flag and plug state with the values kept from the previous
 * run, and sends a message code when something changed. NetHandler maps each code to a broadcast
 * action that NetworkReceiver listens for. onDestroy cancels the pending run and clears handler
 * and runnable, which ends the loop.
 */
package com.talrarex.aero.launcher.presentation.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.talrarex.aero.launcher.presentation.AndroidApplication;
import com.talrarex.aero.launcher.presentation.eventbus.HomeEvent;
import com.talrarex.aero.launcher.presentation.utils.LogUtils;
import com.talrarex.aero.launcher.presentation.view.activity.HomeActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于检查网络
 */

public class CheckEtherNetworkService extends Service {

    private static final String TAG = "EtherNetService";
    /**
     * Delay between polls; each run reschedules itself with this value.
     */
    private static final int POLL_DELAY_MS = 1000;

    public static final String EVENT_ETHERNET_OPEN = "com.talrarex.v600.intent.EVENT_ETHERNET_OPEN";
    public static final String EVENT_ETHERNET_CLOSE = "com.talrarex.v600.intent.EVENT_ETHERNET_CLOSE";
    public static final String EVENT_PHY_LINK_UP = "com.talrarex.v600.intent.EVENT_LINK_UP";
    public static final String EVENT_PHY_LINK_DOWN = "com.talrarex.v600.intent.EVENT_LINK_DOWN";

    /**
     * Message codes sent to NetHandler; each maps to one of the four actions above.
     */
    public static final int CODE_ETHERNET_OPEN = 10; // 有线网卡打开了
    public static final int CODE_ETHERNET_CLOSE = 11; // 有线网卡关闭了
    public static final int CODE_PHY_LINK_UP = 12;  // 网线被插入
    public static final int CODE_PHY_LINK_DOWN = 13;    // 网线被拔出

    /**
     * State from the previous poll. Both start false, so the first poll that finds ethernet
     * enabled sends only an open message, and the cable state is just recorded.
     */
    private boolean oldEthernetEnable;
    private boolean oldCablePlugged;

    /**
     * Both are created once in initHandler, reused across later starts and nulled in onDestroy.
     */
    private Runnable runnable;
    private NetHandler handler;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.i(TAG, "====onBind==");
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.i(TAG, "====onUnbind==");
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        LogUtils.i(TAG, "====onCreate==");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i(TAG, "====onStartCommand==");
        initHandler();
        // START_REDELIVER_INTENT asks the system to restart the service after it is killed and
        // pass the last intent again, which restarts polling through initHandler.
        return Service.START_REDELIVER_INTENT;
    }

    private void initHandler() {
        // Only the first start builds the handler and runnable; later starts reuse them and just
        // restart the delay below.
        if (handler == null) {
            handler = new NetHandler(Looper.getMainLooper());
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Once onDestroy has cleared the handler, a run that still executes starts the
                    // service again instead of rescheduling itself.
                    if (handler != null) {
                        // Without a service connection the comparison is skipped, but the run
                        // still reschedules below, so polling continues until the connection
                        // appears.
                        if (HomeActivity.mService != null) {
                            // Posted on every tick while HomeActivity.mService is set, i.e. once
                            // per POLL_DELAY_MS (1000 ms).
                            HomeEvent homeEvent = new HomeEvent(HomeEvent.EVENT_CONNECTIVITY_ACTION);
                            EventBus.getDefault().post(homeEvent);

                            try {
                                boolean newEthernetEnable = HomeActivity.mService.getEthernetEnable();
                                // Plug state 1 means cable inserted and 0 removed; any other value
                                // is stored below as unplugged.
                                int newEthernetRealStates = HomeActivity.mService.getEthernetPlugState();

                                // Example: previous run enabled and plugged, this run enabled with
                                // state 0 gives PHY_LINK_DOWN; previous disabled and now enabled
                                // gives only ETHERNET_OPEN, whatever the cable state.
                                if (oldEthernetEnable) {    // 上一次为有线状态
                                    if (!newEthernetEnable) {   // 如果这一次关闭了
                                        handler.sendEmptyMessage(CODE_ETHERNET_CLOSE);
                                    } else {
                                        if (oldCablePlugged) {
                                            if (newEthernetRealStates == 0) {  // 0代表网线被拔出，1代表插入
                                                handler.sendEmptyMessage(CODE_PHY_LINK_DOWN);
                                            }
                                        } else {
                                            if (newEthernetRealStates == 1) {
                                                handler.sendEmptyMessage(CODE_PHY_LINK_UP);
                                            }
                                        }
                                    }
                                } else {
                                    if (newEthernetEnable) {    // 如果这一次打开了
                                        handler.sendEmptyMessage(CODE_ETHERNET_OPEN);
                                    }
                                }
                                // Stored after the comparison so the next run diffs against this
                                // one; a RemoteException skips this update, so the next run
                                // compares with the older values.
                                oldEthernetEnable = newEthernetEnable;
                                oldCablePlugged = newEthernetRealStates == 1;
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        // Removing first keeps at most one pending run, even if initHandler has
                        // queued one as well.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, POLL_DELAY_MS);
                    } else {
                        startService(new Intent(AndroidApplication.applicationContext, CheckEtherNetworkService.class));
                    }
                }
            };
        }
        // Also reached on every later onStartCommand, restarting the one-second delay rather than
        // starting a second loop.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, POLL_DELAY_MS);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        LogUtils.i(TAG, "====onStart==");
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        LogUtils.i(TAG, "====onDestroy==");
        super.onDestroy();
        if (handler != null) {
            // Cancelling the pending run ends polling; messages already queued for NetHandler are
            // not removed by this call.
            handler.removeCallbacks(runnable);
        }
        handler = null;
        runnable = null;
    }

    /**
     * Inner class so handleMessage can call the service's sendBroadcast; it runs on the main
     * looper passed in initHandler.
     */
    class NetHandler extends Handler {

        public NetHandler() {
        }

        public NetHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Codes other than the four below fall through the switch and are ignored.
            switch (msg.what) {
                case CODE_ETHERNET_OPEN:
                    sendBroadcast(new Intent(EVENT_ETHERNET_OPEN));
                    // Only the open case also notifies subscribers.
                    EventBus.getDefault().post(new HomeEvent(HomeEvent.EVENT_ETHERNET_STATE_ENABLE));
                    LogUtils.i(TAG, "===发送有线网打开广播===");
                    break;
                case CODE_ETHERNET_CLOSE:
                    sendBroadcast(new Intent(EVENT_ETHERNET_CLOSE));
                    LogUtils.i(TAG, "===发送有线网关闭广播===");
                    break;
                case CODE_PHY_LINK_DOWN:
                    sendBroadcast(new Intent(EVENT_PHY_LINK_DOWN));
                    LogUtils.i(TAG, "===发送网线拔出广播===");
                    break;
                case CODE_PHY_LINK_UP:
                    sendBroadcast(new Intent(EVENT_PHY_LINK_UP));
                    LogUtils.i(TAG, "===发送网线插入广播===");
                    break;
            }
        }
    }
}
