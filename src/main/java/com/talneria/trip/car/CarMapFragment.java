/*
 * Runs the home map screen, which is in one of three modes taken from the current order status:
 * find (parkings with seat and rent menus), reserve, or using (return parkings). While the user is
 * logged in and the screen is resumed, a Timer polls the order status every 10 seconds. Each
 * change goes through updateOrderStatusAndView, which tears down the other modes' map views and
 * drives the bottom fragment, the parking card and the banners. The bottom panel and the top
 * parking card slide by animating their top margins, measured against the root height that the
 * layout listeners record. EventBus subscribers for location, login, return-car and network events
 * feed the same refresh path, and a splash flag holds back dialogs and toasts.
 */
package com.talneria.trip.car;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.GlobalDataManager;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.car.activity.CarReturnApplyWaitingActivity;
import com.talneria.trip.car.activity.OrderPayConfirmActivity;
import com.talneria.trip.car.adapter.ParkingFeatureAdapter;
import com.talneria.trip.car.contract.CarContract;
import com.talneria.trip.car.protocol.CarProtocol;
import com.talneria.trip.car.protocol.DotParkingInfo;
import com.talneria.trip.car.protocol.FestivalActivityInfo;
import com.talneria.trip.car.protocol.HomeNotice;
import com.talneria.trip.car.protocol.MenuListInfo;
import com.talneria.trip.car.protocol.OrderStatus;
import com.talneria.trip.car.protocol.ParkingCarListInfo;
import com.talneria.trip.car.protocol.ParkingFeatures;
import com.talneria.trip.car.protocol.ParkingIconInfo;
import com.talneria.trip.car.protocol.ParkingListInfo;
import com.talneria.trip.car.protocol.RecentParkingInfo;
import com.talneria.trip.car.protocol.RecommendReturnParkingInfo;
import com.talneria.trip.car.protocol.ReturnParkingListInfo;
import com.talneria.trip.car.protocol.SearchPlaceInfo;
import com.talneria.trip.car.protocol.UseCarIconInfo;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.base.CommonActionCallback;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.image.BitmapUtils;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.location.LocationFailedEvent;
import com.talneria.trip.common.location.LocationService;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.net.NetStatusEvent;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.stat.StatManager;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.common.thread.HandlerUtils;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.BaiduMapUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.DialUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.TimerTaskHelper;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.common.util.ViewUtils;
import com.talneria.trip.common.view.AlwaysMarqueeTextView;
import com.talneria.trip.common.view.ClickRecyclerViewAdapter;
import com.talneria.trip.common.web.CommonWebViewFragment;
import com.talneria.trip.eventbus.LoginEvent;
import com.talneria.trip.eventbus.OrderStatusReturnCarEvent;
import com.talneria.trip.login.LoginActivity;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.order.protocol.CarAppointOrder;
import com.talneria.trip.order.protocol.CarUsingOrder;
import com.talneria.trip.order.protocol.OrderProtocol;
import com.talneria.trip.personal.activity.NoDepositAuthActivity;
import com.talneria.trip.personal.activity.PersonalGuaranteeChargeActivity;
import com.talneria.trip.personal.activity.PersonalRechargeActivity;
import com.talneria.trip.personal.activity.SupplementaryAuthActivity;
import com.talneria.trip.udesk.UdeskManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Map views and bottom fragments call back through CarMapFragmentInterface (parking list hiding,
 * the visible map rect, marker listeners). The CarContract.View presenter setter does nothing, and
 * the fragment registers itself as the CarUsingCallback of the using fragment it creates.
 */
public class CarMapFragment extends BaseFragment implements CarMapFragmentInterface, CarContract.View, CarUsingFragment.CarUsingCallback {

