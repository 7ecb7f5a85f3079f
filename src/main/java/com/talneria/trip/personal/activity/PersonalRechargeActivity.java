/*
 * Recharge screen that shows the wallet balance and lets the user pick a preset amount from a grid
 * or type one. It shows reward text computed from server-supplied privilege tiers, takes a payment
 * method and hands the payment to RechargeHelper. init builds the adapters, the default grid and
 * the amount watcher. loadData then fetches the wallet through the presenter, and that success
 * chains to the privilege request, or it goes straight to privileges when an AccountAmount came in
 * the intent. The grid, the text watcher and the default selection all write the shared
 * mRechargeAmount, mPayType and isClickToChargeBtn, which dealRecharge checks in order. The
 * payment outcome returns as a PayStatus EventBus event delivered on the main thread.
 */
package com.talneria.trip.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.mapapi.model.LatLng;
import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.car.activity.CarReturnFinishActivity;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.CommonLinkSpan;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.NumberFormatManager;
import com.talneria.trip.common.util.TextWatcherAdapter;
import com.talneria.trip.common.view.MyGridView;
import com.talneria.trip.common.view.NestedListView;
import com.talneria.trip.eventbus.ChargeSuccessEvent;
import com.talneria.trip.eventbus.PayStatus;
import com.talneria.trip.personal.adapter.RechargeItemAdapter;
import com.talneria.trip.personal.adapter.RechargePayItemAdapter;
import com.talneria.trip.personal.contract.PersonalRechargeContract;
import com.talneria.trip.personal.model.PersonalRechargeModel;
import com.talneria.trip.personal.presenter.PersonalRechargePresenter;
import com.talneria.trip.personal.protocol.AccountAmount;
import com.talneria.trip.personal.protocol.RechargePrivilege;
import com.talneria.trip.personal.protocol.RechargePrivilegeStatus;
import com.talneria.trip.personal.utils.RechargeHelper;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 押金充值页面
 */
public class PersonalRechargeActivity extends BaseActivity implements PersonalRechargeContract.View, RechargePayItemAdapter.ChoosePayListener {
    /**
     * Holds this activity itself, used wherever a Context is needed for adapters and dialogs.
     */
    private Context mContext;
    /**
     * 当前余额
     */
    TextView currentBanlanceTxt;
    /**
     * 充值须知
     */
    TextView chargeNoticeTv;
    /**
     * 充值金额输入框
     */
    EditText editAmount;
    /**
     * 0.00 折扣
     */
    TextView chargeDiscountTxt;
    /**
     * 固定充值金额GridView
     */
    MyGridView chargeAmountBtnGv;
    TextView textView3;
    /**
     * 微信支付
     */
    ImageView weixinPayImg;

    /**
     * 微信支付
     */
    LinearLayout weixinPayLl;
    /**
     * 支付宝
     */
    ImageView alipayImg;

    LinearLayout alipayLl;
    TextView nongPaiDiscountTxt;
    ImageView nongpayImg;

    LinearLayout nongLl;
    /**
     * 确定充值
     */
    TextView toChargeTxt;
    /**
     * 押金用户协议
     */
    TextView userProtocolLink;
    /**
     * 网联
     */
    ImageView netcomPayImg;
    LinearLayout CMBPayLl;
    TextView netcomPayDesc;
    NestedListView paymentLv;

    /**
     * Intent key for a serialized AccountAmount. When it is present, loadData skips the wallet
     * request and goes straight to privileges.
     */
    public static final String EXTRA_ACCOUNT_MOUNT = "account_mount";

    /**
     * 来源页面,为CarReturnFinishActivity时支付成功后回到首页
     */
    private String mFromCZ;

    /**
     * 标记钱包余额加载完成
     */
    private boolean isLoadingFinshWallet = false;
    /**
     * 欠款余额
     */
    private float mArrearageBalance = 0;
    /**
     * 充值方式
     */
    private int mPayType = -1; //-1初始化

