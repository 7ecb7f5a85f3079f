/*
 * Shows the confirmation screen for booking one car: the car's details, the package choices, an
 * optional disregard-abatement option and a confirm button. It places the order and returns the
 * result to the calling screen. init reads the car id and coordinates from the intent and sets up
 * the package list. loadData asks CarSetPresenter for package info, which comes back through
 * showGetCarOrderPackageSuccess into buildView. Confirming runs showSetTipDialog, then
 * doCheckPowerOrder, then doOrderCar, which sends mChooseSet, mChooseDisregard and the adapter's
 * selections to the presenter. Success returns RESULT_OK with the order id; each error code opens
 * its own dialog, and some of those dialogs resend the order with changed arguments.
 */
package com.talneria.trip.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talneria.trip.R;
import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.OrderCarErrorHelper;
import com.talneria.trip.car.adapter.CarSetAdapter;
import com.talneria.trip.car.adapter.CarSetPackageRuleRvAdapter;
import com.talneria.trip.car.contract.CarSetContract;
import com.talneria.trip.car.presenter.CarSetPresenter;
import com.talneria.trip.car.protocol.CarProtocol;
import com.talneria.trip.car.protocol.CarSetConfirmInfo;
import com.talneria.trip.car.protocol.OrderCarInfo;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.common.view.ClickRecyclerViewAdapter;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.view.RoundImageView;
import com.talneria.trip.order.activity.OrderDetailActivity;
import com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity;
import com.talneria.trip.personal.activity.PersonalGuaranteeChargeActivity;
import com.talneria.trip.personal.activity.PersonalIdentityAuthActivity;
import com.talneria.trip.personal.activity.PersonalRechargeActivity;
import com.talneria.trip.power.model.PowerModel;

import java.util.ArrayList;
import java.util.List;

public class CarSetConfirmActivity extends BaseActivity implements CarSetContract.View {

    /**
     * The package-private view fields are assigned by CarSetConfirmActivity$$ViewBinder.bind and
     * nulled by its unbind.
     */
    RecyclerView packageRuleRv;
    /**
     * Request code for the balance recharge screen. onActivityResult reloads the package info only
     * when that screen returns RESULT_OK.
     */
    public static final int REQUEST_CODE_RECHARGE = 1;
    public static final int COMMON_REQUEST_CODE_ORDER_SUCCESS = 8000;
    CommonTitleBar carReturnTitleBar;
    TextView carSetLicenseTxt;
    TextView carSetSeatTxt;
    LinearLayout carSetInfoLl;
    TextView carSetBrandTxt;
    TextView carSetBatteryTxt;
    ImageView carSetCarImg;
    TextView carSetMileageTxt;
    TextView orderDetailConfirmTxt;
    ProgressBar carSetPb;
    ScrollView contentLayout;
    ImageView disregardAbatementCheckIv;
    TextView disregardAbatementTitleTxt;
    TextView disregardAbatementAmountTxt;
    TextView disregardAbatementSubtitleTxt;
    ImageView disregardAbatementHelpIv;
    LinearLayout disregardAbatementLl;
    TextView carSetMaliContentTxt;
    LinearLayout carSetMaliContentLl;
    TextView carCleanTimeTxt;
    TextView choosePackageTitleTxt;
    TextView rulerTxt;
    TextView fuelDescTxt;
    View lifeLayout;
    View fuelCarLayout;
    private Context mContext;
    private CarSetPresenter mCarSetPresenter;
    private String mCarID;
    private CarSetConfirmInfo mCarSetConfirmInfo;
    private CarSetPackageRuleRvAdapter mCarSetPackageRuleRvAdapter;
    /**
     * Package type currently chosen, or -1 before buildView has picked one. It is sent as the
     * package argument of orderCar and decides which dialog showSetTipDialog opens.
     */
    private int mChooseSet = -1;
    /**
     * The help text and the untick text start empty, so the help icon and untick clicks do nothing
     * until buildView fills them from the disregard-abatement data.
     */
    private String mHelpstr = "";
    private String mUnDisregardAbatementDesc = "";
    /**
     * Whether the disregard-abatement option is ticked. buildView ticks it whenever the option is
     * offered and clears it otherwise. After that, only the agree button in showCancelDialog can
     * untick it.
     */
    private boolean mChooseDisregard = false;
    /**
     * Coordinates default to 0 when the intent lacks them and are passed unchanged to orderCar.
     */
    private double longitude;
    private double latitude;
    private CarSetAdapter mCarSetAdapter;
    /**
     * Package bean used for ordering; the doOrderCar overloads that read it stop with a toast
     * while it is null. buildView assigns it only when mChooseSet is still -1, so a reload keeps
     * the bean from the earlier data.
     */
    private CarSetConfirmInfo.PackageRuleBean mCurChoosePackage;
    RoundImageView carPicBeforeImg;
    private CarModel mCarModel = new CarModel();
    View mallTipLl;
    TextView mallTipTxt;
    /**
     * Intent extra key under which a caller may pass a Serializable CarSetConfirmInfo.
     */
    public static final String EXTRA_CAR_PACKAGE = "car_package";


