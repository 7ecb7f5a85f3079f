/*
 * Lets a user link a phone number to the account given by the open_id and union_id extras. The
 * user types a phone number, asks for an SMS or voice code, then submits the code with an optional
 * invite code; each action shows the loading dialog and hands off to BindPresenter, which calls
 * back through the View methods. Button enablement is recomputed from the two text fields and the
 * presenter's countdown state whenever either field changes or a countdown ends.
 */
package com.talneria.trip.bindphone;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.CommonLinkSpan;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.TextWatcherAdapter;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.login.protocol.LoginProtocol;

public class BindPhoneActivity extends BaseActivity implements BindContract.View {

    /**
     * Left package-private because the view binder assigns these fields directly.
     */
    TextView getVoiceCodeLink;
    TextView userProtocolLink;
    TextView userProtocolLabel;
    CommonTitleBar titleLayout;
    ImageView logo;
    View phoneDivider;
    EditText phoneEdt;
    ImageView loginAccountEditClear;
    Button getCodeBtn;
    View codeDivider;
    EditText codeEdt;
    EditText inviteCodeEdt;
    View inviteCodeLayout;
    Button loginBtn;
    private BindContract.Presenter mPresenter;
    private String openId;
    private String unionId;
    /**
     * Filled by checkPhone and checkCode, and read only after those checks pass.
     */
    private String mPhone;
    private String mCode;

    @Override
    protected void setLayout() {
        setContentView(R.layout.bind_phone_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        // Must be created before updateBtnStatus runs, since that method asks the presenter
        // whether a countdown is active.
        mPresenter = new BindPresenter(this);

        openId = getIntent().getStringExtra("open_id");
        // openId becomes an empty string when the extra is missing, but unionId is kept as given
        // and may be null.
        openId = !TextUtils.isEmpty(openId) ? openId : "";

        unionId = getIntent().getStringExtra("union_id");
        initProtocolLink();
        updateBtnStatus();
        phoneEdt.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateBtnStatus();
            }
        });
        codeEdt.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateBtnStatus();
            }
        });
    }

    /**
     * Get code needs a non-empty phone and no running countdown; login needs both phone and code.
     * For example, phone filled, code empty and no countdown: get code enabled, login disabled.
     */
    private void updateBtnStatus() {
        String phone = getPhone();
        String code = getCode();
        if (TextUtils.isEmpty(phone) || mPresenter.isCounting()) {
            getCodeBtn.setEnabled(false);
        } else {
            getCodeBtn.setEnabled(true);
        }
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            loginBtn.setEnabled(false);
        } else {
            loginBtn.setEnabled(true);
        }
    }

    /**
     * 初始化用户协议链接
     */
    private void initProtocolLink() {
        // The transparent highlight hides the tap flash, and LinkMovementMethod is what lets the
        // clickable span receive touches.
        userProtocolLink.setHighlightColor(Color.TRANSPARENT);
        userProtocolLink.setMovementMethod(LinkMovementMethod.getInstance());
        String str = getString(R.string.login_user_protocol_link);
        // The position of the first 《 is passed as the span start.
        int start = str.indexOf("《");
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toUserProtocolActivity();
            }
        };
        userProtocolLink.setText(CommonLinkSpan.getSpannable(str, l, start));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Taps on userProtocolLink also arrive here through the binder but match no case; its span
        // listener opens the agreement instead.
        switch (view.getId()) {
            case R.id.get_code_btn:
                // Short-circuiting means the phone is not validated while a countdown runs, so
                // only the countdown toast shows.
                if (checkCounting() && checkPhone()) {
                    doSmsCode();
                }
                break;
            case R.id.get_voice_code_link:
                if (checkCounting() && checkPhone()) {
                    doVoiceCode();
                }
                break;
            case R.id.login_btn:
                // If the phone check fails, checkCode is skipped and mCode keeps its old value,
                // which goes unused since no bind happens.
                if (checkPhone() && checkCode()) {
                    doBindPhone();
                }
                break;
        }
    }

    private void doVoiceCode() {
        showLoadingDialog();
        mPresenter.getVoiceCode(mPhone);
    }

    private void doBindPhone() {
        showLoadingDialog();
        String inviteCode = inviteCodeEdt.getText().toString().trim();
        mPresenter.bindPhone(openId, unionId, mPhone, mCode, inviteCode);
    }

    private void doSmsCode() {
        showLoadingDialog();
        // SEND_SMS_VCODE_TYPE_LOGIN is the auth type passed to the SMS-code request.
        mPresenter.getSmsCode(mPhone, LoginProtocol.SEND_SMS_VCODE_TYPE_LOGIN);
    }

    private void toUserProtocolActivity() {
        LogUtil.d("toUserProtocolActivity");
        ActivityUtils.toBrowser(this, AppConfig.USER_AGREEMENT, getString(R.string.user_agreement));
    }

    @Override
    public void updateTime(int second) {
        getCodeBtn.setEnabled(false);
        // For second 59 the button reads 59 followed by the resend label text.
        getCodeBtn.setText(second + ResourceUtil.getString(R.string.login_send_recode_btn));
    }

    @Override
    public void onCountDownFinish() {
        // The presenter clears its timer before calling this, so isCounting is false and the get
        // code button re-enables if a phone is present.
        updateBtnStatus();
        getCodeBtn.setText(getString(R.string.login_send_code_btn));
    }

    @Override
    public void bindSuccess(LoginInfo loginInfo) {
        dismissLoadingDialog();
        // 跳转
        LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        // The presenter has already stored loginInfo in LoginManager, so the redirect sees it.
        loginManager.dealLoginRedirect(this, loginInfo);
        finish();
    }

    @Override
    public void bindError() {
        dismissLoadingDialog();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showInviteView(boolean isRegister) {
        if (isRegister) {
            inviteCodeLayout.setVisibility(View.VISIBLE);
        } else {
            // Clearing the field means a hidden invite code is never sent; the empty value is then
            // dropped by BindPhoneModel.
            inviteCodeLayout.setVisibility(View.GONE);
            inviteCodeEdt.setText("");
        }
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    private boolean checkCounting() {

        if (mPresenter.isCounting()) {
            showToast(getString(R.string.login_get_code_limit_toast));
            return false;
        }
        return true;
    }

    private boolean checkPhone() {
        String phone = getPhone();
        boolean result = CommonUtils.matchPhone(phone);
        if (!result) {
            showToast(getString(R.string.login_phone_wrong_toast));
        }
        // mPhone is stored even when the format check fails, but callers use it only when true is
        // returned.
        mPhone = phone;
        return result;
    }

    private boolean checkCode() {
        String code = getCode();
        boolean result = !TextUtils.isEmpty(code);
        if (!result) {
            showToast(getString(R.string.login_code_wrong_toast));
        }
        mCode = code;
        return result;
    }

    private String getPhone() {
        return phoneEdt.getText().toString().trim();
    }

    private String getCode() {
        return codeEdt.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops ticks from reaching this view after it is gone.
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(BindContract.Presenter presenter) {

    }
}
