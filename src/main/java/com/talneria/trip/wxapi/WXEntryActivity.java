/*
 * Receives WeChat callbacks and routes SendAuth answers by their state value. Login-verify answers
 * become events. A plain login code goes to the server and opens the next screen. A bind code goes
 * to the server, and the result is posted as an event. The page closes as soon as the callback is
 * handled, except for a login, where it stays until the server replies because it then starts the
 * next activity itself; mWaitingLogin carries that choice from onResp back to onCreate or
 * onNewIntent.
 */
package com.talneria.trip.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.bindphone.BindPhoneActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.eventbus.BindWxEventBus;
import com.talneria.trip.eventbus.RechangeBindWXBus;
import com.talneria.trip.eventbus.WxAuthEvent;
import com.talneria.trip.eventbus.WxAuthFailEvent;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.protocol.LoginInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：授权结果交给发起授权的页面，或凭授权码交给服务端
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * This value also starts with STATE_BIND, so onResp must test it before the prefix test.
     */
    private static final String STATE_LOGIN_VERIFY = "yirong_wechat_login";
    private static final String STATE_BIND = "yirong_wechat";

    /**
     * 微信登录等服务端答复后再关闭，由本页打开下一页
     */
    private boolean mWaitingLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check below relies on onResp having run inside handleIntent, which is where
        // mWaitingLogin gets set.
        WXAPIFactory.createWXAPI(this, WXModel.WX_APP_ID, false).handleIntent(getIntent(), this);
        if (!mWaitingLogin) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest callback.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, WXModel.WX_APP_ID, false).handleIntent(intent, this);
        if (!mWaitingLogin) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * 按请求带回的 state 分发：登录验证页收 WxAuthEvent / WxAuthFailEvent；
     * 登录页的微信登录（无 state）凭授权码登录，微信未绑定手机号时去绑定手机号；
     * 个人资料页与 H5 的绑定（state 为 "yirong_wechat" 加随机数）凭授权码绑定，结果为 BindWxEventBus，
     * 微信已绑定其它账号时为 RechangeBindWXBus。
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            // A denied or cancelled authorization is not ERR_OK.
            boolean granted = authResp.errCode == BaseResp.ErrCode.ERR_OK;
            // Tested before the prefix branch, since this state would also match STATE_BIND.
            if (STATE_LOGIN_VERIFY.equals(authResp.state)) {
                EventBus.getDefault().post(granted ? new WxAuthEvent(authResp) : new WxAuthFailEvent(authResp));
            } else if (authResp.state == null && granted) {
                // Set before the request, so the caller of handleIntent does not finish the page;
                // onLoginResponse finishes it later.
                mWaitingLogin = true;
                WXModel.wxLogin(authResp.code, new OnResponseListener<WXAuthInfo>() {
                    @Override
                    public void onResponse(Response<WXAuthInfo> response) {
                        onLoginResponse(response);
                    }
                });
            } else if (authResp.state != null && authResp.state.startsWith(STATE_BIND)) {
                if (granted) {
                    WXModel.wxBind(authResp.code, new OnResponseListener<WXAuthInfo>() {
                        @Override
                        public void onResponse(Response<WXAuthInfo> response) {
                            onBindResponse(response);
                        }
                    });
                } else {
                    // A refused bind never reaches the server.
                    EventBus.getDefault().post(new BindWxEventBus(false));
                }
            }
        }
    }

    /**
     * 与短信登录相同：保存登录信息（发出 LoginEvent）后按账号状态去下一页
     */
    private void onLoginResponse(Response<WXAuthInfo> response) {
        // On a failed request the message is toasted and the page closes without navigating.
        if (!response.isSuccess()) {
            ToastUtils.showToast(response.getMessage());
        } else if (response.getData().getLoginInfo() != null) {
            LoginInfo loginInfo = response.getData().getLoginInfo();
            LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
            // Saved before the redirect, so the next screen already sees the user as logged in.
            loginManager.setLoginInfo(loginInfo);
            loginManager.dealLoginRedirect(this, loginInfo);
        } else {
            // No login info means this WeChat identity has no phone number yet, so openid and
            // unionid go to BindPhoneActivity.
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("open_id", response.getData().getOpenId());
            intent.putExtra("union_id", response.getData().getUnionId());
            startActivity(intent);
        }
        // Closes in every case, ending the wait that onResp started.
        finish();
    }

    private static void onBindResponse(Response<WXAuthInfo> response) {
        WXAuthInfo info = response.getData();
        // A failure that still carries an openid means this WeChat is bound to another account, so
        // a rebind event with the server message and the three ids is posted; any other outcome
        // posts a plain success or failure.
        if (!response.isSuccess() && info != null && info.getOpenId() != null) {
            EventBus.getDefault().post(new RechangeBindWXBus(response.getMessage(), info.getUserId(), info.getOpenId(), info.getUnionId()));
        } else {
            EventBus.getDefault().post(new BindWxEventBus(response.isSuccess()));
        }
    }
}
