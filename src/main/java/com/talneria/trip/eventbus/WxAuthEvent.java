/*
 * Wraps a WeChat SendAuth response; isSuccess treats error code zero as success and reads resp
 * directly, so it needs a non-null response.
 */
package com.talneria.trip.eventbus;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 微信授权事件
 */
public class WxAuthEvent {
    private SendAuth.Resp resp;
    public WxAuthEvent(SendAuth.Resp resp) {
        this.resp = resp;
    }

    public SendAuth.Resp getResp() {
        return resp;
    }

    public boolean isSuccess() {
        return resp.errCode == 0;
    }
}
