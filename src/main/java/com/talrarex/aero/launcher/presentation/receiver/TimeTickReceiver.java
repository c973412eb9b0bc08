/*
 * Forwards the system's once-a-minute ACTION_TIME_TICK broadcast to the default EventBus as an
 * EVENT_TIME_TICK HomeEvent, with static helpers to register and unregister a receiver for it.
 */
package com.talrarex.aero.launcher.presentation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.talrarex.aero.launcher.presentation.eventbus.HomeEvent;

import org.greenrobot.eventbus.EventBus;

public class TimeTickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_TIME_TICK.equals(action)) {
            HomeEvent homeEvent = new HomeEvent(HomeEvent.EVENT_TIME_TICK);
            EventBus.getDefault().post(homeEvent);
        }
    }

    public static void registerTimeTickReceiver(Context context, TimeTickReceiver wifiReceiver) {
        IntentFilter mIntentFilter = new IntentFilter();
        // ACTION_TIME_TICK is delivered only to receivers registered in code, which is why
        // registration goes through Context here.
        mIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        context.registerReceiver(wifiReceiver, mIntentFilter);
    }

    public static void unregisterTimeTickReceiver(Context context, TimeTickReceiver timeTickReceiver) {
        // A null receiver is skipped; one that was never registered still makes Android throw
        // IllegalArgumentException.
        if(timeTickReceiver != null) {
            context.unregisterReceiver(timeTickReceiver);
        }
    }
}
