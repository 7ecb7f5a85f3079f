/*
 * Screen with no layout that handles an expired login token. On start it logs out through
 * LoginManager and shows the error message from the intent in a dialog that cannot be canceled.
 * The dialog's button opens the main screen and then the login screen. Any dismissal of the dialog
 * finishes this activity.
 */
package com.talneria.trip.login;

import android.os.Bundle;
import android.view.View;

import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.util.ActivityUtils;

/**
 * token 失效通知页面
 */
public class TokenErrorActivity extends BaseActivity {

    public static final String EXTRA_ERROR = "error";
    private String error;

    @Override
    protected void setLayout() {
        // no ui
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        // The message may be missing from the intent. It is passed to the dialog as it is.
        error = getIntent().getStringExtra(EXTRA_ERROR);

        LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        // Logout happens before the dialog, so the session is already ended even if the user never
        // taps the button.
        loginManager.logout();
        toTokenError(error);
    }

    /**
     * 登录失效后弹出
     *
     * @param error
     */
    private void toTokenError(String error) {
        // The dialog cannot be canceled by back or by an outside touch, so the button is the only
        // way to close it.
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setMessage(error)
                .setOneButton(R.string.common_ok, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        // 跳转到登录页面
                        ActivityUtils.toMainActivity(TokenErrorActivity.this);
                        // The login screen is started after the main screen, so it is the last
                        // screen this button opens.
                        ActivityUtils.toLogin(TokenErrorActivity.this);
                    }
                })
                .setOnDismissListener(new CommonDialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(CommonDialog dialog) {
                        // Dismissing from the button ends here, so this empty screen does not stay
                        // in the back stack.
                        finish();
                    }
                })
                .create();
        commonDialog.show();
    }

}
