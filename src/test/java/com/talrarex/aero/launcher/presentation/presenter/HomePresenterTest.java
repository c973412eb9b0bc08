/*
 * Checks two HomePresenter services against apps installed on a fresh panel. saveIcon writes an
 * app's launcher icon to a file as PNG, and the test waits for it because the write finishes after
 * the call returns. getResolveInfo, in both HomePresenter and DataUtils, finds an app's launcher
 * entry by package name or returns null.
 */
package com.talrarex.aero.launcher.presentation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.talrarex.aero.launcher.presentation.Panel;
import com.talrarex.aero.launcher.presentation.utils.DataUtils;

import host.PanelHost;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {

    @Test
    public void saveIconWritesPngOfTheIconSize() throws Exception {
        Panel.fresh("XBH");
        Context context = RuntimeEnvironment.getApplication();
        PanelHost.installApp("com.example.notes", "Notes", false);
        HomePresenter presenter = new HomePresenter(context);
        ResolveInfo info = presenter.getResolveInfo(context, "com.example.notes");
        File file = new File(context.getCacheDir(), "notes.png");
        presenter.saveIcon(context, info, file);
        Bitmap saved = null;
        // Polls up to 100 times at 50 ms, so about 5 s, until the file decodes. The length check
        // skips a file not yet written. A partly written file may decode to null, which keeps the
        // loop going, or may throw, which the catch swallows.
        for (int i = 0; i < 100 && saved == null; i++) {
            Thread.sleep(50);
            try {
                saved = file.length() > 0 ? BitmapFactory.decodeFile(file.getPath()) : null;
            } catch (RuntimeException partlyWritten) {
                // the writer thread is not done yet
            }
        }
        assertNotNull(saved);
        // Each byte maps to one char in ISO-8859-1, so the first four chars are the first four
        // file bytes, compared with the start of the PNG signature.
        assertEquals("\u0089PNG", new String(Files.readAllBytes(file.toPath()), 0, 4, StandardCharsets.ISO_8859_1));
        Drawable icon = info.activityInfo.loadIcon(context.getPackageManager());
        // The bitmap must match the icon's intrinsic size in both dimensions, so the icon is
        // written unscaled.
        assertEquals(icon.getIntrinsicWidth(), saved.getWidth());
        assertEquals(icon.getIntrinsicHeight(), saved.getHeight());
    }

    @Test
    public void resolveInfoFindsTheInstalledLauncherEntryOrNull() {
        Panel.fresh("XBH");
        Context context = RuntimeEnvironment.getApplication();
        PanelHost.installApp("com.example.notes", "Notes", false);
        PanelHost.installApp("com.example.paint", "Paint", false);
        HomePresenter presenter = new HomePresenter(context);
        // Two apps are installed so that a lookup returning the first entry instead of the
        // matching one would fail.
        assertEquals("com.example.paint.MainActivity", presenter.getResolveInfo(context, "com.example.paint").activityInfo.name);
        assertEquals("com.example.paint.MainActivity", DataUtils.getResolveInfo(context, "com.example.paint").activityInfo.name);
        // An unknown package gives null from both lookups rather than an exception.
        assertNull(presenter.getResolveInfo(context, "com.example.absent"));
        assertNull(DataUtils.getResolveInfo(context, "com.example.absent"));
    }
}
