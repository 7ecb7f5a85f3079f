/*
 * Settings screen that routes taps to payment settings, the user agreement page, an update check
 * or logout. The update check goes through the contract presenter, which answers via
 * showCheckUpdateSuccess or showCheckUpdateError. Each of those closes the loading dialog opened
 * before the call. Logout asks for confirmation, calls the server, then ends the local session and
 * finishes with RESULT_OK whatever the server replied.
 */
package com.talneria.trip.personal.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.PhoneUtils;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.LoginModel;
import com.talneria.trip.personal.contract.PersonalSettingContract;
import com.talneria.trip.personal.presenter.PersonalSettingPresenter;
import com.talneria.trip.personal.protocol.UpdateCheck;
import com.talneria.trip.update.AutoCheckUpdateUtils;

/**
 * 设置：支付设置、用户协议、检查更新、退出登录
 */
public class PersonalSettingActivity extends BaseActivity implements PersonalSettingContract.View {

    private PersonalSettingContract.Presenter mPresenter;
    private TextView mVersionTxt;

    @Override
    protected void setLayout() {
        setContentView(R.layout.personal_setting_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        // The presenter is created before any click listener is set, so a check-update tap always
        // finds one.
        mPresenter = new PersonalSettingPresenter(this);
        ((CommonTitleBar) findViewById(R.id.title_tv)).setTitleText(getString(R.string.personal_setting_title));
        mVersionTxt = (TextView) findViewById(R.id.setting_version_txt);
        mVersionTxt.setText(PhoneUtils.getVersionName());
        findViewById(R.id.setting_pay_ll).setOnClickListener(this);
        findViewById(R.id.setting_agreement_ll).setOnClickListener(this);
        findViewById(R.id.setting_check_update_ll).setOnClickListener(this);
        View logout = findViewById(R.id.setting_logout_txt);
        logout.setOnClickListener(this);
        // Visibility is decided only here, so a login change while this screen stays open is not
        // reflected.
        logout.setVisibility(getLoginManager().isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rapid repeat taps are dropped, so one burst cannot open two screens or start two update
        // checks.
        if (isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.setting_pay_ll) {
            showActivity(PaySettingActivity.class);
        } else if (id == R.id.setting_agreement_ll) {
            ActivityUtils.toBrowser(this, AppConfig.USER_AGREEMENT, getString(R.string.user_agreement));
        } else if (id == R.id.setting_check_update_ll) {
            // This loading dialog is closed by whichever of the two result callbacks arrives.
            showLoadingDialog();
            // Sends the installed version code, converted to a string.
            mPresenter.checkUpdate(String.valueOf(PhoneUtils.getVersionCode()));
        } else if (id == R.id.setting_logout_txt) {
            showLogoutDialog();
        }
    }

    private void showLogoutDialog() {
        // Logout starts only from the right button. The left button just closes the dialog.
        new CommonDialog.Builder(this)
                .setMessage("确定退出登录？")
                .setLeftButton(R.string.common_cancel)
                .setRightButton(R.string.common_ok, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        dialog.dismiss();
                        doLogout();
                    }
                })
                .create().show();
    }

    private void doLogout() {
        showLoadingDialog();
        // The response content is never inspected: any answer leads to the local logout below.
        new LoginModel().logout(new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) {
                dismissLoadingDialog();
                // The local session ends even if the server call fails.
                getLoginManager().logout();
                // The result is set before finish so the calling screen receives it.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private LoginManager getLoginManager() {
        // Looked up from AppRuntime on every use rather than cached in a field.
        return AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
    }

    @Override
    public void showCheckUpdateSuccess(UpdateCheck data) {
        dismissLoadingDialog();
        // A null result or an empty download URL means there is no update. Anything else goes to
        // AutoCheckUpdateUtils to handle the prompt.
        if (data != null && !TextUtils.isEmpty(data.getDownloadUrl())) {
            new AutoCheckUpdateUtils(this).checkVersion(data);
        } else {
            showToast("当前已是最新版本");
        }
    }

    @Override
    public void showCheckUpdateError(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void setPresenter(PersonalSettingContract.Presenter presenter) {
        // Replaces the presenter built in init.
        mPresenter = presenter;
    }
}
