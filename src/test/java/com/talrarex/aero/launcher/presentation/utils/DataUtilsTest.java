/*
 * Tests how DataUtils.getAppDataModel lays installed apps out on pages from their saved places.
 * Each place is kept in SPrefUtil under the package name followed by the activity class name, as
 * "page=;=slot". place() installs apps and saves their places. slots() reads the pages back and
 * checks that every placement was saved again and that no app appears twice. AppBaseModel's
 * sortList and refreshEmptyList are tested on pages built directly.
 */
package com.talrarex.aero.launcher.presentation.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talrarex.aero.launcher.presentation.Panel;
import com.talrarex.aero.launcher.presentation.model.AppBaseModel;
import com.talrarex.aero.launcher.presentation.model.AppDataModel;

import host.PanelHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gapsAreFilledFromTheNextPageAndAnEmptyLastPageIsDropped() {
        Panel.fresh("XBH");
        // The value means page 0, slot 0.
        place("com.t.a", "0=;=0");
        place("com.t.b", "0=;=5");
        place("com.t.c", "3=;=0");
        place("com.t.d", null);
        // Starting places: a at 0/0, b at 0/5, c at 3/0, and d with none. Page 0 closes up to
        // slots 0 to 2, then pulls c from page 3 into slot 3.
        Map<String, String> slots = slots(DataUtils.getAppDataModel(app, Collections.singletonList(app.getPackageName())));
        // d takes page 0's first free slot, then page 0 closes up and pulls c from the next page.
        Map<String, String> expected = new HashMap<>();
        expected.put("com.t.a", "0=;=0");
        expected.put("com.t.d", "0=;=1");
        expected.put("com.t.b", "0=;=2");
        expected.put("com.t.c", "0=;=3");
        assertEquals(expected, slots);
    }

    /** Page 0 empties page 1 and stays short; page 1 then pulls from page 2. */
    @Test
    public void pagesLeftShortAfterPullingKeepEachAppOnce() {
        Panel.fresh("XBH");
        place("com.t.a", "0=;=0");
        place("com.t.b", "1=;=0");
        place("com.t.c", "2=;=0");
        Map<String, String> slots = slots(DataUtils.getAppDataModel(app, Collections.singletonList(app.getPackageName())));
        // Three apps on three different saved places: none lost, none duplicated.
        assertEquals(3, slots.size());
        assertEquals(3, new HashSet<>(slots.values()).size());
    }

    @Test
    public void sortListOrdersByIndex() {
        Panel.fresh("XBH");
        // A page of 4 slots with indexes given as 3, 1, 2, 0; sortList must return them as 0, 1,
        // 2, 3.
        AppBaseModel page = page(4, 3, 1, 2, 0);
        List<Integer> order = new ArrayList<>();
        for (AppDataModel model : page.sortList()) {
            order.add(model.getIndex());
        }
        assertEquals(Arrays.asList(0, 1, 2, 3), order);
    }

    @Test
    public void refreshEmptyListDropsUsedSlotsAndGivesBackFreedOnes() {
        Panel.fresh("XBH");
        // A page of 3 slots with 0 and 2 used, so the only free slot is "1". Free slots are kept
        // as strings.
        AppBaseModel page = page(3, 0, 2);
        page.refreshEmptyList();
        assertEquals(Arrays.asList("1"), page.getEmptyList());
        page.getAppDataModelList().remove(0);
        page.refreshEmptyList();
        // Removing the model at slot 0 frees that slot as well. The list is compared as a set
        // because its order isn't fixed.
        assertEquals(new HashSet<>(Arrays.asList("0", "1")), new HashSet<>(page.getEmptyList()));
    }

    /** Installs pkg with its place saved as value (none when null). */
    private void place(String pkg, String value) {
        PanelHost.installApp(pkg, pkg, false);
        if (value != null) {
            // Key is package name plus activity class name, the same scheme getAppDataModel reads
            // and writes.
            SPrefUtil.putString(app, pkg + pkg + ".MainActivity", value);
        }
    }

    /**
     * "page=;=slot" of every app on the pages, checked against its saved place and against the
     * other apps (one app per slot, each app once).
     */
    private Map<String, String> slots(TreeMap<Integer, AppBaseModel> pages) {
        Map<String, String> slots = new HashMap<>();
        for (Map.Entry<Integer, AppBaseModel> page : pages.entrySet()) {
            for (AppDataModel model : page.getValue().getAppDataModelList()) {
                String pkg = model.getResolveInfo().activityInfo.packageName;
                String slot = page.getKey() + "=;=" + model.getIndex();
                // The package is the failure message, and the shown slot must equal the place
                // saved for it afterwards.
                assertEquals(pkg, slot, SPrefUtil.getString(app, pkg + pkg + ".MainActivity"));
                // put returns null only the first time a package is seen, so a second placement of
                // one app fails here.
                assertEquals(pkg, null, slots.put(pkg, slot));
            }
        }
        return slots;
    }

    /** A page of screen 0 holding apps at the given slots. */
    private static AppBaseModel page(int max, int... indexes) {
        AppBaseModel page = new AppBaseModel(max);
        for (int index : indexes) {
            AppDataModel model = new AppDataModel();
            // Screen 0 for every model, since these tests use only one page.
            model.setScreen(0);
            model.setIndex(index);
            page.getAppDataModelList().add(model);
        }
        return page;
    }
}
