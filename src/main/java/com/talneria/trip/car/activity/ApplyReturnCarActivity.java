/*
 * Drives the return-car application screen: the user picks a return parking lot, a floor inside
 * it, remarks and photos, and the screen submits the application and moves on to a waiting or
 * payment page. Choosing a lot loads that lot's details (floors, remark and photo requirements,
 * fee and full-lot notice) into shared fields, which dealInfo later validates and doReturnCarApply
 * sends. A plain return submits directly, while a Bluetooth return starts BluetoothUtils and
 * leaves the submit to the EventBus handlers, so registering in init and unregistering in
 * onDestroy must stay paired. The chosen state survives recreation through a serializable snapshot
 * in the saved-instance bundle.
 */
package com.talneria.trip.car.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.car.ApplyReturnSaveDataInfo;
import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.protocol.ApplyReturnInfo;
import com.talneria.trip.car.protocol.BlueToothReportInfo;
import com.talneria.trip.car.protocol.ReturnCarListInfo;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.image.PickImageUtils;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.BluetoothUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.common.view.CarImageAdapter;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.eventbus.BlueToothOprErrorEventBus;
import com.talneria.trip.eventbus.BluetoothReturnEvent;
import com.talneria.trip.eventbus.RecommendReturnParkingEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请还车页面
 *
 */
public class ApplyReturnCarActivity extends BaseActivity {
    private static final String APPLY_BUNDLE = "apply_bundle";
    private static final String APPLY_RETURN_SAVE_DATA = "ApplyReturnSaveDataInfo";
    /**
     * Server error code meaning an application already exists for this order. The response handler
     * treats it like an accepted application and opens the waiting page.
     */
    public static final int APPLY_RETURN_CAR_YET = 2085;
    /**
     * The view fields are package-private because the generated ViewBinder assigns them directly;
     * they are null before binding and after unbind.
     */
    CommonTitleBar commonTitleBar;
    TextView returnCarAddressTxt;
    LinearLayout chooseAddressLl;
    TextView stopCarFloorTxt;
    LinearLayout chooseStopCarFloor;
    EditText carportSerialEt;
    TextView tellUsTxt;
    TextView applyReturnCarTxt;
    TextView serviceFeeTxt;
    RecyclerView caImgGv;
    RecyclerView parkingImgGv;
    TextView carImgOptionalTxt;

    /**
     * 蓝牙还车 标识
     */
    public static final String EXTRA_BLUETOOTH_RETURN_CAR = "bluetooth_return_car";

    /**
     * 订单ID
     */
    public final static String EXTRA_ORDER_ID = "order_id";

    /**
     * Captured once in init from the location manager. When it is null, the request sends "0.0"
     * for both user coordinates.
     */
    private LatLng nowUserLatLng;
    private Context mContext;
    private boolean isBlueReturnCar;
    private BluetoothUtils mBluetoothUtils;
    private String mOrderId;
    /**
     * Empty until a lot comes back from the parking picker or a restored snapshot.
     * doGetReturnCarInfoList and dealInfo both refuse to proceed without it.
     */
    private String mReturnParkingId;
    private String mChoosefloor;
    /**
     * When true (set from the lot details), remarks become mandatory in dealInfo.
     */
    private boolean mIsRemarkTag;
    private CarModel mCarModel = new CarModel();
    /**
     * Reset to false on each apply click and set to true only by the right button of the full-lot
     * service dialog. It therefore reaches the server as true only on that path.
     */
    private boolean mPayService = false;//是否开通 还车缴费 服务

    // 车辆图片列表
    private List<CarImageAdapter.CarImg> carImageList;

    // 停车场图片列表
    private List<CarImageAdapter.CarImg> parkingImageList;

