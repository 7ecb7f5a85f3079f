/*
 * Shows the result of the user's identity audit. The status comes from a serialized AuthUserInfo
 * extra, or else from an audit_status extra. If neither is given, it is fetched through the
 * presenter, which answers through showAuthUserInfoSuccess or showAuthUserInfoError.
 * isLoadingFinshAuth blocks the re-auth button until a status source is settled. The activity
 * listens on EventBus from init to onDestroy, and a true AuthEventBus triggers a new fetch. The
 * optional skip button continues to the deposit page or returns to the calling page.
 */
package com.talneria.trip.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.util.DialUtils;
import com.talneria.trip.eventbus.AuthEventBus;
import com.talneria.trip.personal.contract.PersonalIdentityAuthContract;
import com.talneria.trip.personal.presenter.PersonalIdentityAuthPresenter;
import com.talneria.trip.personal.protocol.AuthUserInfo;
import com.talneria.trip.personal.protocol.UpLoadUserAuthInfo;
import com.talneria.trip.personal.weight.CenterTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 身份认证页面
 */

public class PersonalIdentityAuthActivity extends BaseActivity implements PersonalIdentityAuthContract.View {

    /**
     * The six view fields are filled by the generated ViewBinder and set to null on unbind.
     */
    TextView contactUsTxt;
    LinearLayout authingLl;
    TextView authingStatusTxt;
    TextView reAuthTxt;
    LinearLayout authFailedLl;
    CenterTextView centerTxt;
    private boolean mNeedShowSkip;
    private String mFromCZ;
    /**
     * Set from the intent or from a fetch; when present, it supplies the result text and the
     * prefill data for re-authentication.
     */
    private AuthUserInfo mAuthUserInfo;
    private PersonalIdentityAuthPresenter mPersonalIdentityAuthPresenter;
    private UpLoadUserAuthInfo mUpLoadUserAuthInfo;
    /**
     * Becomes true on fetch error as well, so re-auth is allowed even when no status was loaded.
     */
    private boolean isLoadingFinshAuth = false;//获取身份审核结果是否完成

