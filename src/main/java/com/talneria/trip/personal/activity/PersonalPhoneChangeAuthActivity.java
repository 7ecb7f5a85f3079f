/*
 * Runs the identity check that precedes changing the account's bound phone number. init reads the
 * phone, audit status and identity source from the intent, then loadData fetches the rebinding
 * init info. On success it either shows the fragments directly or first fetches auth control data,
 * depending on needGetAuthControl. showFragments picks a face-verification fragment or an offline
 * fragment by identity source. initFaceParams reads mUpdatePhoneInitInfo, so it is only usable
 * after that fetch has succeeded.
 */
package com.talneria.trip.personal.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.GlobalDataManager;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.auth.FaceAuthModel;
import com.talneria.trip.auth.protocol.AuthControlInfo;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.personal.fragment.PersonalPhoneChangeAuthFaceOffFragment;
import com.talneria.trip.personal.fragment.PersonalPhoneChangeAuthFragment;
import com.talneria.trip.personal.model.PersonalChangePhoneModel;
import com.talneria.trip.personal.protocol.UpdatePhoneInitInfo;
import com.talneria.trip.personal.utils.PersonalUtils;

import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 功能：手机换绑认证
 */

public class PersonalPhoneChangeAuthActivity extends FaceAuthBaseActivity {
    /**
     * The empty default is overwritten in init by the "phone" extra, which is null if the extra is
     * absent.
     */
    private String phone = "";

    private int auditStatus;

    private PersonalChangePhoneModel model;
    private PersonalPhoneChangeAuthFragment mChangeAuthFragment;
    private UpdatePhoneInitInfo mUpdatePhoneInitInfo;
    /**
     * Identity source from the "source" extra, defaulting to 1. It decides inland handling, the
     * fragment choice and the face identity parameter.
     */
    private int mIdentitySource;

    @Override
    protected void setLayout() {
        setContentView(R.layout.personal_phone_change_auth_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        model = new PersonalChangePhoneModel();
        // The three extras are copied before loadData so that showFragments can pass them into
        // whichever fragment it creates.
        phone = getIntent().getStringExtra("phone");
        auditStatus = getIntent().getIntExtra("auditStatus", 0);
        mIdentitySource = getIntent().getIntExtra("source", 1);
        loadData();
    }

    @Override
    protected void initFaceParams() {
        // All three values come from the init info. A call before getUpdatePhoneInitInfo succeeds
        // would hit a null mUpdatePhoneInitInfo.
        mFaceParamCardId = mUpdatePhoneInitInfo.getCardId();
        mFaceParamName = mUpdatePhoneInitInfo.getName();
        mFaceParamCardUrl = mUpdatePhoneInitInfo.getCardUrl();
        mFaceParamIdentity = mIdentitySource;
        mFaceParamUseSence = 3;
    }

    @Override
    public void loadData() {
        super.loadData();
        // The first call fetches the init info, which chains into the control fetch itself. A
        // later call, such as a retry after the init info is held, only refetches control data
        // when needGetAuthControl still says so.
        if (mUpdatePhoneInitInfo == null) {
            getUpdatePhoneInitInfo();
        } else if (needGetAuthControl()){
            getAuthControl();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly. It only asks for
        // confirmation.
        showCancelDialog();
    }

    private void showCancelDialog() {
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setMessage(getString(R.string.phone_change_cancel_tip))
                .setRightButton(getString(R.string.invoice_detail_back_confirm_btn),
                        new CommonDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int whichButton) {
                                dialog.dismiss();
                                PersonalPhoneChangeAuthActivity.this.finish();
                            }
                        }).setLeftButton(getString(R.string.invoice_detail_back_cancel_btn),
                        new CommonDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).setMessageTextColor(ContextCompat.getColor(PersonalPhoneChangeAuthActivity.this, R.color.c666666))
                .setCancelable(false).setMessageCenter(true).create();
        commonDialog.show();
    }

