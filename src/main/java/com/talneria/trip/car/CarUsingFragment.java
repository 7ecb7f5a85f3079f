/*
 * Drives the screen for a car that is currently rented: it shows the car and order details and a
 * running usage timer, and offers whistle, lock, unlock, return, change-car and help actions. The
 * order comes from the fragment arguments or updateOrder, and updateView redraws every bound view
 * from it. Car commands go to CarModel with the order id, and each server result code leads to a
 * toast, a dialog, another activity, or a Bluetooth fallback through BluetoothUtils. EventBus
 * subscribers let other components trigger an unlock or a parking recommendation and report
 * Bluetooth errors. The host receives requests through notifyFragmentCallback, for resizing after
 * a pull gesture and for recommending return parking.
 */
package com.talneria.trip.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.car.activity.ApplyReturnCarActivity;
import com.talneria.trip.car.activity.CarReturnCheckActivity;
import com.talneria.trip.car.activity.CarReturnFailureActivity;
import com.talneria.trip.car.activity.ChangeCarGuidanceActivity;
import com.talneria.trip.car.activity.ImageShrinkActivity;
import com.talneria.trip.car.activity.OrderPayConfirmActivity;
import com.talneria.trip.car.activity.VerifyingTheDoorActivity;
import com.talneria.trip.car.protocol.BlueToothReportInfo;
import com.talneria.trip.car.protocol.CarProtocol;
import com.talneria.trip.car.protocol.CheckReturnCarInfo;
import com.talneria.trip.car.protocol.ReturnParkingListInfo;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.dialog.DialogUtils;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.BluetoothUtils;
import com.talneria.trip.common.util.DateFormatManager;
import com.talneria.trip.common.util.DialUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.NumberFormatManager;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ServerTimeUtils;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.eventbus.BlueToothOprErrorEventBus;
import com.talneria.trip.eventbus.OpenDoorSuccessEventBus;
import com.talneria.trip.eventbus.RecommendReturnParkingEvent;
import com.talneria.trip.eventbus.UsingCarOpenDoorEventBus;
import com.talneria.trip.order.protocol.CarUsingOrder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The bound view fields below are package-private because the generated ViewBinder in the same
 * package writes them directly; they are null before bind and after unbind.
 */
public class CarUsingFragment extends BaseFragment {

    /**
     * onActivityResult turns a RESULT_OK under this code into an ACTION_ORDER_CAR_RETURN
     * notification to the host.
     */
    private static final int REQUEST_CODE_RETURN_CAR = 1;

    /**
     * Used when the open-door tip dialog launches the help page for a result; RESULT_OK under this
     * code sets mHasTipOpenDoor so later unlocks skip the verification screen.
     */
    private static final int REQUEST_CODE_CONKOUT = 2;

    /**
     * Key for the order id handed to ChangeCarGuidanceActivity.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";

    /**
     * Action name sent to the host through notifyFragmentCallback with no parameters.
     */
    public static final String ACTION_ORDER_CAR_RETURN = "action_order_car_return";

    /**
     * Sent to the host, with no parameters, whenever return-parking recommendation is requested
     * from the button, the EventBus event or the parking-full dialog.
     */
    public static final String ACTION_RECOMMEND_PARKING = "action_recommend_parking";

    /**
     * Boolean extra for VerifyingTheDoorActivity; its value is taken from the order's
     * isUsePickImg.
     */
    public static final String EXTRA_IS_SHOW_VERIFYING_DOOR_TOP = "extra_is_show_top";

    ImageView carImg;

    TextView carNameTxt;

    LinearLayout carImgLayout;

    TextView licenseTxt;

    TextView seatNumTxt;

    TextView batterTxt;

    TextView lifeTxt;

    TextView rulerTxt;

    TextView fuelCarLabelTxt;

    TextView timerTxt;

    TextView costTxt;

    Button whistleBtn;

    Button unlockBtn;

    Button lockBtn;

    Button returnCarBtn;

    Button refuelGuideBtn;

    TextView packageNameTxt;

    TextView deductibleTxt;

    View orderInfoLayout;

    Button reimbursementBtn;

    ImageView pullImg;

    View toolBoxLayout;

    TextView toolTxt;

    Button changeCarBtn;

    TextView tvCallUs;

    TextView tvPwd;

    /**
     * The whole order is stored under this key as a Serializable; both newInstance and updateOrder
     * write it, so a recreated fragment reads the latest order in init.
     */
    private static final String EXTRA_ORDER = "extra_order";

    private CarModel mCarModel = new CarModel();

    private DateFormatManager mDateFormatManager = new DateFormatManager();

    private CarUsingOrder mOrder;

    private GlobalPreferenceManager mGlobalPreferenceManager = new GlobalPreferenceManager();

    /**
     * Once true, openDoor goes straight to unlockCar instead of opening the door verification
     * screen. It is set by the tip dialog's top button or by a RESULT_OK from the help page.
     */
    private boolean mHasTipOpenDoor = false;

    /**
     * Whether the bottom info panel is expanded. Every onPullDownBtnClick flips it, and the
     * gesture listener uses it to decide which drag direction counts.
     */
    private boolean mIsExpand = true;

    /**
     * Both tool-box animations are loaded lazily on the first toggle in that direction and reused
     * afterwards.
     */
    private Animation mToolBoxAnimationIn;

    private Animation mToolBoxAnimationOut;