    @Override
    protected void setLayout() {
        setContentView(R.layout.car_use_confirm_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View layout) {
        super.init(savedInstanceState, layout);
        mContext = this;
        // The presenter gets this activity as its View, so results come back through the show*
        // callbacks below.
        mCarSetPresenter = new CarSetPresenter(this);
        mCarID = getIntent().getStringExtra("car_id");
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        // The package info may come with the intent, so buildView below runs before the network
        // result. If the extra is missing, the screen waits for the network result instead.
        mCarSetConfirmInfo = (CarSetConfirmInfo) getIntent().getSerializableExtra(EXTRA_CAR_PACKAGE);
        LinearLayoutManager processLinearLayoutManager = new LinearLayoutManager(this);
        packageRuleRv.setLayoutManager(processLinearLayoutManager);
        mCarSetPackageRuleRvAdapter = new CarSetPackageRuleRvAdapter(this);
        packageRuleRv.setAdapter(mCarSetPackageRuleRvAdapter);
        // Tapping a rule row makes it the current package: mCurChoosePackage, mChooseSet and the
        // rule adapter's type all change. mCarSetAdapter, which buildView creates, is then
        // refilled with just that one bean.
        mCarSetPackageRuleRvAdapter.setOnItemClickListener(new ClickRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (mCarSetConfirmInfo != null && !CommonUtils.isEmpty(mCarSetConfirmInfo.getPackageRule())) {
                    CarSetConfirmInfo.PackageRuleBean curBean = mCarSetConfirmInfo.getPackageRule().get(position);
                    mCurChoosePackage = curBean;
                    mChooseSet = curBean.getPackageType();
                    mCarSetPackageRuleRvAdapter.setType(curBean.getPackageType());
                    ArrayList<CarSetConfirmInfo.PackageRuleBean> mDailyList = new ArrayList<>();
                    mDailyList.add(mCarSetConfirmInfo.getPackageRule().get(position));
                    mCarSetAdapter.setCarSetAdapter(mDailyList);
                    // Passes the list position; chooseSet indexes the full rule list, while
                    // mCarSetAdapter holds only one item.
                    chooseSet(position);
                }
            }
        });
        // Data from the intent is drawn at once. loadData still fetches fresh data, and its
        // success callback redraws the screen.
        if (mCarSetConfirmInfo != null) {
            buildView(mCarSetConfirmInfo);
        }
    }

    @Override
    public void setPresenter(CarSetContract.Presenter presenter) {

    }

    @Override
    public void loadData() {
        super.loadData();
        doGetCarSet();
    }


    private void doGetCarSet() {
        showLoadingDialog();
        mCarSetPresenter.getCarOrderPackage(mCarID);
    }

    /**
     * Takes the red-packet flag from the chosen package. It is reached from doCheckPowerOrder's
     * success and from the power-change dialog.
     */
    private void doOrderCar() {
        if (!hasChoosePackage()) {
            return;
        }
        doOrderCar(mCurChoosePackage.isRedPacket());
    }

    /**
     * Takes the red-packet flag from the caller, so it does not read mCurChoosePackage. The
     * red-packet dialog uses it to resend with false while keeping the adapter's day package type.
     */
    private void doOrderCar(boolean redPacket) {
        doOrderCar(redPacket, mCarSetPackageRuleRvAdapter.getDayPackageType());
    }

    /**
     * Keeps the chosen package's red-packet flag and replaces only the day package type. The
     * day-package balance dialog uses it to resend with 0.
     */
    private void doOrderCar(int dayPackageType) {
        if (!hasChoosePackage()) {
            return;
        }
        doOrderCar(mCurChoosePackage.isRedPacket(), dayPackageType);
    }

    /**
     * All four overloads end here. The period id string and the chosen hour are read from the rule
     * adapter when the order is sent, so they reflect the latest selection in the list.
     */
    private void doOrderCar(boolean redPacket, int dayPackageType) {
        showLoadingDialog();
        mCarSetPresenter.orderCar(mCarID, longitude, latitude, mChooseSet, mChooseDisregard, mCarSetPackageRuleRvAdapter.getPeriodIdStr(), mCarSetPackageRuleRvAdapter.getCurChooseHour(), redPacket, dayPackageType);
    }

    private boolean hasChoosePackage() {
        // Shows a toast asking the user to choose a package, and returns false so the caller sends
        // nothing.
        if (mCurChoosePackage == null) {
            showToast(R.string.car_set_no_choose_package_tip);
            return false;
        }
        return true;
    }

    private void doCheckPowerOrder() {
        showLoadingDialog();
        PowerModel powerModel = new PowerModel();
        // Checks the power amount before ordering; success goes straight to doOrderCar, and code
        // POWER_ORDER_CHECK_CODE_CHANGE asks the user to confirm before ordering anyway.
        powerModel.checkPowerOrder(mCarSetConfirmInfo.getPowerAmount(), new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> resp) {
                // The loading dialog is dismissed before any branch runs, so doOrderCar can show
                // its own loading dialog.
                dismissLoadingDialog();
                if (resp.isSuccess()) {
                    doOrderCar();
                } else {
                    if (resp.getCode() == PowerModel.POWER_ORDER_CHECK_CODE_CHANGE) {
                        showPowerDialog(resp.getMessage());
                    } else {
                        // Any other failure only shows the server message, and no order is sent.
                        showToast(resp.getMessage());
                    }

                }

            }
        });
    }

    private void goBillingRules() {
        // Opens the billing-rules page from the loaded info's price URL in a browser.
        ActivityUtils.toBrowser(this, mCarSetConfirmInfo.getPriceUrl());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.disregard_abatement_check_iv:
                // Ticking takes effect at once, but unticking needs a dialog. With an empty untick
                // text the click does nothing. When cancelling is allowed, showCancelDialog lets
                // the user untick; otherwise showCantCancelDialog only shows the text.
                if (mChooseDisregard) {
                    if (!TextUtils.isEmpty(mUnDisregardAbatementDesc)) {
                        if (mCarSetConfirmInfo != null && mCarSetConfirmInfo.getDisregardAbatement().isCanCancelDisregardAbatement()) {
                            showCancelDialog(mUnDisregardAbatementDesc);
                        } else {
                            showCantCancelDialog(mUnDisregardAbatementDesc);
                        }
                    }

                } else {
                    disregardAbatementCheckIv.setBackgroundResource(R.drawable.choose_square_ic);
                    mChooseDisregard = true;
                }
                break;
            case R.id.disregard_abatement_help_iv:
                if (!TextUtils.isEmpty(mHelpstr)) {
                    showDisregardDialog(mHelpstr);
                }
                break;

            case R.id.car_set_mali_content_ll:
                ActivityUtils.toBrowser(this, mCarSetConfirmInfo.getPowerGuideUrl());
                break;
            case R.id.order_detail_confirm_txt:
                // The confirm text starts the ordering chain rather than ordering directly.
                showSetTipDialog();
                break;
            case R.id.ruler_txt:
                goBillingRules();
                break;
            case R.id.mall_tip_ll:
                // Opens the mall screen for the membership-card tip.
                ActivityUtils.toMall(CarSetConfirmActivity.this);
                break;
            default:
                break;
        }
    }


    @Override
    public void showGetCarOrderPackageSuccess(CarSetConfirmInfo carSetConfirmInfo) {
        dismissLoadingDialog();
        if (carSetConfirmInfo != null) {
            mCarSetConfirmInfo = carSetConfirmInfo;
            buildView(carSetConfirmInfo);
        }

    }

    @Override
    public void showGetCarOrderPackageError(String error) {
        dismissLoadingDialog();
        ToastUtils.showToast(error);

    }


    @Override
    public void showGetOrderCarSuccess(OrderCarInfo orderCarInfo) {
        dismissLoadingDialog();
        if (orderCarInfo != null) {
            LogUtil.d(TAG, "onActivityResult begin333");
            Intent intent = new Intent();
            intent.putExtra("order_id", orderCarInfo.getOrderId());
            if (!TextUtils.isEmpty(orderCarInfo.getTopNoticeMessage())) {
                intent.putExtra("notice_message_tips", orderCarInfo.getTopNoticeMessage());
            }
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void showGetOrderCarError(Response<OrderCarInfo> resp) {
        dismissLoadingDialog();
        if (resp.getCode() == 4004) {
            // This dialog's right button opens the recharge screen for a result, after which the
            // package info is reloaded.
            showRechargeBalanceDialog(resp.getMessage());
        } else if (resp.getCode() == CarProtocol.CODE_SEND_ORDER_CAR_ORDER_BY_OTHER) {
            // 订单车辆冲突
            showConflictDialog(resp.getMessage());
        } else if (resp.getCode() == 5003) {
            //保证金未缴
            showNoDepositError(resp.getMessage());
        } else if (resp.getCode() == 2085) {
            //有未支付的订单
            OrderCarInfo orderCarInfo = resp.getData();
            // Takes the unpaid order's id from the response data so the dialog can open that
            // order's detail page.
            showNoPayDialog(resp.getMessage(), orderCarInfo.getNoPayOrderId());
        } else if (resp.getCode() == 4222) {
            // This dialog's confirm button resends the order with redPacket false.
            showRedPacketOverDialog(resp.getMessage());
        } else if (resp.getCode() == 4223) {
            // This dialog can resend the order with dayPackageType 0 or open the recharge screen.
            showDayPackageRechargeBalanceDialog(resp.getMessage());
        } else {
            new OrderCarErrorHelper(this).handle(resp.getCode(), resp.getMessage());
        }

    }

    private void showRechargeBalanceDialog(String content) {
        // The left button only cancels; the right button dismisses the dialog and opens balance
        // recharge.
        CommonDialog dialog = new CommonDialog.Builder(mContext)
                .setMessage(content)
                .setLeftButton(R.string.common_cancel)
                .setRightButton(R.string.car_order_failed_to_recharge_dialog_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int whichButton) {
                        dialog.dismiss();
                        toRechargeBalance();
                    }
                })
                .create();
        dialog.show();
    }

    private void showDayPackageRechargeBalanceDialog(String content) {
        // The left button resends with day package type 0 and the current red-packet flag; the
        // right button opens balance recharge.
        CommonDialog dialog = new CommonDialog.Builder(mContext)
                .setMessage(content)
                .setLeftButton(R.string.main_car_map_red_packet_over_dialog_ok_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int whichButton) {
                        doOrderCar(0);
                    }
                })
                .setRightButton(R.string.car_order_failed_to_recharge_dialog_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int whichButton) {
                        dialog.dismiss();
                        toRechargeBalance();
                    }
                })
                .create();
        dialog.show();

    }

    /**
     * Agreeing to the hour-package text goes on to the power check, which can then place the
     * order.
     */
    private void showHourPackageConfirmDialog(String content) {
        CommonDialog dialog = new CommonDialog.Builder(mContext)
                .setMessage(content)
                .setLeftButton(R.string.common_cancel)
                .setRightButton(R.string.car_use_confirm_appoint, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        doCheckPowerOrder();
                    }
                })
                .create();
        dialog.show();
    }

    private void showConflictDialog(String content) {
        CommonDialog dialog = new CommonDialog.Builder(mContext)
                .setMessage(content)
                .setOneButton(R.string.common_ok)
                .create();
        dialog.show();
    }

    private void showDisregardDialog(String content) {
        // The dialog cannot be dismissed with back; it shows left-aligned grey text with one
        // acknowledge button.
        CommonDialog dialog = new CommonDialog.Builder(mContext)
                .setMessage(content)
                .setOneButton(R.string.i_know)
                .setCancelable(false)
                .setMessageCenter(false)
                .setMessageTextColor(ContextCompat.getColor(this, R.color.c666666))
                .create();
        dialog.show();
    }

    private void toAuth() {
        Intent intent = new Intent(mContext, PersonalEditIdentityAuthActivity.class);
        startActivity(intent);
    }

    private void toAuthFail() {
        Intent intent = new Intent(mContext, PersonalIdentityAuthActivity.class);
        startActivity(intent);
    }

    private void toRechargeGuarantee() {
        Intent intent = new Intent(mContext, PersonalGuaranteeChargeActivity.class);
        startActivity(intent);
    }

    private void toRechargeBalance() {
        Intent intent = new Intent(mContext, PersonalRechargeActivity.class);
        // Started for a result so that onActivityResult can reload after a successful recharge.
        // The identity and guarantee screens here are started without a result.
        startActivityForResult(intent, REQUEST_CODE_RECHARGE);
    }

    private void showNoPayDialog(String content, final String orderId) {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setMessage(content)
                .setLeftButton(R.string.common_cancel)
                .setRightButton(R.string.order_car_no_pay_dialog_ok_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int whichButton) {
                        dialog.dismiss();
                        toOrderDetail(orderId);
                    }
                })
                .create();
        dialog.show();
    }

    private void toOrderDetail(String orderId) {
        // Opens the detail page of the given order, here the unpaid one from the error response.
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
    }


    /**
     * Fills every section from one CarSetConfirmInfo. It can run more than once, once for intent
     * data and again after each network load, so each section sets both its shown and its hidden
     * state.
     */
    private void buildView(CarSetConfirmInfo carSetConfirmInfo) {
        contentLayout.setVisibility(View.VISIBLE);
        carSetLicenseTxt.setText(carSetConfirmInfo.getLicense());
        carSetSeatTxt.setText(carSetConfirmInfo.getCarSeat());
        carSetBrandTxt.setText(carSetConfirmInfo.getDisplayName());
        // Percent and range are rounded to whole numbers before formatting; for example, 67.5
        // becomes 68.
        carSetBatteryTxt.setText(getString(R.string.car_use_battery, Math.round(carSetConfirmInfo.getElectricPercent())));
        carSetMileageTxt.setText(getString(R.string.car_use_mileage, Math.round(carSetConfirmInfo.getBatteryLife())));
        // The confirm button's label comes from the appointment-time description in the data.
        orderDetailConfirmTxt.setText(carSetConfirmInfo.getAppointTimeDesc());
        if (carSetConfirmInfo.isPowerTag()) {
            carSetMaliContentTxt.setText(CommonUtils.getPowerDesc(carSetConfirmInfo.getPowerDesc(), carSetConfirmInfo.getPowerDiscount()));
            carSetMaliContentLl.setVisibility(View.VISIBLE);
        } else {
            carSetMaliContentLl.setVisibility(View.GONE);
        }
        // The rule adapter receives the whole info before its selected type is set further down.
        mCarSetPackageRuleRvAdapter.setData(carSetConfirmInfo);
        // Fuel cars show the fuel description instead of the battery section, so battery colours
        // and progress are set only for other power types.
        if (CarModel.isFuelCar(carSetConfirmInfo.getPowerType())) {
            lifeLayout.setVisibility(View.GONE);
            fuelCarLayout.setVisibility(View.VISIBLE);
            fuelDescTxt.setText(carSetConfirmInfo.getFuelCarDesc());
        } else {
            lifeLayout.setVisibility(View.VISIBLE);
            fuelCarLayout.setVisibility(View.GONE);
            // The colour depends on both the percent and the low-power flag, and the same colour
            // is applied to the battery text and the range text.
            int batterColor = mCarModel.getBatterColor(carSetConfirmInfo.getElectricPercent(), carSetConfirmInfo.isLowPower());
            carSetBatteryTxt.setTextColor(batterColor);
            carSetMileageTxt.setTextColor(batterColor);
            int batteryId = mCarModel.getBatterDrawableId(carSetConfirmInfo.getElectricPercent(), carSetConfirmInfo.isLowPower());
            carSetBatteryTxt.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(batteryId), null, null, null);
            carSetBatteryTxt.setCompoundDrawablePadding(UIUtils.dp2px(5));
            carSetPb.setProgress(Math.round(carSetConfirmInfo.getElectricPercent()));
            carSetPb.setProgressDrawable(ResourceUtil.getDrawable(mCarModel.getBatterProgressColor(carSetConfirmInfo.getElectricPercent())));
        }
        ImageUtils.display(carSetCarImg, carSetConfirmInfo.getImageUrl(), ResourceUtil.getDrawable(R.drawable.car_img_loading_ic));
        carPicBeforeImg.setType(0, true);
        // Only the first return image is shown as a thumbnail; tapping it opens the whole list.
        if (!CommonUtils.isEmpty(carSetConfirmInfo.getReturnImg())) {
            carPicBeforeImg.setVisibility(View.VISIBLE);
            showCarPicBefore(carSetConfirmInfo.getReturnImg().get(0), carPicBeforeImg);
            carPicBeforeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads mCarSetConfirmInfo at click time, not the argument, so the viewer
                    // shows the most recently loaded images.
                    showImgForUrl(mCarSetConfirmInfo.getReturnImg(), mCarSetConfirmInfo.getReturnImgTime());
                }
            });
        } else {
            carPicBeforeImg.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(carSetConfirmInfo.getCarCleanTime())) {
            carCleanTimeTxt.setVisibility(View.GONE);
        } else {
            carCleanTimeTxt.setVisibility(View.VISIBLE);
            carCleanTimeTxt.setText(carSetConfirmInfo.getCarCleanTime());
        }

        // A new CarSetAdapter is created on every call, replacing the one the row click listener
        // uses. With no package rules it stays empty.
        mCarSetAdapter = new CarSetAdapter(mContext);
        if (!CommonUtils.isEmpty(carSetConfirmInfo.getPackageRule())) {
            // The choose-package title appears only when there is more than one rule to pick from.
            if (carSetConfirmInfo.getPackageRule().size() > 1) {
                choosePackageTitleTxt.setVisibility(View.VISIBLE);
            } else {
                choosePackageTitleTxt.setVisibility(View.GONE);
            }
            ArrayList<CarSetConfirmInfo.PackageRuleBean> mListData = new ArrayList<>();
            CarSetConfirmInfo.PackageRuleBean curBean = null;
            // Keeps an earlier choice across reloads: the first rule with the same package type is
            // used. When that type is gone, the first rule and its type are taken instead.
            // Example: mChooseSet 2 and rules of types 1 and 3 give the type-1 rule, and
            // mChooseSet becomes 1.
            if (mChooseSet != -1) {
                boolean find = false;
                for (int i = 0; i < carSetConfirmInfo.getPackageRule().size(); i++) {
                    CarSetConfirmInfo.PackageRuleBean bean = carSetConfirmInfo.getPackageRule().get(i);
                    if (mChooseSet == bean.getPackageType()) {
                        curBean = bean;
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    curBean = carSetConfirmInfo.getPackageRule().get(0);
                    mChooseSet = curBean.getPackageType();
                }
            } else {
                // On the first load the first rule becomes both the chosen type and
                // mCurChoosePackage.
                curBean = carSetConfirmInfo.getPackageRule().get(0);
                mChooseSet = curBean.getPackageType();
                mCurChoosePackage = curBean;
            }
            // The rule adapter's highlighted type is brought in line with the chosen type.
            mCarSetPackageRuleRvAdapter.setType(mChooseSet);
            mListData.add(curBean);
            mCarSetAdapter.setCarSetAdapter(mListData);

        }
        mCarSetAdapter.setRuleItemClickListener(new CarSetAdapter.RuleItemClickListener() {
            @Override
            public void callBack(int position) {
                // A tap inside CarSetAdapter only moves that adapter's own selection; it does not
                // change mChooseSet.
                mCarSetAdapter.chooseItem(position);
            }
        });

        CarSetConfirmInfo.DisregardAbatementBean curDisregardAbatementBean = carSetConfirmInfo.getDisregardAbatement();
        // The option is shown and pre-ticked only when the bean exists and its tag is set. When
        // cancelling is not allowed, the checkbox is hidden, so the ticked state cannot be changed
        // by tapping.
        if (curDisregardAbatementBean != null && curDisregardAbatementBean.isDisregardAbatementTag()) {
            disregardAbatementLl.setVisibility(View.VISIBLE);
            disregardAbatementTitleTxt.setText(curDisregardAbatementBean.getDisregardAbatementTitle());
            disregardAbatementSubtitleTxt.setText(curDisregardAbatementBean.getDisregardAbatementSubtitle());
            disregardAbatementAmountTxt.setText(carSetConfirmInfo.getDisregardAbatement().getDisregardAbatementAmount());
            mHelpstr = curDisregardAbatementBean.getDisregardAbatementMark();
            mUnDisregardAbatementDesc = curDisregardAbatementBean.getUnDisregardAbatementDesc();
            mChooseDisregard = true;
            disregardAbatementCheckIv.setBackgroundResource(R.drawable.choose_square_ic);
            if (curDisregardAbatementBean.isCanCancelDisregardAbatement()) {
                disregardAbatementCheckIv.setVisibility(View.VISIBLE);
            } else {
                disregardAbatementCheckIv.setVisibility(View.GONE);
            }
        } else {
            disregardAbatementLl.setVisibility(View.GONE);
            mChooseDisregard = false;
        }

        // The membership tip row appears only when its text is non-empty.
        if (!TextUtils.isEmpty(carSetConfirmInfo.getMembershipCardDesc())) {
            mallTipLl.setVisibility(View.VISIBLE);
            mallTipTxt.setText(carSetConfirmInfo.getMembershipCardDesc());
        } else {
            mallTipLl.setVisibility(View.GONE);
        }
    }

    private void showSetTipDialog() {
        // Nothing happens until package info has loaded.
        if (mCarSetConfirmInfo == null) {
            return;
        }
        // CAR_PACKAGE_TYPE_DAY first shows its package description for agreement, or the day-package recharge
        // prompt, before checking power; CAR_PACKAGE_TYPE_HOUR shows the hour-package description. Any other
        // type, or no text, checks power at once.
        if (mChooseSet == CarProtocol.CAR_PACKAGE_TYPE_DAY) {
            if (!TextUtils.isEmpty(mCarSetConfirmInfo.getPackageDesc())) {
                String content = mCarSetConfirmInfo.getPackageDesc();
                CommonDialog dialog = new CommonDialog.Builder(this)
                        .setMessage(content)
                        .setRightButton(R.string.car_use_agree, new CommonDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int button) {
                                dialog.dismiss();
                                doCheckPowerOrder();
                            }
                        })
                        .setMessageCenter(false)
                        .setLeftButton(R.string.common_cancel)
                        .setMessageTextColor(ResourceUtil.getColor(R.color.c666666))
                        .create();
                dialog.show();
            } else if (!TextUtils.isEmpty(mCarSetConfirmInfo.getDayPackageTag())) {
                String content = mCarSetConfirmInfo.getDayPackageTag();
                // The day-package tag is shown in the balance dialog, whose buttons only cancel or
                // open recharge, so this path sends no order.
                showRechargeBalanceDialog(content);
            } else {
                doCheckPowerOrder();
            }
        } else if (mChooseSet == CarProtocol.CAR_PACKAGE_TYPE_HOUR) {
            if (!TextUtils.isEmpty(mCarSetConfirmInfo.getHourPackageDesc())) {
                showHourPackageConfirmDialog(mCarSetConfirmInfo.getHourPackageDesc());
            } else {
                doCheckPowerOrder();
            }
        } else {
            doCheckPowerOrder();
        }
    }


    /**
     * Sets mChooseSet again from the bean at the given position, which is the same value the row
     * click listener has just set.
     */
    private void chooseSet(int position) {
        CarSetConfirmInfo.PackageRuleBean bean = mCarSetConfirmInfo.getPackageRule().get(position);
        mChooseSet = bean.getPackageType();
        mCarSetAdapter.chooseItem(position);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_RECHARGE:
                if (resultCode == RESULT_OK) {
                    loadData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The right button opens the guarantee charge screen; the left button only cancels.
     */
    private void showNoDepositError(String error) {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setMessage(error)
                .setRightButton(R.string.personal_guarantee, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        toRechargeGuarantee();
                    }
                })
                .setLeftButton(R.string.common_cancel)
                .create();
        dialog.show();
    }

    /**
     * Agree unticks the option and swaps in the unchosen icon. Cancel leaves it ticked, and the
     * back key cannot dismiss the dialog.
     */
    private void showCancelDialog(String content) {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setMessage(content)
                .setRightButton(getString(R.string.car_use_agree), new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        disregardAbatementCheckIv.setBackgroundResource(R.drawable.unchoose_square_ic);
                        mChooseDisregard = false;
                    }
                })
                .setLeftButton(getString(R.string.common_cancel))
                .setMessageCenter(false)
                .setCancelable(false)
                .setMessageTextColor(ContextCompat.getColor(this, R.color.c666666))
                .create();
        dialog.show();
    }

    /**
     * Only shows the text with one acknowledge button; the option stays ticked.
     */
    private void showCantCancelDialog(String content) {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setMessage(content)
                .setOneButton(getString(R.string.i_know))
                .setMessageCenter(false)
                .setMessageTextColor(ContextCompat.getColor(this, R.color.c666666))
                .create();
        dialog.show();
    }

    /**
     * Confirming goes straight to doOrderCar without checking power again.
     */
    private void showPowerDialog(String content) {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setMessage(content)
                .setRightButton(R.string.main_car_map_power_change_dialog_ok_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        doOrderCar();
                    }
                })
                .setLeftButton(R.string.common_cancel)
                .create();
        dialog.show();
    }

    private void showCarPicBefore(String url, ImageView carPicBeforeImg) {
        // Scales the image to fit inside the view, and Glide caches both the source and the
        // resized image on disk.
        RequestOptions requestOptions = new RequestOptions().centerInside().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(url).apply(requestOptions).into(carPicBeforeImg);
    }

    /**
     * On an empty list nothing opens. Otherwise the URLs are copied into a new ArrayList and the
     * viewer opens at the first image with the capture time.
     */
    private void showImgForUrl(List<String> urlList, String createdTime) {
        if (CommonUtils.isEmpty(urlList)) {
            return;
        }
        ArrayList<String> mExtraImgUrl = new ArrayList<>();
        mExtraImgUrl.addAll(urlList);
        ImageUtils.toLargePictureFromWeb(this, mExtraImgUrl, createdTime, 0);
    }

    /**
     * Confirming resends the order with redPacket false and the adapter's current day package
     * type; the left button only cancels.
     */
    private void showRedPacketOverDialog(String content) {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setMessage(content)
                .setRightButton(R.string.main_car_map_red_packet_over_dialog_ok_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        doOrderCar(false);
                    }
                })
                .setLeftButtonTextColor(ContextCompat.getColor(this, R.color.c333333))
                .setLeftButton(R.string.main_car_map_red_packet_over_dialog_cancel_btn)
                .create();
        dialog.show();
    }

}
