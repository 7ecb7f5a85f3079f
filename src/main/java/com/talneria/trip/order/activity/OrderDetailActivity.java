/*
 * Shows one rental order's details and lets the user act on it. init resolves the order id from an
 * extra or a deep link query, registers an event bus subscriber and asks OrderDetailPresenter for
 * data. The presenter answers through showOrderDetailSuccess or showOrderDetailError; success
 * stores the order and runs buildView, which sets each row's text and visibility and records the
 * state later read by clicks, result handling and the countdown. While the order waits for
 * payment, a Handler runnable updates the auto-confirm countdown each second and reloads when it
 * expires; onPause and onResume stop and restart it. Recharge, coupon choice, payment and
 * charge-success events each end in another detail load.
 */
package com.talneria.trip.order.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.DialogUtils;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.DateFormatManager;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ServerTimeUtils;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.view.MyGridView;
import com.talneria.trip.common.view.NestedListView;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.eventbus.ChargeSuccessEvent;
import com.talneria.trip.eventbus.OrderDetailChangeEvent;
import com.talneria.trip.eventbus.OrderPaySuccessEventBus;
import com.talneria.trip.order.adapter.OrderCostListAdapter;
import com.talneria.trip.order.adapter.OrderDetailStatusAdapter;
import com.talneria.trip.order.adapter.OrderPeccancyItemAdapter;
import com.talneria.trip.order.adapter.OrderdetailRescueListAdapter;
import com.talneria.trip.order.contract.OrderDetailContract;
import com.talneria.trip.order.model.OrderPayModel;
import com.talneria.trip.order.presenter.OrderDetailPresenter;
import com.talneria.trip.order.protocol.CostItem;
import com.talneria.trip.order.protocol.OrderDetail;
import com.talneria.trip.order.protocol.OrderPayInfo;
import com.talneria.trip.order.protocol.OrderProtocol;
import com.talneria.trip.personal.activity.PersonalRechargeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of OrderDetailContract. It builds its own presenter in init instead of receiving one
 * through setPresenter, and the generated binder in the same package fills its view fields.
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View {

    /**
     * Intent extra holding the order id. The deep-link fallback in init reads a query parameter
     * with the same name.
     */
    public static final String EXTRA_ORDER_ID = "order_id";
    /**
     * Request codes for startActivityForResult. onActivityResult acts on either one only when the
     * result is RESULT_OK.
     */
    public static final int REQUEST_CODE_RECHARGE = 1;
    public static final int REQUEST_CODE_CHOOSE_COUPON = 2;
    /**
     * 预定订单
     */
    private static final String STATUS_ORDER_RESERVING = "1";
    /**
     * 使用中
     */
    private static final String STATUS_ORDER_USING = "2";
    /**
     * 取消
     */
    private static final String STATUS_ORDER_CANCEL = "3";
    /**
     * 待查验
     */
    private static final String STATUS_ORDER_CHECKING = "4";
    /**
     * 待支付（欠费）
     */
    private static final String STATUS_ORDER_ARREARAGE = "5";
    /**
     * 完成
     */
    private static final String STATUS_ORDER_FINISH = "6";
    /**
     * 预约超时
     */
    private static final String STATUS_ORDER_OVERTIME = "7";
    private static final String STATUS_ORDER_DEALING = "8";
    /**
     * Expense status values compared with getExpenseStatus to colour the expense status text. Any
     * other value leaves the colour as it was.
     */
    private static final String STATUS_EXPENSE_DEAL = "1";
    private static final String STATUS_EXPENSE_UNDEAL = "0";
    /**
     * Package-private view fields, written by the binder's bind and set back to null by its
     * unbind. They must not be used after unbind.
     */
    ImageView orderDetailCarTypeBg;
    CommonTitleBar orderDetailTitleTxt;
    TextView orderDetailTopNoticeTxt;
    View topNoticeLayout;
    MyGridView orderDetailStatusGrid;
    TextView orderDetailCarLicenseTxt;
    TextView orderDetailCarDisplayNameTxt;
    TextView orderDetailOrderNumberTxt;
    TextView orderDetailOrderTimeTxt;
    TextView orderDetailReturnTimeTxt;
    TextView orderDetailStartPlaceTxt;
    TextView orderDetailEndPlaceTxt;
    TextView orderDetailSetTxt;
    TextView orderDetailSetMoneyTxt;
    LinearLayout orderDetailDailySetLl;
    TextView orderDetailMileageTxt;
    TextView orderDetailMileageMoneyTxt;
    LinearLayout mileageFeeLl;
    TextView orderDetailDuringTxt;
    TextView orderDetailDuringMoneyTxt;
    LinearLayout timeFeeLl;
    TextView orderDetailServiceAmountTxt;
    LinearLayout orderDetailServiceAmountLl;
    TextView orderDetailTotalAmountTxt;
    TextView orderDetailDayCapTxt;
    TextView orderDetailDayCapAmountTxt;
    LinearLayout orderDetailDayCapLl;
    TextView orderDetailEnterpriseVipDiscountTxt;
    TextView orderDetailEnterpriseVipAmountTxt;
    LinearLayout orderDetailEnterpriseVipAmountLl;
    TextView orderDetailDiscountMoneyTxt;
    LinearLayout orderDetailDiscountMoneyLl;
    TextView orderDetailRealPayMoneyTxt;
    TextView orderDetailOverdueAmountTxt;
    LinearLayout orderDetailInfoLl;
    TextView orderDetailPaymentTitleTxt;
    TextView orderDetailPaymentStatus;
    TextView orderDetailPaymentTypeTitleTxt;
    TextView orderDetailPaymentTypeTxt;
    TextView orderDetailPaymentAmount;
    TextView orderDetailPaymentDateTitleTxt;
    TextView orderDetailPaymentDateTxt;
    TextView orderDetailPaymentRealPayAmount;
    LinearLayout orderDetailPaymentDateLl;
    LinearLayout orderDetailPaymentLl;
    NestedListView orderDetailViolationList;
    TextView orderDetailConsultTxt;
    TextView orderDetailRechargeTxt;
    TextView orderDetailRegulationsTxt;
    LinearLayout commonContentLayout;
    TextView orderDetailPayFloatTxt;
    TextView orderDetailRebateAmountTxt;
    TextView orderDetailRebateAmount;
    LinearLayout orderDetailRebateLl;
    TextView orderDetailRebateTipsTxt;
    TextView orderDetailRebateAmountContentTxt;
    NestedListView costList;
    NestedListView orderDetailAccidentRescueList;
    LinearLayout exceedMealLl;
    LinearLayout orderDetailDiscountLl;
    View orderExceedMealLine;
    TextView orderExceedMealTitle;
    TextView orderDetailDiscountTip;
    TextView orderDetailOverflowTipTxt;
    TextView orderDetailOverflowAmountTxt;
    LinearLayout orderDetailOverflowLl;
    TextView orderDetailDiscountTitleTxt;
    LinearLayout orderDetailOverdueAmountLl;

    //自动确认还车提示信息
    TextView orderAutoPayLeftTimeTxt;
    //确认还车的按钮
    TextView orderUserPayTxt;
    //确认还车的部分
    LinearLayout orderConfirmPayLl;
    //车辆图片
    ImageView carDetailImg;// 车详情图片
    LinearLayout carDetailLayout;// 查看车详情

    //空白部分
    View orderDetailBlankV;
    //取车照片
    LinearLayout orderPickCarPicLl;
    //还车照片
    LinearLayout orderReturnCarPicLl;
    //联系客服
    LinearLayout orderDetailConsultLl;
    //出去价格
    NestedListView outPricesLv;
    //减免价格
    NestedListView reducePricesLv;
    //其他价格
    NestedListView otherPricesLv;
    //优惠金额
    LinearLayout orderDetailDiscountClickLl;
    //查看取车照片
    TextView orderPickCarPicTxt;
    //查看还车照片
    TextView orderReturnCarPicTxt;
    //其他信息
    TextView orderDetailOtherTitleTxt;
    LinearLayout orderDetailOtherTitleLl;
    /**
     * Null when neither the extra nor the URI query provides an id. It is still passed as-is to
     * the presenter and to the recharge, coupon and pay requests.
     */
    private String mOrderId;
    /**
     * The last non-null order from a successful load, and null until then. That is why the
     * peccancy, enterprise and car detail taps return early when it is missing.
     */
    private OrderDetail mAllOrder;
    private Context mContext;
    private OrderdetailRescueListAdapter mOrderdetailRescueListAdapter;
    /**
     * Replaced on every buildView, even with null. goRegulationsActivity passes it unchanged as
     * the url extra.
     */
    private String urlPeccancyFlow = "";
    private String mPackageRule;
    private String mPackageInfo;
    /**
     * Sent to ChooseCouponActivity as the current selection. A coupon result overwrites it and
     * triggers a reload, after which buildView sets it again from the response.
     */
    private String mCouponId;
    /**
     * Zero until the first buildView. buildView assigns it only after showOrderConfirmToast has
     * compared the old value with the new status.
     */
    private int mOrderStatus;
    /**
     * Photo URL strings (comma separated) and capture times. The URL fields change only when the
     * response has a non-empty value, so an earlier URL survives a later empty one; the times are
     * overwritten on every load.
     */
    private String mPickCarPicUrl;
    private String mReturnCarPicUrl;
    private String mPickCarPicTime;
    private String mReturnCarPicTime;
    /**
     * Created in init before the first loadData call, which depends on it.
     */
    private OrderDetailPresenter mPresenter;
    private DateFormatManager mDateFormatManager = new DateFormatManager();
    /**
     * -1 means the confirm countdown was never set. buildView sets it from getRestConfirmTime in
     * the waiting-pay status, and onPause and onResume touch the timer only once it is set.
     */
    private long mOrderPayAutoLeftTime = -1;
    /**
     * Both values are in server seconds: the return timestamp comes from the order, and the
     * deadline is current server time plus the remaining confirm time.
     */
    private long mReturnTimestamp = 0;
    private long mConfirmDeadline = 0;
    /**
     * Becomes true when the countdown reaches zero and false while time remains.
     * showOrderConfirmToast reads it to decide on the confirmation toast and then resets it.
     */
    private boolean isShowAutoConfirmPay = false;
    /**
     * Checked by the runnable after each update. Setting it ends the one-second repost chain even
     * while a run is executing.
     */
    private boolean isStopOrderPayAutoLeftTime;

    @Override
    protected void setLayout() {
        setContentView(R.layout.order_detail_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        // super.init runs first, then mContext and the presenter are set, because loadData at the
        // end uses both.
        super.init(savedInstanceState, view);
        mContext = this;
        mPresenter = new OrderDetailPresenter(this);
        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // Fallback for deep links. With no extra, a URI whose query has order_id=123 yields "123";
        // a URI without that parameter leaves mOrderId null.
        if (TextUtils.isEmpty(mOrderId)) {
            Uri curUri = getIntent().getData();
            if (curUri != null) {
                mOrderId = curUri.getQueryParameter("order_id");
            }
        }

        Log.d("goToOrderDetail", "mOrderId =" + mOrderId);
        // Registered before the first load and unregistered in onDestroy. The subscriber is a
        // separate object, so the activity itself is never registered.
        EventBus.getDefault().register(mChargeSuccessSubscriber);
        loadData();
    }

    @Override
    public void loadData() {
        // showLoadingView switches the page to its loading state and doGetOrderDetail adds a
        // loading dialog. The success or error callback clears both.
        super.loadData();
        showLoadingView();
        doGetOrderDetail();
    }

    @Override
    public void onClick(View v) {
        // Every bound listener lands here. super runs first, then rapid repeat taps are dropped
        // before the switch on the view id.
        super.onClick(v);
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.order_detail_consult_ll: //联系客服
                onEvent(R.string.tk_2_2_1_1);
                break;
            case R.id.order_detail_regulations_txt: //违章流水
                goRegulationsActivity(urlPeccancyFlow);
                onEvent(R.string.tk_2_2_7_1);
                break;
            case R.id.order_detail_recharge_txt: //充值
                toRechargeBalance();
                break;
            case R.id.top_notice_layout: {//违章
                // Needs a loaded order and a non-empty detail description; without either, the tap
                // does nothing.
                OrderDetail order = mAllOrder;
                if (order == null) {
                    return;
                }
                if (!TextUtils.isEmpty(order.getPeccancyDetailDesc())) {
                    showPeccancyDetailDialog(this, mAllOrder.getPeccancyDetailDesc(), getString(R.string.order_detail_peccancy_detail_dialog_title));
                }
            }
            break;
            case R.id.order_pick_car_pic_ll: { //取车照片

                // Example: "a.jpg,b.jpg" splits into two URLs, shown from index 0. A lone ","
                // splits into an empty array and leaves an empty list, so showImgForUrl returns
                // without opening anything and no toast appears.
                if (!TextUtils.isEmpty(mPickCarPicUrl)) {
                    String[] imgUrlResult = mPickCarPicUrl.split(",");
                    List<String> curUrls = new ArrayList<>();
                    if (!CommonUtils.isEmpty(imgUrlResult)) {
                        curUrls = Arrays.asList(imgUrlResult);
                    }
                    showImgForUrl(curUrls, mPickCarPicTime);
                } else {
                    showToast(R.string.order_detail_no_pick_pic);
                }
            }
            break;
            case R.id.order_return_car_pic_ll: {//还车照片
                // Same rule for the return photos, passing the return capture time instead.
                if (!TextUtils.isEmpty(mReturnCarPicUrl)) {
                    String[] imgUrlResult = mReturnCarPicUrl.split(",");
                    List<String> curUrls = new ArrayList<>();
                    if (!CommonUtils.isEmpty(imgUrlResult)) {
                        curUrls = Arrays.asList(imgUrlResult);
                    }
                    showImgForUrl(curUrls, mReturnCarPicTime);
                } else {
                    showToast(R.string.order_detail_no_return_pic);
                }
            }
            break;
            case R.id.time_cost_img:
                // Returns only when both texts are empty. With one present, the dialog opens and
                // hides the empty section.
                if (TextUtils.isEmpty(mPackageRule) && TextUtils.isEmpty(mPackageInfo)) {
                    return;
                }
                showTimeCoseDialog(mPackageInfo, mPackageRule);
                break;
            case R.id.order_detail_discount_click_ll:
                // The coupon picker opens only for ORDER_STATUS_WAITING_PAY. In any other status the discount row
                // does nothing.
                if (mOrderStatus != OrderProtocol.ORDER_STATUS_WAITING_PAY) {
                    return;
                }
                goChooseCouponActivity();
                break;
            // This button is routed here whether or not buildView has shown the title bar's right
            // text.
            case R.id.common_title_right_btn: //汽车报销
                goPaymentActivity();
                break;
            case R.id.enterprise_vip_img: //企业会员说明
                OrderDetail order = mAllOrder;
                if (order == null) {
                    return;
                }
                DialogUtils.showIKnowDialog(this, mAllOrder.getCompanyDesc());
                break;
            case R.id.discount_money_img: //消费券使用规则说明
                ActivityUtils.toBrowser(this, AppConfig.VOUCHER_USE_RULER);
                break;
            case R.id.car_detail_layout: //查看车详情
                if (mAllOrder == null) {
                    return;
                }
                // Opens the car detail URL from the loaded order in a browser.
                ActivityUtils.toBrowser(this, mAllOrder.getCarDetailUrl());
                break;
            case R.id.order_user_pay_txt: //点击确定还车
                // Confirms the return through the pay request. The outcome arrives later in the
                // response listener.
                doOrderPay();
                break;
        }
    }

    private void showImgForUrl(List<String> imgUrls, String imgTime) {
        // Copies the URLs into a new ArrayList, then opens the viewer at the first image with the
        // given capture time.
        if (CommonUtils.isEmpty(imgUrls)) {
            return;
        }
        ArrayList<String> curUrl = new ArrayList<>();
        curUrl.addAll(imgUrls);
        ImageUtils.toLargePictureFromWeb(this, curUrl, imgTime, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result is ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_RECHARGE: {
                // After a recharge the order is simply reloaded. doGetOrderDetail also shows the
                // loading dialog itself.
                showLoadingDialog();
                doGetOrderDetail();
            }
            break;
            case REQUEST_CODE_CHOOSE_COUPON: {
                // A coupon result without data, or with an empty user_coupon_id, changes nothing
                // and triggers no reload.
                if (data == null) {
                    return;
                }
                String curCouponId = data.getStringExtra("user_coupon_id");
                LogUtil.d("onActivityResult() COUPON_ID = ", curCouponId);
                if (!TextUtils.isEmpty(curCouponId)) {
                    mCouponId = curCouponId;
                    doGetOrderDetail();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Opens recharge for this order and waits for a result under REQUEST_CODE_RECHARGE, then calls
     * onEvent with a string resource id.
     */
    private void toRechargeBalance() {
        Intent intent = new Intent(mContext, PersonalRechargeActivity.class);
        intent.putExtra("order_id", mOrderId);
        startActivityForResult(intent, REQUEST_CODE_RECHARGE);
        onEvent(R.string.tk_2_2_2_2);
    }

    private void goChooseCouponActivity() {

        // Passes the order id and the current coupon id, which is null before the first load.
        Intent intentDiscountMoneyLl = new Intent(mContext, ChooseCouponActivity.class);
        intentDiscountMoneyLl.putExtra("order_id", mOrderId);
        intentDiscountMoneyLl.putExtra("user_coupon_id", mCouponId);
        startActivityForResult(intentDiscountMoneyLl, REQUEST_CODE_CHOOSE_COUPON);
    }

    private void showTimeCoseDialog(String packageInfo, String packageRule) {
        // Inflates the dialog body without a parent. Each of the two sections, package info and
        // billing rule, is hidden together with its label when its text is empty, and its label is
        // made visible otherwise.
        View view = LayoutInflater.from(mContext).inflate(R.layout.time_cost_dialog, null, false);
        TextView timeCostInfoTxt = view.findViewById(R.id.pick_car_time_txt);
        TextView billingRulesTxt = view.findViewById(R.id.billing_rules_txt);
        TextView billingRulesInfoTxt = view.findViewById(R.id.billing_rules_info_txt);
        TextView timeCostTipTxt = view.findViewById(R.id.pick_car_time_info_txt);
        if (!TextUtils.isEmpty(packageInfo)) {
            timeCostInfoTxt.setText(packageInfo);
            timeCostTipTxt.setVisibility(View.VISIBLE);
        } else {
            timeCostInfoTxt.setVisibility(View.GONE);
            timeCostTipTxt.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(packageRule)) {
            billingRulesTxt.setText(packageRule);
            billingRulesInfoTxt.setVisibility(View.VISIBLE);
        } else {
            billingRulesTxt.setVisibility(View.GONE);
            billingRulesInfoTxt.setVisibility(View.GONE);
        }
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setView(view).setTitle("")
                .setOneButton(R.string.i_know)
                .setOneButtonTextColor(ContextCompat.getColor(this, R.color.c2288ff))
                .create();
        commonDialog.show();
    }

    private void goPaymentActivity() {
        // Opens the reimbursement page in the in-app web view, with the order id as an extra.
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("url", AppConfig.CAR_REIMBURSEMENT);
        intent.putExtra("title", getString(R.string.car_return_reimbursement));
        intent.putExtra("order_id", mOrderId);
        startActivity(intent);
    }

    private void goRegulationsActivity(String url) {
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getString(R.string.order_detail_regulations_txt));
        startActivity(intent);
    }

    /**
     * Asynchronous. The presenter later calls showOrderDetailSuccess or showOrderDetailError,
     * which dismiss the dialog shown here.
     */
    private void doGetOrderDetail() {
        showLoadingDialog();
        mPresenter.getOrderDetailData(mOrderId);
    }

    @Override
    public void showOrderDetailSuccess(OrderDetail allOrder) {
        // Returns before touching any view if the activity is finishing, leaving the loading
        // dialog as it is.
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        showSuccessView();
        // A null order still dismisses the loading state, but keeps mAllOrder and every view from
        // the previous load.
        if (allOrder != null) {
            mAllOrder = allOrder;
            buildView(allOrder);
        }
    }

    @Override
    public void showOrderDetailError(String errorMsg) {
        // Switches to the error view and toasts the message. The earlier order in mAllOrder is
        // kept.
        dismissLoadingDialog();
        showErrorView();
        showToast(errorMsg);
    }

    /**
     * Empty because the presenter is created in init instead.
     */
    @Override
    public void setPresenter(OrderDetailContract.Presenter presenter) {

    }

    /**
     * 填充每个控件的数据
     *
     * @param allOrder
     */
    private void buildView(OrderDetail allOrder) {
        // The order of steps matters. Section containers read the visibility of their rows, so
        // those rows must be set first, and mOrderStatus is assigned only after
        // showOrderConfirmToast. Several views are only ever shown, never hidden, so their state
        // carries across reloads.
        OrderDetail.OrderInfoBean curOrderInfoBean = allOrder.getOrderInfo();
        if (curOrderInfoBean != null) {
            ArrayList<String> statusList = curOrderInfoBean.getDesc();
            // One grid column per status step: four descriptions give a single row of four. An
            // empty or missing list leaves the previous adapter in place.
            if (statusList != null && statusList.size() > 0) {
                OrderDetailStatusAdapter curOrderDetailStatusAdapter = new OrderDetailStatusAdapter(mContext);
                curOrderDetailStatusAdapter.setOrderDetailStatusAdapter(statusList, curOrderInfoBean.getOrderKey());
                orderDetailStatusGrid.setAdapter(curOrderDetailStatusAdapter);
                orderDetailStatusGrid.setNumColumns(statusList.size());
            }
        }
        // Only shows the right text. A later load without the tag does not hide it again.
        if (allOrder.isReimburseTag()) {
            orderDetailTitleTxt.setRightTextVisible(View.VISIBLE, getString(R.string.car_return_title_right),
                    ContextCompat.getColor(this, R.color.common_title_bar_text_color));
        }
        mPackageRule = allOrder.getPackageRule();
        mPackageInfo = allOrder.getPackageInfo();
        mCouponId = allOrder.getCouponId();
        // Stored for the countdown, which never shows more time than remains until this timestamp.
        mReturnTimestamp = allOrder.getReturnTimeStamp();
        orderDetailCarLicenseTxt.setText(allOrder.getLicense());
        orderDetailCarDisplayNameTxt.setText(allOrder.getDisplayName());
        orderDetailOrderNumberTxt.setText(getString(R.string.order_detail_order_number, allOrder.getOrderId()));
        orderDetailOrderTimeTxt.setText(getString(R.string.order_detail_order_time, allOrder.getBookingTime()));
        if (!TextUtils.isEmpty(allOrder.getReturnTime())) {
            orderDetailReturnTimeTxt.setVisibility(View.VISIBLE);
            orderDetailReturnTimeTxt.setText(allOrder.getReturnTime());
        } else {
            orderDetailReturnTimeTxt.setVisibility(View.GONE);
        }
        orderDetailStartPlaceTxt.setText(getString(R.string.order_detail_start_place, allOrder.getBorrowPlace()));
        orderDetailEndPlaceTxt.setText(getString(R.string.order_detail_return_place, allOrder.getReturnPlace()));
        //实付金额
        orderDetailRealPayMoneyTxt.setText(allOrder.getActuallyAmount());
        //欠费金额
        orderDetailOverdueAmountTxt.setText(allOrder.getOverdueAmount());
        //合计
        orderDetailTotalAmountTxt.setText(allOrder.getUseCarAmount());
        //出去，减免，其他价格
        if (allOrder.getExtPrice() != null) {
            // A missing ext price hides all three parts. The other-price list is controlled
            // through its title container rather than the list itself.
            if (!CommonUtils.isEmpty(allOrder.getExtPrice().getOutPrices())) {
                initOutPricesList(allOrder.getExtPrice().getOutPrices());
                outPricesLv.setVisibility(View.VISIBLE);
            } else {
                outPricesLv.setVisibility(View.GONE);
            }

            if (!CommonUtils.isEmpty(allOrder.getExtPrice().getReducePrices())) {
                initReducePricesList(allOrder.getExtPrice().getReducePrices());
                reducePricesLv.setVisibility(View.VISIBLE);
            } else {
                reducePricesLv.setVisibility(View.GONE);
            }

            if (!CommonUtils.isEmpty(allOrder.getExtPrice().getOtherPrices())) {
                initOtherPricesList(allOrder.getExtPrice().getOtherPrices());
                orderDetailOtherTitleLl.setVisibility(View.VISIBLE);
            } else {
                orderDetailOtherTitleLl.setVisibility(View.GONE);
            }
        } else {
            outPricesLv.setVisibility(View.GONE);
            reducePricesLv.setVisibility(View.GONE);
            orderDetailOtherTitleLl.setVisibility(View.GONE);
        }
        //费用明细
        if (!CommonUtils.isEmpty(allOrder.getCostList())) {
            costList.setVisibility(View.VISIBLE);
            initCostList(allOrder.getCostList());
        } else {
            costList.setVisibility(View.GONE);
        }
        //行驶费用
        orderDetailMileageTxt.setText("(" + allOrder.getOrderMileage() + ")");
        orderDetailMileageMoneyTxt.setText(allOrder.getMileageAmount());
        //时长费
        if (!TextUtils.isEmpty(allOrder.getOrderTimeRent())) {
            // The duration text is rewritten only when non-empty, so an empty value keeps the
            // previous text; the fee amount below is always set.
            orderDetailDuringTxt.setText("(" + allOrder.getOrderTimeRent() + ")");
        }
        orderDetailDuringMoneyTxt.setText(allOrder.getTimeRentAmount());
        if (!TextUtils.isEmpty(allOrder.getDailyAmount())) {
            orderDetailSetMoneyTxt.setText(allOrder.getDailyAmount());
            orderDetailSetTxt.setText(allOrder.getDailyDesc());
            orderDetailDailySetLl.setVisibility(View.VISIBLE);
        } else {
            orderDetailDailySetLl.setVisibility(View.GONE);
        }

        if (allOrder.isMileageAmountTag()) {
            mileageFeeLl.setVisibility(View.VISIBLE);
        } else {
            mileageFeeLl.setVisibility(View.GONE);
        }

        if (allOrder.isOrderTimeTag()) {
            timeFeeLl.setVisibility(View.VISIBLE);
        } else {
            timeFeeLl.setVisibility(View.GONE);
        }
        // Example: "0" or "0元" hides the row. "5元" shows it, with getServiceAmount as the
        // displayed text rather than the count.
        if (TextUtils.isEmpty(allOrder.getServiceNum()) || "0".equals(allOrder.getServiceNum())
                || "0元".equals(allOrder.getServiceNum())) {
            orderDetailServiceAmountLl.setVisibility(View.GONE);
        } else {
            orderDetailServiceAmountTxt.setText(allOrder.getServiceAmount());
            orderDetailServiceAmountLl.setVisibility(View.VISIBLE);
        }
        //费用结算
        if (!TextUtils.isEmpty(allOrder.getOverflowTip())) {
            // GONE removes the spacer while the overflow row shows. The else branch uses INVISIBLE
            // so the spacer keeps its space.
            orderDetailBlankV.setVisibility(View.GONE);
            orderDetailOverflowLl.setVisibility(View.VISIBLE);
            orderDetailOverflowTipTxt.setText(allOrder.getOverflowTip());
            orderDetailOverflowAmountTxt.setText(allOrder.getOverflowAmount());
        } else {
            orderDetailBlankV.setVisibility(View.INVISIBLE);
            orderDetailOverflowLl.setVisibility(View.GONE);
        }
        // Must come after the service, time, mileage and out-price rows are set, because it reads
        // their visibility. Any one of them being visible keeps the extra-fee container shown.
        if (orderDetailServiceAmountLl.getVisibility() == View.GONE && timeFeeLl.getVisibility() == View.GONE && mileageFeeLl.getVisibility() == View.GONE&&
                outPricesLv.getVisibility() == View.GONE) {
            exceedMealLl.setVisibility(View.GONE);
        } else {
            exceedMealLl.setVisibility(View.VISIBLE);
        }
        if (allOrder.isDailyMealTag()) {
            orderExceedMealLine.setVisibility(View.VISIBLE);
            orderExceedMealTitle.setVisibility(View.VISIBLE);
        } else {
            orderExceedMealLine.setVisibility(View.GONE);
            orderExceedMealTitle.setVisibility(View.GONE);
        }
        // Becomes true when the discount row ends up showing either the reduce tip or the reduced
        // amount. It is passed on to showOrderConfirmToast.
        boolean hasReduceInfoShow = false;
        if (!TextUtils.isEmpty(allOrder.getDayCap())) {
            orderDetailDayCapTxt.setText(allOrder.getDayCap());
            orderDetailDayCapAmountTxt.setText(allOrder.getDayCapAmount());
            orderDetailDayCapLl.setVisibility(View.VISIBLE);
        } else {
            orderDetailDayCapLl.setVisibility(View.GONE);
        }

        // An empty or zero reduced count shows the reduce tip in grey and clears the side tip.
        // Otherwise the reduced amount is shown in red with the tip beside it. Either way, the row
        // hides when its main text would be empty.
        if (TextUtils.isEmpty(allOrder.getReducedNum()) || "0".equals(allOrder.getReducedNum()) || "0元".equals(allOrder.getReducedNum())) {
            if (!TextUtils.isEmpty(allOrder.getReduceTip())) {
                orderDetailDiscountMoneyLl.setVisibility(View.VISIBLE);
                orderDetailDiscountMoneyTxt.setText(allOrder.getReduceTip());
                orderDetailDiscountTip.setText("");
                orderDetailDiscountMoneyTxt.setTextColor(ContextCompat.getColor(this, R.color.c666666));
                setDiscountMoneyTxtBg(allOrder);
                hasReduceInfoShow = true;
            } else {
                orderDetailDiscountMoneyLl.setVisibility(View.GONE);
            }

        } else {
            if (!TextUtils.isEmpty(allOrder.getReducedAmount())) {
                hasReduceInfoShow = true;
                orderDetailDiscountMoneyTxt.setText(allOrder.getReducedAmount());
                orderDetailDiscountMoneyTxt.setTextColor(ContextCompat.getColor(this, R.color.cfe6666));
                orderDetailDiscountTip.setText(!TextUtils.isEmpty(allOrder.getReduceTip()) ? allOrder.getReduceTip() : "");
                orderDetailDiscountMoneyLl.setVisibility(View.VISIBLE);
                setDiscountMoneyTxtBg(allOrder);
            } else {
                orderDetailDiscountMoneyLl.setVisibility(View.GONE);
            }
        }

        if (allOrder.isCompanyTag()) {
            orderDetailEnterpriseVipAmountLl.setVisibility(View.VISIBLE);
            orderDetailEnterpriseVipAmountTxt.setText(allOrder.getCompanyAmount());
            orderDetailEnterpriseVipDiscountTxt.setText(allOrder.getCompanyDiscount());
        } else {
            orderDetailEnterpriseVipAmountLl.setVisibility(View.GONE);
        }
        // Reads the four rows decided above. The discount section appears if any of the day cap,
        // discount, enterprise or reduce-price rows is visible.
        if (orderDetailDayCapLl.getVisibility() == View.GONE && orderDetailDiscountMoneyLl.getVisibility() == View.GONE &&
                orderDetailEnterpriseVipAmountLl.getVisibility() == View.GONE &&
                reducePricesLv.getVisibility() == View.GONE) {
            orderDetailDiscountLl.setVisibility(View.GONE);
        } else {
            orderDetailDiscountLl.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(allOrder.getPeccancyDesc())) {
            orderDetailTopNoticeTxt.setText(allOrder.getPeccancyDesc());
            topNoticeLayout.setVisibility(View.VISIBLE);
        } else {
            topNoticeLayout.setVisibility(View.GONE);
        }
        ImageUtils.display(orderDetailCarTypeBg, allOrder.getImageUrl(), ResourceUtil.getDrawable(R.drawable.car_img_loading_ic));
        // The status colour changes only for "0" and "1"; the status text, type and amount are set
        // whatever the status is.
        if (allOrder.isExpenseTag()) {
            orderDetailPaymentLl.setVisibility(View.VISIBLE);
            if (allOrder.getExpenseStatus() != null) {
                if (STATUS_EXPENSE_UNDEAL.equals(allOrder.getExpenseStatus())) {
                    orderDetailPaymentStatus.setTextColor(ContextCompat.getColor(mContext, R.color.c1dce74));
                } else if (STATUS_EXPENSE_DEAL.equals(allOrder.getExpenseStatus())) {
                    orderDetailPaymentStatus.setTextColor(ContextCompat.getColor(mContext, R.color.c333333));
                }
            }
            orderDetailPaymentStatus.setText(allOrder.getExpenseStatusDesc());
            orderDetailPaymentTypeTxt.setText(allOrder.getExpenseType());
            orderDetailPaymentAmount.setText(allOrder.getExpenseAmount());
            // The date row needs both the time and the actual amount; if either is empty, the row
            // is hidden.
            if (TextUtils.isEmpty(allOrder.getExpenseCtime()) || TextUtils.isEmpty(allOrder.getExpenseActuallyAmount())) {
                orderDetailPaymentDateLl.setVisibility(View.GONE);
            } else {
                orderDetailPaymentDateTxt.setText(allOrder.getExpenseCtime());
                orderDetailPaymentRealPayAmount.setText(allOrder.getExpenseActuallyAmount());
                orderDetailPaymentDateLl.setVisibility(View.VISIBLE);
            }
        } else {
            orderDetailPaymentLl.setVisibility(View.GONE);
        }

        ArrayList<OrderDetail.PeccancyInfoBean> curPeccancyInfoBean = allOrder.getPeccancyInfo();
        if (curPeccancyInfoBean != null && curPeccancyInfoBean.size() > 0) {
            // The adapter is attached before its data is set. The list is hidden when there are no
            // entries.
            OrderPeccancyItemAdapter mOrderPeccancyItemAdapter = new OrderPeccancyItemAdapter(mContext);
            orderDetailViolationList.setAdapter(mOrderPeccancyItemAdapter);
            mOrderPeccancyItemAdapter.setOrderPeccancyItemAdapter(curPeccancyInfoBean);
            orderDetailViolationList.setVisibility(View.VISIBLE);
        } else {
            orderDetailViolationList.setVisibility(View.GONE);
        }

        if (allOrder.isPeccancyFlowTag()) {
            orderDetailRegulationsTxt.setVisibility(View.VISIBLE);
        } else {
            orderDetailRegulationsTxt.setVisibility(View.GONE);
        }

        // Replaced on every load, so a violation flow tap always uses the latest response's URL.
        urlPeccancyFlow = allOrder.getPeccancyFlowUrl();
        // ORDER_STATUS_ARREARS shows the arrears row and the recharge button, and hides the confirm section.
        if (allOrder.getOrderStatus() == OrderProtocol.ORDER_STATUS_ARREARS) {
            //欠费，显示欠费文案
            orderDetailOverdueAmountLl.setVisibility(View.VISIBLE);
            orderDetailOverdueAmountTxt.setText(allOrder.getOverdueAmount());
            orderDetailRechargeTxt.setVisibility(View.VISIBLE);
            orderConfirmPayLl.setVisibility(View.GONE);
        } else {
            orderDetailOverdueAmountLl.setVisibility(View.GONE);
            orderDetailRechargeTxt.setVisibility(View.GONE);
            // ORDER_STATUS_WAITING_PAY shows the confirm section. A positive remaining time starts the countdown.
            // A zero or negative time leaves the timer off, and the previous text stays.
            if (allOrder.getOrderStatus() == OrderProtocol.ORDER_STATUS_WAITING_PAY) {//显示确认还车部分
                orderConfirmPayLl.setVisibility(View.VISIBLE);
                // This value stays as set even after the status leaves ORDER_STATUS_WAITING_PAY. That is why
                // isStartUpdateTime also checks the status, so a resume does not restart the
                // timer.
                mOrderPayAutoLeftTime = allOrder.getRestConfirmTime();
                // Example: server time 1000 s with 300 s remaining gives a deadline of 1300 s. The
                // countdown then works from this deadline instead of decrementing the stored
                // value.
                mConfirmDeadline = ServerTimeUtils.getServerTimeInSecond() + mOrderPayAutoLeftTime;
                if (mOrderPayAutoLeftTime > 0) {
                    startUpdateTime();
                }
            } else {
                orderConfirmPayLl.setVisibility(View.GONE);
            }
        }
        showOrderConfirmToast(allOrder, hasReduceInfoShow);
        mOrderStatus = allOrder.getOrderStatus();
        // For USING and CANCEL the info block is hidden. For VIOLATE_REGULATIONS, ARREARS, COMPLETE
        // and DEALING it is shown. For any other status, including WAITING_PAY, it keeps whatever
        // visibility it had before.
        if (mOrderStatus == OrderProtocol.ORDER_STATUS_USING || mOrderStatus == OrderProtocol.ORDER_STATUS_CANCEL) {
            orderDetailInfoLl.setVisibility(View.GONE);
        } else if (mOrderStatus == OrderProtocol.ORDER_STATUS_VIOLATE_REGULATIONS || mOrderStatus == OrderProtocol.ORDER_STATUS_ARREARS || mOrderStatus == OrderProtocol.ORDER_STATUS_COMPLETE || mOrderStatus == OrderProtocol.ORDER_STATUS_DEALING) {
            setViewVisible();
        }
        // Only made visible, never hidden, so once shown it persists across reloads.
        if (!TextUtils.isEmpty(allOrder.getPriceAdjustmentType())) {
            orderDetailPayFloatTxt.setText(allOrder.getPriceAdjustmentType());
            orderDetailPayFloatTxt.setVisibility(View.VISIBLE);
        }
        // The three rebate texts are written only when the tag is set; otherwise the whole
        // container is hidden.
        if (allOrder.isReturnTag()) {
            orderDetailRebateAmountTxt.setText(allOrder.getReturnDiscount());
            orderDetailRebateAmountContentTxt.setText(allOrder.getRewardType());
            orderDetailRebateAmount.setText(allOrder.getReturnAmount());
            orderDetailRebateLl.setVisibility(View.VISIBLE);
        } else {
            orderDetailRebateLl.setVisibility(View.GONE);
        }
        // Shown when a remark exists but never hidden, so an earlier remark's visibility carries
        // over.
        if (!TextUtils.isEmpty(allOrder.getReturnRemark())) {
            orderDetailRebateTipsTxt.setText(allOrder.getReturnRemark());
            orderDetailRebateTipsTxt.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on each load that has rescue entries.
        if (allOrder.getRescureInfo() != null && allOrder.getRescureInfo().size() > 0) {
            mOrderdetailRescueListAdapter = new OrderdetailRescueListAdapter(mContext);
            mOrderdetailRescueListAdapter.setAccidentFlowReportInsAdapter(allOrder.getRescureInfo());
            orderDetailAccidentRescueList.setAdapter(mOrderdetailRescueListAdapter);
            orderDetailAccidentRescueList.setVisibility(View.VISIBLE);
        } else {
            orderDetailAccidentRescueList.setVisibility(View.GONE);
        }

        //图片地址
        if (!TextUtils.isEmpty(allOrder.getPickCarPicUrl())) {
            mPickCarPicUrl = allOrder.getPickCarPicUrl();
            orderPickCarPicTxt.setTextColor(ContextCompat.getColor(this, R.color.c333333));
        } else {
            // The text turns grey when there is no URL, but the stored URL from an earlier load is
            // not cleared, so a tap still opens those photos.
            orderPickCarPicTxt.setTextColor(ContextCompat.getColor(this, R.color.c999999));
        }
        if (!TextUtils.isEmpty(allOrder.getReturnCarPicUrl())) {
            mReturnCarPicUrl = allOrder.getReturnCarPicUrl();
            orderReturnCarPicTxt.setTextColor(ContextCompat.getColor(this, R.color.c333333));
        } else {
            orderReturnCarPicTxt.setTextColor(ContextCompat.getColor(this, R.color.c999999));
        }
        // Capture times are overwritten on every load, even with empty values.
        mPickCarPicTime = allOrder.getPickImgTime();

        mReturnCarPicTime = allOrder.getReturnImgTime();
    }

    /**
     * 提示支付成功
     *
     * @param allOrder
     */
    private void showOrderConfirmToast(OrderDetail allOrder, boolean hasCounpon) {
        // This only fires on a change away from ORDER_STATUS_WAITING_PAY. mOrderStatus still holds the previous load's
        // status, because buildView assigns it after calling this method. Moving that assignment
        // earlier would stop this branch from ever running.
        if (mOrderStatus == OrderProtocol.ORDER_STATUS_WAITING_PAY && allOrder.getOrderStatus() != OrderProtocol.ORDER_STATUS_WAITING_PAY) {
            // The toast needs both an expired countdown and a visible discount row. The flag is
            // cleared so the toast shows at most once per expiry.
            if (isShowAutoConfirmPay && hasCounpon) {
                isShowAutoConfirmPay = false;
                showToast(R.string.order_detail_already_confirm_order_cost_info);
            }
            // Posted on every change away from waiting pay, whatever triggered the reload.
            // doOrderPay's success branch posts the same event itself before reloading.
            EventBus.getDefault().post(new OrderPaySuccessEventBus());
        }
    }

    /**
     * if order status == ORDER_STATUS_WAITING_PAY show drawable in discount info
     *
     * @param allOrder
     */
    private void setDiscountMoneyTxtBg(OrderDetail allOrder) {
        // Keeps the compound drawable only for ORDER_STATUS_WAITING_PAY, which is the only status where the
        // discount row opens the coupon picker.
        if (allOrder.getOrderStatus() != OrderProtocol.ORDER_STATUS_WAITING_PAY) {
            // The clearing only goes one way: nothing here puts a drawable back, so after a
            // non-waiting-pay load the row stays without it.
            orderDetailDiscountMoneyTxt.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 执行订单支付
     */
    private void doOrderPay() {
        showLoadingDialog();
        // Sends the pay request for mOrderId through a new OrderPayModel. The listener handles
        // both outcomes.
        OrderPayModel mOrderPayModel = new OrderPayModel();
        mOrderPayModel.payOrder(mOrderId, new OnResponseListener<OrderPayInfo>() {
            @Override
            public void onResponse(Response<OrderPayInfo> response) throws ExecutionException, InterruptedException {
                // Dismissed before the finishing check, so the dialog closes even when the
                // activity is going away.
                dismissLoadingDialog();
                if (isFinishing()) {
                    return;
                }
                // On success the steps run in this order: notify listeners, toast, stop the
                // countdown so it cannot trigger its own reload, then reload to show the new
                // status.
                if (response.isSuccess()) {
                    EventBus.getDefault().post(new OrderPaySuccessEventBus());
                    showToast(response.getMessage());
                    stopUpdateTime();
                    showLoadingDialog();
                    doGetOrderDetail();
                } else {
                    // On failure only the server message is shown, and the countdown keeps
                    // running.
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void startUpdateTime() {
        // Clears the stop flag first so the runnable keeps reposting. The first update runs as
        // soon as the handler reaches it.
        isStopOrderPayAutoLeftTime = false;
        mHandler.post(mUpdateTimerRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only when a countdown was set and the last loaded status is still waiting pay.
        if (isStartUpdateTime()) {
            startUpdateTime();
        }
    }

    private boolean isStartUpdateTime() {
        // Both conditions are needed, because mOrderPayAutoLeftTime keeps its value after the
        // status moves on.
        return mOrderPayAutoLeftTime != -1 && mOrderStatus == OrderProtocol.ORDER_STATUS_WAITING_PAY;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the timer only once a countdown was ever set. onResume then decides whether to
        // restart it.
        if (mOrderPayAutoLeftTime != -1) {
            stopUpdateTime();
        }
    }

    private void stopUpdateTime() {
        // The flag stops a run already in progress from reposting, and removeCallbacks drops a run
        // still waiting in the queue.
        isStopOrderPayAutoLeftTime = true;
        mHandler.removeCallbacks(mUpdateTimerRunnable);
    }

    private void updateOrderAutoPayLeftTime() {
        if (isFinishing()) {
            return;
        }
        // Example: server time 1000 s, return timestamp 1200 s, deadline 1300 s. That leaves 200
        // and 300 seconds; the smaller value, 200, is formatted without hours and followed by the
        // auto-confirm text.
        long fromReturnLeft = mReturnTimestamp - ServerTimeUtils.getServerTimeInSecond();
        long confirmLeft = mConfirmDeadline - ServerTimeUtils.getServerTimeInSecond();
        if (fromReturnLeft > confirmLeft) {
            fromReturnLeft = confirmLeft;
        }
        // At zero or below: show the default text, mark the expiry for the toast, stop the timer
        // and reload so the server's new status appears.
        if (fromReturnLeft > 0) {
            isShowAutoConfirmPay = false;
            orderAutoPayLeftTimeTxt.setText(DateFormatManager.formatElapsedTimeNoHour(fromReturnLeft) + "后自动确认");
        } else {
            orderAutoPayLeftTimeTxt.setText(R.string.order_left_time_defult_info);
            isShowAutoConfirmPay = true;
            stopUpdateTime();
            showLoadingDialog();
            doGetOrderDetail();
        }
    }

    private Object mChargeSuccessSubscriber = new Object() {
        // ThreadMode.MAIN delivers on the main thread, so loadData may touch views. After
        // reloading, other screens are told the order changed.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ChargeSuccessEvent event) {
            LogUtil.d(TAG, "onEvent:" + event);
            loadData();
            notifyOrderDetailChangeSuccess();
        }
    };

    // 每秒刷新自动确认倒计时
    private Runnable mUpdateTimerRunnable = new Runnable() {
        @Override
        public void run() {
            updateOrderAutoPayLeftTime();
            // 未停止时，继续追加到消息队列中
            if (!isStopOrderPayAutoLeftTime) {
                // updateOrderAutoPayLeftTime may call stopUpdateTime on expiry, and this check
                // runs after it, so the chain ends in that same run.
                mHandler.postDelayed(mUpdateTimerRunnable, 1000);
            }
        }
    };

    /**
     * 费用明细列表
     */
    private void initCostList(List<CostItem> customerCostItem) {
        // A new adapter is built on each load. The same OrderCostListAdapter type serves all four
        // price lists.
        OrderCostListAdapter adapter = new OrderCostListAdapter(this, customerCostItem);
        costList.setAdapter(adapter);
    }

    /**
     * 初始化出去列表
     */
    private void initOutPricesList(List<CostItem> costItems) {
        OrderCostListAdapter adapter = new OrderCostListAdapter(this, costItems);
        outPricesLv.setAdapter(adapter);
    }

    /**
     * 初始化减免列表
     */
    private void initReducePricesList(List<CostItem> costItems) {
        OrderCostListAdapter adapter = new OrderCostListAdapter(this, costItems);
        reducePricesLv.setAdapter(adapter);
    }

    private void initOtherPricesList(List<CostItem> costItems) {
        OrderCostListAdapter adapter = new OrderCostListAdapter(this, costItems);
        otherPricesLv.setAdapter(adapter);
    }

    private void setViewVisible() {
        // Also makes the end place text visible; nothing in buildView hides it.
        orderDetailEndPlaceTxt.setVisibility(View.VISIBLE);
        orderDetailInfoLl.setVisibility(View.VISIBLE);
    }

    //客服打电话
    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void notifyOrderDetailChangeSuccess() {
        // Posts an OrderDetailChangeEvent to whoever is registered on the default bus, then logs
        // it.
        OrderDetailChangeEvent event = new OrderDetailChangeEvent();
        EventBus.getDefault().post(event);
        LogUtil.i(TAG, "notifyOrderDetailChangeSuccess OrderDetailChangeEvent");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in init, and drops any queued timer run so it
        // cannot fire after destruction.
        EventBus.getDefault().unregister(mChargeSuccessSubscriber);
        if (mUpdateTimerRunnable != null) {
            mHandler.removeCallbacks(mUpdateTimerRunnable);
        }
    }

    public static void showPeccancyDetailDialog(Activity activity, String peccancyInfoDesc, String title) {
        // Static, so any Activity can show it. The message is left aligned, title and message use
        // the same dark grey, and there is a single button.
        CommonDialog commonDialog = new CommonDialog.Builder(activity)
                .setMessage(peccancyInfoDesc)
                .setTitle(title)
                .setOneButton(R.string.i_know)
                .setTitleTextColor(ResourceUtil.getColor(R.color.c333333))
                .setMessageTextColor(ResourceUtil.getColor(R.color.c333333))
                .setMessageCenter(false)
                .create();
        commonDialog.show();
    }
}