    /**
     * Current tool-box state; onToolBtnClick flips it after starting the animation, and
     * updateArrowStatus reads the new value.
     */
    private boolean mToolBoxExpand = false;

    /**
     * The Handler is created with the looper of the constructing thread and is used only to repeat
     * the timer runnable.
     */
    private Handler mHandler = new Handler();

    private Context mContext;

    /**
     * Redraws the elapsed time and reschedules itself UPDATE_TIME later unless it has been
     * stopped. updateTimerTxt may itself call stopUpdateTimerRunnable, and the flag check right
     * after it then ends the loop.
     */
    private Runnable mUpdateTimerRunnable = new Runnable() {
        @Override
        public void run() {
            updateTimerTxt();
            if (!mTimerStop) {
                mHandler.postDelayed(mUpdateTimerRunnable, UPDATE_TIME);
            }
        }
    };

    /**
     * One tick per second, matching the second resolution of the elapsed-time text.
     */
    private static final long UPDATE_TIME = 1000l;

    /**
     * Needed along with removeCallbacks: a run that is already executing would otherwise post
     * itself again after being removed.
     */
    private boolean mTimerStop = false;

    /**
     * Supplied by the host through setCarUsingCallback; when it is null, returnCar sends parking
     * id 0.
     */
    private CarUsingCallback mCarUsingCallback;

    private GestureDetector mGestureDetector;

    private BluetoothUtils mBluetoothUtils;

    /**
     * Cached result of isNeedShowReimbursementRed, refreshed on every updateReimbursementDrawable;
     * onFeeReimbursementBtnClick reads it to decide whether to clear the badge.
     */
    private boolean mIsReimbursementNew;

    /**
     * Implemented by the host to report which return parking the user selected; returning null
     * means none is selected.
     */
    public interface CarUsingCallback {

        ReturnParkingListInfo.ParkingBean getSelectReturnParking();

    }

