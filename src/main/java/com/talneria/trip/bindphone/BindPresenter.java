/*
 * Runs the binding flow for BindPhoneActivity: code requests go through LoginModel, the bind
 * request through BindPhoneModel, and results come back as view callbacks. A 60-second countdown
 * gates repeat code requests; the timer field is the only countdown state, non-null exactly while
 * counting, and it is cleared when the timer finishes or the screen is destroyed.
 */
package com.talneria.trip.bindphone;

import android.os.CountDownTimer;

import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.LoginModel;
import com.talneria.trip.login.protocol.GetCodeInfo;
import com.talneria.trip.login.protocol.LoginInfo;

import java.util.concurrent.TimeUnit;

public class BindPresenter implements BindContract.Presenter {
    private static final int CODE_WAIT_SECONDS = 60;
    private BindPhoneModel mBindModel;
    private LoginModel mLoginModel;
    private BindContract.View mView;
    private CountDownTimer mCountTimer;

    public BindPresenter(BindContract.View view) {
        mBindModel = new BindPhoneModel();
        mLoginModel = new LoginModel();
        mView = view;
    }

    @Override
    public void getSmsCode(String phoneNumber, final int auth_type) {
        mLoginModel.getSmsCode(phoneNumber, auth_type, new OnResponseListener<GetCodeInfo>() {
            @Override
            public void onResponse(Response<GetCodeInfo> response) {
                LogUtil.d("getSmsCode onResponse:" + response);
                handleGetCodeResponse(response);
            }
        });
    }

    @Override
    public void getVoiceCode(String phoneNumber) {
        mLoginModel.getVoiceCode(phoneNumber, new OnResponseListener<GetCodeInfo>() {
            @Override
            public void onResponse(Response<GetCodeInfo> response) {
                LogUtil.d("getVoiceCode onResponse:" + response);
                handleGetCodeResponse(response);
            }
        });
    }

    /**
     * Only a successful response starts the countdown and sets the invite field's visibility; the
     * message toast and the loading dismissal happen on both outcomes.
     */
    private void handleGetCodeResponse(Response<GetCodeInfo> response) {
        if (response.isSuccess()) {
            startCount();
            GetCodeInfo info = response.getData();
            mView.showInviteView(info.isRegister());
        }
        mView.showToast(response.getMessage());
        mView.dismissLoading();
    }

    @Override
    public void bindPhone(String mOpenId, String mUnionId, String phoneNumber, String authCode, String inviteCode) {
        mBindModel.getBindWXApp(mOpenId, mUnionId, phoneNumber, authCode, inviteCode, new OnResponseListener<LoginInfo>() {
            @Override
            public void onResponse(Response<LoginInfo> response) {
                LogUtil.d("login onResponse:" + response);
                // Login info is stored in LoginManager before bindSuccess so the view's redirect
                // can rely on it; the server message is toasted either way.
                if (response.isSuccess()) {
                    LoginInfo loginInfo = response.getData();
                    LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
                    loginManager.setLoginInfo(loginInfo);
                    mView.bindSuccess(loginInfo);
                } else {
                    mView.bindError();
                }
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    private void startCount() {
        // The null check keeps a second successful code request during a countdown from restarting
        // it; the timer runs 60 s with one tick per second.
        if (mCountTimer == null) {
            mCountTimer = new LoginCountDownTimer(TimeUnit.SECONDS.toMillis(CODE_WAIT_SECONDS), TimeUnit.SECONDS.toMillis(1));
            mCountTimer.start();
        }
    }

    private void cancelCount() {
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
    }

    @Override
    public boolean isCounting() {
        // True from startCount until onFinish or cancelCount sets the field back to null.
        return mCountTimer != null;
    }

    @Override
    public void onDestroy() {
        cancelCount();
    }

    private class LoginCountDownTimer extends CountDownTimer {
        public LoginCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.d("onTick:" + millisUntilFinished);
            // toSeconds truncates, so a remaining time of 59,998 ms shows as 59.
            mView.updateTime((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            LogUtil.d("onFinish:");
            // Cleared before notifying the view so isCounting already reads false when the view
            // refreshes its buttons.
            mCountTimer = null;
            mView.onCountDownFinish();
        }
    }
}
