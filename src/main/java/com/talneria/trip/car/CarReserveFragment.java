/*
 * Shows a reserved car booking: the car's details, a live countdown of the reservation hold, and
 * buttons to cancel, pick up or locate the car. The order comes in through the fragment arguments
 * or updateOrder, and updateView fills the bound views from it. A Handler re-runs updateTimerTxt
 * every second while the fragment is resumed, and stops it once the hold runs out. Cancel,
 * pick-up, hold time-out and panel resizing are reported to the host through
 * notifyFragmentCallback, using the action strings below and an EXTRA_ORDER_ID data map. Server
 * calls go through CarModel, with a loading dialog shown until the response arrives.
 */
package com.talneria.trip.car;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.car.protocol.CarProtocol;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.dialog.DialogUtils;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.DateFormatManager;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ServerTimeUtils;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.common.util.ViewUtils;
import com.talneria.trip.common.view.RoundImageView;
import com.talneria.trip.order.protocol.CarAppointOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarReserveFragment extends BaseFragment {

    /**
     * Argument key for the serialized CarAppointOrder. It is written by newInstance and
     * updateOrder and read back in init.
     */
    private static final String EXTRA_ORDER = "extra_order";
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    /**
     * The three ACTION_ strings are the callback actions sent to the host, each with a map holding
     * EXTRA_ORDER_ID.
     */
    public static final String ACTION_ORDER_CAR_USING = "action_order_car_using";
    public static final String ACTION_ORDER_CAR_CANCEL = "action_order_car_cancel";
    public static final String ACTION_ORDER_RESERVE_TIME_OUT = "action_order_reserve_time_out";

    @Bind(R.id.car_img)
    ImageView carImg;
    @Bind(R.id.car_name_txt)
    TextView carNameTxt;
    @Bind(R.id.car_img_layout)
    LinearLayout carImgLayout;
    @Bind(R.id.license_txt)
    TextView licenseTxt;
    @Bind(R.id.seat_num_txt)
    TextView seatNumTxt;
    @Bind(R.id.batter_txt)
    TextView batterTxt;
    @Bind(R.id.life_txt)
    TextView lifeTxt;
    @Bind(R.id.ruler_txt)
    TextView rulerTxt;
    @Bind(R.id.fuel_car_label_txt)
    TextView fuelCarLabelTxt;
    @Bind(R.id.life_layout)
    View lifeLayout;
    @Bind(R.id.timer_txt)
    TextView timerTxt;
    @Bind(R.id.cancel_btn)
    Button cancelBtn;
    @Bind(R.id.pick_btn)
    TextView pickBtn;
    @Bind(R.id.find_btn)
    Button findBtn;
    @Bind(R.id.order_info_layout)
    View orderInfoLayout;
    @Bind(R.id.pull)
    ImageView pullImg;
    @Bind(R.id.car_pic_before_img)
    RoundImageView carPicBeforeImg;

    /**
     * Receives every touch on the root view so a vertical drag can collapse or expand the panel,
     * like tapping the pull arrow.
     */
    private GestureDetector mGestureDetector;

    private CarAppointOrder mOrder;
    private CarModel mCarModel = new CarModel();
    private DateFormatManager mDateFormatManager = new DateFormatManager();
    private boolean mHasClickReserve = false;//只有用户在地图页点击过预约动作 才能给用户提示此弹客样式

    /**
     * Return-photo URLs split from the order's comma-separated returnImg. The first one is shown
     * as a thumbnail, and tapping the thumbnail opens the whole list.
     */
    private List<String> mReturnCarUrls;
    /**
     * Caption time passed to the large-picture viewer. updateView replaces it only when the order
     * carries a non-empty value.
     */
    private String mReturnCarImgTime = "";

    /**
     * Ensures the time-out callback fires only once per fragment, even though updateTimerTxt keeps
     * running after the hold ends.
     */
    private boolean mHasReserveTimeOut = false;

    /**
     * True while the order panel is fully shown. onPullDownBtnClick and the drag gesture flip it,
     * and the gesture uses it to decide which drag direction counts.
     */
    private boolean mIsExpand = true;

    /**
     * Stores the order in a one-entry argument Bundle, so init can restore it when the system
     * recreates the fragment.
     */
    public static CarReserveFragment newInstance(CarAppointOrder order) {
        CarReserveFragment f = new CarReserveFragment();
        Bundle args = new Bundle(1);
        args.putSerializable(EXTRA_ORDER, order);
        f.setArguments(args);
        return f;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.car_reserve_fragment, container, false);
    }

    /**
     * The order must already be in the arguments, because updateView and the timer read it without
     * a null check.
     */
    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrder = (CarAppointOrder) bundle.getSerializable(EXTRA_ORDER);
        }
        updateView(mOrder);
        // This check reads mHasClickReserve, so setHasClickReserve has to be called before init
        // runs for the reimbursement dialog to appear.
        if (needShowTipReimbursementDialog()) {
            showTipReimbursementDialog(mOrder.getParkingFeeDesc());
        }

        mGestureDetector = new GestureDetector(getActivity(), new MyOnGestureListener());
        // Returning true claims the whole gesture for the root view, so the detector receives the
        // move events that follow ACTION_DOWN even though onDown returns false.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });

        ViewUtils.setTouchDelegate(rulerTxt, UIUtils.dp2px(8));

        carPicBeforeImg.setType(0, true);
    }

    /**
     * The countdown runs only while the fragment is visible; onPause cancels any pending tick.
     */
    @Override
    public void onResume() {
        super.onResume();
        startUpdateTimerRunnable();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopUpdateTimerRunnable();
    }

    /**
     * Writes the new order back into the arguments as well, so a recreated fragment shows this
     * order and not the one it was first created with.
     */
    public void updateOrder(CarAppointOrder order) {
        mOrder = order;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putSerializable(EXTRA_ORDER, order);
        }
        updateView(order);

        // When paused, the timer is left stopped; onResume will start it later.
        if (isResumed()) {
            startUpdateTimerRunnable();
        }
    }

    /**
     * Can be called again for a new order, so every visibility and text setting is made explicitly
     * on both branches instead of relying on layout defaults.
     */
    public void updateView(final CarAppointOrder order) {
        ImageUtils.display(carImg, order.getImageUrl(),
                ResourceUtil.getDrawable(R.drawable.car_img_loading_ic));

        carNameTxt.setText(order.getDisplayName());
        licenseTxt.setText(order.getLicense());
        Resources res = UIUtils.getResource();
        seatNumTxt.setText(res.getString(R.string.main_parking_car_seat_num, order.getCarSeat()));

        rulerTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvent(R.string.tk_1_1_4_7);
                mCarModel.showFeeRuler(getActivity(), order.getPriceContent(),
                        order.getPowerPriceConfig(), order.getPriceUrl());
            }
        });

        // With returnImg set to "a.jpg,b.jpg", the split gives two URLs: a.jpg becomes the
        // thumbnail, and the viewer receives both.
        if (!TextUtils.isEmpty(order.getReturnImg())) {
            carPicBeforeImg.setVisibility(View.VISIBLE);
            String[] urls = order.getReturnImg().split(",");
            if (!CommonUtils.isEmpty(urls)) {
                mReturnCarUrls = Arrays.asList(urls);
                showCarPicBefore(mReturnCarUrls.get(0), carPicBeforeImg);
            }
            if (!TextUtils.isEmpty(order.getReturnImgTime())) {
                mReturnCarImgTime = order.getReturnImgTime();
            }
            carPicBeforeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showImgForUrl(mReturnCarUrls, mReturnCarImgTime);
                }
            });
        } else {
            carPicBeforeImg.setVisibility(View.GONE);
        }

        // Fuel cars hide the battery and range rows and show a tappable fuel label, with an 8dp
        // top margin on lifeLayout. Electric cars use 3dp and fill in the battery views.
        if (CarModel.isFuelCar(order.getPowerType())) {
            lifeTxt.setVisibility(View.GONE);
            batterTxt.setVisibility(View.GONE);
            fuelCarLabelTxt.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) lifeLayout.getLayoutParams()).topMargin = UIUtils.dp2px(8);
        } else {
            lifeTxt.setVisibility(View.VISIBLE);
            batterTxt.setVisibility(View.VISIBLE);
            fuelCarLabelTxt.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams) lifeLayout.getLayoutParams()).topMargin = UIUtils.dp2px(3);
            // The int cast drops any fraction, so 87.9 shows as "87%". The same percent and
            // low-power flag choose both the text colour and the battery icon, and the range text
            // reuses that colour.
            batterTxt.setText((int) order.getElectricPercent() + "%");
            int batterColor = mCarModel.getBatterColor(order.getElectricPercent(), order.isLowPower());
            batterTxt.setTextColor(batterColor);
            int batteryId = mCarModel.getBatterDrawableId(order.getElectricPercent(), order.isLowPower());
            batterTxt.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(batteryId), null, null, null);
            batterTxt.setCompoundDrawablePadding(UIUtils.dp2px(5));

            CharSequence life = mCarModel.getLifeText(order.getBatteryLife(), batterColor);
            lifeTxt.setText(life);
        }
        // The pick button shows the service fee in its label only when the order supplies one.
        if (!TextUtils.isEmpty(order.getServiceFee())) {
            pickBtn.setText(getString(R.string.main_car_reserve_opt_pick_service_fee, order.getServiceFee()));
        } else {
            pickBtn.setText(R.string.main_car_reserve_opt_pick);
        }
        // Refreshes the countdown immediately, so the text is correct before the first one-second
        // tick.
        updateTimerTxt();
    }

    /**
     * 显示还车之前的图片
     */
    private void showCarPicBefore(String startBefore, ImageView infoImg) {
        RequestOptions requestOptions = new RequestOptions().centerInside().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getActivity())
                .load(startBefore)
                .apply(requestOptions)
                .into(infoImg);
    }

    /**
     * 放大显示车辆图片
     */
    private void showImgForUrl(List<String> curUrlList, String curTime) {
        if (CommonUtils.isEmpty(curUrlList)) {
            return;
        }
        ArrayList<String> curUrl = new ArrayList<>();
        curUrl.addAll(curUrlList);
        ImageUtils.toLargePictureFromWeb(getActivity(), curUrl, curTime, 0);
    }

    private Handler mHandler = new Handler();
    /**
     * Each run updates the text and then schedules itself again one second later. Setting
     * mTimerStop ends the chain at the next run, even if a post was already made.
     */
    private Runnable mUpdateTimerRunnable = new Runnable() {
        @Override
        public void run() {
            updateTimerTxt();
            if (!mTimerStop) {
                mHandler.postDelayed(mUpdateTimerRunnable, 1000);
            }
        }
    };
    /**
     * Set by stopUpdateTimerRunnable and cleared by startUpdateTimerRunnable. It is checked inside
     * the runnable so a tick already running does not post another.
     */
    private boolean mTimerStop = false;

    private void updateTimerTxt() {
        // Both times are in seconds. With an end time of 1000 and a server time of 700, keepTime
        // is 300. If getMaxRetentionTime is 240, the display is capped at 240.
        long keepTime = mOrder.getAppointEndTime() - ServerTimeUtils.getServerTimeInSecond();//保留剩余时间
        if (keepTime > 0) {
            if (keepTime > mOrder.getMaxRetentionTime()) {
                keepTime = mOrder.getMaxRetentionTime();
            }
            timerTxt.setText(DateFormatManager.formatElapsedTimeNoHour(keepTime));
        } else {
            LogUtil.i("updateTimerTxt keepTime=" + keepTime);
            timerTxt.setText(R.string.common_number_default);
            stopUpdateTimerRunnable();
            if (!mHasReserveTimeOut) {
                mHasReserveTimeOut = true;
                Map<String, Object> data = new HashMap<>();
                data.put(EXTRA_ORDER_ID, mOrder.getOrderId());
                notifyFragmentCallback(ACTION_ORDER_RESERVE_TIME_OUT, data);
            }
        }
    }

    @OnClick({R.id.cancel_btn, R.id.pick_btn, R.id.find_btn, R.id.fuel_car_label_txt})
    @Override
    public void onClick(View v) {
        // Returns early when isFastDoubleClick reports a repeated tap, so one tap cannot open two
        // dialogs or send two requests.
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.cancel_btn:
                onEvent(R.string.tk_1_1_4_1);
                showCancelReserveDialog();
                break;
            case R.id.pick_btn:
                onEvent(R.string.tk_1_1_4_2);
                showPickCarDialog();
                break;
            case R.id.find_btn:
                onEvent(R.string.tk_1_1_4_3);
                findCar();
                break;
            case R.id.fuel_car_label_txt:
                CarModel.showFuelCarTip(getActivity(), mOrder.getFuelCarDesc());
                break;
            default:
                break;
        }
    }

    /**
     * Collapsing sends orderInfoLayout's top as the new bottom height; expanding sends the full
     * root height. The flag is flipped before the host is notified.
     */
    @OnClick(R.id.pull)
    void onPullDownBtnClick() {
        int bottomHeight;
        if (mIsExpand) {
            bottomHeight = orderInfoLayout.getTop();
            onEvent(R.string.tk_1_1_4_10);
        } else {
            bottomHeight = mRootView.getHeight();
        }
        mIsExpand = !mIsExpand;
        Map<String, Object> params = new HashMap<>();
        params.put("extra_bottom_height", bottomHeight);
        notifyFragmentCallback("action_set_bottom_height", params);
        updateArrowStatus();
    }

    private void updateArrowStatus() {

    }

    /**
     * 弹出窗口提示
     */
    private void showOrderKeepTimeDialog() {
        LogUtil.i("showOrderKeepTimeDialog mHasClickReserve:" + mHasClickReserve);
        if (!mHasClickReserve) {
            return;
        }
        // Integer division turns the hold time from seconds into whole minutes: 900 gives 15, and
        // 119 gives 1.
        int minute = mOrder.getMaxRetentionTime() / 60;
        String msg = getString(R.string.main_car_map_order_keep_time_dialog_msg, minute);
        GlobalPreferenceManager spManager = new GlobalPreferenceManager();

        // The dialog appears only while the preference allows it. Its right button dismisses the
        // dialog and turns the preference off for later orders.
        if (spManager.isTipOrderKeepTime()) {
            CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                    .setMessage(msg)
                    .setLeftButton(R.string.i_know)
                    .setRightButton(R.string.main_car_map_not_tip_again, new CommonDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int button) {
                            dialog.dismiss();
                            new GlobalPreferenceManager().setTipOrderTime(false);
                        }
                    })
                    .create();
            commonDialog.show();
        }
    }

    /**
     * The message comes from the order itself. Only the left button, coloured red, goes on to
     * cancel; the right button just closes the dialog.
     */
    private void showCancelReserveDialog() {
        String msg = mOrder.getCancelDesc();
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                .setMessage(msg)
                .setLeftButton(R.string.common_ok, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        onEvent(R.string.tk_1_1_4_1_1);
                        dialog.dismiss();
                        cancelReserve();
                    }
                })
                .setRightButton(R.string.main_car_map_cancel_reserve_dialog_cancel_btn)
                .setLeftButtonTextColor(ResourceUtil.getColor(R.color.common_text_fe6666))
                .create();
        commonDialog.show();
    }

    /**
     * The loading dialog is dismissed in the callback before the result is checked, so it closes
     * on both success and failure.
     */
    private void cancelReserve() {
        showLoadingDialog();
        mCarModel.cancelOrderCar(mOrder.getOrderId(), new OnResponseListener<Map<String, Object>>() {
            @Override
            public void onResponse(Response<Map<String, Object>> response) {
                LogUtil.d("onResponse:" + response);
                dismissLoadingDialog();
                // On success the order id is read from the response's "order_id" entry and not
                // from mOrder.
                if (response.isSuccess()) {
                    String orderId = (String) response.getData().get("order_id");
                    onReserveCancel(orderId);
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * The host receives the cancel action with that order id, and the user sees a success toast.
     */
    private void onReserveCancel(String orderId) {
        Map<String, Object> data = new HashMap<>();
        data.put(EXTRA_ORDER_ID, orderId);
        notifyFragmentCallback(ACTION_ORDER_CAR_CANCEL, data);
        showToast(getString(R.string.main_car_map_cancel_reserve_success_toast));
    }

    /**
     * Each branch builds its own dialog and assigns commonDialog, so show always has a dialog to
     * display. Both dialogs call pickCar only from their confirm button.
     */
    private void showPickCarDialog() {
        CommonDialog commonDialog = null;
        // Electric cars get a server-supplied title and confirm label. When content text is
        // present, the tip turns red; otherwise the content is hidden and the tip is grey.
        if (!CarModel.isFuelCar(mOrder.getPowerType())) {//电车
            View view = UIUtils.inflate(R.layout.car_map_pick_car_new_dialog);
            TextView tipTxt = view.findViewById(R.id.pick_car_tip_txt);
            if (!TextUtils.isEmpty(mOrder.getPickCarTipDesc())) {
                tipTxt.setText(mOrder.getPickCarTipDesc());
            }

            TextView titleTxt = view.findViewById(R.id.title_txt);
            titleTxt.setText(mOrder.getPickCarDialogTitle());

            TextView contentTxt = view.findViewById(R.id.content_txt);
            //textview有内容
            if (!TextUtils.isEmpty(mOrder.getPickCarDialogContent())) {
                contentTxt.setVisibility(View.VISIBLE);
                contentTxt.setText(mOrder.getPickCarDialogContent());
                tipTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_fe6666));
            } else { //textview没有内容
                contentTxt.setVisibility(View.GONE);
                tipTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.c666666));
            }
            commonDialog = new CommonDialog.Builder(getActivity())
                    .setView(view)
                    .setLeftButtonTextColor(ContextCompat.getColor(getContext(), R.color.c333333))
                    .setRightButtonTextColor(ContextCompat.getColor(getContext(), R.color.c1dce74))
                    .setLeftButton(R.string.common_cancel)
                    .setRightButton(mOrder.getPickCarDialogOk(), new CommonDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int button) {
                            dialog.dismiss();
                            pickCar();
                        }
                    })
                    .create();
        } else {//油车
            // Fuel cars use a fixed layout that asks the user to check the fuel, and keeps the
            // layout's own tip unless the order supplies one.
            View view = UIUtils.inflate(R.layout.car_map_pick_car_dialog);
            if (!TextUtils.isEmpty(mOrder.getPickCarTipDesc())) {
                TextView tipTxt = view.findViewById(R.id.pick_car_tip_txt);
                tipTxt.setText(mOrder.getPickCarTipDesc());
            }
            TextView contentTxt = view.findViewById(R.id.content_txt);
            ImageView contentImg = view.findViewById(R.id.content_img);
            contentTxt.setText(R.string.main_car_map_pick_car_dialog_fuel_content);
            contentImg.setImageResource(R.drawable.main_car_map_pick_car_dialog_check_fuel);
            commonDialog = new CommonDialog.Builder(getActivity())
                    .setView(view)
                    .setLeftButtonTextColor(ContextCompat.getColor(getContext(), R.color.c666666))
                    .setLeftButton(R.string.common_cancel)
                    .setRightButton(R.string.common_ok, new CommonDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int button) {
                            dialog.dismiss();
                            pickCar();
                        }
                    })
                    .create();
        }

        commonDialog.show();
    }

    /**
     * On success the host gets ACTION_ORDER_CAR_USING with the "order_id" from the response; on
     * failure the server message is shown as a toast.
     */
    private void pickCar() {
        showLoadingDialog();
        mCarModel.pickCar(mOrder.getOrderId(), new OnResponseListener<Map<String, Object>>() {
            @Override
            public void onResponse(Response<Map<String, Object>> response) {
                LogUtil.d("onResponse:" + response);
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    Map<String, Object> data = new HashMap<>();
                    data.put(EXTRA_ORDER_ID, response.getData().get("order_id"));
                    notifyFragmentCallback(ACTION_ORDER_CAR_USING, data);
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Uses the same loading-dialog pattern as cancelReserve and pickCar.
     */
    private void findCar() {
        showLoadingDialog();
        // Sends control command CONTROL_CAR_TYPE_WHISTLE to the car. Success or failure is only reported as the server
        // message.
        mCarModel.controlCar(mOrder.getOrderId(), CarProtocol.CONTROL_CAR_TYPE_WHISTLE, new OnResponseListener<Map<String, Object>>() {
            @Override
            public void onResponse(Response<Map<String, Object>> response) {
                LogUtil.d("onResponse:" + response);
                dismissLoadingDialog();
                showToast(response.getMessage());
            }
        });
    }

    /**
     * The first tick comes one second after this call; updateView has already drawn the current
     * value.
     */
    private void startUpdateTimerRunnable() {
        mTimerStop = false;
        mHandler.postDelayed(mUpdateTimerRunnable, 1000);
    }

    /**
     * Sets the flag and also removes any pending post, so the chain stops whether or not a tick is
     * waiting.
     */
    private void stopUpdateTimerRunnable() {
        mTimerStop = true;
        mHandler.removeCallbacks(mUpdateTimerRunnable);
    }

    /**
     * Must be called before init to have any effect on the reimbursement dialog, because init
     * checks the flag only once.
     */
    public void setHasClickReserve(boolean hasClickReserve) {
        this.mHasClickReserve = hasClickReserve;
    }

    /**
     * Looks up the location manager from the AppRuntime registry on each call and returns its
     * current position.
     */
    public LatLng getNowLatLng() {
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        return locationManager.getNowLatLng();
    }

    /**
     * Returns true only if the user reserved from the map, the order has both a parking-fee
     * description and a parking-fee URL, and the preference still allows the tip.
     */
    private boolean needShowTipReimbursementDialog() {
        LogUtil.i("needShowTipReimbursementDialog mHasClickReserve:" + mHasClickReserve);
        if (!mHasClickReserve) {
            return false;
        }
        if (mOrder == null || TextUtils.isEmpty(mOrder.getParkingFeeDesc())
                || TextUtils.isEmpty(mOrder.getParkingFeeUrl())) {
            return false;
        }

        GlobalPreferenceManager spManager = new GlobalPreferenceManager();
        return spManager.isTipReimbursement();
    }

    /**
     * The top button opens the parking-fee URL in a browser and leaves the dialog open. The bottom
     * button closes it and turns the preference off, so needShowTipReimbursementDialog returns
     * false afterwards.
     */
    public void showTipReimbursementDialog(String msg) {
        final Context context = getActivity();
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        // 获取Dialog布局
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.car_map_tip_reimbursement_dialog,
                        null);
        // 设置Dialog布局大小
        dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // 将布局设置给Dialog
        dialog.setContentView(dialogLayout);

        // ButterKnife fills the holder's fields from dialogLayout, so it must be created after the
        // layout is inflated.
        ViewHolder holder = new ViewHolder(dialogLayout);
        holder.msgTxt.setText(msg);
        holder.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        holder.topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.toBrowser(getActivity(), mOrder.getParkingFeeUrl());
                onEvent(R.string.tk_1_1_4_9);
            }
        });
        holder.bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                GlobalPreferenceManager spManager = new GlobalPreferenceManager();
                spManager.setTipReimbursement(false);
            }
        });

        dialog.show();

        // Sizing is applied after show, passing 300dp to DialogUtils.adjustDialogSize.
        DialogUtils.adjustDialogSize(dialog, UIUtils.dp2px(300));
    }

    /**
     * Holds the reimbursement dialog's views; the constructor binds them from the given root view.
     */
    static class ViewHolder {
        @Bind(R.id.close_btn)
        ImageView closeBtn;
        @Bind(R.id.msg_txt)
        TextView msgTxt;
        @Bind(R.id.top_btn)
        Button topBtn;
        @Bind(R.id.bottom_btn)
        Button bottomBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Turns a vertical drag on the root view into the same toggle as tapping the pull arrow. Every
     * callback returns false, so the gesture itself consumes no events.
     */
    private class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Set after the first toggle in a gesture, so one long drag cannot flip the panel more
         * than once.
         */
        private boolean mHasPull = false;

        @Override
        public boolean onDown(MotionEvent e) {
            // Cleared at each new touch-down, so every separate drag can trigger one toggle.
            mHasPull = false;
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mHasPull) {
                return false;
            }
            // distanceY is the previous position minus the current one, so dragging down gives a
            // negative value. When expanded, a downward drag of at least 15dp collapses the panel;
            // when collapsed, an upward drag of at least 15dp expands it.
            float minDistance = UIUtils.dp2px(15);
            if ((mIsExpand && distanceY <= -minDistance) || (!mIsExpand && distanceY >= minDistance)) {
                LogUtil.d("onScroll");
                mHasPull = true;
                onPullDownBtnClick();
            }
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }
    }
}
