/*
 * Shows the bill of a finished car return and then offers a red-packet share. init posts an
 * OrderStatusReturnCarEvent and asks ReturnCarFinishPresenter for the details of the order in
 * EXTRA_ORDER_ID. The presenter answers through showGetReturnCarDetailSuccess or
 * showGetReturnCarDetailError. On success buildView fills the cost rows, and only then is the red
 * packet config fetched from ServerModel; it decides whether the icon shows and whether the share
 * dialog opens by itself. That dialog builds the share helpers that doGetRedGeneration fills and
 * sends. Back and the title's left button both go to the main screen.
 */
package com.talneria.trip.car.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.serverConfig.RedActive;
import com.talneria.trip.app.serverConfig.RedGeneration;
import com.talneria.trip.app.serverConfig.ServerModel;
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
import com.talneria.trip.common.util.ImageLoaderUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.common.view.NestedListView;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.eventbus.OrderStatusReturnCarEvent;
import com.talneria.trip.message.activity.AdWebViewActivity;
import com.talneria.trip.order.adapter.OrderCostListAdapter;
import com.talneria.trip.order.protocol.CostItem;
import com.talneria.trip.order.protocol.OrderProtocol;
import com.talneria.trip.personal.activity.PersonalRechargeActivity;
import com.talneria.trip.share.ShareLineInfo;
import com.talneria.trip.share.ShareUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract's View so the presenter can report results. The view fields below are
 * package-private because CarReturnFinishActivity$$ViewBinder assigns them directly, and each one
 * must exist in the layout with a matching type.
 */
public class CarReturnFinishActivity extends BaseActivity implements ReturnCarFinishContract.View {
    /**
     * Intent key for the order id. It is read once in init and passed unchanged to the detail
     * request and both red packet requests. A missing extra makes mOrderId null rather than
     * leaving the empty default.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    TextView carReturnFinishSuccessTxt;
    TextView carReturnFinishConsumeAmountTxt;
    TextView orderDetailSetTxt;// 套餐描述
    TextView orderDetailSetMoneyTxt;//套餐金额
    LinearLayout orderDetailDailySetLl; // 套餐
    LinearLayout orderDetailDailySetOverLl;// 套餐超额描述
    TextView orderDetailMileageTxt; // 套餐里程描述
    TextView orderDetailMileageMoneyTxt;//里程费
    LinearLayout mileageFeeLl;//里程费超出容器
    TextView orderDetailDuringTxt; // 时长描述
    TextView orderDetailDuringMoneyTxt;//时长费
    LinearLayout timeFeeLl;// 时长超出容器

    TextView orderDetailServiceAmountTxt;// 服务费
    LinearLayout orderDetailServiceAmountLl;// 服务费容器

    TextView orderDetailNoDeductibleTxt;// 保险费名称
    TextView orderDetailNoDeductibleAmountTxt;// 保险费用
    TextView noDeductibleTipTxt;
    LinearLayout orderDetailNoDeductibleLl;// 保险容器

    TextView orderDetailTotalAmountAddTxt;// 订单总价


    TextView orderDetailEnterpriseVipDiscountTxt;// 企业Vip折扣信息
    TextView orderDetailEnterpriseVipAmountTxt;// 企业Vip费用信息
    LinearLayout orderDetailEnterpriseVipAmountLl;// 企业Vip容器

    TextView orderDetailDiscountMoneyAddTxt;// 代金券费用

    LinearLayout orderDetailDiscountMoneyAddLl;// 代金券容器
    View orderDetailRealPayAmountLine;
    TextView orderDetailRealPayAmountAddTxt;// 实际支付费用
    LinearLayout orderDetailRealPayAmountLl;// 实际支付容器


    TextView orderDetailPayMoneyTxt;// 已付款费用
    LinearLayout orderDetailPayMoneyLl;// 已付款容器

    TextView orderDetailOverdueAmountTxt;// 待还款费用
    LinearLayout orderDetailOverdueAmountLl;// 待还款容器

    LinearLayout orderDetailPayAddLl;
    ImageView redPacketImg;
    TextView orderDetailRechargeTxt;// 去充值

    LinearLayout carReturnFinishContentLl;
    ScrollView commonContentLayout;


    TextView orderDetailPayFloatTxt;

    TextView orderDetailRebateAmountTxt;
    TextView orderDetailRebateAmount;
    LinearLayout orderDetailRebateLl;

    TextView orderDetailRebateTipsTxt;

    TextView orderDetailRebateAmountContentTxt;
    ImageView timeCostImg;

    NestedListView costList;// 费用明细
    LinearLayout costOldLl;// 费用明细旧列表


    /**
     * shareUtils and mShareLineInfo are built anew each time showRedPacketDialog runs, so
     * doGetRedGeneration depends on that dialog having been shown first. The share type a button
     * stored is lost when the dialog is rebuilt.
     */
    private ShareUtils shareUtils;
    private ShareLineInfo mShareLineInfo;
    private String mOrderId = "";
    /**
     * Null until the detail request succeeds with data. The insurance and company VIP icons check
     * it before use.
     */
    private ReturnCarDetailInfo mReturnCarDetailInfo;
    private Activity mContext;
    /**
     * Message text of the detail response, shown as the success headline; it is empty until a
     * response arrives.
     */
    private String mInfo = "";
    private PopupWindow mPopupWindowShare;
    /**
     * Red packet config. It is set only by a successful config response carrying data, and it is
     * read by the icon click, the automatic popup check and the dialog texts.
     */
    private RedActive mRedActive;
    /**
     * Created on the first show and reused afterwards; each show replaces its content with a
     * freshly inflated layout.
     */
    private Dialog mShareDialog;
    /**
     * Package rule and info texts for the time cost dialog. They are set only when the fixed cost
     * rows are used, so when a cost list is present both stay null and the time cost icon does
     * nothing.
     */
    private String mPackageRule;
    private String mPackageInfo;
    private ReturnCarFinishPresenter mPresenter;