    /**
     * Request code for the location settings screen. The return is detected in onResume through
     * isSettingGps rather than through this code.
     */
    private static final int SETTING_GPS = 1;
    private static final int RESET_CONCESSION = 1;
    /**
     * 充值金额
     */
    private static float mRechargeAmount = -1; //充值金额
    /**
     * 是否点击充值按钮充值
     */
    private boolean isClickToChargeBtn = true;
    /**
     * 优惠活动数据
     */
    private ArrayList<RechargePrivilege.RechargePrivilegeBean> mListData = new ArrayList<>();
    /**
     * 折扣规则h5页面
     */
    private String mRechargePrivilegeUrl = "";
    /**
     * 优惠说明
     */
    private String mRewardDesc;
    /**
     * 最大折扣 0.00为不限
     */
    private float mMaxDiscount = 0;
    private PersonalRechargePresenter mPersonalRechargePresenter;
    /**
     * 减免列表
     */
    private ArrayList<RechargePrivilege.RechargePrivilegeBean> mGridData;
    /**
     * 经纬度信息
     */
    private LatLng mNowLatLng;
    private RechargeItemAdapter rechargeItemAdapter;
    /**
     * Set just before leaving for the location settings screen, so the next onResume retries
     * location and the privilege request.
     */
    private boolean isSettingGps = false;

