/*
 * Tests AppsActivity end to end under Robolectric. The apps screen is a ViewPager of 18-cell pages
 * with an indicator row in check_layout. Tests cover how places are saved and restored, how apps
 * are left out or retitled per user code, and how focus, tap and launch work. They also cover how
 * package removed and added broadcasts reshape the pages. Every test begins with Panel.fresh and
 * usually Panel.home, installs packages through PanelHost, and reads the result back from the
 * pager's child views using the helpers below.
 */
package com.talrarex.aero.launcher.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrarex.aero.launcher.presentation.Panel;
import com.talrarex.aero.launcher.presentation.R;
import com.talrarex.aero.launcher.presentation.model.AppBaseModel;
import com.talrarex.aero.launcher.presentation.utils.BitmapUtils;
import com.talrarex.aero.launcher.presentation.utils.SPrefUtil;
import com.talrarex.aero.launcher.presentation.view.widget.CellAppLayout;

import host.PanelHost;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void twentyAppsFillTwoPagesWhosePlacesAreSavedAndRestored() {
        Panel.fresh("XBH");
        Panel.home();
        install(0, 20);
        AppsActivity apps = open();
        // 20 apps at 18 per page give two pages and two indicators.
        assertEquals(2, pager(apps).getAdapter().getCount());
        assertEquals(2, checks(apps).getChildCount());
        Map<String, String> shown = shown(apps);
        assertEquals(20, shown.size());
        for (int i = 0; i < 20; i++) {
            // Slot i goes to page i / 18, at slot i % 18; for example, app 19 gives "1=;=1".
            assertEquals(i / 18 + "=;=" + i % 18, shown.get(pkg(i)));
            assertEquals(shown.get(pkg(i)), saved(pkg(i)));
        }
        // Listed first (by package name), so unsaved places would push every app one slot on.
        PanelHost.installApp("com.test.a", "com.test.a", false);
        Map<String, String> again = shown(open());
        // The new app goes to the first free slot, page 1 slot 2, after app 18 and app 19, while
        // every other app keeps its place.
        assertEquals("1=;=2", again.remove("com.test.a"));
        assertEquals(shown, again);
    }

    @Test
    public void ownPackageAndCustomersHiddenAppsAreLeftOut() {
        // Under this user code the first package installed is hidden; only the second is shown.
        Panel.fresh("KONKA");
        Panel.home();
        PanelHost.installApp("com.ecloud.eshare.server", "com.ecloud.eshare.server", false);
        PanelHost.installApp("com.ecloud.eairplay", "com.ecloud.eairplay", false);
        assertEquals(Collections.singleton("com.ecloud.eairplay"), shown(open()).keySet());
        // A left-out app also gets no saved place.
        assertNull(saved("com.ecloud.eshare.server"));
    }

    @Test
    public void haikangReplacesTitlesAndIcons() {
        // Under this user code the browser keeps its own title but takes
        // launcher_app_icon_browser. The settings package takes the
        // app_name_haikang_system_setting title.
        Panel.fresh("HAIKANG");
        Panel.home();
        PanelHost.installApp("com.android.browser", "Browser", false);
        PanelHost.installApp("com.talrarex.systemsetting", "Settings", false);
        AppsActivity apps = open();
        View browser = cell(apps, 0);
        assertEquals("Browser", title(browser).getText().toString());
        ImageView icon = browser.findViewById(R.id.app_imageview);
        // sameAs compares dimensions, config and pixels, so the icon must be exactly that
        // drawable's bitmap.
        assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap()
                .sameAs(BitmapUtils.drawableToBitmap(apps.getDrawable(R.mipmap.launcher_app_icon_browser))));
        assertEquals(apps.getString(R.string.app_name_haikang_system_setting), title(cell(apps, 1)).getText().toString());
    }

    @Test
    public void indicatorTapTurnsThePageAndPageChangeMovesTheIndicator() {
        Panel.fresh("XBH");
        Panel.home();
        install(0, 20);
        AppsActivity apps = open();
        assertSelected(apps, 0);
        // Tapping the second indicator turns the pager to page 1 and marks only that indicator
        // selected.
        indicator(apps, 1).performClick();
        Panel.idle();
        assertEquals(1, pager(apps).getCurrentItem());
        assertSelected(apps, 1);
        // Turning the pager directly moves the selection back as well, so the indicators follow
        // page changes.
        pager(apps).setCurrentItem(0);
        Panel.idle();
        assertSelected(apps, 0);
    }

    @Test
    public void focusedCellHighlightsItsTitle() {
        Panel.fresh("XBH");
        Panel.home();
        install(0, 2);
        AppsActivity apps = open();
        View cell = cell(apps, 0);
        ImageView glow = cell.findViewById(R.id.app_imageview_bg);
        assertTrue(cell.requestFocus());
        // A focused cell shows its title in app_title and a glow bitmap.
        assertEquals(apps.getColor(R.color.app_title), title(cell).getCurrentTextColor());
        assertNotNull(((BitmapDrawable) glow.getDrawable()).getBitmap());
        assertTrue(cell(apps, 1).requestFocus());
        // When focus moves to another cell, the first cell's title turns white and its glow bitmap
        // goes away.
        assertEquals(0xFFFFFFFF, title(cell).getCurrentTextColor());
        assertNull(((BitmapDrawable) glow.getDrawable()).getBitmap());
    }

    @Test
    public void tappedCellLaunchesItsAppWhenTheFadeEnds() {
        Panel.fresh("XBH");
        Panel.home();
        install(0, 1);
        AppsActivity apps = open();
        View cell = cell(apps, 0);
        // Robolectric runs view animations: each idle draws frames, moving the clock on, to the end.
        cell.performClick();
        // The tap starts a 250 ms animation, and nothing launches before it ends.
        assertEquals(250, cell.getAnimation().getDuration());
        assertNull(shadowOf(app).getNextStartedActivity());
        Panel.idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // After the animation ends, the app's MainActivity is started by explicit component, and
        // the animation is cleared from the cell.
        assertEquals(new ComponentName(pkg(0), pkg(0) + ".MainActivity"), started.getComponent());
        assertNull(cell.getAnimation());
        // An app gone since the list was drawn gives a toast instead.
        uninstall(pkg(0));
        // The cell still holds the old entry, so the tap now finds the app missing.
        cell.performClick();
        Panel.idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(apps.getString(R.string.app_no_Installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removedAppLosesItsSlotAndEmptiedPageGoes() throws Exception {
        Panel.fresh("XBH");
        Panel.home();
        install(0, 19);
        AppsActivity apps = open();
        // The package is removed before the broadcast, so the receiver finds it gone.
        uninstall(pkg(5));
        broadcast(Intent.ACTION_PACKAGE_REMOVED, pkg(5));
        // Removal also deletes the app's saved place.
        assertNull(saved(pkg(5)));
        Map<String, String> shown = shown(apps);
        assertEquals(18, shown.size());
        assertFalse(shown.containsKey(pkg(5)));
        // App 18 moves from 1=;=0 to page 0's last slot, filling the gap.
        assertEquals("0=;=17", shown.get(pkg(18)));
        // Page 1 is left empty and dropped; with one page, the indicator row is hidden.
        assertEquals(1, pager(apps).getAdapter().getCount());
        assertEquals(1, checks(apps).getChildCount());
        assertEquals(View.GONE, checks(apps).getVisibility());
    }

    @Test
    public void addedAppsPastEighteenAddAPage() throws Exception {
        Panel.fresh("XBH");
        Panel.home();
        install(0, 18);
        AppsActivity apps = open();
        assertEquals(View.GONE, checks(apps).getVisibility());
        install(18, 20);
        // Only app 19 is announced, yet it lands on slot 1 of a new second page, and the indicator
        // row appears.
        broadcast(Intent.ACTION_PACKAGE_ADDED, pkg(19));
        assertEquals(2, pager(apps).getAdapter().getCount());
        assertEquals(2, checks(apps).getChildCount());
        assertEquals(View.VISIBLE, checks(apps).getVisibility());
        assertEquals("1=;=1", shown(apps).get(pkg(19)));
    }

    @Test
    public void cellLayoutMadeInCodeHoldsAPageOfEighteenCells() {
        Panel.fresh("XBH");
        CellAppLayout layout = new CellAppLayout(app);
        layout.setAppBaseModel(new AppBaseModel(18));
        layout.notifyDataStateChanged(app);
        // A CellAppLayout built in code, with a page model of size 18, creates 18 cells even with
        // no apps.
        assertEquals(18, layout.getChildCount());
    }

    private static String pkg(int i) {
        // Zero-padded so that listing by package name keeps apps in index order, with app 10 after
        // app 09.
        return String.format("com.test.app%02d", i);
    }

    private static void install(int from, int to) {
        for (int i = from; i < to; i++) {
            PanelHost.installApp(pkg(i), pkg(i), false);
        }
    }

    private String saved(String pkg) {
        // Same key scheme as DataUtils: package name plus activity class name.
        return SPrefUtil.getString(app, pkg + pkg + ".MainActivity");
    }

    /** Also drops the launcher activity, without which Robolectric's queryIntentActivities throws. */
    private void uninstall(String pkg) {
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName(pkg, pkg + ".MainActivity"));
        shadowOf(app.getPackageManager()).removePackage(pkg);
    }

    /**
     * Robolectric registers manifest receivers without their data schemes, so sendBroadcast never
     * hands them a package: intent; this delivers it as the system does, to each manifest receiver
     * that resolves it.
     */
    private void broadcast(String action, String pkg) throws Exception {
        Intent intent = new Intent(action, Uri.parse("package:" + pkg));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one manifest receiver must handle the package intent, so it runs once.
        assertEquals(1, receivers.size());
        for (ResolveInfo receiver : receivers) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, intent);
        }
        // Lets work the receiver posted to the main looper run before the test checks the screen.
        Panel.idle();
    }

    private static AppsActivity open() {
        // setup() runs create, start, resume and visible. The idle then runs the loading posted to
        // the main looper.
        AppsActivity apps = Robolectric.buildActivity(AppsActivity.class).setup().get();
        Panel.idle();
        return apps;
    }

    private static ViewPager pager(AppsActivity apps) {
        return apps.findViewById(R.id.viewpager);
    }

    private static ViewGroup checks(AppsActivity apps) {
        return apps.findViewById(R.id.check_layout);
    }

    private static View indicator(AppsActivity apps, int i) {
        // Each indicator is the first child of its container in the check row.
        return ((ViewGroup) checks(apps).getChildAt(i)).getChildAt(0);
    }

    private static void assertSelected(AppsActivity apps, int page) {
        for (int i = 0; i < checks(apps).getChildCount(); i++) {
            assertEquals(i == page, indicator(apps, i).isSelected());
        }
    }

    /** Slot of page 0. */
    private static View cell(AppsActivity apps, int slot) {
        ViewPager pager = pager(apps);
        for (int p = 0; p < pager.getChildCount(); p++) {
            // ViewPager's child order need not follow page order, so the adapter's position for
            // each child picks out page 0.
            if (pager.getAdapter().getItemPosition(pager.getChildAt(p)) == 0) {
                return ((ViewGroup) pager.getChildAt(p)).getChildAt(slot);
            }
        }
        throw new AssertionError("no page 0");
    }

    private static TextView title(View cell) {
        return cell.findViewById(R.id.app_textview);
    }

    /** Title of every app the pages in the pager show, with its "page=;=slot". */
    private static Map<String, String> shown(AppsActivity apps) {
        ViewPager pager = pager(apps);
        Map<String, String> shown = new HashMap<>();
        for (int p = 0; p < pager.getChildCount(); p++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(p);
            int screen = pager.getAdapter().getItemPosition(page);
            for (int slot = 0; slot < page.getChildCount(); slot++) {
                TextView title = title(page.getChildAt(slot));
                // Cells with no app_textview are skipped. The assertNull fails if a title appears
                // twice.
                if (title != null) {
                    assertNull(shown.put(title.getText().toString(), screen + "=;=" + slot));
                }
            }
        }
        return shown;
    }
}
