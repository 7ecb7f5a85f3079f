/*
 * Shows the bill of an order after the car has been returned, and lets the user pay, pick a
 * coupon, top up the balance or move on to the completion screen. init takes the order id from the
 * intent and asks ReturnCarFinishPresenter for the detail. The presenter answers through
 * showGetReturnCarDetailSuccess or showGetReturnCarDetailError, and buildView maps the detail onto
 * the bound views. While payment is pending, a Handler runnable shows a once-per-second countdown
 * and reloads the detail when it reaches zero. Payment, recharge and coupon results all reload
 * through the same path, so buildView runs repeatedly on one screen.
 */
package com.talneria.trip.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.car.contract.ReturnCarFinishContract;
import com.talneria.trip.car.presenter.ReturnCarFinishPresenter;
import com.talneria.trip.car.protocol.ReturnCarDetailInfo;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.DialogUtils;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.DateFormatManager;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ServerTimeUtils;
import com.talneria.trip.common.view.NestedListView;
import com.talneria.trip.eventbus.OrderStatusReturnCarEvent;
import com.talneria.trip.order.activity.ChooseCouponActivity;
import com.talneria.trip.order.adapter.OrderCostListAdapter;
import com.talneria.trip.order.model.OrderPayModel;
import com.talneria.trip.order.protocol.CostItem;
import com.talneria.trip.order.protocol.OrderPayInfo;
import com.talneria.trip.order.protocol.OrderProtocol;
import com.talneria.trip.personal.activity.PersonalRechargeActivity;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

/**
 * 还车后支付确认页面
 */
public class OrderPayConfirmActivity extends BaseActivity implements ReturnCarFinishContract.View {
    private static final String TAG = OrderPayConfirmActivity.class.getSimpleName();
    /**
     * init reads the order id from this key. goOrderPayCompletionActivity passes the id on under
     * the same literal key.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";

    /**
     * onActivityResult handles this code before any other. The coupon picker uses the literal
     * request code 2, so the two values must stay different.
     */
    public static final int REQUEST_CODE_RECHARGE = 1;
    /**
     * Assigned in init and used as the Context for every Intent this screen builds.
     */
    private Context mContext;

    //日租套餐
    TextView orderDetailSetTxt;

    TextView orderDetailSetMoneyTxt;

    LinearLayout orderDetailDailySetLl;

    //续费列表
    NestedListView costList;

    //时长费
    View orderExceedMealLine;

    TextView orderExceedMealTitle;

    TextView orderDetailMileageTxt;

    TextView orderDetailMileageMoneyTxt;

    LinearLayout mileageFeeLl;

    TextView orderDetailDuringTxt;

    TextView orderDetailDuringMoneyTxt;

    LinearLayout timeFeeLl;

    //超出免费里程费用
    TextView orderDetailOverflowTipTxt;

    TextView orderDetailOverflowAmountTxt;

    LinearLayout orderDetailOverflowLl;


    // 额外费用
    TextView orderDetailServiceAmountTxt;

    LinearLayout orderDetailServiceAmountLl;

    // 超出套餐内使用
    LinearLayout exceedMealLl;

    //优惠金额
    TextView orderDetailDiscountTitleTxt;

    //日封顶费用
    TextView orderDetailDayCapTxt;

    TextView orderDetailDayCapAmountTxt;

    LinearLayout orderDetailDayCapLl;

    //企业会员费用
    TextView orderDetailEnterpriseVipDiscountTxt;

    TextView orderDetailEnterpriseVipAmountTxt;

    LinearLayout orderDetailEnterpriseVipAmountLl;

    TextView orderDetailDiscountTip;

    TextView orderDetailDiscountMoneyTxt;

    /**
     * This row is clickable, but onClick opens the coupon picker only while the last built status
     * is waiting for payment.
     */
    LinearLayout orderDetailDiscountClickLl;

    LinearLayout orderDetailDiscountMoneyLl;

    LinearLayout orderDetailDiscountLl;

    TextView orderDetailPayFloatTxt;

    TextView orderDetailTotalAmountTxt;

    //实付金额
    TextView orderDetailRealPayMoneyTxt;

    //逾期费用
    TextView orderDetailOverdueAmountTxt;

