package com.talrarex.aero.launcher.presentation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talrarex.aero.launcher.presentation.user.UserCodeManager;
import com.talrarex.aero.launcher.presentation.utils.WindowUtils;
import com.talrarex.aero.launcher.presentation.view.activity.HomeActivity;

import host.PanelHost;

import java.lang.reflect.Field;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import xbh.platform.middleware.MiddleWareStandIn;

/**
 * Test support: the launcher keeps process-wide state in statics, which Robolectric keeps between
 * tests, so each test starts from a fresh panel.
 */
public final class Panel {

    private Panel() {
    }

    /** A fresh panel of userCode with its stand-ins served. */
    public static MiddleWareStandIn fresh(String userCode) {
        HomeActivity.mService = null;
        HomeActivity.USERCODE = null;
        setStatic(UserCodeManager.class, "userCodeManager", null);
        setStatic(HomeActivity.class, "mHasDisk", false);
        setStatic(WindowUtils.class, "mView", null);
        setStatic(EventBus.class, "defaultInstance", null);
        return PanelHost.install(userCode);
    }

    /** HomeActivity started as the host starts it, with the middleware connected. */
    public static ActivityController<HomeActivity> home() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