    /**
     * 获取换绑初始化信息
     */
    private void getUpdatePhoneInitInfo() {
        showLoadingDialog();
        showLoadingView();
        model.getUpdatePhoneInitInfo(new OnResponseListener<UpdatePhoneInitInfo>() {
            @Override
            public void onResponse(Response<UpdatePhoneInitInfo> response) {
                LogUtil.d("getUpdatePhoneInitInfo:" + response);
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    mUpdatePhoneInitInfo = response.getData();
                    // Only for a source PersonalUtils does not treat as inland, and only when a
                    // card URL exists, the card image is requested through ImageUtils with a null
                    // second argument.
                    if (!PersonalUtils.isInland(mIdentitySource) && !TextUtils.isEmpty(mUpdatePhoneInitInfo.getCardUrl())) {
                        ImageUtils.loadImage(mUpdatePhoneInitInfo.getCardUrl(), null);
                    }
                    LogUtil.d("needGetAuthControl : " + needGetAuthControl());
                    if (!needGetAuthControl()){
                        showFragments();
                    } else {
                        getAuthControl();
                    }
                } else {
                    // A failed init fetch leaves mUpdatePhoneInitInfo null, so the next loadData
                    // call tries it again.
                    showErrorView();
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void getAuthControl() {
        showLoadingDialog();
        showLoadingView();
        final FaceAuthModel model = new FaceAuthModel();
        model.getAuthControl(new OnResponseListener<AuthControlInfo>() {
            @Override
            public void onResponse(Response<AuthControlInfo> response) throws ExecutionException, InterruptedException {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showFragments();
                    // The returned control info is stored in three places: the inherited field,
                    // the global data manager and the model's cache. Storing it in the field
                    // changes what needGetAuthControl returns on the next loadData.
                    mAuthControlInfo = response.getData();
                    GlobalDataManager globalDataManager = AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA);
                    globalDataManager.setAuthControlInfo(mAuthControlInfo);
                    model.saveAuthControlToCache(response.getData());
                    LogUtil.d("getAuthControl success");
                } else {
                    showErrorView();
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void showFragments() {
        showSuccessView();
        final FaceAuthModel faceAuthModel = new FaceAuthModel();
        // The same identity source chooses the branch. If face verification does not apply,
        // mChangeAuthFragment stays null.
        if (faceAuthModel.isFaceVerify(mIdentitySource)) {
            mChangeAuthFragment = PersonalPhoneChangeAuthFragment.newInstance(phone, auditStatus, mIdentitySource);
            // The activity is registered as this fragment's callback, so actions the fragment
            // reports arrive in onAction.
            mChangeAuthFragment.setFragmentCallback(this);
            replaceFragment(R.id.fragment_layout, mChangeAuthFragment);
        } else {
            PersonalPhoneChangeAuthFaceOffFragment offlineFragment = PersonalPhoneChangeAuthFaceOffFragment.newInstance(phone, auditStatus, mIdentitySource);
            replaceFragment(R.id.fragment_layout, offlineFragment);
        }
    }

    @Override
    public void onAction(String action, Map<String, Object> data) {
        super.onAction(action, data);
        // Only "face_auth" gets extra handling here. Every other action goes only to the base
        // class.
        if ("face_auth".equals(action)) {
            jumpToOfflineVerify();
        }
    }

    @Override
    protected void faceVerifySuccess() {
        // Forwarding is skipped when the offline fragment is showing or the fragment is detached,
        // so a late verification result does nothing in those cases.
        if (mChangeAuthFragment != null && mChangeAuthFragment.isAdded()) {
            mChangeAuthFragment.faceVerifySuccess();
        }
    }

    private boolean needGetAuthControl() {
        // Returns true when no control info is held yet, or when the inherited mAuthControlInfoNew
        // flag is false. It is false only when both the info is present and the flag is set.
        return mAuthControlInfo == null || !mAuthControlInfoNew;
    }
}
