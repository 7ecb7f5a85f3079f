/*
 * Web page screen that lets the page start a deposit payment through a JavaScript bridge handler
 * named "deposit_freeze". The handler parses the JSON into JsSupplementDeposit and either opens a
 * pay-way dialog for a recharge or requests a pre-authorization whose order string is handed to
 * Alipay. Recharges run through a RechargeHelper kept in a field so onResume and failure handling
 * can reach it. Pay results arrive as PayStatus events on the main thread: success sets RESULT_OK
 * and finishes, failure shows a toast or the helper's failure dialog.
 */
package com.talneria.trip.personal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.talneria.trip.R;
import com.talneria.trip.alipay.AliPayOrder;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.eventbus.PayStatus;
import com.talneria.trip.jsbridge.BridgeHandler;
import com.talneria.trip.jsbridge.CallBackFunction;
import com.talneria.trip.payment.ChoosePayWayDialog;
import com.talneria.trip.personal.model.JsSupplementDeposit;
import com.talneria.trip.personal.model.PersonalRechargeModel;
import com.talneria.trip.personal.protocol.PreAuthorizationInfo;
import com.talneria.trip.personal.utils.RechargeHelper;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplementDepositActivity extends CommonWebViewActivity {
    /**
     * Set to this in init; the pay-way dialog and the cast to BaseActivity use it, so handlers
     * depend on init having run.
     */
    private Context mContext;
    /**
     * Set only when the user confirms a pay way, and reset to null on each bridge call, so
     * onResume and the failure path act on the latest recharge only.
     */
    private RechargeHelper rechargeHelper;

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mContext = this;
    }

    @Override
    protected void registerJsInterface() {
        // The base handlers are registered first, then the deposit handler is added to the same
        // bridge web view.
        super.registerJsInterface();
        // 注册充值JavaScript接口
        registerDepositRecharge();
    }

    /**
     * 充值或者免押
     */
    private void registerDepositRecharge() {
        bridgeWebview.registerHandler("deposit_freeze", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // 禁止两次点击
                if (isFastDoubleClick()) {
                    return;
                }
                LogUtil.d("deposit_zmxy:" + data);
                // Gson gives null for blank input, which ends the handler; malformed JSON throws
                // instead.
                JsSupplementDeposit depositInfo = new Gson().fromJson(data, JsSupplementDeposit.class);
                if (depositInfo == null) {
                    return;
                }
                rechargeHelper = null;
                // Type 1 is a recharge with a choice of pay way; every other type is a
                // pre-authorization of the same amount.
                if (depositInfo.getType() == 1) {
                    showChoosePayWayDialog(depositInfo.getAmount());
                } else {
                    toPreAuthorization(depositInfo.getAmount());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rechargeHelper != null) {
            rechargeHelper.onResume();
        }
    }

    /**
     * 去预授权
     *
     * @param amount 预授权金额
     */
    private void toPreAuthorization(String amount) {
        showLoadingDialog();
        PersonalRechargeModel personalRechargeModel = new PersonalRechargeModel();
        // The amount string is multiplied by 100 with BigDecimal, so "1.5" becomes "150.0"; that
        // string goes through adjustTestAmount before reaching preAuthorization.
        personalRechargeModel.preAuthorization(2, RechargeHelper.adjustTestAmount(new BigDecimal(amount).multiply(new BigDecimal(100)).toString(), 100), new OnResponseListener<PreAuthorizationInfo>() {
            @Override
            public void onResponse(Response<PreAuthorizationInfo> response) {
                dismissLoadingDialog();
                // On success the order string goes to Alipay with 100, the same value
                // onEventPayStatus treats as a pre-authorization result; otherwise the server
                // message is shown.
                if (response.isSuccess()) {
                    AliPayOrder aliPayOrder = new AliPayOrder();
                    aliPayOrder.doAlipay(SupplementDepositActivity.this, response.getData().getOrderString(), 100);
                } else {
                    SupplementDepositActivity.this.showToast(response.getMessage());
                }
            }
        });
    }

    private void showChoosePayWayDialog(final String amount) {
        new ChoosePayWayDialog.Builder(mContext)
                .setAmount(amount)
                .setOnOkClickListener(new ChoosePayWayDialog.OnOkClickListener() {
                    @Override
                    public void onClick(int type) {
                        try {
                            // The helper is stored before dealRecharge so onResume and a failed
                            // PayStatus can reach it.
                            rechargeHelper = new RechargeHelper.Builder()
                                    .setActivity((BaseActivity) mContext)
                                    .setAmount(amount)
                                    .setChargeType(4) // 补缴押金
                                    .setPayType(type)
                                    .create();
                            rechargeHelper.dealRecharge();
                        } catch (Exception e) {
                            LogUtil.w("dealRecharge", e);
                        }
                    }
                }).show();
    }

    /**
     * 收到支付结果
     *
     * @param payStatus PayStatus
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayStatus(PayStatus payStatus) {
        LogUtil.d("onEventPayStatus " + payStatus);
        if (payStatus == null) {
            return;
        }
        // 支付成功
        if (payStatus.isSuccess) {
            // 预授权
            if (payStatus.type == 100) {
                // Type 100 matches the value passed to doAlipay in toPreAuthorization.
                showToast(R.string.pre_authorization_success);
            } else { // 充值
                showToast(R.string.personal_tocharge_success);
            }
            // Both kinds of success end the same way, returning RESULT_OK to the caller.
            dealPaySuccess();
            return;
        }
        // 支付失败
        if (payStatus.type == 100) {
            showToast(R.string.pre_authorization_fail);
        } else { // 充值
            // The failure dialog appears only while a helper exists; after a newer bridge call has
            // reset it, a failed recharge shows nothing.
            if (rechargeHelper != null) {
                rechargeHelper.showChargeFailDialog();
            }
        }
    }

    private void dealPaySuccess() {
        // The result is set before finish so the starting activity receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
