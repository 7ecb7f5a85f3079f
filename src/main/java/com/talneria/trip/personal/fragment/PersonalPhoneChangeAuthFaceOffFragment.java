/*
 * Runs a three-step phone number change: the user confirms an SMS code sent to the current number,
 * then submits an ID or passport number, then enters a new 11-digit number and a code sent to it.
 * The step field decides what the shared Next and get-code buttons do in onClick, and
 * buildNextView and buildNewPhoneView advance it while swapping which input rows are visible. Text
 * watchers keep the buttons enabled only while the inputs look complete. Each check goes through
 * PersonalChangePhoneModel inside a loading dialog, while SMS sending and the resend countdown run
 * through a LoginPresenter that calls back into the LoginContract.View methods here.
 */
package com.talneria.trip.personal.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.NumberFormatManager;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.eventbus.ChangePhoneSuccessEvent;
import com.talneria.trip.login.LoginContract;
import com.talneria.trip.login.LoginPresenter;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.login.protocol.LoginProtocol;
import com.talneria.trip.personal.model.PersonalChangePhoneModel;
import com.talneria.trip.personal.utils.PersonalUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换手机号 Fragment：依次验证原手机号、证件号，然后绑定新手机号
 */
public class PersonalPhoneChangeAuthFaceOffFragment extends BaseFragment implements LoginContract.View {

    /**
     * Filled in by the view binder from the layout and set back to null on unbind.
     */
    TextView phoneChangeTipsTv;
    ImageView phoneChangeStepFirstIv;
    TextView phoneChangeStepFirstTxt;
    ImageView phoneChangeStepSecondIv;
    TextView phoneChangeStepSecondTxt;
    ImageView phoneChangeStepThirdIv;
    TextView phoneChangeStepThirdTxt;
    LinearLayout phoneChangeStepThirdLl;
    TextView phoneChangePhonePreTxt;
    TextView phoneChangePhoneTxt;
    LinearLayout phoneChangePhoneLl;
    TextView phoneChangePhoneNewPreTxt;
    EditText phoneChangePhoneNewTxt;
    LinearLayout phoneChangePhoneNewLl;
    TextView phoneChangeCodePreTxt;
    EditText phoneChangeCodeTxt;
    Button getCodeBtn;
    TextView phoneChangeIdNumTxt;
    EditText phoneChangeIdNumEt;
    LinearLayout phoneChangeIdNumLl;
    TextView phoneChangeCodeNextTxt;
    LinearLayout commonContentLayout;
    LinearLayout phoneChangePhoneOldLl;


    /**
     * The current number taken from the arguments. It is shown masked, but the unmasked value is
     * what step one sends its code to and checks against.
     */
    private String phone = "";
    private String newPhone = "";
    private int auditStatus;

    private PersonalChangePhoneModel model = new PersonalChangePhoneModel();

