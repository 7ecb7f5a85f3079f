/*
 * Runs a supplementary identity screen whose flow is chosen by the identify type the server
 * returns. init hooks both input fields to a watcher that enables submit only when both are
 * filled, then loads the auth info, which fills the texts and, for types 2 and 3, locks the
 * prefilled masked card number. Submit sends the entered numbers for types 1 and 2 and goes
 * straight to offline verification otherwise; after a successful send, type 1 moves on to offline
 * verification and type 2 finishes. A hand-held card photo from IdentityAuthFragment, or a face
 * verification success, is reported through updateSupplementaryFaceInfo. Both successful endings
 * run finishInternal, which may start the intent passed as next_intent, and then mark the user as
 * supplementarily authenticated.
 */
package com.talneria.trip.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.GlobalDataManager;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.base.CommonActionCallback;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.TextWatcherAdapter;
import com.talneria.trip.personal.fragment.IdentityAuthFragment;
import com.talneria.trip.personal.model.SupplementaryIdentityModel;
import com.talneria.trip.personal.protocol.SupplementaryAuthInfo;

import java.util.Map;

public class SupplementaryAuthActivity extends FaceAuthBaseActivity {

    TextView identifyDescTxt;
    EditText cardIdEdt;
    EditText archivesIdEdt;
    Button submitBtn;
    TextView warningTxt;
    LinearLayout commonContentLayout;
    FrameLayout fragmentLayout;

    private SupplementaryIdentityModel supplementaryIdentityModel = new SupplementaryIdentityModel();
    /**
     * Set only from a successful load response; submit, initFaceParams and isNeedFaceVerify read
     * it without a null check, so they rely on that load having finished.
     */
    private SupplementaryAuthInfo mSupplementaryAuthInfo;
    /**
     * Path of the hand-held card photo reported by the fragment; it is sent with every face-info
     * update, and an empty value stops the photo-upload request.
     */
    private String mSelectHandCardPath;
    /**
     * Optional intent read from the next_intent extra; finishInternal starts it after closing this
     * screen.
     */
    private Intent mNextIntent;
    private IdentityAuthFragment identityAuthFragment;