    /**
     * Bottom fragments send this action through mBottomFragmentCallback, with a pixel height under
     * EXTRA_BOTTOM_HEIGHT, to slide the bottom panel to that visible height.
     */
    public static final String ACTION_SET_BOTTOM_HEIGHT = "action_set_bottom_height";
    public static final String EXTRA_BOTTOM_HEIGHT = "extra_bottom_height";
    /**
     * Keys of the map built by getGuideData: the distances in pixels from a view's center to its
     * parent's bottom and right edges.
     */
    public static final String EXTRA_CENTER_BOTTOM_PADDING = "extra_center_bottom_padding";
    public static final String EXTRA_CENTER_RIGHT_PADDING = "extra_center_right_padding";
    public static final String ACTION_SHOW_CAR_OPT_GUIDE = "action_show_car_opt_guide";
    public static final String ACTION_SHOW_REIMBURSEMENT_GUIDE = "action_show_reimbursement_guide";
    /**
     * Duration in milliseconds shared by the bottom panel animator and the top parking card
     * animator.
     */
    public static final long BOTTOM_ANIMATION_DURING = 300;
    /**
     * Zoom used when centering on the user's own position; MAP_DEFAULT_ZOOM is the starting zoom
     * and the zoom for every other move through moveToLocation(LatLng).
     */
    private static final int MAP_FIND_LOCATE_ZOOM = 16;
    /**
     * Metres, compared with DistanceUtil.getDistance in getParkingList. For example, a recent
     * parking 2,500 m away makes the map center on it, while one 3,200 m away leaves the map
     * centered on the user.
     */
    private static final double RECENT_PARKING_DISTANCE = 3000;
    private static final int MAP_DEFAULT_ZOOM = 17;
    /**
     * 刷新订单状态间隔 10秒
     */
    private static final long UPDATE_ORDER_STATUS_TIME = 10 * 1000;
    /**
     * 刷新网点列表时间 10min
     */
    private static final long UPDATE_PARKING_LIST_TIME_MIN = 10 * 60 * 1000;
    /**
     * 刷新还车网点 15 秒
     */
    private static final long UPDATE_RETURN_PARKING_TIME = 15 * 1000;
    /**
     * 刷新用车中订单 60 秒
     */
    private static final long UPDATE_USING_ORDER_TIME = 60 * 1000;
    /**
     * Collapsed visible height of the parking card, 5 dp in pixels. The card counts as hidden at
     * or below this height, and hide animations stop here rather than at zero.
     */
    public final int PARKING_LAYOUT_MIN_HEIGHT = UIUtils.dp2px(5);
    @BindView(R.id.car_all_btn)
    RadioButton carAllBtn;
    @BindView(R.id.car_fuel_btn)
    RadioButton carFuelBtn;
    @BindView(R.id.car_two_btn)
    RadioButton carTwoBtn;
    @BindView(R.id.car_five_btn)
    RadioButton carFiveBtn;
    @BindView(R.id.car_seat_radio)
    RadioGroup mCarSeatRadio;
    @BindView(R.id.root_layout)
    View mRootLayout;
    @BindView(R.id.bottom_layout)
    ViewGroup mBottomLayout;
    @BindView(R.id.mapRoxyView)
    View mapRoxyView;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.refresh_img)
    View mRefreshImg;
    @BindView(R.id.refresh_rotate_img)
    View mRefreshRotateImg;
    @BindView(R.id.top_layout)
    View topLayout;
    @BindView(R.id.parking_fee_reimbursement_tip_txt)
    TextView mParkingFeeReimbursementTipTxt;
    @BindView(R.id.user_car_img)
    ImageView mUserCarImg;
    @BindView(R.id.customer_img)
    ImageView customerImg;
    @BindView(R.id.use_warn_tip_txt)
    AlwaysMarqueeTextView mUsingWarnTipTxt;
    @BindView(R.id.use_lock_tip_txt)
    AlwaysMarqueeTextView usingLockTipTxt;
    @BindView(R.id.notice_txt)
    AlwaysMarqueeTextView mNoticeTxt;
    @BindView(R.id.guide_txt)
    View mInstructionsTxt;
    @BindView(R.id.menu_root)
    View menuTabLayout;
    @BindView(R.id.shortRentRb)
    CheckedTextView shortRentRb;
    @BindView(R.id.longRentRb)
    CheckedTextView longRentRb;
    @BindView(R.id.web_content)
    View webContent;
    @BindView(R.id.new_custom_img)
    ImageView customerNewImg;
    @BindView(R.id.festival_bg_img)
    ImageView festivalBgImg;
    @BindView(R.id.parking_layout)
    View parkingLayout;
    @BindView(R.id.img_bottom_weather)
    ImageView festivalBottomImg;
    /**
     * Set when getParkingList runs before any position is known. The first location event then
     * clears it and reloads the list in find mode.
     */
    private boolean mGetParkingNoLL;
    /**
     * True once initCustomMap finds a style file. The map-loaded callback in initBaiduMap passes
     * it to MapView.setMapCustomEnable.
     */
    private boolean mMapCustom;
    /**
     * Menu list from the last getMenuList response, compared with equals so that an unchanged list
     * changes nothing. The rent tabs appear only when it has at least two entries.
     */
    private List<MenuListInfo.Menu> mMenus;
    /**
     * Root layout height in pixels, recorded by mRootLayoutChangeListener. The bottom panel's
     * visible height is this value minus the panel's top margin, so every setter that uses it
     * depends on it being current.
     */
    private int mRootHeight = 0;
    private CarMapReserveView mCarMapReserveView;
    private CarMapFindView mCarMapFindView;
    private CarMapUsingView mCarMapUsingView;
    private Marker mSearchMarker;
    private BitmapDescriptor mSearchMarkerDesc;
    private CarModel mCarModel = new CarModel();
    /**
     * Fragment last placed in the bottom container. The isXxxBottom checks test its type and
     * whether it is added, and removeBottomFragment removes it when a hide animation ends.
     */
    private Fragment mLastFragment;
    private ParkingCarListFragment mParkingCarListFragment;
    private CarUsingFragment mCarUsingFragment;
    /**
     * Set when a bottom fragment reports a reservation, passed to the next CarReserveFragment, and
     * reset on entering using or find mode.
     */
    private boolean mHasClickReserve = false;
    /**
     * Seat filter sent with the parking-list, recent-parking and car-list requests; changed only
     * through setSeatCountType.
     */
    private int mSeatCountType = CarProtocol.SEAT_COUNT_TYPE_ALL;
    private BaiduMap mBaiduMap = null;
    private LocationService mLocationService = new LocationService();
    /**
     * True until the first location event, which then centers the map and loads both icon sets.
     */
    private boolean firstLoc = true;
    // 当前x方向角度
    private int mXDirection;
    /**
     * Last known position from the location manager, refreshed in init and on every location
     * event. While it is null, parking, icon and recent-parking requests are skipped or deferred.
     */
    private LatLng nowLatLng;
    /**
     * Set at the end of init so that the onResume straight after it skips checkUpdateParkingList,
     * because init has already started the loads. Every onResume resets it.
     */
    private boolean isInit = false;
    /**
     * One timer thread runs both polling tasks. Their bodies hop to the main thread through
     * HandlerUtils.toMainThread before touching fields or views.
     */
    private Timer mTimer = new Timer("UpdateOrder");
    /**
     * Null whenever no task is scheduled; the start methods test for null so that a second task is
     * never scheduled alongside the first.
     */
    private TimerTask mUpdateOrderStatusTask;
    private TimerTask mUpdateUsingOrderTask;

    private GlobalPreferenceManager mGlobalPreferenceManager = new GlobalPreferenceManager();

    private boolean mAllParkingIconLoaded; // 网点图标全部加载完成
    private boolean mUseCarIconLoaded; // 用车图标加载完成

    /**
     * Set by the login event while the car list shows no cars, so the next find-mode update
     * reloads that list for the logged-in user.
     */
    private boolean mUpdateCarList = false;
    /**
     * While true, loading dialogs are only recorded as pending, toasts are dropped, and arrears
     * dialogs are built but not shown; stopShowSplash replays the pending ones.
     */
    private boolean showSplash = false;
    private boolean needShowLoadingDialog = false;

    /**
     * The running animators are kept so that a new animation can cancel the old one before it
     * starts changing the same margin.
     */
    private ValueAnimator mBottomAnimator;
    private ValueAnimator mTopAnimator;

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaiduMapUtils.init(AppContext.get());
        return inflater.inflate(R.layout.car_map_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mParkingLayoutHolder = new ParkingLayoutHolder(parkingLayout);
        parkingLayout.addOnLayoutChangeListener(mParkingLayoutChangeListener);
        mBottomLayout.addOnLayoutChangeListener(mBottomLayoutChangeListener);
        mRootLayout.addOnLayoutChangeListener(mRootLayoutChangeListener);
        mRadioButtons = new RadioButton[]{carAllBtn, carFuelBtn, carTwoBtn, carFiveBtn};
        refreshRadioBtn();
        initNowLatLng();
        initBaiduMap();
        EventBus.getDefault().register(mLocationSubscriber);
        EventBus.getDefault().register(mOrderStatusSubscriber);

        EventBus.getDefault().register(mLoginSubscriber);
        mCarSeatRadio.setOnCheckedChangeListener(mCarSeatRadioListener);

        refreshInstructionsTxt();
        // A logged-out user never gets a status poll, because starUpdateOrderStatusTask requires
        // login, so find mode is set up directly. A logged-in user waits for the first poll
        // started from onResume.
        if (!isLogin()) {
            updateOrderStatusAndView(null);
        }
        updateHomeNotice();
        getFestivalInfo();
        isInit = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initCustomMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        EventBus.getDefault().register(mNetSubscriber);
        starUpdateOrderStatusTask();
        starUpdateUsingOrderTask();
        if (!isInit) {
            checkUpdateParkingList();
        }
        isInit = false;
        checkArrears();
        LogUtil.i("UdeskManager", "UdeskManager.getInstance().getUnreadCount()=" + UdeskManager.getInstance().getUnreadCount());
        showCustomNew();
        handleAuthNotice();
    }

    /**
     * The customer-service red dot shows when a logged-in user has unread service messages, or
     * when a car is in use and the preference flag asks for it.
     */
    private void showCustomNew() {
        if ((isLogin() && UdeskManager.getInstance().getUnreadCount() != 0) ||
                (isUsingCar() && mGlobalPreferenceManager.isNeedShowCustomRed())) {
            customerNewImg.setVisibility(View.VISIBLE);
        } else {
            customerNewImg.setVisibility(View.GONE);
        }

    }

    /**
     * Reloads the icons and the parking list only in find mode and only when more than 10 minutes
     * have passed since the last list request. Example: the last request at elapsed time 100,000
     * ms and a resume at 700,001 ms gives 600,001 > 600,000, so everything reloads.
     */
    private void checkUpdateParkingList() {
        if (isFindCar() && SystemClock.elapsedRealtime() - lastUpdateParkingListTime > UPDATE_PARKING_LIST_TIME_MIN) {
            LogUtil.i("checkUpdateParkingList time:" + (SystemClock.elapsedRealtime() - lastUpdateParkingListTime));
            getParkingIconInfo();
            getUseCarIconInfo();
            getParkingList();
        }
    }

    /**
     * 电量低时定时刷新还车网点
     */
    private TimerTaskHelper mReturnParkingTask = new TimerTaskHelper(new Runnable() {
        @Override
        public void run() {
            HandlerUtils.toMainThread(new Runnable() {
                @Override
                public void run() {
                    // The status is copied into a local because polls and events can replace the
                    // field. A null status skips the refresh.
                    OrderStatus orderStatus = mCurrentOrderStatus;
                    if (orderStatus != null) {
                        getAllReturnParking(orderStatus.getOrderId(), false);
                    }
                }
            });
        }
    }, UPDATE_RETURN_PARKING_TIME, UPDATE_RETURN_PARKING_TIME, new TimerTaskHelper.Condition() {
        @Override
        public boolean eval() {
            if (!isResumed() || !isUsingCar()) {
                return false;
            }
            CarUsingOrder usingOrder = getCurUsingOrder();
            return usingOrder != null && usingOrder.isPowerLow();
        }
    });

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        EventBus.getDefault().unregister(mNetSubscriber);
        stopUpdateOrderStatusTask();
        stopUpdateUsingOrderTask();
        mReturnParkingTask.stop();
    }

    /**
     * Runs on the timer thread. The status request is posted to the main thread because its
     * callback updates views and shared fields, and after logout the task cancels itself on its
     * next run.
     */
    private TimerTask getUpdateOrderStatusTask() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (isLogin()) {
                    HandlerUtils.toMainThread(new Runnable() {
                        @Override
                        public void run() {
                            getCurrentOrderStatus();
                        }
                    });
                } else {
                    stopUpdateOrderStatusTask();
                }
            }
        };
        return task;
    }

    /**
     * 刷新订单状态
     */
    private void starUpdateOrderStatusTask() {
        if (isLogin() && isResumed()) {
            if (mUpdateOrderStatusTask == null) {
                mUpdateOrderStatusTask = getUpdateOrderStatusTask();
                mTimer.schedule(mUpdateOrderStatusTask, 0, UPDATE_ORDER_STATUS_TIME);
            }
        }
    }

    /**
     * 停止刷新订单状态
     */
    private void stopUpdateOrderStatusTask() {
        if (mUpdateOrderStatusTask != null) {
            mUpdateOrderStatusTask.cancel();
            mUpdateOrderStatusTask = null;
        }
    }

    /**
     * A running task stops itself as soon as the mode is no longer using. On the main thread it
     * reads the status into a local and requests that order's details.
     */
    private TimerTask getUpdateUsingOrderTask() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (isUsingCar()) {
                    HandlerUtils.toMainThread(new Runnable() {
                        @Override
                        public void run() {
                            OrderStatus orderStatus = mCurrentOrderStatus;
                            if (orderStatus != null) {
                                getUsingOrder(orderStatus.getOrderId());
                            }
                        }
                    });
                } else {
                    stopUpdateUsingOrderTask();
                }
            }
        };
        return task;
    }

    /**
     * 刷新用车中订单
     */
    private void starUpdateUsingOrderTask() {
        if (isLogin() && isResumed()) {
            if (mUpdateUsingOrderTask == null) {
                mUpdateUsingOrderTask = getUpdateUsingOrderTask();
                mTimer.schedule(mUpdateUsingOrderTask, 0, UPDATE_USING_ORDER_TIME);
            }
        }
    }

    /**
     * 停止刷新用车中订单
     */
    private void stopUpdateUsingOrderTask() {
        if (mUpdateUsingOrderTask != null) {
            mUpdateUsingOrderTask.cancel();
            mUpdateUsingOrderTask = null;
        }
    }

    /**
     * The first height change collapses the bottom panel to 0 and the parking card to its minimum.
     * Later changes keep the panel's visible height: with an old root of 1800 and a top margin of
     * 1400 the panel shows 400, so a new root of 1600 gets a top margin of 1200. The web content
     * is sized to the root height minus the menu bar.
     */
    private View.OnLayoutChangeListener mRootLayoutChangeListener = new View.OnLayoutChangeListener() {
        private boolean isFirstLayout = true;

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int height = bottom - top;
            int oldHeight = oldBottom - oldTop;
            if (height != oldHeight) {
                LogUtil.i(TAG, "onLayoutChange RootLayout  oldHeight:" + oldHeight + ",height:" + height);
                // Stored before the setters run, because every one of them computes margins from
                // mRootHeight.
                mRootHeight = height;
                if (isFirstLayout) {
                    setMapHeight(0);
                    setBottomDisplayHeight(0);
                    setParkingLayoutDisplayHeight(PARKING_LAYOUT_MIN_HEIGHT);
                } else {
                    updateBottomAndMapHeight(oldHeight);
                }
                isFirstLayout = false;
                webContent.getLayoutParams().height = mRootHeight - getResources().getDimensionPixelSize(R.dimen.menu_bar_height);
            }
        }
    };

    /**
     * When the bottom content's own height changes, for example after a fragment swap, the visible
     * height animates from the old height to the new one. A new height of 0 is ignored, so
     * collapsing goes through hideBottom instead.
     */
    private View.OnLayoutChangeListener mBottomLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int height = bottom - top;
            int oldHeight = oldBottom - oldTop;
            if (height != oldHeight) {
                LogUtil.i(TAG, "onLayoutChange bottomLayout oldHeight:" + oldHeight + ",height:" + height);
                if (height > 0) {
                    startBottomAnimator(oldHeight, height, false);
                }
            }
        }
    };

    /**
     * When the card's measured height changes to a positive value, showParkingLayout slides it to
     * the new full height.
     */
    private View.OnLayoutChangeListener mParkingLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int height = bottom - top;
            int oldHeight = oldBottom - oldTop;
            if (height != oldHeight) {
                LogUtil.i(TAG, "onLayoutChange ParkingLayout oldHeight:" + oldHeight + ",height:" + height);
                if (height > 0) {
                    showParkingLayout();
                }
            }
        }
    };

    private void adjustMapCenter() {
        BaseCarMapView carMapView = getCarMapView();
        if (carMapView != null) {
            carMapView.adjustMapCenter();
        }
    }

    /**
     * The panel slides by its top margin, so a visible height h means topMargin = mRootHeight − h.
     * For example, a root of 1800 and h = 500 gives a margin of 1300, and h = 0 puts the panel's
     * top at the root's bottom edge. Calls after the views are unbound return early.
     */
    private void setBottomDisplayHeight(int height) {
        if (mBottomLayout == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBottomLayout.getLayoutParams();
        layoutParams.topMargin = mRootHeight - height;
        mBottomLayout.requestLayout();
    }

    /**
     * Inverse of setBottomDisplayHeight; it assumes the view is still bound.
     */
    private int getBottomDisplayHeight() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBottomLayout.getLayoutParams();
        return mRootHeight - layoutParams.topMargin;
    }

    /**
     * The map proxy view is sized to the whole root height whatever the argument, so the map stays
     * full height under the panel. getMapDisplayRect works out the uncovered part.
     */
    private void setMapHeight(int bottomHeight) {
        if (mapRoxyView == null) {
            return;
        }
        mapRoxyView.getLayoutParams().height = mRootHeight;
        mapRoxyView.requestLayout();
    }

    /**
     * Reads the visible height against the old root height. It must run after mRootHeight holds
     * the new height, so the same visible height is rebuilt against it.
     */
    private void updateBottomAndMapHeight(int oldRootHeight) {
        LogUtil.d("updateBottomAndMapHeight oldRootHeight:" + oldRootHeight);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBottomLayout.getLayoutParams();
        int bottomHeight = oldRootHeight - layoutParams.topMargin;
        setBottomDisplayHeight(bottomHeight);
        setMapHeight(bottomHeight);
    }

    /**
     * Cancels any running bottom animation, then animates the visible height linearly over 300 ms.
     * When shrinking, the map height is applied at the start; when growing, at the end. With hide
     * set, the bottom fragment is removed when the animation ends; otherwise the current mode's
     * map view recenters. Example: 0 to 600 grows, and 600 to 0 with hide removes the fragment.
     */
    public void startBottomAnimator(int startValue, int endValue, boolean hide) {
        LogUtil.d("startBottomAnimator " + startValue + ":" + endValue);
        if (mBottomAnimator != null && mBottomAnimator.isRunning()) {
            mBottomAnimator.cancel();
        }
        boolean shrink = endValue < startValue;
        ValueAnimator mAnimator = ValueAnimator.ofInt(startValue, endValue);
        mBottomAnimator = mAnimator;
        mAnimator.addListener(new Animator.AnimatorListener() {

            private boolean canceled = false;

            @Override
            public void onAnimationStart(Animator animation) {
                if (shrink) {
                    setMapHeight(endValue);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd after onAnimationCancel too. The flag keeps a
                // superseded animation from removing a fragment or recentering, and nothing runs
                // once the fragment is detached.
                if (canceled || isDetached()) {
                    return;
                }
                endAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            private void endAnimation() {
                if (!shrink) {
                    setMapHeight(endValue);
                }

                if (hide) {
                    removeBottomFragment();
                }

                if (!hide) {
                    adjustMapCenter();
                }
            }
        });

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatorValue = (int) animation.getAnimatedValue();
                setBottomDisplayHeight(animatorValue);
            }
        });
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(BOTTOM_ANIMATION_DURING);
        mAnimator.start();
    }

    /**
     * Built in init; refreshRadioBtn needs it to exist before its first call.
     */
    private RadioButton[] mRadioButtons;

    /**
     * The checked filter uses 16 sp text and the rest 14 sp. It is rerun after every seat change.
     */
    private void refreshRadioBtn() {
        for (RadioButton button : mRadioButtons) {
            if (button.isChecked()) {
                button.setTextSize(16);
            } else {
                button.setTextSize(14);
            }
        }
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
        EventBus.getDefault().unregister(mLocationSubscriber);
        EventBus.getDefault().unregister(mOrderStatusSubscriber);
        EventBus.getDefault().unregister(mLoginSubscriber);
    }

    @Override
    public void onClick(View view) {
        if (isFastDoubleClick()) {
            return;
        }
        super.onClick(view);
        switch (view.getId()) {
            case R.id.customer_img:
                LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
                if (!loginManager.isLogin()) {
                    ActivityUtils.toLoginForResult(this, LoginActivity.COMMON_REQUEST_CODE_LOGIN);
                    return;
                }
                showHelpWindow(mCurrentOrderStatus);
                if (customerNewImg.getVisibility() == View.VISIBLE && isUsingCar() && mGlobalPreferenceManager.isNeedShowAccidentRed()) {
                    mGlobalPreferenceManager.clearNeedShowCustomRed();
                }
                showCustomNew();
                onEvent(R.string.tk_1_6, getCurStatusEventLabel());
                break;
            case R.id.short_rent_layout:
                switchShortRent();
                break;
            case R.id.long_rent_layout:
                statClickLongRent();
                switchMenu(1);
                break;
        }
    }

    private void statClickLongRent() {
        // A null city is replaced by CommonUtils.getNotNullString before it is sent as the event
        // label.
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        String city = locationManager.getCity();
        city = CommonUtils.getNotNullString(city);
        StatManager.get().onEvent(R.string.tk_click_long_rent, city);
    }

    /**
     * The location layer uses a custom icon read at 66 by 82, and rotation, overlook and compass
     * are turned off, so the phone's heading only turns the location icon. The map starts at zoom
     * 17, and the bottom padding comes from a dimension resource.
     */
    private void initBaiduMap() {
        mapView.showZoomControls(false);
        mapView.setPadding(0, 0, 0, (int) ResourceUtil.getDimension(R.dimen.map_pull_down_info_bg_radius));
        mBaiduMap = mapView.getMap();
        mBaiduMap.setBuildingsEnabled(false);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        Bitmap currentLocationMap = BitmapUtils.readBitmap(getActivity(), R.drawable.map_where, 66, 82);
        BitmapDescriptor currentLocationMapBD = BitmapDescriptorFactory.fromBitmap(currentLocationMap);
        currentLocationMap.recycle(); //释放资源
        MyLocationConfiguration config =
                new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, currentLocationMapBD);
        mBaiduMap.setMyLocationConfiguration(config);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(MAP_DEFAULT_ZOOM));
        mBaiduMap.setOnMapLoadedCallback(() -> MapView.setMapCustomEnable(mMapCustom));
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        initOritationListener();
    }

    private void initCustomMap() {
        // getMapCustomFile is expected to return a non-null File; only its existence decides
        // whether the custom style path is set.
        File configFile = mCarModel.getMapCustomFile(getActivity());
        LogUtil.d("configFile:" + configFile + ",exist:" + configFile.exists());

        if (configFile.exists()) {
            mMapCustom = true;
            MapView.setCustomMapStylePath(configFile.getAbsolutePath());
        }
    }

    @Override
    public void setPresenter(CarContract.Presenter presenter) {
    }

    /**
     * 刷新数据
     */
    @OnClick(R.id.refresh_img)
    void refresh() {
        statRefreshBtn();
        if (isReserveCar()) {
            if (mCarMapReserveView != null) {
                mCarMapReserveView.reloadRoute();
            } else {
                updateReserveData();
            }
        } else if (isUsingCar()) {
            updateUsingData();
        } else {
            updateFindData();
            updateHomeNotice();
        }
        clearSearchMarker();
    }

    private Animation mRefreshAnimation;

    /**
     * Any earlier spin is stopped first, then the static icon is swapped for a copy that rotates
     * without end. cancelRefreshAnimation swaps them back, and does nothing when no spin is
     * running.
     */
    private void startRefreshAnimation() {
        cancelRefreshAnimation();

        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.map_refresh_rotate);
        operatingAnim.setInterpolator(new LinearInterpolator());
        operatingAnim.setRepeatCount(Animation.INFINITE);
        operatingAnim.setRepeatMode(Animation.RESTART);
        mRefreshRotateImg.setVisibility(View.VISIBLE);
        mRefreshImg.setVisibility(View.INVISIBLE);
        mRefreshRotateImg.startAnimation(operatingAnim);
        mRefreshAnimation = operatingAnim;
    }

    private void cancelRefreshAnimation() {
        if (mRefreshAnimation != null) {
            mRefreshAnimation.cancel();
            mRefreshAnimation = null;
            // The view swap is skipped once the fragment is no longer added, since the views may
            // be gone by the time a late response lands.
            if (isAdded()) {
                mRefreshRotateImg.clearAnimation();
                mRefreshRotateImg.setVisibility(View.INVISIBLE);
                mRefreshImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 用车
     */
    @OnClick(R.id.use_now_btn)
    void useCar() {
        statUseCarBtn();
        if (nowLatLng == null || mCarMapFindView == null) {
            return;
        }
        showLoadingDialog();
        mCarModel.getRecentParking(nowLatLng.longitude, nowLatLng.latitude, mSeatCountType, new OnResponseListener<RecentParkingInfo>() {
            @Override
            public void onResponse(Response<RecentParkingInfo> response) {
                LogUtil.d("getRecentParking:" + response);
                dismissLoadingDialog();
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccess()) {
                    if (mCarMapFindView != null) {
                        RecentParkingInfo recentParkingInfo = response.getData();
                        if (recentParkingInfo != null && recentParkingInfo.getParking() != null && recentParkingInfo.getParking().getParkingPlaceId() > 0) {
                            ParkingListInfo.ParkingBean recentParking = recentParkingInfo.getParking();
                            mCarMapFindView.updateRecentParking(recentParking, recentParkingInfo.getCityId(), recentParkingInfo.getAreaId());
                            mCarMapFindView.selectParking(recentParking.getParkingPlaceId(), recentParkingInfo.getCityId());
                        } else {
                            showToast(getString(R.string.main_car_recent_no_toast));
                        }
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Results of search type 2 are looked up by their parking place id. In find mode the screen
     * switches to short rent and selects the parking; in reserve mode a marker is dropped; in
     * using mode the parking is looked for among the return parkings. Any other type drops a
     * marker. The current selection is cleared unless a lookup succeeded, so a lookup that finds
     * nothing gets both a toast and a cleared selection.
     */
    public void setSearchResult(SearchPlaceInfo.PlaceBean placeBean) {
        clearSearchMarker();
        boolean isNeedAddSearchMarker = false;
        boolean needClearSelectParking = true;

        if (placeBean.getSearchType() == 2) {
            if (isFindCar()) {
                if (mCarMapFindView != null) {
                    switchShortRent();
                    ParkingListInfo.ParkingBean parkingBean = mCarMapFindView.selectParking(placeBean.getParkingPlaceId(), placeBean.getCityId());
                    if (parkingBean == null) {
                        showToast(getString(R.string.search_parking_find_no_toast));
                    } else {
                        needClearSelectParking = false;
                    }
                }
            } else if (isReserveCar()) {
                isNeedAddSearchMarker = true;
            } else { // using car
                if (mCarMapUsingView != null) {
                    ReturnParkingListInfo.ParkingBean parkingBean = mCarMapUsingView.selectParking(placeBean.getParkingPlaceId());
                    if (parkingBean == null) {
                        showToast(getString(R.string.search_parking_using_no_toast));
                    } else {
                        needClearSelectParking = false;
                    }
                }
            }
        } else {
            isNeedAddSearchMarker = true;
            needClearSelectParking = true;
        }

        if (isNeedAddSearchMarker) {
            addSearchMarker(placeBean);
        }
        if (needClearSelectParking) { // 清空已选中的网点
            clearSelectParing();
        }
    }

    private void switchShortRent() {
        switchMenu(0);
    }

    /**
     * In find or using mode the mode's view may supply a map status that frames nearby parkings.
     * Otherwise, or when it supplies null, the map centers on the place at zoom 17 before the
     * marker is added.
     */
    private void addSearchMarker(SearchPlaceInfo.PlaceBean placeBean) {
        LatLng ll = new LatLng(placeBean.getLatitude(), placeBean.getLongitude());
        MapStatusUpdate mapStatusUpdate = null;
        if (isFindCar() && mCarMapFindView != null) {
            mapStatusUpdate = mCarMapFindView.getAroundParkingStatus(ll);
        } else if (isUsingCar() && mCarMapUsingView != null) {
            mapStatusUpdate = mCarMapUsingView.getAroundParkingStatus(ll);
        }
        if (mapStatusUpdate != null) {
            mBaiduMap.setMapStatus(mapStatusUpdate);
        } else {
            moveToLocation(ll);
        }
        addSearchMarker(ll);
    }

    /**
     * Find mode closes the car list when it is showing; using mode closes an open info window.
     * Reserve mode has nothing to clear.
     */
    private void clearSelectParing() {
        if (isFindCar() && isFindCarBottom()) {
            hideParkingCarList();
        } else if (isUsingCar() && mCarMapUsingView != null && mCarMapUsingView.isShowInfoWindow()) {
            mCarMapUsingView.hideInfoWindow();
        }
    }

    private void clearSearchMarker() {
        if (mSearchMarker != null) {
            mSearchMarker.remove();
        }
    }


    /**
     * The marker icon descriptor is created on first use and reused for later searches, and an
     * earlier search marker is removed first.
     */
    private void addSearchMarker(LatLng ll) {
        clearSearchMarker();
        if (mSearchMarkerDesc == null) {
            mSearchMarkerDesc = BitmapDescriptorFactory.fromResource(R.drawable.main_search_place_marker);
        }
        mSearchMarker = BaseCarMapView.addMarker(mBaiduMap, mSearchMarkerDesc, ll.latitude, ll.longitude, 10, false);
    }

    /**
     * 推荐还车网点
     */
    void recommendReturnCarParking() {
        if (!isUsingCar() || mCarMapUsingView == null) {
            return;
        }
        showLoadingDialog();
        mCarModel.getRecommendReturnParking(mCurrentOrderStatus.getOrderId(), new OnResponseListener<RecommendReturnParkingInfo>() {
            @Override
            public void onResponse(Response<RecommendReturnParkingInfo> response) {
                LogUtil.d("getRecommendReturnParking:" + response);
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    if (mCarMapUsingView != null) {
                        mCarMapUsingView.setRecommend(response.getData());
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    public ReturnParkingListInfo.ParkingBean getSelectReturnParking() {
        if (mCarMapUsingView != null) {
            return mCarMapUsingView.getSelectParking();
        }
        return null;
    }

    /**
     * 显示Fragment
     */
    private void replaceBottomFragment(Fragment fragment) {
        replaceFragment(R.id.bottom_content_layout, fragment);
        mLastFragment = fragment;
    }

    /**
     * 显示下方布局
     */
    private void showBottom() {
        mUserCarImg.setVisibility(View.INVISIBLE);
    }

    /**
     * 隐藏底部布局
     */
    private void hideBottom() {
        if (isFindCar()) {
            mUserCarImg.setVisibility(View.VISIBLE);
        }

        int bottomHeight = mBottomLayout.getHeight();
        if (bottomHeight != 0) {
            startBottomAnimator(bottomHeight, 0, true);
        }
    }

    /**
     * Animates from the current visible height, so a request for the height already shown starts
     * nothing.
     */
    private void showBottomAnimator(int targetHeight) {
        int curHeight = getBottomDisplayHeight();
        if (curHeight != targetHeight) {
            startBottomAnimator(curHeight, targetHeight, false);
        }
    }

    private void removeBottomFragment() {
        if (mLastFragment != null && mLastFragment.isAdded()) {
            removeFragment(mLastFragment);
        }
    }

    /**
     * 显示网点车辆列表
     */
    public void showCarList(ParkingListInfo.ParkingBean parkingBean, ParkingCarListInfo parkingCarListInfo) {
        showBottom();
        if (mParkingCarListFragment == null) {
            mParkingCarListFragment = ParkingCarListFragment.newInstance(parkingBean, parkingCarListInfo, mSeatCountType);
            mParkingCarListFragment.setFragmentCallback(mBottomFragmentCallback);
        } else {
            mParkingCarListFragment.setParkingBean(parkingBean);
            mParkingCarListFragment.setParkingCarListInfo(parkingCarListInfo);
        }

        if (!mParkingCarListFragment.isAdded()) {
            replaceBottomFragment(mParkingCarListFragment);
        } else {
            mParkingCarListFragment.updateView();
        }
        hideHomeNoticeView();
        hideRentMenu();
        mParkingLayoutHolder.updateView(parkingBean, parkingCarListInfo);
        handleShowParkingLayout();
    }

    /**
     * When the holder's heightChange flag is set, showing the card is left to the card's layout
     * listener; otherwise the card slides in now.
     */
    private void handleShowParkingLayout() {
        if (!mParkingLayoutHolder.heightChange) {
            showParkingLayout();
        }
    }

    @Override
    public void getCarList(ParkingListInfo.ParkingBean parkingBean) {
        showLoadingDialog();
        mCarModel.getCarList(parkingBean.getParkingPlaceId(), mSeatCountType, new OnResponseListener<ParkingCarListInfo>() {
            @Override
            public void onResponse(Response<ParkingCarListInfo> response) {
                LogUtil.d("getParkingList:" + response);
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    ParkingCarListInfo parkingCarListInfo = response.getData();
                    updateParkingInfo(parkingBean, parkingCarListInfo);
                    if (mCarMapFindView != null) {
                        mCarMapFindView.setSelectParking(parkingBean);
                    }
                    showCarList(parkingBean, parkingCarListInfo);
                    checkFeatureDialog(parkingCarListInfo.getParking().getFeaturesDialog());
                } else if (response.getCode() == 2089) {
                    showZhiMaReAuthReDialog(getActivity(), response.getMessage());
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * A null dialog shows nothing. Otherwise the dialog appears on every car-list load until the
     * user picks "don't remind again", which stores its id in the preference set checked here.
     */
    private void checkFeatureDialog(ParkingCarListInfo.FeaturesDialog dialogInfo) {
        if (dialogInfo == null) {
            return;
        }
        GlobalPreferenceManager preferenceManager = new GlobalPreferenceManager();
        Set<String> notAgainIds = preferenceManager.getParkingFeatureId();
        if (!notAgainIds.contains(dialogInfo.getId())) {
            showFeatureDialog(dialogInfo);
        }
    }

    /**
     * Style 1 uses the first title background with the guideline at 75% of the width; any other
     * style uses the second background at 67%. The right button dismisses the dialog and stores
     * its id.
     */
    private void showFeatureDialog(ParkingCarListInfo.FeaturesDialog dialogInfo) {
        View view = UIUtils.inflate(R.layout.car_map_parking_feature_dialog);
        final TextView titleTxt = view.findViewById(R.id.title_txt);
        final TextView contentTxt = view.findViewById(R.id.content_txt);
        final View tittleLayout = view.findViewById(R.id.title_layout);
        final Guideline guideline = view.findViewById(R.id.guideline);

        if (dialogInfo.getStyleId() == 1) {
            tittleLayout.setBackgroundResource(R.drawable.parking_feature_title_bg1);
            guideline.setGuidelinePercent(0.75f);
        } else {
            tittleLayout.setBackgroundResource(R.drawable.parking_feature_title_bg2);
            guideline.setGuidelinePercent(0.67f);
        }
        guideline.requestLayout();
        titleTxt.setText(dialogInfo.getTitle());
        contentTxt.setText(dialogInfo.getContent());

        CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                .setView(view)
                .setLeftButtonTextColor(ContextCompat.getColor(getContext(), R.color.c333333))
                .setRightButtonTextColor(ContextCompat.getColor(getContext(), R.color.c999999))
                .setLeftButton(R.string.i_know)
                .setRightButton(R.string.common_not_tip_again, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        saveParkingFeatureId(dialogInfo);
                    }
                })
                .create();
        commonDialog.show();
    }

    /**
     * Read, add and write back: the stored id set is loaded, extended with this id, and saved
     * whole. A duplicate id leaves the set unchanged.
     */
    private void saveParkingFeatureId(ParkingCarListInfo.FeaturesDialog dialogInfo) {
        GlobalPreferenceManager preferenceManager = new GlobalPreferenceManager();
        Set<String> notAgainIds = preferenceManager.getParkingFeatureId();
        notAgainIds.add(dialogInfo.getId());
        preferenceManager.setParkingFeatureId(notAgainIds);
    }

    /**
     * A single button closes the dialog and opens the guarantee recharge page.
     */
    private void showZhiMaReAuthReDialog(Activity activity, String msg) {
        CommonDialog commonDialog = new CommonDialog.Builder(activity)
                .setTitle(R.string.zhi_ma_re_auth_dialog_tittle)
                .setMessage(msg)
                .setTitleTextColor(ResourceUtil.getColor(R.color.c333333))
                .setOneButton(R.string.zhi_ma_re_auth_dialog_ok_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        toRechargeGuarantee();
                    }
                })
                .create();
        commonDialog.show();

    }

    private void toRechargeGuarantee() {
        Intent intent = new Intent(getActivity(), PersonalGuaranteeChargeActivity.class);
        startActivity(intent);
    }

    private void toNoDepositAuth(Activity activity) {
        Intent intent = new Intent(activity, NoDepositAuthActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Copies the car-list response into the bean held by the parking list so its marker matches.
     * Nothing happens without a find view, or when the selection is null or has a different id,
     * which drops stale responses. The seat counts are copied only when the place count changed.
     */
    private void updateParkingInfo(ParkingListInfo.ParkingBean selectParking, ParkingCarListInfo parkingCarListInfo) {
        if (mCarMapFindView != null) {
            ParkingCarListInfo.ParkingBean parking = parkingCarListInfo.getParking();
            if (selectParking == null || selectParking.getParkingPlaceId() != parking.getParkingPlaceId()) {
                return;
            }
            selectParking.setRedPacket(!TextUtils.isEmpty(parking.getRedPacketUrl()));
            selectParking.setServiceFee(parking.getServiceFee());
            selectParking.setServiceFeeUrl(parking.getServiceFeeUrl());
            selectParking.setIconId(parking.getIconId());
            if (selectParking.getPlaceCount() != parking.getPlaceCount()) { // 会存在网点数量变动
                LogUtil.i("getCarList car num change , parking.getPlaceCount() = " + parking.getPlaceCount());
                selectParking.setPlaceCount(parking.getPlaceCount());
                selectParking.setTwoSeatCount(parking.getTwoSeatCount());
                selectParking.setFiveSeatCount(parking.getFiveSeatCount());
            }
            mCarMapFindView.updateParkingMarker(selectParking);
        }
    }

    /**
     * 显示已预约订单
     */
    private void showReserveOrder(CarAppointOrder order) {
        showBottom();
        CarReserveFragment fragment = CarReserveFragment.newInstance(order);
        fragment.setFragmentCallback(mBottomFragmentCallback);
        fragment.setHasClickReserve(mHasClickReserve);
        replaceBottomFragment(fragment);
        mCarReserveFragment = fragment;
        showReimbursementTip(order);
        showParkingLayout();
        mParkingLayoutHolder.updateView(order);
    }

    /**
     * Kept so that a click on the reimbursement tip can open its dialog, which happens only while
     * this fragment is added.
     */
    private CarReserveFragment mCarReserveFragment;

    /**
     * An empty description hides the tip. With the expense tag, a help icon goes on the right and
     * a click opens the reimbursement dialog; without it, the icon and the click handler are
     * removed. setCompoundDrawables needs explicit bounds, so they are set to the drawable's
     * minimum size.
     */
    private void showReimbursementTip(CarAppointOrder order) {
        String parkingFeeTip = order.getTakeAmountDesc();
        if (!TextUtils.isEmpty(parkingFeeTip)) {
            mParkingFeeReimbursementTipTxt.setVisibility(View.VISIBLE);
            mParkingFeeReimbursementTipTxt.setText(parkingFeeTip);
            if (order.isExpenseTag()) {
                getResources();
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.map_notice_help_ic);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                mParkingFeeReimbursementTipTxt.setCompoundDrawables(null, null, drawable, null);//画在右边
                mParkingFeeReimbursementTipTxt.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (mCarReserveFragment != null && mCarReserveFragment.isAdded()) {
                            mCarReserveFragment.showTipReimbursementDialog(order.getParkingFeeDesc());
                        }
                    }
                });
            } else {
                mParkingFeeReimbursementTipTxt.setOnClickListener(null);
                mParkingFeeReimbursementTipTxt.setCompoundDrawables(null, null, null, null);
            }
        } else {
            mParkingFeeReimbursementTipTxt.setVisibility(View.GONE);
        }
    }

    /**
     * 显示用车中订单
     */
    private void showUsingOrder(final CarUsingOrder order) {
        showBottom();
        if (mCarUsingFragment == null) {
            mCarUsingFragment = CarUsingFragment.newInstance(order);
            mCarUsingFragment.setFragmentCallback(mBottomFragmentCallback);
            mCarUsingFragment.setCarUsingCallback(this);
        }
        if (!mCarUsingFragment.isAdded()) {
            replaceBottomFragment(mCarUsingFragment);
        } else {
            mCarUsingFragment.updateOrder(order);
        }
    }

    /**
     * Passes the current status and, when a using fragment exists, its order to the help dialog.
     */
    private void showHelpWindow(OrderStatus status) {
        CarUsingOrder curOrder = null;
        if (mCarUsingFragment != null) {
            curOrder = mCarUsingFragment.getOrder();
        }
        CarHelpDialog dialog = new CarHelpDialog.Builder(getActivity()).create(status, curOrder != null ? curOrder : null);
        dialog.show();
    }

    /////////////////////////////////////////////////////////////////////////////
    // OrderStatus
    /////////////////////////////////////////////////////////////////////////////
    public OrderStatus mCurrentOrderStatus;

    /**
     * Clears any search marker, passes the filter to the find view, and reloads parkings with the
     * new type in the foreground.
     */
    private void setSeatCountType(int seatCountType) {
        clearSearchMarker();
        mSeatCountType = seatCountType;
        if (mCarMapFindView != null) {
            mCarMapFindView.setSeatCountType(seatCountType);
        }
        getParkingList();
    }

    /**
     * Seat types are SEAT_COUNT_TYPE_ALL, _FUEL, _TWO and _FIVE_AND_OTHER for all, fuel, two and
     * five seats. Each change clears the search marker and reloads parkings.
     */
    private RadioGroup.OnCheckedChangeListener mCarSeatRadioListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The event calls below only record statistics; the seat type set in each case is what
            // reaches setSeatCountType.
            int seatCountType = CarProtocol.SEAT_COUNT_TYPE_ALL;

            switch (checkedId) {
                case R.id.car_all_btn:
                    seatCountType = CarProtocol.SEAT_COUNT_TYPE_ALL;
                    if (isFindCarBottom()) {
                        onEvent(R.string.tk_1_1_7);
                    }
                    break;
                case R.id.car_fuel_btn:
                    seatCountType = CarProtocol.SEAT_COUNT_TYPE_FUEL;
                    break;
                case R.id.car_two_btn:
                    seatCountType = CarProtocol.SEAT_COUNT_TYPE_TWO;
                    onEvent(R.string.tk_1_3);
                    if (isFindCarBottom()) {
                        onEvent(R.string.tk_1_1_6);
                    }
                    break;
                case R.id.car_five_btn:
                    seatCountType = CarProtocol.SEAT_COUNT_TYPE_FIVE_AND_OTHER;
                    onEvent(R.string.tk_1_4);
                    if (isFindCarBottom()) {
                        onEvent(R.string.tk_1_1_5);
                    }
                    break;
            }
            setSeatCountType(seatCountType);
            refreshRadioBtn();
        }
    };

    /**
     * Started in onStart and stopped in onStop, so positions arrive only while the fragment is
     * visible.
     */
    private void startLocate() {
        mLocationService.start();
    }

    private void stopLocate() {
        mLocationService.stop();
    }

    /**
     * 初始化方向传感器
     */
    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(getActivity().getApplicationContext());
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mXDirection = (int) x;
                updateMapMyLocation();
            }
        });

    }

    /**
     * Does nothing until a position is known. A RuntimeException thrown by the map while the
     * location is set is printed and dropped.
     */
    private void updateMapMyLocation() {
        if (nowLatLng == null) {
            return;
        }

        try {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0) // 定位精度
                    .direction(mXDirection)  // 设置方向
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .latitude(nowLatLng.latitude)
                    .longitude(nowLatLng.longitude).build();
            mBaiduMap.setMyLocationData(locData);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动到我的位置
     */
    private void moveToMyLocation() {
        if (nowLatLng != null) {
            moveToLocation(nowLatLng, MAP_FIND_LOCATE_ZOOM);
        }
    }

    private void moveToLocation(LatLng ll) {
        moveToLocation(ll, MAP_DEFAULT_ZOOM);
    }

    /**
     * The target is placed at the center of the visible map rect, not of the whole map view. With
     * the example rect (0, 200, 1080, 1200) from getMapDisplayRect, the point lands at screen
     * (540, 700), clear of the top bar and the bottom panel.
     */
    private void moveToLocation(LatLng ll, float zoom) {
        Rect mapRect = getMapDisplayRect();
        Point targetScreen = new Point(mapRect.centerX(), mapRect.centerY());
        MapStatus centerStatus = new MapStatus.Builder()
                .zoom(zoom).target(ll)
                .targetScreen(targetScreen).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(centerStatus));
    }

    private MyOrientationListener myOrientationListener;

    /**
     * 监听实时定位
     */
    private Object mLocationSubscriber = new Object() {
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onEventMainThread(BDLocation location) {
            initNowLatLng();
            if (mBaiduMap != null) {
                updateMapMyLocation();
            }

            if (firstLoc) {
                firstLoc = false;
                moveToMyLocation();
                getParkingIconInfo();
                getUseCarIconInfo();
                if (isFindCar() && mGetParkingNoLL) {
                    LogUtil.d("firstLoc getParkingList");
                    mGetParkingNoLL = false;
                    getParkingList();
                }
            }

            BaseCarMapView carMapView = getCarMapView();
            if (carMapView != null) {
                carMapView.updateSelectParking();
            }
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LocationFailedEvent event) {
            LogUtil.i(TAG, "onEventMainThread666:" + event);
            checkLocationFailed();
        }
    };

    /**
     * A null order id becomes "0" with a placeholder description, so equals and later id
     * comparisons never meet null. Only a status that differs from the current one is processed,
     * and the previous-status checks run before the field is replaced. A failure carrying
     * CODE_GET_ORDER_STATUS_NO_USER clears the status into find mode; other failures keep the
     * current state.
     */
    private void getCurrentOrderStatus() {
        mCarModel.getCurrentOrderStatus(new OnResponseListener<OrderStatus>() {
            @Override
            public void onResponse(Response<OrderStatus> response) {
                if (isDetached()) {
                    return;
                }

                if (response.isSuccess()) {
                    OrderStatus orderStatus = response.getData();
                    if (orderStatus != null) {
                        if (orderStatus.getOrderId() == null) {
                            orderStatus.setOrderId("0");
                            orderStatus.setOrderStatusDescrition("空订单");
                        }
                        if (!orderStatus.equals(mCurrentOrderStatus)) {
                            LogUtil.d("getCurrentOrderStatus onResponse:" + response);
                            CarManager carManager = AppRuntime.getManager(IManagerName.MANAGER_CAR);
                            carManager.setOrderStatus(orderStatus);
                            checkToReturnActivity(orderStatus);
                            checkReserveTimeOut(orderStatus);
                            mCurrentOrderStatus = orderStatus;
                            updateOrderStatusAndView(orderStatus);
                            // ORDER_STATUS_RESERVE loads the reserve order. ORDER_STATUS_USING keeps the 60 second
                            // using-order poll running; any other status stops it.
                            if (orderStatus.getOrderStatus() == OrderProtocol.ORDER_STATUS_RESERVE) {
                                getReserveOrder(orderStatus.getOrderId());
                            }
                            if (orderStatus.getOrderStatus() == OrderProtocol.ORDER_STATUS_USING) {
                                starUpdateUsingOrderTask();
                            } else {
                                stopUpdateUsingOrderTask();
                            }
                        }
                    }
                } else if (CarProtocol.CODE_GET_ORDER_STATUS_NO_USER == response.getCode()) { // 没订单
                    mCurrentOrderStatus = null;
                    updateOrderStatusAndView(null);
                }

            }
        });
    }

    /**
     * Set by the return-car event so the following status change does not open the pay page a
     * second time; cleared whenever a using status arrives.
     */
    private boolean mHasToReturnCarFinish;

    /**
     * Runs before mCurrentOrderStatus is replaced, so isUsingCar() and mCurrentOrderStatus still
     * describe the previous order. It opens the pay confirm page only when that same order has
     * left ORDER_STATUS_USING. It is skipped once a return-car event has set mHasToReturnCarFinish.
     */
    private void checkToReturnActivity(OrderStatus orderStatus) {
        if (!mHasToReturnCarFinish && isUsingCar() && mCurrentOrderStatus.getOrderId().equals(orderStatus.getOrderId())
                && orderStatus.getOrderStatus() != OrderProtocol.ORDER_STATUS_USING) {
            Intent intent = new Intent(getActivity(), OrderPayConfirmActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("extra_order_id", mCurrentOrderStatus.getOrderId());
            startActivity(intent);
        }
    }

    /**
     * Also runs against the previous status. A toast shows only when the same reserved order now
     * reports ORDER_STATUS_RESERVE_TIME_OUT.
     */
    private void checkReserveTimeOut(OrderStatus orderStatus) {
        if (isReserveCar() && mCurrentOrderStatus.getOrderId().equals(orderStatus.getOrderId())
                && orderStatus.getOrderStatus() == OrderProtocol.ORDER_STATUS_RESERVE_TIME_OUT) {
            LogUtil.i("checkReserveTimeOut true");
            showToast(getString(R.string.main_car_map_cancel_reserve_success_toast));
        }
    }

    /**
     * Chooses the map mode from the order status. ORDER_STATUS_RESERVE is reserve,
     * ORDER_STATUS_USING is using, and anything else, including null, is find. Each mode destroys
     * the map views of the other two, so at most one of the find, reserve and using views exists
     * at a time.
     */
    private void updateOrderStatusAndView(OrderStatus orderStatus) {
        LogUtil.i("updateOrderStatusAndView:" + orderStatus);
        if (!isAdded()) {
            return;
        }
        // Reserve mode does not build its map view here; getReserveOrder builds it once the order
        // details come back.
        if (orderStatus != null && orderStatus.getOrderStatus() == OrderProtocol.ORDER_STATUS_RESERVE) { // 预定
            hideSeatMenu();
            hideRentMenu();
            destroyCarMapUsingView();
            destroyCarMapFindView();
        } else if (orderStatus != null && orderStatus.getOrderStatus() == OrderProtocol.ORDER_STATUS_USING) {// using
            hideSeatMenu();
            hideRentMenu();
            destroyCarMapReserveView();
            destroyCarMapFindView();
            updateMapUsingView(orderStatus.getOrderId());
            mHasToReturnCarFinish = false;
            mHasClickReserve = false;
        } else { //find
            if (showSeatMenu) {
                showSeatMenu();
            }
            if (needShowRentMenu()) {
                showRentMenu();
            }
            destroyCarMapUsingView();
            destroyCarMapReserveView();
            // Refreshes silently when the find view already exists, so its markers stay, and in
            // the foreground when the view must be built.
            getParkingList(mCarMapFindView != null);

            if (!isFindCarBottom()) {
                hideBottom();
            } else if (mUpdateCarList) { // 登陆成功，刷新车辆列表
                mUpdateCarList = false;
                getCarList(mParkingCarListFragment.getParkingBean());
            }
            mHasClickReserve = false;
        }
        // These run in every mode so the notice, lock tip and red dot follow the new mode.
        updateHomeNotice();
        checkLockTip();
        showCustomNew();
    }

    /**
     * Dropping the fragment reference makes the next using period build a new fragment, and its
     * first order load shows the loading dialog.
     */
    private void destroyCarMapUsingView() {
        if (mCarMapUsingView != null) {
            mCarMapUsingView.destroy();
            mCarMapUsingView = null;
        }
        if (mCarUsingFragment != null) {
            mCarUsingFragment = null;
        }
    }

    /**
     * Also hides the reimbursement tip, which belongs only to reserve mode.
     */
    private void destroyCarMapReserveView() {
        if (mCarMapReserveView != null) {
            mCarMapReserveView.destroy();
            mCarMapReserveView = null;
        }
        mParkingFeeReimbursementTipTxt.setVisibility(View.GONE);
    }

    /**
     * Clears any pending parking selection too, since it can only apply to a find view.
     */
    private void destroyCarMapFindView() {
        if (mCarMapFindView != null) {
            mCarMapFindView.destroy();
            mCarMapFindView = null;
        }
        selectParkingId = null;
    }

    /**
     * These three checks are true only while the last bottom fragment is still added and is of the
     * named type.
     */
    private boolean isFindCarBottom() {
        return mLastFragment != null && mLastFragment.isAdded() && mLastFragment instanceof ParkingCarListFragment;
    }

    private boolean isReserveCarBottom() {
        return mLastFragment != null && mLastFragment.isAdded() && mLastFragment instanceof CarReserveFragment;
    }

    private boolean isUsingCarBottom() {
        return mLastFragment != null && mLastFragment.isAdded() && mLastFragment instanceof CarUsingFragment;
    }

    private void getParkingList() {
        getParkingList(false);
    }

    /**
     * The menu list is requested first, even without a position; without a position the request is
     * deferred through mGetParkingNoLL. The time is stamped at request, not response. A foreground
     * load shows a dialog, closes the car list and spins the refresh icon. Responses are dropped
     * once the fragment is detached or the mode has left find.
     */
    private void getParkingList(final boolean background) {
        getMenuList();
        if (nowLatLng != null) {
            lastUpdateParkingListTime = SystemClock.elapsedRealtime();
            if (!background) {
                showLoadingDialog();
                hideParkingCarList();
                startRefreshAnimation();
            }
            mCarModel.getParkingList(nowLatLng.longitude, nowLatLng.latitude, mSeatCountType, new OnResponseListener<ParkingListInfo>() {
                @Override
                public void onResponse(Response<ParkingListInfo> response) {
                    LogUtil.d("getParkingList:" + response.getCode() + ",background:" + background);
                    if (!background) {
                        dismissLoadingDialog();
                    }
                    if (!isAdded()) {
                        return;
                    }
                    if (!isFindCar()) {
                        return;
                    }

                    if (response.isSuccess()) {
                        updateFindView(response.getData());

                        // Only foreground loads move the map: to the recent parking when it is
                        // within 3 km, otherwise to the user's position.
                        if (!background) {
                            LatLng ll = null;
                            if (mCarMapFindView != null && mCarMapFindView.getRecentParking() != null) {
                                ParkingListInfo.ParkingBean parkingBean = mCarMapFindView.getRecentParking();
                                LatLng recentLl = new LatLng(parkingBean.getLatitude(), parkingBean.getLongitude());
                                if (DistanceUtil.getDistance(nowLatLng, recentLl) <= RECENT_PARKING_DISTANCE) { // 距离3km
                                    ll = recentLl;
                                }
                            }
                            if (ll != null) {
                                moveToLocation(ll);
                            } else {
                                moveToMyLocation();
                            }
                        }
                    } else {
                        if (!background) {
                            showToast(response.getMessage());
                        }
                    }

                    if (!background) {
                        cancelRefreshAnimation();
                    }
                }
            });
        } else {
            mGetParkingNoLL = true;
        }
    }

    /**
     * A response is used only when its order id still matches the current status, so details of an
     * order that has since changed are dropped. The dialog and the spin stop whatever the result.
     */
    private void getReserveOrder(final String orderId) {
        showLoadingDialog();
        startRefreshAnimation();
        mCarModel.getReserveOrder(orderId, new OnResponseListener<CarAppointOrder>() {
            @Override
            public void onResponse(Response<CarAppointOrder> response) {
                LogUtil.d("getReserveOrder onResponse:" + response);
                dismissLoadingDialog();
                cancelRefreshAnimation();
                if (response.isSuccess()) {
                    CarAppointOrder order = response.getData();
                    OrderStatus orderStatus = mCurrentOrderStatus;
                    if (order != null && orderStatus != null && orderStatus.getOrderId().equals(order.getOrderId())) {
                        showReserveOrder(order);
                        updateMapReserveView(order);
                    }
                }
            }
        });
    }

    /**
     * The dialog, spin and error toast appear only for the first load of a using period, when no
     * using fragment exists yet; 60-second polls stay silent. A matching order updates the
     * fragment, the arrears and the lock tip, opens the waiting page while a return application is
     * under audit, and starts or stops the low-power refresh.
     */
    private void getUsingOrder(final String orderId) {
        final boolean showLoading = mCarUsingFragment == null; // 只有初始显示loading框
        if (showLoading) {
            showLoadingDialog();
            startRefreshAnimation();
        }
        mCarModel.getUsingOrder(orderId, new OnResponseListener<CarUsingOrder>() {
            @Override
            public void onResponse(Response<CarUsingOrder> response) {
                LogUtil.d("getUsingOrder onResponse:" + response);
                if (showLoading) {
                    dismissLoadingDialog();
                }
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccess()) {
                    CarUsingOrder order = response.getData();
                    OrderStatus orderStatus = mCurrentOrderStatus;
                    if (order != null && orderStatus != null && orderStatus.getOrderId().equals(order.getOrderId())) {
                        showUsingOrder(order);
                        checkArrears(order);
                        checkLockTip(order);
                        if (order.getApplyReturnCarStatus() == CarProtocol.APPLY_RETURN_STATUS_AUDITING) {
                            toReturnCarApplyWaitingActivity();
                        }
                        if (order.isPowerLow()) {
                            mReturnParkingTask.start();
                        } else {
                            mReturnParkingTask.stop();
                        }
                    }
                } else {
                    if (showLoading) {
                        showToast(response.getMessage());
                    }
                }
                if (showLoading) {
                    cancelRefreshAnimation();
                }
            }
        });
    }

    /**
     * 进入还车申请等待页面
     */
    private void toReturnCarApplyWaitingActivity() {
        Intent intent = new Intent(getActivity(), CarReturnApplyWaitingActivity.class);
        intent.putExtra("order_id", mCurrentOrderStatus.getOrderId());
        startActivity(intent);
    }

    @Override
    public void updateFindView(ParkingListInfo parkingListInfo) {
        if (!isFindCar()) {
            return;
        }
        if (mCarMapFindView == null) {
            mCarMapFindView = new CarMapFindView(this, mBaiduMap);
            mCarMapFindView.init();
        }
        mCarMapFindView.setSeatCountType(mSeatCountType);
        mCarMapFindView.setParkingIconInfo(mParkingIconInfo);
        mCarMapFindView.updateView(parkingListInfo);
        // A parking id that arrived before attach is selected on the next parking update and then
        // cleared. destroyCarMapFindView also clears it.
        if (!TextUtils.isEmpty(selectParkingId)) {
            String pendingParkingId = selectParkingId;
            selectParkingId = null;
            setSelectParkingId(pendingParkingId);
        }
        if (parkingListInfo.isFuelChoice()) {
            carFuelBtn.setVisibility(View.VISIBLE);
        } else {
            // When the fuel filter goes away, a checked fuel button is switched to all first. That
            // fires the radio listener, which reloads parkings with seat type SEAT_COUNT_TYPE_ALL.
            if (carFuelBtn.isChecked()) {
                carAllBtn.setChecked(true);
            }
            carFuelBtn.setVisibility(View.GONE);
        }
    }

    private void updateData() {
        OrderStatus orderStatus = mCurrentOrderStatus;
        if (orderStatus != null && orderStatus.getOrderStatus() == OrderProtocol.ORDER_STATUS_USING) {
            updateUsingData();
        } else if (orderStatus != null && orderStatus.getOrderStatus() == OrderProtocol.ORDER_STATUS_RESERVE) {
            updateReserveData();
        } else {
            updateFindData();
        }
    }

    private void updateFindData() {
        getParkingList();
    }

    /**
     * Refetches only while the status is still reserve.
     */
    private void updateReserveData() {
        if (mCurrentOrderStatus != null && mCurrentOrderStatus.getOrderStatus() == OrderProtocol.ORDER_STATUS_RESERVE) {
            getReserveOrder(mCurrentOrderStatus.getOrderId());
        }
    }

    /**
     * Fetches the order details and the return parkings together, the latter in the foreground.
     */
    private void updateUsingData() {
        if (mCurrentOrderStatus != null) {
            getUsingOrder(mCurrentOrderStatus.getOrderId());
            getAllReturnParking(mCurrentOrderStatus.getOrderId());
        }
    }

    /**
     * Ignored outside reserve mode. The reserve view is built on first use, then given the icon
     * info and the order.
     */
    private void updateMapReserveView(CarAppointOrder order) {
        if (!isReserveCar()) {
            return;
        }
        if (mCarMapReserveView == null) {
            mCarMapReserveView = new CarMapReserveView(this, mBaiduMap);
            mCarMapReserveView.init();
        }
        mCarMapReserveView.setParkingIconInfo(mParkingIconInfo);
        mCarMapReserveView.updateOrder(order);
    }

    /**
     * Builds the using view on entering using mode, then loads the return parkings in the
     * foreground.
     */
    public void updateMapUsingView(String orderId) {
        if (!isUsingCar()) {
            return;
        }
        if (mCarMapUsingView == null) {
            mCarMapUsingView = new CarMapUsingView(this, mBaiduMap, getActivity());
            mCarMapUsingView.init();
        }
        getAllReturnParking(orderId);
    }

    public void getAllReturnParking(String orderId) {
        getAllReturnParking(orderId, true);
    }

    /**
     * With tip set, a loading dialog shows, failures show a toast, and after the markers update
     * the selected marker is reloaded or the map centers on the user. Without tip, as from the
     * low-power timer, only the markers change.
     */
    public void getAllReturnParking(String orderId, final boolean tip) {
        if (tip) {
            showLoadingDialog();
        }
        mCarModel.getReturnParkingList(orderId, new OnResponseListener<ReturnParkingListInfo>() {
            @Override
            public void onResponse(Response<ReturnParkingListInfo> response) {
                LogUtil.d("getAllReturnParking onResponse:" + response);
                if (tip) {
                    dismissLoadingDialog();
                }
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccess()) {
                    ReturnParkingListInfo parkingListInfo = response.getData();
                    if (mCarMapUsingView != null) {
                        mCarMapUsingView.setParkingIconInfo(mParkingIconInfo);
                        mCarMapUsingView.updateUsingMapMarker(parkingListInfo);
                        if (!tip) {
                            return;
                        }
                        if (mCarMapUsingView.hasSelectParking()) {
                            mCarMapUsingView.reloadSelectMarker();
                        } else {
                            moveToMyLocation();
                        }
                    }
                } else {
                    if (tip) {
                        showToast(response.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (myOrientationListener != null) {
            myOrientationListener.start();
        }
        startLocate();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (myOrientationListener != null) {
            myOrientationListener.stop();
        }
        stopLocate();
    }

    @Override
    public void hideParkingCarList() {
        hideBottom();
        if (mCarMapFindView != null) {
            mCarMapFindView.clearSelectParking();
        }
        hideParkingLayout();
    }

    /**
     * Most actions just refetch the status, and the resulting status change switches the mode.
     * Cancel switches to find mode at once before confirming with the server.
     * ACTION_SET_BOTTOM_HEIGHT needs an Integer under EXTRA_BOTTOM_HEIGHT; a null map is ignored.
     */
    private CommonActionCallback mBottomFragmentCallback = new CommonActionCallback() {
        @Override
        public void onAction(String action, Map<String, Object> data) {
            LogUtil.i("mBottomFragmentCallback action:" + action + ",data:" + data);
            switch (action) {
                case "action_order_car_reverse":
                    mHasClickReserve = true; // 走完确认用车流程
                    getCurrentOrderStatus();
                    break;
                case "action_hide_parking_car_list":
                    hideParkingCarList();
                    break;
                case "action_order_car_using":
                    getCurrentOrderStatus();
                    break;
                case "action_order_car_cancel":
                    updateOrderStatusAndView(null);
                    getCurrentOrderStatus();
                    break;
                case "action_order_reserve_time_out":
                    getCurrentOrderStatus();
                    break;
                case "action_recommend_parking":
                    recommendReturnCarParking();
                    break;
                case ACTION_SET_BOTTOM_HEIGHT:
                    if (data == null) {
                        return;
                    }
                    int bottomHeight = (int) data.get(EXTRA_BOTTOM_HEIGHT);
                    showBottomAnimator(bottomHeight);
                    break;
            }
        }
    };

    /**
     * Reserve and using both require login, so a logged-out user is in find mode even if a stale
     * status remains.
     */
    private boolean isFindCar() {
        return !isReserveCar() && !isUsingCar();
    }

    private boolean isReserveCar() {
        return isLogin() && mCurrentOrderStatus != null && mCurrentOrderStatus.getOrderStatus() == OrderProtocol.ORDER_STATUS_RESERVE;
    }

    private boolean isUsingCar() {
        return isLogin() && mCurrentOrderStatus != null && mCurrentOrderStatus.getOrderStatus() == OrderProtocol.ORDER_STATUS_USING;
    }

    /**
     * 还车完成事件
     */
    private Object mOrderStatusSubscriber = new Object() {
        // Sets the flag so the status change that follows does not open the pay page, switches to
        // find mode at once, then refetches the status.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(OrderStatusReturnCarEvent event) {
            LogUtil.d(TAG, "onEvent:" + event);
            mHasToReturnCarFinish = true;
            updateOrderStatusAndView(null);
            getCurrentOrderStatus();
        }
    };

    /**
     * Every listener added through the interface is recorded so that clearOnMarkerClickListener
     * can remove each of them from the map before emptying the list.
     */
    private List<BaiduMap.OnMarkerClickListener> mOnMarkerClickListener = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void setOnMarkerClickListener(BaiduMap.OnMarkerClickListener listener) {
        mOnMarkerClickListener.add(listener);
        mBaiduMap.setOnMarkerClickListener(listener);
    }

    @Override
    public void clearOnMarkerClickListener() {
        Iterator<BaiduMap.OnMarkerClickListener> iterator = mOnMarkerClickListener.iterator();
        while (iterator.hasNext()) {
            mBaiduMap.removeMarkerClickListener(iterator.next());
        }
        mOnMarkerClickListener.clear();
    }

    /**
     * When the car list shows no cars, it is marked for a reload after the mode update. Login
     * fetches the status and starts both polls; logout clears the status into find mode and stops
     * them. Either way the instructions entry and the notice are refreshed.
     */
    private Object mLoginSubscriber = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(LoginEvent event) {
            LogUtil.d(TAG, "mLoginSubscriber:" + event);
            if (isFindCarBottom() && mParkingCarListFragment != null && mParkingCarListFragment.isNoCar()) {
                mUpdateCarList = true;
            }
            if (event.getIsLogin()) {
                getCurrentOrderStatus();
                starUpdateOrderStatusTask();
                starUpdateUsingOrderTask();
            } else {
                mCurrentOrderStatus = null;
                updateOrderStatusAndView(null);
                stopUpdateOrderStatusTask();
                stopUpdateUsingOrderTask();
            }
            refreshInstructionsTxt();
            updateHomeNotice();
        }
    };

    private boolean isLogin() {
        LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        return loginManager.isLogin();
    }

    /**
     * Width and height are 0 when the map view is not bound.
     */
    public int getMapWidth() {
        if (mapView != null) {
            return mapView.getWidth();
        } else {
            return 0;
        }
    }

    public int getMapHeight() {
        if (mapView != null) {
            return mapView.getHeight();
        } else {
            return 0;
        }
    }

    public int getMapTopPadding() {
        return topLayout.getHeight();
    }

    public int getMapBottomPadding() {
        return getBottomDisplayHeight();
    }

    @Override
    public Rect getMapDisplayRect() {
        return new Rect(0, getMapTopPadding(), getMapWidth(), getMapHeight() - getMapBottomPadding());
    }

    private void initNowLatLng() {
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        nowLatLng = locationManager.getNowLatLng();
    }

    /**
     * The bottom padding is the gap from the view's bottom to its parent's bottom, plus half the
     * view height, plus bottomHeight. For example, a parent bottom of 1800, a view bottom of 1700,
     * a height of 100 and a bottomHeight of 400 give 100 + 50 + 400 = 550.
     */
    private Map<String, Object> getGuideData(View view, int bottomHeight) {
        Map<String, Object> data = new HashMap<>();
        int centerBottomPadding = ((ViewGroup) view.getParent()).getBottom() - view.getBottom() + view.getHeight() / 2 + bottomHeight;
        int centerRightPadding = ((ViewGroup) view.getParent()).getRight() - view.getRight() + view.getWidth() / 2;
        data.put(EXTRA_CENTER_BOTTOM_PADDING, centerBottomPadding);
        data.put(EXTRA_CENTER_RIGHT_PADDING, centerRightPadding);
        return data;
    }

    /**
     * The label depends on the seat filter; the fuel and all filters share the last label.
     */
    private void statUseCarBtn() {
        String seatCountLabel;
        if (mSeatCountType == CarProtocol.SEAT_COUNT_TYPE_TWO) {
            seatCountLabel = "两座";
        } else if (mSeatCountType == CarProtocol.SEAT_COUNT_TYPE_FIVE_AND_OTHER) {
            seatCountLabel = "五座";
        } else {
            seatCountLabel = "全部";
        }
        onEvent(R.string.tk_1_1, seatCountLabel);
    }

    private void statLocateBtn() {
        String label = getCurStatusEventLabel();
        onEvent(R.string.tk_1_5, label);
    }

    /**
     * Uses the same event id as the locate statistic, labelled with the current mode.
     */
    private void statRefreshBtn() {
        String label = getCurStatusEventLabel();
        onEvent(R.string.tk_1_5, label);
    }

    /**
     * Picks one of three labels by mode; reserve is checked before using.
     */
    public String getCurStatusEventLabel() {
        String label;
        if (isReserveCar()) {
            label = "预约中";
        } else if (isUsingCar()) {
            label = "用车中";
        } else {
            label = "找车中";
        }
        return label;
    }

    // 定位失败处理
    private void checkLocationFailed() {
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        if (locationManager.isLocationFailed() && locationManager.getNowLatLng() == null) {
            showToast(getString(R.string.location_failed_tip));
        }
    }

    // 使用说明
    @OnClick(R.id.guide_txt)
    void onInstructionsClick() {
        ActivityUtils.toBrowser(getActivity(), AppConfig.MAIN_INSTRUCTIONS);
    }

    //    需要在“未登录”的情况下显示“使用说明”入口
    private void refreshInstructionsTxt() {
        if (!isLogin()) {
            mInstructionsTxt.setVisibility(View.VISIBLE);
        } else {
            mInstructionsTxt.setVisibility(View.GONE);
        }
    }

    // 大额欠款提醒
    private CommonDialog mLargeArrearsDialog;

    /**
     * Any earlier large-arrears dialog is dismissed first, and nothing more happens unless the
     * order carries the large alert. The buttons lead to recharge, the service phone dialog, or
     * just closing. The dialog is stored before the splash check, so stopShowSplash can show it
     * later, and dismissing it clears the field.
     */
    private void showLargeArrearsDialog(final CarUsingOrder order) {
        if (mLargeArrearsDialog != null) {
            mLargeArrearsDialog.dismiss();
            mLargeArrearsDialog = null;
        }
        if (!order.isLargeArrearsAlert()) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.car_map_arrears_dialog, null, false);
        TextView msgTxt = view.findViewById(R.id.msg_txt);
        Button leftButton = view.findViewById(R.id.left_button);
        Button rightButton = view.findViewById(R.id.right_button);
        Button centerButton = view.findViewById(R.id.center_button);

        msgTxt.setText(order.getLargeArrearsAlertDesc());
        final CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                .setView(view)
                .setTitle(R.string.main_car_arrears_dialog_title)
                .setTitleTextColor(Color.parseColor("#fe6666"))
                .setCustomButton(true)
                .setOnDismissListener(new CommonDialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(CommonDialog dialog) {
                        mLargeArrearsDialog = null;
                    }
                })
                .create();
        leftButton.setText(R.string.main_car_arrears_dialog_btn_to_charge);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                toRechargeBalance();
            }
        });
        centerButton.setText(R.string.main_car_arrears_dialog_btn_call_us);
        centerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                DialUtils.showServiceTellDialog(getActivity());
            }
        });
        rightButton.setText(R.string.common_cancel);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        mLargeArrearsDialog = commonDialog;
        if (showSplash) {
            return;
        }
        mLargeArrearsDialog.show();
    }

    /**
     * Requires non-empty text, no common dialog open or pending, and at least 20 s since the last
     * dismiss. Example: a dismiss at 50,000 ms blocks a check at 65,000 ms (15 s) and allows one
     * at 71,000 ms. The dismiss time starts at 0.
     */
    private boolean isShowCommonArrearsDialog(CarUsingOrder order) {
        if (TextUtils.isEmpty(order.getCommonArrearsDesc())) {
            return false;
        }
        if (mCommonArrearsDialog != null) {
            return false;
        }
        return SystemClock.elapsedRealtime() - mCommonArrearsDialogLastDismissTime >= 20 * 1000;
    }

    // 普通欠款提醒
    private CommonDialog mCommonArrearsDialog;
    private long mCommonArrearsDialogLastDismissTime;

    /**
     * Neither back nor an outside touch closes it. Every dismiss, through either button, stamps
     * the time, clears the field and reports the alert through reportUsingArrearsAlert.
     */
    private void showCommonArrearsDialog(CarUsingOrder order) {
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                .setMessage(order.getCommonArrearsDesc())
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setOnDismissListener(new CommonDialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(CommonDialog dialog) {
                        mCommonArrearsDialogLastDismissTime = SystemClock.elapsedRealtime();
                        mCommonArrearsDialog = null;
                        mCarModel.reportUsingArrearsAlert(null);
                    }
                })
                .setRightButton(R.string.main_car_arrears_dialog_btn_to_charge, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        toRechargeBalance();
                    }
                }).setLeftButton(R.string.common_cancel, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                    }
                }).create();
        mCommonArrearsDialog = commonDialog;
        if (showSplash) {
            return;
        }
        mCommonArrearsDialog.show();
    }

    private void toRechargeBalance() {
        Intent intent = new Intent(getActivity(), PersonalRechargeActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.warn_btn, R.id.use_warn_tip_txt})
    void onUsingWarnTxtClick() {
        CarUsingOrder order = getCurUsingOrder();
        if (order != null) {
            showLargeArrearsDialog(order);
        }
    }

    /**
     * Order held by the using fragment; null when none exists.
     */
    private CarUsingOrder getCurUsingOrder() {
        if (mCarUsingFragment != null) {
            return mCarUsingFragment.getOrder();
        }
        return null;
    }

    /**
     * 欠款提醒
     */
    private void checkArrears() {
        CarUsingOrder order = getCurUsingOrder();
        if (order != null && isUsingCar()) {
            checkArrears(order);
        } else {
            mUsingWarnTipTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Returns at once while the fragment is added and this order object has already been checked.
     * Otherwise it marks the order and updates the warning strip, shows the large dialog when the
     * order flags the first large alert, and then shows the common dialog if
     * isShowCommonArrearsDialog allows it.
     */
    private void checkArrears(CarUsingOrder order) {
        if (isAdded() && order.isCheckArrears()) {
            return;
        }
        order.setCheckArrears(true);

        if (order.isLargeArrearsAlert()) {
            mUsingWarnTipTxt.setVisibility(View.VISIBLE);
            mUsingWarnTipTxt.setText(order.getLargeArrearsAlertDesc());
        } else {
            mUsingWarnTipTxt.setVisibility(View.GONE);
        }
        if (order.isFirstLargeArrearsAlert()) {
            showLargeArrearsDialog(order);
        }

        if (isShowCommonArrearsDialog(order)) {
            showCommonArrearsDialog(order);
        }
    }

    /**
     * Outside using mode, or before a using order has loaded, the lock tip is hidden.
     */
    private void checkLockTip() {
        CarUsingOrder order = getCurUsingOrder();
        if (order != null && isUsingCar()) {
            checkLockTip(order);
        } else {
            usingLockTipTxt.setVisibility(View.GONE);
        }
    }

    /**
     * The lock tip is hidden while a large-arrears alert is active or when its text is empty.
     */
    private void checkLockTip(CarUsingOrder order) {
        if (order.isLargeArrearsAlert() || TextUtils.isEmpty(order.getLockTipDesc())) {
            usingLockTipTxt.setVisibility(View.GONE);
        } else {
            usingLockTipTxt.setVisibility(View.VISIBLE);
            usingLockTipTxt.setText(order.getLockTipDesc());
        }

    }

    /**
     * Last notice from the server, rendered by updateHomeNoticeView. handleAuthNotice clears it.
     */
    private HomeNotice mHomeNotice;

    /**
     * 未登录/非找车不显示
     */
    private void updateHomeNotice() {
        if (isLogin() && isFindCar()) {
            mCarModel.getHomeNotice(new OnResponseListener<HomeNotice>() {
                @Override
                public void onResponse(Response<HomeNotice> response) {
                    if (!isAdded()) {
                        return;
                    }
                    if (response.isSuccess()) {
                        mHomeNotice = response.getData();
                        updateHomeNoticeView();
                    }
                }
            });
        } else {
            updateHomeNoticeView();
        }
    }

    /**
     * Hidden unless the user is logged in and in find mode with a titled notice, and also while
     * the parking card is open; the card hide animation renders it again. Clicks go by notice
     * type; an unknown type opens the notice URL if one is set.
     */
    private void updateHomeNoticeView() {
        final HomeNotice homeNotice = mHomeNotice;
        if (!isLogin() || !isFindCar() ||
                homeNotice == null || TextUtils.isEmpty(homeNotice.getNoticeTitle()) || isParkingLayoutVisible()) {
            mNoticeTxt.setVisibility(View.GONE);
            return;
        }
        mNoticeTxt.setVisibility(View.VISIBLE);
        mNoticeTxt.setText(homeNotice.getNoticeTitle());
        mNoticeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int noticeType = homeNotice.getNoticeType();
                switch (noticeType) {
                    case 1: // 补交保证金
                        ActivityUtils.toSupplementaryAuth(getActivity());
                        break;
                    case 2:
                        ActivityUtils.toAuth(getActivity());
                        break;
                    case 3: //通知芝麻分充保证金
                        ActivityUtils.toRechargeGuarantee(getActivity());
                        break;
                    default: // 通知普通url
                        if (!TextUtils.isEmpty(homeNotice.getNoticeUrl())) {
                            ActivityUtils.toBrowser(getActivity(), homeNotice.getNoticeUrl());
                        }
                        break;
                }
            }
        });

    }

    private void hideHomeNoticeView() {
        mNoticeTxt.setVisibility(View.GONE);
    }

    private void toSupplementaryAuth() {
        Intent intent = new Intent(getActivity(), SupplementaryAuthActivity.class);
        startActivity(intent);
    }

    private ParkingIconInfo mParkingIconInfo;

    /**
     * Static, so the last request time is shared by every instance of this fragment and kept
     * across them; it starts at 0.
     */
    private static long lastUpdateParkingListTime = 0;

    /**
     * Skipped without a position. A response that equals the current info is ignored once its
     * icons have loaded. Otherwise the icons from the three maps go into one HashSet, so a shared
     * icon loads once, and the current mode's view is updated when loading completes or at once
     * when there is nothing to load.
     */
    private void getParkingIconInfo() {
        if (nowLatLng == null) {
            return;
        }
        CarModel carModel = new CarModel();
        carModel.getParkingIconInfo(nowLatLng, new OnResponseListener<ParkingIconInfo>() {
            @Override
            public void onResponse(Response<ParkingIconInfo> response) {
                LogUtil.d("getParkingIconInfo:" + response);
                if (response.isSuccess()) {
                    final ParkingIconInfo parkingIconInfo = response.getData();
                    if (parkingIconInfo.equals(mParkingIconInfo) && mAllParkingIconLoaded) { // 已加载
                        return;
                    }
                    LogUtil.i("getParkingIconInfo new icon");
                    mParkingIconInfo = parkingIconInfo;
                    mAllParkingIconLoaded = false;
                    Collection<ParkingIconInfo.ParkingIcon> parkingIconSet = new HashSet<>();
                    if (parkingIconInfo.getParkingIconMap() != null) {
                        parkingIconSet.addAll(parkingIconInfo.getParkingIconMap().values());
                    }
                    if (parkingIconInfo.getUsingParkingIconMap() != null) {
                        parkingIconSet.addAll(parkingIconInfo.getUsingParkingIconMap().values());
                    }
                    if (parkingIconInfo.getReserveParkingIconMap() != null) {
                        parkingIconSet.addAll(parkingIconInfo.getReserveParkingIconMap().values());
                    }

                    if (!parkingIconSet.isEmpty()) {
                        CarModel.loadIcon(parkingIconSet, new ImageUtils.AllImageLoadedListener() {
                            @Override
                            public void onLoadingComplete() {
                                LogUtil.i("getParkingIconInfo isAllImageLoaded true");
                                mAllParkingIconLoaded = true;
                                updateParkingIcon();
                            }
                        }, true);
                    } else {
                        mAllParkingIconLoaded = true;
                        updateParkingIcon();
                    }
                }
            }
        });
    }

    /**
     * Adds the URL as a key with a null bitmap for a loader to fill; an empty URL adds nothing.
     */
    private void putImageUrl(Map<String, Bitmap> images, String url) {
        if (!TextUtils.isEmpty(url)) {
            images.put(url, null);
        }
    }

    /**
     * Server parking icons apply only when the info exists and its parking icon map has entries.
     */
    private boolean isUseNewIcon(ParkingIconInfo parkingIconInfo) {
        return parkingIconInfo != null && !CommonUtils.isEmpty(parkingIconInfo.getParkingIconMap());
    }

    /**
     * The server use-car icon applies only when both the normal and the pressed URL are non-empty;
     * otherwise the built-in selector is used.
     */
    private boolean isUseNewIcon(UseCarIconInfo useCarIconInfo) {
        return useCarIconInfo.getUseCarIcon() != null
                && !TextUtils.isEmpty(useCarIconInfo.getUseCarIcon().getUseCarNormalIcon())
                && !TextUtils.isEmpty(useCarIconInfo.getUseCarIcon().getUseCarPressIcon());
    }

    /**
     * Does nothing once the fragment is detached, when no view exists for the current mode, or
     * before any icon info has arrived.
     */
    private void updateParkingIcon() {
        if (!isAdded()) {
            LogUtil.i("updateParkingIcon isDetached");
            return;
        }
        BaseCarMapView carMapView = getCarMapView();
        if (carMapView != null && mParkingIconInfo != null) {
            carMapView.setParkingIconInfo(mParkingIconInfo);
            carMapView.loadIcon();
        }
    }

    /**
     * Returns the view matching the current mode, which may still be null if that mode's data has
     * not loaded.
     */
    private BaseCarMapView getCarMapView() {
        BaseCarMapView carMapView = null;
        if (isFindCar()) {
            carMapView = mCarMapFindView;
        } else if (isReserveCar()) {
            carMapView = mCarMapReserveView;
        } else if (isUsingCar()) {
            carMapView = mCarMapUsingView;
        }
        return carMapView;
    }

    private UseCarIconInfo mUseCarIconInfo;

    /**
     * A response is skipped when it equals the current info and either it uses the default icon or
     * its bitmaps have loaded. Both URLs are loaded into one map keyed by URL, so two identical
     * URLs load once and both states get the same bitmap.
     */
    private void getUseCarIconInfo() {
        if (nowLatLng == null) {
            return;
        }
        CarModel carModel = new CarModel();
        carModel.getUseCarIconInfo(nowLatLng, new OnResponseListener<UseCarIconInfo>() {
            @Override
            public void onResponse(Response<UseCarIconInfo> response) {
                LogUtil.d("getUseCarIconInfo:" + response);
                if (response.isSuccess()) {
                    final UseCarIconInfo useCarIconInfo = response.getData();
                    if (useCarIconInfo.equals(mUseCarIconInfo) && (!isUseNewIcon(mUseCarIconInfo) || mUseCarIconLoaded)) {
                        return;
                    }
                    mUseCarIconInfo = useCarIconInfo;
                    mUseCarIconLoaded = false;
                    if (isUseNewIcon(useCarIconInfo)) {
                        LogUtil.i("getUseCarIconInfo new icon");

                        final UseCarIconInfo.UseCarIcon useCarIcon = useCarIconInfo.getUseCarIcon();

                        final Map<String, Bitmap> images = new HashMap<>(2);
                        images.put(useCarIcon.getUseCarNormalIcon(), null);
                        images.put(useCarIcon.getUseCarPressIcon(), null);

                        ImageUtils.loadIcon(images, new ImageUtils.AllImageLoadedListener() {
                            @Override
                            public void onLoadingComplete() {
                                LogUtil.i("getUseCarIconInfo isAllImageLoaded true");
                                mUseCarIconLoaded = true;
                                useCarIcon.setUseCarNormalBitmap(images.get(useCarIcon.getUseCarNormalIcon()));
                                useCarIcon.setUseCarPressBitmap(images.get(useCarIcon.getUseCarPressIcon()));

                                updateUseCarIcon();
                            }
                        });
                    } else {
                        updateUseCarIcon();
                    }
                }
            }
        });
    }

    /**
     * The pressed state is added before the empty state set, because an empty set matches every
     * state and StateListDrawable picks the first match.
     */
    private void updateUseCarIcon() {
        UseCarIconInfo useCarIconInfo = mUseCarIconInfo;
        if (!isAdded()) {
            LogUtil.i("updateUseCarIcon isDetached");
            return;
        }

        if (isUseNewIcon(useCarIconInfo)) {
            UseCarIconInfo.UseCarIcon useCarIcon = useCarIconInfo.getUseCarIcon();

            Drawable useCarNormal = new BitmapDrawable(getResources(), useCarIcon.getUseCarNormalBitmap());
            Drawable useCarPress = new BitmapDrawable(getResources(), useCarIcon.getUseCarPressBitmap());

            StateListDrawable useCarSelector = new StateListDrawable();
            useCarSelector.addState(new int[]{android.R.attr.state_pressed}, useCarPress);
            useCarSelector.addState(new int[]{}, useCarNormal);

            mUserCarImg.setImageDrawable(useCarSelector);
        } else {
            mUserCarImg.setImageResource(R.drawable.map_use_car_selector); // 默认使用的selector
        }
    }


    private ParkingLayoutHolder mParkingLayoutHolder;

    /**
     * Binds the parking card's views once. Each of its three updateView overloads, for find,
     * reserve and using mode, first resets the feature rows with hideFeature and then shows only
     * those the data fills.
     */
    class ParkingLayoutHolder {
        /**
         * When true, handleShowParkingLayout leaves showing the card to the card's layout
         * listener.
         */
        private boolean heightChange;

        @BindView(R.id.parking_name_txt)
        TextView parkingNameTxt;
        @BindView(R.id.parking_address_txt)
        TextView parkingAddressTxt;
        @BindView(R.id.parking_img)
        TextView parkingImg;
        @BindView(R.id.red_parking_divider)
        View redParkingDivider;
        @BindView(R.id.parking_feature_rv)
        RecyclerView parkingFeatureRv;
        @BindView(R.id.charge_points_txt)
        TextView chargePointsTxt;
        @BindView(R.id.car_num_txt)
        TextView carNumTxt;
        @BindView(R.id.service_fee_txt)
        TextView serviceFeeTxt;
        @BindView(R.id.move_fee_txt)
        TextView moveFeeTxt;

        /**
         * Position of the parking on the card, used to build the formatted distance passed to the
         * detail page.
         */
        private LatLng mParkingLatLng;

        ParkingLayoutHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The name comes from the car-list response and the position from the list bean. The
         * address line is hidden. A tap on the image opens the image page for the parking id, and
         * a tap on the card opens its detail URL with the distance.
         */
        public void updateView(ParkingListInfo.ParkingBean parkingBean, ParkingCarListInfo parkingCarListInfo) {
            ParkingCarListInfo.ParkingBean parkingInfo = parkingCarListInfo.getParking();
            mParkingLatLng = new LatLng(parkingBean.getLatitude(), parkingBean.getLongitude());
            parkingNameTxt.setSingleLine(false);
            parkingNameTxt.setText(parkingInfo.getParkingName());
            parkingAddressTxt.setVisibility(View.GONE);
            parkingImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CarModel().toParkingImage(getActivity(), "" + parkingInfo.getParkingPlaceId());
                    onEvent(R.string.tk_1_1_8);
                }
            });
            parkingLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle extraParams = new Bundle();
                    extraParams.putString("distance", CommonUtils.getFormatDistance(mParkingLatLng));
                    ActivityUtils.toBrowser(getActivity(), parkingInfo.getParkingDetailUrl(), null, extraParams);
                }
            });
            hideFeature();
            // 高费用说明
            if (!TextUtils.isEmpty(parkingInfo.getServiceFeeLong())) {
                serviceFeeTxt.setVisibility(View.VISIBLE);
                serviceFeeTxt.setText(parkingInfo.getServiceFeeLong());
            } else {
                serviceFeeTxt.setVisibility(View.GONE);
            }

            updateChargePoint(parkingCarListInfo.getParking().getChargingPoints());
            initParkingFeatureRv(parkingCarListInfo.getParking().getFeatures());

        }

        /**
         * getParkCarInfo must not return null, because it is trimmed. The address line reads:
         * floor prompt, floor in the highlight color, then an optional highlighted detail, then
         * the pick-car prompt. It shows when either the floor or the detail is non-empty, even if
         * the floor is empty.
         */
        public void updateView(CarAppointOrder order) {
            parkingNameTxt.setSingleLine(true);
            parkingNameTxt.setText(order.getName());
            mParkingLatLng = new LatLng(order.getLatitude(), order.getLongitude());
            parkingImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CarModel().toParkingImage(getActivity(), "" + order.getParkingPlaceId());
                    onEvent(R.string.tk_1_1_8);
                }
            });

            parkingLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle extraParams = new Bundle();
                    extraParams.putString("distance", CommonUtils.getFormatDistance(mParkingLatLng));
                    ActivityUtils.toBrowser(getActivity(), order.getParkingDetailUrl(), null, extraParams);
                }
            });

            final String parkCarInfo = order.getParkCarInfo().trim();
            if (TextUtils.isEmpty(order.getParkFloor()) && TextUtils.isEmpty(parkCarInfo)) {
                parkingAddressTxt.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append(getString(R.string.main_car_map_reserve_parking_floor_msg));
                int start = style.length();
                style.append(order.getParkFloor());
                style.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.common_text_2288ff)), start, style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (!TextUtils.isEmpty(parkCarInfo)) {
                    style.append(getString(R.string.main_car_map_reserve_parking_detail_msg));
                    start = style.length();
                    style.append(parkCarInfo);
                    style.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.common_text_2288ff)), start, style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                style.append(getString(R.string.main_car_map_reserve_parking_pick_car_msg));
                parkingAddressTxt.setText(style);

                parkingAddressTxt.setVisibility(View.VISIBLE);
            }
            hideFeature();

            updateChargePoint(order.getChargingPoints());
            initParkingFeatureRv(order.getFeatures());
        }

        /**
         * A full parking shows the move fee with the full-service text when a move fee exists, and
         * the plain full text otherwise. A parking with space shows its free count and any service
         * fee. Charging points and features are updated only when dot parking info is present.
         */
        public void updateView(final ReturnParkingListInfo.ParkingBean parkingInfo) {
            parkingNameTxt.setText(parkingInfo.getName());
            parkingNameTxt.setSingleLine(false);
            parkingAddressTxt.setVisibility(View.GONE);
            mParkingLatLng = new LatLng(parkingInfo.getLatitude(), parkingInfo.getLongitude());
            parkingImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCarModel.toParkingImage(getActivity(), "" + parkingInfo.getParkingPlaceId());
                }
            });

            parkingLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle extraParams = new Bundle();
                    extraParams.putString("distance", CommonUtils.getFormatDistance(mParkingLatLng));
                    ActivityUtils.toBrowser(getActivity(), parkingInfo.getDotParkingInfo().getParkingDetailUrl(), null, extraParams);
                }
            });

            hideFeature();

            carNumTxt.setVisibility(View.VISIBLE);
            if (parkingInfo.isFull()) {
                serviceFeeTxt.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(parkingInfo.getMoveFee())) {
                    moveFeeTxt.setText(parkingInfo.getMoveFee());
                    moveFeeTxt.setVisibility(View.VISIBLE);
                    carNumTxt.setText(R.string.main_using_return_parking_full_service);
                } else {
                    moveFeeTxt.setVisibility(View.GONE);
                    carNumTxt.setText(R.string.main_using_return_parking_full);
                }
            } else { // 默认显示需要停车场车位数,服务费
                carNumTxt.setText(getString(R.string.main_using_return_car_num, parkingInfo.getCarNum() + ""));
                moveFeeTxt.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(parkingInfo.getServiceFeeLong())) {
                    serviceFeeTxt.setVisibility(View.VISIBLE);
                    serviceFeeTxt.setText(parkingInfo.getServiceFeeLong());
                } else {
                    serviceFeeTxt.setVisibility(View.GONE);
                }

            }

            DotParkingInfo dotParkingInfo = parkingInfo.getDotParkingInfo();
            if (dotParkingInfo != null) {
                updateChargePoint(dotParkingInfo.getChargingPoints());
                initParkingFeatureRv(dotParkingInfo.getFeatures());
            }
        }

        private void hideFeature() {
            chargePointsTxt.setVisibility(View.GONE);
            carNumTxt.setVisibility(View.GONE);
            serviceFeeTxt.setVisibility(View.GONE);
            moveFeeTxt.setVisibility(View.GONE);
        }

        private void updateChargePoint(String chargePoint) {
            if (!TextUtils.isEmpty(chargePoint)) {
                chargePointsTxt.setVisibility(View.VISIBLE);
                chargePointsTxt.setText(chargePoint);
            } else {
                chargePointsTxt.setVisibility(View.GONE);
            }
        }

        /**
         * The divider shows only when features exist. A new adapter is built on every update, and
         * tapping a feature row acts like tapping the card itself.
         */
        private void initParkingFeatureRv(List<ParkingFeatures> data) {
            if (CommonUtils.isEmpty(data)) {
                redParkingDivider.setVisibility(View.GONE);
            } else {
                redParkingDivider.setVisibility(View.VISIBLE);
            }

            LinearLayoutManager processLinearLayoutManager = new LinearLayoutManager(getActivity());
            parkingFeatureRv.setLayoutManager(processLinearLayoutManager);
            ParkingFeatureAdapter adapter = new ParkingFeatureAdapter(getActivity());
            adapter.setOnItemClickListener(new ClickRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // 点击特色条目打开网点详情
                    parkingLayout.callOnClick();
                }
            });

            adapter.setData(data);
            parkingFeatureRv.setAdapter(adapter);
        }
    }

    @Override
    public void hideParkingLayout() {
        if (isParkingLayoutVisible()) {
            startTopAnimator(getParkingLayoutDisplayHeight(), PARKING_LAYOUT_MIN_HEIGHT, true);
        }
    }

    /**
     * Slides the card from its current visible height to its full measured height; if the card is
     * already fully shown, startTopAnimator does nothing.
     */
    private void showParkingLayout() {
        parkingLayout.setVisibility(View.VISIBLE);
        startTopAnimator(getParkingLayoutDisplayHeight(), parkingLayout.getHeight(), false);
    }

    @Override
    public void showUsingParking(ReturnParkingListInfo.ParkingBean parkingInfo) {
        mParkingLayoutHolder.updateView(parkingInfo);
        handleShowParkingLayout();
    }

    private boolean isParkingLayoutVisible() {
        return getParkingLayoutDisplayHeight() > PARKING_LAYOUT_MIN_HEIGHT;
    }

    /**
     * The card hangs above the top edge by a negative top margin. Its visible height is its height
     * plus that margin; for example, 300 with a margin of −295 gives 5, the minimum, so it counts
     * as hidden.
     */
    private int getParkingLayoutDisplayHeight() {
        View view = parkingLayout;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return view.getHeight() + layoutParams.topMargin;
    }

    /**
     * Inverse of the getter: a visible height of 120 for a 300-pixel card sets the top margin to
     * −180.
     */
    private void setParkingLayoutDisplayHeight(int height) {
        View view = parkingLayout;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = height - view.getHeight();
        view.requestLayout();
    }

    /**
     * An equal start and end does nothing. Otherwise any running top animation is cancelled and
     * the visible height is animated linearly over 300 ms. At the end a shown card recenters the
     * map in using mode, and a hidden card restores the notice and rent tabs in find mode.
     */
    public void startTopAnimator(int startValue, int endValue, boolean hide) {
        LogUtil.d("startTopAnimator " + startValue + ":" + endValue);
        if (startValue == endValue) {
            return;
        }
        if (mTopAnimator != null && mTopAnimator.isRunning()) {
            mTopAnimator.cancel();
        }
        ValueAnimator mAnimator = ValueAnimator.ofInt(startValue, endValue);
        mTopAnimator = mAnimator;
        mAnimator.addListener(new Animator.AnimatorListener() {

            private boolean canceled = false;

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // As with the bottom animator, a cancelled animation still gets this call, so the
                // flag keeps its end actions from running.
                if (canceled || isDetached()) {
                    return;
                }
                endAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            private void endAnimation() {
                if (!hide && isUsingCar()) {
                    adjustMapCenter();
                }

                if (hide && isFindCar()) {
                    updateHomeNoticeView();
                    if (needShowRentMenu()) {
                        showRentMenu();
                    }
                }
            }
        });

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatorValue = (int) animation.getAnimatedValue();
                setParkingLayoutDisplayHeight(animatorValue);
            }
        });
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(BOTTOM_ANIMATION_DURING);
        mAnimator.start();
    }

    private Object mNetSubscriber = new Object() {
        // Registered only between onResume and onPause. The status is refetched only when the
        // event's previous state is −1.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(NetStatusEvent event) {
            if (event.getBeforeState() == -1) {
                LogUtil.d(TAG, "mNetSubscriber:getCurrentOrderStatus " + event);
                getCurrentOrderStatus();
            }
        }
    };

    /**
     * The global flag is consumed once: the cached notice is cleared and hidden, then fetched
     * again.
     */
    private void handleAuthNotice() {
        GlobalDataManager globalDataManager = AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA);
        if (globalDataManager.isHasSupplementaryAuth()) {
            globalDataManager.setHasSupplementaryAuth(false);
            mHomeNotice = null;
            updateHomeNoticeView();
            updateHomeNotice();
        }
    }

    /**
     * A parking id received while the fragment is not added; updateFindView applies it on the next
     * parking update.
     */
    private String selectParkingId;

    /**
     * When the fragment is added, the id is applied only in find mode with a find view, after
     * switching to short rent; in any other case it is dropped. The id must parse as an int.
     * Before attach it is stored for later.
     */
    public void setSelectParkingId(String selectParkingId) {
        LogUtil.d("setSelectParkingId:" + selectParkingId);
        LogUtil.d("setSelectParkingId isAdded:" + isAdded());
        if (isAdded()) {
            if (!TextUtils.isEmpty(selectParkingId) && isFindCar() && mCarMapFindView != null) {
                switchShortRent();
                mCarMapFindView.selectParking(Integer.parseInt(selectParkingId), true);
            }
        } else {
            this.selectParkingId = selectParkingId;
        }
    }

    /**
     * Turning the splash off replays everything deferred while it was on.
     */
    public void setShowSplash(boolean showSplash) {
        this.showSplash = showSplash;
        if (!showSplash) {
            stopShowSplash();
        }
    }

    /**
     * Shows a pending loading dialog and any arrears dialogs that were built while the splash was
     * showing.
     */
    private void stopShowSplash() {
        showSplash = false;
        if (needShowLoadingDialog) {
            showLoadingDialog();
        }
        if (mCommonArrearsDialog != null) {
            mCommonArrearsDialog.show();
        }
        if (mLargeArrearsDialog != null) {
            mLargeArrearsDialog.show();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (showSplash) {
            needShowLoadingDialog = true;
            return;
        }
        super.showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        needShowLoadingDialog = false;
        if (showSplash) {
            return;
        }
        super.dismissLoadingDialog();
    }

    @Override
    protected void showToast(String msg) {
        if (showSplash) {
            return;
        }
        super.showToast(msg);
    }

    @Override
    protected void showToast(int msg) {
        if (showSplash) {
            return;
        }
        super.showToast(msg);
    }

    /**
     * Last seat-menu flag from the server, false until the first menu response; find-mode updates
     * show the seat menu only when it is set.
     */
    private boolean showSeatMenu;

    /**
     * Embedded long-rent page, created on the first long-rent switch and dropped by removeLongRent
     * so the next switch loads it again.
     */
    private CommonWebViewFragment mWebViewFragment;

    /**
     * Uses its own CarModel instance. Responses are ignored once the fragment is detached or
     * outside find mode.
     */
    private void getMenuList() {
        CarModel carModel = new CarModel();
        carModel.getMenuList(new OnResponseListener<MenuListInfo>() {
            @Override
            public void onResponse(Response<MenuListInfo> response) {
                LogUtil.d("getMenuList:" + response);

                if (isDetached() || !isFindCar()) {
                    return;
                }

                if (response.isSuccess()) {
                    MenuListInfo info = response.getData();
                    handleSeatMenu(info);
                    handleRentMenu(info);
                }
            }
        });
    }

    /**
     * An unchanged list is ignored. With two or more entries the tabs take the names of the first
     * two, then the screen returns to short rent and drops any long-rent page; otherwise the tabs
     * are hidden.
     */
    private void handleRentMenu(MenuListInfo info) {
        List<MenuListInfo.Menu> menus = info.getList();
        if (menus.equals(mMenus)) {
            return;
        }
        mMenus = menus;
        if (needShowRentMenu()) {
            shortRentRb.setText(menus.get(0).getName());
            longRentRb.setText(menus.get(1).getName());
            showRentMenu();
            removeLongRent();
            showShortRent();
        } else {
            hideRentMenu();
        }
    }

    /**
     * Acts only when the server's flag changes; hiding also resets the filter to all.
     */
    private void handleSeatMenu(MenuListInfo info) {
        if (showSeatMenu == info.isShowSeatMenu()) {
            return;
        }
        showSeatMenu = info.isShowSeatMenu();
        if (showSeatMenu) {
            showSeatMenu();
        } else {
            hideSeatMenu();
        }
    }

    /**
     * An empty menu list does nothing. Type 1 shows short rent in place, type 2 embeds the
     * long-rent web page, and type 3 opens the menu URL in a browser with location extras; any
     * other type does nothing.
     */
    private void switchMenu(int index) {
        if (CommonUtils.isEmpty(mMenus)) {
            return;
        }
        MenuListInfo.Menu menu = mMenus.get(index);
        switch (menu.getType()) {
            case 1:
                showShortRent();
                break;
            case 2:
                showLongRent(menu);
                break;
            case 3:
                Bundle extraParams = getLongRentParam();
                ActivityUtils.toBrowser(getActivity(), menu.getUrl(), null, extraParams);
                break;
        }
    }

    private void showShortRent() {
        shortRentRb.setChecked(true);
        longRentRb.setChecked(false);
        webContent.setVisibility(View.INVISIBLE);
    }

    /**
     * The web fragment is created once with the location extras; later switches only show it
     * again.
     */
    private void showLongRent(MenuListInfo.Menu menu) {
        shortRentRb.setChecked(false);
        longRentRb.setChecked(true);
        webContent.setVisibility(View.VISIBLE);
        if (mWebViewFragment == null) {
            Bundle extraParams = getLongRentParam();
            Intent intent = ActivityUtils.getToBrowserIntent(getActivity(), menu.getUrl(), null, extraParams);
            mWebViewFragment = CommonWebViewFragment.newInstance(intent);
            replaceFragment(R.id.web_content, mWebViewFragment);
        }
    }

    /**
     * Current latitude, longitude and city from the location manager, passed as extras to the
     * long-rent pages.
     */
    private Bundle getLongRentParam() {
        Bundle extraParams = new Bundle();
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        extraParams.putCharSequence("latitude", locationManager.getNowLatitude());
        extraParams.putCharSequence("longitude", locationManager.getNowLongitude());
        extraParams.putCharSequence("city_name", locationManager.getCity());
        return extraParams;
    }

    private void removeLongRent() {
        if (mWebViewFragment != null) {
            removeFragment(mWebViewFragment);
            mWebViewFragment = null;
        }
    }

    /**
     * The rent tabs need at least two menu entries, because the tabs read entries 0 and 1.
     */
    private boolean needShowRentMenu() {
        return CommonUtils.getCollectionSize(mMenus) >= 2;
    }

    private void showRentMenu() {
        menuTabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding the tabs also returns to short rent and drops the long-rent page.
     */
    private void hideRentMenu() {
        menuTabLayout.setVisibility(View.GONE);
        removeLongRent();
        showShortRent();
    }

    private void showSeatMenu() {
        mCarSeatRadio.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding the seat menu resets the filter to all. check() fires the listener, which reloads
     * parkings with type SEAT_COUNT_TYPE_ALL.
     */
    private void hideSeatMenu() {
        mCarSeatRadio.setVisibility(View.GONE);
        mCarSeatRadio.check(R.id.car_all_btn);
    }

    // 节日活动
    private void getFestivalInfo() {
        MainModel mainModel = new MainModel();
        mainModel.getFestivalActivity(new OnResponseListener<FestivalActivityInfo>() {
            @Override
            public void onResponse(Response<FestivalActivityInfo> response) throws ExecutionException, InterruptedException {
                if (isDetached()) {
                    return;
                }

                if (response.isSuccess()) {
                    FestivalActivityInfo festivalActivityInfo = response.getData();
                    if (!TextUtils.isEmpty(festivalActivityInfo.getBgImgUrl())) {
                        showFestivalBg(festivalActivityInfo.getBgImgUrl());
                    }
                    if (!TextUtils.isEmpty(festivalActivityInfo.getBottomImgUrl())) {
                        showFestivalBottom(festivalActivityInfo.getBottomImgUrl());
                    }
                }
            }
        });
    }

    /**
     * Returns early when the view is not bound; otherwise the image view is made visible and Glide
     * loads the URL into it.
     */
    private void showFestivalBg(String url) {
        if (festivalBgImg == null) {
            return;
        }
        festivalBgImg.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(url).into(festivalBgImg);
    }

    /**
     * Once loaded, the view's height is set from the image's aspect ratio, width divided by
     * height; a 1080 by 270 image gives 4.0. Returning false from both callbacks lets Glide handle
     * the result itself.
     */
    private void showFestivalBottom(String url) {
        if (festivalBottomImg == null) {
            return;
        }
        festivalBottomImg.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LogUtil.w("onLoadFailed");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        LogUtil.i("onResourceReady showSplash:" + showSplash);

                        float ratio = resource.getIntrinsicWidth() * 1f / resource.getIntrinsicHeight();
                        ViewUtils.adjustViewHeightImmediately(festivalBottomImg, ratio);
                        return false;
                    }
                }).into(festivalBottomImg);
    }

}
