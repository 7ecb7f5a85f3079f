/*
 * Application class that wires up process-wide services at start and exposes the instance through
 * get. onCreate first initialises utilities, image loading and AppConfig. It then subscribes to
 * token-error events, tracks connectivity changes and registers activity callbacks that count
 * started pages; SDK setup and server configuration requests come last. The lifecycle counter
 * drives isBackGround, and the connectivity receiver turns system broadcasts into NetStatusEvent
 * only on real changes. restart and exitApp tear down activities and managers in a fixed order.
 */
package com.talneria.trip.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talneria.trip.R;
import com.talneria.trip.app.serverConfig.ServerModel;
import com.talneria.trip.common.net.NetStatusEvent;
import com.talneria.trip.common.net.NetworkUtils;
import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.TokenErrorEvent;
import com.talneria.trip.common.net.engine.HttpClient;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.getui.GetuiIntentService;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.TokenErrorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用入口
 */
public class AppContext extends Application {
    private static final String TAG = "AppContext";

    /**
     * Set at the start of onCreate; null before the application is created.
     */
    private static AppContext sInstance;

    /**
     * 处于 started 状态的页面数，为 0 时应用在后台
     */
    private int mStartedActivityCount;
    /**
     * Last known network state, which the receiver compares against to drop broadcasts that change
     * nothing.
     */
    private int mNetState = NetStatusEvent.STATE_NONE;

    public static AppContext get() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Remembering the previous instance lets its subscriber be unregistered before this one
        // registers, so token errors are not handled twice.
        AppContext previous = sInstance;
        sInstance = this;
        if (previous != null) {
            // 同一进程内再次创建（如测试）时，丢弃上一个实例的订阅和 Manager
            EventBus.getDefault().unregister(previous.mTokenErrorSubscriber);
            AppRuntime.destroyAllManagers();
        }
        // UIUtils must be initialised before AppConfig.init so the stored environment can be read.
        UIUtils.init(this);
        ToastUtils.init(this);
        // Skipped when an earlier instance in the same process has already initialised the shared
        // ImageLoader.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        AppConfig.init();
        HttpClient.setNetErrorMsg(getString(R.string.common_net_error_toast));
        HttpClient.setDataErrorMsg(getString(R.string.common_net_error_toast));

        registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        EventBus.getDefault().register(mTokenErrorSubscriber);
        // The starting state is read before the receiver registers, so the first broadcast is
        // compared against it.
        mNetState = NetworkUtils.getNetworkState();
        registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        SDKInitializer.initialize(this);
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, GetuiIntentService.class);

        ServerModel serverModel = new ServerModel();
        serverModel.initSwitchControl();
        serverModel.getAuthControl();
    }

    public boolean isBackGround() {
        // True before any activity has started as well as after all of them have stopped.
        return mStartedActivityCount <= 0;
    }

    /**
     * 退出登录后清理与账号相关的内存数据
     */
    public void logout() {
        LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        // Clears the in-memory login info before the account-bound managers are destroyed.
        loginManager.setLoginInfoTemp(null);
        AppRuntime.destroySwitchAccountManagers();
    }

    /**
     * 切换服务器后重新启动：按新环境计算地址，重建 Manager，回到启动页
     */
    public void restart() {
        LogUtil.i(TAG, "restart");
        // Recomputed first so the managers and the activity launched afterwards use the new
        // addresses.
        AppConfig.init();
        ActivityStackManager.getInstance().finishAllActivity();
        AppRuntime.destroyAllManagers();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Falls back to SplashActivity when the package manager gives no launch intent.
        if (intent == null) {
            intent = new Intent(this, SplashActivity.class);
        }
        // NEW_TASK is needed when starting from the application context, and CLEAR_TASK drops any
        // task left behind.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void exitApp() {
        LogUtil.i(TAG, "exitApp");
        // Finishes pages before destroying managers, the same order as restart. The process itself
        // is not ended here.
        ActivityStackManager.getInstance().finishAllActivity();
        AppRuntime.destroyAllManagers();
    }

    private final Object mTokenErrorSubscriber = new Object() {
        /**
         * 只处理当前登录 token 的第一次失效：登出并提示重新登录
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(TokenErrorEvent event) {
            String token = event.getToken();
            // Empty tokens and tokens already recorded as failed are ignored, so repeated errors
            // from parallel requests open the screen only once.
            if (TextUtils.isEmpty(token) || LoginManager.isOldErrorToken(token)) {
                return;
            }
            // Recorded even when it is not the current token, so later errors on a stale token are
            // dropped too.
            LoginManager.saveErrorToken(token);
            // Only an error on the token currently in use leads to the relogin screen.
            if (!token.equals(ProtocolUtils.getCurToken())) {
                return;
            }
            LogUtil.w(TAG, "token error:" + event.getError());
            Intent intent = new Intent(AppContext.this, TokenErrorActivity.class);
            intent.putExtra(TokenErrorActivity.EXTRA_ERROR, event.getError());
            // Required because the activity is started from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    };

    private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = NetworkUtils.getNetworkState();
            if (state == mNetState) {
                return;
            }
            // Built with the old state before mNetState is updated, so subscribers see both the
            // old and the new state.
            NetStatusEvent event = new NetStatusEvent(mNetState, state);
            mNetState = state;
            LogUtil.d(TAG, "net status change " + event);
            EventBus.getDefault().post(event);
        }
    };

    private final ActivityLifecycleCallbacks mLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mStartedActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Starts and stops come in pairs for each activity, so the count returns to 0 once
            // every page is in the background.
            mStartedActivityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
