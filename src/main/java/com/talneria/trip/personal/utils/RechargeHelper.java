/*
 * Drives one top-up payment for a screen. The Builder collects the amount, charge type, pay type,
 * order id and extra goods fields. dealRecharge checks the pay channel and asks the server to
 * create the recharge, and the reply picks the client flow by payType: 1 for the WeChat SDK, 2 for
 * Alipay, 9 for the package cmb.pb or an in-app web page. For payType 9 the helper keeps the trade
 * number and a flag, and the host's onResume triggers a result query whose outcome is posted on
 * the default EventBus as a PayStatus.
 */
package com.talneria.trip.personal.utils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talneria.trip.R;
import com.talneria.trip.alipay.AliPayOrder;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.security.AESCipher;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.web.NetComPayWebViewActivity;
import com.talneria.trip.eventbus.PayStatus;
import com.talneria.trip.personal.model.PersonalRechargeModel;
import com.talneria.trip.personal.params.ToChargeParams;
import com.talneria.trip.personal.protocol.NetComPayResultInfo;
import com.talneria.trip.personal.protocol.Recharge;
import com.talneria.trip.wxapi.WXPayOrder;

import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

public class RechargeHelper {

    /**
     * Set only when the payType 9 flow has been reached; onResume consumes it, so the result query
     * runs once per launched payment.
     */
    private boolean isUseNetComPay = false;
    private BaseActivity activity;
    private String amount;
    private int chargeType;
    private int payType;
    private String orderId;
    private Map<String, String> goodsExtra;
    /**
     * Trade number from the last payType 9 reply, used by doGetNetComPayResult; it stays null
     * until such a reply arrives.
     */
    private String mOutTradeNo;

    /**
     * Private, so instances come only from Builder.create; nothing is validated here, so a missing
     * amount first fails in adjustTestAmount.
     */
    private RechargeHelper(BaseActivity activity, String amount, int chargeType, int payType, String orderId,
            Map<String, String> goodsExtra) {
        this.activity = activity;
        this.amount = amount;
        this.chargeType = chargeType;
        this.payType = payType;
        this.orderId = orderId;
        this.goodsExtra = goodsExtra;
    }

    /**
     * 点击充值时
     */
    public void dealRecharge() {
        // For WeChat the app must be installed before any server order is made; otherwise the user
        // gets a toast and no request is sent.
        if (payType == 1) {//微信支付，进行支持判断，不支持不行
            IWXAPI msgApi = WXAPIFactory.createWXAPI(AppContext.get(), null);
            if (!msgApi.isWXAppInstalled()) {
                activity.showToast(activity.getString(R.string.personal_recharge_wechat_not_install_toast));
                return;
            }
        }
        String amount = adjustTestAmount(this.amount, chargeType);
        // The pay parameters are the JSON of ToChargeParams built from payType and false; goods
        // extras are sent as JSON only when the map is non-empty, and as null otherwise.
        String params = new Gson().toJson(new ToChargeParams(payType, false));
        String goodsExtraParam = null;
        if (!CommonUtils.isEmpty(goodsExtra)) {
            goodsExtraParam = new Gson().toJson(goodsExtra);
        }
        doRecharge(amount, chargeType, params, goodsExtraParam);
    }

    /**
     * Shows a toast when the parsed amount is below 0.01, for example "0.001", but always returns
     * the input string unchanged; a null or non-numeric amount makes Float.parseFloat throw.
     */
    public static String adjustTestAmount(String amount, int chargeType) {
        LogUtil.d("adjustTestAmount before amount:" + amount);
        if (Float.parseFloat(amount) < 0.01f) {
            ToastUtils.showToast(ResourceUtil.getString(R.string.personal_recharge_money_little_toast));
        }
        LogUtil.d("adjustAmount after amount:" + amount);
        return amount;
    }

