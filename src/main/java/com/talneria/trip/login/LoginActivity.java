/*
 * Phone-number login screen. The user types a phone number, requests an SMS or voice code, and
 * logs in, with WeChat authorisation as another entry. The activity validates input and calls
 * LoginPresenter, which answers through the LoginContract.View callbacks: countdown ticks,
 * success, invite-code visibility and dismissing the loading dialog. On success, a verify type of
 * 0 completes the login at once. Any other value routes through LoginVerifyActivity first, and the
 * login completes only when that returns RESULT_OK. From init to onDestroy the activity is also
 * registered on the default EventBus, and it finishes when a LoginEvent reports a login.
 */
package com.talneria.trip.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talneria.trip.BuildConfig;
import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.CommonLinkSpan;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.TextWatcherAdapter;
import com.talneria.trip.debug.DebugSettingActivity;
import com.talneria.trip.eventbus.LoginEvent;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.login.protocol.LoginProtocol;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {
    /**
     * The view fields are package-private so that LoginActivity$$ViewBinder can assign them in
     * bind and null them in unbind.
     */
    EditText phoneEdt;

    EditText codeEdt;

    EditText inviteCodeEdt;

    View inviteCodeLayout;

    Button getCodeBtn;

    TextView getVoiceCodeLink;

    Button btnLogin;

    TextView userProtocolLink;

    TextView debugSettingTxt;

    public static final int COMMON_REQUEST_CODE_LOGIN = 1001;//Login

    /**
     * Key for an optional Intent extra; init reads it and passes it to
     * LoginManager.setLoginNextIntent.
     */
    public static final String EXTRA_LOGIN_NEXT_INTENT = "login_next_intent";

    public static final int REQUEST_CODE_CHOOSE_CITY = 1;

    /**
     * Works out to 2, so verify results are routed separately from REQUEST_CODE_CHOOSE_CITY (1) in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_VERIFY_IDENTITY = REQUEST_CODE_CHOOSE_CITY + 1;

    private LoginContract.Presenter mPresenter;
    /**
     * mPhone and mCode are written by checkPhone and checkCode and read when a request is sent
     * right after those checks pass.
     */
    private String mPhone;
    private String mCode;

    /**
     * Holds the login result while LoginVerifyActivity runs, so onActivityResult can finish the
     * login or discard it.
     */
    private LoginInfo mLoginInfo;

    @Override
    protected void setLayout() {
        setContentView(R.layout.login_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        // The presenter must exist before updateBtnStatus, which calls mPresenter.isCounting();
        // swapping these lines would throw a NullPointerException.
        mPresenter = new LoginPresenter(this);
        initProtocolLink();
        updateBtnStatus();

        // Both watchers re-run updateBtnStatus on every edit, so the enabled state always reflects
        // the current text.
        phoneEdt.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateBtnStatus();
            }
        });

        codeEdt.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateBtnStatus();
            }
        });
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Manager slot MANAGER_LOGIN is cast to LoginManager here and in every other lookup in this class; all
        // must stay in step.
        LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        // getParcelableExtra returns null when the extra is absent, and that null is passed on
        // unchanged.
        Intent loginNextIntent = getIntent().getParcelableExtra(EXTRA_LOGIN_NEXT_INTENT);
        loginManager.setLoginNextIntent(loginNextIntent);

        // Shown only in debug builds, so the server-switch entry is hidden in release builds.
        debugSettingTxt.setVisibility(BuildConfig.DEBUG ? View.VISIBLE : View.GONE);
    }

    /**
     * Get-code is enabled only if the trimmed phone is non-empty and no countdown is running;
     * login needs both trimmed fields non-empty. Example: phone "13800000000" and code "  " gives
     * get-code enabled (when idle) and login disabled, because trimming makes the code empty.
     */
    private void updateBtnStatus() {
        String phone = getPhone();
        String code = getCode();
        if (!TextUtils.isEmpty(phone) && !mPresenter.isCounting()) {
            getCodeBtn.setEnabled(true);
        } else {
            getCodeBtn.setEnabled(false);
        }
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    private void initProtocolLink() {
        // LinkMovementMethod lets the clickable span receive taps, and the transparent highlight
        // hides the tap flash.
        userProtocolLink.setHighlightColor(Color.TRANSPARENT);
        userProtocolLink.setMovementMethod(LinkMovementMethod.getInstance());
        String protocolLinkStr = getString(R.string.login_user_protocol_link);
        // The link span starts at the first 《; indexOf gives -1 if the string has none, and that
        // value is passed on as is.
        int start = protocolLinkStr.indexOf("《");
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toUserProtocolActivity();
            }
        };
        userProtocolLink.setText(CommonLinkSpan.getSpannable(protocolLinkStr, onClickListener, start));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.get_code_btn:
                if (!checkCounting()) {
                    return;
                }
                // checkPhone also stores the trimmed number in mPhone, which the request below
                // reads.
                if (!checkPhone()) {
                    return;
                }
                // The dialog is closed later by the presenter through dismissLoading, not in this
                // method.
                showLoadingDialog();
                // SEND_SMS_VCODE_TYPE_LOGIN is passed as-is to the presenter.
                mPresenter.getSmsCode(mPhone, LoginProtocol.SEND_SMS_VCODE_TYPE_LOGIN);
                break;
            case R.id.get_voice_code_link:
                if (!checkCounting()) {
                    return;
                }
                if (!checkPhone()) {
                    return;
                }
                showLoadingDialog();
                mPresenter.getVoiceCode(mPhone);
                break;
            // Login skips checkCounting, so it is allowed while the resend countdown is still
            // running.
            case R.id.login_btn:
                if (!checkPhone()) {
                    return;
                }
                if (!checkCode()) {
                    return;
                }
                showLoadingDialog();
                // Empty when the invite layout is hidden, because showInviteView(false) clears
                // this field.
                String inviteCode = inviteCodeEdt.getText().toString().trim();
                mPresenter.login(mPhone, mCode, inviteCode);
                break;
            case R.id.weixin_login_txt:
                IWXAPI api = WXAPIFactory.createWXAPI(AppContext.get().getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID");
                // An auth request with scope snsapi_userinfo is sent only if the WeChat client is
                // installed; otherwise a toast is shown.
                if (api.isWXAppInstalled()) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    api.sendReq(req);
                } else {
                    showToast("用户没有安装微信客户端");
                }
                break;
        }
    }

    /**
     * Delivered on the main thread; a null event or one whose getIsLogin() is false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginInfo(LoginEvent loginEventBus) {
        if (loginEventBus != null && loginEventBus.getIsLogin()) {
            finish();
        }
    }

    private void toUserProtocolActivity() {
        LogUtil.d("toUserProtocolActivity");
        ActivityUtils.toBrowser(this, AppConfig.USER_AGREEMENT, getString(R.string.user_agreement));
    }

    /**
     * Called on each countdown tick. For example, 59 shows "59" followed by the resend suffix
     * string, and the button stays disabled throughout.
     */
    @Override
    public void updateTime(int second) {
        getCodeBtn.setEnabled(false);
        getCodeBtn.setText(second + ResourceUtil.getString(R.string.login_send_recode_btn));
    }

    /**
     * updateBtnStatus is reused here, so the button is re-enabled only if the phone field is still
     * non-empty.
     */
    @Override
    public void onCountDownFinish() {
        updateBtnStatus();
        getCodeBtn.setText(getString(R.string.login_send_code_btn));
    }

    /**
     * A verify type of 0 completes the login now. Any other value parks the info both in
     * LoginManager as temporary info and in mLoginInfo, then waits for the verify result.
     */
    @Override
    public void loginSuccess(LoginInfo loginInfo) {
        if (loginInfo.getVerifyType() == 0) {
            loginSuccessInternal(loginInfo);
        } else {
            LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
            loginManager.setLoginInfoTemp(loginInfo);
            mLoginInfo = loginInfo;
            toVerifyActivity(loginInfo);
        }
    }

    /**
     * The result Intent carries the info under "login_info" for whoever started this activity.
     * finish() only schedules closing, so dealLoginRedirect still runs with this activity as its
     * context.
     */
    public void loginSuccessInternal(LoginInfo loginInfo) {
        LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        loginManager.setLoginInfo(loginInfo);
        Intent loginIntent = new Intent();
        loginIntent.putExtra("login_info", loginInfo);
        setResult(RESULT_OK, loginIntent);
        finish();
        loginManager.dealLoginRedirect(this, loginInfo);
    }

    @Override
    public void loginError() {

    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {

    }

    private void toMainActivity() {
        ActivityUtils.toActivity(this, MainActivity.class);
        finish();
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }


    /**
     * Hiding the layout also clears the field, so a stale invite code is never sent with login.
     */
    @Override
    public void showInviteView(boolean register) {

        if (register) {
            inviteCodeLayout.setVisibility(View.VISIBLE);
        } else {
            inviteCodeLayout.setVisibility(View.GONE);
            inviteCodeEdt.setText("");
        }
    }

    /**
     * Returns false and shows a toast while a countdown is running, which blocks a repeat code
     * request.
     */
    private boolean checkCounting() {

        if (mPresenter.isCounting()) {
            showToast(getString(R.string.login_get_code_limit_toast));
            return false;
        }

        return true;
    }

    /**
     * mPhone is assigned even when validation fails; callers return on false, so an invalid value
     * is never sent.
     */
    private boolean checkPhone() {

        String phone = getPhone();

        boolean result = CommonUtils.matchPhone(phone);

        if (!result) {
            showToast(getString(R.string.login_phone_wrong_toast));
        }

        mPhone = phone;

        return result;
    }

    /**
     * Only emptiness is checked here; any non-blank code is accepted and stored in mCode.
     */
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

    /**
     * Stops the presenter and drops the EventBus registration made in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A choose-city result closes this screen whatever the result code. A verify result
        // completes the pending login only on RESULT_OK with mLoginInfo set; any other result
        // clears both the local and the LoginManager temporary info.
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_CITY:
                finish();
                break;
            case REQUEST_CODE_VERIFY_IDENTITY:
                if (resultCode == RESULT_OK) {
                    if (mLoginInfo != null) {
                        loginSuccessInternal(mLoginInfo);
                    }
                } else {
                    mLoginInfo = null;
                    LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
                    loginManager.setLoginInfoTemp(null);
                }
                break;
        }
    }

    /**
     * Reached only through debugSettingTxt, which init hides outside debug builds.
     */
    void switchServer() {
        Intent intent = new Intent(this, DebugSettingActivity.class);
        startActivity(intent);
    }

    private void toVerifyActivity(LoginInfo loginInfo) {
        Intent intent = new Intent(this, LoginVerifyActivity.class);
        intent.putExtra("login_info", loginInfo);
        // Started for a result so the outcome returns through REQUEST_CODE_VERIFY_IDENTITY in
        // onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_VERIFY_IDENTITY);
    }
}