    /**
     * The order travels in the arguments bundle rather than a field so it survives fragment
     * recreation; the Bundle is sized for its single entry.
     */
    public static CarUsingFragment newInstance(CarUsingOrder order) {
        CarUsingFragment fragment = new CarUsingFragment();
        Bundle bundle = new Bundle(1);
        bundle.putSerializable(EXTRA_ORDER, order);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.car_using_fragment, container, false);
    }

    /**
     * Reads the order before updateView, which dereferences it. The subscribers registered here
     * are unregistered in onDestroyView, so they live as long as the view. The touch listener
     * returns true so that the fragment's root consumes every event and the gesture detector sees
     * whole touch sequences, which its down and scroll callbacks rely on.
     */
    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        // Stored so openDoor can build its intent later.
        mContext = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrder = (CarUsingOrder) bundle.getSerializable(EXTRA_ORDER);
        }
        updateView(mOrder);
        EventBus.getDefault().register(mOpenDoorSubscriber);
        EventBus.getDefault().register(mRecommendSubscriber);
        mGestureDetector = new GestureDetector(getActivity(), new MyOnGestureListener());
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * The Bluetooth error subscriber is active only between onStart and onStop, so errors posted
     * while the fragment is stopped are not reported by it.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(mblueOprSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(mblueOprSubscriber);
    }

    /**
     * The timer runs only while resumed; onPause stops it, so no ticks are posted while the screen
     * is not in the foreground.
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
     * Replaces the current order, writes it back into the arguments so a recreated fragment starts
     * from it, and redraws. updateView ends with updateTimerTxt, which may have stopped the timer,
     * so it is restarted while resumed.
     */
    public void updateOrder(CarUsingOrder order) {
        mOrder = order;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putSerializable(EXTRA_ORDER, order);
        }
        updateView(order);
        if (isResumed()) {
            startUpdateTimerRunnable();
        }
    }

    /**
     * Handles the ids routed here by the ViewBinder. Most cases record an event id through onEvent
     * before acting.
     */
    @Override
    public void onClick(View v) {
        // Returns early for a click that isFastDoubleClick flags, so a quick second tap does not
        // send a second car command.
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.fuel_car_label_txt:
                CarModel.showFuelCarTip(getActivity(), mOrder.getFuelCarDesc());
                break;
            case R.id.whistle_btn:
                onEvent(R.string.tk_1_1_4_2_5);
                whistleCar();
                break;
            case R.id.unlock_btn:
                onEvent(R.string.tk_1_1_4_2_3);
                openDoor();
                break;
            case R.id.lock_btn:
                onEvent(R.string.tk_1_1_4_2_4);
                lockCar();
                break;
            case R.id.return_car_btn:
                onEvent(R.string.tk_1_1_4_2_2);
                returnCar(false);
                break;
            // If the order allows the refuel guide, the guidance dialog appears while
            // isShowChangeCarGuidance is true, and otherwise the guidance activity opens directly.
            // If not allowed, only a non-empty tip from the order is shown, and an empty tip makes
            // the tap do nothing.
            case R.id.change_car_btn:
                if (mOrder.getUseRefuelGuide()) {
                    if (isShowChangeCarGuidance()) {
                        showChangeCarGuidanceDialog(getActivity());
                    } else {
                        goChangeCarGuidanceActivity();
                    }

                } else {
                    if (!TextUtils.isEmpty(mOrder.getRefuelGuideTip())) {
                        CarModel.showChangeCarGuidenTip(getActivity(),
                                mOrder.getRefuelGuideTip());
                    }
                }
                break;
            default:
                break;
        }
    }

    private void goChangeCarGuidanceActivity() {
        Intent intent = new Intent(getActivity(), ChangeCarGuidanceActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, mOrder.getOrderId());
        startActivity(intent);
    }

    /**
     * Both buttons dismiss the dialog and open the guidance activity; only the right button also
     * stores the preference that isShowChangeCarGuidance reads.
     */
    public void showChangeCarGuidanceDialog(Activity activity) {
        CommonDialog commonDialog = new CommonDialog.Builder(activity)
                .setTitle(R.string.change_car_guidance_dialog_title)
                .setMessage(R.string.change_car_guidance_dialog_message)
                .setMessageCenter(false)
                .setLeftButtonTextColor(ContextCompat.getColor(getContext(), R.color.c2288ff))
                .setLeftButton(R.string.i_know, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        goChangeCarGuidanceActivity();
                    }
                })
                .setRightButtonTextColor(ContextCompat.getColor(getContext(), R.color.c333333))
                .setRightButton(R.string.main_car_map_not_tip_again, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        // Written before navigating so the preference is already saved when the
                        // user comes back and taps change-car again.
                        mGlobalPreferenceManager.putChangeCarGuide();
                        goChangeCarGuidanceActivity();
                    }
                })
                .create();
        commonDialog.show();
    }

    public boolean isShowChangeCarGuidance() {
        return mGlobalPreferenceManager.isShowChangeCarGuide();
    }

    /**
     * Computes the height the host should give the bottom area. When expanded, the top of
     * orderInfoLayout is sent, for example 120 px, so the panel collapses to the part above the
     * order info; when collapsed, the full root height is sent to expand it again.
     */
    void onPullDownBtnClick() {
        int bottomHeight;
        if (mIsExpand) {
            bottomHeight = orderInfoLayout.getTop();
            onEvent(R.string.tk_1_1_4_2_11);
        } else {
            bottomHeight = mRootView.getHeight();
        }

        // The flag is flipped after the height is chosen from its old value; the gesture listener
        // depends on it to know which direction the next pull must go.
        mIsExpand = !mIsExpand;
        Map<String, Object> params = new HashMap<>();
        params.put("extra_bottom_height", bottomHeight);
        notifyFragmentCallback("action_set_bottom_height", params);
    }

    /**
     * Toggles the tool box with a slide animation. The out animation hides the layout only in its
     * end callback, so the box stays visible while it slides away; the in animation needs the
     * layout visible before it starts.
     */
    void onToolBtnClick() {
        if (mToolBoxExpand) {
            if (mToolBoxAnimationOut == null) {
                mToolBoxAnimationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.using_tool_box_out);
                mToolBoxAnimationOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        toolBoxLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                mToolBoxAnimationIn.reset();
            }
            toolBoxLayout.startAnimation(mToolBoxAnimationOut);
        } else {
            if (mToolBoxAnimationIn == null) {
                mToolBoxAnimationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.using_tool_box_in);
            } else {
                mToolBoxAnimationIn.reset();
            }
            toolBoxLayout.setVisibility(View.VISIBLE);
            toolBoxLayout.startAnimation(mToolBoxAnimationIn);
        }

        // The flag and the arrow are updated only after the animation has started, so
        // updateArrowStatus shows the state being moved to.
        mToolBoxExpand = !mToolBoxExpand;
        updateArrowStatus();
    }

    /**
     * When the box is open, the arrow points down and the open label is shown; when closed, the
     * arrow points up with the close label.
     */
    private void updateArrowStatus() {
        if (mToolBoxExpand) {
            toolTxt.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceUtil.getDrawable(R.drawable.using_tool_down), null, null, null);
            toolTxt.setText(R.string.main_car_using_tool_open);
        } else {
            toolTxt.setCompoundDrawablesWithIntrinsicBounds(
                    ResourceUtil.getDrawable(R.drawable.using_tool_up), null, null, null);
            toolTxt.setText(R.string.main_car_using_tool_close);
        }
    }

    /**
     * The fragment only forwards the request; the host that receives ACTION_RECOMMEND_PARKING does
     * the recommendation.
     */
    void recommendReturnCarParking() {
        notifyFragmentCallback(ACTION_RECOMMEND_PARKING, null);
        onEvent(R.string.tk_1_1_4_2_1);
    }

    /**
     * An order without the expense tag shows the server's reason as a toast, and an order with it
     * opens the reimbursement web page with the order id.
     */
    void onFeeReimbursementBtnClick() {
        onEvent(R.string.tk_1_1_4_2_9);
        if (!mOrder.isExpenseTag()) {
            showToast(mOrder.getNoExpenseDesc());
        } else {
            goPaymentActivity();
        }

        // If the red badge was showing, it is marked as seen and the drawable is rebuilt;
        // updateReimbursementDrawable also refreshes mIsReimbursementNew from the preference.
        if (mIsReimbursementNew) {
            GlobalPreferenceManager globalPreferenceManager = new GlobalPreferenceManager();
            globalPreferenceManager.setHasShowReimbursementRed();
            updateReimbursementDrawable(mOrder);
        }

        onEvent(R.string.tk_1_1_4_2_9);
    }

    /**
     * The null check covers a tap before any order is set; the event is recorded either way.
     */
    void onGuideBtnClick() {
        if (mOrder != null) {
            ActivityUtils.toBrowser(getActivity(), mOrder.getGuideUrl(), getString(R.string.personal_use_tips));
        }
        onEvent(R.string.tk_1_1_4_2_10);
    }

    /**
     * Opens the shared web view on the help page, passing the order id and a localized title as
     * extras.
     */
    void reportFix() {
        Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
        intent.putExtra("url", AppConfig.CONSULT_CONKOUT);
        intent.putExtra("order_id", mOrder.getOrderId());
        intent.putExtra("title", getString(R.string.car_help_fix));
        startActivity(intent);
    }

    /**
     * Hands the current order and its id to CarHelpDialog, which takes over from there.
     */
    void urgency() {
        CarHelpDialog carHelpDialog = new CarHelpDialog(getActivity());
        carHelpDialog.toUrgency(mOrder.getOrderId(), mOrder);
    }

    void refuelGuide() {
        ActivityUtils.toBrowser(getActivity(), mOrder.getRefuelGuideUrl());
    }

    /**
     * Passes the on-screen position and size of carImg so the image activity can start its own
     * animation from the thumbnail; the zero transition turns off the default activity animation
     * that would otherwise play on top.
     */
    private void goImageMagnActivity(String carImgUrl) {
        Intent intent = new Intent(getActivity(), ImageShrinkActivity.class);
        int[] location = new int[2];
        carImg.getLocationOnScreen(location);
        intent.putExtra("left", location[0])
                .putExtra("top", location[1])
                .putExtra("width", carImg.getWidth())
                .putExtra("height", carImg.getHeight())
                .putExtra("image", carImgUrl);
        startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * CONTROL_CAR_TYPE_WHISTLE is sent for the whistle; the server message is always shown as a toast.
     */
    private void whistleCar() {
        // The loading dialog is dismissed in the callback before the message is shown, whatever
        // the result.
        showLoadingDialog();
        mCarModel.controlCar(mOrder.getOrderId(), CarProtocol.CONTROL_CAR_TYPE_WHISTLE,
                new OnResponseListener<Map<String, Object>>() {
                    @Override
                    public void onResponse(Response<Map<String, Object>> response) {
                        LogUtil.d("whistleCar onResponse:" + response);
                        dismissLoadingDialog();
                        showToast(response.getMessage());
                    }
                });
    }

    /**
     * Code CODE_NEED_BLUETOOTH_OPR falls back to Bluetooth with operation type 2; any other result just shows the
     * server message.
     */
    private void lockCar() {
        showLoadingDialog();
        mCarModel.controlCar(mOrder.getOrderId(), CarProtocol.CONTROL_CAR_TYPE_LOCK,
                new OnResponseListener<Map<String, Object>>() {
                    @Override
                    public void onResponse(Response<Map<String, Object>> response) {
                        LogUtil.d("lockCar onResponse:" + response);
                        dismissLoadingDialog();
                        // Only this code switches to Bluetooth; a failed lock with any other code
                        // just shows the server's text.
                        if (response.getCode() == CarProtocol.CODE_NEED_BLUETOOTH_OPR) {
                            bluetoothOpr(2);
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * The first opening of an order goes through the door verification screen unless the user has
     * already been through the open-door tip; otherwise the door is unlocked remotely right away.
     */
    private void openDoor() {
        if (mOrder.isFirstOpenDoor() && !mHasTipOpenDoor) {
            Intent intent = new Intent(mContext, VerifyingTheDoorActivity.class);
            intent.putExtra(EXTRA_IS_SHOW_VERIFYING_DOOR_TOP, mOrder.isUsePickImg());
            intent.putExtra(VerifyingTheDoorActivity.Companion.getEXTRA_ORDER_ID(), mOrder.getOrderId());
            startActivity(intent);
        } else {
            unlockCar();
        }
    }

    /**
     * Builds the open-door tip dialog with the ViewHolder from CarReserveFragment. Close only
     * dismisses; the top button unlocks and marks the tip as handled; the bottom button opens the
     * help page for a result under REQUEST_CODE_CONKOUT.
     */
    private void showOpenDoorDialog(String message) {
        Context context = getActivity();
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.car_map_tip_open_door_dialog, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setContentView(view);
        CarReserveFragment.ViewHolder viewHolder = new CarReserveFragment.ViewHolder(view);
        viewHolder.msgTxt.setText(message);
        viewHolder.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // mHasTipOpenDoor is set after unlockCar is called, so this unlock request is sent
        // regardless and only later door openings skip the verification screen.
        viewHolder.topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                unlockCar();
                mHasTipOpenDoor = true;
                onEvent(R.string.tk_b_1);
            }
        });
        viewHolder.bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = ActivityUtils.getToBrowserIntent(getActivity(),
                        AppConfig.CONSULT_CONKOUT, getString(R.string.car_help_fix));
                intent.putExtra("order_id", mOrder.getOrderId());
                startActivityForResult(intent, REQUEST_CODE_CONKOUT);
                onEvent(R.string.tk_b_2);
            }
        });

        dialog.show();

        // 这里设置宽度是固定宽度
        DialogUtils.adjustDialogSize(dialog, UIUtils.dp2px(300));
    }

    /**
     * CONTROL_CAR_TYPE_UNLOCK. Code CODE_OPEN_CAR_ARREARS shows the arrears dialog;
     * CODE_OPEN_CAR_FAILED offers a forced unlock only when the order supports it;
     * CODE_NEED_BLUETOOTH_OPR falls back to Bluetooth type 1. Otherwise the message is shown, and
     * the open-door event is posted only on success.
     */
    private void unlockCar() {
        // The response codes are checked in a fixed order, so a failure that also has the arrears
        // code always shows the arrears dialog.
        showLoadingDialog();
        mCarModel.controlCar(mOrder.getOrderId(), CarProtocol.CONTROL_CAR_TYPE_UNLOCK,
                new OnResponseListener<Map<String, Object>>() {
                    @Override
                    public void onResponse(Response<Map<String, Object>> response) {
                        LogUtil.d("unlockCar onResponse:" + response);
                        dismissLoadingDialog();
                        // When forced unlock is unsupported, CODE_OPEN_CAR_FAILED falls through to
                        // the final branch and only shows the server message.
                        if (response.getCode() == CarProtocol.CODE_OPEN_CAR_ARREARS) {
                            showOpenDoorArrearsDialog(response.getMessage());
                        } else if (response.getCode() == CarProtocol.CODE_OPEN_CAR_FAILED
                                && mOrder.isSupportForceUnlock()) {
                            showForceOpenDoorDialog();
                        } else if (response.getCode() == CarProtocol.CODE_NEED_BLUETOOTH_OPR) {
                            bluetoothOpr(1);
                        } else {
                            showToast(response.getMessage());
                            if (response.isSuccess()) {
                                notifyOpenDoorSuccess();
                            }
                        }
                    }
                });
    }

    private void notifyOpenDoorSuccess() {
        EventBus.getDefault().post(new OpenDoorSuccessEventBus());
    }

    /**
     * Type 1 comes from unlockCar and type 2 from lockCar. The BluetoothUtils instance is created
     * once per fragment, bound to the order id current at that moment, and reused afterwards.
     */
    private void bluetoothOpr(int blueToothOprType) {
        if (mBluetoothUtils == null) {
            mBluetoothUtils = new BluetoothUtils(getActivity(),
                    mOrder.getOrderId());
        }
        // A request that arrives while an earlier Bluetooth operation is still running is ignored
        // rather than queued.
        if (!mBluetoothUtils.isFinishBluetoothOpr()) {
            return;
        }
        // The failure count is reset so that each user-started operation begins from zero.
        mBluetoothUtils.clearFailedCount();
        mBluetoothUtils.start(blueToothOprType);
    }

    /**
     * CONTROL_CAR_TYPE_UNLOCK_FORCE, reached only from the forced-open confirm dialog.
     */
    private void forceUnlockCar() {
        showLoadingDialog();
        mCarModel.controlCar(mOrder.getOrderId(), CarProtocol.CONTROL_CAR_TYPE_UNLOCK_FORCE,
                new OnResponseListener<Map<String, Object>>() {
                    @Override
                    public void onResponse(Response<Map<String, Object>> response) {
                        LogUtil.d("forceUnlockCar onResponse:" + response);
                        dismissLoadingDialog();
                        showToast(response.getMessage());
                    }
                });
    }

    /**
     * Shows the server's arrears message in a custom layout; cancel only closes the dialog, and
     * the right button opens the charge screen.
     */
    private void showOpenDoorArrearsDialog(final String message) {
        Context context = getActivity();
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.car_map_open_door_arrears_dialog, null);
        TextView msgTxt = (TextView) view.findViewById(R.id.msg_txt);
        msgTxt.setText(message);
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                .setView(view)
                .setLeftButton(R.string.common_cancel)
                .setLeftButtonTextColor(ResourceUtil.getColor(R.color.common_text_fe6666))
                .setRightButton(R.string.common_to_charge, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        ActivityUtils.toChargeActivity(getActivity());
                    }
                }).create();
        commonDialog.show();
    }

    /**
     * Forced unlock is sent only after the user confirms here; cancel just closes the dialog.
     */
    private void showForceOpenDoorDialog() {
        Context context = getActivity();
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.car_map_open_door_force_dialog, null);
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                .setView(view)
                .setLeftButton(R.string.common_cancel)
                .setRightButton(R.string.car_map_open_door_force_dialog_right_btn,
                        new CommonDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int button) {
                                dialog.dismiss();
                                forceUnlockCar();
                            }
                        }).create();
        commonDialog.show();
    }

    /**
     * Asks the server whether the car can be returned, then routes on the result code. payService
     * is true only on the retry from the parking-full service dialog.
     */
    private void returnCar(final boolean payService) {
        LogUtil.d("returnCar");
        // Stays 0 when there is no callback or no selected parking, and the check request is sent
        // with that value.
        int parkingId = 0;
        if (null != mCarUsingCallback) {
            ReturnParkingListInfo.ParkingBean selectParking = mCarUsingCallback.getSelectReturnParking();
            if (selectParking != null) {
                parkingId = selectParking.getParkingPlaceId();
                selectParking.getAddress();
            }
        }
        showLoadingDialog();
        // The button stays disabled until the response comes back, so the check cannot be sent
        // twice at once.
        returnCarBtn.setEnabled(false);
        mCarModel.checkReturnCar(mOrder.getOrderId(), parkingId, payService,
                new OnResponseListener<CheckReturnCarInfo>() {
                    @Override
                    public void onResponse(Response<CheckReturnCarInfo> response) {
                        dismissLoadingDialog();
                        // Re-enabled before the isAdded check so the button is not left disabled;
                        // the null check covers the response arriving after unbind has cleared the
                        // field.
                        if (returnCarBtn != null) {
                            returnCarBtn.setEnabled(true);
                        }
                        // Once the fragment is detached it has no activity for the intents and
                        // dialogs below, so the response is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        // On success the parking id and name come from the server's response, not
                        // the local selection, together with the order's payment flag.
                        if (response.isSuccess()) {
                            CheckReturnCarInfo info = response.getData();
                            Intent intent = new Intent(getActivity(), CarReturnCheckActivity.class);
                            intent.putExtra("extra_order_id", mOrder.getOrderId());
                            intent.putExtra("extra_parking_id", info.getParkingPlaceId());
                            intent.putExtra("extra_parking_name", info.getParkingPlace());
                            intent.putExtra("extra_flag_need_payment", mOrder.isExpenseTag());
                            startActivity(intent);
                        } else if (response.getCode() == CarProtocol.CODE_CHECK_RETURN_CAR_NOT_IN_PARKING) {
                            showErrorDialog(response.getMessage());
                        } else if (response.getCode() == CarProtocol.CODE_CHECK_RETURN_CAR_NOT_IN_USING) {
                            Intent intent = new Intent(getActivity(), OrderPayConfirmActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("extra_order_id", mOrder.getOrderId());
                            startActivity(intent);
                        } else if (response.getCode() == CarProtocol.CODE_CHECK_CHOOSE_RETURN_CAR_NOT_IN_PARKING
                                || response.getCode() == CarProtocol.CODE_CHECK_RETURN_CAR_OFF_LINE) {
                            // Both codes open the failure screen with the server's reason,
                            // suggestion, force flag and Bluetooth flag, then drop the Bluetooth
                            // connection.
                            Intent intent = new Intent(getActivity(), CarReturnFailureActivity.class);
                            intent.putExtra("extra_order_id", mOrder.getOrderId());
                            intent.putExtra("code", response.getCode());
                            intent.putExtra("reason", response.getData().getReason());
                            intent.putExtra("suggest", response.getData().getProposal());
                            intent.putExtra("is_force", response.getData().isForceTag());
                            intent.putExtra("bluetooth_return_car", response.getData().isBluetoothReturnCar());
                            startActivity(intent);
                            destroyConnectBLE();
                        } else if (response.getCode() == CarProtocol.CODE_CHECK_RETURN_CAR_APPLY) {
                            // The whole response is passed on so the dialog can show its message
                            // and read the Bluetooth flag when confirmed.
                            showReturnCarApplyDialog(response);
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Redraws every order-dependent view; nothing here checks the order for null. The ruler and
     * phone listeners capture this order, so each call replaces them with ones for the new order.
     * Ends with updateTimerTxt so the elapsed time shows at once instead of after the first
     * one-second tick.
     */
    public void updateView(CarUsingOrder order) {
        ImageUtils.display(carImg, order.getImageUrl(), ResourceUtil.getDrawable(R.drawable.car_img_loading_ic));
        carNameTxt.setText(order.getDisplayName());
        licenseTxt.setText(order.getLicense());
        Resources resources = UIUtils.getResource();
        seatNumTxt.setText(resources.getString(R.string.main_parking_car_seat_num, order.getCarSeat()));
        tvPwd.setText("密码：" + order.getSuperPwd());
        tvCallUs.setText("客服电话：" + order.getServicePhone());
        rulerTxt.setOnClickListener(view -> {
            onEvent(R.string.tk_1_1_4_2_8);
            mCarModel.showFeeRuler(getActivity(), order.getPriceContent(), order.getPowerPriceConfig(),
                    order.getPriceUrl());
        });
        tvCallUs.setOnClickListener(view -> {
            DialUtils.callTel(getActivity(), order.getServicePhone());
        });
        // Fuel cars hide the battery and range lines and show the fuel label and refuel guide;
        // electric cars do the reverse.
        if (CarModel.isFuelCar(order.getPowerType())) {
            lifeTxt.setVisibility(View.GONE);
            batterTxt.setVisibility(View.GONE);
            fuelCarLabelTxt.setVisibility(View.VISIBLE);
            refuelGuideBtn.setVisibility(View.VISIBLE);
        } else {
            lifeTxt.setVisibility(View.VISIBLE);
            batterTxt.setVisibility(View.VISIBLE);
            fuelCarLabelTxt.setVisibility(View.GONE);
            refuelGuideBtn.setVisibility(View.GONE);
            // The cast truncates, so 78.9 percent is shown as "78%".
            batterTxt.setText((int) order.getElectricPercent() + "%");
            int batterColor = mCarModel.getBatterColor(order.getElectricPercent(), order.isLowPower());
            batterTxt.setTextColor(batterColor);
            int batterDrawableId = mCarModel.getBatterDrawableId(order.getElectricPercent(), order.isLowPower());
            batterTxt.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(batterDrawableId),
                    null, null, null);
            batterTxt.setCompoundDrawablePadding(UIUtils.dp2px(5));
            // The range line is shown only for a non-empty value, coloured with the same colour as
            // the battery text.
            if (!TextUtils.isEmpty(order.getBatteryLife())) {
                CharSequence lifeTxtStr = mCarModel.getLifeText(order.getBatteryLife(), batterColor);
                lifeTxt.setText(lifeTxtStr);
                lifeTxt.setVisibility(View.VISIBLE);
            } else {
                lifeTxt.setVisibility(View.GONE);
            }
        }
        // The formatted price is followed by the localized currency unit string.
        costTxt.setText(NumberFormatManager.formatPrice(order.getCostPrice()) + getString(R.string.money_unit_yuan));
        String packageName = order.getPackageDesc();
        if (!TextUtils.isEmpty(packageName)) {
            packageNameTxt.setVisibility(View.VISIBLE);
            packageNameTxt.setText(packageName);
        } else {
            packageNameTxt.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(order.getNoDeductible())) {
            deductibleTxt.setVisibility(View.VISIBLE);
            deductibleTxt.setText(order.getNoDeductible());
        } else {
            deductibleTxt.setVisibility(View.GONE);
        }

        updateReimbursementDrawable(order);
        updateChangeCarBtnDrawable(order);
        updateTimerTxt();
    }

    /**
     * Picks one of four drawables: the order's expense tag chooses between the selector and
     * disabled variants, and the preference chooses whether the new-badge version is used.
     * Example: tagged and not yet seen gives the new selector.
     */
    private void updateReimbursementDrawable(CarUsingOrder order) {
        int drawableId;
        GlobalPreferenceManager globalPreferenceManager = new GlobalPreferenceManager();
        mIsReimbursementNew = globalPreferenceManager.isNeedShowReimbursementRed();
        if (order.isExpenseTag()) {
            if (mIsReimbursementNew) {
                drawableId = R.drawable.car_using_reimbursement_new_selector;
            } else {
                drawableId = R.drawable.car_using_reimbursement_selector;
            }
        } else {
            if (mIsReimbursementNew) {
                drawableId = R.drawable.car_using_reimbursement_new_disable;
            } else {
                drawableId = R.drawable.car_using_reimbursement_disable;
            }
        }
        setReimbursementDrawable(drawableId);
    }

    /**
     * setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size is applied
     * first; the drawable goes on top of the button text.
     */
    private void setReimbursementDrawable(int drawableId) {
        Drawable drawable = ResourceUtil.getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        reimbursementBtn.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * The change-car icon looks enabled only when the order allows the refuel guide, matching the
     * branch that onClick takes.
     */
    private void updateChangeCarBtnDrawable(CarUsingOrder order) {
        int drawableId;
        if (order.getUseRefuelGuide()) {
            drawableId = R.drawable.car_using_change_car_selector;
        } else {
            drawableId = R.drawable.car_using_change_car_disable;
        }
        setChangeCarBtnDrawable(drawableId);
    }

    private void setChangeCarBtnDrawable(int drawableId) {
        Drawable drawable = ResourceUtil.getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        changeCarBtn.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Elapsed time is current server time minus pick-up time, for example 5400 - 1800 = 3600,
     * formatted by DateFormatManager. A zero or negative difference shows the default placeholder
     * and stops the timer loop.
     */
    private void updateTimerTxt() {
        long keepTime = ServerTimeUtils.getServerTimeInSecond() - mOrder.getPickCarTime();
        if (keepTime > 0) {
            timerTxt.setText(mDateFormatManager.formatElapsedTimeInSecondToChinese(keepTime));
        } else {
            timerTxt.setText(R.string.common_number_default);
            stopUpdateTimerRunnable();
        }
    }

    private void showErrorDialog(String msg) {
        CommonDialog mCommonDialog = new CommonDialog.Builder(getActivity())
                .setMessage(msg)
                .setOneButton(R.string.btn_confirm,
                        new CommonDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int button) {
                                dialog.dismiss();
                            }
                        }
                ).create();
        mCommonDialog.show();
    }

    /**
     * Resets the flag before posting, otherwise the runnable would not repost after a previous
     * stop. The first tick comes one interval later.
     */
    private void startUpdateTimerRunnable() {
        mTimerStop = false;
        mHandler.postDelayed(mUpdateTimerRunnable, UPDATE_TIME);
    }

    /**
     * Sets the flag and removes the pending post; either step alone can leave a tick scheduled.
     */
    private void stopUpdateTimerRunnable() {
        mTimerStop = true;
        mHandler.removeCallbacks(mUpdateTimerRunnable);
    }

    public CarUsingCallback getCarUsingCallback() {
        return mCarUsingCallback;
    }

    public void setCarUsingCallback(CarUsingCallback carUsingCallback) {
        mCarUsingCallback = carUsingCallback;
    }

    /**
     * Both request codes act only on RESULT_OK; other results and other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_RETURN_CAR:
                if (resultCode == Activity.RESULT_OK) {
                    notifyFragmentCallback(ACTION_ORDER_CAR_RETURN, null);
                }
                break;
            case REQUEST_CODE_CONKOUT:
                if (resultCode == Activity.RESULT_OK) {
                    mHasTipOpenDoor = true;
                }
                break;
            default:
                break;
        }
    }

    public CarUsingOrder getOrder() {
        return mOrder;
    }

    /**
     * Turns a vertical drag on the fragment's root into at most one panel toggle per gesture;
     * every callback returns false.
     */
    private class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Latched when a pull fires so the remaining scroll events of the same gesture cannot
         * toggle the panel back; cleared on the next down event.
         */
        private boolean mHasPull = false;

        @Override
        public boolean onDown(MotionEvent e) {
            mHasPull = false;
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        /**
         * distanceY is the change since the previous scroll event, so a single event must cover at
         * least 15 dp. It is negative when the finger moves down: while expanded, a downward step
         * of 20 dp gives -20 dp and collapses the panel, and while collapsed, an upward step of at
         * least 15 dp expands it.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mHasPull) {
                return false;
            }

            float mMinFlingDistance = UIUtils.dp2px(15);
            if (mIsExpand && distanceY <= -mMinFlingDistance
                    || !mIsExpand && distanceY >= mMinFlingDistance) {
                LogUtil.d("onScroll");
                mHasPull = true;
                onPullDownBtnClick();
            }

            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        public boolean onDoubleTap(MotionEvent e) {

            return false;
        }

        public boolean onDoubleTapEvent(MotionEvent e) {

            return false;
        }

        public boolean onSingleTapConfirmed(MotionEvent e) {

            return false;
        }
    }

    private void goPaymentActivity() {
        Intent paymentIntent = new Intent(getActivity(), CommonWebViewActivity.class);
        paymentIntent.putExtra("url", AppConfig.CAR_REIMBURSEMENT);
        paymentIntent.putExtra("title", getString(R.string.car_return_reimbursement));
        paymentIntent.putExtra("order_id", mOrder.getOrderId());
        startActivity(paymentIntent);
    }

    /**
     * Reports the listed Bluetooth error types to the server; any other type is ignored. Type 3008
     * also posts the open-door success event first.
     */
    private Object mblueOprSubscriber = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void blueOpr(BlueToothOprErrorEventBus event) {
            switch (event.getType()) {
                case 3000:
                case 3001:
                case 3002:
                case 3005:
                case 3006:
                case 3007:
                case 3008:
                    if (event.getType() == 3008) {
                        notifyOpenDoorSuccess();
                    }
                    doBlueToothReport(event.getContent(), event.getType(), event.getOperateType());
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Lets any EventBus poster trigger the same remote unlock as the button, skipping the
     * first-open verification; it is delivered on the main thread because unlockCar shows dialogs.
     */
    private Object mOpenDoorSubscriber = new Object() {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void openDoor(UsingCarOpenDoorEventBus event) {
            unlockCar();
        }

    };

    /**
     * Lets an EventBus event start the same parking recommendation as the button, including its
     * event recording.
     */
    private Object mRecommendSubscriber = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(RecommendReturnParkingEvent event) {
            LogUtil.d("onEvent " + event);
            recommendReturnCarParking();
        }
    };


    /**
     * Cancel only closes the dialog; confirming opens the return-car application screen, passing
     * the Bluetooth flag from the response data.
     */
    private void showReturnCarApplyDialog(final Response<CheckReturnCarInfo> response) {

        CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                .setMessage(response.getMessage())
                .setLeftButton(R.string.common_cancel)
                .setRightButton(R.string.car_map_return_car_apply_dialog_ok_btn,
                        new CommonDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int button) {
                                dialog.dismiss();
                                //跳转到还车申请页面
                                toReturnCarApply(response.getData().isBluetoothReturnCar());
                            }
                        }).create();
        commonDialog.show();
    }

    /**
     * The Bluetooth connection is dropped after the application screen starts.
     */
    private void toReturnCarApply(boolean bluetoothReturnCar) {
        Intent intent = new Intent(getActivity(), ApplyReturnCarActivity.class);
        intent.putExtra("order_id", mOrder.getOrderId());
        intent.putExtra("bluetooth_return_car", bluetoothReturnCar);
        startActivity(intent);
        destroyConnectBLE();
    }

    /**
     * Sends the error type as a string along with the operate type and mac; the response is not
     * examined.
     */
    private void doBlueToothReport(String mac, int errorType, String operateType) {
        mCarModel.blueToothReportInfo(mOrder.getOrderId(), mac, errorType + "", operateType,
                new OnResponseListener<BlueToothReportInfo>() {
                    @Override
                    public void onResponse(Response<BlueToothReportInfo> response) throws ExecutionException,
                            InterruptedException {

                    }
                });
    }

    /**
     * Unregisters the two subscribers registered in init and closes any Bluetooth connection; the
     * Bluetooth error subscriber is handled by onStop instead.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(mOpenDoorSubscriber);
        EventBus.getDefault().unregister(mRecommendSubscriber);
        destroyConnectBLE();
    }

    /**
     * Does nothing if Bluetooth was never used, since the helper is only created on the first
     * Bluetooth fallback.
     */
    private void destroyConnectBLE() {
        if (mBluetoothUtils != null) {
            mBluetoothUtils.destroyConnectBLE();
        }
    }

    /**
     * Shows the server message under the parking-full title with a single acknowledge button.
     */
    private void showParkingFullDialog(Response<CheckReturnCarInfo> response) {
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                .setMessage(response.getMessage())
                .setTitle(R.string.car_map_return_car_parking_full_dialog_title)
                .setOneButton(R.string.i_know)
                .create();
        commonDialog.show();
    }

    /**
     * The left button starts a parking recommendation, and the right button repeats the return
     * check with payService set to true.
     */
    private void showParkingFullServiceDialog(Response<CheckReturnCarInfo> response) {
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                .setMessage(response.getMessage())
                .setTitle(R.string.car_map_return_car_parking_full_dialog_title)
                .setLeftButton(R.string.car_map_return_car_parking_full_dialog_cancel_btn,
                        new CommonDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int button) {
                                dialog.dismiss();
                                recommendReturnCarParking();
                            }
                        })
                .setRightButton(R.string.car_map_return_car_parking_full_dialog_ok_btn,
                        new CommonDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int button) {
                                dialog.dismiss();
                                returnCar(true);
                            }
                        })
                .create();
        commonDialog.show();
    }

}
