/*
 * MVP contract for the login screen. The View calls the Presenter to request codes and log in, and
 * the Presenter drives the countdown and result callbacks on the View.
 */
package com.talneria.trip.login;

import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.login.protocol.LoginInfo;

public interface LoginContract {
    interface Presenter extends BasePresenter {

        /**
         * The type value is passed in by the caller; LoginActivity uses
         * LoginProtocol.SEND_SMS_VCODE_TYPE_LOGIN.
         */
        void getSmsCode(String phone, int type);

        void getVoiceCode(String phone);

        /**
         * 登录接口
         *
         * @param phone      phone
         * @param code       code
         * @param inviteCode inviteCode
         */
        void login(String phone, String code, String inviteCode);

        /**
         * The View checks this to block code requests and keep the get-code button disabled during
         * a countdown.
         */
        boolean isCounting();

        void onDestroy();

    }

    interface View extends BaseView<Presenter> {

        /**
         * Called once the countdown ends, after the last updateTime tick.
         */
        void onCountDownFinish();

        void updateTime(int second);

        void loginSuccess(LoginInfo loginInfo);

        void loginError();

        //Toast提示
        void showToast(String msg);

        //开始Loading
        void showLoading(String msg);

        //关闭Loading
        void dismissLoading();

        /**
         * true shows the invite-code input; false hides it.
         */
        void showInviteView(boolean register);
    }
}
