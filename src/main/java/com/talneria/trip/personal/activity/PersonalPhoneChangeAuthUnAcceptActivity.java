/*
 * Runs a three-step phone-number change screen. Step 1 sends an ID or passport number to the
 * server for checking. Step 2 hands off to the face check inherited from FaceAuthBaseActivity.
 * Step 3 collects a new phone number and an SMS code and submits them. The step field records the
 * stage, and onClick reads it to decide what the shared next button does; buildScanView and
 * buildNewPhoneView advance the step and swap which layout sections are visible. Init info fetched
 * at start feeds initFaceParams, and the LoginPresenter drives SMS sending and the resend
 * countdown through the LoginContract.View callbacks.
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
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.eventbus.ChangePhoneSuccessEvent;
import com.talneria.trip.login.LoginContract;
import com.talneria.trip.login.LoginPresenter;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.login.protocol.LoginProtocol;
import com.talneria.trip.personal.model.PersonalChangePhoneModel;
import com.talneria.trip.personal.protocol.UpdatePhoneInitInfo;
import com.talneria.trip.personal.utils.PersonalUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The view fields are package-private because the companion ViewBinder assigns them in bind and
 * nulls them in unbind. They are null before bind and after unbind.
 */
public class PersonalPhoneChangeAuthUnAcceptActivity extends FaceAuthBaseActivity implements LoginContract.View {
    CommonTitleBar carReturnTitleBar;
    TextView phoneChangeTipsTv;
    ImageView phoneChangeStepFirstIv;
    TextView phoneChangeStepFirstTxt;
    ImageView phoneChangeStepSecondIv;
    TextView phoneChangeStepSecondTxt;
    ImageView phoneChangeStepThirdIv;
    TextView phoneChangeStepThirdTxt;
    TextView phoneChangePhonePreTxt;
    TextView phoneChangePhoneTxt;
    TextView phoneChangeCodePreTxt;
    EditText phoneChangeCodeEt;
    Button getCodeBtn;
    LinearLayout phoneChangePhoneLl;
    TextView phoneChangeIdNumTxt;
    EditText phoneChangeIdNumEt;
    LinearLayout phoneChangeIdNumLl;
    TextView phoneChangeScanTxt;
    LinearLayout phoneChangeScanLl;
    TextView phoneChangeCodeNextTxt;
    LinearLayout commonContentLayout;
    TextView phoneChangePhoneNewPreTxt;
    EditText phoneChangePhoneNewTxt;
    LinearLayout phoneChangePhoneNewLl;
    LinearLayout phoneChangePhoneOldLl;
    private PersonalChangePhoneModel model;
    public static final int OFFLINE_FACE_LIVENESS_REQUEST = 100;
    /**
     * The next button acts only on values 1 and 3; in stage 2 that button is hidden by
     * buildScanView.
     */
    private int step = 1;//1-验证证件号  2-人脸识别  3-提交新手机号码
    private int auditStatus;
    private LoginContract.Presenter mPresenter;
    private String mBaiduToken;
    private UpdatePhoneInitInfo mUpdatePhoneInitInfo;
    /**
     * init overwrites this with the intent's source extra, defaulting to 1. The value picks
     * ID-card or passport labels in initView, is passed as the face identity parameter and gates
     * the card image load.
     */
    private int mIdentitySource = 0;
    private boolean mTimeError = false;

    @Override
    protected void setLayout() {
        setContentView(R.layout.personal_phone_change_auth_unaccept_activity);
    }

