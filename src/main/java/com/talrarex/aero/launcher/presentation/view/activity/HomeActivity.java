/*
 * Runs the launcher home screen: a clock and date, network and USB status icons, and rows of app
 * icons whose layout comes from the current user code. onCreate shows the default layout, picks a
 * wallpaper on first run, covers the screen with a wallpaper-only overlay window, registers
 * receivers and the EventBus, then binds the middleware service. When that static connection
 * succeeds it posts CONNECT_SERVICE_SUCCEED, and the event handler calls initView, which may swap
 * the layout and rebuilds the logo and app rows. onResume schedules the cover's fade-out and
 * refreshes the network icon, while events delivered on the main thread keep the icons and clock
 * current. mService, USERCODE and mHasDisk are static, so they outlive any one activity instance.
 */
package com.talrarex.aero.launcher.presentation.view.activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrarex.aero.launcher.presentation.AndroidApplication;
import com.talrarex.aero.launcher.presentation.R;
import com.talrarex.aero.launcher.presentation.eventbus.HomeEvent;
import com.talrarex.aero.launcher.presentation.model.HomeIconInfo;
import com.talrarex.aero.launcher.presentation.model.HomeIconInfoBase;
import com.talrarex.aero.launcher.presentation.presenter.HomePresenter;
import com.talrarex.aero.launcher.presentation.receiver.NetworkReceiver;
import com.talrarex.aero.launcher.presentation.receiver.USBReceiver;
import com.talrarex.aero.launcher.presentation.receiver.WifiReceiver;
import com.talrarex.aero.launcher.presentation.style.HomeUIBean;
import com.talrarex.aero.launcher.presentation.style.HomeUI_Style0;
import com.talrarex.aero.launcher.presentation.style.HomeUI_Style1;
import com.talrarex.aero.launcher.presentation.style.HomeUI_Style2;
import com.talrarex.aero.launcher.presentation.style.HomeUI_Style4;
import com.talrarex.aero.launcher.presentation.user.Common;
import com.talrarex.aero.launcher.presentation.user.HomeParam;
import com.talrarex.aero.launcher.presentation.user.UserCodeManager;
import com.talrarex.aero.launcher.presentation.user.UserLogo;
import com.talrarex.aero.launcher.presentation.utils.ContentProviderImpl;
import com.talrarex.aero.launcher.presentation.utils.LogUtils;
import com.talrarex.aero.launcher.presentation.utils.NetworkTool;
import com.talrarex.aero.launcher.presentation.utils.StartAppsUtils;
import com.talrarex.aero.launcher.presentation.utils.Utils;
import com.talrarex.aero.launcher.presentation.utils.WindowUtils;
import com.talrarex.aero.launcher.presentation.view.HomeView;
import com.talrarex.aero.launcher.presentation.view.widget.HomeHorizontalLayout;
import com.talrarex.aero.launcher.presentation.view.widget.SignalPopView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xbh.platform.middleware.IMiddleWareAidlInterface;

public class HomeActivity extends BaseActivity implements HomeView {
    private static final String TAG = "HomeActivity";
    private static final String WIFI_TYPE = "wifi";
    private static final String ETHERNET_TYPE = "ethernet";
    private static final int START_PAGE_CDE = 11;// 开机引导页
    private static final int DEFAULT_WALLPAPER_INDEX = 0;// 首次开机默认壁纸序号
    /**
     * Set by the static connection and read throughout; null before the first connect and after
     * the service process dies, and shared by every instance of this activity.
     */
    public static IMiddleWareAidlInterface mService;
    /**
     * Last user code read from the service; a failed read in initView leaves the previous value in
     * place.
     */
    public static String USERCODE;
    @Bind(R.id.wifi_iv)
    ImageView wifi_iv;
    @Bind(R.id.usb_iv)
    ImageView usb_iv;

