/*
 * Walks the user through a three-step phone-number change, with the step field choosing what the
 * shared code and next buttons do. In step 1 an SMS code is sent to the current phone and checked
 * by the model; on success the screen switches to a face-scan step. The host is told to start face
 * auth and calls faceVerifySuccess when it passes, which opens step 3, where a code is sent to a
 * new 11-digit number and the model updates the phone. A successful update posts a
 * ChangePhoneSuccessEvent and closes the activity, while the LoginPresenter drives code sending
 * and the resend countdown.
 */
package com.talneria.trip.personal.fragment;

import android.content.Intent;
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
import com.talneria.trip.personal.activity.PersonalPhoneChangeAuthUnAcceptActivity;
import com.talneria.trip.personal.model.PersonalChangePhoneModel;

import org.greenrobot.eventbus.EventBus;

public class PersonalPhoneChangeAuthFragment extends BaseFragment implements LoginContract.View {

    public static final String ACTION_FACE_AUTH = "face_auth";

    /**
     * These view fields are filled by the view binder from layout ids and set back to null on
     * unbind, so they are usable only while the layout is bound.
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
    TextView phoneChangeCodePreTxt;
    EditText phoneChangeCodeTxt;
    Button getCodeBtn;
    LinearLayout phoneChangePhoneLl;
    TextView phoneChangeScanTxt;
    LinearLayout phoneChangeScanLl;
    TextView phoneChangeCodeNextTxt;
    TextView phoneChangeCodeCodeFailureTxt;
    LinearLayout commonContentLayout;
    TextView phoneChangePhoneNewPreTxt;
    EditText phoneChangePhoneNewTxt;
    LinearLayout phoneChangePhoneNewLl;
    LinearLayout phoneChangePhoneOldLl;

    /**
     * Replaced in init by the "phone" argument, which becomes null if the bundle lacks that key;
     * it is the unmasked number sent with SMS requests.
     */
    private String phone = "";
    private int auditStatus;
    private int mIdentitySource;
    private String newPhone = "";
    private LoginContract.Presenter mPresenter;
    private PersonalChangePhoneModel model = new PersonalChangePhoneModel();
    /**
     * Passed unchanged to model.updatePhone; no shown code assigns it another value.
     */
    private int updateType = 1;
    /**
     * Current flow step, 1, 2 or 3; onClick and updateBtnStatus branch on it, and only
     * buildScanView and buildNewPhoneView advance it.
     */
    private int step = 1;

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // any container.
        return inflater.inflate(R.layout.personal_phone_change_auth_fragment, null);
    }

    /**
     * The bundle keys written here must match the ones init reads back; for example, "source"
     * carries identitySource.
     */
    public static PersonalPhoneChangeAuthFragment newInstance(String phone, int auditStatus, int identitySource) {
        PersonalPhoneChangeAuthFragment fragment = new PersonalPhoneChangeAuthFragment();
        Bundle bundle = new Bundle(3);
        bundle.putString("phone", phone);
        bundle.putInt("auditStatus", auditStatus);
        bundle.putInt("source", identitySource);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        // The superclass init runs first, before any of the bound views below are used.
        super.init(savedInstanceState, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            phone = bundle.getString("phone");
            auditStatus = bundle.getInt("auditStatus", 0);
            // Missing keys fall back to 0 for auditStatus and 1 for the identity source.
            mIdentitySource = bundle.getInt("source", 1);
        }
        // The presenter is created before any click can reach onClick, which calls it for code
        // requests and countdown checks.
        mPresenter = new LoginPresenter(this);
        // Only the masked form of the number is shown; requests use the raw phone field.
        phoneChangePhoneTxt.setText(NumberFormatManager.replacePhoneWithCharacter(phone));
        // The next button starts disabled and is turned on only by updateBtnStatus as text is
        // typed.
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
                updateBtnStatus();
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
                // The code button is enabled only at exactly 11 characters, so 10 or 12 digits
                // both leave it disabled.
                if (phoneChangePhoneNewTxt.getText().length() != 11) {
                    getCodeBtn.setEnabled(false);
                } else {
                    getCodeBtn.setEnabled(true);
                }
                updateBtnStatus();
            }
        });
    }

    private void doGetSmsCode(String phone, int updateType) {
        mPresenter.getSmsCode(phone, updateType);
    }

    /**
     * Checks the entered SMS code for the old number and moves to the scan step when the server
     * accepts it.
     */
    private void doCheckOldPhone() {
        //前端校验手机号是否为空，验证码是否为空
        if (TextUtils.isEmpty(phoneChangePhoneTxt.getText())) {
            ToastUtils.showToast(getString(R.string.phone_change_phone_hint));
            return;
        }
        if (TextUtils.isEmpty(phoneChangeCodeTxt.getText())) {
            ToastUtils.showToast(getString(R.string.phone_change_code_hint));
            return;
        }
        showLoadingDialog();
        // The code is trimmed and sent with the raw stored phone, not with the masked text on
        // screen.
        model.checkSmsVcode(phoneChangeCodeTxt.getText().toString().trim(),
                phone, new OnResponseListener<Object>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        dismissLoadingDialog();
                        if(response.isSuccess()){
                            buildScanView();
                        } else{
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the entered code and new number to the model; a success notifies listeners and closes
     * the host activity.
     */
    private void doUpdatePhone() {
        //前端校验手机号是否为空，验证码是否为空
        if (TextUtils.isEmpty(phoneChangePhoneNewTxt.getText().toString().trim())) {
            ToastUtils.showToast(getString(R.string.phone_change_phone_hint));
            return;
        }
        if (TextUtils.isEmpty(phoneChangeCodeTxt.getText().toString().trim())) {
            ToastUtils.showToast(getString(R.string.phone_change_code_hint));
            return;
        }
        showLoadingDialog();
        model.updatePhone(phoneChangeCodeTxt.getText().toString().trim(),
                phoneChangePhoneNewTxt.getText().toString().trim(),
                updateType,
                new OnResponseListener<Object>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        dismissLoadingDialog();
                        // The server message is shown whether or not the update succeeded.
                        ToastUtils.showToast(response.getMessage());
                        if (response.isSuccess()) {
                            // The event is posted before finish so its new number is read while
                            // the input view is still bound.
                            notifyOrderDetailChangeSuccess();
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * Step 2 hides the phone and code section and shows the face-scan section along with its
     * step-2 icon.
     */
    private void buildScanView(){
        step = 2;
        phoneChangePhoneLl.setVisibility(View.GONE);
        phoneChangeScanLl.setVisibility(View.VISIBLE);
        phoneChangeStepSecondIv.setBackgroundResource(R.drawable.step_second_ic);

        phoneChangeCodeNextTxt.setVisibility(View.GONE);
        phoneChangeCodeCodeFailureTxt.setVisibility(View.GONE);
        // The presenter is stopped here in step 2, yet step 3 still calls the same presenter for
        // isCounting and getSmsCode.
        mPresenter.onDestroy();
        getCodeBtn.setText(getString(R.string.login_send_code_btn));
        // The button stays disabled until the new-phone watcher sees 11 characters in step 3.
        getCodeBtn.setEnabled(false);
    }

    private void buildNewPhoneView(){
        // step is set before the code box is cleared below, so the code watcher's call to
        // updateBtnStatus already applies the step-3 rule and disables next.
        step = 3;
        phoneChangeTipsTv.setText(getString(R.string.phone_change_tip_third));
        phoneChangePhoneNewTxt.requestFocus();
        phoneChangePhoneLl.setVisibility(View.VISIBLE);
        phoneChangePhoneNewLl.setVisibility(View.VISIBLE);
        phoneChangePhoneOldLl.setVisibility(View.GONE);
        // Clearing the box stops the code checked for the old number from being submitted with the
        // new one.
        phoneChangeCodeTxt.getText().clear();
        phoneChangeStepThirdIv.setBackgroundResource(R.drawable.step_third_ic);
        phoneChangeScanLl.setVisibility(View.GONE);
        phoneChangeCodeNextTxt.setVisibility(View.VISIBLE);
        // From here on the next button submits the update through doUpdatePhone instead of
        // checking the old number.
        phoneChangeCodeNextTxt.setText(getString(R.string.order_detail_finish));
        phoneChangePhoneLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any request or navigation starts.
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.get_code_btn:
                // Nothing is sent while a resend countdown runs; checkCounting shows a limit toast
                // in that case.
                if (checkCounting()) {
                    showLoadingDialog();
                    switch (step){
                        case 1:
                            // Code type SEND_SMS_VCODE_TYPE_CHECK is sent to the old phone in step 1, and SEND_SMS_VCODE_TYPE_UPDATE to the
                            // new phone in step 3. These values differ from the updateType field
                            // passed to updatePhone.
                            doGetSmsCode(phone, LoginProtocol.SEND_SMS_VCODE_TYPE_CHECK);
                            break;
                        case 2:
                            break;
                        case 3:
                            // In step 3 the code goes to the trimmed new number typed by the user.
                            doGetSmsCode(phoneChangePhoneNewTxt.getText().toString().trim(), LoginProtocol.SEND_SMS_VCODE_TYPE_UPDATE);
                            break;
                    }
                }
                break;
            case R.id.phone_change_scan_txt:  //人脸识别
                jumpToOfflineVerify();
                break;
            case R.id.phone_change_code_code_failure_txt:
                // Opens the separate flow for users who cannot receive the code, passing the
                // identity source, and closes this screen.
                Intent intent = new Intent(getActivity(), PersonalPhoneChangeAuthUnAcceptActivity.class);
                intent.putExtra("source", mIdentitySource);
                startActivity(intent);
                getActivity().finish();
                break;
            case R.id.phone_change_code_next_txt:
                switch (step){
                    case 1:
                        doCheckOldPhone();
                        break;
                    case 2:
                        break;
                    case 3:
                        doUpdatePhone();
                        break;
                }
                break;
        }
        // The superclass handler runs after every case, including ones that have just finished the
        // activity.
        super.onClick(v);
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
    public void updateTime(int second) {
        // Each countdown tick keeps the button disabled and shows the remaining seconds, for
        // example 42 followed by the resend text.
        getCodeBtn.setEnabled(false);
        getCodeBtn.setText(second + ResourceUtil.getString(R.string.login_send_recode_btn));
    }

    @Override
    public void onCountDownFinish() {
        //根据状态判断按钮状态
        if (mPresenter.isCounting()) {
            getCodeBtn.setEnabled(false);
        } else {
            getCodeBtn.setEnabled(true);
        }
        getCodeBtn.setText(getString(R.string.login_send_code_btn));
    }

    /**
     * The login callbacks below are required by LoginContract.View but unused by this flow, so
     * they do nothing.
     */
    @Override
    public void loginSuccess(LoginInfo loginInfo) {

    }

    @Override
    public void loginError() {

    }

    @Override
    public void showInviteView(boolean isShow) {

    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {

    }

    /**
     * Returns false and shows a limit toast while a code countdown is active, otherwise true.
     */
    private boolean checkCounting() {
        if (mPresenter.isCounting()) {
            showToast(getString(R.string.login_get_code_limit_toast));
            return false;
        }
        return true;
    }

    /**
     * Next needs a code of at least 4 characters, so 123 disables it and 1234 enables it in steps
     * 1 and 2; step 3 also needs exactly 11 characters in the new-phone box.
     */
    private void updateBtnStatus() {
        if (TextUtils.isEmpty(phoneChangeCodeTxt.getText()) || phoneChangeCodeTxt.getText().length() <= 3) {
            phoneChangeCodeNextTxt.setEnabled(false);
        } else {
            if(step == 3){
                if(phoneChangePhoneNewTxt.getText().length() == 11){
                    phoneChangeCodeNextTxt.setEnabled(true);
                } else{
                    phoneChangeCodeNextTxt.setEnabled(false);
                }
            } else{
                phoneChangeCodeNextTxt.setEnabled(true);
            }
        }
    }

    /**
     * Publishes the trimmed new number on the default EventBus for any subscribers.
     */
    private void notifyOrderDetailChangeSuccess() {
        ChangePhoneSuccessEvent changePhoneSuccessEvent = new ChangePhoneSuccessEvent();
        changePhoneSuccessEvent.setNewPhone(phoneChangePhoneNewTxt.getText().toString().trim());
        EventBus.getDefault().post(changePhoneSuccessEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped after the superclass teardown so any countdown ends with the
        // fragment.
        mPresenter.onDestroy();
    }

    /**
     * Called by the host after face auth passes; it moves to step 3 without checking the current
     * step.
     */
    public void faceVerifySuccess() {
        buildNewPhoneView();
    }

    private void jumpToOfflineVerify() {
        // The host handles the ACTION_FACE_AUTH action and is expected to call faceVerifySuccess
        // when it passes; no payload is sent.
        notifyFragmentCallback(ACTION_FACE_AUTH, null);
    }
}
