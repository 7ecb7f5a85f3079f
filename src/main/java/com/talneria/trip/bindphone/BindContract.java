/*
 * Pairs the phone-binding screen with its presenter: the view asks the presenter for SMS or voice
 * codes and for the bind request, and the presenter answers through the view callbacks, including
 * countdown ticks and whether to show the invite code field.
 */
package com.talneria.trip.bindphone;

import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.login.protocol.LoginInfo;

public interface BindContract {
    interface View extends BaseView<BindContract.Presenter> {
        void updateTime(int second);

        void onCountDownFinish();

        void bindSuccess(LoginInfo loginInfo);

        void bindError();

        void showLoading(String msg);

        void dismissLoading();

        void showInviteView(boolean isRegister);

        void showToast(String msg);

    }

    interface Presenter extends BasePresenter {
        void getSmsCode(String phone, int authType);

        void getVoiceCode(String phone);

        void bindPhone(String openId, String unionId, String phone, String code, String inviteCode);

        boolean isCounting();

        void onDestroy();
    }
}
