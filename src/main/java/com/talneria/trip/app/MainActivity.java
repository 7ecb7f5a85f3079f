package com.talneria.trip.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.baidu.location.BDLocation;
import com.talneria.trip.R;
import com.talneria.trip.car.CarMapFragment;
import com.talneria.trip.car.MainContract;
import com.talneria.trip.car.MainPresenter;
import com.talneria.trip.car.activity.SearchParkingActivity;
import com.talneria.trip.car.protocol.SearchPlaceInfo;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.dialog.CommonTopDialog;
import com.talneria.trip.common.dialog.CommonTopDialogInterface;
import com.talneria.trip.common.dialog.NoticeToast;
import com.talneria.trip.common.net.NetStatusEvent;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.common.storage.preference.UserPreferenceManager;
import com.talneria.trip.common.thread.HandlerUtils;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.PhoneUtils;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.StatusBarUtils;
import com.talneria.trip.eventbus.InstallEventBus;
import com.talneria.trip.eventbus.LoginEvent;
import com.talneria.trip.getui.NoticeTipsInfo;
import com.talneria.trip.getui.SystemSettingUtils;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.message.MessageManager;
import com.talneria.trip.message.activity.MessageActivity;
import com.talneria.trip.message.model.PersonalMsgAndAdvModel;
import com.talneria.trip.message.protocol.MainAdInfo;
import com.talneria.trip.message.protocol.MessageUnreadInfo;
import com.talneria.trip.personal.fragment.PersonalCenterFragment;
import com.talneria.trip.personal.protocol.UpdateCheck;
import com.talneria.trip.update.AutoCheckUpdateUtils;
import com.talneria.trip.user.UserModel;
import com.talneria.trip.user.protocol.CheckCommonCityInfo;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面（地图）
 */
public class MainActivity extends BaseActivity implements MainContract.View {

    /**
     * 动作：显示主页地图
     */
    public static final String ACTION_SHOW_MAIN = "action_show_main";

    /**
     * 动作：关闭菜单
     */
    public static final String ACTION_SHOW_CLOSE_MENU = "action_close_menu";

    public static final String EXTRA_SELECT_PARKING_ID = "extra_select_parking_id";

    /**
     * 引导图版本号
     */
    private static final int NOW_GUIDE_VERSION = 1;

    private static final int SETTING_GPS = 1;

    private static final long MIN_CHECK_MSG_UNREAD_INTERVAL = 60000L;

    ImageView menuBtn;
    FrameLayout commonContentLayout;
    View titleLayout;
    View statusView;
    View messageNewImg;
    DrawerLayout drawerLayout;

    /**
     * 与退出有关
     */
    private long mAfterDownTime = 0;
    /**
     * 是否第一次定位
     */
    private boolean firstLoc = true;

    /**
     * 是否需要检测城市接口
     */
    private boolean mNeedCheckCommonCity = true;

    private UpdateCheck mUpdateCheck;
    private SystemSettingUtils mSystemSettingUtils;
    private MainPresenter mainPresenter;

    private BaseFragment mSplashFragment;
    private CarMapFragment mMapFragment;
    private PersonalCenterFragment mPersonalCenterFragment;

    private CommonTopDialog commonDialog;
    private Context mContext;

    private Response<MainAdInfo> mMainAdResponse;

    private long mLastCheckMsgUnreadTime = 0;

    private boolean showSplash = true;

    private Intent mIntent;

    private boolean mNeedToChooseCity = false;

    private NoticeToast mNoticeToast;
    private boolean isShowHighPriorityNotifi = false;

