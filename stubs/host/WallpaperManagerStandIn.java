/*
 * Stand-in for the host's wallpaper service: a Robolectric shadow of WallpaperManager, whose own
 * shadow fails at sdk 35. setResource and setBitmap store the image, getDrawable returns it (null
 * before). The wallpaper is one for the whole device, so it is kept across instances until the
 * test ends. Not part of the app.
 */
package host;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.IOException;
import java.io.InputStream;

@Implements(WallpaperManager.class)
public class WallpaperManagerStandIn {

    private static Bitmap wallpaper;

    @Implementation
    protected int setResource(int resid) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(resid)) {
            wallpaper = BitmapFactory.decodeStream(in);
        }
        return 1;
    }

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        wallpaper = bitmap;
    }

    @Implementation
    protected Drawable getDrawable() {
        return wallpaper == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), wallpaper);
    }

    /** The wallpaper that was set last, or null. */
    public static Bitmap getWallpaper() {
        return wallpaper;
    }

    @Resetter
    public static void reset() {
        wallpaper = null;
    }
}
