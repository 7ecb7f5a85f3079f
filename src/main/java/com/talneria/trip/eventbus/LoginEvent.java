/*
 * Event carrying a login state flag that is fixed when the event is constructed.
 */
package com.talneria.trip.eventbus;

/**
 * 登录事件
 */
public class LoginEvent {
    private boolean isLogin;
    public LoginEvent(boolean curIsLogin) {
        isLogin = curIsLogin;
    }

    public boolean getIsLogin(){
        return isLogin;
    }
}
