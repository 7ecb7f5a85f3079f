package com.talneria.trip.login;

import android.os.CountDownTimer;

import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.login.protocol.GetCodeInfo;
import com.talneria.trip.login.protocol.LoginInfo;

import java.util.concurrent.TimeUnit;

/**
 * 登录界面P层
 */
public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View mView;
    private CountDownTimer mCountTimer;
    private LoginModel mLoginModel;
    private static final int CODE_WAIT_SECONDS = 60;

    public LoginPresenter(LoginContract.View view) {
        mLoginModel = new LoginModel();
        mView = view;
    }

    @Override
    public void getSmsCode(String phoneNumber, int type) {
        mLoginModel.getSmsCode(phoneNumber, type, new OnResponseListener<GetCodeInfo>() {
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
     * The toast and dismissLoading run on success and failure alike. Only success starts the
     * countdown and passes the registered flag to the view.
     */
    private void handleGetCodeResponse(Response<GetCodeInfo> response) {
        if (response.isSuccess()) {
            startCount();
            GetCodeInfo data = response.getData();
            // Assumes a successful response always carries data. A null payload would throw here.
            mView.showInviteView(data.isRegister());
        }
        mView.showToast(response.getMessage());
        mView.dismissLoading();
    }

    @Override
    public void login(String phoneNumber, String authCode, String inviteCode) {
        mLoginModel.login(phoneNumber, authCode, inviteCode, new OnResponseListener<LoginInfo>() {
            @Override
            public void onResponse(Response<LoginInfo> response) {
                LogUtil.d("login onResponse:" + response);
                if (response.isSuccess()) {
                    LoginInfo loginInfo = response.getData();
                    mView.loginSuccess(loginInfo);
                } else {
                    mView.showToast(response.getMessage());
                }
                mView.dismissLoading();
            }
        });
    }

    /**
     * The countdown runs for 60 seconds in 1-second ticks. A request made while it runs does not
     * restart it.
     */
    private void startCount() {
        if (mCountTimer == null) {
            mCountTimer = new LoginCountDownTimer(TimeUnit.SECONDS.toMillis(CODE_WAIT_SECONDS), TimeUnit.SECONDS.toMillis(1));
            mCountTimer.start();
        }
    }

    public void cancelCount() {
        if (mCountTimer != null) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
    }

    @Override
    public boolean isCounting() {
        return mCountTimer != null;
    }

    @Override
    public void onDestroy() {
        // Cancels the timer so that no ticks reach a view that has been destroyed.
        cancelCount();
    }

    private class LoginCountDownTimer extends CountDownTimer {
        public LoginCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.d("onTick:" + millisUntilFinished);
            // Converts the remaining milliseconds to whole seconds, rounding down. For example,
            // 59,400 ms shows as 59.
            mView.updateTime((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            LogUtil.d("onFinish:");
            // Clearing the field makes isCounting() false, so the next successful code request
            // starts a new timer.
            mCountTimer = null;
            mView.onCountDownFinish();
        }
    }
}