    /**
     * The model, presenter and intent extras must be set before initView, because initView reads
     * mIdentitySource to choose the ID or passport labels. loadData comes last, once the model
     * exists.
     */
    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        model = new PersonalChangePhoneModel();
        mPresenter = new LoginPresenter(this);
        auditStatus = getIntent().getIntExtra("auditStatus", 0);
        mIdentitySource = getIntent().getIntExtra("source", 1);
        initView();
        loadData();
    }

    /**
     * Copies the card id, name and card URL from the init info stored by getUpdatePhoneInitInfo,
     * so it depends on that request having succeeded. The use-scene value 3 is fixed for this
     * screen.
     */
    @Override
    protected void initFaceParams() {
        this.mFaceParamCardId = mUpdatePhoneInitInfo.getCardId();
        this.mFaceParamName = mUpdatePhoneInitInfo.getName();
        this.mFaceParamCardUrl = mUpdatePhoneInitInfo.getCardUrl();
        this.mFaceParamIdentity = mIdentitySource;
        this.mFaceParamUseSence = 3;
    }

    @Override
    protected void faceVerifySuccess() {
        buildNewPhoneView();
    }

    /**
     * Shows the page loading view, and getUpdatePhoneInitInfo(true) adds a loading dialog. The
     * callback later replaces the page view with the success or error view.
     */
    @Override
    public void loadData() {
        super.loadData();
        showLoadingView();
        getUpdatePhoneInitInfo(true);
    }

    //获取手机验证码
    private void doGetSmsCode() {
        // Only checks for emptiness here; the 11-character rule is applied earlier by the watcher
        // that enables getCodeBtn.
        if (TextUtils.isEmpty(phoneChangePhoneNewTxt.getText())) {
            ToastUtils.showToast(getString(R.string.phone_change_phone_null));
            return;
        }
        // SEND_SMS_VCODE_TYPE_UPDATE is passed through unchanged to the presenter; doUpdatePhone sends the same 3 to
        // the model, so the two calls should stay in step.
        mPresenter.getSmsCode(phoneChangePhoneNewTxt.getText().toString().trim(), LoginProtocol.SEND_SMS_VCODE_TYPE_UPDATE);
    }

    //更改新手机号
    private void doUpdatePhone() {
        // Both inputs are trimmed before the empty check, so a field holding only spaces counts as
        // empty, and the same trimmed values are sent to the model.
        if (TextUtils.isEmpty(phoneChangePhoneNewTxt.getText().toString().trim())) {
            ToastUtils.showToast(getString(R.string.phone_change_phone_hint));
            return;
        }
        if (TextUtils.isEmpty(phoneChangeCodeEt.getText().toString().trim())) {
            ToastUtils.showToast(getString(R.string.phone_change_code_hint));
            return;
        }
        showLoadingDialog();
        model.updatePhone(phoneChangeCodeEt.getText().toString().trim(),
                phoneChangePhoneNewTxt.getText().toString().trim(), 3, new OnResponseListener<Object>() {

                    @Override
                    public void onResponse(Response<Object> response) {
                        // The server message is toasted whether the update succeeded or not. Only
                        // on success is the event posted and the activity finished, so after a
                        // failure the user stays on step 3 to retry.
                        dismissLoadingDialog();
                        ToastUtils.showToast(response.getMessage());
                        if (response.isSuccess()) {
                            notifyOrderDetailChangeSuccess();
                            finish();
                        }
                    }
                });
    }

    //验证证件证件号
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
                // On success the server message is not shown and the screen moves to step 2. On
                // failure only the message is toasted, and step stays at 1.
                if (response.isSuccess()) {
                    buildScanView();
                } else {
                    ToastUtils.showToast(response.getMessage());
                }
            }
        });
    }

    private void initView() {
        CommonUtils.setNoSpaceFilter(phoneChangeIdNumEt);
        CommonUtils.setNoSpaceFilter(phoneChangeCodeEt);
        // Next starts disabled; in step 1 the ID watcher below enables it as soon as any text is
        // present.
        phoneChangeCodeNextTxt.setEnabled(false);
        phoneChangeIdNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(phoneChangeIdNumEt.getText())) {
                    phoneChangeCodeNextTxt.setEnabled(true);
                } else {
                    phoneChangeCodeNextTxt.setEnabled(false);
                }
            }
        });
        phoneChangeCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the next button on every edit of the code field, using the same
                // rule that the new-number watcher applies.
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
                // The get-code button is enabled at exactly 11 characters. For example, 10 digits
                // keep it disabled and typing an 11th enables it, while a 12th character would
                // disable it again.
                if (phoneChangePhoneNewTxt.getText().length() != 11) {
                    getCodeBtn.setEnabled(false);

                } else {
                    getCodeBtn.setEnabled(true);
                }
                updateBtnStatus();
            }
        });
        // mIdentitySource decides whether the label and hint ask for an ID number or for a
        // passport number.
        if (PersonalUtils.isInland(mIdentitySource)) {
            phoneChangeIdNumTxt.setText(getString(R.string.phone_change_id_num));
            phoneChangeIdNumEt.setHint(getString(R.string.phone_change_id_num_hint));
        } else {
            phoneChangeIdNumTxt.setText(getString(R.string.phone_change_passport_num));
            phoneChangeIdNumEt.setHint(getString(R.string.phone_change_passport_hint));
        }
    }

    //显示扫描人脸界面
    private void buildScanView() {
        // Hiding the next button leaves the scan link as the only way forward from step 2.
        // faceVerifySuccess is what moves the screen on to step 3.
        step = 2;
        phoneChangeIdNumLl.setVisibility(View.GONE);
        phoneChangeScanLl.setVisibility(View.VISIBLE);
        phoneChangeStepSecondIv.setBackgroundResource(R.drawable.step_second_ic);
        phoneChangeCodeNextTxt.setVisibility(View.GONE);
    }

    //显示输入新手机号界面
    private void buildNewPhoneView() {
        // Next is relabelled and disabled here; updateBtnStatus re-enables it once the code is
        // longer than 3 characters and the new number is 11 characters long.
        step = 3;
        phoneChangeTipsTv.setText(getString(R.string.phone_change_tip_third));
        phoneChangeScanLl.setVisibility(View.GONE);
        phoneChangePhoneNewLl.setVisibility(View.VISIBLE);
        phoneChangePhoneNewPreTxt.requestFocus();
        phoneChangePhoneOldLl.setVisibility(View.GONE);
        phoneChangeStepThirdIv.setBackgroundResource(R.drawable.step_third_ic);
        phoneChangeCodeNextTxt.setVisibility(View.VISIBLE);
        phoneChangeCodeNextTxt.setText(getString(R.string.order_detail_finish));
        phoneChangeCodeNextTxt.setEnabled(false);
        phoneChangePhoneLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // When isFastDoubleClick reports true, the click is dropped before both the switch and
        // super.onClick.
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.phone_change_scan_txt:
                jumpToOfflineVerify();
                break;
            case R.id.get_code_btn:
                // checkCounting blocks a new request while the presenter's countdown is running
                // and shows a limit toast instead.
                if (checkCounting()) {
                    showLoadingDialog();
                    doGetSmsCode();
                }
                break;
            case R.id.phone_change_code_next_txt:
                // Step 2 has no branch, since the next button is hidden during that stage.
                if (step == 1) {
                    doAuthCarIDCheck();
                } else if (step == 3) {
                    doUpdatePhone();
                }
                break;
            case R.id.common_title_left_btn:
                showCancelDialog();
                break;
            default:
                break;
        }
        // super.onClick runs after the local handling for every click that passes the double-click
        // check.
        super.onClick(v);
    }

    /**
     * The back key opens the confirm dialog instead of closing the screen; returning true consumes
     * the key event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The right button dismisses the dialog and finishes the activity, while the left button only
     * dismisses it and keeps the current step.
     */
    private void showCancelDialog() {
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setMessage(getString(R.string.phone_change_cancel_tip))
                .setRightButton(getString(R.string.invoice_detail_back_confirm_btn), new CommonDialogInterface.OnClickListener() {

                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setLeftButton(getString(R.string.invoice_detail_back_cancel_btn), new CommonDialogInterface.OnClickListener() {

                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessageTextColor(ContextCompat.getColor(this, R.color.c666666))
                .setCancelable(false)
                .setMessageCenter(true)
                .create();
        commonDialog.show();
    }

    @Override
    public void loginSuccess(LoginInfo loginInfo) {
    }

    @Override
    public void loginError() {
    }

    /**
     * Called with a remaining count; for example, 45 sets the text to 45 followed by the
     * login_send_recode_btn string, and the button stays disabled meanwhile.
     */
    @Override
    public void updateTime(int time) {
        getCodeBtn.setEnabled(false);
        getCodeBtn.setText(time + ResourceUtil.getString(R.string.login_send_recode_btn));
    }

    /**
     * Re-enables the button only when the presenter no longer reports counting, and restores the
     * send label in both cases.
     */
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
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void showLoading(String msg) {
    }

    /**
     * Maps the contract's dismissLoading onto the activity's loading dialog, the one onClick shows
     * before requesting a code.
     */
    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showInviteView(boolean show) {
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
    }

    /**
     * Returns false and toasts a limit message while the presenter is counting; otherwise returns
     * true so the code request can go ahead.
     */
    private boolean checkCounting() {
        if (mPresenter.isCounting()) {
            showToast(getString(R.string.login_get_code_limit_toast));
            return false;
        } else {
            return true;
        }
    }

    /**
     * The code must be longer than 3 characters: with 3 the button stays disabled, and with 4 it
     * is enabled in steps 1 and 2, while step 3 also needs an 11-character new number. The ID
     * watcher writes the same button, so whichever watcher runs last decides its state.
     */
    private void updateBtnStatus() {
        if (TextUtils.isEmpty(phoneChangeCodeEt.getText()) || phoneChangeCodeEt.getText().length() <= 3) {
            phoneChangeCodeNextTxt.setEnabled(false);
        } else {
            if (step == 3) {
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

    //改完手机号后通知订单详情页
    private void notifyOrderDetailChangeSuccess() {
        // Runs before finish(), while the new-number field is still readable, and posts the
        // trimmed number on the default EventBus for any subscriber to ChangePhoneSuccessEvent.
        ChangePhoneSuccessEvent event = new ChangePhoneSuccessEvent();
        event.setNewPhone(phoneChangePhoneNewTxt.getText().toString().trim());
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class teardown.
        mPresenter.onDestroy();
    }

    //获取修改手机号初始化信息
    private void getUpdatePhoneInitInfo(final boolean showLoading) {
        // The same flag controls both showing and dismissing the dialog, so a call with false
        // neither opens nor closes one.
        if (showLoading) {
            showLoadingDialog();
        }
        model.getUpdatePhoneInitInfo(new OnResponseListener<UpdatePhoneInitInfo>() {

            @Override
            public void onResponse(Response<UpdatePhoneInitInfo> response) {
                LogUtil.d("getInitInfo:" + response);
                if (showLoading) {
                    dismissLoadingDialog();
                }
                if (response.isSuccess()) {
                    // The success view is shown before the data is stored; the stored info is what
                    // initFaceParams reads later.
                    showSuccessView();
                    mUpdatePhoneInitInfo = response.getData();
                    // A card image load is started only for non-inland sources that have a
                    // non-empty card URL.
                    if (!PersonalUtils.isInland(mIdentitySource) && !TextUtils.isEmpty(mUpdatePhoneInitInfo.getCardUrl())) {
                        ImageUtils.loadImage(mUpdatePhoneInitInfo.getCardUrl(), null);
                    }
                } else {
                    showErrorView();
                }
            }
        });
    }
}
