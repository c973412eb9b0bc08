/*
 * The host's part of a panel run under Robolectric: it hands the launcher the middleware and
 * settings stand-ins, installs launcher apps and sets the network. Used by the start and the
 * tests; not part of the app.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talrarex.aero.launcher.presentation.utils.ContentProviderImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import xbh.platform.middleware.MiddleWareStandIn;
import xbh.platform.middleware.contentprovider.XBHContentProvider;

public final class PanelHost {

    private PanelHost() {
    }

    /**
     * Serves the middleware stand-in to the launcher's bind intent and the settings stand-in at
     * its authority.
     */
    public static MiddleWareStandIn install(String userCode) {
        Application app = RuntimeEnvironment.getApplication();
        MiddleWareStandIn middleWare = new MiddleWareStandIn(userCode);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("xbh.platform.middleware", "xbh.platform.middleware.MiddleWareService"), middleWare);
        Robolectric.setupContentProvider(XBHContentProvider.class, ContentProviderImpl.AUTOHORITY);
        return middleWare;
    }

    /**
     * Installs a launcher app whose main activity is pkg.MainActivity, labelled label.
     */
    public static ActivityInfo installApp(String pkg, String label, boolean system) {
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = pkg;
        applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.packageName = pkg;
        activityInfo.name = pkg + ".MainActivity";
        activityInfo.nonLocalizedLabel = label;
        activityInfo.applicationInfo = applicationInfo;
        activityInfo.exported = true;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = applicationInfo;

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activityInfo);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, activityInfo.name), filter);
        return activityInfo;
    }

    /**
     * Makes type (ConnectivityManager.TYPE_*) the connected network, or leaves none when type is -1.
     */
    public static void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }
}