    @Override
    public void setLayout() {
        this.mContext = this;
        setContentView(R.layout.main_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View parentView) {
        super.init(savedInstanceState, parentView);
        setSwipeBackEnable(false);

        // 事件总线注册
        EventBus.getDefault().register(this);
        EventBus.getDefault().register(mLoginSubscriber);
        EventBus.getDefault().register(mLocationSubscriber);
        EventBus.getDefault().register(mNetSubscriber);

        this.mainPresenter = new MainPresenter(this);

        dealShowGuide();

        showCarMapFragmentDelay();
        this.handSelectParking(getIntent());

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (mPersonalCenterFragment != null && mPersonalCenterFragment.isAdded()) {
                    mPersonalCenterFragment.loadData();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d("onNewIntent");
        this.handSelectParking(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMessageNewStatus();
        checkMsgUnread();
        checkCommonCity();
    }

    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setStatusBarTransparent(this, titleLayout, true);
            statusView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                statusView.setBackgroundColor(ResourceUtil.getColor(R.color.common_status_bar_low_version_bg));
            }
        }
    }

    private void dealShowGuide() {
        GlobalPreferenceManager manager = new GlobalPreferenceManager();
        int curGuideVersion = manager.getGuideVersion();

        if (curGuideVersion < NOW_GUIDE_VERSION) {
            manager.putGuideVersion(NOW_GUIDE_VERSION);
            goGuideFragment();
        } else {
            showSplashFragment();
        }
    }

    private void showCarMapFragment() {
        mMapFragment = new CarMapFragment();
        mMapFragment.setFragmentCallback(this);
        mMapFragment.setShowSplash(showSplash);
        this.replaceFragment(R.id.common_content_layout, mMapFragment);
    }

    public static final int SHOW_CAR_MAP_DELAY_TIME = 300;

    /**
     * 延迟显示地图fragment
     */
    private void showCarMapFragmentDelay() {
        HandlerUtils.toMainThread(new Runnable() {
            @Override
            public void run() {
                showCarMapFragment();
            }
        }, SHOW_CAR_MAP_DELAY_TIME);
    }

    private void goGuideFragment() {
        mSplashFragment = new GuidePageFragment();
        mSplashFragment.setFragmentCallback(this);
        this.addFragment(R.id.root_layout, mSplashFragment);
    }

    private void showSplashFragment() {
        mSplashFragment = new SplashFragment();
        mSplashFragment.setFragmentCallback(this);
        this.addFragment(R.id.root_layout, mSplashFragment);
    }

    private void hideSplashFragment() {
        LogUtil.i("hideSplashFragment");
        if (mSplashFragment != null) {
            removeFragmentNow(mSplashFragment);
            mSplashFragment.setFragmentCallback(null);
        }

        showSplash = false;
        mMapFragment.setShowSplash(showSplash);

        handSelectParking(mIntent);

        GlobalDataManager dm = AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA);
        dm.setOpenMainActivity(true);

        dealCheckGpsAndUpdate();
        checkNotification();

        if (mNeedToChooseCity) {
            mNeedToChooseCity = false;
            toChooseCity();
        }

        if (mMainAdResponse != null) {
            handMainAdResponse(mMainAdResponse);
            mMainAdResponse = null;
        }

