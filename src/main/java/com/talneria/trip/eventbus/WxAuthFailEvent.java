/*
 * Holds the WeChat SendAuth response of a failed authorization, passed in at construction and
 * returned unchanged by getResp.
 */
package com.talneria.trip.eventbus;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 微信授权失败事件
 */
public class WxAuthFailEvent {
    private SendAuth.Resp resp;
    public WxAuthFailEvent(SendAuth.Resp resp) {
        this.resp = resp;
    }
    public SendAuth.Resp getResp() {
        return resp;
    }

}
