/*
 * Receives WeChat payment callbacks, turns each one into a PayStatus event and closes at once. The
 * charge type is read from WXPayOrder.sChargeType, so it is the one from the most recent
 * WXPayOrder created in this process.
 */
package com.talneria.trip.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talneria.trip.eventbus.PayStatus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调页：支付结果以 PayStatus 发出，type 为发起支付时的充值类型，payType 1 为微信
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WXModel.WX_APP_ID, false).handleIntent(getIntent(), this);
        // Closes right after handling; the event carries the result to any screen that listens for
        // it.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, WXModel.WX_APP_ID, false).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other callback types are ignored; only ERR_OK counts as paid, so a user cancel is
        // reported as not paid.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new PayStatus(resp.errCode == BaseResp.ErrCode.ERR_OK,
                    WXPayOrder.sChargeType, WXPayOrder.PAY_TYPE_WX));
        }
    }
}
