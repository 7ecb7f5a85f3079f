/*
 * Runs the forced car return screen: it loads return floors and coupons for an order, collects the
 * chosen floor, the parking spot text, photos and coupon choices, and submits them through
 * CarModel.forceReturnCar. Without Bluetooth, a tap on confirm goes straight to doForceReturnCar
 * with fixed zero device values. With Bluetooth, it validates the input, starts the BLE flow and
 * waits for a BluetoothReturnEvent on the EventBus, which then calls doForceReturnCar with the
 * device's token, mileage and coordinates. doForceReturnCar validates again, joins the chosen
 * coupon ids and asks for confirmation when any chosen coupon's end time is still ahead before
 * calling doReturnCar. The reply opens the payment confirm screen, offers the apply-for-return
 * screen, or shows a toast. Coupon choices live in curCouponChooseId, seeded from the server and
 * changed by list taps and the cancel dialog.
 */
package com.talneria.trip.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.adapter.CarReturnCouponCarAdapter;
import com.talneria.trip.car.adapter.ReturnCarAdapter;
import com.talneria.trip.car.fragment.TakeCarImgFragment;
import com.talneria.trip.car.protocol.BlueToothReportInfo;
import com.talneria.trip.car.protocol.CarProtocol;
import com.talneria.trip.car.protocol.ReturnCarListInfo;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.BluetoothUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.view.NestedListView;
import com.talneria.trip.eventbus.BlueToothOprErrorEventBus;
import com.talneria.trip.eventbus.BluetoothReturnEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscribes to the EventBus from init until onDestroy; its view fields are filled by the view
 * binder and must be non-null before init uses them.
 */
public class CarReturnForceActivity extends BaseActivity {

    /**
     * Intent key for the order id; OrderPayConfirmActivity is started with the same literal key.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";

    CommonTitleBar carReturnTitleBar;
    NestedListView carReturnPlacesList;
    EditText carportSerialEt;
    TextView orderDetailConfirmTxt;

    private Context mContext;
    private ReturnCarAdapter mReturnCarAdapter;
    /**
     * Overwritten by the intent extra in init, so it can end up null; dealForceReturnCarInfo
     * rejects both null and empty through TextUtils.isEmpty.
     */
    private String mOrderId = "";
    private BluetoothUtils mBluetoothUtils;
    /**
     * Read from the intent and passed unchanged to forceReturnCar.
     */
    private boolean mPayService = false;
    /**
     * Chooses the submit path in onClick; when true, init also creates mBluetoothUtils.
     */
    private boolean mBluetoothReturnCar = false;
    private CarModel mCarModel = new CarModel();
    /**
     * Return places in the same order given to the adapter; the item click reads from it by
     * position, so the two must stay aligned.
     */
    private ArrayList<ReturnCarListInfo.ReturnPlacesBean> mPlacesList = new ArrayList<>();
    /**
     * Selected floor; empty means none is chosen, and dealForceReturnCarInfo blocks submission in
     * that case.
     */
    private String mChoosePlace = "";
    private TakeCarImgFragment carImgFragment;
    private BluetoothReturnEvent mBlueToothReturnEvent;
    /**
     * Holds the dialog built most recently; the cancel-coupon and apply dialogs dismiss through
     * this field, so it must still point to them when their buttons fire.
     */
    private CommonDialog mCommonDialog;
    private int mReturnPicNum;// 是否需要上传图片 0为不需要上传
    /**
     * Parking id from the intent; it is required by validation and is sent with both the info
     * request and the return request.
     */
    private String mReturnParkingId;

    TextView carReturnForceNumTxt;
    NestedListView springFestivalCouponRv;
    LinearLayout couponListLl;
    /**
     * Formats the current time for compareSystemAndChooseDate, which compares strings character by
     * character, so coupon end times need this same fixed-width pattern for the order to follow
     * time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private CarReturnCouponCarAdapter mSpringCouponadapter;
    public static final int CHOOSE_COUPON = 0x01;
    /**
     * The server's full coupon list, kept so doForceReturnCar can look up the end times of the
     * chosen record ids.
     */
    private List<ReturnCarListInfo.CouponListBean> mCouponList;
    /**
     * Record ids of the chosen coupons in tap order, joined with commas for the request; the list
     * click and the cancel dialog keep it in step with each bean's isChoose flag.
     */
    private List<String> curCouponChooseId = new ArrayList<>();


