package com.talneria.trip.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talneria.trip.eventbus.BindWxEventBus;
import com.talneria.trip.eventbus.WxAuthEvent;
import com.talneria.trip.eventbus.WxAuthFailEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：授权结果交给发起授权的页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String STATE_LOGIN_VERIFY = "yirong_wechat_login";
    private static final String STATE_BIND = "yirong_wechat";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WXModel.WX_APP_ID, false).handleIntent(getIntent(), this);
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

    /**
     * 按请求带回的 state 交给发起的页面：登录验证页收 WxAuthEvent / WxAuthFailEvent；
     * 个人资料页与 H5 的绑定（state 为 "yirong_wechat" 加随机数）收 BindWxEventBus。
     * 绑定要由服务端凭授权码完成，app 没有这样的接口，故绑定以失败返回；微信登录（state 为空）同样没有换取 openid 的接口，不作处理。
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            if (STATE_LOGIN_VERIFY.equals(authResp.state)) {
                EventBus.getDefault().post(authResp.errCode == BaseResp.ErrCode.ERR_OK
                        ? new WxAuthEvent(authResp) : new WxAuthFailEvent(authResp));
            } else if (authResp.state != null && authResp.state.startsWith(STATE_BIND)) {
                EventBus.getDefault().post(new BindWxEventBus(false));
            }
        }
    }
}
