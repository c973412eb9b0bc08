/*
 * Turns storage broadcasts into home events on the default EventBus. The owner creates it with a
 * context, calls registerUSBBroadcast to start listening and unRegisterUSBBroadcast on the same
 * instance to stop. The receiver registers and unregisters itself on that stored context, so the
 * two calls must pair on it.
 */
package com.talrarex.aero.launcher.presentation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.talrarex.aero.launcher.presentation.eventbus.HomeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches USB storage: a mounted volume, or "com.talrarex.usbmount" sent by HomeActivity when
 * storage is already present, posts event 7; an unmounted, removed or ejected volume posts 8.
 */
public class USBReceiver extends BroadcastReceiver {

    public static final String ACTION_USB_MOUNT = "com.talrarex.usbmount";

    /**
     * Used only for registering and unregistering; onReceive ignores both this and the context the
     * system passes in.
     */
    private final Context context;

    public USBReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions outside the mount group and the removal group post nothing.
        if (Intent.ACTION_MEDIA_MOUNTED.equals(action) || ACTION_USB_MOUNT.equals(action)) {
            EventBus.getDefault().post(new HomeEvent(HomeEvent.EVENT_USB_WINDOW_OPEN));
        } else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action) || Intent.ACTION_MEDIA_REMOVED.equals(action)
                || Intent.ACTION_MEDIA_EJECT.equals(action) || Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)) {
            EventBus.getDefault().post(new HomeEvent(HomeEvent.EVENT_USB_WINDOW_CLOSE));
        }
    }

    public void registerUSBBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(ACTION_USB_MOUNT);
        // Volume broadcasts and usbmount all carry a file: URI.
        filter.addDataScheme("file");
        context.registerReceiver(this, filter);
    }

    public void unRegisterUSBBroadcast() {
        // Android throws IllegalArgumentException if this receiver is not currently registered on
        // the stored context, so call it once per registerUSBBroadcast.
        context.unregisterReceiver(this);
    }
}
