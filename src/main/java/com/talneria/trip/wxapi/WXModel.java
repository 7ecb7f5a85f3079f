/*
 * Wraps the WeChat SDK and the server endpoints around it. wxAuth opens WeChat for authorization
 * carrying a caller state. The code that comes back is exchanged by wxLogin, wxBind or wxVerify,
 * each an asynchronous WXProtocol call whose result reaches the given listener. setWXReChangeBind
 * works the same way but, unlike the others, is an instance method.
 */
package com.talneria.trip.wxapi;

import com.talneria.trip.app.AppContext;
import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权与绑定
 */
public class WXModel {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 拉起微信授权，结果由微信回调页按 state 交给发起的页面（见 WXEntryActivity）
     *
     * @param state 原样带回的请求标识
     */
    public static void wxAuth(String state) {
        IWXAPI api = WXAPIFactory.createWXAPI(AppContext.get().getApplicationContext(), WX_APP_ID, true);
        // The app id is registered with WeChat before any request is sent through this api.
        api.registerApp(WX_APP_ID);
        // Without the WeChat app no request is sent, so the caller gets only the toast and no
        // callback.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("用户没有安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Comes back unchanged in SendAuth.Resp.state; null selects the plain login route in
        // WXEntryActivity.
        req.state = state;
        // The result is only logged and is not reported to the caller.
        boolean sent = api.sendReq(req);
        LogUtil.d("wxAuth sendReq " + sent);
    }

    public static void wxLogin(String code, OnResponseListener<WXAuthInfo> listener) {
        // Each call creates its own proxy through ProtocolUtils and hands the Call to the shared
        // NetClient.
        WXProtocol protocol = ProtocolUtils.create(WXProtocol.class);
        NetClient.getDefault().enqueue(protocol.wxLogin(code), listener);
    }

    public static void wxBind(String code, OnResponseListener<WXAuthInfo> listener) {
        WXProtocol protocol = ProtocolUtils.create(WXProtocol.class);
        NetClient.getDefault().enqueue(protocol.wxBind(code), listener);
    }

    public static void wxVerify(String code, OnResponseListener<Object> listener) {
        WXProtocol protocol = ProtocolUtils.create(WXProtocol.class);
        NetClient.getDefault().enqueue(protocol.wxVerify(code), listener);
    }

    public void setWXReChangeBind(String userId, String openId, String unionId, OnResponseListener<WXRechangeBind> listener) {
        WXProtocol protocol = ProtocolUtils.create(WXProtocol.class);
        NetClient.getDefault().enqueue(protocol.wxRechangeBind(userId, openId, unionId), listener);
    }
}
