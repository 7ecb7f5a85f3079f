/*
 * Screen for a forced car return, which checks the phone's location and then asks the server for a
 * return parking place for the order. buildView reads the shared location manager. On failure it
 * shows GPS or retry controls, and on success it fetches the place through CarModel. The async
 * response fills mParking and moves the status field on, and the next button then branches on that
 * status. Location updates arrive through a sticky EventBus subscriber that calls buildView again.
 * From this screen the user moves on to the apply-return screen, the force-return screen or the
 * main map.
 */
package com.talneria.trip.car.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.protocol.ForcePlaceInfo;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.location.LocationFailedEvent;
import com.talneria.trip.common.location.LocationService;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.eventbus.RecommendReturnParkingEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarReturnApplyForceActivity extends BaseActivity {

    /**
     * Request code for the system location-settings screen. onActivityResult matches it to rebuild
     * the view when the user comes back.
     */
    private static final int SETTING_GPS = 0x01;

    /**
     * These extra keys are read from the incoming intent and written again on the intent passed to
     * the force-return screen.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";

    public static final String EXTRA_PAY_SERVICE = "extra_pay_service";
    public static final String EXTRA_PLACE_ID = "extra_place_id";
    public static final String EXTRA_BLUETOOTH_RETURN_CAR = "bluetooth_return_car";
    @Bind(R.id.car_return_force_location_gps_txt)
    TextView carReturnForceLocationGpsTxt;
    @Bind(R.id.force_appointment_txt)
    TextView forceAppointmentTxt;
    @Bind(R.id.car_return_force_location_try_pre_txt)
    TextView carReturnForceLocationTryPreTxt;
    @Bind(R.id.car_return_force_location_try_txt)
    TextView carReturnForceLocationTryTxt;

    @Bind(R.id.car_return_force_location_place_txt)
    TextView carReturnForceLocationPlaceTxt;
    @Bind(R.id.car_return_force_location_loading_pb)
    ProgressBar carReturnForceLocationLoadingPb;
    @Bind(R.id.car_return_force_location_txt)
    TextView carReturnForceLocationTxt;
    @Bind(R.id.car_return_force_next_txt)
    TextView carReturnForceNextTxt;
    @Bind(R.id.car_return_force_location_return_try_pre_txt)
    TextView carReturnForceLocationReturnTryPreTxt;
    @Bind(R.id.car_return_force_location_return_try_txt)
    TextView carReturnForceLocationReturnTryTxt;
    @Bind(R.id.force_appointment_ll)
    LinearLayout forceAppointmentLl;
    @Bind(R.id.contact_service_txt)
    TextView contactServiceTxt;
    /**
     * Becomes true only when the user accepts the paid option in the parking-full service dialog.
     * It is then passed to the next screen as EXTRA_PAY_SERVICE.
     */
    private boolean mPayService = false;
    private Context mContext;

    private String mOrderId = "";
    private boolean mBluetoothReturnCar = false;
    private String mInfo = "";
    @Bind(R.id.textView)
    TextView textView;

    private CarModel mCarModel = new CarModel();

    //定位状态记录
    private int status = 0;// 0:定位失败 1:定位成功 2:无还车网点 3:有还车网点


    // 忽略首次收到的粘性定位事件
    private boolean isFristEnter = true;

    @Override
    protected void setLayout() {
        setContentView(R.layout.car_return_apply_force_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View parentView) {
        super.init(savedInstanceState, parentView);
        mContext = this;
        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        mBluetoothReturnCar = getIntent().getBooleanExtra(EXTRA_BLUETOOTH_RETURN_CAR, false);
        // Only the anonymous subscriber object is registered, and onDestroy unregisters that same
        // object.
        EventBus.getDefault().register(mLocationSubscriber);
        isFristEnter = false;
        buildView();
        loadData();
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationFailedEvent locationFailedEvent) {
        LogUtil.d(TAG, "onEventMainThread:" + locationFailedEvent);
        dealLocationFail();
    }

    /**
     * This is non-null whenever status is 3, because the response callback sets 3 only after
     * checking that mParking is not null.
     */
    private ForcePlaceInfo mParking;

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.car_return_force_location_gps_txt: {
                Intent intentGps = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The settings screen is started for a result, so returning from it triggers
                // buildView through onActivityResult.
                startActivityForResult(intentGps, SETTING_GPS);
                break;
            }
            case R.id.car_return_force_location_return_try_txt: {
                // Hides the retry prompt before the request so it can show again only if this new
                // attempt fails with one of the retry codes.
                carReturnForceLocationReturnTryPreTxt.setVisibility(View.GONE);
                carReturnForceLocationReturnTryTxt.setVisibility(View.GONE);
                doGetForcePlaceInfo();
                break;
            }
            case R.id.car_return_force_location_try_txt: {
                LogUtil.d("onclick", "car_return_force_location_try_txt begin");
                // Starts a new location request. Its result comes back as a BDLocation event to
                // mLocationSubscriber, which runs buildView again.
                final LocationService locationService = new LocationService();
                locationService.setFromApply(true);
                locationService.start();
                break;
            }
            case R.id.car_return_force_next_txt: {
                // Values 0 and 1 only show a toast, because the place lookup is missing or has not
                // finished. Value 2 offers a retry or an apply-return request. Value 3 goes on to
                // the return.
                switch (status) {
                    case 0: {
                        ToastUtils.showToast(getString(R.string.car_return_apply_force_status_zero));
                        break;
                    }
                    case 1: {
                        ToastUtils.showToast(getString(R.string.car_return_apply_force_status_one));
                        break;
                    }
                    case 2: {
                        showReturnCarApplyDialog("还车失败！\n手机定位不在还车网点");
                        break;
                    }
                    case 3: {
                        // mParking is non-null here. A full place with the move-fee option asks
                        // whether to pay the service fee. A full place without that option already
                        // showed its notice when the data loaded, so it goes straight on to the
                        // return.
                        if (!TextUtils.isEmpty(mParking.getParkingFullDesc()) && mParking.isMoveFeeReturn()) {
                            showParkingFullServiceDialog(mParking.getParkingFullDesc());
                        } else {
                            toReturnCar();
                        }
                        break;
                    }
                    default: {
                    }
                }
                // This event is reported after each tap on the next button, whatever the status.
                onEvent(R.string.tk_a_3_1);
                break;
            }
            default: {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, so the view is rebuilt even if the user backs out of
        // settings without changing anything.
        if (requestCode == SETTING_GPS) {
            LogUtil.d("申请还车-3");
            buildView();
        }
    }

    private void buildView() {
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        // Location counts as failed unless all three checks pass: no failure flag, a known
        // coordinate and a non-empty address. For example, a coordinate with an empty address
        // still gives status 0.
        if (locationManager.isLocationFailed() || locationManager.getNowLatLng() == null || TextUtils.isEmpty(locationManager.getAddressName())) {
            status = 0;
            dealLocationFail();
        } else {
            status = 1;
            carReturnForceLocationTryPreTxt.setVisibility(View.GONE);
            carReturnForceLocationGpsTxt.setVisibility(View.GONE);
            carReturnForceLocationTryTxt.setVisibility(View.GONE);
            carReturnForceLocationPlaceTxt.setText(locationManager.getAddressName());
            carReturnForceLocationPlaceTxt.setVisibility(View.VISIBLE);
            // The place lookup starts only after a good location, so statuses 2 and 3 always
            // follow status 1.
            doGetForcePlaceInfo();
        }
    }

    /**
     * 定位信息失败
     */
    private void dealLocationFail() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // A null LocationManager is handled the same way as GPS being on. Both cases show the
        // retry link with the network hint, while GPS turned off shows the settings link.
        if (manager == null || manager.isProviderEnabled("gps")) {
            carReturnForceLocationGpsTxt.setVisibility(View.GONE);
            carReturnForceLocationTryTxt.setVisibility(View.VISIBLE);
            carReturnForceLocationTryPreTxt.setText(getString(R.string.car_return_apply_force_location_net));
        } else {
            carReturnForceLocationGpsTxt.setVisibility(View.VISIBLE);
            carReturnForceLocationTryTxt.setVisibility(View.GONE);
            carReturnForceLocationTryPreTxt.setText(getString(R.string.car_return_apply_force_location_off));
        }
        carReturnForceLocationPlaceTxt.setVisibility(View.GONE);
        carReturnForceLocationTryPreTxt.setVisibility(View.VISIBLE);
        // The loading bar is made visible on failure too.
        carReturnForceLocationLoadingPb.setVisibility(View.VISIBLE);
    }

    /**
     * 获取还车网点失败
     */
    private void dealReturnPlaceFail() {
        carReturnForceLocationReturnTryPreTxt.setVisibility(View.VISIBLE);

        carReturnForceLocationReturnTryTxt.setVisibility(View.VISIBLE);

    }

    /**
     * Sends the order id to the server and sets the status from the asynchronous response. Status
     * is 3 when a parking name comes back and 2 on any error or empty result.
     */
    private void doGetForcePlaceInfo() {

        carReturnForceLocationLoadingPb.setVisibility(View.VISIBLE);
        mCarModel.getForcePlaceInfo(mOrderId, new OnResponseListener<ForcePlaceInfo>() {
            @Override
            public void onResponse(Response<ForcePlaceInfo> response) {
                // The callback can arrive after the user has left the screen, so it stops before
                // touching views.
                if (isFinishing()) {
                    return;
                }
                carReturnForceLocationLoadingPb.setVisibility(View.GONE);
                if (response.isSuccess()) {
                    mParking = response.getData();
                    // The restriction notice is shown only when the server sends text for it.
                    // Otherwise its whole container is hidden.
                    if (mParking != null && !TextUtils.isEmpty(mParking.getReturnCarRestraint())) {
                        forceAppointmentTxt.setText(mParking.getReturnCarRestraint());
                        forceAppointmentLl.setVisibility(View.VISIBLE);
                    } else {
                        forceAppointmentLl.setVisibility(View.GONE);
                    }
                    if (mParking == null || TextUtils.isEmpty(mParking.getReturnParkingName())) {
                        status = 2;
                    } else {
                        status = 3;
                        carReturnForceLocationTxt.setText(mParking.getReturnParkingName());
                        carReturnForceLocationReturnTryPreTxt.setVisibility(View.GONE);
                        carReturnForceLocationReturnTryTxt.setVisibility(View.GONE);
                    }
                    if (mParking != null) {
                        // Fee and parking-full handling runs only when data is present, even if
                        // the parking name is empty.
                        handleServiceFee(mParking.getServiceFee(), mParking.getParkingFullDesc(), mParking.isMoveFeeReturn());
                    }
                } else {
                    // Only codes -2, -3 and -4 show the retry link. Any other failure puts the
                    // server's message where the place name would go.
                    if (response.getCode() == -2 || response.getCode() == -3 || response.getCode() == -4) {
                        status = 2;
                        dealReturnPlaceFail();
                    } else {
                        status = 2;
                        carReturnForceLocationTxt.setText(response.getMessage());
                    }
                }
                // Every path that ends in status 2 opens the failure dialog, including a success
                // response with no parking name.
                if (status == 2) {
                    showReturnCarApplyDialog("还车失败！\n手机定位不在还车网点");
                }
            }
        });
    }

    private void showReturnCarApplyDialog(String dialogStr) {
        // The left button repeats the place lookup, and its text colour is set separately. The
        // right button goes to the apply-return screen.
        CommonDialog dialog = new CommonDialog.Builder(CarReturnApplyForceActivity.this)
                .setMessage(dialogStr)
                .setLeftButtonTextColor(ContextCompat.getColor(this, R.color.cfe6666))
                .setLeftButton(R.string.car_return_apply_force_try_again, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        dialog.dismiss();
                        doGetForcePlaceInfo();
                    }
                }).setRightButton(R.string.car_return_apply_force_return_car, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        dialog.dismiss();
                        toReturnCarApply(mBluetoothReturnCar);
                    }
                }).create();
        dialog.show();
    }

    private void toReturnCarApply(boolean bluetooth) {
        Intent intent = new Intent(CarReturnApplyForceActivity.this, ApplyReturnCarActivity.class);
        // This intent uses literal keys rather than the EXTRA_ constants, so the receiving screen
        // must read these exact strings.
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("bluetooth_return_car", bluetooth);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops sticky location events from calling buildView on a destroyed
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(mLocationSubscriber);
    }

    /**
     * Location events come through this separate object rather than the activity. A successful
     * location rebuilds the view, and a failed one shows a toast asking the user to try again.
     */
    private Object mLocationSubscriber = new Object() {
        @Subscribe(
                sticky = true,// 粘性事件
                threadMode = ThreadMode.MAIN // 在UI线程中执行
        )
        public void onEventMainThread(BDLocation location) {
            if (isFristEnter) { // 初次进入，并且是sticky粘性事件
                isFristEnter = false;
            } else {
                buildView();
            }
        }

        @Subscribe(
                sticky = true,// 粘性事件
                threadMode = ThreadMode.MAIN // 在UI线程中执行
        )
        public void onEventMainThread(LocationFailedEvent event) {
            ToastUtils.showToast("定位失败，请重试");
        }
    };
    @Bind(R.id.service_fee_txt)
    TextView serviceFeeTxt;

    /**
     * Shows the fee text only when it is non-empty. A full place without the move-fee option gets
     * an information-only dialog here, while the move-fee case waits until the user taps next.
     */
    private void handleServiceFee(String serviceFee, String parkingFullDesc, boolean moveFeeReturn) {
        if (!TextUtils.isEmpty(serviceFee)) {
            serviceFeeTxt.setText(serviceFee);
            serviceFeeTxt.setVisibility(View.VISIBLE);
        } else {
            serviceFeeTxt.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(parkingFullDesc) && !moveFeeReturn) {
            showParkingFullDialog(parkingFullDesc);
        }
    }

    private void showParkingFullDialog(String message) {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setMessage(message)
                .setTitle(R.string.car_map_return_car_parking_full_dialog_title)
                .setOneButton(R.string.i_know).create();
        dialog.show();
    }

    private void showParkingFullServiceDialog(String message) {
        // Cancelling sends the user to the recommended-parking flow. Confirming sets mPayService
        // before starting the return, so the next screen receives true.
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setMessage(message)
                .setTitle(R.string.car_map_return_car_parking_full_dialog_title)
                .setLeftButton(R.string.car_map_return_car_parking_full_dialog_cancel_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        dialog.dismiss();
                        recommendReturnCarParking();
                    }
                }).setRightButton(R.string.car_map_return_car_parking_full_dialog_ok_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        dialog.dismiss();
                        mPayService = true;
                        toReturnCar();
                    }
                }).create();
        dialog.show();
    }

    private void recommendReturnCarParking() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and closes the activities above it.
        // The event is posted after the start so the map can handle the recommendation.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        EventBus.getDefault().post(new RecommendReturnParkingEvent());
    }

    private void toReturnCar() {
        // This needs mParking to be non-null. Both callers reach it only when status is 3, which
        // guarantees that.
        Intent intent = new Intent(this, CarReturnForceActivity.class);
        intent.putExtra(EXTRA_PLACE_ID, mParking.getParkingPlaceId());
        intent.putExtra(EXTRA_ORDER_ID, mOrderId);
        intent.putExtra(EXTRA_BLUETOOTH_RETURN_CAR, mBluetoothReturnCar);
        intent.putExtra(EXTRA_PAY_SERVICE, mPayService);
        startActivity(intent);
    }
}
