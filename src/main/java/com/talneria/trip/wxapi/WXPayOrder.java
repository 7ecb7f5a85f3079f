/*
 * Starts a WeChat payment from the constructor. It records the charge type for the callback page,
 * builds a PayReq from the merchant id and prepay id, signs it with the given key and sends it. If
 * WeChat is missing or the send fails, a not-paid PayStatus is posted at once instead of waiting
 * for a callback.
 */
package com.talneria.trip.wxapi;

import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.security.MD5;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.eventbus.PayStatus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 微信支付：按商户号与密钥在客户端签名后拉起微信。结果由微信支付回调页以 PayStatus 发出；
 * 未能拉起微信时直接发出未支付的 PayStatus（type 为充值类型，payType 1 为微信）。
 */
public class WXPayOrder {

    static final int PAY_TYPE_WX = 1;

    /**
     * 最近一次发起支付的充值类型，支付回调页用它组装 PayStatus
     */
    static int sChargeType;

    public WXPayOrder(BaseActivity activity, String amount, String outTradeNo, int chargeType, String orderInfo,
                      String mchId, String payKey) {
        // Stored first, so the callback page builds its PayStatus with this order's type.
        sChargeType = chargeType;
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), WXModel.WX_APP_ID, true);
        api.registerApp(WXModel.WX_APP_ID);
        LogUtil.d("WXPayOrder amount:" + amount + ", outTradeNo:" + outTradeNo + ", orderInfo:" + orderInfo);
        boolean sent = false;
        if (api.isWXAppInstalled()) {
            PayReq req = new PayReq();
            req.appId = WXModel.WX_APP_ID;
            req.partnerId = mchId;
            // outTradeNo is passed as the prepay id.
            req.prepayId = outTradeNo;
            req.packageValue = "Sign=WXPay";
            // A random UUID with the dashes removed gives a 32-character hex nonce.
            req.nonceStr = UUID.randomUUID().toString().replace("-", "");
            // Whole seconds since the epoch; e.g. 5,999 ms becomes "5".
            req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            // Signed after every other field is set, because sign reads them back from req.
            req.sign = sign(req, payKey);
            sent = api.sendReq(req);
        }
        // Also true when WeChat is not installed, since sent stays false.
        if (!sent) {
            EventBus.getDefault().post(new PayStatus(false, chargeType, PAY_TYPE_WX));
        }
    }

    /**
     * 参数按名称排序拼接，末尾加 key，MD5 后转大写
     */
    private static String sign(PayReq req, String payKey) {
        // TreeMap orders the keys by name: appid, noncestr, package, partnerid, prepayid,
        // timestamp.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", req.appId);
        params.put("noncestr", req.nonceStr);
        params.put("package", req.packageValue);
        params.put("partnerid", req.partnerId);
        params.put("prepayid", req.prepayId);
        params.put("timestamp", req.timeStamp);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // Each pair already ends with '&', so the key follows directly, e.g.
        // "...&timestamp=5&key=K".
        sb.append("key=").append(payKey);
        // The sign is the upper-cased MD5 of the whole string.
        return MD5.encodeString(sb.toString()).toUpperCase();
    }
}