    @Override
    protected void setLayout() {
        setContentView(R.layout.car_return_force_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View contentView) {
        // Views are used right away below, so the binder must already have filled the fields.
        super.init(savedInstanceState, contentView);
        mContext = this;
        mReturnCarAdapter = new ReturnCarAdapter(mContext);
        carReturnPlacesList.setAdapter(mReturnCarAdapter);
        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        mReturnParkingId = getIntent().getStringExtra("extra_place_id");
        mBluetoothReturnCar = getIntent().getBooleanExtra("bluetooth_return_car",false);
        mPayService = getIntent().getBooleanExtra("extra_pay_service",false);
        if (mBluetoothReturnCar){
            // Created only in Bluetooth mode; onClick calls start only on that path, and onDestroy
            // checks it for null.
            mBluetoothUtils = new BluetoothUtils(CarReturnForceActivity.this, mOrderId);
        }
        // Pairs with the unregister in onDestroy; blueRetrunCar and blueOpr receive events only
        // while the activity is registered.
        EventBus.getDefault().register(this);
        mSpringCouponadapter = new CarReturnCouponCarAdapter(mContext);
        springFestivalCouponRv.setAdapter(mSpringCouponadapter);
        carImgFragment = TakeCarImgFragment.newInstance(3);
        // The fragment supplies the car and parking photo lists that getImgList and
        // getPackingImgList read at submit time.
        replaceFragment(R.id.fragment_content, carImgFragment);
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        doGetReturnCarInfoList();
    }

    private void doGetReturnCarInfoList(){
        showLoadingDialog();
        mCarModel.getReturnCarInfo(mReturnParkingId, mOrderId,new OnResponseListener<ReturnCarListInfo>() {
            @Override
            public void onResponse(Response<ReturnCarListInfo> response) {
                // Dismissed before any branch, so the loading state ends whether the request
                // succeeded or failed.
                dismissLoadingDialog();
                if (response.isSuccess()){
                    ReturnCarListInfo returnCarListInfo = response.getData();
                    if (returnCarListInfo != null){
                        // Stored before the place list check, so a nonzero value still requires
                        // photos even when no places come back.
                        mReturnPicNum = returnCarListInfo.getReturnPicNum();
                        if (returnCarListInfo.getReturnCarList() != null
                                && returnCarListInfo.getReturnCarList().size() > 0){
                            mPlacesList.addAll(returnCarListInfo.getReturnCarList());
                            // With one place there is nothing to pick, so it is selected without a
                            // tap; with two or more, the user must tap one before submitting.
                            if (mPlacesList.size() == 1){
                                mChoosePlace = mPlacesList.get(0).getFloor();
                            }
                            mReturnCarAdapter.setReturnCarAdapter(mPlacesList);
                            // Attached only when places exist.
                            carReturnPlacesList.setOnItemClickListener(new NestedListView.OnItemClickListener(){

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    mChoosePlace = mPlacesList.get(position).getFloor();
                                    mReturnCarAdapter.chooseItem(mChoosePlace);
                                    dealSubmitBtnStatus();
                                }
                            });
                            mCouponList = returnCarListInfo.getCouponList();
                            if (!CommonUtils.isEmpty(returnCarListInfo.getCouponList())){
                                couponListLl.setVisibility(View.VISIBLE);
                                final List<ReturnCarListInfo.CouponListBean> curList = returnCarListInfo.getCouponList();
                                // Cleared before seeding, so the choices reflect only the isChoose
                                // flags in this response.
                                curCouponChooseId.clear();
                                for (int i = 0 ; i < curList.size() ; i++){ // 将已经选择的项存放起来
                                    if (curList.get(i).getIsChoose() == 1){
                                        curCouponChooseId.add(curList.get(i).getRecordId());
                                    }
                                }
                                mSpringCouponadapter.setCarReturnCouponCarAdapter(returnCarListInfo.getCouponList());

                                springFestivalCouponRv.setOnItemClickListener(new NestedListView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (CommonUtils.isEmpty(curList)){
                                            return;
                                        }
                                        final ReturnCarListInfo.CouponListBean couponListBean = curList.get(position);
                                        // A tap on a chosen coupon asks before unchoosing it; a
                                        // tap on an unchosen one chooses it at once. Example: the
                                        // server marks record A chosen, so tapping A opens the
                                        // dialog, while tapping B sets B's flag to 1, refreshes
                                        // the list and appends B to curCouponChooseId.
                                        if (curCouponChooseId.contains(couponListBean.getRecordId())){
                                            showCouponDialog(couponListBean,curList  );
                                         }else {
                                             couponListBean.setIsChoose(1);
                                             // Hands the changed list back to the adapter so it
                                             // can show the new isChoose flag.
                                             mSpringCouponadapter.setCarReturnCouponCarAdapter(curList);
                                             curCouponChooseId.add(couponListBean.getRecordId());
                                        }
                                    }
                                });
                            }else {
                                couponListLl.setVisibility(View.GONE);
                            }
                         }
                    }
                }else {
                    showToast(response.getMessage());
                }
            }
        });

    }

    /**
     * The left button unchooses the coupon: it clears the bean's flag, refreshes the adapter and
     * drops the id. The right button gets no listener here, so keeping the choice changes no
     * state.
     */
    private void  showCouponDialog(final ReturnCarListInfo.CouponListBean returnCarCouponInfo, final List<ReturnCarListInfo.CouponListBean> curList){
        // Colours characters 17 to 24 of the string resource; editing that text can shift the
        // highlight, and setSpan throws if 25 exceeds the text's length.
        SpannableStringBuilder curMessage = cancelCouponChangeTextViewColor(mContext.getString(R.string.spring_festival_coupon_cancel),17,25);
        mCommonDialog = new CommonDialog.Builder(mContext)
                .setMessage(curMessage)
                .setMessageTextColor(ContextCompat.getColor(this, R.color.c333333))
                .setRightButton(getString(R.string.spring_festival_coupon_keep_checked))
                .setLeftButtonTextColor(ContextCompat.getColor(this, R.color.cfe6666))
                .setLeftButton(R.string.spring_festival_coupon_cancel_checked, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        returnCarCouponInfo.setIsChoose(0);
                        mSpringCouponadapter.setCarReturnCouponCarAdapter(curList);
                        // remove(Object) drops the first matching id string, keeping the list in
                        // step with the flag just cleared.
                        curCouponChooseId.remove(returnCarCouponInfo.getRecordId());
                        mCommonDialog.dismiss();
                    }
                })
                .create();
        mCommonDialog.show();
    }

    /**
     * Carries every return argument so that confirming resumes the same submission
     * doForceReturnCar paused; cancelling sends nothing.
     */
    private void showCouponNotYetExpiredDialog(final String message, final String remark, final String curCouponId , final String returnTotalMileage , final String carLongitude ,
                                               final String carLatitude , final String blueToothToken , final String blueToothStatus){
        mCommonDialog = new CommonDialog.Builder(mContext)
                .setMessage(message)
                .setMessageTextColor(ContextCompat.getColor(this, R.color.c333333))
                .setRightButton(getString(R.string.common_cancel))
                .setLeftButtonTextColor(ContextCompat.getColor(this, R.color.cfe6666))
                .setLeftButton(R.string.btn_confirm, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        showLoadingDialog();
                        // Disabled again because doForceReturnCar re-enabled the button before
                        // showing this dialog; the forceReturnCar callback enables it once more.
                        orderDetailConfirmTxt.setEnabled(false);
                        doReturnCar(remark,curCouponId,returnTotalMileage,carLongitude,carLatitude,blueToothToken,blueToothStatus);
                    }
                })
                .create();
        // Nothing is shown while the activity is finishing, and the paused submission is then not
        // sent.
        if (!isFinishing()){
            mCommonDialog.show();
        }
    }

    private SpannableStringBuilder cancelCouponChangeTextViewColor(String message , int start ,int end){
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cfe6666));
        // With SPAN_EXCLUSIVE_EXCLUSIVE, start is inclusive and end is exclusive, and text
        // inserted at either edge does not take the colour.
        builder.setSpan(blueSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return  builder;
    }
    @Override
    public void onClick(View v) {
        // Returns early when isFastDoubleClick reports a repeat tap, before any validation or
        // request.
        if (isFastDoubleClick()) {
            return;
        }

        super.onClick(v);
        switch (v.getId()) {
            case R.id.order_detail_confirm_txt:
                if (!mBluetoothReturnCar){
                    // Without Bluetooth the device fields are fixed: an empty token, status "0",
                    // mileage "0" and both coordinates "0.0".
                    doForceReturnCar("","0","0","0.0","0.0");
                 }else {
                    // Validated before starting Bluetooth, so missing input is reported before any
                    // device work; the remark is dropped here and re-read when the return event
                    // arrives.
                    final String remark = dealForceReturnCarInfo();
                    if (remark == null) {
                        return;
                    }
                    // The return continues when a BluetoothReturnEvent or a
                    // BlueToothOprErrorEventBus event arrives.
                    mBluetoothUtils.start(3);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blueRetrunCar(BluetoothReturnEvent event){
        // Runs on the main thread, so it may touch views; status "1" is sent here, where the click
        // path sends "0".
        if (event != null){
            mBlueToothReturnEvent = event;
            doForceReturnCar(event.getBlueToothToken(),"1",event.getTotal(),event.getLat(),event.getLng());
         }

     }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blueOpr(BlueToothOprErrorEventBus event){
        // Types 3000, 3001, 3003 and 3004 are only reported to the server, 3002 opens the apply
        // screen, and any other type is ignored.
        switch (event.getType()) {
            case 3000:
            case 3001:
            case 3003:
            case 3004:
                doBlueToothReport(event.getContent(), event.getType(), event.getOperateType());
              break;

             case 3002:
                 // 跳转到申请还车界面
                 toReturnCarApply(false);
                 break;
        }
    }

    private void doBlueToothReport(String blueToothErrorCode,int type,String operateType){
        // The type is sent as its decimal string, so 3001 becomes "3001".
        mCarModel.blueToothReportInfo(mOrderId, blueToothErrorCode, type + "", operateType, new OnResponseListener<BlueToothReportInfo>() {
            @Override
            public void onResponse(Response<BlueToothReportInfo> response) throws ExecutionException, InterruptedException {
                // 上报结果不做处理
            }
        });
    }

    private void toReturnCarApply(boolean bluetoothReturnCar){
        Intent intent = new Intent(this, ApplyReturnCarActivity.class);
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("bluetooth_return_car", bluetoothReturnCar);
        // The apply screen opens without finishing this one, so going back returns here.
        startActivity(intent);
    }

    private void doForceReturnCar(final String blueToken , final String blueStatus , final String returnTotalMileage , final String carLongitude , final String carLatitude){
        // Repeats validation because the Bluetooth path reaches here later from an event, after
        // the user may have changed the input.
        final String remark = dealForceReturnCarInfo();
        if (remark == null) {
            return;
        }
        showLoadingDialog();
        // The button is disabled here and is re-enabled in the forceReturnCar callback, or while
        // the coupon confirm dialog waits for the user.
        orderDetailConfirmTxt.setEnabled(false);
        String curCouponId = "";
        boolean isNeedTip = false ;
        if (!CommonUtils.isEmpty(curCouponChooseId)){
            StringBuffer curCouponSb = new StringBuffer();
            for (int i = 0 ; i < curCouponChooseId.size() ; i++){
                 // A comma follows every id except the last: ids a, b, c give "a,b,c". For a
                 // single id, the first branch fails because size > 1 is false, which gives "a".
                 if (i != curCouponChooseId.size() - 1 && curCouponChooseId.size() > 1){
                     curCouponSb.append(curCouponChooseId.get(i));
                     curCouponSb.append(",");
                 }else {
                     curCouponSb.append(curCouponChooseId.get(i));
                 }
            }
            curCouponId = curCouponSb.toString();
            final List<String> curChooseEndTime = new ArrayList<>();
            // Walks the server list, so chosen ids missing from mCouponList add no end time.
            for (int i = 0 ; i < mCouponList.size() ; i++){
                if (curCouponChooseId.contains(mCouponList.get(i).getRecordId())){
                    curChooseEndTime.add(mCouponList.get(i).getEndTime());
                }
            }
            if (!CommonUtils.isEmpty(curChooseEndTime)){
                for (int i= 0 ; i < curChooseEndTime.size();i++){
                    // One chosen coupon whose end time is still ahead is enough to ask; later
                    // iterations can set the flag but never clear it.
                    if (compareSystemAndChooseDate(dateFormat.format(new Date()) , curChooseEndTime.get(i))){
                        isNeedTip = true;
                     }
                }
            }
        }
        if ( isNeedTip ){
            // Loading and button state are restored before asking, so cancelling leaves the screen
            // usable.
            dismissLoadingDialog();
            orderDetailConfirmTxt.setEnabled(true);
            showCouponNotYetExpiredDialog(getString(R.string.coupon_not_yet_expired) , remark , curCouponId , returnTotalMileage , carLongitude , carLatitude , blueToken , blueStatus);
        }else {
            doReturnCar(remark,curCouponId,returnTotalMileage, carLongitude, carLatitude, blueToken, blueStatus);
        }

    }

    private String dealForceReturnCarInfo(){
        // Checks run in order (order id, parking id, floor, spot text, photos), and the first
        // failure shows its toast and returns null; otherwise the trimmed spot text is returned as
        // the remark. Example: whitespace-only input trims to empty and fails.
        if (TextUtils.isEmpty(mOrderId)) {
            showToast(getString(R.string.car_return_force_order_id_is_empty));
            return null;
        }
        if (TextUtils.isEmpty(mReturnParkingId)) {
            showToast(getString(R.string.car_return_force_parking_is_empty));
            return null;
        }

        if (TextUtils.isEmpty(mChoosePlace)){
            showToast(getString(R.string.car_return_force_no_car_floor));
            return null;
        }

        final String remark = carportSerialEt.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            showToast(getString(R.string.car_return_force_no_car_place));
            return null;
        }

        // When photos are required, fewer than three car images fails; parking images are not
        // counted.
        if (mReturnPicNum != 0 && CommonUtils.getCollectionSize(getImgList()) < 3) {
            showToast(getString(R.string.apply_return_car_input_pic_info));
            return null;
        }
        return remark;
    }

    private void doReturnCar(String remark ,String curCouponId , String returnTotalMileage ,String carLongitude ,String carLatitude ,String blueToothToken ,String blueToothStatus ){
        mCarModel.forceReturnCar(mOrderId, mReturnParkingId, mChoosePlace, remark,curCouponId, getImgList(),
                getPackingImgList(), returnTotalMileage, carLongitude, carLatitude, blueToothToken, blueToothStatus,mPayService,new OnResponseListener<Map<String, Object>>() {
                    @Override
                    public void onResponse(Response<Map<String, Object>> response) {
                        dismissLoadingDialog();
                        // Re-enabled before branching, so every reply, successful or not, lets the
                        // user submit again.
                        orderDetailConfirmTxt.setEnabled(true);
                        if (response.isSuccess()) {
                            Intent intent = new Intent(mContext, OrderPayConfirmActivity.class);
                            intent.putExtra("extra_order_id", mOrderId);
                            startActivity(intent);
                            // finish removes this screen, so going back from payment skips it.
                            finish();
                        } else if (response.getCode() == CarProtocol.CODE_NEED_APPLY_RETURN_CAR){
                            showApplyReturnCarDialog(response.getMessage());
                        }else {
                            showToast(response.getMessage());
                        }
                    }
                });
        // Called right after the request is handed to CarModel, before its reply arrives.
        onEvent(R.string.tk_a_3_2);

    }

    // 显示申请还车的提示
    private void showApplyReturnCarDialog(String message) {
        // A one-button dialog: tapping dismisses it and opens the apply screen with Bluetooth
        // false.
        mCommonDialog = new CommonDialog.Builder(mContext)
                .setMessage(message)
                .setOneButton(R.string.car_map_return_car_apply_dialog_ok_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog commonDialog, int button) {
                        mCommonDialog.dismiss();
                        // 跳转到申请还车界面
                        toReturnCarApply(false);
                    }
                })
                .create();
        mCommonDialog.show();
    }

    private void dealSubmitBtnStatus() {

    }

    private List<String> getImgList() {
        // Null when there is no fragment; the caller then passes null photo lists on.
        if (carImgFragment == null) {
            return null;
        }
        return carImgFragment.getCarImageList();
    }

    /**
     * 返回packing_img
     */
    private List<String> getPackingImgList() {
        if (carImgFragment == null) {
            return null;
        }

        return carImgFragment.getParkingImageList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with init; BLE teardown runs only if init created the helper in
        // Bluetooth mode.
        EventBus.getDefault().unregister(this);
        if (mBluetoothUtils != null) {
            mBluetoothUtils.destroyConnectBLE();
        }
    }

    private boolean compareSystemAndChooseDate(String systemDate , String chooseDate){
        // Returns true only when systemDate sorts strictly before chooseDate; equal or later gives
        // false. For two strings on the same day in yyyy-MM-dd HH:mm, a time of 10:30 against
        // 11:00 compares negative and returns true.
        int compareResult = systemDate.compareTo(chooseDate);
        if (compareResult == 0){
            return  false;
        }else if (compareResult > 0){
            return  false;
        }else if (compareResult < 0 ){
             return true;
        }
        return false;
           }
}
