/*
 * Drives HomeActivity under Robolectric and checks what the home screen shows and how it reacts,
 * per user code. Each test first calls Panel.fresh with a user code. When it needs to change the
 * middleware's fields (userCode, ethernet flags, extendStorage, systemValues), it keeps the
 * returned object, then builds the activity through Panel.home. Broadcasts, taps and clock
 * advances go through helpers that call Panel.idle or Panel.idleFor, and the asserts after them
 * rely on that. Started activities, sent broadcasts, toasts and added windows are read back from
 * Robolectric's shadows of the application and the window manager.
 */
package com.talrarex.aero.launcher.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrarex.aero.launcher.presentation.Panel;
import com.talrarex.aero.launcher.presentation.R;
import com.talrarex.aero.launcher.presentation.eventbus.HomeEvent;
import com.talrarex.aero.launcher.presentation.utils.ContentProviderImpl;
import com.talrarex.aero.launcher.presentation.utils.WindowUtils;
import com.talrarex.aero.launcher.presentation.view.widget.HomeHorizontalLayout;

import host.PanelHost;
import host.WallpaperManagerStandIn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import xbh.platform.middleware.MiddleWareStandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Package of the file manager: it is a home icon tag in XBH's row, and it is the app that the
     * USB popup and the USB icon open.
     */
    private static final String FILES = "com.talrarex.filemanager";

    @Test
    public void xbhShowsOneRowOfThreeIconsAndSlashDate() {
        Panel.fresh("XBH");
        HomeActivity home = Panel.home().get();
        ViewGroup rows = home.findViewById(R.id.apps_linearlayout);
        // The first child of the rows layout is the first icon row; for XBH it holds three package
        // names.
        HomeHorizontalLayout row = (HomeHorizontalLayout) rows.getChildAt(0);
        assertEquals(3, row.getHomeIconInfo().getPackageNames().size());
        String date = ((TextView) home.findViewById(R.id.date_tv)).getText().toString();
        // XBH's date text uses slashes (yyyy/MM/dd); the KONKA test below pins dashes instead.
        assertTrue(date, date.matches("\\d{4}/\\d{2}/\\d{2}"));
    }

    @Test
    public void konkaSwitchesToStyleOneWithDashDate() {
        Panel.fresh("KONKA");
        HomeActivity home = Panel.home().get();
        ViewGroup rows = home.findViewById(R.id.apps_linearlayout);
        // KONKA's first row holds four package names, against three for XBH.
        assertEquals(4, ((HomeHorizontalLayout) rows.getChildAt(0)).getHomeIconInfo().getPackageNames().size());
        // style 1's gap between date and week, as KONKA's sizes set it
        assertEquals(30, home.findViewById(R.id.line).getLayoutParams().width);
        String date = ((TextView) home.findViewById(R.id.date_tv)).getText().toString();
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void unknownCodeFallsBackToXbhIcons() {
        // A code with no row of its own gets XBH's row: files, whiteboard and the more entry, in
        // that order.
        Panel.fresh("ACME");
        ViewGroup rows = Panel.home().get().findViewById(R.id.apps_linearlayout);
        assertEquals(Arrays.asList(FILES, "com.talrarex.whiteboard", "more"),
                ((HomeHorizontalLayout) rows.getChildAt(0)).getHomeIconInfo().getPackageNames());
    }

    @Test
    public void noUserCodeLeavesTheRowsEmptyUntilTheMiddlewareGivesOne() {
        MiddleWareStandIn middleWare = Panel.fresh(null);
        HomeActivity home = Panel.home().get();
        ViewGroup rows = home.findViewById(R.id.apps_linearlayout);
        // No user code yet, so no rows are built.
        assertEquals(0, rows.getChildCount());
        middleWare.userCode = "XBH";
        // Once userCode is set, posting CONNECT_SERVICE_SUCCEED on the default EventBus and idling
        // is enough for the first row to appear.
        EventBus.getDefault().post(new HomeEvent(HomeEvent.CONNECT_SERVICE_SUCCEED));
        Panel.idle();
        assertTrue(rows.getChildAt(0) instanceof HomeHorizontalLayout);
    }

    @Test
    public void opensWith24hClockDateWeekdayDefaultWallpaperAndFadingCover() {
        Panel.fresh("XBH");
        // A zone where it is now 15:30, so a 12 h clock would show 03.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Offset that makes local time 15:30 now. Example: at UTC 09:10 it is (6*60 + 20) min =
        // 22,800,000 ms, so the zone is UTC+6:20. At UTC 20:00 it is -270 min, which floorMod
        // turns into 70,200,000 ms.
        int offset = Math.floorMod(((15 - utc.get(Calendar.HOUR_OF_DAY)) * 60 + 30 - utc.get(Calendar.MINUTE)) * 60000, 86400000);
        // Folds offsets above 12 h into the negative range. The 70,200,000 ms above becomes
        // -16,200,000 ms, that is UTC-4:30, which still gives 15:30.
        TimeZone zone = new SimpleTimeZone(offset > 43200000 ? offset - 86400000 : offset, "T");
        // The default zone is restored in finally, so a failed assert does not leave later tests
        // in the odd zone.
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(zone);
        try {
            HomeActivity home = Panel.home().get();
            String clock = text(home, R.id.time_tv_h) + text(home, R.id.colon_tv) + text(home, R.id.time_tv_m);
            // 3[01] leaves room for the minute turning over between computing the offset and
            // building the activity.
            assertTrue(clock, clock.matches("15:3[01]"));
            // Expected date and weekday are formatted now in the same zone with Locale.US, for
            // comparison with the activity's text.
            assertEquals(format("yyyy/MM/dd", zone), text(home, R.id.date_tv));
            assertEquals(format("EEEE", zone), text(home, R.id.week_tv));
        } finally {
            TimeZone.setDefault(saved);
        }
        // A non-null bitmap in WallpaperManagerStandIn means setResource or setBitmap was called
        // while the activity opened.
        assertEquals(0, ContentProviderImpl.getWallpaperIndex(app()));
        assertNotNull(WallpaperManagerStandIn.getWallpaper());
        // The cover window must still be up 1500 ms in, and gone after 1000 ms more.
        Panel.idleFor(1500);
        assertTrue(coverShown());
        Panel.idleFor(1000);
        assertFalse(coverShown());
    }

    @Test
    public void homeIconsLaunchTheirAppOpenAppsOrToastWhenMissing() {
        Panel.fresh("XBH");
        // Only the file manager is installed, so the whiteboard icon's app is missing and its tap
        // must toast.
        PanelHost.installApp(FILES, "Files", false);
        HomeActivity home = Panel.home().get();
        tapIcon(home, FILES);
        // started() consumes each started intent in turn, so each assert sees the launch from the
        // tap just before it.
        assertEquals(FILES, started().getPackageName());
        tapIcon(home, "more");
        assertEquals(AppsActivity.class.getName(), started().getClassName());
        tapIcon(home, "com.talrarex.whiteboard");
        // No activity is started for the missing app; the latest toast carries the
        // app_no_Installed text instead.
        assertNull(started());
        assertEquals(app().getString(R.string.app_no_Installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeTickRefreshesTheClock() {
        Panel.fresh("XBH");
        HomeActivity home = Panel.home().get();
        TextView hour = home.findViewById(R.id.time_tv_h);
        // The hour is blanked first, so the check proves that the tick rewrote it rather than kept
        // its first value.
        hour.setText("");
        send(new Intent(Intent.ACTION_TIME_TICK));
        assertTrue(hour.getText().toString().matches("\\d{2}"));
    }

    @Test
    public void networkIconFollowsConnectivityAndWifiBroadcasts() {
        MiddleWareStandIn middleWare = Panel.fresh("XBH");
        PanelHost.installApp("com.talrarex.systemsetting", "Settings", false);
        HomeActivity home = Panel.home().get();
        ImageView wifi = home.findViewById(R.id.wifi_iv);
        String net = ConnectivityManager.CONNECTIVITY_ACTION;
        String rssi = WifiManager.RSSI_CHANGED_ACTION;
        String state = WifiManager.WIFI_STATE_CHANGED_ACTION;
        // action, wifi state extra, network type, ethernet enabled, plug state, icon
        Object[][] cases = {
                {net, -1, -1, false, 0, R.drawable.icon_ethernet_disconnect_selector},
                {net, -1, 0, false, 0, R.drawable.icon_wifi_internetsignal_off_selector},
                {net, -1, 0, true, 0, R.drawable.interactive_disconnect_selector},
                {rssi, -1, 0, true, 0, R.drawable.icon_wifi_internetsignal_off_selector},
                {net, -1, 9, false, 1, R.drawable.interactive_connect_selector},
                {net, -1, 9, false, 0, R.drawable.icon_ethernet_disconnect_selector},
                {rssi, -1, 1, false, 0, R.drawable.wifi_level_selector},
                {state, WifiManager.WIFI_STATE_ENABLED, 0, false, 0, R.drawable.wifi_level_selector},
                {state, WifiManager.WIFI_STATE_ENABLING, 0, false, 0, R.drawable.icon_wifi_internetsignal_off_selector},
                {net, -1, 1, false, 0, R.drawable.wifi_level_selector},
        };
        // Each row sets the active network (-1 leaves none) and the ethernet enabled and plug
        // fields, sends the action with the wifi state extra, then checks which drawable resource
        // wifi_iv was built from. Rows run in order on one activity. For example, type 0 with
        // ethernet enabled shows interactive_disconnect_selector on a connectivity broadcast, but
        // the wifi-off icon on the RSSI broadcast in the next row.
        for (Object[] c : cases) {
            PanelHost.setNetwork((Integer) c[2]);
            middleWare.ethernetEnabled = (Boolean) c[3];
            middleWare.ethernetPlugState = (Integer) c[4];
            // (int) c[1] unboxes the Integer, so putExtra stores an int extra under
            // EXTRA_WIFI_STATE.
            send(new Intent((String) c[0]).putExtra(WifiManager.EXTRA_WIFI_STATE, (int) c[1]));
            // The assert message prints the whole row, so a failure names its case.
            assertEquals(Arrays.toString(c), c[5], shadowOf(wifi.getDrawable()).getCreatedFromResId());
        }
        // Tapping the network icon opens the settings app installed at the start of the test.
        tap(wifi);
        assertEquals("com.talrarex.systemsetting", started().getPackageName());
    }

    @Test
    public void usbMountShowsIconAndPopupUnmountHidesThem() {
        MiddleWareStandIn middleWare = Panel.fresh("XBH");
        PanelHost.installApp(FILES, "Files", false);
        HomeActivity home = Panel.home().get();
        View usb = home.findViewById(R.id.usb_iv);
        // A mount under /mnt/usb shows the USB icon and a popup window; tapping the popup's
        // positiveBtn removes it and opens the file manager.
        media(Intent.ACTION_MEDIA_MOUNTED);
        assertEquals(View.VISIBLE, usb.getVisibility());
        assertTrue(WindowUtils.isShown());
        tap(windowWith(R.id.positiveBtn).findViewById(R.id.positiveBtn));
        assertNull(windowWith(R.id.positiveBtn));
        assertEquals(FILES, started().getPackageName());

        media(Intent.ACTION_MEDIA_MOUNTED);
        // While extendStorage is true, an unmount leaves no popup window but keeps the icon
        // visible; only the unmount with extendStorage false hides the icon.
        middleWare.extendStorage = true;
        media(Intent.ACTION_MEDIA_UNMOUNTED);
        assertNull(windowWith(R.id.positiveBtn));
        assertEquals(View.VISIBLE, usb.getVisibility());
        middleWare.extendStorage = false;
        media(Intent.ACTION_MEDIA_UNMOUNTED);
        assertEquals(View.INVISIBLE, usb.getVisibility());

        // No popup over the file manager itself.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(FILES, FILES + ".MainActivity");
        // setTasks puts a task topped by the file manager into the ActivityManager shadow; a mount
        // then shows the icon but no popup, and tapping the icon still opens the file manager.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        media(Intent.ACTION_MEDIA_MOUNTED);
        assertEquals(View.VISIBLE, usb.getVisibility());
        assertFalse(WindowUtils.isShown());
        tap(usb);
        assertEquals(FILES, started().getPackageName());
    }

    @Test
    public void storagePresentAtConnectAnnouncesMountAfterThreeSeconds() {
        MiddleWareStandIn middleWare = Panel.fresh("XBH");
        middleWare.extendStorage = true;
        HomeActivity home = Panel.home().get();
        // extendStorage is set before the activity is built. The usbmount broadcast is absent at
        // 2500 ms and sent by 3500 ms, so it goes out between the two.
        Panel.idleFor(2500);
        assertFalse(broadcastActions().contains("com.talrarex.usbmount"));
        Panel.idleFor(1000);
        assertTrue(broadcastActions().contains("com.talrarex.usbmount"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.usb_iv).getVisibility());
    }

    @Test
    public void bootSourceBecomesMediaOnlyWithRemoteControlAndRemembering() {
        MiddleWareStandIn middleWare = Panel.fresh("XBH");
        // Boot source 3 is stored before the activity opens; the first resume, with neither system
        // value set, leaves it at 3.
        ContentProviderImpl.setCurSourceToBootSource(app(), 3);
        ActivityController<HomeActivity> controller = Panel.home();
        assertEquals(3, ContentProviderImpl.getCurBootSourceFromContentProvider(app()));
        middleWare.systemValues.put("ro.support.remote.control", "true");
        middleWare.systemValues.put("persist.boot.source.remember", "false");
        // pause().resume() reruns onPause and onResume on the same activity, so each change to
        // systemValues is read on the next resume.
        controller.pause().resume();
        // With remote control on and remember set to "false", the source stays 3.
        assertEquals(3, ContentProviderImpl.getCurBootSourceFromContentProvider(app()));
        middleWare.systemValues.remove("persist.boot.source.remember");
        controller.pause().resume();
        // With the remember value removed and remote control still on, the resume stores 16.
        assertEquals(16, ContentProviderImpl.getCurBootSourceFromContentProvider(app()));
    }

    @Test
    public void backIsConsumedAndSevenQuickClockTapsShowBuildTime() {
        Panel.fresh("XBH");
        HomeActivity home = Panel.home().get();
        // onKeyDown returns true for back and the activity does not start finishing.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(home.isFinishing());
        View hour = home.findViewById(R.id.time_tv_h);
        // Six taps without advancing the clock give no toast; the seventh shows one containing
        // BuildTime.
        for (int i = 0; i < 6; i++) {
            hour.performClick();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        hour.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("BuildTime"));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Formats the current time in the given zone with Locale.US, for comparison with the
     * activity's text.
     */
    private static String format(String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format.format(new Date());
    }

    /**
     * Broadcasts through the application, then calls Panel.idle; the asserts after each send rely
     * on that.
     */
    private static void send(Intent intent) {
        app().sendBroadcast(intent);
        Panel.idle();
    }

    private static void media(String action) {
        // Media broadcasts carry a file URI for /mnt/usb as their data.
        send(new Intent(action, Uri.parse("file:///mnt/usb")));
    }

    private static void tap(View view) {
        // Idling after the click lets work posted by the click handler run before the caller
        // asserts.
        view.performClick();
        Panel.idle();
    }

    private static void tapIcon(HomeActivity home, String pkg) {
        // Finds the icon by its tag, which is its package name, inside the rows layout.
        tap(home.findViewById(R.id.apps_linearlayout).findViewWithTag(pkg));
    }

    private static ComponentName started() {
        // getNextStartedActivity removes the intent it returns, so each call reads the next start;
        // null means none is left.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent();
    }

    private static List<String> broadcastActions() {
        List<String> actions = new ArrayList<>();
        // Actions of every broadcast the application has sent in this test, in send order.
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    private static List<View> windows() {
        // Views added to the window manager, as recorded by its Robolectric shadow.
        return ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static boolean coverShown() {
        for (View view : windows()) {
            // Exact class match: a FrameLayout subclass does not count as the cover.
            if (view.getClass() == FrameLayout.class) {
                return true;
            }
        }
        return false;
    }

    private static View windowWith(int id) {
        // Returns the first added window that holds a view with this id, or null when none does.
        for (View view : windows()) {
            if (view.findViewById(id) != null) {
                return view;
            }
        }
        return null;
    }
}
