/*
 * Tests the long-press menu of AppsActivity and its four actions: uninstall, force stop, clear
 * defaults and clear data. start() must run first in each test. It sets middleWare and apps,
 * starts HomeActivity, installs a user app, a system app and an app with a manage-space activity,
 * and then opens the apps screen. menu() long-presses a package's cell and returns the menu.
 * choose() clicks one item by index and returns the dialog shown last, which is the menu itself
 * when the item opened no new dialog.
 */
package com.talrarex.aero.launcher.presentation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrarex.aero.launcher.presentation.Panel;
import com.talrarex.aero.launcher.presentation.R;
import com.talrarex.aero.launcher.presentation.model.AppDataModel;
import com.talrarex.aero.launcher.presentation.view.activity.AppsActivity;
import com.talrarex.aero.launcher.presentation.view.widget.AppLongClickPopWindow;

import host.PanelHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import xbh.platform.middleware.MiddleWareStandIn;

@RunWith(RobolectricTestRunner.class)
public class AppControlTest {

    /**
     * Plain user app, used for the actions that succeed.
     */
    private static final String USER = "com.example.notes";
    /**
     * Installed as a system app, so uninstall must be refused.
     */
    private static final String SYS = "com.example.system";
    /**
     * Given a manage-space activity in start(), so clear data opens it instead of asking.
     */
    private static final String FILES = "com.example.files";

    private MiddleWareStandIn middleWare;
    private AppsActivity apps;

    private void start() {
        middleWare = Panel.fresh("XBH");
        // HomeActivity is started before installing apps, as the host does, so the middleware is
        // connected when the apps screen loads.
        Panel.home();
        PanelHost.installApp(USER, "Notes", false);
        PanelHost.installApp(SYS, "System", true);
        PanelHost.installApp(FILES, "Files", false).applicationInfo.manageSpaceActivityName = FILES + ".ManageSpace";
        apps = Robolectric.buildActivity(AppsActivity.class).setup().get();
    }

    /**
     * Long-presses pkg's cell in the shown page and returns the menu it shows. Robolectric plays the
     * cell's rotate animation on Choreographer frames, which idle() runs, so its end shows the menu.
     */
    private Dialog menu(String pkg) {
        ViewGroup pager = apps.findViewById(R.id.viewpager);
        // Only the first page is searched; all three apps fit on it.
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            View cell = page.getChildAt(i);
            // Cells without an AppDataModel tag hold no app and are passed over.
            if (cell.getTag() instanceof AppDataModel
                    && pkg.equals(((AppDataModel) cell.getTag()).getResolveInfo().activityInfo.packageName)) {
                // performLongClick is true only if a long-click listener consumed the press.
                assertTrue(cell.performLongClick());
                Panel.idle();
                Dialog menu = ShadowDialog.getLatestDialog();
                assertTrue(menu instanceof AppLongClickPopWindow && menu.isShowing());
                return menu;
            }
        }
        throw new AssertionError("no cell for " + pkg);
    }

    private static ViewGroup items(Dialog menu) {
        // The menu items are the children of the first view under the dialog's content frame;
        // their order gives the indexes that choose() takes.
        return (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Chooses item of pkg's menu; returns the dialog it opened, if any. */
    private Dialog choose(String pkg, int item) {
        Dialog menu = menu(pkg);
        items(menu).getChildAt(item).performClick();
        Panel.idle();
        // Choosing an item must close the menu whether or not it opens another dialog.
        assertFalse(menu.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void longPressShowsFourItemMenu() {
        start();
        Dialog menu = menu(USER);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < items(menu).getChildCount(); i++) {
            texts.add(((TextView) items(menu).getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("Uninstall", "Force stop", "Clear defaults", "Clear data"), texts);
        // The second long-press shows the same menu object again, and only one dialog is ever
        // recorded, so the menu is reused rather than rebuilt.
        assertSame(menu, menu(SYS));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void uninstallDeletesUserAppButNotSystemApp() {
        start();
        choose(USER, 0);
        Intent delete = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        // The delete intent carries the package as a package: URI.
        assertEquals("package:" + USER, delete.getDataString());
        choose(SYS, 0);
        // For the system app, no activity starts and a toast with no_del_sys_app is shown instead.
        assertNull(shadowOf(apps).getNextStartedActivity());
        assertEquals(apps.getString(R.string.no_del_sys_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forceStopKillsPackageOnlyOnOk() {
        start();
        ActivityManager am = (ActivityManager) apps.getSystemService(Context.ACTIVITY_SERVICE);
        Dialog ask = choose(USER, 1);
        ask.findViewById(R.id.cancel).performClick();
        assertFalse(ask.isShowing());
        // The shadow records the package last passed to killBackgroundProcesses. It stays null
        // after cancel and holds USER after OK.
        assertNull(shadowOf(am).getBackgroundPackage());
        ask = choose(USER, 1);
        ask.findViewById(R.id.ok).performClick();
        assertFalse(ask.isShowing());
        assertEquals(USER, shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void clearDefaultsClearsPreferredActivitiesOnlyOnOk() {
        start();
        PackageManager pm = apps.getPackageManager();
        // A preferred activity is added for USER so that clear defaults has something to clear.
        pm.addPreferredActivity(new IntentFilter(Intent.ACTION_VIEW), 0, null, new ComponentName(USER, USER + ".MainActivity"));
        Dialog ask = choose(USER, 2);
        ask.findViewById(R.id.cancel).performClick();
        assertFalse(ask.isShowing());
        // getPreferredActivities returns how many entries match the package: one after cancel,
        // zero after OK.
        assertEquals(1, pm.getPreferredActivities(new ArrayList<>(), new ArrayList<>(), USER));
        ask = choose(USER, 2);
        ask.findViewById(R.id.ok).performClick();
        assertFalse(ask.isShowing());
        assertEquals(0, pm.getPreferredActivities(new ArrayList<>(), new ArrayList<>(), USER));
    }

    @Test
    public void clearDataGoesToMiddlewareOnOkOrOpensManageSpace() {
        start();
        Dialog ask = choose(USER, 3);
        ask.findViewById(R.id.cancel).performClick();
        assertFalse(ask.isShowing());
        // clearedPackages lists each package the middleware was told to clear, in order.
        assertTrue(middleWare.clearedPackages.isEmpty());
        ask = choose(USER, 3);
        ask.findViewById(R.id.ok).performClick();
        assertFalse(ask.isShowing());
        assertEquals(List.of(USER), middleWare.clearedPackages);
        // For FILES, the latest dialog is still the menu, so no confirmation opened; the
        // manage-space activity starts and the middleware clears nothing more.
        assertTrue(choose(FILES, 3) instanceof AppLongClickPopWindow);
        Intent manage = shadowOf(apps).getNextStartedActivity();
        assertEquals(new ComponentName(FILES, FILES + ".ManageSpace"), manage.getComponent());
        assertEquals(List.of(USER), middleWare.clearedPackages);
    }
}