    private void doRecharge(String amount, int chargeType, String payParams, String goodsExtraParam) {
        // The loading dialog is dismissed in the callback for both outcomes; a successful reply
        // moves on to the pay channel, while a failure only shows the server message.
        activity.showLoadingDialog();
        PersonalRechargeModel model = new PersonalRechargeModel();
        model.recharge(amount, chargeType, payParams, orderId, goodsExtraParam, new OnResponseListener<Recharge>() {
            @Override
            public void onResponse(Response<Recharge> response) throws ExecutionException, InterruptedException {
                activity.dismissLoadingDialog();
                if (response.isSuccess()) {
                    Recharge recharge = response.getData();
                    showRechargeSuccess(recharge);
                } else {
                    activity.showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 充值成功
     *
     * @param recharge
     */
    private void showRechargeSuccess(Recharge recharge) {
        // A successful reply without data stops here, before the flag is reset, so any earlier
        // pending check is kept.
        if (recharge == null) {
            return;
        }
        // Cleared first, so only a reply that reaches the payType 9 branch leaves a result check
        // pending.
        isUseNetComPay = false;
        if (payType == 1) {
            // 后台下发的是AES加密的值，解密为空时使用内置值
            String appKey = AESCipher.decrypt("YOUR_AES_KEY", recharge.getPayExtraId());
            if (TextUtils.isEmpty(appKey)) {
                appKey = "YOUR_WX_MCH_ID";
            }
            String appSecret = AESCipher.decrypt("YOUR_AES_KEY", recharge.getPayExtraKey());
            if (TextUtils.isEmpty(appSecret)) {
                appSecret = "YOUR_WX_PAY_KEY";
            }
            // A blank subject falls back to a string resource, so the WeChat order always carries
            // a description.
            String orderInfo = recharge.getSubject();
            if (orderInfo == null || orderInfo.trim().isEmpty()) {
                orderInfo = ResourceUtil.getString(R.string.default_charge_order_info);
                LogUtil.w("Recharge orderInfo isEmpty ");
            }
            // The amount is the one given to the Builder, passed through adjustTestAmount again,
            // so the low-amount toast can appear a second time.
            new WXPayOrder(activity, adjustTestAmount(amount, chargeType),
                    recharge.getOutTradeNo(), chargeType, orderInfo,
                    appKey, appSecret);
        } else if (payType == 2) {
            AliPayOrder aliPayOrder = new AliPayOrder();
            //使用签名好的aliOrderString参数
            aliPayOrder.doAlipay(activity, recharge.getAliOrderstring(), chargeType);
        } else if (payType == 9) {
            LogUtil.d("showRechargeSuccess() getFormData：" + recharge.getFormData());
            LogUtil.d("showRechargeSuccess() getJsonRequestData：" + recharge.getJsonRequestData());
            LogUtil.d("showRechargeSuccess() getPayUrl：" + recharge.getPayUrl());

            // The flag and trade number are set before either route is tried, so the next onResume
            // queries the result even when nothing was launched because the needed fields were
            // empty.
            isUseNetComPay = true;
            mOutTradeNo = recharge.getOutTradeNo();

            // With the package installed, the form data is opened as a URI in it; otherwise the
            // pay URL and the JSON request data go to the in-app web page, and both must be
            // non-empty.
            if (isCMBAppInstalled()) {
                if (!TextUtils.isEmpty(recharge.getFormData())) {
                    callCMBApp(recharge.getFormData());
                }
            } else {
                if (!TextUtils.isEmpty(recharge.getPayUrl())
                        && !TextUtils.isEmpty(recharge.getJsonRequestData())) {
                    callCMBH5(recharge.getPayUrl(), recharge.getJsonRequestData());
                }
            }
        }
    }

    private boolean isCMBAppInstalled() {
        PackageInfo packageInfo = null;
        try {
            // A NameNotFoundException leaves packageInfo null, so the method reports false.
            packageInfo = activity.getPackageManager().getPackageInfo("cmb.pb", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens the URI with ACTION_VIEW; any failure, such as no activity handling it, is only
     * printed and the user sees nothing.
     */
    private void callCMBApp(String uri) {
        try {
            Intent intent = new Intent();
            Uri data = Uri.parse(uri);
            intent.setData(data);
            intent.setAction(Intent.ACTION_VIEW);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callCMBH5(String url, String jsonData) {
        // The extras use the keys title, url and jsonData.
        Intent intent = new Intent(activity, NetComPayWebViewActivity.class);
        intent.putExtra("title", activity.getString(R.string.netcom_pay_title));
        intent.putExtra("url", url);
        intent.putExtra("jsonData", jsonData);

        activity.startActivity(intent);
    }

    /**
     * Meant to be called from the host's onResume; it runs the result query once after a payType 9
     * launch and does nothing otherwise.
     */
    public void onResume() {
        checkNetComPayResult();
    }

    private void checkNetComPayResult() {
        if (isUseNetComPay) {
            // Cleared before the query, so a second resume while the request is still running does
            // not start another one.
            isUseNetComPay = false;
            doGetNetComPayResult();
        }
    }

    public boolean isUseNetComPay() {
        return isUseNetComPay;
    }

    /**
     * Lets the host arm or cancel the pending result check directly.
     */
    public void setUseNetComPay(boolean useNetComPay) {
        isUseNetComPay = useNetComPay;
    }

    /**
     * Public, so it can also run without the flag; with no earlier payType 9 reply the trade
     * number is still null.
     */
    public void doGetNetComPayResult() {
        activity.showLoadingDialog();
        PersonalRechargeModel model = new PersonalRechargeModel();
        model.getNetComPayResultInfo(mOutTradeNo, new OnResponseListener<NetComPayResultInfo>() {
            @Override
            public void onResponse(Response<NetComPayResultInfo> response) throws ExecutionException, InterruptedException {
                activity.dismissLoadingDialog();
                // The dialog is dismissed before the finishing check so it is never left showing;
                // a reply with no data ends silently, even when it reports a failure.
                if (activity.isFinishing()) {
                    return;
                }
                NetComPayResultInfo netComPayResultInfo = response.getData();
                if (netComPayResultInfo == null) {
                    return;
                }
                if (response.isSuccess()) {
                    // Posts whether the payment succeeded, together with the charge type and pay
                    // type, to the default EventBus.
                    EventBus.getDefault().post(
                            new PayStatus(netComPayResultInfo.isPaySuccess(), chargeType, payType));
                } else {
                    activity.showToast(response.getMessage());
                }
            }
        });
    }

    public void showChargeFailDialog () {
        new CommonDialog.Builder(activity)
                .setMessage(R.string.personal_to_charge_error)
                .setLeftButton(R.string.common_cancel)
                .setRightButton(R.string.personal_go_on_charge, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        // Fast repeated taps are ignored, so one tap starts only one new attempt;
                        // otherwise the dialog closes and the whole flow, including the WeChat
                        // check, runs again with the same settings.
                        if (BaseActivity.isFastDoubleClick()) {
                            return;
                        }
                        dialog.dismiss();
                        dealRecharge();
                    }
                })
                .show();
    }

    /**
     * Each setter returns this for chaining; any value not set stays null or 0, and create passes
     * all values through without checks.
     */
    public static class Builder {
        private BaseActivity activity;
        private String amount;
        private int chargeType;
        private int payType;
        private String orderId;
        private Map<String, String> goodsExtra;

        public Builder setActivity(BaseActivity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder setChargeType(int chargeType) {
            this.chargeType = chargeType;
            return this;
        }

        public Builder setPayType(int payType) {
            this.payType = payType;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setGoodsExtra(Map<String, String> goodsExtra) {
            this.goodsExtra = goodsExtra;
            return this;
        }

        public RechargeHelper create() {
            return new RechargeHelper(activity, amount, chargeType, payType, orderId, goodsExtra);
        }
    }
}
