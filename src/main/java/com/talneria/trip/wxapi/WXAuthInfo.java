/*
 * Gson model of the server's answer to a WeChat code. On a successful login it carries login_info;
 * otherwise it carries the openid and unionid, plus user_id of the account already bound when a
 * rebind is needed. WXEntryActivity tells the cases apart by which fields are null.
 */
package com.talneria.trip.wxapi;

import com.google.gson.annotations.SerializedName;
import com.talneria.trip.login.protocol.LoginInfo;

/**
 * 服务端凭微信授权码给出的结果：微信登录时为登录信息，或未绑定手机号的微信身份；
 * 绑定时微信已绑定其它账号，为改绑所需的账号与微信身份
 */
public class WXAuthInfo {

    @SerializedName("login_info")
    private LoginInfo loginInfo;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("openid")
    private String openId;

    @SerializedName("unionid")
    private String unionId;

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }
}