    LinearLayout orderDetailOverdueAmountLl;

    //返现或返积分内容
    TextView orderDetailRebateAmountContentTxt;

    //返现或返积分金额
    TextView orderDetailRebateAmountTxt;

    //返现或返积分金额
    TextView orderDetailRebateAmount;

    //返现或返积分有无的显示区域
    LinearLayout orderDetailRebateLl;

    //还车后该订单成功后显示的内容
    LinearLayout orderDetailInfoLl;

    //去充值
    TextView orderDetailRechargeTxt;

    TextView orderDetailRechargeSuccessTxt;

    //订单自动扣款倒计时
    TextView orderAutoPayLeftTimeTxt;

    //订单待确认支付区域
    LinearLayout orderConfirmPayLl;

    //还车后反馈文案
    TextView orderDetailFeedbackTxt;

    /**
     * Shown only when there is no overflow row; buildView makes the two mutually exclusive.
     */
    View orderDetailBlankV;

    //去支付按钮
    TextView orderUserPayTxt;

    //去支付完成按钮
    LinearLayout orderDetailRechargeSuccessLl;

    NestedListView outPricesLv;

    NestedListView reducePricesLv;

    NestedListView otherPricesLv;

    TextView orderDetailOtherTitleTxt;

    LinearLayout orderDetailOtherTitleLl;


    //订单信息
    private String mOrderId = "";
    /**
     * Holds the most recently loaded detail. It is null until the first successful load, which is
     * why onClick and goOrderPayCompletionActivity check it.
     */
    private ReturnCarDetailInfo mReturnCarDetailInfo;
    private DateFormatManager mDateFormatManager = new DateFormatManager();

    //保存的套餐数据，用户点击去查看套餐详情用
    private String mPackageInfo;

    private String mPackageRule;

    /**
     * Filled from each loaded detail and overwritten by a non-empty coupon picker result. It is
     * handed back to ChooseCouponActivity as the current selection.
     */
    private String mCouponId;

    /**
     * Holds the status of the previous buildView until buildView updates it after the toast check.
     * Before the first load it keeps the int default.
     */
    private int mOrderStatus;

    /**
     * In seconds; -1 means the countdown has never been armed, and onPause and isStartUpdateTime
     * both test for that value.
     */
    private long mOrderPayAutoLeftTime = -1;
    private long mReturnTimestamp = 0;
    /**
     * An absolute deadline in server seconds, so ticks compare it with server time rather than the
     * device clock.
     */
    private long mConfirmDeadline = 0;
    //自动确认倒计时是否已结束
    private boolean isShowAutoConfirmPay = false;
    /**
     * Read by the runnable after each tick to decide whether to post the next one.
     */
    private boolean isStopOrderPayAutoLeftTime;

    /**
     * P层变量
     */
    private ReturnCarFinishPresenter mPresenter;

