/*
 * Shows a member's stored identity and driving details and lets the member start a
 * re-authentication. init reads an AuthUserInfo passed in the intent under "userAuthInfo", fills
 * the text views, and registers on the default EventBus, which onDestroy undoes. Tapping the
 * re-auth text asks the presenter to check auth status behind a loading dialog, and the result
 * comes back through showCheckAuthSuccess or showCheckAuthError. A status of 0 opens a confirm
 * dialog that starts the edit screen, and an approved-auth event finishes this screen.
 */
package com.talneria.trip.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.eventbus.AuthEventBus;
import com.talneria.trip.personal.contract.PersonalShowIdentityAuthContract;
import com.talneria.trip.personal.presenter.PersonalShowIdentityAuthPresenter;
import com.talneria.trip.personal.protocol.AuthUserInfo;
import com.talneria.trip.personal.protocol.CheckAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//会员中心-身份认证显示页
public class PersonalShowIdentityAuthActivity extends BaseActivity implements PersonalShowIdentityAuthContract.View {
    private static final int CHECK_AUTH_STATUS = 0;
    TextView nameTxt;
    TextView icCardTxt;
    LinearLayout identityAuthLl;
    TextView drivingModelTxt;
    TextView fristDateTxt;
    TextView dueDateTxt;
    TextView reAuthTxt;
    private AuthUserInfo mAuthUserInfo;
    /**
     * Set to true by an approved-auth event; after that onClick shows a toast instead of checking
     * again.
     */
    private boolean isReadlyReAuth;
    /**
     * Last result from the presenter; the confirm listener reads it to prefill the edit screen,
     * falling back to empty strings while it is null.
     */
    private CheckAuth mCheckAuth;
    private PersonalShowIdentityAuthPresenter mPersonalShowIdentityAuthPresenter;

    @Override
    protected void setLayout() {
        setContentView(R.layout.personal_show_identity_auth_fragment);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        // The presenter gets this view; its results arrive through showCheckAuthSuccess and
        // showCheckAuthError.
        mPersonalShowIdentityAuthPresenter = new PersonalShowIdentityAuthPresenter(this);
        mAuthUserInfo = (AuthUserInfo) getIntent().getSerializableExtra("userAuthInfo");
        //注册
        EventBus.getDefault().register(this);
        // When the extra is missing, the text views keep whatever the layout gives them.
        if (mAuthUserInfo != null) {
            nameTxt.setText(mAuthUserInfo.getName());
            icCardTxt.setText(mAuthUserInfo.getCardId());
            drivingModelTxt.setText(mAuthUserInfo.getDrivingType());
            fristDateTxt.setText(mAuthUserInfo.getGetDrivingDate());
            dueDateTxt.setText(mAuthUserInfo.getDrivingIdDeadline());
        }
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.re_auth_txt) {
            if (isReadlyReAuth) {
                showToast(getString(R.string.personal_reauth_info));
            } else {
                doCheckAuth();
            }
        }
    }

    // 申请审核通过后，关闭此页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthInfo(AuthEventBus authEventBus) {
        if (authEventBus != null && authEventBus.getAuthStatus()) {
            isReadlyReAuth = true;
            finish();
        }
    }

    private void doCheckAuth() {
        // The loading dialog is dismissed in both presenter callbacks, so every outcome of
        // checkAuth must end in one of them.
        showLoadingDialog();
        mPersonalShowIdentityAuthPresenter.checkAuth();
    }

    CommonDialogInterface.OnClickListener mReChargeSure = new CommonDialogInterface.OnClickListener() {
        @Override
        public void onClick(CommonDialog dialog, int which) {
            // With a null dialog nothing happens, not even the navigation.
            if (dialog != null) {
                Intent mIntent = new Intent(PersonalShowIdentityAuthActivity.this, PersonalEditIdentityAuthActivity.class);
                // Tells the edit screen it was opened from here, using this class's simple name as
                // the value.
                mIntent.putExtra("from_cz", PersonalShowIdentityAuthActivity.class.getSimpleName());
                mIntent.putExtra("name", (mCheckAuth != null) ? mCheckAuth.getName() : "");
                mIntent.putExtra("card_id", (mCheckAuth != null) ? mCheckAuth.getCardId() : "");
                startActivity(mIntent);
                dialog.dismiss();
            }
        }
    };

    private void showReChargeDialog(String message) {
        CommonDialog commonDialog = new CommonDialog.Builder(PersonalShowIdentityAuthActivity.this)
                .setMessage(message)
                .setLeftButton(R.string.common_cancel)
                .setRightButton(R.string.btn_confirm, mReChargeSure)
                .create();
        commonDialog.show();
    }

    @Override
    public void showCheckAuthSuccess(CheckAuth checkAuth) {
        dismissLoadingDialog();
        // The loading dialog is dismissed before this check, so a null result simply ends the flow
        // with no message.
        if (checkAuth == null) {
            return;
        }
        mCheckAuth = checkAuth;
        // Status 0 asks for confirmation using the server's description as the message; any other
        // status only shows that description as a toast.
        if (checkAuth.getStatus() == 0) {
            showReChargeDialog(checkAuth.getStatusDesc());
        } else {
            showToast(checkAuth.getStatusDesc());
        }
    }

    @Override
    public void showCheckAuthError(String message) {
        dismissLoadingDialog();
        showToast(message);
    }

    @Override
    public void setPresenter(PersonalShowIdentityAuthContract.Presenter presenter) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init; without it the default bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
