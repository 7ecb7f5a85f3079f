/*
 * A web page for paying the deposit, with the login token added to its URL, asks native code for a
 * deposit action through two JavaScript bridge handlers. "deposit_recharge" opens a pay-way
 * chooser and builds a RechargeHelper to run the payment. "deposit_zmxy" checks the pay agreement
 * and then opens NoDepositAuthActivity for a result. If the audit status is not 3, either handler
 * shows an audit prompt instead. Success arrives as a PayStatus event or as an activity result,
 * and both lead to dealPaySuccess. dealPaySuccess may reopen the calling page named by from_cz,
 * returns RESULT_OK with the is_zmxy flag, and finishes.
 */
package com.talneria.trip.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.car.activity.CarReturnFinishActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.net.HttpUtils;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.eventbus.PayStatus;
import com.talneria.trip.jsbridge.BridgeHandler;
import com.talneria.trip.jsbridge.CallBackFunction;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.order.activity.OrderDetailActivity;
import com.talneria.trip.payment.ChoosePayWayDialog;
import com.talneria.trip.personal.contract.PersonalRechargeContract;
import com.talneria.trip.personal.model.JsDepositRecharge;
import com.talneria.trip.personal.model.JsDepositZmxy;
import com.talneria.trip.personal.model.PaySettingModel;
import com.talneria.trip.personal.protocol.AccountAmount;
import com.talneria.trip.personal.protocol.AgreementCheckInfo;
import com.talneria.trip.personal.protocol.RechargePrivilege;
import com.talneria.trip.personal.utils.RechargeHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 押金充值
 */

public class PersonalGuaranteeChargeActivity extends CommonWebViewActivity implements PersonalRechargeContract.View {

    /**
     * Result extra: true when the page closes after no-deposit authorization, false when it closes
     * after a paid recharge.
     */
    public static final String EXTRA_IS_ZMXY = "is_zmxy";

    private Context mContext;
    /**
     * Holds the simple class name of the calling page, matched in dealActivity; null or empty
     * means no page is reopened on success.
     */
    private String mFromCZ; // 从哪个页面过来
    private boolean mIsNeedShowSkip;
    /**
     * Created only when a pay type is confirmed, so it stays null before the first payment
     * attempt; onResume and the failure branch check for that.
     */
    private RechargeHelper rechargeHelper;
    /**
     * Amount sent by the web page, passed on as its float string form, e.g. 99f becomes "99.0".
     */
    private float mBail;

    private static final int REQUEST_CODE_NO_DEPOSIT_AUTH = 1000;