    @Override
    protected void setLayout() {
        setContentView(R.layout.order_pay_confirm_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        // The presenter must exist before loadData runs, because doGetReturnCarDetail calls it
        // straight away.
        super.init(savedInstanceState, view);
        setSwipeBackEnable(false);
        mContext = this;
        mPresenter = new ReturnCarFinishPresenter(this);

        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // Posted on every creation of this screen, before any detail has loaded.
        notifyStatusReturnCar();
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The loading view here covers the page on the first load. Later reloads call
        // doGetReturnCarDetail directly and only show the dialog.
        showLoadingView();
        doGetReturnCarDetail();
    }

    /**
     * Results come back asynchronously through showGetReturnCarDetailSuccess or
     * showGetReturnCarDetailError, and both dismiss the dialog shown here.
     */
    private void doGetReturnCarDetail() {
        showLoadingDialog();
        mPresenter.getReturnCarDetail(mOrderId);
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs before the isFastDoubleClick guard, so base-class handling, for
        // example of the title back button, is never skipped.
        super.onClick(view);
        if (isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.order_detail_recharge_txt:
                toRechargeBalance();
                break;
            case R.id.time_cost_img:
                // The dialog is skipped only when both texts are empty; with just one of them it
                // shows a single section.
                if (TextUtils.isEmpty(mPackageRule) && TextUtils.isEmpty(mPackageInfo)) {
                    return;
                }
                showTimeCoseDialog(mPackageInfo, mPackageRule);
                break;
            case R.id.discount_money_img:
                //使用限制
                ActivityUtils.toBrowser(this, AppConfig.VOUCHER_USE_RULER);
                break;
            case R.id.enterprise_vip_img:
                if (mReturnCarDetailInfo == null) {
                    return;
                }
                DialogUtils.showIKnowDialog(this, mReturnCarDetailInfo.getCompanyDesc());
                break;
            case R.id.order_detail_discount_click_ll:
                //点击去选择优惠券
                if (mOrderStatus != OrderProtocol.ORDER_STATUS_WAITING_PAY) {
                    return;
                }
                goChooseCouponActivity();
                break;
            case R.id.order_detail_recharge_success_ll:
                goOrderPayCompletionActivity();
                break;
            case R.id.order_user_pay_txt:
                doOrderPay();
                break;
            default:
                break;
        }
    }

    //去充值
    private void toRechargeBalance() {
        Intent intent = new Intent(mContext, PersonalRechargeActivity.class);
        // Returns to onActivityResult with REQUEST_CODE_RECHARGE, and the detail is reloaded only
        // for RESULT_OK.
        startActivityForResult(intent, REQUEST_CODE_RECHARGE);
    }

    //跳转至支付完成
    private void goOrderPayCompletionActivity() {
        Intent intent = new Intent(mContext, OrderPayCompletionActivity.class);
        intent.putExtra("extra_order_id", mOrderId);
        // If no detail has loaded yet, the next screen receives false for the reimburse tag.
        intent.putExtra("reimburse_tag", mReturnCarDetailInfo != null ? mReturnCarDetailInfo.isReimburseTag() : false);
        startActivity(intent);
        // Finishing here removes this screen, so going back from the completion screen skips it.
        finish();
    }

    //进入选择优惠券页面
    private void goChooseCouponActivity() {
        Intent intentDiscountMoneyLl = new Intent(mContext, ChooseCouponActivity.class);
        intentDiscountMoneyLl.putExtra("order_id", mOrderId);
        intentDiscountMoneyLl.putExtra("user_coupon_id", mCouponId);
        // The picker is expected to return the chosen id under "user_coupon_id" with request code
        // 2.
        startActivityForResult(intentDiscountMoneyLl, 2);
    }

    private void doOrderPay() {
        showLoadingDialog();
        OrderPayModel mOrderPayModel = new OrderPayModel();
        // A new OrderPayModel is created for each tap, and the callback checks isFinishing only
        // after dismissing the dialog.
        mOrderPayModel.payOrder(mOrderId, new OnResponseListener<OrderPayInfo>() {
            @Override
            public void onResponse(Response<OrderPayInfo> response) throws ExecutionException, InterruptedException {
                dismissLoadingDialog();
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    //订单正在支付中
                    showToast(response.getMessage());
                    // The countdown is stopped before the reload so that it cannot reach zero and
                    // start a second reload at the same time.
                    stopUpdateTime();
                    //重新显示完整的支付完成页面，增加数据的更新
                    showLoadingDialog();
                    doGetReturnCarDetail();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    //显示时长费
    private void showTimeCoseDialog(String pickCarTime, String billingRules) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.time_cost_dialog, null, false);
        TextView pickCarTimeTxt = (TextView) view.findViewById(R.id.pick_car_time_txt);
        TextView billingRulesTxt = (TextView) view.findViewById(R.id.billing_rules_txt);
        TextView billingRulesInfoTxt = (TextView) view.findViewById(R.id.billing_rules_info_txt);
        TextView pickCarTimeInfoTxt = (TextView) view.findViewById(R.id.pick_car_time_info_txt);
        if (!TextUtils.isEmpty(pickCarTime)) {
            pickCarTimeTxt.setText(pickCarTime);
            pickCarTimeInfoTxt.setVisibility(View.VISIBLE);
        } else {
            pickCarTimeTxt.setVisibility(View.GONE);
            pickCarTimeInfoTxt.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(billingRules)) {
            billingRulesTxt.setText(billingRules);
            billingRulesInfoTxt.setVisibility(View.VISIBLE);
        } else {
            billingRulesTxt.setVisibility(View.GONE);
            billingRulesInfoTxt.setVisibility(View.GONE);
        }
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setView(view)
                .setTitle("")
                .setOneButton(R.string.i_know)
                .setOneButtonTextColor(ContextCompat.getColor(this, R.color.c2288ff))
                .create();
        commonDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the main screen is always opened, whatever screen came
        // before this one.
        ActivityUtils.toMainActivity(this);
    }

    /**
     * 显示当前的订单详情
     */
    private void buildView() {
        mPackageRule = mReturnCarDetailInfo.getPackageRule();
        mPackageInfo = mReturnCarDetailInfo.getPackageInfo();
        mCouponId = mReturnCarDetailInfo.getCouponId();
        mReturnTimestamp = mReturnCarDetailInfo.getReturnTimeStamp();
        orderDetailRealPayMoneyTxt.setText(mReturnCarDetailInfo.getActuallyAmount());
        orderDetailOverdueAmountTxt.setText(mReturnCarDetailInfo.getOverdueAmount());
        orderDetailTotalAmountTxt.setText(mReturnCarDetailInfo.getUseCarAmount());

        //续费
        if (!CommonUtils.isEmpty(mReturnCarDetailInfo.getCostList())) {
            costList.setVisibility(View.VISIBLE);
            initCostList(mReturnCarDetailInfo.getCostList());
        } else {
            costList.setVisibility(View.GONE);
        }

        //外部的费率
        if (mReturnCarDetailInfo.getExtPrice() != null) {
            if (!CommonUtils.isEmpty(mReturnCarDetailInfo.getExtPrice().getOutPrices())) {
                initOutPricesList(mReturnCarDetailInfo.getExtPrice().getOutPrices());
                outPricesLv.setVisibility(View.VISIBLE);
            } else {
                outPricesLv.setVisibility(View.GONE);
            }

            if (!CommonUtils.isEmpty(mReturnCarDetailInfo.getExtPrice().getReducePrices())) {
                initReducePricesList(mReturnCarDetailInfo.getExtPrice().getReducePrices());
                reducePricesLv.setVisibility(View.VISIBLE);
            } else {
                reducePricesLv.setVisibility(View.GONE);
            }
            if (!CommonUtils.isEmpty(mReturnCarDetailInfo.getExtPrice().getOtherPrices())) {
                initOtherPricesList(mReturnCarDetailInfo.getExtPrice().getOtherPrices());
                orderDetailOtherTitleLl.setVisibility(View.VISIBLE);
            } else {
                orderDetailOtherTitleLl.setVisibility(View.GONE);
            }
        } else {
            outPricesLv.setVisibility(View.GONE);
            reducePricesLv.setVisibility(View.GONE);
            orderDetailOtherTitleLl.setVisibility(View.GONE);
        }

        //套餐内
        orderDetailMileageTxt.setText("(" + mReturnCarDetailInfo.getOrderMileage() + ")");
        orderDetailMileageMoneyTxt.setText(mReturnCarDetailInfo.getMileageAmount());

        // If the time rent is empty, this view keeps its previous text, which on a reload may be
        // text from the last detail.
        if (!TextUtils.isEmpty(mReturnCarDetailInfo.getOrderTimeRent())) {
            orderDetailDuringTxt.setText("(" + mReturnCarDetailInfo.getOrderTimeRent() + ")");
        }
        orderDetailDuringMoneyTxt.setText(mReturnCarDetailInfo.getTimeRentAmount());

        if (!TextUtils.isEmpty(mReturnCarDetailInfo.getDailyAmount())) {
            orderDetailSetMoneyTxt.setText(mReturnCarDetailInfo.getDailyAmount());
            orderDetailSetTxt.setText(mReturnCarDetailInfo.getDailyDesc());
            orderDetailDailySetLl.setVisibility(View.VISIBLE);
        } else {
            orderDetailDailySetLl.setVisibility(View.GONE);
        }

        if (mReturnCarDetailInfo.isMileageAmountTag()) {
            mileageFeeLl.setVisibility(View.VISIBLE);
        } else {
            mileageFeeLl.setVisibility(View.GONE);
        }

        if (mReturnCarDetailInfo.isOrderTimeTag()) {
            timeFeeLl.setVisibility(View.VISIBLE);
        } else {
            timeFeeLl.setVisibility(View.GONE);
        }

        // The row is hidden for null, empty, "0" or "0元". For example, a value of "15元" shows it.
        if (!TextUtils.isEmpty(mReturnCarDetailInfo.getServiceAmount()) && !"0".equals(mReturnCarDetailInfo.getServiceAmount())
                && !"0元".equals(mReturnCarDetailInfo.getServiceAmount())) {
            orderDetailServiceAmountTxt.setText(mReturnCarDetailInfo.getServiceAmount());
            orderDetailServiceAmountLl.setVisibility(View.VISIBLE);
        } else {
            orderDetailServiceAmountLl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mReturnCarDetailInfo.getOverflowTip())) {
            orderDetailOverflowLl.setVisibility(View.VISIBLE);
            orderDetailBlankV.setVisibility(View.GONE);
            orderDetailOverflowTipTxt.setText(mReturnCarDetailInfo.getOverflowTip());
            orderDetailOverflowAmountTxt.setText(mReturnCarDetailInfo.getOverflowAmount());
        } else {
            orderDetailBlankV.setVisibility(View.VISIBLE);
            orderDetailOverflowLl.setVisibility(View.GONE);
        }

        // The container is hidden only when all four rows above are gone, so this check must
        // follow every visibility write to those rows.
        if (orderDetailServiceAmountLl.getVisibility() == View.GONE
                && timeFeeLl.getVisibility() == View.GONE
                && mileageFeeLl.getVisibility() == View.GONE
                && outPricesLv.getVisibility() == View.GONE) {
            exceedMealLl.setVisibility(View.GONE);
        } else {
            exceedMealLl.setVisibility(View.VISIBLE);
        }

        if (mReturnCarDetailInfo.isDailyMealTag()) {
            orderExceedMealLine.setVisibility(View.VISIBLE);
            orderExceedMealTitle.setVisibility(View.VISIBLE);
        } else {
            orderExceedMealLine.setVisibility(View.GONE);
            orderExceedMealTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mReturnCarDetailInfo.getDayCap())) {
            orderDetailDayCapTxt.setText(mReturnCarDetailInfo.getDayCap());
            orderDetailDayCapAmountTxt.setText(mReturnCarDetailInfo.getDayCapAmount());
            orderDetailDayCapLl.setVisibility(View.VISIBLE);
        } else {
            orderDetailDayCapLl.setVisibility(View.GONE);
        }

        boolean isCouponTag;

        // 有优惠数量
        if (0 != mReturnCarDetailInfo.getReducedNum()) {
            // 优惠金额不为空
            if (!TextUtils.isEmpty(mReturnCarDetailInfo.getReducedAmount())) {
                isCouponTag = true;
                orderDetailDiscountMoneyTxt.setText(mReturnCarDetailInfo.getReducedAmount());
                orderDetailDiscountTip.setText(!TextUtils.isEmpty(mReturnCarDetailInfo.getReduceTip()) ?
                        mReturnCarDetailInfo.getReduceTip() : "");
                orderDetailDiscountMoneyTxt.setTextColor(ContextCompat.getColor(this, R.color.cfe6666));
                orderDetailDiscountMoneyLl.setVisibility(View.VISIBLE);
                // Outside ORDER_STATUS_WAITING_PAY the trailing drawable is removed, because coupons cannot be
                // changed then.
                if (mReturnCarDetailInfo.getOrderStatus() != OrderProtocol.ORDER_STATUS_WAITING_PAY) {
                    orderDetailDiscountMoneyTxt.setCompoundDrawables(null, null, null, null);
                }
            } else {
                // 优惠金额为空
                isCouponTag = false;
                orderDetailDiscountMoneyLl.setVisibility(View.GONE);
            }
        } else {
            // 无优惠数量时显示优惠提示
            if (!TextUtils.isEmpty(mReturnCarDetailInfo.getReduceTip())) {
                isCouponTag = true;
                orderDetailDiscountMoneyLl.setVisibility(View.VISIBLE);
                orderDetailDiscountMoneyTxt.setText(mReturnCarDetailInfo.getReduceTip());
                orderDetailDiscountMoneyTxt.setTextColor(ContextCompat.getColor(this, R.color.c666666));
                orderDetailDiscountTip.setText("");
                if (mReturnCarDetailInfo.getOrderStatus() != OrderProtocol.ORDER_STATUS_WAITING_PAY) {
                    orderDetailDiscountMoneyTxt.setCompoundDrawables(null, null, null, null);
                }
            } else {
                isCouponTag = false;
                orderDetailDiscountMoneyLl.setVisibility(View.GONE);
            }
        }
        // This call must stay before the line that updates mOrderStatus. The toast compares the
        // old status (ORDER_STATUS_WAITING_PAY) with the newly loaded one.
        showOrderConfirmToast(mReturnCarDetailInfo, isCouponTag);
        mOrderStatus = mReturnCarDetailInfo.getOrderStatus();
        if (mReturnCarDetailInfo.isCompanyTag()) {
            orderDetailEnterpriseVipAmountLl.setVisibility(View.VISIBLE);
            orderDetailEnterpriseVipAmountTxt.setText(mReturnCarDetailInfo.getCompanyAmount());
            orderDetailEnterpriseVipDiscountTxt.setText(mReturnCarDetailInfo.getCompanyDiscount());
        } else {
            orderDetailEnterpriseVipAmountLl.setVisibility(View.GONE);
        }

        //无任何优惠项时隐藏优惠区域
        if (orderDetailDayCapLl.getVisibility() == View.GONE
                && orderDetailDiscountMoneyLl.getVisibility() == View.GONE
                && orderDetailEnterpriseVipAmountLl.getVisibility() == View.GONE
                && reducePricesLv.getVisibility() == View.GONE) {
            orderDetailDiscountLl.setVisibility(View.GONE);
        } else {
            orderDetailDiscountLl.setVisibility(View.VISIBLE);
        }

        // Applies the same zero and empty rule as the earlier service row check, so the outcome
        // matches it.
        if (mReturnCarDetailInfo.getServiceAmount() == null || "".equals(mReturnCarDetailInfo.getServiceAmount())
                || "0元".equals(mReturnCarDetailInfo.getServiceAmount()) || "0".equals(mReturnCarDetailInfo.getServiceAmount())) {
            orderDetailServiceAmountLl.setVisibility(View.GONE);
        } else {
            orderDetailServiceAmountLl.setVisibility(View.VISIBLE);
            orderDetailServiceAmountTxt.setText(mReturnCarDetailInfo.getServiceAmount());
        }

        //逾期订单在还车后直接显示去充值
        if (mReturnCarDetailInfo.getOrderStatus() == OrderProtocol.ORDER_STATUS_ARREARS) {
            //逾期费用
            orderDetailOverdueAmountLl.setVisibility(View.VISIBLE);
            orderDetailOverdueAmountTxt.setText(mReturnCarDetailInfo.getOverdueAmount());
            orderDetailRechargeTxt.setVisibility(View.VISIBLE);
            orderDetailRechargeSuccessLl.setVisibility(View.GONE);
            orderConfirmPayLl.setVisibility(View.GONE);
        } else {
            orderDetailOverdueAmountLl.setVisibility(View.GONE);
            orderDetailRechargeTxt.setVisibility(View.GONE);
            if (mReturnCarDetailInfo.getOrderStatus() == OrderProtocol.ORDER_STATUS_WAITING_PAY) {
                orderConfirmPayLl.setVisibility(View.VISIBLE);
                orderDetailRechargeSuccessLl.setVisibility(View.GONE);
                //还车后自动支付倒计时
                mOrderPayAutoLeftTime = mReturnCarDetailInfo.getRestConfirmTime();
                mConfirmDeadline = ServerTimeUtils.getServerTimeInSecond() + mOrderPayAutoLeftTime;
                // With zero or negative time the timer is not started and the countdown text is
                // left as it was.
                if (mOrderPayAutoLeftTime > 0) {
                    startUpdateTime();
                }
            } else {
                orderDetailRechargeSuccessLl.setVisibility(View.VISIBLE);
                orderConfirmPayLl.setVisibility(View.GONE);
            }
        }


        //订单调价提示
        if (!TextUtils.isEmpty(mReturnCarDetailInfo.getPriceAdjustmentType())) {
            orderDetailPayFloatTxt.setText(mReturnCarDetailInfo.getPriceAdjustmentType());
            orderDetailPayFloatTxt.setVisibility(View.VISIBLE);
        }

        //判断是否有返现或者返积分
        if (mReturnCarDetailInfo.isReturnTag()) {
            //有返现或者积分的显示，无则隐藏
            orderDetailRebateAmountTxt.setText(mReturnCarDetailInfo.getReturnDiscount());
            orderDetailRebateAmountContentTxt.setText(mReturnCarDetailInfo.getRewardType());
            orderDetailRebateAmount.setText(mReturnCarDetailInfo.getReturnAmount());
            orderDetailRebateLl.setVisibility(View.VISIBLE);
        } else {
            orderDetailRebateLl.setVisibility(View.GONE);
        }

        //获取还车后反馈文案
        if (!TextUtils.isEmpty(mReturnCarDetailInfo.getFeedBackTip())) {
            orderDetailFeedbackTxt.setText(mReturnCarDetailInfo.getFeedBackTip());
            orderDetailFeedbackTxt.setVisibility(View.VISIBLE);
        } else {
            orderDetailFeedbackTxt.setVisibility(View.GONE);
        }

        //操作完毕后，再打开这个信息的显示
        orderDetailInfoLl.setVisibility(View.VISIBLE);
    }


    /**
     * Shows a toast only when a waiting-pay order has moved to another status after the countdown
     * expired and a coupon row is shown. A manual payment does not trigger it, because ticks keep
     * isShowAutoConfirmPay false until the time runs out.
     */
    private void showOrderConfirmToast(ReturnCarDetailInfo order, boolean coupon) {
        // 待确认订单因倒计时结束而被自动确认，且有优惠时提示
        if (mOrderStatus == OrderProtocol.ORDER_STATUS_WAITING_PAY
                && order.getOrderStatus() != OrderProtocol.ORDER_STATUS_WAITING_PAY
                && isShowAutoConfirmPay
                && coupon) {
            showToast(R.string.order_detail_already_confirm_order_cost_info);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Recharge results return early whatever the result code. Every other request code also
        // requires RESULT_OK.
        if (requestCode == REQUEST_CODE_RECHARGE) {
            if (resultCode == RESULT_OK) {
                //重新进行页面数据的刷新
                doGetReturnCarDetail();
            }
            return;
        }

        if (resultCode != RESULT_OK) {
            //假如非返回操作则不做处理
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_RECHARGE:
                if (resultCode == RESULT_OK) {
                    //重新进行页面数据的刷新
                    doGetReturnCarDetail();
                }
                break;
            case 2:
                if (data == null) {
                    return;
                }
                String curCouponId = data.getStringExtra("user_coupon_id");
                LogUtil.d("onActivityResult() COUPON_ID = ", curCouponId);
                //假如选择的id是无，则不刷新界面
                if (!TextUtils.isEmpty(curCouponId)) {
                    mCouponId = curCouponId;
                    //重新刷新一次数据
                    doGetReturnCarDetail();
                }
                break;
            default:
                break;
        }
    }

    private void startUpdateTime() {
        // The flag is cleared before posting, so the first tick, which runs right away, schedules
        // the next one.
        isStopOrderPayAutoLeftTime = false;
        mHandler.post(mUpdateTimerRunnable);
    }

    private void stopUpdateTime() {
        // removeCallbacks drops a tick that is already queued, and the flag stops a tick that is
        // running now from posting another one.
        isStopOrderPayAutoLeftTime = true;
        mHandler.removeCallbacks(mUpdateTimerRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This restarts ticking after a pause only once a countdown has been armed and the last
        // built status is still waiting for payment.
        if (isStartUpdateTime()) {
            startUpdateTime();
        }
    }

    /**
     * 判断是否开始倒计时
     */
    private boolean isStartUpdateTime() {
        // The remaining time is not required to be positive here; a tick that sees no time left
        // shows the default text and reloads the detail.
        return mOrderPayAutoLeftTime != -1 && mOrderStatus == OrderProtocol.ORDER_STATUS_WAITING_PAY;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing is scheduled before the first arm, so there is nothing to stop in that case.
        if (mOrderPayAutoLeftTime != -1) {
            stopUpdateTime();
        }
    }

    private void updateOrderAutoPayLeftTime() {
        if (isFinishing()) {
            return;
        }
        // Example: a stamp of 1000 and a server time of 940 give 60 s. If 30 s of the rest time
        // are left, the shown value is capped to 30.
        long curTime = mReturnTimestamp - ServerTimeUtils.getServerTimeInSecond();
        long confirmLeft = mConfirmDeadline - ServerTimeUtils.getServerTimeInSecond();
        if (curTime > confirmLeft) {
            curTime = confirmLeft;
        }
        if (curTime > 0) {
            isShowAutoConfirmPay = false;
            orderAutoPayLeftTimeTxt.setText(DateFormatManager.formatElapsedTimeNoHour(curTime) + "后自动确认");
        } else {
            // This is set before the reload so that the next buildView's toast check can see that
            // the countdown expired.
            isShowAutoConfirmPay = true;
            orderAutoPayLeftTimeTxt.setText(R.string.order_left_time_defult_info);
            // The timer stops before the reload so that no further tick fires while the request is
            // in flight.
            stopUpdateTime();
            showLoadingDialog();
            doGetReturnCarDetail();
        }
    }

    /**
     * The runnable re-posts itself every 1000 ms. It checks the flag after the update, because
     * updateOrderAutoPayLeftTime may itself call stopUpdateTime.
     */
    private Runnable mUpdateTimerRunnable = new Runnable() {
        @Override
        public void run() {
            updateOrderAutoPayLeftTime();
            if (!isStopOrderPayAutoLeftTime) {
                mHandler.postDelayed(mUpdateTimerRunnable, 1000);
            }
        }
    };

    //续费列表初始化
    private void initCostList(List<CostItem> costListData) {
        // Each build creates a new adapter, which replaces any adapter from an earlier load.
        OrderCostListAdapter adapter = new OrderCostListAdapter(this, costListData);
        costList.setAdapter(adapter);
    }

    //外部费率
    private void initOutPricesList(List<CostItem> costList) {
        OrderCostListAdapter adapter = new OrderCostListAdapter(this, costList);
        outPricesLv.setAdapter(adapter);
    }

    //减免费率
    private void initReducePricesList(List<CostItem> costList) {
        OrderCostListAdapter adapter = new OrderCostListAdapter(this, costList);
        reducePricesLv.setAdapter(adapter);
    }

    //其他费用
    private void initOtherPricesList(List<CostItem> costList) {
        OrderCostListAdapter adapter = new OrderCostListAdapter(this, costList);
        otherPricesLv.setAdapter(adapter);
    }

    @Override
    public void setPresenter(ReturnCarFinishContract.Presenter presenter) {

    }

    @Override
    public void showGetReturnCarDetailSuccess(Response<ReturnCarDetailInfo> returnCarDetail) {
        // When finishing, the method returns before dismissing the dialog or touching any view.
        if (isFinishing()) {
            return;
        }

        dismissLoadingDialog();
        showSuccessView();

        // A null response or null data leaves the previous views in place, with the loading state
        // already cleared.
        if (returnCarDetail != null) {
            mReturnCarDetailInfo = returnCarDetail.getData();
            if (mReturnCarDetailInfo != null) {
                buildView();
            }
        }
    }

    @Override
    public void showGetReturnCarDetailError(String msg) {
        dismissLoadingDialog();
        // The success view is shown even on error so that the page does not stay on the loading
        // view; the message is then shown as a toast.
        showSuccessView();
        showToast(msg);
    }

    /**
     * 发送还车状态事件
     */
    private void notifyStatusReturnCar() {
        OrderStatusReturnCarEvent statusReturnCarEvent = new OrderStatusReturnCarEvent();
        EventBus.getDefault().post(statusReturnCarEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止时间轮询
        if (mUpdateTimerRunnable != null) {
            // Removes any queued tick so the runnable cannot run and touch views after the
            // activity is destroyed.
            mHandler.removeCallbacks(mUpdateTimerRunnable);
        }
    }
}