    @Override
    public void setLayout() {
        setContentView(R.layout.personal_identity_auth_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        // The presenter is created before loadData, which may call it through doUserAuthData.
        mPersonalIdentityAuthPresenter = new PersonalIdentityAuthPresenter(this);
        mNeedShowSkip = getIntent().getBooleanExtra("need_show_skip", false);
        mFromCZ = getIntent().getStringExtra("from_cz");
        EventBus.getDefault().register(this);
        dealIsNeedShowSkip();
        loadData();
    }

    private void dealIsNeedShowSkip() {
        if (mNeedShowSkip) {
            Button commonTitleRightBtn = (Button) getWindow().getDecorView().findViewById(R.id.common_title_right_btn);
            commonTitleRightBtn.setText(R.string.personal_skip);
            commonTitleRightBtn.setVisibility(View.VISIBLE);
            commonTitleRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // deposit_status defaults to -1. Only 0 opens the deposit page, which also
                    // gets skip enabled and from_cz; other values return to the calling page.
                    int curStatus = getIntent().getIntExtra("deposit_status", -1);
                    if (curStatus == 0) {
                        Intent intentGuarantee = new Intent(PersonalIdentityAuthActivity.this, PersonalGuaranteeChargeActivity.class);
                        intentGuarantee.putExtra("need_show_skip", true);
                        intentGuarantee.putExtra("from_cz", mFromCZ);
                        startActivity(intentGuarantee);
                        finish();
                    } else {
                        dealActivity();
                    }
                }
            });
        }
    }

    /**
     * Only the main and settings pages are reopened; finish runs whether or not from_cz matched.
     */
    private void dealActivity() {
        if (MainActivity.class.getSimpleName().equals(mFromCZ)) {
            Intent intentMain = new Intent(this, MainActivity.class);
            intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentMain);
        } else if (PersonalSettingActivity.class.getSimpleName().equals(mFromCZ)) {
            Intent intentMain = new Intent(this, PersonalSettingActivity.class);
            intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentMain);
        }
        finish();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Priority: the userAuthInfo extra, then audit_status, then a fetch. For example, with no
        // userAuthInfo and audit_status 2, the failed layout shows but no result text is set; with
        // neither extra, initView waits for the presenter callback.
        mAuthUserInfo = (AuthUserInfo) getIntent().getSerializableExtra("userAuthInfo");
        int curAuditStatus = getIntent().getIntExtra("audit_status", -1);
        int curStatus = curAuditStatus;
        if (mAuthUserInfo != null) {
            curStatus = mAuthUserInfo.getAuditStatus();
            isLoadingFinshAuth = true;
        } else {
            if (curAuditStatus == -1) {
                doUserAuthData();
                return;
            } else {
                isLoadingFinshAuth = true;
            }
        }
        initView(curStatus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthInfo(AuthEventBus authEventBus) {
        if (authEventBus != null) {
            // Only a true auth status triggers a new fetch, which shows the loading dialog again.
            if (authEventBus.getAuthStatus()) {
                doUserAuthData();
            }
        }
    }

    private void doUserAuthData() {
        showLoadingDialog();
        mPersonalIdentityAuthPresenter.getUserAuthData();
    }

    public void initView(int status) {
        // Only statuses 1 and 2 switch layouts; any other value leaves the visibility from the
        // layout file.
        if (status == 1) {
            authingLl.setVisibility(View.VISIBLE);
            authFailedLl.setVisibility(View.GONE);
        } else if (status == 2) {
            authFailedLl.setVisibility(View.VISIBLE);
            authingLl.setVisibility(View.GONE);
        }
        if (mAuthUserInfo != null) {
            centerTxt.setText(mAuthUserInfo.getAuditResult());
            authingStatusTxt.setText(mAuthUserInfo.getAuditResult());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.contact_us_txt:
                DialUtils.showServiceTellDialog(this);
                break;
            case R.id.re_auth_txt://重新认证
                // While the status is still loading, re-auth only shows a wait toast.
                if (!isLoadingFinshAuth) {
                    showToast(getString(R.string.personal_please_waiting));
                    return;
                } else {
                    Intent intent = new Intent(this, PersonalEditIdentityAuthActivity.class);
                    // no_start_activity is always sent. When skip is shown, the skip flag,
                    // deposit_status and from_cz are forwarded as well so the edit page can
                    // continue the same flow.
                    if (mNeedShowSkip) {
                        intent.putExtra("need_show_skip", true);
                        intent.putExtra("deposit_status", getIntent().getIntExtra("deposit_status", -1));
                        intent.putExtra("from_cz", mFromCZ);
                        intent.putExtra("no_start_activity", PersonalIdentityAuthActivity.class.getSimpleName());
                    } else {
                        intent.putExtra("no_start_activity", PersonalIdentityAuthActivity.class.getSimpleName());
                    }
                    if (mAuthUserInfo != null) {
                        intent.putExtra("name", mAuthUserInfo.getName());
                        intent.putExtra("card_id", mAuthUserInfo.getCardId());
                    }
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 重新充值
     */
    CommonDialogInterface.OnClickListener mReChargeSure = new CommonDialogInterface.OnClickListener() {

        // Only dismisses the dialog, after a null check.
        @Override
        public void onClick(CommonDialog dialog, int button) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    /**
     * 点击不充值
     */
    CommonDialogInterface.OnClickListener mReChargeDismiss = new CommonDialogInterface.OnClickListener() {

        // Dismisses without a null check.
        @Override
        public void onClick(CommonDialog dialog, int button) {
            dialog.dismiss();
        }
    };

    /**
     * Cancel sits on the left and re-auth on the right; both listeners only close the dialog.
     */
    private void showReChargeDialog(String message) {
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setMessage(message)
                .setLeftButton(R.string.common_cancel, mReChargeDismiss)
                .setRightButton(R.string.personal_reauth, mReChargeSure)
                .create();
        commonDialog.show();
    }

    @Override
    public void showAuthUserInfoSuccess(AuthUserInfo authUserInfo) {
        // Stores the fetched info before initView, so the result text gets set as well.
        dismissLoadingDialog();
        isLoadingFinshAuth = true;
        mAuthUserInfo = authUserInfo;
        initView(authUserInfo.getAuditStatus());
    }

    @Override
    public void showAuthUserInfoError(String error) {
        // The flag is set but the view is not updated, so the layout stays as inflated.
        dismissLoadingDialog();
        isLoadingFinshAuth = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ignored; the presenter is created directly in init.
     */
    @Override
    public void setPresenter(PersonalIdentityAuthContract.Presenter presenter) {
    }
}