    @Bind(R.id.time_tv_h)
    TextView time_tv_h;
    @Bind(R.id.colon_tv)
    TextView colon_tv;
    @Bind(R.id.time_tv_m)
    TextView time_tv_m;
    @Bind(R.id.week_tv)
    TextView week_tv;
    @Bind(R.id.date_tv)
    TextView date_tv;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.linear_time)
    LinearLayout linear_time;
    @Bind(R.id.linear_date)
    LinearLayout linear_date;
    @Bind(R.id.top_layout)
    LinearLayout top_layout;
    @Bind(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @Bind(R.id.apps_linearlayout)
    LinearLayout apps_linearlayout;
    @Bind(R.id.root_layout)
    FrameLayout root_layout;

    private SignalPopView popView;
    private ImageView logoView;
    private HomePresenter homePresenter;
    private Context mContext;
    /**
     * Records whether the icon last set on wifi_iv was of the wifi or the ethernet kind; starts as
     * ethernet.
     */
    private String netIconImageType = ETHERNET_TYPE;

    /**
     * Fades out and removes the start page cover.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_PAGE_CDE:
                    // The cover may already be gone, for example when a message arrives after an
                    // earlier fade's end action has removed it and nulled the field.
                    if (null == mWindowManager || null == frameLayout) {
                        return;
                    }

                    // Cancelling first means a repeated message restarts the fade from the current
                    // alpha instead of running two animators on the same view.
                    frameLayout.animate().cancel();
                    frameLayout.animate().alpha(0f).setDuration(500)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing the flag stops hideStartPage from scheduling more
                                    // fades; the view is removed from the window manager it was
                                    // added to and dropped, so later messages stop at the null
                                    // guard.
                                    isFristStartLauncher = false;
                                    frameLayout.setVisibility(View.INVISIBLE);
                                    mWindowManager.removeView(frameLayout);
                                    frameLayout = null;
                                }
                            }).start();
                    break;
                default:
                    break;
            }
        }
    };

    private WifiReceiver mWifiReceiver = null;
    private NetworkReceiver mNetworkReceiver = null;
    private USBReceiver mUSBRecv = null;
    private WindowManager mWindowManager;
    private FrameLayout frameLayout;
    private boolean isFristStartLauncher = false;
    /**
     * Whether extended storage is present, as last reported by the service; read on USB window
     * close to decide whether the USB icon stays.
     */
    private static boolean mHasDisk = false;

    /**
     * Connection to the middleware service.
     */
    private static ServiceConnection connection = new ServiceConnection() {
        /**
         * Called when the connection with the middleware service has been
         * established; keeps the client-side interface obtained from the
         * raw IBinder object.
         */
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The EventBus post is the only path from this static connection to a live activity;
            // each instance registered at that moment receives it and rebuilds its view.
            mService = IMiddleWareAidlInterface.Stub.asInterface(service);
            EventBus.getDefault().post(new HomeEvent(HomeEvent.CONNECT_SERVICE_SUCCEED));//重新加载UI

            try {
                // A RemoteException here skips the time tick and the storage check, leaving
                // mHasDisk at its previous value.
                mService.setInitSource();
                // Only refreshes the time. The cover is removed by the delayed handler message.
                HomeEvent homeEvent = new HomeEvent(HomeEvent.EVENT_TIME_TICK);
                EventBus.getDefault().post(homeEvent);
                mHasDisk = mService.hasExtendStorage();
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            if (mHasDisk) {
                // Created on the thread running onServiceConnected, which is the main thread. When
                // storage is already present at connect time, "com.talrarex.usbmount" with data
                // "file:1000" is sent after 3000 ms. It goes through the application context
                // because the connection holds no activity.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("com.talrarex.usbmount");
                        intent.setData(Uri.parse("file:" + 1000));
                        AndroidApplication.applicationContext.sendBroadcast(intent);
                    }
                }, 3000);
            }

            // Runs after the remote calls above whether or not they failed.
            setCurSourceToBootSource();
        }

        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            mService = null;
        }
    };

    /**
     * Bind the service
     */
    private void bindService() {
        // Setting the package makes the intent explicit, which service binding requires since
        // Android 5.0; BIND_AUTO_CREATE starts the service if it is not running.
        Intent intent = new Intent();
        intent.setAction("xbh.platform.middleware.MiddleWareService");
        intent.setPackage("xbh.platform.middleware");
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Each receiver is created and registered at most once per instance, but the EventBus
     * registration has no guard and EventBus rejects a second registration of the same subscriber,
     * so this runs once, from onCreate.
     */
    private void BroadcastEventBusRegister() {
        EventBus.getDefault().register(this);

        if (null == mUSBRecv) {
            mUSBRecv = new USBReceiver(this);
            mUSBRecv.registerUSBBroadcast();
        }

        if (null == mWifiReceiver) {
            mWifiReceiver = new WifiReceiver();
            WifiReceiver.registerWifiReceiver(this, mWifiReceiver);
        }

        if (null == mNetworkReceiver) {
            mNetworkReceiver = new NetworkReceiver();
            NetworkReceiver.registerNetworkReceiver(this, mNetworkReceiver);
        }
    }

    /**
     * Called from onDestroy; the EventBus is unregistered last, after the three receivers.
     */
    private void BroadcastEventBusUnregister() {
        if (mUSBRecv != null) {
            mUSBRecv.unRegisterUSBBroadcast();
        }

        if (null != mWifiReceiver) {
            WifiReceiver.unregisterWifiReceiver(this, mWifiReceiver);
        }

        if (null != mNetworkReceiver) {
            NetworkReceiver.unregisterNetworkReceiver(this, mNetworkReceiver);
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is inflated first so the bound fields exist before the service reports the real
        // style; initView switches layout later when the style differs.
        setContentView(R.layout.activity_home_style0);

        mContext = this;
        ButterKnife.bind(this);
        homePresenter = new HomePresenter(this);
        homePresenter.setView(this);
        // Fills the clock right away; the presenter answers through setDateAndTime.
        homePresenter.getTime();

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(mContext);
        try {
            // An index of -1 means no wallpaper has been chosen yet: index 0 is stored and the
            // wallpaper is taken from the default file when it exists, otherwise from the bundled
            // raw resource.
            if (ContentProviderImpl.getWallpaperIndex(mContext) == -1) {
                ContentProviderImpl.setWallpaperIndex(mContext, DEFAULT_WALLPAPER_INDEX);
                File file = new File(Common.DEFAULT_WALLPAPER_PATH);
                if (file.exists()) {
                    wallpaperManager.setBitmap(BitmapFactory.decodeFile(Common.DEFAULT_WALLPAPER_PATH));
                } else {
                    wallpaperManager.setResource(R.raw.deafault_wallper1);
                }
            } else {
                // On later starts the same reset applies only when the system wallpaper cannot be
                // read as a drawable.
                Drawable wallpaperDrawable = wallpaperManager.getDrawable();
                if (null == wallpaperDrawable) {
                    ContentProviderImpl.setWallpaperIndex(mContext, DEFAULT_WALLPAPER_INDEX);
                    File file = new File(Common.DEFAULT_WALLPAPER_PATH);
                    if (file.exists()) {
                        wallpaperManager.setBitmap(BitmapFactory.decodeFile(Common.DEFAULT_WALLPAPER_PATH));
                    } else {
                        wallpaperManager.setResource(R.raw.deafault_wallper1);
                    }
                }
            }
        } catch (IOException e) {
            // A failed setBitmap or setResource is only logged; startup continues with whatever
            // wallpaper is set.
            e.printStackTrace();
        }

        // The cover is added after the wallpaper is settled so it shows the wallpaper just chosen.
        addStartPage(wallpaperManager);
        // Registration comes before bindService so the connect event posted by the connection
        // finds this activity subscribed; the initView call below only does work when mService is
        // already set from an earlier connection.
        BroadcastEventBusRegister();
        bindService();
        initView();
    }

    /**
     * Does nothing while mService or the user code it gives is null. Called from onCreate and
     * again on CONNECT_SERVICE_SUCCEED. The app rows are cleared first, so repeated calls rebuild
     * them rather than append to them.
     */
    private void initView() {
        if (mService != null) {
            try {
                // A RemoteException leaves USERCODE at its previous static value, and the rest of
                // the method then uses that value.
                USERCODE = mService.getCurrentUserCode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if (USERCODE == null) {
                return;
            }

            UserCodeManager userCodeManager = UserCodeManager.getInstance(this, USERCODE);

            // 设置首页布局文件、UI样式数据
            HomeUIBean layoutUI = userCodeManager.getHomeLayoutUI();

            // 不是默认样式style==0，则重新设置UI样式
            if (layoutUI.layoutId != R.layout.activity_home_style0) {
                // Rebinding after setContentView points every bound field at the views of the new
                // layout; the old views go away with the old content.
                setContentView(layoutUI.layoutId);
                ButterKnife.bind(this);
            }

            // 设置各布局大小
            switch (layoutUI.layoutId) {
                case R.layout.activity_home_style0:
                    HomeUI_Style0 ui_style0 = ((HomeUI_Style0) layoutUI);
                    // Top and bottom get height 0 with a weight, so they share the parent's
                    // leftover height in the ratio of the weights; with only these two weighted,
                    // sizes 2 and 3 give them 2/5 and 3/5 of it.
                    top_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, ui_style0.getMarginTopSize()));
                    bottom_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, ui_style0.getMarginBottomSize()));

                    int time_size = ui_style0.getTimeTextSize();
                    // Sizes are applied as raw pixels, with no density or font scaling.
                    time_tv_h.setTextSize(TypedValue.COMPLEX_UNIT_PX, time_size);
                    colon_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, time_size);
                    time_tv_m.setTextSize(TypedValue.COMPLEX_UNIT_PX, time_size);

                    // Styles 0 and 4 set the divider's height; styles 1 and 2 set its width
                    // instead.
                    ViewGroup.LayoutParams line_params0 = line.getLayoutParams();
                    line_params0.height = ui_style0.getLineHeight();
                    line.setLayoutParams(line_params0);

                    date_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ui_style0.getDayTextSize());
                    week_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ui_style0.getWeekTextSize());
                    date_tv.setPadding(0, ui_style0.getDayTextMarginTopSize(), 0, 0);

                    apps_linearlayout.setPadding(0, ui_style0.getAppsMarginTopSize(), 0, 0);
                    break;
                case R.layout.activity_home_style1:
                    HomeUI_Style1 ui_style1 = ((HomeUI_Style1) layoutUI);
                    top_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, ui_style1.getMarginTopSize()));
                    bottom_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, ui_style1.getMarginBottomSize()));
                    int time_size1 = ui_style1.getTimeTextSize();
                    time_tv_h.setTextSize(TypedValue.COMPLEX_UNIT_PX, time_size1);
                    colon_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, time_size1);
                    time_tv_m.setTextSize(TypedValue.COMPLEX_UNIT_PX, time_size1);
                    int date_size1 = ui_style1.getDayAndWeekTextSize();
                    date_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, date_size1);
                    week_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, date_size1);
                    // Styles 1 and 2 use one size for day and week and pad the whole date row
                    // rather than the date text alone.
                    linear_date.setPadding(0, ui_style1.getDayAndWeekTextTop(), 0, 0);
                    ViewGroup.LayoutParams line_params1 = line.getLayoutParams();
                    line_params1.width = ui_style1.getDayMarginWeekTextSize();
                    line.setLayoutParams(line_params1);

                    apps_linearlayout.setPadding(0, ui_style1.getAppsMarginTopSize(), 0, 0);
                    break;
                case R.layout.activity_home_style2:
                    HomeUI_Style2 ui_style2 = ((HomeUI_Style2) layoutUI);
                    top_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, ui_style2.getMarginTopSize()));
                    bottom_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, ui_style2.getMarginBottomSize()));
                    int time_size2 = ui_style2.getTimeTextSize();
                    time_tv_h.setTextSize(TypedValue.COMPLEX_UNIT_PX, time_size2);
                    colon_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, time_size2);
                    time_tv_m.setTextSize(TypedValue.COMPLEX_UNIT_PX, time_size2);
                    int date_size2 = ui_style2.getDayAndWeekTextSize();
                    date_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, date_size2);
                    week_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, date_size2);
                    linear_date.setPadding(0, ui_style2.getDayAndWeekTextTop(), 0, 0);
                    ViewGroup.LayoutParams line_params2 = line.getLayoutParams();
                    line_params2.width = ui_style2.getDayMarginWeekTextSize();
                    line.setLayoutParams(line_params2);

                    apps_linearlayout.setPadding(0, ui_style2.getAppsMarginTopSize(), 0, 0);
                    break;
                case R.layout.home_style4_activity:
                    HomeUI_Style4 ui_style4 = ((HomeUI_Style4) layoutUI);
                    top_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, ui_style4.getMarginTopSize()));
                    bottom_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, ui_style4.getMarginBottomSize()));

                    int time_size4 = ui_style4.getTimeTextSize();
                    time_tv_h.setTextSize(TypedValue.COMPLEX_UNIT_PX, time_size4);
                    colon_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, time_size4);
                    time_tv_m.setTextSize(TypedValue.COMPLEX_UNIT_PX, time_size4);

                    ViewGroup.LayoutParams line_params4 = line.getLayoutParams();
                    line_params4.height = ui_style4.getLineHeight();
                    line.setLayoutParams(line_params4);

                    date_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ui_style4.getDayTextSize());
                    week_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ui_style4.getWeekTextSize());
                    date_tv.setPadding(0, ui_style4.getDayTextMarginTopSize(), 0, 0);

                    apps_linearlayout.setPadding(0, ui_style4.getAppsMarginTopSize(), 0, 0);
                    break;
                default:
                    HomeUI_Style0 ui_size = ((HomeUI_Style0) layoutUI);
                    top_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, ui_size.getMarginTopSize()));
                    bottom_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, ui_size.getMarginBottomSize()));
                    int csize = ui_size.getTimeTextSize();
                    time_tv_h.setTextSize(TypedValue.COMPLEX_UNIT_PX, csize);
                    colon_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, csize);
                    time_tv_m.setTextSize(TypedValue.COMPLEX_UNIT_PX, csize);
                    ViewGroup.LayoutParams line_size = line.getLayoutParams();
                    line_size.height = ui_size.getLineHeight();
                    line.setLayoutParams(line_size);

                    date_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ui_size.getDayTextSize());
                    week_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ui_size.getWeekTextSize());
                    date_tv.setPadding(0, ui_size.getDayTextMarginTopSize(), 0, 0);

                    apps_linearlayout.setPadding(0, ui_size.getAppsMarginTopSize(), 0, 0);
                    break;
            }

            // 添加客制化Logo
            UserLogo userLogo = userCodeManager.getUserLogo();
            if (userLogo != null) {
                // The logo of an earlier run on the same root is replaced, not stacked.
                root_layout.removeView(logoView);
                logoView = new ImageView(this);
                // coordinates_xy[0] is the horizontal and [1] the vertical offset in pixels,
                // measured from the corner chosen by direction: 0 top-left, 1 top-right, 2
                // bottom-left, 3 bottom-right. For direction 3 with {40, 20} the logo sits 40 px
                // from the right and 20 px from the bottom; any other direction adds no margins
                // and leaves it at the top-left.
                int[] coordinates_xy = userLogo.getCoordinates_xy();
                FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(userLogo.getWidth(), userLogo.getHeight());
                switch (userLogo.getDirection()) {
                    case 0:
                        logoLayoutParams.setMargins(coordinates_xy[0], coordinates_xy[1], 0, 0);
                        break;
                    case 1:
                        logoLayoutParams.setMargins(0, coordinates_xy[1], coordinates_xy[0], 0);
                        logoLayoutParams.gravity = Gravity.RIGHT;
                        break;
                    case 2:
                        logoLayoutParams.setMargins(coordinates_xy[0], 0, 0, coordinates_xy[1]);
                        logoLayoutParams.gravity = Gravity.BOTTOM;
                        break;
                    case 3:
                        logoLayoutParams.setMargins(0, 0, coordinates_xy[0], coordinates_xy[1]);
                        logoLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                        break;
                    default:
                        break;
                }
                logoView.setLayoutParams(logoLayoutParams);
                String path = userLogo.getPath();
                // A non-empty path wins over the resource id; with neither, an empty ImageView of
                // the given size is still added.
                if (path != null && !path.isEmpty()) {
                    logoView.setImageURI(Uri.parse(path));
                } else if (userLogo.getLogoId() != 0) {
                    logoView.setImageResource(userLogo.getLogoId());
                }
                root_layout.addView(logoView);
            }

            // Only KONKA changes anything: it sets "-" as the date mark and asks for the time
            // again so the new mark shows at once. USERCODE is non-null here, so switching on it
            // cannot throw.
            switch (USERCODE) {
                case "KONKA":
                    homePresenter.setDateMark("-");
                    homePresenter.getTime();
                    break;
                case "XBH":
                    break;
                case "DAFENQI":
                    break;
                case "XINGSHIKE":
                    break;
                case "HAIKANG":
                    break;
                default:
                    break;
            }

            // 设置应用图标，以及图标间的分割线
            List<HomeIconInfo> homeIconInfoList = userCodeManager.parseUserHomeData();
            List<HomeParam> homeParams = userCodeManager.parseUserHomeParam();
            apps_linearlayout.removeAllViews();
            HomeParam homeParam = null;
            LogUtils.i(TAG, "initView: homeIconInfos " + homeIconInfoList.size());
            // Rows follow the icon list; when there are fewer params than icon lists the last
            // param is reused, so three lists with two params give the third row the second param.
            // An empty param list leaves homeParam null and builds no rows, and null icon entries
            // are skipped.
            for (int i = 0; i < homeIconInfoList.size(); i++) {
                if (i < homeParams.size()) {
                    homeParam = homeParams.get(i);
                }
                HomeIconInfo homeIconInfo = homeIconInfoList.get(i);
                if (homeParam != null && homeIconInfo != null) {
                    HomeHorizontalLayout horizontalLayout = new HomeHorizontalLayout(this, homeParam, homeIconInfo);
                    horizontalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                    horizontalLayout.setOnItemClickLintener(new HomeHorizontalLayout.OnItemClickLintener() {
                        @Override
                        public void onClick(HomeIconInfoBase iconInfo, int position) {
                            if (iconInfo != null) {
                                String name = iconInfo.getAppPackageName();
                                // The package name "more" is a marker that opens the full app list
                                // through the navigator instead of launching a package.
                                if ("more".equals(name)) {
                                    HomeActivity.this.navigator.navigateToApps(HomeActivity.this);
                                    return;
                                }
                                StartAppsUtils.startAppForPackageName(HomeActivity.this, name);
                            } else {
                                return;
                            }
                        }
                    });
                    // Each row is built from its param and icon list and refreshed from that data
                    // before it is added.
                    horizontalLayout.notifyDataSetChanged();
                    apps_linearlayout.addView(horizontalLayout);

                    // A divider sized by the row's top margin follows each row whose param carries
                    // icon layout data, the last row included.
                    if (homeParam.getHomeIconsLayoutParam() != null) {
                        int size = homeParam.getHomeIconsLayoutParam().getMarginTopSize();
                        Utils.addVerticalLine(this, apps_linearlayout, size);
                    }
                }
            }
        }
    }

    private void addStartPage(WallpaperManager wallpaperManager) {
        // The application context's window manager is kept in the field so the handler later
        // removes the cover through the same instance.
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) AndroidApplication.applicationContext.getSystemService(Context.WINDOW_SERVICE);
        }
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

        // A system alert window sits above the activity, so the cover hides the home screen until
        // the delayed fade removes it.
        wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        wmParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        wmParams.format = PixelFormat.TRANSLUCENT;

        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.gravity = Gravity.CENTER;

        frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // The wallpaper drawable makes the cover look like the bare wallpaper; with no drawable
        // the cover has no background over its translucent format.
        Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        if (wallpaperDrawable != null) {
            frameLayout.setBackground(wallpaperDrawable);
        }

        // The flag is what lets hideStartPage schedule the fade; it is set before addView and
        // cleared by the handler's end action.
        isFristStartLauncher = true;
        mWindowManager.addView(frameLayout, wmParams);
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.i(TAG, "onStart: >>>>>>>>>>>>>> SVN_BUILD: SVN= BuildTime=2018-07-06 16:20:48");
        if (time_tv_h != null) {
            // Set on each start, replacing the previous listener. Seven taps on the hour, each
            // within 500 ms of the one before, show the build string: the first tap resets the
            // count to 0 and taps two to seven bring it to 6. A gap of 500 ms or more starts over,
            // and once a quick eighth tap lifts the count to 7, further taps are ignored.
            time_tv_h.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (svn_count < 7) {
                        long newClickTime = System.currentTimeMillis();
                        long timeDiff = newClickTime - oldClickTime;

                        if (timeDiff < 500) {
                            ++svn_count;
                            if (svn_count == 6) {
                                Toast.makeText(HomeActivity.this, "SVN= BuildTime=2018-07-06 16:20:48", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            svn_count = 0;
                        }
                        oldClickTime = newClickTime;
                    }
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (homePresenter != null) {
            // resume pairs with pause in onPause; getTime refreshes the clock, which may have
            // moved while the activity was away.
            homePresenter.resume();
            homePresenter.getTime();
        }

        // Posting defers the refresh until after this resume pass, when the view hierarchy can be
        // attached; updateNetworkState does nothing while wifi_iv is not shown.
        handler.post(mRunnable);

        hideStartPage();

        // Also runs from onServiceConnected, because mService can still be null on the first
        // resume, before the service has connected.
        setCurSourceToBootSource();
    }

    /**
     * Applies the boot-source setting only when the service is bound, the remote-control property
     * reads "true" and the remember property reads "true", with "true" passed as its fallback. A
     * RemoteException is only logged.
     */
    private static void setCurSourceToBootSource() {
        try {
            if (null != mService && "true".equals(mService.getSystemValue("ro.support.remote.control", "false"))
                    && "true".equals(mService.getSystemValue("persist.boot.source.remember", "true"))) {
                LogUtils.d(TAG, "setCurSourceToBootSource: SOURCE_MEDIA");
                ContentProviderImpl.setCurSourceToBootSource(AndroidApplication.applicationContext, 16);// SOURCE_MEDIA
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void hideStartPage() {
        if (isFristStartLauncher) {
            // 延时后移除封面
            handler.removeMessages(START_PAGE_CDE);
            handler.sendEmptyMessageDelayed(START_PAGE_CDE, 1700L);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the presenter's resume call in onResume.
        if (homePresenter != null) homePresenter.pause();
    }

    /**
     * Returns false when the service is not bound or the remote call fails.
     */
    private boolean getEthernetEnable() {
        if (null != mService) {
            try {
                return mService.getEthernetEnable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * ThreadMode.MAIN lets receivers post from any thread while every view update here runs on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeEvent event) {
        switch (event.getEvent()) {
            case HomeEvent.EVENT_WIFI_RSSI_CHANGED:
                netIconImageType = WIFI_TYPE;
                // Only wifi shows a signal level. Any other type shows the off icon.
                int networkType = NetworkTool.getNetworkType(this);
                if (ConnectivityManager.TYPE_WIFI == networkType) {
                    wifi_iv.setImageResource(R.drawable.wifi_level_selector);
                    int levelStrength = NetworkTool.getWifiStrengthLevel(this);
                    // The level picks a drawable from the level selector.
                    wifi_iv.setImageLevel(levelStrength);
                } else {
                    wifi_iv.setImageResource(R.drawable.icon_wifi_internetsignal_off_selector);
                }
                break;
            case HomeEvent.EVENT_USB_WINDOW_OPEN:
                // The USB icon is shown, and the popup opens only when it is not already showing
                // and the top app is neither of the two excluded packages. It uses the application
                // context, so it does not depend on this activity's window.
                if (usb_iv != null) usb_iv.setVisibility(View.VISIBLE);

                String topApp = Utils.getTopApp(mContext);
                if (!topApp.startsWith("com.talrarex.unlock") && !topApp.startsWith("com.talrarex.filemanager")) {
                    if (!WindowUtils.isShown()) {
                        WindowUtils.showPopupWindow(AndroidApplication.applicationContext);
                    }
                }
                break;
            case HomeEvent.EVENT_USB_WINDOW_CLOSE:
                WindowUtils.hidePopupWindow();
                try {
                    // The icon stays while the service still reports extended storage; if the
                    // service is unbound or the call fails, the last known mHasDisk decides.
                    if (mService != null)
                        mHasDisk = mService.hasExtendStorage();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                if (usb_iv != null && !mHasDisk) {
                    usb_iv.setVisibility(View.INVISIBLE);
                }
                break;
            case HomeEvent.EVENT_TIME_TICK:
                if (homePresenter != null) {
                    homePresenter.getTime();
                }
                break;
            case HomeEvent.EVENT_WIFI_STATE_ENABLING:
                netIconImageType = WIFI_TYPE;
                // While wifi is enabling only the off icon is shown; a later RSSI or connectivity
                // event sets the level.
                wifi_iv.setImageResource(R.drawable.icon_wifi_internetsignal_off_selector);
                break;
            case HomeEvent.EVENT_ETHERNET_STATE_ENABLE:
                netIconImageType = ETHERNET_TYPE;
                wifi_iv.setImageResource(R.drawable.icon_ethernet_disconnect_selector);
                break;
            case HomeEvent.CONNECT_SERVICE_SUCCEED:
                // Rebuilds layout, logo and app rows for the user code the service now reports.
                initView();
                break;
            case HomeEvent.EVENT_CONNECTIVITY_ACTION:
                updateNetworkState();
                break;
            // These events are received but change nothing here.
            case HomeEvent.EVENT_WIFI_NETWORK_STATE_CHANGED:
            case HomeEvent.EVENT_WIFI_STATE_CHANGED:
            case HomeEvent.EVENT_WIFI_CONNECTED:
            case HomeEvent.EVENT_APP_UNINSTALL:
            case HomeEvent.EVENT_SIGNAL_STRENGTHS_CHANGED:
            default:
                break;
        }
    }

    private void updateNetworkState() {
        // Nothing changes while the icon is hidden or not attached to a window; onResume posts a
        // refresh to catch up.
        if (wifi_iv != null && wifi_iv.isShown()) {
            switch (NetworkTool.getNetworkType(this)) {
                case -1:
                    wifi_iv.setImageResource(R.drawable.icon_ethernet_disconnect_selector);
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    wifi_iv.setImageResource(R.drawable.wifi_level_selector);
                    int level = NetworkTool.getWifiStrengthLevel(this);
                    wifi_iv.setImageLevel(level);
                    netIconImageType = WIFI_TYPE;
                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                    try {
                        // When the service is unbound the icon is left as it was, but the type is
                        // still recorded as ethernet.
                        if (null != mService) {
                            if(mService.getEthernetPlugState() == 1){
                                wifi_iv.setImageResource(R.drawable.interactive_connect_selector);
                            }else{
                                wifi_iv.setImageResource(R.drawable.icon_ethernet_disconnect_selector);
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    netIconImageType = ETHERNET_TYPE;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    // A mobile network shows the ethernet icon when ethernet is enabled, and otherwise
                    // the wifi-off icon.
                    if (getEthernetEnable()) {
                        wifi_iv.setImageResource(R.drawable.interactive_disconnect_selector);
                        netIconImageType = ETHERNET_TYPE;
                    } else {
                        wifi_iv.setImageResource(R.drawable.icon_wifi_internetsignal_off_selector);
                        netIconImageType = WIFI_TYPE;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            updateNetworkState();
        }
    };

    @OnClick({R.id.wifi_iv, R.id.usb_iv})
    void onClickView(View v) {
        switch (v.getId()) {
            case R.id.wifi_iv:
                StartAppsUtils.startAppForPackageName(HomeActivity.this, "com.talrarex.systemsetting");
                break;
            case R.id.usb_iv:
                StartAppsUtils.startAppForPackageName(HomeActivity.this, "com.talrarex.filemanager");
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed without calling super, so the default handling that leads to
            // onBackPressed is skipped and the launcher stays; it only dismisses popView when that
            // is showing.
            case KeyEvent.KEYCODE_BACK:
                if (popView != null) {
                    if (popView.isShowing()) {
                        popView.dismiss();
                    }
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding does not call onServiceDisconnected, so the static mService keeps the last
        // interface after this instance is gone.
        if (homePresenter != null) homePresenter.destroy();
        BroadcastEventBusUnregister();
        // The connection is static, so this unbinds the same object that every instance binds.
        unbindService(connection);
    }

    /**
     * State for the hour-tap counter in onStart: the time of the last counted tap and the run of
     * quick taps so far.
     */
    long oldClickTime = 0;
    int svn_count = 0;

    @Override
    public void setDateAndTime(String date, int day_inweek_id, String hour, String minute) {
        // Called by the presenter; the week text is set from a string resource id, so
        // day_inweek_id must name a string resource.
        date_tv.setText(date);
        week_tv.setText(day_inweek_id);
        time_tv_h.setText(hour);
        time_tv_m.setText(minute);
    }
}