    private CarImageAdapter carImageAdapter;
    private CarImageAdapter parkingImageAdapter;
    /**
     * Photo request codes are a base plus the slot position: car slot 1 asks with 1001, parking
     * slot 2 with 2002. onActivityResult subtracts the base to find the slot.
     */
    private static final int REQUEST_CODE_CAR_IMG = 1000;
    private static final int REQUEST_CODE_PARKING_IMG = 2000;
    private ArrayList<ReturnCarListInfo.ReturnPlacesBean> mPlacesList = new ArrayList<>();

    // 需要上传车辆图片的张数
    private int mReturnPicNum;

    /**
     * -1 means no floor is chosen; otherwise it is an index into mPlacesList, used to preselect
     * the floor picker.
     */
    private int mDefultChooseIndex = -1;

    private static final int CHOOSE_ADDRESS_CODE = 100;
    private static final int SPAN_COUNT = 3;
    private ReturnCarListInfo mReturnCarListInfo;

    private String mReturnParkingName = "";

    @Override
    protected void setLayout() {
        setContentView(R.layout.apply_return_car_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        mContext = this;
        // Read from the launching intent; both values can be overwritten by dealRestoreData when
        // the activity is recreated.
        isBlueReturnCar = getIntent().getBooleanExtra(EXTRA_BLUETOOTH_RETURN_CAR, false);
        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        LogUtil.d("onActivityResult（） init() orderId=" + mOrderId);
        if (isBlueReturnCar) {   //蓝牙锁申请还车
            mBluetoothUtils = new BluetoothUtils(ApplyReturnCarActivity.this, mOrderId);
        }
        // Builds the photo grids and their adapters; getCarImageList and getParkingImageList
        // return null until this has run.
        initImageList();
        // Registration is needed to receive the Bluetooth result events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        getNowLatLng();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtil.d("onActivityResult（） onSaveInstanceState() orderId=" + mOrderId);
        // Only the identifiers, the chosen floor and index, the remark flag, the floor list, the
        // lot name and the typed remarks are saved. They are wrapped in a nested bundle under
        // APPLY_BUNDLE and read back by onRestoreInstanceState.
        String remarks = carportSerialEt.getText().toString();
        ApplyReturnSaveDataInfo curData = new ApplyReturnSaveDataInfo(mPlacesList, isBlueReturnCar, mOrderId, mReturnParkingId, mChoosefloor, mIsRemarkTag, mDefultChooseIndex, mReturnParkingName, remarks);
        Bundle bundle = new Bundle();
        bundle.putSerializable(APPLY_RETURN_SAVE_DATA, curData);
        outState.putBundle(APPLY_BUNDLE, bundle);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ApplyReturnSaveDataInfo data = (ApplyReturnSaveDataInfo) savedInstanceState.getBundle(APPLY_BUNDLE).getSerializable(APPLY_RETURN_SAVE_DATA);
        dealRestoreData(data);
    }

    /**
     * Copies the snapshot back into the fields and repaints the address and floor labels. A value
     * shows in dark text, while an empty one shows the "please choose" prompt in grey. A Bluetooth
     * order gets a fresh BluetoothUtils bound to the restored order id.
     */
    private void dealRestoreData(ApplyReturnSaveDataInfo data) {
        mOrderId = data.getOrderId();
        isBlueReturnCar = data.isBlueReturnCar();
        mReturnParkingId = data.getReturnParkingId();
        mChoosefloor = data.getChoosefloor();
        mIsRemarkTag = data.isRemarkTag();
        mPlacesList = data.getReturnPlacesList();
        mDefultChooseIndex = data.getDefultChooseIndex();
        mReturnParkingName = data.getReturnParkingName();
        String remarks = data.getRemarks();
        if (isBlueReturnCar) {   //蓝牙锁申请还车
            mBluetoothUtils = new BluetoothUtils(ApplyReturnCarActivity.this, mOrderId);
        }
        if (!TextUtils.isEmpty(mReturnParkingName)) {
            returnCarAddressTxt.setText(mReturnParkingName);
            returnCarAddressTxt.setTextColor(ContextCompat.getColor(this, R.color.c333333));
        } else {
            returnCarAddressTxt.setText(getString(R.string.apply_return_car_please_choose));
            returnCarAddressTxt.setTextColor(ContextCompat.getColor(this, R.color.c999999));
        }
        if (!TextUtils.isEmpty(mChoosefloor)) {
            stopCarFloorTxt.setText(mChoosefloor);
            stopCarFloorTxt.setTextColor(ContextCompat.getColor(this, R.color.c333333));
        } else {
            stopCarFloorTxt.setText(getString(R.string.apply_return_car_please_choose));
            stopCarFloorTxt.setTextColor(ContextCompat.getColor(this, R.color.c999999));
        }
        // Only non-empty saved remarks overwrite the text field.
        if (!TextUtils.isEmpty(remarks)) {
            carportSerialEt.setText(remarks);
        }
    }


    @Override
    public void loadData() {
        super.loadData();
        // Does nothing until both the order id and a parking id are known. On a first launch, the
        // lot details therefore load only after a lot is picked.
        doGetReturnCarInfoList();
    }

    /**
     * Submits a Bluetooth return with status "1", using the token, mileage and car coordinates
     * carried by the event; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blueRetrunCar(BluetoothReturnEvent event) {
        if (event != null) {
            doReturnCarApply("1", event.getBlueToothToken(), event.getTotal(), event.getLat(), event.getLng());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)             //接受蓝牙操作异常
    public void blueOpr(BlueToothOprErrorEventBus event) {
        // Types 3000, 3001, 3003 and 3004 are only reported to the server. Type 3002 still submits
        // the return, with Bluetooth status "2", no token, and zeroed mileage and coordinates. Any
        // other type is ignored.
        switch (event.getType()) {
            case 3000:
            case 3001:
            case 3003:
            case 3004:
                doBlueToothReport(event.getContent(), event.getType(), event.getOperateType());
                break;
            case 3002:
                doReturnCarApply("2", "", "0", "0", "0");
                break;
        }
    }

    private void doBlueToothReport(String content, int status, String operateType) {
        // The status is sent as text. The response is not inspected, so a failed report goes
        // unnoticed.
        mCarModel.blueToothReportInfo(mOrderId, content, status + "", operateType, new OnResponseListener<BlueToothReportInfo>() {
            @Override
            public void onResponse(Response<BlueToothReportInfo> response) throws ExecutionException, InterruptedException {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat clicks before anything else runs, including the base class handling.
        if (isFastDoubleClick()) {
            return;
        }
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.apply_return_car_txt://点击了申请还车
                // dealInfo shows its own toast on failure and returns null. The returned remarks
                // are not passed on, because doReturnCarApply rereads the text field.
                String remarks = dealInfo();
                if (remarks == null) {
                    return;
                }
                mPayService = false;
                // A full lot that allows a paid move shows the service dialog, whose buttons
                // decide whether to apply with the fee; otherwise the apply goes straight out.
                // Example: a non-empty parkingFullDesc with isMoveFeeReturn false goes straight to
                // doReturnCarApply, because handleServiceFee already showed the notice.
                if (mReturnCarListInfo != null && !TextUtils.isEmpty(mReturnCarListInfo.getParkingFullDesc()) && mReturnCarListInfo.isMoveFeeReturn()) {
                    showParkingFullServiceDialog(mReturnCarListInfo.getParkingFullDesc());
                } else {
                    doReturnCarApply();
                }
                break;
            case R.id.choose_address_ll:
                // The parking picker needs the order id, so the click is ignored without one.
                if (TextUtils.isEmpty(mOrderId)) {
                    return;
                }
                intent = new Intent(mContext, CarReturnApplySelectParkingActivity.class);
                intent.putExtra(EXTRA_ORDER_ID, mOrderId);
                startActivityForResult(intent, CHOOSE_ADDRESS_CODE);
                break;
            case R.id.choose_stop_car_floor:
                initPlacePicker();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mBluetoothUtils != null) {
            mBluetoothUtils.destroyConnectBLE();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Parking result: only a non-empty id that differs from the current one triggers a reload,
        // so picking the same lot again keeps the chosen floor.
        if (requestCode == CHOOSE_ADDRESS_CODE) {
            if (data == null) {
                return;
            }
            String curParkingId = data.getStringExtra("select_parking_id");
            if (!TextUtils.isEmpty(curParkingId) && !curParkingId.equals(mReturnParkingId)) {
                mReturnParkingId = data.getStringExtra("select_parking_id");
                doGetReturnCarInfoList();
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // Photo results: the code is tried as a car slot first, then as a parking slot.
            // Example: 2001 gives car index 1001, which is out of range for three slots, then
            // parking index 1, the second parking photo.
            int index;
            //选择车辆图片
            index = requestCode - REQUEST_CODE_CAR_IMG;
            if (index >= 0 && index < carImageList.size()) {
                CarImageAdapter.CarImg carImg = carImageList.get(index);
                carImg.setUrl(PictureSelector.obtainSingleFileResult(data));
                carImageAdapter.updateList();
                return;
            }

            // 选择停车场图片
            index = requestCode - REQUEST_CODE_PARKING_IMG;
            if (index >= 0 && index < parkingImageList.size()) {
                CarImageAdapter.CarImg parkingImg = parkingImageList.get(index);
                parkingImg.setUrl(PictureSelector.obtainSingleFileResult(data));
                parkingImageAdapter.updateList();
            }
        }
    }

    /**
     * Without Bluetooth, this submits at once with status "0" and zeroed mileage and car
     * coordinates. With Bluetooth, it only starts the lock operation and sends no request;
     * submission then happens only when blueRetrunCar or blueOpr receive an event.
     */
    private void doReturnCarApply() {
        if (!isBlueReturnCar) {
            doReturnCarApply("0", "", "0", "0.0", "0.0");
        } else {
            mBluetoothUtils.start(3);
        }
    }

    private void doReturnCarApply(String blueToothStatus, String blueToothToken, String returnTotalMileage, String carLatitude, String carLongitude) {
        String remarks = carportSerialEt.getText().toString().trim();
        showLoadingDialog();
        // Both coordinate pairs are passed longitude before latitude: the user's come from
        // nowUserLatLng (or "0.0"), then the car's come from the arguments. The photo lists come
        // from the adapters and are null if the grids were never built.
        mCarModel.applyReturnCar(blueToothStatus, blueToothToken, mOrderId, mReturnParkingId,
                mChoosefloor, remarks, nowUserLatLng != null ? nowUserLatLng.longitude + "" : "0.0", nowUserLatLng != null ? nowUserLatLng.latitude + "" : "0.0", getCarImageList(), getParkingImageList(), returnTotalMileage, carLongitude, carLatitude, mPayService, new OnResponseListener<ApplyReturnInfo>() {
            @Override
            public void onResponse(Response<ApplyReturnInfo> response) throws ExecutionException, InterruptedException {
                dismissLoadingDialog();
                // The loading dialog is dismissed before the finishing check, and a finishing
                // activity then ignores the result.
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    // A success without data, or a status other than 1 or 2, leaves the user on
                    // this page with no message.
                    int status = 0;
                    if (response.getData() != null) {
                        status = response.getData().getStatus();
                    }
                    switch (status) {
                        //还车申请受理中
                        case 1:
                            goReturnApplyWaitingActivity();
                            break;
                        //还车成功
                        case 2:
                            goReturnFinishActivity();
                            break;
                    }
                } else {
                    showToast(response.getMessage());
                    // An already-applied order still shows the server message, then moves to the
                    // waiting page as if it had been accepted.
                    if (response.getCode() == APPLY_RETURN_CAR_YET) {
                        goReturnApplyWaitingActivity();
                    }
                }
            }
        });
    }

