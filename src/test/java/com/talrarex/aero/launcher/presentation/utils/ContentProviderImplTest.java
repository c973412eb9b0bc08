/*
 * Round-trips each ContentProviderImpl setting through the settings provider and checks what each
 * getter returns when nothing was written. Integer getters then return -1, and text getters return
 * an empty string.
 */
package com.talrarex.aero.launcher.presentation.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.talrarex.aero.launcher.presentation.Panel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentProviderImplTest {

    @Test
    public void eachSettingRoundTripsThroughTheSettingsProvider() {
        Panel.fresh("XBH");
        Context context = RuntimeEnvironment.getApplication();
        // All five values are written before any is read, so a getter sharing another setting's
        // key would read the wrong number.
        ContentProviderImpl.setCurSourceToContentProvider(context, 3);
        ContentProviderImpl.setCurSourceToBootSource(context, 5);
        ContentProviderImpl.setWallpaperIndex(context, 2);
        ContentProviderImpl.setAutoLightEnable(context, true);
        ContentProviderImpl.setUsercode(context, "KONKA");
        assertEquals(3, ContentProviderImpl.getCurSourceFromContentProvider(context));
        assertEquals(5, ContentProviderImpl.getCurBootSourceFromContentProvider(context));
        assertEquals(2, ContentProviderImpl.getWallpaperIndex(context));
        // The auto-light flag is written as a boolean but read back as the text "true".
        assertEquals("true", ContentProviderImpl.getAutoLightEnableFromContentProvider(context));
        assertEquals("KONKA", ContentProviderImpl.getUsercodeFromContentProvider(context));
    }

    @Test
    public void withNoRowIntsAreMinusOneAndTextsEmpty() {
        Panel.fresh("XBH");
        Context context = RuntimeEnvironment.getApplication();
        // Nothing was written in this test, so each read takes its getter's fallback value.
        assertEquals(-1, ContentProviderImpl.getCurSourceFromContentProvider(context));
        assertEquals(-1, ContentProviderImpl.getCurBootSourceFromContentProvider(context));
        assertEquals(-1, ContentProviderImpl.getWallpaperIndex(context));
        assertEquals("", ContentProviderImpl.getAutoLightEnableFromContentProvider(context));
        assertEquals("", ContentProviderImpl.getUsercodeFromContentProvider(context));
        // getWallpaperPath has no setter here, and it falls back to an empty string as well.
        assertEquals("", ContentProviderImpl.getWallpaperPath(context));
    }
}