        PersonalCenterFragment fragment = new PersonalCenterFragment();
        fragment.setFragmentCallback(this);
        replaceFragment(R.id.left_drawer, fragment);
        mPersonalCenterFragment = fragment;
    }

    protected boolean checkGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager == null || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void checkNotification() {
        mSystemSettingUtils = new SystemSettingUtils();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !mSystemSettingUtils.isNotificationEnabled(mContext)) {
            GlobalPreferenceManager preferenceManager = new GlobalPreferenceManager();
            boolean isShow = preferenceManager.getShowNotification();
            if (!isShow) {
                preferenceManager.setNotification();
                showSetNotificationDialog(getString(R.string.main_open_notification_info));
            }
        }
    }

    private void dealCheckGpsAndUpdate() {
        try {
            boolean isGPS = this.checkGPS();
            if (!isGPS) {
                showSetGPSDialog(getString(R.string.common_gps_need_setting));
            } else {
                this.doCheckUpdate();
            }
        } catch (RuntimeException e) {
            // do nothing
        }
    }

    private void doCheckUpdate() {
        mainPresenter.checkUpdate(String.valueOf(PhoneUtils.getVersionCode()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAutoInstall(InstallEventBus installEventBus) {
        if (installEventBus != null && installEventBus.getInstallEventBus()) {
            new AutoCheckUpdateUtils(mContext).toAutoInstall();
        }
        AutoCheckUpdateUtils.dismissLoadingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNoticeTips(NoticeTipsInfo noticeTips) {
        LogUtil.d("onEventNoticeTips  1 " + isShowHighPriorityNotifi);
        if (noticeTips.getIntent() == null) {
            isShowHighPriorityNotifi = true;
        } else {
            LogUtil.d("onEventNoticeTips  2 " + isShowHighPriorityNotifi);
            if (isShowHighPriorityNotifi) {
                LogUtil.d("onEventNoticeTips  3 " + isShowHighPriorityNotifi);
                return;
            }
        }
        destroyNoticeToast();
        mNoticeToast = new NoticeToast(this);
        mNoticeToast.setToastDismissListener(new NoticeToast.ToastDismissListener() {
            @Override
            public void dismiss() {
                isShowHighPriorityNotifi = false;
                LogUtil.d("onEventNoticeTips  dismiss " + isShowHighPriorityNotifi);
            }
        });
        mNoticeToast.showToast(noticeTips);
    }

    private void showTopNoticeDialog(NoticeTipsInfo noticeTips) {
        Activity topActivity = ActivityStackManager.getInstance().getTopUnfinishedActivity();
        if (noticeTips.getIntent() == null) {
            isShowHighPriorityNotifi = true;
        } else {
            if (isShowHighPriorityNotifi) {
                return;
            }
        }
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        if (topActivity != null) {
            commonDialog = new CommonTopDialog.Builder(topActivity).setOnDismissListener(new CommonTopDialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(final CommonTopDialog dialog) {
                    isShowHighPriorityNotifi = false;
                }
            }).create(noticeTips);
            commonDialog.show();
        }
    }

    private void showSetNotificationDialog(String msg) {
        CommonDialog commonDialog = new CommonDialog.Builder(mContext)
                .setMessage(msg)
                .setLeftButton(R.string.common_cancel)
                .setLeftButtonTextColor(ResourceUtil.getColor(R.color.c333333))
                .setRightButton(R.string.common_setting, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final CommonDialog dialog, int which) {
                        dialog.dismiss();
                        mSystemSettingUtils.goActionDetailsSettings(MainActivity.this);
                    }
                })
                .setOnDismissListener(new CommonDialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(final CommonDialog dialog) {
                        doCheckUpdate();
                    }
                }).create();
        commonDialog.show();
    }

    private void showSetGPSDialog(String msg) {
        CommonDialog commonDialog = new CommonDialog.Builder(mContext)
                .setMessage(msg)
                .setLeftButton(R.string.common_cancel, mGpsDissmiss)
                .setRightButton(R.string.common_setting, mGpsSure)
                .setOnDismissListener(new CommonDialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(final CommonDialog dialog) {
                        doCheckUpdate();
                    }
                }).create();
        commonDialog.show();
    }

    CommonDialogInterface.OnClickListener mGpsDissmiss = new CommonDialogInterface.OnClickListener() {
        @Override
        public void onClick(CommonDialog dialog, int which) {
            dialog.dismiss();
        }
    };

    CommonDialogInterface.OnClickListener mGpsSure = new CommonDialogInterface.OnClickListener() {
        @Override
        public void onClick(CommonDialog dialog, int which) {
            goSettingGps(dialog);
        }
    };

    private void goSettingGps(CommonDialog dialog) {
        Intent mIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        startActivityForResult(mIntent, SETTING_GPS);
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.menu_btn:
                if (isLogin()) {
                    toPersonalCenterActivity();
                    onEvent(R.string.tk_1_7, getCurStatusEventLabel());
                } else {
                    ActivityUtils.toLogin(this);
                }
                break;
            case R.id.message_img:
                // 没登录的时候跳到登录，登录后跳转到消息页
                if (!isLogin()) {
                    ActivityUtils.toLogin(this);
                } else {
                    toMessageActivity();
                    onEvent(R.string.tk_1_9, getCurStatusEventLabel());
                }
                break;
            default:
                break;
        }
    }

    private String getCurStatusEventLabel() {
        return mMapFragment != null ? mMapFragment.getCurStatusEventLabel() : "";
    }

    private void toPersonalCenterActivity() {
        if (drawerLayout.isDrawerVisible(Gravity.LEFT)) {
            closeDrawer();
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }

    }

    private void toMessageActivity() {
        Intent intent = new Intent(this, MessageActivity.class);
        startActivity(intent);
    }

    /**
     * 两秒内连按两次返回键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            if (showSplash) {
                return true;
            } else if (System.currentTimeMillis() - mAfterDownTime > 2000L) {
                showToast(getString(R.string.common_exit_app_info));
                mAfterDownTime = System.currentTimeMillis();
            } else {
                AppContext.get().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 事件总线注销
        unRegisterEventBus();
        unRegisterLocation();

        EventBus.getDefault().unregister(mNetSubscriber);
        destroyNoticeToast();
    }

    private void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(mLoginSubscriber);
    }

    private void destroyNoticeToast() {
        if (mNoticeToast != null) {
            isShowHighPriorityNotifi = false;
            mNoticeToast.destroyView();
            mNoticeToast = null;
            LogUtil.d("onEventNoticeTips  destroyNoticeToast " + isShowHighPriorityNotifi);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d("onEventNoticeTips  onStop " + isShowHighPriorityNotifi);
        destroyNoticeToast();
    }

    @Override
    public void showCheckUpdateError(String s) {

    }

    @Override
    public void showCheckUpdateSuccess(UpdateCheck updateCheck) {
        if (updateCheck == null) {
            return;
        }

        mUpdateCheck = updateCheck;

        if (!TextUtils.isEmpty(updateCheck.getDownloadUrl())) {
            new AutoCheckUpdateUtils(mContext).checkVersion(updateCheck);
        }
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {

    }

    private void checkMsgUnread() {
        if (!isLogin() && !firstLoc) {
            return;
        }

        long now = SystemClock.elapsedRealtime();
        if ((now - mLastCheckMsgUnreadTime) < MIN_CHECK_MSG_UNREAD_INTERVAL) {
            return;
        }
        mLastCheckMsgUnreadTime = now;

        PersonalMsgAndAdvModel model = new PersonalMsgAndAdvModel();
        model.checkMsgUnread(new OnResponseListener<MessageUnreadInfo>() {
            @Override
            public void onResponse(Response<MessageUnreadInfo> response) {
                LogUtil.d("checkMsgUnread onResponse:" + response);
                if (response.isSuccess()) {
                    MessageUnreadInfo unreadInfo = response.getData();
                    MessageManager messageManager = AppRuntime.getManager(IManagerName.MANAGER_MESSAGE);
                    messageManager.setUnreadInfo(unreadInfo);

                    refreshMessageNewStatus();
                }
            }
        });
    }

    private static final int REQUEST_CODE_SEARCH_PARKING = 1001;

    private Object mLocationSubscriber = new Object() {
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onEventMainThread(BDLocation location) {
            LogUtil.d(TAG, "onEventMainThread:" + location);
            if (firstLoc) {
                firstLoc = false;

                checkMsgUnread();
                getMainAd();
            }

            unRegisterLocation();
        }
    };

    private Object mLoginSubscriber = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(LoginEvent event) {
            LogUtil.d(TAG, "mLoginSubscriber:" + event);
            if (event.getIsLogin()) {
                mLastCheckMsgUnreadTime = 0;
                mNeedCheckCommonCity = true;
            } else {
                closeDrawer();
            }
        }
    };

    private Object mNetSubscriber = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(NetStatusEvent event) {
            if (event.getBeforeState() == -1) {
                LogUtil.d(TAG, "mNetSubscriber:getCurrentOrderStatus " + event);
                if (mUpdateCheck == null && !showSplash) {
                    doCheckUpdate();
                }
            }
        }
    };

    private boolean isLogin() {
        LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        return loginManager.isLogin();
    }

    private void refreshMessageNewStatus() {
        MessageManager messageManager = AppRuntime.getManager(IManagerName.MANAGER_MESSAGE);
        if (messageManager.isMsgAndActivityUnread()) {
            messageNewImg.setVisibility(View.VISIBLE);
        } else {
            messageNewImg.setVisibility(View.GONE);
        }
    }

    private void unRegisterLocation() {
        if (mLocationSubscriber != null) {
            EventBus.getDefault().unregister(mLocationSubscriber);
            mLocationSubscriber = null;
        }
    }

    private void getMainAd() {
        PersonalMsgAndAdvModel model = new PersonalMsgAndAdvModel();
        model.getMainAd(new OnResponseListener<MainAdInfo>() {
            @Override
            public void onResponse(Response<MainAdInfo> response) {
                if (showSplash) {
                    mMainAdResponse = response;
                } else {
                    handMainAdResponse(response);
                }
            }
        });
    }

    private void handMainAdResponse(Response<MainAdInfo> response) {
        LogUtil.i("getMainAd:" + response);
        if (response.isSuccess()) {
            MainAdManager mainAdWindow = new MainAdManager();
            mainAdWindow.checkShowAdWindow(this, response.getData(), new MainAdFragment.OnCloseListener() {
                @Override
                public void onClose() {
                    LogUtil.i("MainAd onClose");
                    mLastCheckMsgUnreadTime = 0;
                    checkMsgUnread();
                }
            });
        }
    }

    private void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    private void checkCommonCity() {
        if (!isLogin() || !mNeedCheckCommonCity) {
            return;
        }
        mNeedCheckCommonCity = false;

        LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        String userId = loginManager.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        final UserPreferenceManager preferenceManager = new UserPreferenceManager(userId);
        LogUtil.d("preferenceManager.hasCommonCity():" + preferenceManager.hasCommonCity());
        if (!preferenceManager.hasCommonCity()) {
            UserModel model = new UserModel();
            model.checkCommonCity(new OnResponseListener<CheckCommonCityInfo>() {
                @Override
                public void onResponse(final Response<CheckCommonCityInfo> response) {
                    LogUtil.d("checkCommonCity:" + response);
                    if (response.isSuccess()) {
                        CheckCommonCityInfo cityInfo = response.getData();
                        if (!cityInfo.isCommonCityTag()) {
                            if (showSplash) {
                                mNeedToChooseCity = true;
                            } else {
                                toChooseCity();
                            }
                        } else {
                            preferenceManager.setHasCommonCity();
                        }
                    }
                }
            });
        }
    }

    private void toChooseCity() {
        LogUtil.d("toChooseCity");
        ActivityUtils.toChooseCityActivity(this, false);
    }

    void searchParking() {
        LogUtil.d("searchParking");
        Intent intent = new Intent(this, SearchParkingActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SEARCH_PARKING);
        onEvent(R.string.tk_1_8, getCurStatusEventLabel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SEARCH_PARKING) {
            if (resultCode == RESULT_OK) {
                SearchPlaceInfo.PlaceBean bean = (SearchPlaceInfo.PlaceBean) data.getSerializableExtra("search_result");
                LogUtil.d("onActivityResult:" + bean);
                if (mMapFragment != null) {
                    mMapFragment.setSearchResult(bean);
                }
                String label;
                if (bean.getSearchType() == 2) {
                    label = "网点";
                } else {
                    label = "非网点";
                }
                onEvent(R.string.tk_1_8_1, label);
            }
        }
    }

    private void handSelectParking(Intent intent) {
        if (showSplash) {
            mIntent = intent;
            return;
        }
        LogUtil.d("handSelectParking:" + intent);
        String selectParkingId = intent.getStringExtra(EXTRA_SELECT_PARKING_ID);
        if (!TextUtils.isEmpty(selectParkingId)) {
            mMapFragment.setSelectParkingId(selectParkingId);
        }
        closeDrawer();
    }

    @Override
    public void onAction(String action, Map<String,Object> fragment) {
        switch (action) {
            case ACTION_SHOW_MAIN:
                hideSplashFragment();
                break;
            case ACTION_SHOW_CLOSE_MENU:
                closeDrawer();
                break;
            default:
                break;
        }
    }
}