    /**
     * Used directly only for the GPS-status check. The presenter handles the wallet and privilege
     * requests.
     */
    private PersonalRechargeModel mPersonalRechargeModel = new PersonalRechargeModel();
    /**
     * 账户余额
     */
    private AccountAmount mAccountAmount;
    /**
     * 充值管理类
     */
    private RechargeHelper rechargeHelper;
    /**
     * 预充值金额
     */
    private float mChargeAmount;
    private RechargePayItemAdapter rechargePayItemAdapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.personal_to_charge_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        // The local init must run before loadData, because loadData reads mNowLatLng and
        // mAccountAmount, which init fills in.
        super.init(savedInstanceState, rootView);
        mContext = this;
        init();
        loadData();
    }

    private void init() {
        // Registering here lets onEventPayStatus receive payment results. This is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Compared in dealPaySuccess with the simple class name of CarReturnFinishActivity to
        // decide whether to return to MainActivity.
        mFromCZ = getIntent().getStringExtra("from_cz");
        mAccountAmount = (AccountAmount) getIntent().getSerializableExtra(EXTRA_ACCOUNT_MOUNT);
        mPersonalRechargePresenter = new PersonalRechargePresenter(this);
        // This resets the amount to the unset sentinel before wallet or privilege data arrive.
        // setDefaultSelectGridItem later overwrites it.
        mRechargeAmount = -1;

        rechargeItemAdapter = new RechargeItemAdapter(mContext);
        // The adapter must be attached before initGridData hands it the default amounts.
        chargeAmountBtnGv.setAdapter(rechargeItemAdapter);

        rechargePayItemAdapter = new RechargePayItemAdapter(mContext);
        paymentLv.setAdapter(rechargePayItemAdapter);
        // Payment rows from the server report the user's choice back through chooseType.
        rechargePayItemAdapter.setChoosePayListener(this);
        editAmount.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String amount = s.toString();
                int length = s.toString().length();
                // A lone leading "0" is rejected by clearing the field. The clear fires this
                // watcher again with empty text, which takes the length 0 branch.
                if (length == 1 && amount.equals("0")) {
                    s.clear();
                } else if (length >= 1) {
                    // A typed amount marks the amount as user-entered and replaces
                    // mRechargeAmount. For example, "150" gives 150 and shows the reward text for
                    // 150.
                    isClickToChargeBtn = false;
                    mRechargeAmount = Integer.parseInt(amount);
                    chargeDiscountTxt.setText(calculateDiscount(amount));

                    // Deselects the grid so that only one amount source is shown as active.
                    rechargeItemAdapter.clearSelected();
                } else if (length == 0) {
                    // A grid click sets isClickToChargeBtn to true before clearEditAmountFocus
                    // empties the field, so the chosen grid amount survives this branch. Only a
                    // typed amount is reset to -1 here.
                    if (!isClickToChargeBtn) {
                        mRechargeAmount = -1;
                    }
                    // An empty string makes calculateDiscount return "", which clears the discount
                    // text.
                    chargeDiscountTxt.setText(calculateDiscount(amount));
                }
            }
        });
        initProtocolLink();
        initNowLatLng();
        // Must precede updateAccountAmount, because setDefaultSelectGridItem indexes into
        // mGridData.
        initGridData();

        // Shows an intent-supplied balance at once. A null value leaves the wallet unmarked until
        // the wallet request answers.
        updateAccountAmount(mAccountAmount);
    }

    private void initNowLatLng() {
        MyLocationManager mMyLocationManager = AppRuntime
                .getManager(IManagerName.MANAGER_LOCATION);
        // mNowLatLng stays null when the location manager has no current position.
        mNowLatLng = mMyLocationManager.getNowLatLng();
    }

    @Override
    public void loadData() {
        super.loadData();
        // With no position and GPS off, the server is asked whether privileges need GPS, which may
        // prompt the user. This runs alongside the wallet or privilege request below.
        if (mNowLatLng == null && !checkGPS()) {
            doRechargePrivilegeStatus();
        }
        // showWalletSuccess calls doRechargePrivilege, so privileges always follow the balance.
        if (mAccountAmount == null) {
            doUserWallet(); //钱包信息
        } else {
            doRechargePrivilege();
        }
    }

    /**
     * 充值优惠
     */
    private void doRechargePrivilege() {
        showLoadingDialog();
        // Without a position, longitude and latitude are both sent as 0.
        mPersonalRechargePresenter.getRechargePrivilege(mNowLatLng != null ? mNowLatLng.longitude : 0, mNowLatLng != null ? mNowLatLng.latitude : 0);
    }

    /**
     * 充值优惠需要打开GPS
     */
    private void doRechargePrivilegeStatus() {
        showLoadingDialog();
        mPersonalRechargeModel.getRechargePrivilegeStatus(new OnResponseListener<RechargePrivilegeStatus>() {
            @Override
            public void onResponse(Response<RechargePrivilegeStatus> response) throws ExecutionException, InterruptedException {
                dismissLoadingDialog();
                if (response.isSuccess() && response.getData() != null) {
                    // Only status 1 triggers the prompt. Any other status, or a failed response,
                    // just closes the loading dialog.
                    if (response.getData().getStatus() == 1) { //status=1GPS
                        showSetGPSDialog();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // After returning from settings, location is read again. Privileges are re-requested only
        // if a position is now available.
        if (isSettingGps) {
            isSettingGps = false;
            initNowLatLng();
            if (mNowLatLng != null) {
                doRechargePrivilege();
            }
        }
        // rechargeHelper exists only after the first dealRecharge, so onResume is forwarded only
        // once a recharge has started.
        if (rechargeHelper != null) rechargeHelper.onResume();

    }

    /**
     * Returns false when the location service is unavailable or the provider query throws.
     */
    protected boolean checkGPS() {
        boolean isGpsOpened = false;
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                isGpsOpened = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        } catch (Exception e) {
            LogUtil.w("checkGPS", e);
        }
        return isGpsOpened;
    }

    private void showSetGPSDialog() {
        try {
            // GPS is checked again, so no dialog appears if it was switched on meanwhile. A
            // RuntimeException while building or showing the dialog is caught and dropped.
            if (!checkGPS()) {
                CommonDialog commonDialog = new CommonDialog.Builder(mContext)
                        .setMessage(R.string.recharge_open_gps_info)
                        .setLeftButton(R.string.common_cancel)
                        .setRightButton(R.string.common_setting, new CommonDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int which) {
                                goSettingGps(dialog);
                            }
                        })
                        .create();
                commonDialog.show();
            }
        } catch (RuntimeException re) {
        }
    }

    private void goSettingGps(CommonDialog dialog) {
        // The flag must be set before the settings screen opens, so that onResume knows to retry.
        isSettingGps = true;
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, SETTING_GPS);
        dialog.dismiss();
    }

    /**
     * 展示充值优惠信息
     */
    private void buildRechargePrivilegeView(RechargePrivilege rechargePrivilege) {
        // 如果取回的最大限定额度为0.00,则认为是不限制
        mMaxDiscount = rechargePrivilege.getMaxDiscount();
        // mMaxDiscount is stored first so that reward texts built from the new grid already apply
        // the cap.
        updateRechargeItemData(rechargePrivilege.getChargeList());
        if (!TextUtils.isEmpty(rechargePrivilege.getInputTip())) {
            editAmount.setHint(rechargePrivilege.getInputTip());
        }

        //判断是否存在折扣规则
        if (rechargePrivilege.isIsRewardRatio() && !TextUtils.isEmpty(rechargePrivilege.getRechargePrivilegeUrl())) {
            mRechargePrivilegeUrl = rechargePrivilege.getRechargePrivilegeUrl();
            chargeNoticeTv.setVisibility(View.VISIBLE);
        } else {
            chargeNoticeTv.setVisibility(View.GONE);
        }

        // A server payment list replaces the fixed weixin and alipay rows, and its first entry
        // becomes the pay type. Without one, pay type 1 is used, the same value the weixin row
        // sets in onClick.
        if (!CommonUtils.isEmpty(rechargePrivilege.getPaymentList())) {
            weixinPayLl.setVisibility(View.GONE);
            alipayLl.setVisibility(View.GONE);
            mPayType = rechargePrivilege.getPaymentList().get(0).getPayType();
            rechargePayItemAdapter.setRechargePayItemAdapter(rechargePrivilege.getPaymentList(), mPayType);
        } else {
            mPayType = 1;
            weixinPayLl.setVisibility(View.VISIBLE);
            alipayLl.setVisibility(View.VISIBLE);
        }

        // The grid becomes clickable only once privileges arrive. isClickToChargeBtn is set before
        // clearEditAmountFocus so the text watcher keeps the grid amount.
        chargeAmountBtnGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                rechargeItemAdapter.setSelected(position);
                mRechargeAmount = mGridData.get(position).getRechargeAmount();
                isClickToChargeBtn = true;
                clearEditAmountFocus();
            }
        });
        // Recomputes every reward text with the new tiers and cap. This also covers the case where
        // updateRechargeItemData returned early and kept the old grid.
        refreshGridData();
    }

    /**
     * chooseNetComPayView:<P>网联支付</P>
     */
    private void chooseNetComPayView() {
        // Each choose method marks one of the three indicators as chosen and the other two as not
        // chosen. nongpayImg is not touched by any of them.
        setNetcomPayImgStatus(R.drawable.personal_pay_choose);
        setWeixinPayImgStatus(R.drawable.personal_pay_dischoose);
        setAlipayImgStatus(R.drawable.personal_pay_dischoose);
    }

    /**
     * chooseWeixinPayView:<P>微信支付</P>
     */
    private void chooseWeixinPayView() {
        setWeixinPayImgStatus(R.drawable.personal_pay_choose);
        setNetcomPayImgStatus(R.drawable.personal_pay_dischoose);
        setAlipayImgStatus(R.drawable.personal_pay_dischoose);
    }

    /**
     * chooseAliPayView:<P>支付宝支付</P>
     */
    private void chooseAliPayView() {
        setAlipayImgStatus(R.drawable.personal_pay_choose);
        setWeixinPayImgStatus(R.drawable.personal_pay_dischoose);
        setNetcomPayImgStatus(R.drawable.personal_pay_dischoose);
    }

    /**
     * setAlipayImgStatus:<P>支付宝选择status</P>
     */
    private void setAlipayImgStatus(int drawableId) {
        alipayImg.setBackgroundResource(drawableId);
    }

    /**
     * setNetcomPayImgStatus:<P>网联选择status</P>
     */
    private void setNetcomPayImgStatus(int drawableId) {
        netcomPayImg.setBackgroundResource(drawableId);
    }

    /**
     * setWeixinPayImgStatus:<P>微信向设置status</P>
     */
    private void setWeixinPayImgStatus(int drawableId) {
        weixinPayImg.setBackgroundResource(drawableId);
    }

    private void initGridData() {
        // Default amounts shown before the server grid arrives. At this point mListData is empty,
        // so every reward text is "".
        float[] rechargePrivilegeBeanArray = {50.00f, 100.00f, 200.00f, 300.00f, 500.00f, 1000.00f};
        mGridData = new ArrayList<>(rechargePrivilegeBeanArray.length);
        for (float rechargePrivilegeBean : rechargePrivilegeBeanArray) {
            RechargePrivilege.RechargePrivilegeBean privilegeBean = new RechargePrivilege.RechargePrivilegeBean();
            privilegeBean.setRechargeAmount(rechargePrivilegeBean);
            privilegeBean.setRewardDesc(calculateDiscount("" + rechargePrivilegeBean));
            mGridData.add(privilegeBean);
        }
        rechargeItemAdapter.setRechargeItemAdapter(mGridData);
    }

    private void updateRechargeItemData(ArrayList<Float> rechargePrivilegeBeanArray) {
        // An empty or null server list keeps the current grid and its selection unchanged.
        if (CommonUtils.isEmpty(rechargePrivilegeBeanArray)) {
            return;
        }
        mGridData = new ArrayList<>(rechargePrivilegeBeanArray.size());
        for (float rechargePrivilegeBean : rechargePrivilegeBeanArray) {
            RechargePrivilege.RechargePrivilegeBean privilegeBean = new RechargePrivilege.RechargePrivilegeBean();
            privilegeBean.setRechargeAmount(rechargePrivilegeBean);
            privilegeBean.setRewardDesc(calculateDiscount("" + rechargePrivilegeBean));
            mGridData.add(privilegeBean);
        }
        rechargeItemAdapter.setRechargeItemAdapter(mGridData);
        //默认选中项
        setDefaultSelectGridItem(mChargeAmount);
    }

    /**
     * 充值优惠
     */
    private void refreshGridData() {
        // mGridData is never null here, because initGridData runs in init before any privilege
        // response.
        for (RechargePrivilege.RechargePrivilegeBean rechargePrivilegeBean : mGridData) {
            rechargePrivilegeBean.setRewardDesc(calculateDiscount("" + rechargePrivilegeBean.getRechargeAmount()));
        }
        rechargeItemAdapter.notifyDataSetChanged();
    }


    private void doUserWallet() {
        showLoadingDialog();
        mPersonalRechargePresenter.getUserWallet();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A second guard on top of the binder's debouncing. A click judged a fast double click is
        // ignored entirely.
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.weixin_pay_ll: //微信支付
                // Pay types set here are 1 for weixin, 2 for alipay and 9 for the CMB row. Rows
                // from the server list set their own types through chooseType.
                mPayType = 1;
                onEvent(R.string.tk_2_1_3_4);
                chooseWeixinPayView();
                break;
            case R.id.alipay_ll:    //支付宝支付
                mPayType = 2;
                onEvent(R.string.tk_2_1_3_5);

                chooseAliPayView();
                break;
            case R.id.to_charge_txt://充值
                //提交充值
                onEvent(R.string.tk_2_1_3_1);
                dealRecharge();
                break;
            case R.id.CMB_pay_ll://网联支付
                mPayType = 9;
                chooseNetComPayView();
                break;
            case R.id.charge_notice_tv:
                // Opens mRechargePrivilegeUrl, which is set only when the notice row was made
                // visible.
                toRechargeRrivilegeActivity();
                break;
            default:
                break;
        }
    }

    private void clearEditAmountFocus() {
        // setText(null) fires the text watcher with empty text, which resets the amount only if it
        // was typed.
        editAmount.setText(null);
        editAmount.clearFocus();
        hideSystemKeyBoard();
    }

    private void dealRecharge() {
        // Checks run in the order pay type, amount, wallet loaded, then arrears. For example, with
        // a balance of -30, 20 is rejected because 30 > 20, while 50 passes.
        if (mPayType == -1) {
            showToast(getString(R.string.personal_please_choose_pay_type));
            return;
        } else if (mRechargeAmount == -1) {
            showToast(getString(R.string.personal_please_choose_tocharge_amount));
            return;
        } else if (!isLoadingFinshWallet) {
            showToast(getString(R.string.personal_please_waiting));
            return;
        } else if (Math.abs(mArrearageBalance) > mRechargeAmount) {
            showToast(getString(R.string.personal_recharge_need_biger_amount));
            return;
        }

        if (!isClickToChargeBtn) {
            onEvent(R.string.tk_2_1_3_1);
        }
        // String.valueOf gives a float string, so a grid amount of 100 is sent as "100.0".
        String payDepositFee = String.valueOf(mRechargeAmount);

        // A new helper is built for every attempt, with charge type fixed at 1. It is kept in the
        // field for onResume and the failure dialog.
        rechargeHelper = new RechargeHelper.Builder()
                .setActivity(PersonalRechargeActivity.this)
                .setAmount(payDepositFee)
                .setChargeType(1)
                .setPayType(mPayType)
                .create();
        //充值或优惠接口
        rechargeHelper.dealRecharge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayStatus(PayStatus payStatus) {
        if (payStatus == null) {
            return;
        }

        //充值成功
        if (payStatus.isSuccess) {
            showToast(R.string.personal_tocharge_success);
            dealPaySuccess();
        } else {
            // The failure dialog appears only if this activity has started a recharge, because
            // only then does a helper exist.
            if (rechargeHelper != null) {
                rechargeHelper.showChargeFailDialog();
            }
        }
    }

    /**
     * 支付android sdk成功
     */
    private void dealPaySuccess() {
        dismissLoadingDialog();
        // When opened from CarReturnFinishActivity, MainActivity is brought forward with
        // FLAG_ACTIVITY_CLEAR_TOP, which removes the activities stacked above it.
        if (!TextUtils.isEmpty(mFromCZ) && CarReturnFinishActivity.class
                .getSimpleName().equals(mFromCZ)) {

            Intent intentMain = new Intent(PersonalRechargeActivity.this, MainActivity.class);
            intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentMain);
        }
        // Other subscribers learn of the success before this screen returns RESULT_OK and closes.
        notifyChargeSuccess();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showWalletSuccess(AccountAmount accountAmount) {
        // The privilege request is started before the balance is applied. Its response is what
        // dismisses the loading dialog.
        doRechargePrivilege();
        updateAccountAmount(accountAmount);
    }


    private void updateAccountAmount(AccountAmount accountAmount) {
        // A null amount leaves isLoadingFinshWallet false, so dealRecharge keeps asking the user
        // to wait.
        if (accountAmount == null) return;
        isLoadingFinshWallet = true;
        mAccountAmount = accountAmount;
        currentBanlanceTxt.setText(accountAmount.getAccountAmount() + "元");
        // An empty amount string skips parsing, coloring and default selection.
        if (!TextUtils.isEmpty(accountAmount.getAccountAmount())) {
            float balance = Float.parseFloat(accountAmount.getAccountAmount());
            if (balance < 0) {
                // Only a negative balance is stored. A non-negative balance leaves
                // mArrearageBalance at 0, so dealRecharge applies no minimum.
                mArrearageBalance = balance; //负数欠款金额
                currentBanlanceTxt.setTextColor(ContextCompat.getColor(PersonalRechargeActivity.this, R.color.cf16666));
            } else {
                currentBanlanceTxt.setTextColor(ContextCompat.getColor(PersonalRechargeActivity.this, R.color.c1dce74));
            }
            mChargeAmount = accountAmount.getChargeAmount();
            setDefaultSelectGridItem(mChargeAmount);
        }
    }

    private void setDefaultSelectGridItem(float chargeAmount) {
        // Index 1 is the fallback. With the default grid, a suggestion of 120 selects 200 (index
        // 2), 2000 selects the last entry, 1000, and 0 selects 100.
        int defaultIndex = 1;
        if (chargeAmount > 0) {
            // Assumes mGridData is non-empty. initGridData fills six entries, and
            // updateRechargeItemData never installs an empty list.
            if (chargeAmount > mGridData.get(mGridData.size() - 1).getRechargeAmount()) {
                defaultIndex = mGridData.size() - 1;
                mRechargeAmount = mGridData.get(mGridData.size() - 1).getRechargeAmount();
            } else {
                for (int i = 0; i < mGridData.size(); i++) {
                    if (chargeAmount <= mGridData.get(i).getRechargeAmount()) {
                        defaultIndex = i;
                        mRechargeAmount = mGridData.get(i).getRechargeAmount();
                        break;
                    }
                }
            }
        }
        // Whenever index 1 is chosen, the second entry's amount is used. If there are fewer than
        // two entries, the amount becomes -1.
        if (defaultIndex == 1) { //默认选择不正确时
            if (!CommonUtils.isEmpty(mGridData) && mGridData.size() > 1) {
                mRechargeAmount = mGridData.get(1).getRechargeAmount();
            } else {
                mRechargeAmount = -1;
            }
        }
        rechargeItemAdapter.setSelected(defaultIndex);
    }

    @Override
    public void showWalletError(String message) {
        dismissLoadingDialog();
        // An error still counts as loaded, so recharging can proceed with zero arrears and a zero
        // balance shown.
        isLoadingFinshWallet = true;
        currentBanlanceTxt.setText(R.string.personal_zero_point_zero);
        currentBanlanceTxt.setTextColor(ContextCompat.getColor(PersonalRechargeActivity.this, R.color.c1dce74));
        showToast(message);
    }

    @Override
    public void showRechargePrivilegeSuccess(RechargePrivilege result) {
        dismissLoadingDialog();
        // Tiers and description are stored before building the view, because calculateDiscount
        // reads them while the grid is rebuilt.
        mListData = result.getList();
        mRewardDesc = result.getRewardDesc();
        buildRechargePrivilegeView(result);
    }

    @Override
    public void showRechargePrivilegeError(String message) {
        dismissLoadingDialog();
        showToast(message);
    }

    /**
     * The presenter is created directly in init, so the one passed here is not kept.
     */
    @Override
    public void setPresenter(PersonalRechargeContract.Presenter presenter) {

    }

    /**
     * 反馈充值成功
     */
    private void notifyChargeSuccess() {
        ChargeSuccessEvent event = new ChargeSuccessEvent();
        EventBus.getDefault().post(event);
        LogUtil.i(TAG, "notifyChargeSuccess ChargeSuccessEvent");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops PayStatus delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }



    /***********************************充值优惠相关逻辑**************************************/


    /**
     * 用户协议链接
     */
    private void initProtocolLink() {
        userProtocolLink.setHighlightColor(Color.TRANSPARENT);
        userProtocolLink.setMovementMethod(LinkMovementMethod.getInstance());
        String protocolLinkStr = getString(R.string.personal_charge_protocol_link);
        // The clickable span starts at the first 《 in the protocol text.
        int start = protocolLinkStr.indexOf("《");
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toUserProtocolActivity();
            }
        };
        userProtocolLink.setText(CommonLinkSpan.getSpannable(protocolLinkStr, onClickListener, start));
    }

    /**用户协议 */
    private void toUserProtocolActivity() {
        LogUtil.d("toUserProtocolActivity");
        // Opens the fixed agreement address from AppConfig in the in-app browser, titled with the
        // agreement string.
        ActivityUtils.toBrowser(this, AppConfig.CHARGE_AGREEMENT, getString(R.string.personal_charge_agreement));
    }

    /** 充值须知 */
    private void toRechargeRrivilegeActivity() {
        LogUtil.d("toRechargeRrivilegeActivity");
        ActivityUtils.toBrowser(this, mRechargePrivilegeUrl, getString(R.string.personal_my_wallet_notice));
    }

    /**
     * 根据充值阶梯计算折扣
     */
    private String calculateDiscount(String amount) {
        // Scans the tiers from last to first, and the first tier whose threshold is at or below
        // the amount decides. A ratio of 0 yields "". Otherwise the reward is ratio × amount /
        // 100, capped by mMaxDiscount when that is above 0, and every "n" in rewardDesc is
        // replaced by it. Example: with a tier of 500 at 10 and a cap of 50, 600 gives 60, which
        // is capped to 50.
        String showRewardDesc = "";

        // Local references to the current tiers and description, read once for this call.
        ArrayList<RechargePrivilege.RechargePrivilegeBean> tempListData = mListData;
        String rewardDesc = mRewardDesc;
        if (TextUtils.isEmpty(amount)
                || CommonUtils.isEmpty(tempListData) || rewardDesc == null) {
            return showRewardDesc;
        }

        // Accepts both typed integers and grid strings such as "100.0".
        float tempAmount = Float.parseFloat(amount);
        for (int i = tempListData.size() - 1; i >= 0; i--) {
            RechargePrivilege.RechargePrivilegeBean item = tempListData.get(i);
            if (tempAmount >= item.getRechargeAmount()) {
                if (CommonUtils.isEqual(item.getRewardRatio(), 0.0)) {
                    break;
                } else {
                    float rewardNum = item.getRewardRatio() * tempAmount / 100;
                    if (rewardNum > mMaxDiscount && mMaxDiscount > 0) {
                        rewardNum = mMaxDiscount;
                    }
                    String rewardStr = NumberFormatManager.removeTailZeroTwoDecimal(rewardNum);
                    showRewardDesc = rewardDesc.replace("n", rewardStr);
                    break;
                }
            }
        }

        return showRewardDesc;
    }

    @Override
    public void chooseType(int type) {
        // Only records the type. The fixed-row indicators are left unchanged.
        mPayType = type;
    }
}