    /**
     * The current step, from 1 to 3. Only buildNextView and buildNewPhoneView move it, and only
     * forward.
     */
    private int step = 1;
    private LoginContract.Presenter mPresenter;
    /**
     * The identity source, used to choose between ID-card and passport wording. The field starts
     * at 0, but init falls back to 1 when the bundle exists and lacks the key.
     */
    private int mSource = 0;

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.personal_phone_change_auth_face_off_fragment, null);
    }

    /**
     * Packs the three values under the keys that init reads back. The Bundle is sized for exactly
     * those three entries.
     */
    public static PersonalPhoneChangeAuthFaceOffFragment newInstance(String phone, int auditStatus, int
            identitySource) {
        PersonalPhoneChangeAuthFaceOffFragment fragment = new PersonalPhoneChangeAuthFaceOffFragment();
        Bundle bundle = new Bundle(3);
        bundle.putString("phone", phone);
        bundle.putInt("auditStatus", auditStatus);
        bundle.putInt("source", identitySource);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        Bundle bundle = getArguments();
        if(bundle != null){
            phone = bundle.getString("phone");
            auditStatus = bundle.getInt("auditStatus", 0);
            mSource = bundle.getInt("source", 1);
        }
        // The presenter receives this fragment as its view, so its countdown and loading callbacks
        // land in updateTime, onCountDownFinish and dismissLoading below.
        mPresenter = new LoginPresenter(this);

        phoneChangePhoneTxt.setText(NumberFormatManager.replacePhoneWithCharacter(phone));

        phoneChangeCodeNextTxt.setEnabled(false);

        phoneChangeCodeTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates Next whenever the code changes, including when buildNewPhoneView
                // clears the field.
                updateBtnStatus();
            }
        });
        phoneChangeIdNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables Next as soon as any ID text is present, whatever the step. In step 2
                // this is the only gate, since updateBtnStatus is not called from here.
                if (!TextUtils.isEmpty(phoneChangeIdNumEt.getText())) {
                    phoneChangeCodeNextTxt.setEnabled(true);
                } else {
                    phoneChangeCodeNextTxt.setEnabled(false);
                }
            }
        });

        phoneChangePhoneNewTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Get-code is allowed only at exactly 11 characters, so 10 digits keeps it
                // disabled. updateBtnStatus then rechecks Next, because step 3 needs this same
                // length.
                if (phoneChangePhoneNewTxt.getText().length() != 11) {
                    getCodeBtn.setEnabled(false);
                } else {
                    getCodeBtn.setEnabled(true);
                }
                updateBtnStatus();
            }
        });
        // isInland selects the ID-card labels, and any other source gets passport labels. Both
        // cases share the same field and the same check.
        if (PersonalUtils.isInland(mSource)) {
            phoneChangeIdNumTxt.setText(getString(R.string.phone_change_id_num));
            phoneChangeIdNumEt.setHint(getString(R.string.phone_change_id_num_hint));
        } else {
            phoneChangeIdNumTxt.setText(getString(R.string.phone_change_passport_num));
            phoneChangeIdNumEt.setHint(getString(R.string.phone_change_passport_hint));
        }

    }

    private void doGetSmsCode(String phone, int type) {
        mPresenter.getSmsCode(phone, type);
    }

    /**
     * Step 1. It needs the masked number to be shown and a non-empty code, then asks the model to
     * check the trimmed code against the unmasked phone. Only success advances to step 2; a
     * failure shows the server message and stays on this step.
     */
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
        model.checkSmsVcode(phoneChangeCodeTxt.getText().toString().trim(), phone, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    buildNextView();
                } else {
                    ToastUtils.showToast(response.getMessage());
                }
            }
        });

    }

    /**
     * Step 3. It submits the trimmed code and new number with type 2. The result message is shown
     * either way, and on success the change is posted before the host activity is closed.
     */
    private void doUpdatePhone() {
        if (TextUtils.isEmpty(phoneChangePhoneNewTxt.getText().toString().trim())) {
            ToastUtils.showToast(getString(R.string.phone_change_phone_hint));
            return;
        }
        if (TextUtils.isEmpty(phoneChangeCodeTxt.getText().toString().trim())) {
            ToastUtils.showToast(getString(R.string.phone_change_code_hint));
            return;
        }
        showLoadingDialog();
        model.updatePhone(phoneChangeCodeTxt.getText().toString().trim(), phoneChangePhoneNewTxt.getText().toString()
                .trim(), 2, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) {
                dismissLoadingDialog();
                showToast(response.getMessage());
                if (response.isSuccess()) {
                    // Posted before finish, so the new number can still be read from its field.
                    notifyOrderDetailChangeSuccess();
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Step 2. It sends the trimmed ID or passport number to be checked. Success opens step 3, and
     * failure shows the server message.
     */
    private void doAuthCarIDCheck() {
        if (TextUtils.isEmpty(phoneChangeIdNumEt.getText())) {
            ToastUtils.showToast(getString(R.string.phone_change_id_num_hint));
            return;
        }
        showLoadingDialog();
        model.authCarIDCheck(phoneChangeIdNumEt.getText().toString().trim(), new OnResponseListener<Object>() {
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

    /**
     * Moves to step 2 by swapping the old-number row for the ID row and disabling Next until the
     * ID watcher sees input. The presenter's onDestroy is called before the get-code label is
     * reset, and that same presenter instance still sends the step-3 code.
     */
    private void buildNextView() {
        step = 2;
        phoneChangeStepSecondIv.setBackgroundResource(R.drawable.step_second_ic);
        phoneChangeIdNumLl.setVisibility(View.VISIBLE);
        phoneChangePhoneOldLl.setVisibility(View.GONE);
        phoneChangeCodeNextTxt.setEnabled(false);
        mPresenter.onDestroy();
        getCodeBtn.setText(getString(R.string.login_send_code_btn));
        getCodeBtn.setEnabled(false);
    }

    /**
     * Moves to step 3 by showing the new-number row, relabelling Next as finish and hiding the
     * current-number and ID rows. Clearing the code fires the code watcher, so Next stays disabled
     * until a fresh code and an 11-digit new number are entered.
     */
    private void buildNewPhoneView() {
        step = 3;
        phoneChangeStepThirdIv.setBackgroundResource(R.drawable.step_third_ic);
        phoneChangeCodeNextTxt.setText(getString(R.string.order_detail_finish));
        phoneChangeCodeNextTxt.setEnabled(false);
        phoneChangePhoneNewLl.setVisibility(View.VISIBLE);
        phoneChangePhoneOldLl.setVisibility(View.VISIBLE);
        phoneChangePhoneLl.setVisibility(View.GONE);
        phoneChangeIdNumLl.setVisibility(View.GONE);
        phoneChangeCodeTxt.getText().clear();
    }

    @Override
    public void onClick(View view) {
        if (isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.phone_change_code_next_txt:
                switch (step) {
                    case 1:
                        doCheckOldPhone();
                        break;
                    case 2:
                        doAuthCarIDCheck();
                        break;
                    case 3:
                        doUpdatePhone();
                        break;
                }
                break;
            case R.id.get_code_btn:
                // While a countdown is running, checkCounting shows a toast and nothing is sent.
                // The loading dialog opened here is closed when the presenter calls
                // dismissLoading.
                if (checkCounting()) {
                    showLoadingDialog();
                    switch (step) {
                        case 1:
                            // SEND_SMS_VCODE_TYPE_CHECK asks for a code for the old number, SEND_SMS_VCODE_TYPE_UPDATE for the new one.
                            // Both are passed straight to the presenter.
                            doGetSmsCode(phone, LoginProtocol.SEND_SMS_VCODE_TYPE_CHECK);
                            break;
                        case 2:
                            break;
                        case 3:
                            doGetSmsCode(phoneChangePhoneNewTxt.getText().toString().trim(), LoginProtocol.SEND_SMS_VCODE_TYPE_UPDATE);
                            break;
                    }
                }
                break;
        }
        super.onClick(view);
    }

    @Override
    public void updateTime(int second) {
        getCodeBtn.setEnabled(false);
        getCodeBtn.setText(second + ResourceUtil.getString(R.string.login_send_recode_btn));
    }

    @Override
    public void onCountDownFinish() {
        if (mPresenter.isCounting()) {
            getCodeBtn.setEnabled(false);
        } else {
            getCodeBtn.setEnabled(true);
        }
        getCodeBtn.setText(getString(R.string.login_send_code_btn));
    }

    @Override
    public void loginSuccess(LoginInfo loginInfo) {

    }

    @Override
    public void loginError() {

    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {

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

    @Override
    public void showInviteView(boolean hasPromoCode) {

    }

    /**
     * Returns true when a new code may be requested.
     */
    private boolean checkCounting() {
        //倒计时未结束时，点击获取验证码按钮toast提示
        if (mPresenter.isCounting()) {
            showToast(getString(R.string.login_get_code_limit_toast));
            return false;
        }
        return true;
    }

    /**
     * With the code "1234" (4 characters), Next is enabled in steps 1 and 2, while step 3 also
     * requires an 11-character new number.
     */
    private void updateBtnStatus() {
        if (TextUtils.isEmpty(phoneChangeCodeTxt.getText()) || phoneChangeCodeTxt.getText().length() <= 3) {//验证码输入框为空或过短
            phoneChangeCodeNextTxt.setEnabled(false);
        } else {
            if (step == 3) {//第三步单独验证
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

    /**
     * Carries the trimmed new number on the default EventBus to any subscriber of
     * ChangePhoneSuccessEvent.
     */
    private void notifyOrderDetailChangeSuccess() {
        ChangePhoneSuccessEvent event = new ChangePhoneSuccessEvent();
        event.setNewPhone(phoneChangePhoneNewTxt.getText().toString().trim());
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