    /**
     * Shared by both edit texts, so any change to either one re-evaluates whether submit is
     * enabled.
     */
    private TextWatcherAdapter mTextWatcherAdapter = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            dealSubmitAuthBtn();
        }
    };

    @Override
    protected void setLayout() {
        setContentView(R.layout.supplementary_auth_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mNextIntent = getIntent().getParcelableExtra("next_intent");
        // The watcher is attached before loadData, so the setText calls in initView also run
        // dealSubmitAuthBtn and set the button's initial state.
        cardIdEdt.addTextChangedListener(mTextWatcherAdapter);
        archivesIdEdt.addTextChangedListener(mTextWatcherAdapter);
        loadData();
    }

    @Override
    protected void showHandleCard() {
        super.showHandleCard();
        // After the base behaviour, the form is hidden and the identity fragment is shown in its
        // place.
        showIdentityAuth();
    }

    public void showIdentityAuth() {
        commonContentLayout.setVisibility(View.GONE);
        fragmentLayout.setVisibility(View.VISIBLE);
        // The fragment is created once and reused, and its callback is attached only at creation.
        if (identityAuthFragment == null) {
            identityAuthFragment = IdentityAuthFragment.newInstance();
            identityAuthFragment.setFragmentCallback(commonActionCallback);
        }

        // The isAdded check keeps a repeated call from replacing the container with a fragment
        // that is already in it.
        if (!identityAuthFragment.isAdded()) {
            replaceFragment(identityAuthFragment);
        }
    }

    private void replaceFragment(Fragment fragment) {
        replaceFragment(R.id.fragment_layout, fragment);
    }

    private CommonActionCallback commonActionCallback = new CommonActionCallback() {
        @Override
        public void onAction(String action, Map<String, Object> data) {
            switch (action) {
                // Only this action is handled; any other action, or a null data map, is ignored.
                case "indentity_auth_upload":
                    if (data == null) return;
                    mSelectHandCardPath = (String) data.get("hand_card_img");
                    // 0 marks the photo-upload path; updateSupplementaryFaceInfo skips the request
                    // if the action carried no photo path.
                    updateSupplementaryFaceInfo(0);
                    break;
            }
        }
    };

    @Override
    protected void initFaceParams() {
        // Copies card id and name from the loaded info into the base class's face parameters, so
        // the info must already be loaded.
        mFaceParamCardId = mSupplementaryAuthInfo.getCardId();
        mFaceParamName = mSupplementaryAuthInfo.getName();
        mFaceParamIdentity = 1;
        mFaceParamAuth = true;
        mFaceParamUseSence = 2;
    }

    @Override
    protected void faceVerifySuccess() {
        // 1 reports a successful face verification and, unlike 0, is sent even when no photo path
        // is set.
        updateSupplementaryFaceInfo(1);
    }

    @Override
    public void loadData() {
        super.loadData();
        getSupplementaryUserAuthInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A rapid repeat click is dropped here, on top of the binder's debouncing listener.
        if (isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.contact_service_txt:
                break;
            case R.id.submit_btn:
                submit();
                break;
        }

    }

    private void submit() {
        // Types 1 and 2 have data to send; any other type, including 3 whose fields are prefilled
        // and locked, skips the request and goes to offline verification directly.
        if (mSupplementaryAuthInfo.getIdentifyType() == 2 ||
                mSupplementaryAuthInfo.getIdentifyType() == 1) {
            updateSupplementaryAuthInfo();
        } else {
            jumpToOfflineVerify();
        }
    }

    private void getSupplementaryUserAuthInfo() {
        showLoadingDialog();
        showLoadingView();
        // The loading dialog is dismissed on any response, while the loading view is replaced by
        // either the success view or the error view.
        supplementaryIdentityModel.getSupplementaryAuthInfo(new OnResponseListener<SupplementaryAuthInfo>() {
            @Override
            public void onResponse(Response<SupplementaryAuthInfo> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    mSupplementaryAuthInfo = response.getData();
                    initView(mSupplementaryAuthInfo);
                } else {
                    showErrorView();
                }
            }

        });
    }

    private void initView(SupplementaryAuthInfo authInfo) {
        // Example: identify text "ab" and red text "cde" give "abcde", with the colour span
        // running from index 2 to 5. Only the appended part is red, and INCLUSIVE_EXCLUSIVE means
        // text inserted at index 2 would take the colour too.
        if (!TextUtils.isEmpty(authInfo.getIdentifyRedText())) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(authInfo.getIdentifyText() + authInfo.getIdentifyRedText());
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.common_text_fe6666)), authInfo.getIdentifyText().length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            identifyDescTxt.setText(spannableStringBuilder);
        } else {
            identifyDescTxt.setText(authInfo.getIdentifyText());
        }

        // Type 3 fills and locks both fields, type 2 locks only the card field and leaves the
        // archives number to be typed, and type 1 leaves both editable. The card number is shown
        // masked, so the field text is for display only.
        if (authInfo.getIdentifyType() == 3) {
            cardIdEdt.setText(CommonUtils.hideIdNumber(authInfo.getCardId()));
            cardIdEdt.setEnabled(false);
            archivesIdEdt.setText(authInfo.getDrivingArchivesId());
            archivesIdEdt.setEnabled(false);
        } else if (authInfo.getIdentifyType() == 2) {
            cardIdEdt.setText(CommonUtils.hideIdNumber(authInfo.getCardId()));
            cardIdEdt.setEnabled(false);
        }

        // The label depends on whether a face step follows, which is true for types 1 and 3.
        if (isNeedFaceVerify()) {
            // 显示下一步(需要面对面核身时)
            submitBtn.setText(R.string.supplementary_identity_next);
        } else {
            submitBtn.setText(R.string.supplementary_identity_commit);
        }
        if (!TextUtils.isEmpty(authInfo.getWarningText())) {
            warningTxt.setVisibility(View.VISIBLE);
            warningTxt.setText(authInfo.getWarningText());
        } else {
            warningTxt.setVisibility(View.GONE);
        }
    }

    private void dealSubmitAuthBtn() {
        // Enabled only when both trimmed fields are non-empty; for example, an archives field
        // holding only spaces keeps the button disabled.
        boolean enable = true;
        if (TextUtils.isEmpty(archivesIdEdt.getText().toString().trim())) {
            enable = false;
        }

        if (TextUtils.isEmpty(cardIdEdt.getText().toString().trim())) {
            enable = false;
        }

        if (submitBtn != null) {
            submitBtn.setEnabled(enable);
        }
    }

    private void updateSupplementaryAuthInfo() {
        // 1.验证证件号是否正确
        String cardIdNum;
        // A locked card field holds the masked number, so the unmasked id from the loaded info is
        // sent instead and is not revalidated.
        if (cardIdEdt.isEnabled()) {
            cardIdNum = cardIdEdt.getText().toString().trim();
            if (!CommonUtils.matchIdNumber(cardIdNum)) {
                showToast(getString(R.string.personal_please_input_card_id_valid));
                return;
            }
        } else {
            cardIdNum = mSupplementaryAuthInfo.getCardId();
        }

        // 2.验证档案号
        String archivesIdNum = archivesIdEdt.getText().toString().trim();
        // Only a minimum length is checked: after trimming, 9 characters are rejected and 10 or
        // more pass.
        if (archivesIdNum.length() < 10) {
            showToast(getString(R.string.personal_please_input_driving_archives_id_valid));
            return;
        }

        // 3.根据是否需要进行核身验证去执行下一步流程
        showLoadingDialog();
        supplementaryIdentityModel.updateSupplementaryAuthInfo(
                mSupplementaryAuthInfo.getIdentifyType(), cardIdNum, archivesIdNum, new OnResponseListener<Object>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        dismissLoadingDialog();
                        if (response.isSuccess()) {
                            // Only type 1 reaches this branch needing a face step, since type 3
                            // never sends this request.
                            if (isNeedFaceVerify()) {
                                // 验证成功,需要面对面验证
                                jumpToOfflineVerify();
                            } else {
                                // 验证成功,不需要面对面验证
                                showToast(response.getMessage());
                                // The screen is closed and any next intent started first; the
                                // global auth flag is set afterwards.
                                finishInternal();
                                onAuthSuccess();
                            }
                        } else {
                            // request fail, just hint toast
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    private void updateSupplementaryFaceInfo(int isSuccess) {
        // Upload (0) requires a photo path, while face success (1) is sent anyway with the path
        // possibly null.
        if (isSuccess == 0 && TextUtils.isEmpty(mSelectHandCardPath)) {
            return;
        }
        showLoadingDialog();
        supplementaryIdentityModel.updateSupplementaryFaceInfo(isSuccess,
                mSelectHandCardPath, new OnResponseListener<Object>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        // Only a successful response finishes the screen and sets the
                        // supplementary-auth flag; the message is always shown as a toast.
                        dismissLoadingDialog();
                        showToast(response.getMessage());
                        if (response.isSuccess()) {
                            finishInternal();
                            onAuthSuccess();
                        }
                    }
                });
    }

    private boolean isNeedFaceVerify() {
        // Types 1 and 3 need face verification; type 2 and any other type do not.
        return mSupplementaryAuthInfo.getIdentifyType() == 3 ||
                mSupplementaryAuthInfo.getIdentifyType() == 1;
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; the user has to confirm in the dialog.
        showBackConfirmDialog();
    }

    private void showBackConfirmDialog() {
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setMessage(getString(R.string.supplementary_identity_back_confirm_dialog_content))
                .setLeftButton(getString(R.string.supplementary_identity_back_confirm_dialog_left_btn), new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        // Leaving through the left button still goes through finishInternal, so a
                        // pending next intent is started even though auth was not completed.
                        finishInternal();
                    }
                })
                .setRightButton(getString(R.string.supplementary_identity_back_confirm_dialog_right_btn), new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        // The right button only closes the dialog and keeps the user on this
                        // screen.
                        dialog.dismiss();
                    }
                }).create();
        commonDialog.show();
    }

    private void finishInternal() {
        // finish does not return early, so the next intent is still started from this activity
        // after it is marked finishing.
        finish();
        if (mNextIntent != null) {
            LogUtil.i("mNextIntent:" + mNextIntent);
            startActivity(mNextIntent);
        }
    }

    private void onAuthSuccess() {
        // Manager MANAGER_GLOBAL_DATA is cast to GlobalDataManager; the cast fails if a different type is
        // registered under that key.
        GlobalDataManager globalDataManager = AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA);
        globalDataManager.setHasSupplementaryAuth(true);
    }
}
