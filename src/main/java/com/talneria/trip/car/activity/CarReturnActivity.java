/*
 * Drives the car return screen: the user picks a return floor, may enter a parking space number,
 * toggles coupons and confirms. showGetReturnCarInfoSuccess fills both lists and sets the state
 * that doReturnCar reads later: mChoosePlace, isNeedParking, curList and curCouponChooseId.
 * Confirming checks the floor and space, joins the chosen coupon ids and, if any chosen coupon has
 * not reached its end time, asks before sending the request through CarModel. The response routes
 * to the payment confirmation screen, a failure screen, the apply-to-return screen or an error
 * dialog.
 */
package com.talneria.trip.car.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.ReturnCarContract;
import com.talneria.trip.car.ReturnCarPresenter;
import com.talneria.trip.car.adapter.CarReturnCouponCarAdapter;
import com.talneria.trip.car.adapter.ReturnCarAdapter;
import com.talneria.trip.car.protocol.CarProtocol;
import com.talneria.trip.car.protocol.CarSpendingInfo;
import com.talneria.trip.car.protocol.ReturnCarListInfo;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.view.NestedListView;
import com.talneria.trip.common.web.CommonWebViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CarReturnActivity extends BaseActivity implements ReturnCarContract.View {
    /**
     * Of these keys, init reads only the order id and the parking id. The parking id arrives as a
     * string, and doReturnCar parses it as an int.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_PARKING_NAME = "extra_parking_name";
    public static final String EXTRA_PARKING_ID = "extra_parking_id";
    public static final String EXTRA_FLAG_NEED_PAYMENT = "extra_flag_need_payment";
    public static final int CHOOSE_COUPON = 1;
    CommonTitleBar carReturnTitleBar;
    TextView carReturnLocationTxt;
    NestedListView carReturnPlacesList;
    EditText carportSerialEt;
    TextView orderDetailConfirmTxt;
    TextView carReturnParkingTxt;
    TextView reimbursemenBtn;
    View verticalLineView;
    View locationIndicatorImage;
    View parkingIndicatorImage;
    NestedListView springFestivalCouponRv;
    LinearLayout couponListLl;
    private CommonDialog mCommonDialog;
    private Context mContext;
    private ReturnCarAdapter mReturnCarAdapter;
    private ReturnCarPresenter mPresenter;
    /**
     * The pattern is zero-padded and runs from the largest unit to the smallest, so two strings
     * formatted with it sort lexicographically in time order; compareSystemAndChooseDate relies on
     * that.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Floor of the selected return place. The empty string means no choice yet, and doReturnCar
     * refuses to proceed in that case.
     */
    private String mChoosePlace = "";
    private String mOrderId = "";
    private ArrayList<ReturnCarListInfo.ReturnPlacesBean> mPlacesList = new ArrayList<>();
    /**
     * Set from the server's remark flag. When true, doReturnCar rejects an empty parking space
     * entry.
     */
    private boolean isNeedParking = false;
    private CarReturnCouponCarAdapter mSpringCouponadapter;
    /**
     * Holds the coupons from the last response. Toggling changes the isChoose flag on these same
     * objects, so redrawing the adapter with this list shows the new state.
     */
    private List<ReturnCarListInfo.CouponListBean> curList;
    /**
     * Record ids of the chosen coupons, kept in step with each coupon's isChoose flag. This list
     * alone builds the coupon id string sent with the request.
     */
    private List<String> curCouponChooseId = new ArrayList<>();
    private String returnPlaceId;

    @Override
    protected void setLayout() {
        setContentView(R.layout.car_return_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View bundleLloc) {
        super.init(savedInstanceState, bundleLloc);
        mPresenter = new ReturnCarPresenter(this);
        mContext = this;
        mReturnCarAdapter = new ReturnCarAdapter(mContext);
        carReturnPlacesList.setAdapter(mReturnCarAdapter);

        // getStringExtra returns null when the extra is absent, replacing the empty-string default
        // of these fields.
        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        returnPlaceId = getIntent().getStringExtra(EXTRA_PARKING_ID);
        mSpringCouponadapter = new CarReturnCouponCarAdapter(mContext);
        springFestivalCouponRv.setAdapter(mSpringCouponadapter);

        carportSerialEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                dealSubmitBtnStatus();
            }
        });

        // Stretch the connecting line between the two indicator images
        parkingIndicatorImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // getGlobalVisibleRect gives screen coordinates, so the two centers can be
                // compared even if the images sit in different parents. For example, centers at
                // y=200 and y=320 give a 120 px line.
                Rect parkingIndicatorImageRect = new Rect();
                Rect locationIndicatorImageRect = new Rect();
                parkingIndicatorImage.getGlobalVisibleRect(parkingIndicatorImageRect);
                locationIndicatorImage.getGlobalVisibleRect(locationIndicatorImageRect);
                int lineHeight = parkingIndicatorImageRect.centerY() - locationIndicatorImageRect.centerY();
                verticalLineView.getLayoutParams().height = lineHeight;
                // Changing the height inside the existing LayoutParams does not relayout the view
                // by itself, so requestLayout is needed for the new height to apply.
                verticalLineView.requestLayout();
                LogUtil.d("onLayoutChange lineHeight:" + lineHeight);
            }
        });
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The loading dialog stays up until showGetReturnCarInfoSuccess or
        // showGetReturnCarInfoError dismisses it.
        showLoadingDialog();
    }

    private void doGetReturnCarInfoList() {
    }

    @Override
    public void onClick(View v) {
        // Receives the clicks the binder forwards for the confirm and reimbursement views. Each
        // branch records an event through onEvent before it acts.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.order_detail_confirm_txt:
                onEvent(R.string.tk_a_1_2);
                doReturnCar();
                break;
            case R.id.reimbursement_btn:
                onEvent(R.string.tk_a_1_1);
                goPaymentActivity();

                break;
            default:
                break;
        }
    }

    private void goPaymentActivity() {
        // Opens the reimbursement page in the shared web view screen; the page receives the order
        // id so it can show this order's details.
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("url", AppConfig.CAR_REIMBURSEMENT);
        intent.putExtra("title", getString(R.string.car_return_reimbursement));
        intent.putExtra("order_id", mOrderId);
        startActivity(intent);
    }
    /**
     * Checks run in order: floor chosen, then parking space if required. Each failure shows a
     * toast and returns before any request is built.
     */
    private void doReturnCar() {
        if (TextUtils.isEmpty(mChoosePlace)) {
            showToast(getString(R.string.car_return_force_no_car_floor));
            return;
        }
        // The text is trimmed, so an entry of only spaces counts as empty when a parking space is
        // required.
        String mRemark = carportSerialEt.getText().toString().trim();
        if (isNeedParking) {
            if (TextUtils.isEmpty(mRemark)) {
                ToastUtils.showToast(getString(R.string.car_return_force_no_car_place));
                return;
            }
        }
        // returnId stays 0 when no parking id was passed. A non-numeric id makes Integer.parseInt
        // throw NumberFormatException.
        int returnId = 0;
        if (!TextUtils.isEmpty(returnPlaceId)) {
            returnId = Integer.parseInt(returnPlaceId);
        }
        final CarModel mCarModel = new CarModel();
        String curCouponId = "";
        boolean isNeedTip = false;
        if (!CommonUtils.isEmpty(curCouponChooseId)) {
            StringBuffer curCouponSb = new StringBuffer();
            for (int i = 0; i < curCouponChooseId.size(); i++) {
                // Every id except the last gets a trailing comma: ids [a, b, c] become "a,b,c",
                // and [a] becomes "a".
                if (i != (curCouponChooseId.size() - 1) && curCouponChooseId.size() > 1) {
                    curCouponSb.append(curCouponChooseId.get(i));
                    curCouponSb.append(",");
                } else {
                    curCouponSb.append(curCouponChooseId.get(i));
                }
            }
            curCouponId = curCouponSb.toString();
            List<String> curChooseEndTime = new ArrayList<>();
            // curList is set here, because curCouponChooseId only gains ids after
            // showGetReturnCarInfoSuccess has assigned curList.
            for (int i = 0; i < curList.size(); i++) {
                if (curCouponChooseId.contains(curList.get(i).getRecordId())) {
                    curChooseEndTime.add(curList.get(i).getEndTime());
                }
            }
            if (!CommonUtils.isEmpty(curChooseEndTime)) {
                for (int i = 0; i < curChooseEndTime.size(); i++) {
                    // The tip is needed when the formatted current time sorts before any chosen
                    // coupon's end time, meaning at least one chosen coupon has not yet reached
                    // its end.
                    if (compareSystemAndChooseDate(dateFormat.format(new Date()), curChooseEndTime.get(i))) {
                        isNeedTip = true;
                    }
                }
            }
        }
        // Both paths end in the same four-argument doReturnCar; through the dialog it runs only if
        // the user confirms.
        if (isNeedTip) {
            showCouponNotYetExpiredDialog(getString(R.string.coupon_not_yet_expired), mRemark,
                    returnId, mCarModel, curCouponId);
        } else {
            doReturnCar(mRemark, returnId, mCarModel, curCouponId);
        }


    }

    private void doReturnCar(String mRemark, int returnId, CarModel mCarModel, String curCouponId) {
        showLoadingDialog();
        // The confirm view is disabled while the request is in flight and enabled again on any
        // response, so taps during the request do nothing. The request reads mChoosePlace at the
        // moment of sending.
        orderDetailConfirmTxt.setEnabled(false);
        mCarModel.returnCar(mOrderId, returnId, mChoosePlace, mRemark, curCouponId, false, new OnResponseListener<CarSpendingInfo>() {
            @Override
            public void onResponse(Response<CarSpendingInfo> response) {
                orderDetailConfirmTxt.setEnabled(true);
                dismissLoadingDialog();
                // A success with data opens payment confirmation and finishes this screen, so Back
                // does not return here. A success with null data only dismisses the loading
                // dialog.
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        Intent intent = new Intent(mContext, OrderPayConfirmActivity.class);
                        intent.putExtra("extra_order_id", mOrderId);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // For these two codes, the data's reason, proposal and force flag go to the
                    // failure screen. This activity stays open underneath it.
                    if (response.getCode() == CarProtocol.CODE_CHECK_CHOOSE_RETURN_CAR_NOT_IN_PARKING
                            || response.getCode() == CarProtocol.CODE_CHECK_RETURN_CAR_OFF_LINE) {
                        Intent intent = new Intent(mContext, CarReturnFailureActivity.class);
                        intent.putExtra("extra_order_id", mOrderId);
                        intent.putExtra("reason", response.getData().getReason());
                        intent.putExtra("suggest", response.getData().getProposal());
                        intent.putExtra("is_force", response.getData().isForceTag());
                        startActivity(intent);
                    } else if (response.getCode() == CarProtocol.CODE_NEED_APPLY_RETURN_CAR) {
                        showApplyReturnCarDialog(response.getMessage());
                    } else {
                        showReturnCarErrorDialog(response.getMessage());
                    }
                }
            }
        });
    }

    private void showReturnCarErrorDialog(String message) {
        // The single button only dismisses the dialog; the user stays on this screen with the same
        // choices.
        mCommonDialog = new CommonDialog.Builder(mContext)
                .setMessage(message)
                .setOneButton(R.string.btn_confirm, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        mCommonDialog.dismiss();
                    }
                }).create();
        mCommonDialog.show();
    }

    private void showApplyReturnCarDialog(String message) {
        mCommonDialog = new CommonDialog.Builder(mContext)
                .setMessage(message)
                .setOneButton(R.string.car_map_return_car_apply_dialog_ok_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        mCommonDialog.dismiss();
                        toReturnCarApply(false);
                    }
                }).create();
        mCommonDialog.show();
    }


    private void toReturnCarApply(boolean bluetoothReturnCar) {
        // Passes the order id and the bluetooth flag as extras. This screen stays in the back
        // stack.
        Intent intent = new Intent(this, ApplyReturnCarActivity.class);
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("bluetooth_return_car", bluetoothReturnCar);
        startActivity(intent);
    }
    /**
     * Returns true only when systemDate sorts strictly before chooseDate; equal or later strings
     * give false. It uses String.compareTo, so the result follows time order only when chooseDate
     * has the same pattern as dateFormat.
     */
    private boolean compareSystemAndChooseDate(String systemDate, String chooseDate) {
        int compareResult = systemDate.compareTo(chooseDate);
        if (compareResult == 0) {
            return false;
        } else {
            if (compareResult > 0) {

                return false;
            } else if (compareResult < 0) {

                return true;
            }
        }
        return false;
    }

    private void setReimbursemenRightDrawable() {
        // setCompoundDrawables draws with the drawable's current bounds, unlike the
        // WithIntrinsicBounds variant, so setBounds is needed first. The drawable goes in the
        // first, left, slot.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.car_return_reimbursemen_left);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        reimbursemenBtn.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void showGetReturnCarInfoSuccess(ReturnCarListInfo returnCarListInfo) {
        // The loading dialog is dismissed before the isFinishing check, so it does not stay up
        // when the screen is closing.
        dismissLoadingDialog();
        if (isFinishing()) {
            return;
        }
        if (returnCarListInfo != null) {
            if (!CommonUtils.isEmpty(returnCarListInfo.getCouponList())) {
                couponListLl.setVisibility(View.VISIBLE);
                curList = returnCarListInfo.getCouponList();
                // Clearing first means the chosen ids reflect only this response; coupons the
                // server marks with isChoose 1 start out selected.
                curCouponChooseId.clear();
                for (int i = 0; i < curList.size(); i++) {
                    if (curList.get(i).getIsChoose() == 1) {
                        curCouponChooseId.add(curList.get(i).getRecordId());
                    }
                }
                mSpringCouponadapter.setCarReturnCouponCarAdapter(returnCarListInfo.getCouponList());
                springFestivalCouponRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // A tap on a chosen coupon asks before cancelling it. A tap on an unchosen
                        // coupon selects it at once by setting its flag, redrawing and recording
                        // its id.
                        if (CommonUtils.isEmpty(curList)) {
                            return;
                        }
                        final ReturnCarListInfo.CouponListBean couponListBean = curList.get(i);
                        if (curCouponChooseId.contains(couponListBean.getRecordId())) {
                            showCouponDialog(couponListBean, curList);
                        } else {
                            couponListBean.setIsChoose(1);
                            mSpringCouponadapter.setCarReturnCouponCarAdapter(curList);
                            curCouponChooseId.add(couponListBean.getRecordId());
                        }
                    }
                });
            } else {
                couponListLl.setVisibility(View.GONE);
            }
            // The parking-amount check comes after the expense flag, so a non-empty amount shows
            // the button even when the expense flag hid it.
            if (returnCarListInfo.isExpenseTag()) {
                reimbursemenBtn.setVisibility(View.VISIBLE);
            } else {
                reimbursemenBtn.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(returnCarListInfo.getParkingAmount())) {
                reimbursemenBtn.setVisibility(View.VISIBLE);
                reimbursemenBtn.setText(returnCarListInfo.getParkingAmount());
                setReimbursemenRightDrawable();
            }
            // The remark flag both changes the hint text and makes the parking space entry
            // mandatory in doReturnCar.
            if (returnCarListInfo.isRemarkTag()) {
                carReturnParkingTxt.setText(getString(R.string.car_return_tip_three_force));
                isNeedParking = true;
            } else {
                carReturnParkingTxt.setText(getString(R.string.car_return_tip_three));
                isNeedParking  = false;
            }
            if (returnCarListInfo.getReturnCarList() != null && returnCarListInfo.getReturnCarList().size() > 0) {
                mPlacesList.addAll(returnCarListInfo.getReturnCarList());
                // When the server offers exactly one place, it is selected automatically;
                // otherwise mChoosePlace stays empty until the user taps a row.
                if (mPlacesList.size() == 1) {
                    mChoosePlace = mPlacesList.get(0).getFloor();
                    dealSubmitBtnStatus();
                }
                mReturnCarAdapter.setReturnCarAdapter(mPlacesList);
                carReturnPlacesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Stores the tapped row's floor and passes it to the adapter, which marks
                        // that row as chosen.
                        mChoosePlace = mPlacesList.get(i).getFloor();
                        mReturnCarAdapter.chooseItem(mChoosePlace);
                        dealSubmitBtnStatus();
                    }
                });
                // The parking name is shown only when the place list is non-empty; otherwise the
                // location text keeps its previous value.
                String curParkingName = returnCarListInfo.getParkingName();

                carReturnLocationTxt.setText(curParkingName);
            }
        }
    }

    /**
     * 展示取消优惠券弹出框
     */
    private void showCouponDialog(final ReturnCarListInfo.CouponListBean returnCarCouponInfo, final List<ReturnCarListInfo.CouponListBean> curList) {
        // Colors characters 17 to 24 of the message, because the end index is exclusive. setSpan
        // throws if the message is shorter than 25 characters.
        SpannableStringBuilder curMessage = cancelCouponChangeTextViewColor(
                mContext.getString(R.string.spring_festival_coupon_cancel), 17, 25);
        mCommonDialog = new CommonDialog.Builder(mContext)
                .setMessage(curMessage)
                .setMessageTextColor(ContextCompat.getColor(this, R.color.c333333))
                .setRightButton(getString(R.string.spring_festival_coupon_keep_checked))
                .setLeftButtonTextColor(ContextCompat.getColor(this, R.color.cfe6666))
                .setLeftButton(R.string.spring_festival_coupon_cancel_checked, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        // Clears the flag, redraws and removes the id together, so
                        // curCouponChooseId and the isChoose flags stay in step.
                        returnCarCouponInfo.setIsChoose(0);
                        mSpringCouponadapter.setCarReturnCouponCarAdapter(curList);
                        curCouponChooseId.remove(returnCarCouponInfo.getRecordId());
                        mCommonDialog.dismiss();
                    }
                }).create();
        // Skipping show on a finishing activity avoids the window token failure that a dialog over
        // a closing window can cause.
        if (!isFinishing()) {
            mCommonDialog.show();
        }
    }

    /**
     * 展示未过期优惠券弹出框
     */
    private void showCouponNotYetExpiredDialog(String message,String mRemark,
                                               int returnId, CarModel mCarModel, String curCouponId) {
        mCommonDialog = new CommonDialog.Builder(mContext)
                .setMessage(message)
                .setMessageTextColor(ContextCompat.getColor(this, R.color.c333333))
                .setRightButton(getString(R.string.common_cancel))
                .setLeftButtonTextColor(ContextCompat.getColor(this, R.color.cfe6666))
                .setLeftButton(R.string.btn_confirm, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        dialog.dismiss();
                        // Confirming continues the return with the arguments captured when the
                        // dialog was built. The other button sets no listener, so the return
                        // request is not sent from it.
                        doReturnCar(mRemark, returnId, mCarModel, curCouponId);
                    }
                }).create();
        if (!isFinishing()) {
            mCommonDialog.show();
        }

    }
    private SpannableStringBuilder cancelCouponChangeTextViewColor(String message, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder(message);
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cfe6666)), start, end, 33);
        return style;
    }

    @Override
    public void showGetReturnCarInfoError(String error) {
        // Only dismisses the loading dialog and shows the error. The lists and the selection state
        // keep their earlier values.
        dismissLoadingDialog();
        showToast(error);
    }

    @Override
    public void setPresenter(ReturnCarContract.Presenter presenter) {

    }

    private void dealSubmitBtnStatus() {
    }
}