    @Override
    protected void setLayout() {
        setContentView(R.layout.car_return_finish_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        // Order matters here: mPresenter and mOrderId must be set before loadData, which sends the
        // request at once. The event is posted before any data loads, so subscribers hear of the
        // return even if the detail request later fails.
        super.init(savedInstanceState, view);
        setSwipeBackEnable(false);
        mContext = this;
        mPresenter = new ReturnCarFinishPresenter(this);
        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        notifyStatusReturnCar();
        loadData();
    }

    @Override
    public void loadData() {
        // Both the loading dialog and the loading view go up here; either presenter callback below
        // takes them down again.
        super.loadData();
        showLoadingDialog();
        showLoadingView();
        doGetReturnCarDetail();
    }


    /**
     * 获取归还详情
     */
    private void doGetReturnCarDetail() {
        mPresenter.getReturnCarDetail(mOrderId);
    }

    /**
     * 获取红包配置
     */
    private void doGetRedConf() {
        // A new ServerModel is used for each call. The isFinishing check keeps a late answer from
        // touching views after the screen is closing. A failed or empty answer leaves mRedActive
        // null and the icon in its current state.
        ServerModel mServerModel = new ServerModel();
        mServerModel.getRedConf(mOrderId, new OnResponseListener<RedActive>() {
            @Override
            public void onResponse(Response<RedActive> response) {
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        mRedActive = response.getData();
                        dealRedPackage();
                    }
                }
            }
        });
    }

    /**
     * 生成红包分享内容并分享
     */
    private void doGetRedGeneration() {
        ServerModel mServerModel = new ServerModel();
        // Reads mRedActive.getId(), so this only works after a config has arrived. It is reached
        // only from the share dialog buttons, and that dialog only exists once mRedActive is set.
        mServerModel.getRedGeneration(mOrderId, mRedActive.getId(), new OnResponseListener<RedGeneration>() {
            @Override
            public void onResponse(Response<RedGeneration> response) {
                if (response.isSuccess()) {
                    // Sharing needs a link. When the data is present but the url is empty, the
                    // server message is shown as a toast, just as on failure, and the dialog stays
                    // open.
                    if (null != response.getData() && !TextUtils.isEmpty(response.getData().getUrl())) {
                        mShareLineInfo.setTitle(response.getData().getTitle());
                        mShareLineInfo.setImgUrl(response.getData().getImg());
                        mShareLineInfo.setLink(response.getData().getUrl());
                        mShareLineInfo.setDesc(response.getData().getContent());
                        // Title, image, link and text come from this answer, while the share type
                        // stored by the pressed button is kept. The dialog is dismissed only after
                        // the share has been started.
                        shareUtils.share(mShareLineInfo);
                        mShareDialog.dismiss();
                    } else {
                        ToastUtils.showToast(response.getMessage());
                    }
                } else {
                    ToastUtils.showToast(response.getMessage());
                }
            }
        });
    }


    /**
     * 处理红包显示规则
     */
    private void dealRedPackage() {
        // The icon shows only when there is an image address; an empty or missing one hides it.
        if (null != mRedActive && !TextUtils.isEmpty(mRedActive.getAppImg())) {
            redPacketImg.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadImage(redPacketImg, mRedActive.getAppImg(), UIUtils.dp2px(3.0F),
                    ContextCompat.getDrawable(this, R.drawable.common_image_loading), ContextCompat.getDrawable(this, R.drawable.message_item_pic_bg));
        } else {
            redPacketImg.setVisibility(View.GONE);
        }

        // Status 3 with dialog flag 1 opens the share dialog without a tap, and the tracking label
        // marks it as automatic, unlike the manual label in onClick. Example: urlStatus 3 with
        // dialog 0 only shows the icon, and the dialog waits for a tap.
        if (mRedActive.getUrlStatus() == 3 && mRedActive.getDialog() == 1) {
            showRedPacketDialog();
            onEvent(R.string.tk_a1_2_5, "自动弹窗");
        }
    }


    @Override
    public void onClick(View v) {
        // This is the single handler for every click the binder wires. It calls super first, then
        // picks the action by view id; unknown ids fall through to default.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_title_left_btn:
                // Goes to the main screen, the same target as the back key in onKeyDown.
                ActivityUtils.toMainActivity(this);
                break;
            case R.id.discount_money_img: // 代金券使用规则
                ActivityUtils.toBrowser(this, AppConfig.VOUCHER_USE_RULER);
                break;
            case R.id.no_deductible_img: { // 详细
                // Returns early before data arrives, so the dialog never opens without text.
                if (mReturnCarDetailInfo == null) {
                    return;
                }
                DialogUtils.showIKnowDialog(this, mReturnCarDetailInfo.getNoDeductibleDesc());
                break;
            }
            case R.id.enterprise_vip_img: // 企业Vip描述
                if (mReturnCarDetailInfo == null) {
                    return;
                }
                DialogUtils.showIKnowDialog(this, mReturnCarDetailInfo.getCompanyDesc());
                break;
            case R.id.order_detail_recharge_txt: { // 去充值
                Intent intent = new Intent(this, PersonalRechargeActivity.class);
                // Tells the recharge screen, by this class's simple name, which screen it was
                // opened from.
                intent.putExtra("from_cz", CarReturnFinishActivity.class.getSimpleName());
                startActivity(intent);
                break;
            }
            case R.id.red_packet_img:
                // urlStatus picks the action. 1 opens urlOne in the ad web view, 2 opens urlOne as
                // the invite page, and 3 opens the share dialog. Any other value only logs the tap
                // event below.
                if (mRedActive.getUrlStatus() == 1) {
                    goToWebView(mRedActive.getUrlOne());
                } else if (mRedActive.getUrlStatus() == 2) {
                    goInvitation(mRedActive.getUrlOne());
                } else if (mRedActive.getUrlStatus() == 3) {
                    showRedPacketDialog();
                    onEvent(R.string.tk_a1_2_5, "手动触发弹窗");
                }
                onEvent(R.string.tk_a1_2_1);
                break;
            case R.id.time_cost_img:
                // If both texts are empty there is nothing to show. One non-empty text is enough,
                // and the dialog then hides the section of the other.
                if (TextUtils.isEmpty(mPackageRule) && TextUtils.isEmpty(mPackageInfo)) {
                    return;
                }
                showTimeCoseDialog(mPackageInfo, mPackageRule);
                break;
            default:
                break;
        }
    }

    /**
     * 车辆费用计算规则弹窗
     */
    private void showTimeCoseDialog(String pickCarTime, String billingRules) {
        // Each section's header and text are shown together when its text is non-empty and both
        // hidden when it is empty. With pickCarTime empty and billingRules set, only the billing
        // part appears. The caller passes package info as pickCarTime and package rule as
        // billingRules.
        View view = LayoutInflater.from(mContext).inflate(R.layout.time_cost_dialog, null, false);
        TextView pickCarTimeTxt = (TextView) view.findViewById(R.id.pick_car_time_txt);
        TextView billingRulesTxt = (TextView) view.findViewById(R.id.billing_rules_txt);
        TextView billingRulesInfoTxt = (TextView) view.findViewById(R.id.billing_rules_info_txt);
        TextView pickCarTimeInfoTxt =(TextView) view.findViewById(R.id.pick_car_time_info_txt);
        if(!TextUtils.isEmpty(pickCarTime)){
            pickCarTimeTxt.setText(pickCarTime);
            pickCarTimeInfoTxt.setVisibility(View.VISIBLE);
        }else {
            pickCarTimeTxt.setVisibility(View.GONE);
            pickCarTimeInfoTxt.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(billingRules)){
            billingRulesTxt.setText(billingRules);
            billingRulesInfoTxt.setVisibility(View.VISIBLE);
        }else{
            billingRulesTxt.setVisibility(View.GONE);
            billingRulesInfoTxt.setVisibility(View.GONE);
        }
        // Empty title and a single confirm button; the dialog only displays the texts and triggers
        // no action.
        CommonDialog timeCostdg = new CommonDialog.Builder(this).setView(view)
                .setTitle("")
                .setOneButton(R.string.i_know)
                .setOneButtonTextColor(ContextCompat.getColor(this, R.color.c2288ff))
                .create();
        timeCostdg.show();
    }

    /**
     * 去邀请有礼
     */
    private void goInvitation(String url) {
        // An empty url falls back to AppConfig.APP_INVITE. goToWebView, by contrast, does nothing
        // for an empty url.
        if (TextUtils.isEmpty(url)) {
            url = AppConfig.APP_INVITE;
        }
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", mContext.getString(R.string.personal_invite));
        startActivity(intent);
    }

    private void goToWebView(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(mContext, AdWebViewActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reacts only to the first down event of the back key, so holding it does not open the
        // main screen again and again. Other keys and repeats go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            ActivityUtils.toMainActivity(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 创建View
     */
    private void buildView() {
        // mReturnCarDetailInfo must be non-null here, since every row below reads from it.
        carReturnFinishSuccessTxt.setText(mInfo);
        carReturnFinishConsumeAmountTxt.setText(mReturnCarDetailInfo.getActuallyAmount());

        // A non-empty cost list replaces the fixed rows: the adapter lists the items and the old
        // container is hidden. In that case mPackageRule and mPackageInfo stay unset.
        if (!CommonUtils.isEmpty(mReturnCarDetailInfo.getCostList())) {
            costList.setVisibility(View.VISIBLE);
            costOldLl.setVisibility(View.GONE);
            initCostList(mReturnCarDetailInfo.getCostList());
        } else {
            costList.setVisibility(View.GONE);
            costOldLl.setVisibility(View.VISIBLE);

            // 套餐描述
            orderDetailMileageTxt.setText("(" + mReturnCarDetailInfo.getOrderMileage() + ")");
            orderDetailMileageMoneyTxt.setText(mReturnCarDetailInfo.getMileageAmount());
            // The mileage text is always written, but the rent time only when it is non-empty;
            // otherwise the view keeps its previous text.
            if (!TextUtils.isEmpty(mReturnCarDetailInfo.getOrderTimeRent())) {
                orderDetailDuringTxt.setText("(" + mReturnCarDetailInfo.getOrderTimeRent() + ")");
            }
            orderDetailDuringMoneyTxt.setText(mReturnCarDetailInfo.getTimeRentAmount());

            mPackageRule = mReturnCarDetailInfo.getPackageRule();
            mPackageInfo = mReturnCarDetailInfo.getPackageInfo();


            // 是否里程费超出
            if (mReturnCarDetailInfo.isMileageAmountTag()) {
                mileageFeeLl.setVisibility(View.VISIBLE);
            } else {
                mileageFeeLl.setVisibility(View.GONE);
            }
            // 是否时长费超出
            if (mReturnCarDetailInfo.isOrderTimeTag()) {
                timeFeeLl.setVisibility(View.VISIBLE);
            } else {
                timeFeeLl.setVisibility(View.GONE);
            }

            // 日常套餐
            if (!TextUtils.isEmpty(mReturnCarDetailInfo.getDailyAmount())) {
                orderDetailSetMoneyTxt.setText(mReturnCarDetailInfo.getDailyAmount());
                orderDetailSetTxt.setText(mReturnCarDetailInfo.getDailyDesc());
                orderDetailDailySetLl.setVisibility(View.VISIBLE);
            } else {
                orderDetailDailySetLl.setVisibility(View.GONE);
            }
            // 日常套餐超额
            if (mReturnCarDetailInfo.isDailyMealTag()) {
                orderDetailDailySetOverLl.setVisibility(View.VISIBLE);
            } else {
                orderDetailDailySetOverLl.setVisibility(View.GONE);
            }

            // 服务费 为空或者0，则不显示
            if (mReturnCarDetailInfo.getServiceAmount() == null ||
                    "".equals(mReturnCarDetailInfo.getServiceAmount())
                    || "0元".equals(mReturnCarDetailInfo.getServiceAmount())
                    || "0".equals(mReturnCarDetailInfo.getServiceAmount())) {
                orderDetailServiceAmountLl.setVisibility(View.GONE);
            } else {
                orderDetailServiceAmountLl.setVisibility(View.VISIBLE);
                orderDetailServiceAmountTxt.setText(mReturnCarDetailInfo.getServiceAmount());
            }
        }

        // 保险费用
        if (!TextUtils.isEmpty(mReturnCarDetailInfo.getNoDeductible())) {
            orderDetailNoDeductibleTxt.setText(mReturnCarDetailInfo.getNoDeductible());
            orderDetailNoDeductibleAmountTxt.setText(mReturnCarDetailInfo.getNoDeductibleAmount());
            noDeductibleTipTxt.setText(mReturnCarDetailInfo.getNoDeductibleTip());
            orderDetailNoDeductibleLl.setVisibility(View.VISIBLE);
        } else {
            orderDetailNoDeductibleLl.setVisibility(View.GONE);
        }

        // 总价
        orderDetailTotalAmountAddTxt.setText(mReturnCarDetailInfo.getUseCarAmount());

        // 企业Vip
        if (mReturnCarDetailInfo.isCompanyTag()) {
            orderDetailEnterpriseVipAmountLl.setVisibility(View.VISIBLE);
            orderDetailEnterpriseVipAmountTxt.setText(mReturnCarDetailInfo.getCompanyAmount());
            orderDetailEnterpriseVipDiscountTxt.setText(mReturnCarDetailInfo.getCompanyDiscount());
        } else {
            orderDetailEnterpriseVipAmountLl.setVisibility(View.GONE);
        }

        // 代金券
        if (!TextUtils.isEmpty(mReturnCarDetailInfo.getReducedAmount()) &&
                !"-0元".equals(mReturnCarDetailInfo.getReducedAmount())
                && !"-0".equals(mReturnCarDetailInfo.getReducedAmount())) {
            orderDetailDiscountMoneyAddLl.setVisibility(View.VISIBLE);
            orderDetailDiscountMoneyAddTxt.setText(mReturnCarDetailInfo.getReducedAmount());
        } else {
            orderDetailDiscountMoneyAddLl.setVisibility(View.GONE);
        }

        // 实际支付
        orderDetailRealPayAmountAddTxt.setText(mReturnCarDetailInfo.getActuallyAmount() + "元");
        // ORDER_STATUS_ARREARS is an overdue order. It shows the paid and still-owed rows and the recharge
        // link. Every other status hides all three.
        if (mReturnCarDetailInfo.getOrderStatus() == OrderProtocol.ORDER_STATUS_ARREARS) {// 逾期
            orderDetailPayMoneyLl.setVisibility(View.VISIBLE);
            orderDetailOverdueAmountLl.setVisibility(View.VISIBLE);

            orderDetailPayMoneyTxt.setText(mReturnCarDetailInfo.getAlreadyAmount());
            orderDetailOverdueAmountTxt.setText(mReturnCarDetailInfo.getOverdueAmount());

            orderDetailRechargeTxt.setVisibility(View.VISIBLE);
        } else {
            orderDetailPayMoneyLl.setVisibility(View.GONE);
            orderDetailOverdueAmountLl.setVisibility(View.GONE);

            orderDetailRechargeTxt.setVisibility(View.GONE);
        }

        // The content block is made visible only after the rows above are set, so it appears
        // already filled.
        carReturnFinishContentLl.setVisibility(View.VISIBLE);

        // 价格调整
        if (!TextUtils.isEmpty(mReturnCarDetailInfo.getPriceAdjustmentType())) {
            orderDetailPayFloatTxt.setText(mReturnCarDetailInfo.getPriceAdjustmentType());
            orderDetailPayFloatTxt.setVisibility(View.VISIBLE);
        }

        // 返现
        if (mReturnCarDetailInfo.isReturnTag()) {
            orderDetailRebateAmountTxt.setText(mReturnCarDetailInfo.getReturnDiscount());
            orderDetailRebateAmountContentTxt.setText(mReturnCarDetailInfo.getRewardType());
            orderDetailRebateAmount.setText(mReturnCarDetailInfo.getReturnAmount());
            orderDetailRebateLl.setVisibility(View.VISIBLE);
        }

        // 返现提示
        if (!TextUtils.isEmpty(mReturnCarDetailInfo.getReturnRemark())) {
            orderDetailRebateTipsTxt.setText(mReturnCarDetailInfo.getReturnRemark());
            orderDetailRebateTipsTxt.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 初始化费用明细
     */
    private void initCostList(List<CostItem> costListData) {
        // A new adapter is built on each call and replaces any earlier one on the list.
        OrderCostListAdapter adapter = new OrderCostListAdapter(this, costListData);
        costList.setAdapter(adapter);
    }


    @Override
    public void showGetReturnCarDetailSuccess(Response<ReturnCarDetailInfo> resp) {
        dismissLoadingDialog();
        showSuccessView();
        if (resp != null) {
            mInfo = resp.getMessage();
            mReturnCarDetailInfo = resp.getData();
            if (mReturnCarDetailInfo != null) {
                buildView();
            }
            // Runs after buildView, so the red packet icon and any automatic popup follow the
            // filled bill.
            doGetRedConf();
        }
    }

    @Override
    public void showGetReturnCarDetailError(String error) {
        dismissLoadingDialog();
        showSuccessView();
        showToast(error);
    }

    @Override
    public void setPresenter(ReturnCarFinishContract.Presenter presenter) {

    }

    /**
     * 红包弹窗
     */
    private void showRedPacketDialog() {
        // The Dialog object is kept across calls, but its content, the share helpers and the
        // button listeners are rebuilt every time.
        if (null == mShareDialog) {
            mShareDialog = new Dialog(mContext, R.style.CustomDialog);
        }
        LinearLayout redPacketDialogLl = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.common_share_red_packet_popup, null);
        redPacketDialogLl.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShareDialog.setContentView(redPacketDialogLl);
        View lly_share_wx_friend = redPacketDialogLl.findViewById(R.id.wx_friend);
        View lly_share_wx_moments = redPacketDialogLl.findViewById(R.id.wx_circle);
        View lly_share_cancel_tv = redPacketDialogLl.findViewById(R.id.cancel_tv);
        TextView tv_red_packet_title = (TextView) redPacketDialogLl.findViewById(R.id.red_packet_title);
        // Both texts come from mRedActive, so this must only run after a config has arrived.
        tv_red_packet_title.setText(mRedActive.getAppText1());
        TextView tv_red_packet_content = (TextView) redPacketDialogLl.findViewById(R.id.red_packet_content);
        tv_red_packet_content.setText(mRedActive.getAppText2());
        shareUtils = new ShareUtils(mContext);
        mShareLineInfo = new ShareLineInfo();
        lly_share_wx_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wx_friend view stores share type 0 and the wx_circle view stores type 1
                // before the request; doGetRedGeneration then shares with that type.
                mShareLineInfo.setShareType(0);
                doGetRedGeneration();
                onEvent(R.string.tk_a1_2_2);
            }
        });
        lly_share_wx_moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareLineInfo.setShareType(1);
                doGetRedGeneration();
                onEvent(R.string.tk_a1_2_3);
            }
        });
        lly_share_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
                onEvent(R.string.tk_a1_2_4);
            }
        });
        mShareDialog.show();
        // The size is adjusted after show(), passing 300dp to DialogUtils.
        DialogUtils.adjustDialogSize(mShareDialog, UIUtils.dp2px(300.0F));
    }

    /**
     * 通知订单已还车
     */
    private void notifyStatusReturnCar() {
        // Posted on the default EventBus each time init runs, before the detail request is sent.
        OrderStatusReturnCarEvent returnCarEvent = new OrderStatusReturnCarEvent();
        EventBus.getDefault().post(returnCarEvent);
    }

}