    /**
     * 处理页面信息
     * 主要是校验必输项
     *
     * @return 备注，校验未通过时为 null
     */
    private String dealInfo() {
        // 订单号不存在
        if (TextUtils.isEmpty(mOrderId)) {
            // A missing order id fails silently, without the toast the other checks show.
            return null;
        }

        if (TextUtils.isEmpty(mReturnParkingId)) {
            showToast(R.string.appy_return_car_choose_return_parking);
            return null;
        }


        // 楼层
        if (TextUtils.isEmpty(mChoosefloor)) {
            showToast(R.string.apply_return_car_choose_floor);
            return null;
        }

        String remarks = carportSerialEt.getText().toString().trim();
        if (mIsRemarkTag && TextUtils.isEmpty(remarks)) {
            showToast(R.string.apply_input_remarks);
            return null;
        }
        // Car photos are required only when the lot's details asked for some, but parking photos
        // are always required. Both compare against 3, the number of slots initImageList creates
        // per grid.
        if (mReturnPicNum != 0) {
            if (CommonUtils.getCollectionSize(getCarImageList()) < 3) {
                showToast(R.string.apply_return_car_input_pic_info);
                return null;
            }
        }
        if (CommonUtils.getCollectionSize(getParkingImageList()) < 3) {
            showToast(R.string.apply_return_car_parking_pic_info);
            return null;
        }
        return remarks;
    }

