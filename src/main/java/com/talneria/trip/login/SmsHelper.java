/*
 * Requests SMS or voice login codes through LoginModel and reports each result to a
 * LoginContract.View. After a successful request, a 60-second countdown sends the seconds left to
 * the view once a second, then signals the end. A non-null timer means a countdown is running, and
 * isCounting reports that. The owner should call onDestroy so the timer stops calling a view that
 * is gone.
 */
package com.talneria.trip.login;

import android.os.CountDownTimer;

import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.login.protocol.GetCodeInfo;

import java.util.concurrent.TimeUnit;

/**
 * 短信验证码帮助类
 */
public class SmsHelper {

    private LoginModel mLoginModel;

    private LoginContract.View mView;

    // 验证码发送倒计时时间
    private static final int CODE_WAIT_SECONDS = 60;

    private CountDownTimer mCountTimer;

    public SmsHelper(LoginContract.View view) {
        mLoginModel = new LoginModel();
        mView = view;
    }


    /**
     * 创建获取验证码
     *
     * @param phoneNumber
     */
    public void getSmsCode(String phoneNumber, int signType) {
        // SMS and voice requests share one response handler, so both lead to the same countdown
        // and view updates.
        mLoginModel.getSmsCode(phoneNumber, signType, new OnResponseListener<GetCodeInfo>() {
            @Override
            public void onResponse(Response<GetCodeInfo> response) {
                LogUtil.d("getSmsCode onResponse:" + response);
                handleGetCodeResponse(response);
            }
        });
    }

    /**
     * 创建获取语音验证码
     *
     * @param phoneNumber
     */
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
     * Handle Get Code Response
     *
     * @param response
     */
    private void handleGetCodeResponse(Response<GetCodeInfo> response) {
        // Only success starts the countdown and the invite view. The message toast and the
        // dismissal of the loading state happen on every response.
        if (response.isSuccess()) {
            //获取验证码成功
            startCount();
            GetCodeInfo info = response.getData();
            mView.showInviteView(info.isRegister());
        }
        mView.showToast(response.getMessage());
        mView.dismissLoading();
    }

    /**
     * 倒计时
     */
    private void startCount() {
        // A second success during a countdown does not restart it. The timer keeps running from
        // where it is.
        if (mCountTimer == null) {
            // 开始倒计时
            mCountTimer = new LoginCountDownTimer(TimeUnit.SECONDS.toMillis(CODE_WAIT_SECONDS),
                    TimeUnit.SECONDS.toMillis(1));
            mCountTimer.start();
        }
    }

    /**
     * 取消获取验证码的倒计时
     */
    public void cancelCount() {
        if (mCountTimer != null) {
            mCountTimer.cancel();
            // Setting the field to null makes isCounting false and lets the next success build a
            // new timer.
            mCountTimer = null;
        }
    }

    public boolean isCounting() {
        return mCountTimer != null;
    }

    private class LoginCountDownTimer extends CountDownTimer {

        public LoginCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.d("onTick:" + millisUntilFinished);
            // toSeconds rounds down, so 59,500 ms left shows as 59.
            mView.updateTime((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            LogUtil.d("onFinish:");
            // The field is cleared before the view is told, so isCounting is already false when
            // onCountDownFinish runs.
            mCountTimer = null;
            mView.onCountDownFinish();
        }
    }

    public void onDestroy() {
        cancelCount();
    }
}
