/*
 * Response body of a verification-code request; register is read from the JSON key of that name
 * and stays false when the key is absent.
 */
package com.talneria.trip.login.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 获取验证码bean对象
 */
public class GetCodeInfo {

    //用于验证码，是否是已注册用户,true:已注册用户,false:新用户
    @SerializedName("register")
    private boolean register;

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }
}