    private void goReturnApplyWaitingActivity() {
        Intent intent = new Intent(this, CarReturnApplyWaitingActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, mOrderId);
        startActivity(intent);
        // Each forward finishes this screen, so Back does not return to the form.
        finish();
    }

    private void goReturnFinishActivity() {
        Intent intent = new Intent(this, OrderPayConfirmActivity.class);
        // SINGLE_TOP reuses a payment page already on top of the task instead of stacking another.
        // The order id goes under a different extra key than EXTRA_ORDER_ID.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extra_order_id", mOrderId);
        startActivity(intent);
        finish();
    }

    private void getNowLatLng() {
        // A single snapshot taken in init; it is not refreshed before submitting.
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        nowUserLatLng = locationManager.getNowLatLng();
    }

    private void doGetReturnCarInfoList() {
        if (TextUtils.isEmpty(mOrderId) || TextUtils.isEmpty(mReturnParkingId)) {
            return;
        }
        showLoadingDialog();
        mCarModel.getReturnCarInfo(mReturnParkingId, mOrderId, new OnResponseListener<ReturnCarListInfo>() {
            @Override
            public void onResponse(Response<ReturnCarListInfo> response) {
                dismissLoadingDialog();
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    // A successful response without data changes nothing.
                    ReturnCarListInfo returnCarListInfo = response.getData();
                    if (returnCarListInfo == null) {
                        return;
                    }
                    mReturnCarListInfo = returnCarListInfo;
                    mIsRemarkTag = returnCarListInfo.isRemarkTag();
                    mReturnParkingName = returnCarListInfo.getParkingName();
                    returnCarAddressTxt.setText(returnCarListInfo.getParkingName());
                    returnCarAddressTxt.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.c333333));
                    // Here mReturnPicNum only switches the label between required and optional;
                    // dealInfo uses it to demand car photos.
                    mReturnPicNum = returnCarListInfo.getReturnPicNum();
                    if (mReturnPicNum != 0) {
                        carImgOptionalTxt.setText(getString(R.string.car_return_confirm_need_upload));
                    } else {
                        carImgOptionalTxt.setText(getString(R.string.car_return_confirm_optional_upload));
                    }
                    // An empty floor list leaves the previous floor state as it is. A single floor
                    // is picked automatically, while several clear the choice so the user must
                    // pick again.
                    if (!CommonUtils.isEmpty(returnCarListInfo.getReturnCarList())) {
                        mPlacesList.clear();
                        mPlacesList.addAll(returnCarListInfo.getReturnCarList());
                        if (mPlacesList.size() == 1) {
                            mDefultChooseIndex = 0;
                            mChoosefloor = mPlacesList.get(0).getFloor();
                            stopCarFloorTxt.setText(mChoosefloor);
                            stopCarFloorTxt.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.c333333));
                        } else {
                            mChoosefloor = "";
                            mDefultChooseIndex = -1;
                            stopCarFloorTxt.setText(getString(R.string.apply_return_car_please_choose));
                            stopCarFloorTxt.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.c999999));
                        }
                    }
                    //处理停车费用
                    handleServiceFee(returnCarListInfo.getServiceFee(), returnCarListInfo.getParkingFullDesc(), returnCarListInfo.isMoveFeeReturn());
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void initPlacePicker() {
        // With no floors loaded, no picker is shown.
        if (CommonUtils.isEmpty(mPlacesList)) {
            return;
        }
        // Preselects the last chosen floor, or the first one when nothing is chosen.
        int chooseIndex = 0;
        if (mDefultChooseIndex != -1) {
            chooseIndex = mDefultChooseIndex;
        }
        final ArrayList<String> curList = new ArrayList<>();
        for (int i = 0; i < mPlacesList.size(); i++) {
            curList.add(mPlacesList.get(i).getFloor());
        }

        OptionsPickerView pvTimeChoose = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // If the views have been unbound by the time the picker returns, the selection is
                // dropped.
                if (stopCarFloorTxt != null) {
                    mDefultChooseIndex = options1;
                    mChoosefloor = curList.get(options1);
                    stopCarFloorTxt.setText(curList.get(options1));
                    stopCarFloorTxt.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.c333333));
                }
            }
        })
                .setTitleText("")
                .setContentTextSize(20)
                .setSelectOptions(chooseIndex)
                .setDividerColor(ContextCompat.getColor(this, R.color.c1dce74))
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(ContextCompat.getColor(this, R.color.c333333))
                .setCancelColor(ContextCompat.getColor(this, R.color.c333333))
                .setSubmitColor(ContextCompat.getColor(this, R.color.cfe6666))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.c1dce74))
                .isCenterLabel(false)
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        pvTimeChoose.setPicker(curList);
        pvTimeChoose.show();
    }

    /**
     * Shows the fee text when one is given and hides the label otherwise. A full-lot notice
     * appears here as an information dialog only when no paid move is offered. When a paid move is
     * offered, the notice waits for the apply click, which shows the service dialog instead.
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

    private void showParkingFullDialog(String parkingFullDesc) {
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setMessage(parkingFullDesc)
                .setTitle(R.string.car_map_return_car_parking_full_dialog_title)
                .setOneButton(R.string.i_know)
                .create();
        commonDialog.show();
    }

    private void showParkingFullServiceDialog(String parkingFullDesc) {
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setMessage(parkingFullDesc)
                .setTitle(R.string.car_map_return_car_parking_full_dialog_title)
                .setLeftButton(R.string.car_map_return_car_parking_full_dialog_cancel_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        // Cancel opens MainActivity with CLEAR_TOP, then posts
                        // RecommendReturnParkingEvent; no application is sent.
                        recommendReturnCarParking();
                    }
                })
                .setRightButton(R.string.car_map_return_car_parking_full_dialog_ok_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        // Accepting the fee is the only place where mPayService becomes true
                        // before the apply.
                        mPayService = true;
                        doReturnCarApply();
                    }
                })
                .create();
        commonDialog.show();
    }

    private void recommendReturnCarParking() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        EventBus.getDefault().post(new RecommendReturnParkingEvent());
    }

    private void initImageList() {
        // Each grid has three fixed slots, each starting with a sample drawable, a caption and no
        // photo. These counts match the 3 that dealInfo requires.
        carImageList = new ArrayList<>(3);
        carImageList.add(new CarImageAdapter.CarImg(R.drawable.verifying_the_door_pic_one, getString(R.string.verifying_the_door_pic_info_one), null));
        carImageList.add(new CarImageAdapter.CarImg(R.drawable.verifying_the_door_pic_two, getString(R.string.verifying_the_door_pic_info_two), null));
        carImageList.add(new CarImageAdapter.CarImg(R.drawable.verifying_the_door_pic_info_three, getString(R.string.verifying_the_door_pic_info_three), null));
        initImageList(caImgGv, carImageList, true);

        parkingImageList = new ArrayList<>(3);
        parkingImageList.add(new CarImageAdapter.CarImg(R.drawable.car_near_pic_img, getString(R.string.apply_return_car_car_near_pic), null));
        parkingImageList.add(new CarImageAdapter.CarImg(R.drawable.near_the_car_img, getString(R.string.apply_return_car_near_the_car), null));
        parkingImageList.add(new CarImageAdapter.CarImg(R.drawable.car_park_photo_img, getString(R.string.apply_return_car_car_park_photo), null));
        initImageList(parkingImgGv, parkingImageList, false);
    }

    /**
     * 加载图片控件
     *
     * @param imgRv     要加载的图片的rv
     * @param imageList 加载的图片列表
     */
    private void initImageList(RecyclerView imgRv, List<CarImageAdapter.CarImg> imageList, boolean isCarImg) {
        // Reuses an existing adapter and only swaps its list. The first call sets up the
        // three-column grid with 9dp spacing and stores the adapter in the field that the photo
        // getters and onActivityResult use.
        CarImageAdapter imageAdapter = (CarImageAdapter) imgRv.getAdapter();
        if (imageAdapter == null) {
            imgRv.setHasFixedSize(true);
            imgRv.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, UIUtils.dp2px(9), false));
            GridLayoutManager manager = new GridLayoutManager(this, SPAN_COUNT);
            imgRv.setLayoutManager(manager);
            if (isCarImg) {
                imageAdapter = getCarImageAdapter();
                carImageAdapter = imageAdapter;
            } else {
                imageAdapter = getParkingImageAdapter();
                parkingImageAdapter = imageAdapter;
            }
            imgRv.setAdapter(imageAdapter);
        }
        imageAdapter.setList(imageList);
    }

    private CarImageAdapter getCarImageAdapter() {
        CarImageAdapter carImageAdapter = new CarImageAdapter(this);
        carImageAdapter.setListener(new CarImageAdapter.OnAddPicListener() {
            @Override
            public void onAddPicClick(int position) {
                // The slot position is encoded into the request code so onActivityResult can find
                // the slot.
                takePicWindow(REQUEST_CODE_CAR_IMG + position);
            }
        });
        return carImageAdapter;
    }

    private CarImageAdapter getParkingImageAdapter() {
        CarImageAdapter carImageAdapter = new CarImageAdapter(this);
        carImageAdapter.setListener(new CarImageAdapter.OnAddPicListener() {
            @Override
            public void onAddPicClick(int position) {

                takePicWindow(REQUEST_CODE_PARKING_IMG + position);
            }
        });
        return carImageAdapter;
    }

    /**
     * 选择图片
     */
    private void takePicWindow(int requestCode) {
        PickImageUtils.takePhoto(this, requestCode);
    }

    /**
     * 获取选择的车辆图片列表
     */
    public List<String> getCarImageList() {
        // Null before the grids are built; otherwise whatever the adapter reports as the picked
        // images.
        if (carImageAdapter == null) {
            return null;
        }
        return carImageAdapter.getImgList();
    }

    /**
     * 获取选择的停车场图片列表
     */
    public List<String> getParkingImageList() {
        if (parkingImageAdapter == null) {
            return null;
        }
        return parkingImageAdapter.getImgList();
    }
}