    /**
     * Extras are read before dealIsNeedShowSkip because the skip button depends on need_show_skip.
     */
    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mContext = this;
        mFromCZ = getIntent().getStringExtra("from_cz");
        mIsNeedShowSkip = getIntent().getBooleanExtra("need_show_skip", false);
        dealIsNeedShowSkip();
    }

    @Override
    protected void initUrl() {
        // The token is added as a query parameter only when a login with a non-null token exists;
        // otherwise the deposit page loads without it.
        mUrl = AppConfig.APP_DEPOSIT;
        LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        LoginInfo loginInfo = loginManager.getLoginInfo();
        if (loginInfo != null && loginInfo.getToken() != null) {
            mUrl = HttpUtils.getUrlWithParams(mUrl,"token="+loginInfo.getToken());
        }
    }

    private void dealIsNeedShowSkip() {
        // Skip reopens the calling page and finishes without setting a result; if from_cz matches
        // no known page, it only finishes.
        if (mIsNeedShowSkip){
            Button commonTitleRightBtn = (Button) getWindow().getDecorView().findViewById(R.id.common_title_right_btn);
            commonTitleRightBtn.setText(R.string.personal_skip);
            commonTitleRightBtn.setVisibility(View.VISIBLE);
            commonTitleRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dealActivity();
                    finish();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rechargeHelper != null) {
            rechargeHelper.onResume();
        }
    }

    /**
     * 显示选择支付方式
     */
    private void showChoosePayWayDialog(final String amount) {
        // Each confirm replaces rechargeHelper with a new one using charge type 2 and the chosen
        // pay type; any exception from building or starting it is only logged, and the user sees
        // no message.
        new ChoosePayWayDialog.Builder(this)
                .setAmount(amount)
                .setOnOkClickListener(new ChoosePayWayDialog.OnOkClickListener() {
                    @Override
                    public void onClick(int payType) {
                        try {
                            rechargeHelper = new RechargeHelper.Builder().setActivity(PersonalGuaranteeChargeActivity.this)
                                    .setAmount(amount)
                                    .setChargeType(2)
                                    .setPayType(payType)
                                    .create();
                            rechargeHelper.dealRecharge();
                        } catch (Exception e){
                            LogUtil.w("dealRecharge", e);
                        }
                    }
                })
                .show();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayStatus(PayStatus payStatus) {
        // Events of type 101 belong to another flow. On success the toast is shown before the page
        // closes. A failure dialog appears only if this page started a recharge.
        if (payStatus == null) return;
        if (payStatus.type == 101) {
            //该支付类型不在此处理
            return;
        }
        if (payStatus.isSuccess) {
            showToast(R.string.personal_tocharge_success);
            dealPaySuccess();
        } else {
            if (rechargeHelper != null) {
                rechargeHelper.showChargeFailDialog();
            }
        }
    }


    private void dealPaySuccess(){
        dealPaySuccess(false);
    }

    /**
     * Navigation happens only when from_cz is non-empty, but the result intent is always set
     * before finishing.
     */
    private void dealPaySuccess(boolean isZmxy){
        if (!TextUtils.isEmpty(mFromCZ)) {
            dealActivity();
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IS_ZMXY, isZmxy);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void dealActivity() {
        // Both CarReturnFinishActivity and MainActivity lead to MainActivity. The order detail
        // page gets the order_id extra copied from this activity's own intent. CLEAR_TOP brings
        // back an existing instance instead of stacking a new one.
        if (CarReturnFinishActivity.class.getSimpleName().equals(mFromCZ)){
            Intent intentMain = new Intent(this,MainActivity.class);
            intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentMain);
        } else if (OrderDetailActivity.class.getSimpleName().equals(mFromCZ)) {
            Intent intentDetail = new Intent(this,OrderDetailActivity.class);
            intentDetail.putExtra("order_id", getIntent().getStringExtra("order_id"));
            intentDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentDetail);
        } else if (MainActivity.class.getSimpleName().equals(mFromCZ)) {
            Intent intentMain = new Intent(this,MainActivity.class);
            intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentMain);
        } else if (PersonalSettingActivity.class.getSimpleName().equals(mFromCZ)) {
            Intent intentMain = new Intent(this, PersonalSettingActivity.class);
            intentMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentMain);
        }
    }

    /**
     * Contract callbacks that this page leaves empty.
     */
    @Override
    public void showWalletSuccess(AccountAmount accountAmount) {
    }

    @Override
    public void showWalletError(String error) {
    }

    @Override
    public void showRechargePrivilegeSuccess(RechargePrivilege rechargePrivilege) {

    }

    @Override
    public void showRechargePrivilegeError(String msg) {

    }

    @Override
    public void setPresenter(PersonalRechargeContract.Presenter presenter) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 with RESULT_OK counts as success; cancelled or other results leave the
        // page open.
        if (requestCode == REQUEST_CODE_NO_DEPOSIT_AUTH && resultCode == RESULT_OK) {
            //免押结果，返回true
            LogUtil.d("no deposit auth success");
            dealPaySuccess(true);
            return;
        }
    }

    private void clickZmxyBtn(JsDepositZmxy info) {
        int auditStatus = info.getAuditStatus();
        // Status 3 allows the no-deposit flow; 0, 1 and 2 show prompts, and any other value does
        // nothing.
        if (auditStatus == 3) {
            //进入免押界面
            checkOpenPayStatus();
        } else {
            //根据认证状态做提示
            showZmxyAuditError(auditStatus);
        }
    }

    /**
     * Maps audit status 0, 1 and 2 to the matching dialog with caller-supplied text; other values
     * show nothing.
     */
    private void showAuditError(int auditStatus, String statusDesc) {
        switch (auditStatus) {
            case 0://未审核提示
                showAuditNoDialog(statusDesc);
                break;
            case 1://审核中提示
                showAuditWaitingDialog(statusDesc);
                break;
            case 2://审核失败提示
                showAuditFailedDialog(statusDesc);
                break;
        }
    }

    /**
     * Same mapping as showAuditError, but with fixed texts for the no-deposit flow.
     */
    private void showZmxyAuditError(int auditStatus) {
        switch (auditStatus) {
            case 0://未审核提示
                showAuditNoDialog(getString(R.string.personal_guarantee_zmxy_audit_no_dialog_content));
                break;
            case 1://审核中提示
                showAuditWaitingDialog(getString(R.string.personal_guarantee_zmxy_audit_waiting_dialog_content));
                break;
            case 2://审核失败提示
                showAuditFailedDialog(getString(R.string.personal_guarantee_zmxy_audit_failed_dialog_content));
                break;
        }
    }

    /**
     * Same mapping, with fixed texts for the paid deposit flow.
     */
    private void showDepositAuditError(int auditStatus) {
        switch (auditStatus) {
            case 0://未审核提示
                showAuditNoDialog(getString(R.string.personal_guarantee_deposit_audit_no_dialog_content));
                break;
            case 1://审核中提示
                showAuditWaitingDialog(getString(R.string.personal_guarantee_deposit_audit_waiting_dialog_content));
                break;
            case 2://审核失败提示
                showAuditFailedDialog(getString(R.string.personal_guarantee_deposit_audit_failed_dialog_content));
                break;
        }
    }

    /**
     * The left button dismisses and opens identity editing; the right button only cancels.
     */
    private void showAuditNoDialog(String msg) {
        CommonDialog commonDialog = new CommonDialog.Builder(mContext)
                .setMessage(msg)
                .setLeftButton(R.string.personal_guarantee_zmxy_audit_no_dialog_left_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        //去完成认证信息
                        toAuth();
                    }
                })
                .setRightButton(getString(R.string.common_cancel))
                .create();
        commonDialog.show();
    }

    /**
     * Shows only an acknowledgement button, because the user can do nothing while the audit is
     * pending.
     */
    private void showAuditWaitingDialog(String msg) {
        CommonDialog commonDialog = new CommonDialog.Builder(mContext)
                .setMessage(msg)
                .setOneButton(R.string.i_know)
                .create();
        commonDialog.show();
    }

    private void showAuditFailedDialog(String msg) {
        CommonDialog commonDialog = new CommonDialog.Builder(mContext)
                .setMessage(msg)
                .setRightButton(getString(R.string.common_cancel))
                .setLeftButton(R.string.personal_guarantee_zmxy_audit_failed_dialog_left_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        //去完成认证信息
                        toAuth();
                    }
                })
                .create();
        commonDialog.show();
    }

    /**
     * Started without a result code, so coming back from editing does not refresh this page's
     * state.
     */
    private void toAuth() {
        Intent intent = new Intent(this, PersonalEditIdentityAuthActivity.class);
        startActivity(intent);
    }

    private void checkOpenPayStatus() {
        // The loading dialog is dismissed in the callback on both outcomes; a failure shows the
        // server message and does not open authorization.
        showLoadingDialog();
        PaySettingModel model = new PaySettingModel();
        model.agreementCheck(new OnResponseListener<AgreementCheckInfo>() {
            @Override
            public void onResponse(Response<AgreementCheckInfo> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    toNoDepositAuth();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void toNoDepositAuth() {
        // The result comes back to onActivityResult under REQUEST_CODE_NO_DEPOSIT_AUTH.
        Intent intent = new Intent(this, NoDepositAuthActivity.class);
        startActivityForResult(intent, REQUEST_CODE_NO_DEPOSIT_AUTH);
    }

    @Override
    protected void registerJsInterface() {
        // The base handlers are registered first, then the two deposit handlers.
        super.registerJsInterface();
        registerDepositRecharge();
        registerDepositZmxy();
    }

    private void registerDepositRecharge() {
        bridgeWebview.registerHandler("deposit_recharge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Rapid repeat calls are dropped. The JSON payload is parsed with Gson, and a null
                // parse result is ignored. The bridge callback is never answered.
                if (isFastDoubleClick())
                    return;
                LogUtil.d("deposit_zmxy:" + data);
                JsDepositRecharge info = new Gson().fromJson(data, JsDepositRecharge.class);
                if (info != null) {
                    if (info.getAuditStatus() == 3) {
                        mBail = info.getAmount();
                        // The float amount becomes the dialog's amount string, e.g. 200f gives
                        // "200.0".
                        showChoosePayWayDialog(mBail + "");
                    } else {
                        //根据认证状态做提示
                        showDepositAuditError(info.getAuditStatus());
                    }
                }
            }
        });
    }

    private void registerDepositZmxy() {
        bridgeWebview.registerHandler("deposit_zmxy", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Same guard and parsing as deposit_recharge; the status check happens in
                // clickZmxyBtn.
                if (isFastDoubleClick())
                    return;
                LogUtil.d("deposit_zmxy:" + data);
                JsDepositZmxy info = new Gson().fromJson(data, JsDepositZmxy.class);
                if (info != null) {
                    clickZmxyBtn(info);
                }
            }
        });
    }

}
