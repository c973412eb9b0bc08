/*
 * The start of the launcher. Robolectric is the host: this class does the host's part (the panel's
 * stand-ins, a few installed apps, ethernet), starts HomeActivity as the HOME activity, runs the
 * service that the app starts, lets the cover fade and prints what the home screen shows.
 *   mvn -q -Pstart test -Dusercode=XBH     (KONKA, DAFENQI, HAIKANG, XINGSHIKE)
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrarex.aero.launcher.presentation.R;
import com.talrarex.aero.launcher.presentation.service.CheckEtherNetworkService;
import com.talrarex.aero.launcher.presentation.user.UserCodeManager;
import com.talrarex.aero.launcher.presentation.view.activity.HomeActivity;
import com.talrarex.aero.launcher.presentation.view.widget.HomeHorizontalLayout;

import host.PanelHost;
import host.WallpaperManagerStandIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import xbh.platform.middleware.MiddleWareStandIn;

@RunWith(RobolectricTestRunner.class)
public class LauncherStart {

    @Test
    public void start() {
        // The user code comes from the usercode system property; it is XBH when the property is
        // absent.
        String userCode = System.getProperty("usercode", "XBH");
        MiddleWareStandIn middleWare = PanelHost.install(userCode);
        // Ethernet enabled, plug state 1 and an active ethernet network, so the run shows the
        // connected-wire case.
        middleWare.ethernetEnabled = true;
        middleWare.ethernetPlugState = 1;
        PanelHost.setNetwork(ConnectivityManager.TYPE_ETHERNET);
        // Each pair is a package and a label; installApp registers each one as a launcher activity
        // named package.MainActivity.
        String[][] apps = {{"com.talrarex.filemanager", "File Manager"}, {"com.talrarex.whiteboard", "Whiteboard"},
                {"com.talrarex.systemsetting", "Settings"}, {"com.langguo.ui", "EShare"}, {"com.example.imirror", "iMirror"},
                {"com.rhubcom.ctmeeting", "CT Meeting"}, {"com.android.browser", "Browser"}};
        for (String[] app : apps) {
            PanelHost.installApp(app[0], app[1], false);
        }

        // setup() takes the activity through create, start, postCreate, resume and visible.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Robolectric only records the app's startService: the host creates and starts the service.
        Application app = RuntimeEnvironment.getApplication();
        // The intent taken from getNextStartedService builds the service; startCommand(0, 1)
        // passes flags 0 and start id 1.
        Robolectric.buildService(CheckEtherNetworkService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Broadcasts already sent are counted, so only those sent during the 2500 ms idle are
        // listed.
        int sentBefore = shadowOf(app).getBroadcastIntents().size();
        // Idling the main looper 2500 ms lets delayed work run; the tests find the cover gone
        // after the same span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        List<String> sent = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents().subList(sentBefore, shadowOf(app).getBroadcastIntents().size())) {
            sent.add(intent.getAction());
        }

        System.out.println();
        // Looks up the layout chosen for this user code, so its resource entry name can be
        // printed.
        int layoutId = UserCodeManager.getInstance(home, userCode).getHomeLayoutUI().layoutId;
        System.out.println("Home screen, user code " + userCode + ", layout " + home.getResources().getResourceEntryName(layoutId));
        System.out.println("  clock    " + text(home, R.id.time_tv_h) + text(home, R.id.colon_tv) + text(home, R.id.time_tv_m));
        System.out.println("  date     " + text(home, R.id.date_tv));
        System.out.println("  weekday  " + text(home, R.id.week_tv));
        ViewGroup rows = home.findViewById(R.id.apps_linearlayout);
        int rowNumber = 0;
        // Only HomeHorizontalLayout children count as rows; rowNumber counts those alone, so other
        // children leave no gaps in the numbering.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof HomeHorizontalLayout) {
                System.out.println("  row " + (++rowNumber) + "    " + String.join(" | ", titles((ViewGroup) rows.getChildAt(i))));
            }
        }
        System.out.println("  network  " + icon(home, R.id.wifi_iv));
        System.out.println("  ethernet service broadcast " + (sent.isEmpty() ? "none" : String.join(", ", sent)));
        View usb = home.findViewById(R.id.usb_iv);
        // A hidden USB icon prints as hidden; otherwise the resource name of its drawable is
        // printed.
        System.out.println("  usb      " + (usb.getVisibility() == View.VISIBLE ? icon(home, R.id.usb_iv) : "hidden"));
        System.out.println("  logo     " + (hasLogo(home) ? "shown" : "none (no /system/media/homelogo/deafault_logo.png)"));
        // getWallpaper gives the last bitmap set in this run, or null, which prints as not set.
        Bitmap wallpaper = WallpaperManagerStandIn.getWallpaper();
        System.out.println("  cover    " + (hasCover(home) ? "showing" : "gone")
                + ", wallpaper " + (wallpaper == null ? "not set" : wallpaper.getWidth() + "x" + wallpaper.getHeight()));
        System.out.println();
    }

    /** The logo is the one image placed straight on the root layout. */
    private static boolean hasLogo(Activity activity) {
        // Only direct children of root_layout are checked; an image nested deeper does not count.
        ViewGroup root = activity.findViewById(R.id.root_layout);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ImageView) {
                return true;
            }
        }
        return false;
    }

    /** The cover is a bare FrameLayout window over the activity's own. */
    private static boolean hasCover(Activity activity) {
        // Reads the windows added through the activity's window manager shadow; only an exact
        // FrameLayout matches.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (view.getClass() == FrameLayout.class) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> titles(ViewGroup row) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            // findViewById on each child finds its app_tv label; children without one are skipped.
            TextView title = row.getChildAt(i).findViewById(R.id.app_tv);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static String icon(Activity activity, int id) {
        Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        // A null drawable gives 0, and 0 prints as none instead of a resource name.
        int resId = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
        return resId == 0 ? "none" : activity.getResources().getResourceEntryName(resId);
    }
}
