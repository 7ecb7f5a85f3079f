/*
 * Runs a two-step change of the account phone number. In step 1 the user requests an SMS code for
 * the current number through the login presenter, and PersonalChangePhoneModel checks it. On
 * success, buildNewPhoneView sets step to 2 and swaps the visible row to the new-number input. In
 * step 2 a code is sent to the typed new number and updatePhone submits it; on success a
 * ChangePhoneSuccessEvent is posted on the default EventBus and the activity finishes. The step
 * field, shared by onClick and updateBtnStatus, decides which request each button makes. The
 * presenter reports its countdown back through updateTime and onCountDownFinish.
 */
package com.talneria.trip.personal.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.NumberFormatManager;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.eventbus.ChangePhoneSuccessEvent;
import com.talneria.trip.login.LoginContract;
import com.talneria.trip.login.LoginPresenter;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.login.protocol.LoginProtocol;
import com.talneria.trip.personal.model.PersonalChangePhoneModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the LoginContract.View for its own LoginPresenter, so that presenter's SMS countdown
 * drives the get-code button. The login-specific callbacks here do nothing.
 */
public class PersonalPhoneChangeUnAuthActivity extends BaseActivity implements LoginContract.View {
    CommonTitleBar carReturnTitleBar;

    TextView phoneChangeTipsTv;
    ImageView phoneChangeStepFirstIv;
    TextView phoneChangeStepFirstTxt;
    ImageView phoneChangeStepSecondIv;
    TextView phoneChangeStepSecondTxt;
    TextView phoneChangePhonePreTxt;
    TextView phoneChangePhoneTxt;
    LinearLayout phoneChangePhoneLl;
    TextView phoneChangePhoneNewPreTxt;
    EditText phoneChangePhoneNewTxt;
    LinearLayout phoneChangePhoneNewLl;
    TextView phoneChangeCodePreTxt;
    EditText phoneChangeCodeTxt;
    Button getCodeBtn;
    TextView phoneChangeCodeNextTxt;
    LinearLayout commonContentLayout;

    private int auditStatus;
    private LoginContract.Presenter mPresenter;

    private PersonalChangePhoneModel model;
    /**
     * Holds the raw current number from the "phone" intent extra. The screen shows it only through
     * NumberFormatManager.replacePhoneWithCharacter, but code requests and the step-1 check send
     * this value.
     */
    private String phone = "";
    private String newPhone = "";
    /**
     * Stays 1 until the old number's code is accepted, then 2. No shown code moves it back.
     */
    private int step = 1;

    @Override
    protected void setLayout() {
        setContentView(R.layout.personal_phone_change_unuath_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        model = new PersonalChangePhoneModel();
        mPresenter = new LoginPresenter(this);

        phone = getIntent().getStringExtra("phone");
        auditStatus = getIntent().getIntExtra("auditStatus", 0);

        phoneChangePhoneTxt.setText(NumberFormatManager.replacePhoneWithCharacter(phone));
        // Starts disabled. Only updateBtnStatus turns it on, once the code field holds more than
        // three characters.
        phoneChangeCodeNextTxt.setEnabled(false);

        // Every edit to the code re-runs updateBtnStatus, so the next/finish button follows the
        // code length without a separate check at click time.
        phoneChangeCodeTxt.addTextChangedListener(
            new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }


                @Override
                public void afterTextChanged(Editable s) {
                    updateBtnStatus();
                }
            }
        );
        phoneChangePhoneNewTxt.addTextChangedListener(
            new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }


                @Override
                public void afterTextChanged(Editable s) {
                    // The get-code button is enabled only at exactly 11 characters; 10 or 12 leave
                    // it off. Only length is tested, not that the text is digits.
                    if (phoneChangePhoneNewTxt.getText().length() != 11) {
                        getCodeBtn.setEnabled(false);
                    } else {
                        getCodeBtn.setEnabled(true);
                    }
                    updateBtnStatus();
                }
            }
        );
    }


    private void doGetSmsCode(String phone, int type) {
        mPresenter.getSmsCode(phone, type);
    }

    private void doCheckOldPhone() {
        if (TextUtils.isEmpty(phoneChangePhoneTxt.getText())) {
            ToastUtils.showToast(getString(R.string.phone_change_phone_hint));
            return;
        }

        if (TextUtils.isEmpty(phoneChangeCodeTxt.getText())) {
            ToastUtils.showToast(getString(R.string.phone_change_code_hint));
            return;
        }
        showLoadingDialog();
        // Sends the trimmed code together with the unmasked phone field, not the masked text shown
        // on screen. Only a successful response moves the screen to step 2. A failure toasts the
        // server message and leaves step at 1.
        model.checkSmsVcode(phoneChangeCodeTxt.getText().toString().trim(), phone, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    buildNewPhoneView();
                } else {
                    ToastUtils.showToast(response.getMessage());
                }
            }
        });
    }

    private void doUpdatePhone() {
        if (TextUtils.isEmpty(phoneChangePhoneNewTxt.getText())) {
            ToastUtils.showToast(getString(R.string.phone_change_phone_hint));
            return;
        }

        if (TextUtils.isEmpty(phoneChangeCodeTxt.getText())) {
            ToastUtils.showToast(getString(R.string.phone_change_code_hint));
            return;
        }
        // 动态密码(短信验证码)
        // 新手机号
        showLoadingDialog();
        // The server message is toasted on success and failure alike. Only success posts the event
        // and closes the screen, so a failed update leaves both fields in place for another try.
        model.updatePhone(phoneChangeCodeTxt.getText().toString().trim(), phoneChangePhoneNewTxt.getText().toString().trim(), 1, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) {
                dismissLoadingDialog();
                ToastUtils.showToast(response.getMessage());
                if (response.isSuccess()) {
                    notifyOrderDetailChangeSuccess();
                    finish();
                }
            }
        });
    }


    /**
     * Moves the screen into step 2. The code box is cleared so the code typed for the old number
     * does not carry over. The finish and get-code buttons both start disabled until the watchers
     * see a code longer than three characters and an 11-character number.
     */
    private void buildNewPhoneView() {
        step = 2;
        phoneChangeCodeTxt.getText().clear();
        phoneChangePhoneNewTxt.requestFocus();
        phoneChangeCodeNextTxt.setVisibility(View.VISIBLE);
        phoneChangeCodeNextTxt.setText(getString(R.string.order_detail_finish));
        phoneChangeCodeNextTxt.setEnabled(false);
        phoneChangePhoneLl.setVisibility(View.GONE);
        phoneChangePhoneNewLl.setVisibility(View.VISIBLE);
        phoneChangeStepSecondIv.setBackgroundResource(R.drawable.step_second_ic);
        // The presenter's onDestroy is called here, and the same presenter is then used again to
        // request the new number's code.
        mPresenter.onDestroy();
        getCodeBtn.setText(getString(R.string.login_send_code_btn));
        getCodeBtn.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // A repeated tap, as judged by BaseActivity's isFastDoubleClick, returns here, so neither
        // the branches below nor super.onClick run for it.
        if (isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.common_title_left_btn: {
                showCancelDialog();
                break;
            }
            case R.id.get_code_btn: {
                // 获取验证码
                if (checkCounting()) {
                    // The loading dialog opens before the request and closes when the presenter
                    // calls dismissLoading. By this point checkCounting has already refused the
                    // tap, with a toast, if a countdown was still running.
                    showLoadingDialog();
                    switch (step) {
                        case 1: {
                            // SEND_SMS_VCODE_TYPE_CHECK requests a code for the current phone in step 1; SEND_SMS_VCODE_TYPE_UPDATE
                            // requests one for the new phone in step 2.
                            doGetSmsCode(phone, LoginProtocol.SEND_SMS_VCODE_TYPE_CHECK);
                            break;
                        }
                        case 2: {
                            // In step 2 the code goes to the trimmed text of the new-number box.
                            doGetSmsCode(phoneChangePhoneNewTxt.getText().toString().trim(), LoginProtocol.SEND_SMS_VCODE_TYPE_UPDATE);
                            break;
                        }
                    }
                }
                break;
            }
            case R.id.phone_change_code_next_txt:
                // Dispatches on step: 1 verifies the old number's code, and 2 submits the new
                // number with its code.
                switch (step) {
                    case 1: {
                        doCheckOldPhone();
                        break;
                    }
                    case 2: {
                        doUpdatePhone();
                        break;
                    }
                }
                break;
        }
        // Runs for every click that passed the fast-click check, after the branches above, handing
        // the view to BaseActivity as well.
        super.onClick(v);
    }

    @Override
    public void updateTime(int time) {
        getCodeBtn.setEnabled(false);
        // For example, with time 45 the button reads "45" followed by the login_send_recode_btn
        // string. It stays disabled until onCountDownFinish.
        getCodeBtn.setText(time + ResourceUtil.getString(R.string.login_send_recode_btn));
    }

    @Override
    public void onCountDownFinish() {
        // Re-enables the button only when the presenter reports that no countdown is running. The
        // label returns to the send-code text either way.
        if (mPresenter.isCounting()) {
            getCodeBtn.setEnabled(false);
        } else {
            getCodeBtn.setEnabled(true);
        }
        getCodeBtn.setText(getString(R.string.login_send_code_btn));
    }

    @Override
    public void showInviteView(boolean visible) {
        // no operation

    }

    @Override
    public void loginSuccess(LoginInfo info) {

    }

    @Override
    public void loginError() {

    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void dismissLoading() {
        // Closes the loading dialog that onClick opens before each code request.
        dismissLoadingDialog();
    }


    /**
     * 验证获取验证码 是否倒计时中
     *
     * @return boolean
     */
    private boolean checkCounting() {
        // Besides returning false while counting, it shows the limit toast, so callers just skip
        // the request.
        if (mPresenter.isCounting()) {
            showToast(getString(R.string.login_get_code_limit_toast));
            return false;
        }
        return true;
    }

    private void updateBtnStatus() {
        // Worked example: a code of "123" keeps the button off, because length 3 is not above 3.
        // "1234" turns it on in step 1; in step 2 the new number must also be exactly 11
        // characters.
        if (TextUtils.isEmpty(phoneChangeCodeTxt.getText()) || phoneChangeCodeTxt.getText().length() <= 3) {
            phoneChangeCodeNextTxt.setEnabled(false);
        } else {
            if (step == 2) {
                if (phoneChangePhoneNewTxt.getText().length() == 11) {
                    phoneChangeCodeNextTxt.setEnabled(true);
                } else {
                    phoneChangeCodeNextTxt.setEnabled(false);
                }
            } else {
                phoneChangeCodeNextTxt.setEnabled(true);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to the same confirm dialog as the title bar's left
        // button, so leaving goes through that dialog. Other keys fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void showCancelDialog() {
        // The right button dismisses the dialog and finishes the activity, while the left button
        // only dismisses it, leaving the user on the current step.
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setMessage(getString(R.string.phone_change_cancel_tip))
                .setRightButton(
                        getString(R.string.invoice_detail_back_confirm_btn),
                        new CommonDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).setLeftButton(
                        getString(R.string.invoice_detail_back_cancel_btn),
                        new CommonDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setMessageTextColor(ContextCompat.getColor(this, R.color.c666666))
                .setCancelable(false)
                .setMessageCenter(true).create();
        dialog.show();
    }

    private void notifyOrderDetailChangeSuccess() {
        ChangePhoneSuccessEvent event = new ChangePhoneSuccessEvent();
        // Reads the new number from the input box at post time, trimmed the same way as in
        // doUpdatePhone, so subscribers get the value that was just submitted.
        event.setNewPhone(phoneChangePhoneNewTxt.getText().toString().trim());
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is shut down after BaseActivity's own teardown. It may already have had
        // onDestroy called once, from buildNewPhoneView.
        mPresenter.onDestroy();
    }

}
