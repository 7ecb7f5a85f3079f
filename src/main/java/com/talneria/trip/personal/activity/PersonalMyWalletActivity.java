/*
 * Shows the user's wallet: balance, deposit state, and discount, payment and voucher summaries,
 * and turns taps into recharge, deposit, refund and detail screens. On init it registers with the
 * event bus and asks the presenter for wallet data. The presenter answers through
 * showMyWalletSuccess or showMyWalletError, which fill the views and set the two flags that later
 * gate clicks. A successful payment event, an OK refund result or a guarantee-charge result
 * carrying is_zmxy starts the same reload. The deposit-refund answers arrive through
 * showDepositeAuthSuccess and showDepositeRefunSuccess, which choose among refund page, reason
 * dialog and failure dialogs.
 */
package com.talneria.trip.personal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.net.NetworkUtils;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.DialUtils;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.eventbus.PayStatus;
import com.talneria.trip.payment.activity.PaymentActivity;
import com.talneria.trip.personal.adapter.ReturnDepositReasonAdapter;
import com.talneria.trip.personal.contract.PersonalWalletContract;
import com.talneria.trip.personal.presenter.PersonalWalletPresenter;
import com.talneria.trip.personal.protocol.AccountAmount;
import com.talneria.trip.personal.protocol.DepositAuth;
import com.talneria.trip.personal.weight.RiseNumberTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:我的钱包
 */

public class PersonalMyWalletActivity extends BaseActivity implements PersonalWalletContract.View {

    /**
     * Package-private so the view binder can assign them on bind and clear them on unbind.
     */
    RiseNumberTextView availTxt;
    TextView cashDepositTxt;
    TextView operatingMarginTxt;
    Button rechargeBtn;
    ImageView walletHelpImg;
    TextView zmxyDepositTxt;

    TextView discountTxt;
    TextView paymentCountTxt;
    TextView voucherCountTxt;

    /**
     * Last wallet data passed to showMyWalletSuccess, possibly null. It backs the click checks and
     * is passed as the account_mount extra to the recharge and balance screens.
     */
    private AccountAmount mAccountAmount;
    private Context mContext;
    /**
     * Refund reason type sent by the reason dialog's confirm button. It is reset to -1 whenever
     * that dialog opens and replaced by the first reason's type when the list has one.
     */
    private int mType = -1;
    private PersonalWalletPresenter mPersonalWalletPresenter;

    private static final int REQUEST_CODE_REFUND = 1001;
    private static final int REQUEST_CODE_GUARANTEE_CHARGE = 1000;
    /**
     * Becomes true after any wallet load answer, success or error, or after a successful payment
     * event; until then the recharge button only shows a wait toast. Nothing sets it back to
     * false, so later reloads do not block recharge.
     */
    private boolean isLoadingFinsh = false;

    // 未完成订单
    private static final int NOT_YET_COMPLETED_ORDER = 2028;
    //　未找到保证金充值记录
    private static final int NOT_FOUND_MARGIN_RECHARGE_RECORDS = 2046;
    // 保证金可退款
    private static final int MARGIN_REFUNDABLE = 2047;
    /**
     * Set by a failed wallet load and cleared by a successful one. While it is true, the deposit,
     * margin and recharge taps show a network-error toast instead of acting.
     */
    private boolean isLoadingWalletInfoError = false;


    @Override
    public void setLayout() {
        setContentView(R.layout.personal_my_wallet_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View mRootView) {
        super.init(savedInstanceState, mRootView);
        // This registration pairs with the unregister in onDestroy; without it onEventPayStatus
        // never receives payment results.
        EventBus.getDefault().register(this);
        mContext = this;
        mPersonalWalletPresenter = new PersonalWalletPresenter(this);

        // 加载
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // 请求余额
        doWalletInfo();
    }

    @Override
    public void setPresenter(PersonalWalletContract.Presenter presenter) {

    }

    /**
     * Runs on the main thread so the reload can touch views. Only a successful payment reloads,
     * and it also unlocks recharge before the answer arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayStatus(PayStatus payStatus) {
        if (payStatus == null) {
            return;
        }
        if (payStatus.isSuccess) {

            isLoadingFinsh = true;
            // 请求余额
            doWalletInfo();

        }
    }

    // 请求余额
    private void doWalletInfo() {
        // Opens both the loading view and the loading dialog; showMyWalletSuccess or
        // showMyWalletError dismisses the dialog.
        showLoadingView();
        showLoadingDialog();
        mPersonalWalletPresenter.getMyWallet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // 防止快速点击
        if (isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.cash_deposit_txt:
                if (showNetDisConnected()) {
                    return;
                }
                if (showNetError()) {
                    return;
                }

                onEvent(R.string.tk_2_1_2);
                // mAccountAmount may be null here even though the deposit view is visible, because
                // a later load can deliver null after an earlier successful load showed the view.
                if (mAccountAmount == null) {
                    return;
                }
                toRefundActivity(mAccountAmount.getRefundUrl());

                break;
            case R.id.recharge_btn:
                if (showNetDisConnected()) {
                    return;
                }
                if (showNetError()) {
                    return;
                }
                // The checks run in order: connectivity, last load error, load completion,
                // real-name status, then deposit status. The first one that fails shows its own
                // message and stops. If mAccountAmount is null after a finished load, both
                // null-guarded checks pass and recharge opens with a null account_mount extra.
                if (!isLoadingFinsh) {
                    showToast(getString(R.string.personal_please_waiting));
                    return;
                }
                // 没有实名认证不能充值
                if (null != mAccountAmount && !mAccountAmount.isAuditStatusTag()) {
                    showToast(getString(R.string.personal_my_wallet_recharge_not_auth_toast));
                    return;
                }
                // 未交保证金不能充值
                if (null != mAccountAmount && mAccountAmount.getDepositStatus() == 0) {
                    // The deposit amount fills the string's format argument. The dialog's
                    // guarantee button leads to the same charge page as a tap on the margin text.
                    String personalFirstRechargeDeposit = getString(R.string.personal_first_recharge_deposit, mAccountAmount.getDepositAmount());
                    showGuarantee(personalFirstRechargeDeposit);
                    return;
                }

                goRecharge();
                break;
            case R.id.operating_margin_txt:
                if (showNetDisConnected()) {
                    return;
                }
                if (showNetError()) {
                    return;
                }

                goGuaranteeCharge();

                break;
            case R.id.wallet_help_img:
            // The help icon and the wallet row share one target, the balance screen.
            case R.id.wallet_ll:
                toBalanceDetail();
                break;
            case R.id.payment_ll:
                toPayment();
                break;
            case R.id.voucher_ll:
                goVoucher();
                break;
            // The title's right button checks only connectivity, so it opens the amount detail
            // page even after a failed wallet load.
            case R.id.common_title_right_btn:
                if (showNetDisConnected()) {
                    return;
                }
                goAmountDetail();
                break;
            default:
                break;
        }
    }

    @Override
    public void showMyWalletSuccess(AccountAmount accountAmount) {
        showSuccessView();


        // The flags and the stored data are updated before the isFinishing check. A null answer is
        // stored too, and it leaves the previously shown values in place.
        isLoadingFinsh = true;
        isLoadingWalletInfoError = false;

        mAccountAmount = accountAmount;

        if (isFinishing()) {
            return;
        }

        // 取消进万框
        dismissLoadingDialog();

        if (accountAmount == null) {
            return;
        }
        // 可用余额
        try {
            // Example: "12.5" parses to 12.5, shows dark text and counts up over 700 ms, then the
            // end listener writes back "12.5". "0" shows "0" without animation. "-3" fails the >=
            // 0 test and shows "-3.0" in white. An unparseable value throws in parseFloat before
            // any text changes; the catch swallows it and the deposit section below still runs.
            if (!TextUtils.isEmpty(accountAmount.getAccountAmount())) {
                float curAmount = Float.parseFloat(accountAmount.getAccountAmount());
                if (availTxt != null) {
                    availTxt.setText(accountAmount.getAccountAmount());
                }
                if (curAmount >= 0.0 && availTxt != null) {

                    final String curAmountStr = accountAmount.getAccountAmount();

                    availTxt.setTextColor(ContextCompat.getColor(PersonalMyWalletActivity.this, R.color.c333333));

                    // 如果大于0,设置滚动数字动画
                    if (curAmount > 0) {
                        availTxt.withNumber(curAmount);
                        // 设置动画时间
                        availTxt.setDuration(700);
                        // 开始滚动
                        availTxt.start();
                        // Writes the server string back when the animation ends, so the final text
                        // matches it exactly rather than the last animated value.
                        availTxt.setOnEndListener(new RiseNumberTextView.EndListener() {
                            @Override
                            public void onEndFinish() {
                                if (availTxt != null) {
                                    availTxt.setText(curAmountStr);
                                }
                            }
                        });
                    } else {
                        availTxt.setText(curAmountStr);
                    }
                } else {
                    if (availTxt != null) {
                        availTxt.setText(String.valueOf(curAmount));
                        availTxt.setTextColor(ContextCompat.getColor(PersonalMyWalletActivity.this, R.color.white));
                    }
                }

            } else {
                if (availTxt != null) {
                    availTxt.setText(R.string.personal_recharge_zero);
                }
            }
        } catch (RuntimeException e) {

        }

        // 未交
        if (accountAmount.getDepositStatus() == 0) {
            operatingMarginTxt.setVisibility(View.VISIBLE);
            cashDepositTxt.setVisibility(View.GONE);
            zmxyDepositTxt.setVisibility(View.GONE);
        } else {

            //是否已经做过芝麻认证
            //未做过
            if (!accountAmount.isZmAuthTag()) {
                cashDepositTxt.setText(accountAmount.getDepositTip());
                operatingMarginTxt.setVisibility(View.GONE);
                cashDepositTxt.setVisibility(View.VISIBLE);
                zmxyDepositTxt.setVisibility(View.GONE);
            } else {//已做过
                operatingMarginTxt.setVisibility(View.GONE);
                cashDepositTxt.setVisibility(View.GONE);
                zmxyDepositTxt.setVisibility(View.VISIBLE);
            }
        }

        discountTxt.setText(accountAmount.getDiscountDesc());
        paymentCountTxt.setText(accountAmount.getPaymentDesc());
        voucherCountTxt.setText(accountAmount.getVoucherDesc());

    }


    @Override
    public void showMyWalletError(String error) {
        showErrorView();
        // 取消进万框
        dismissLoadingDialog();

        // Marks the failure so the deposit and margin taps refuse to act. It still sets
        // isLoadingFinsh, but recharge is stopped earlier in onClick by this error flag.
        isLoadingWalletInfoError = true;

        showToast(error);
        isLoadingFinsh = true;
    }

    // 退押金
    @Override
    public void showDepositeAuthSuccess(DepositAuth depositAuth) {
        dismissLoadingDialog();
        if (depositAuth == null) {
            return;
        }

        // 判断是否可退款
        if (depositAuth.getAuditStatus() == MARGIN_REFUNDABLE) {
            if (!TextUtils.isEmpty(depositAuth.getRefundUrl())) {
                toRefundActivity(depositAuth.getRefundUrl());
            } else {
                showReturnDepositDialog(depositAuth);
            }
        } else if (depositAuth.getAuditStatus() == NOT_FOUND_MARGIN_RECHARGE_RECORDS) {
            // 未找到保证金充值记录
            showDepositeFailNeedCallUsDialog(depositAuth.getAuditDesc());
        } else {
            // 未完成订单
            showDepositeFailDialog(depositAuth.getAuditDesc());
        }
    }

    private void toRefundActivity(String url) {
        Intent intent = ActivityUtils.getToBrowserIntent(this, url, null);
        // Started for a result under REQUEST_CODE_REFUND, so an OK return reloads the wallet in
        // onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_REFUND);
    }

    @Override
    public void showDepositeAuthError(String errorInfo) {
        dismissLoadingDialog();
        showToast(errorInfo);
    }

    // 退保证金
    @Override
    public void showDepositeRefunSuccess(String successInfo) {
        // 刷新余额数据
        doWalletInfo();
        showToast(successInfo);
    }

    @Override
    public void showDepositeRefunError(String errorInfo) {
        showToast(errorInfo);
    }


    // 显示退押金对话框
    private void showReturnDepositDialog(DepositAuth depositAuth) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.return_deposit_dialog, null, false);

        TextView titleTxt = (TextView) view.findViewById(R.id.return_deposit_title);
        ListView reasonLv = (ListView) view.findViewById(R.id.reason_list);

        titleTxt.setText(depositAuth.getAuditDesc());

        ReturnDepositReasonAdapter mAdapter = new ReturnDepositReasonAdapter(mContext);
        reasonLv.setAdapter(mAdapter);
        mAdapter.setReturnDepositReasonAdapter(depositAuth.getList());
        // 初始值
        mType = -1;
        // Defaults to the first listed reason, so confirming without a choice still sends a listed
        // type. A null or empty list leaves -1.
        if ((depositAuth.getList() != null) && (depositAuth.getList().size() > 0)) {
            mType = depositAuth.getList().get(0).getType();
        }

        mAdapter.setOnChooseListener(new ReturnDepositReasonAdapter.OnChooseListener() {
            @Override
            public void chooseItem(int type, String desc) {
                // 原因选择
                mType = type;

            }
        });

        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setView(view)
                .setTitle("")
                .setLeftButton(R.string.return_deposit_sure, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        // 确定退保证金
                        doDepositeRefund(mType);
                        dialog.dismiss();
                    }
                })
                .setLeftButtonTextColor(ContextCompat.getColor(this, R.color.cfe6666))
                .setRightButton(R.string.go_on_using_car)
                .setRightButtonTextColor(ContextCompat.getColor(this, R.color.c2288ff))
                .create();
        commonDialog.show();

    }

    private void showGuarantee(String msg) {
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setMessage(msg)
                .setLeftButton(R.string.common_cancel)
                .setRightButton(R.string.personal_guarantee, mGuarantee)
                .create();
        commonDialog.show();
    }

    /**
     * Listener for the guarantee dialog's right button; it opens the charge page and then
     * dismisses the dialog.
     */
    CommonDialogInterface.OnClickListener mGuarantee = new CommonDialogInterface.OnClickListener() {
        @Override
        public void onClick(CommonDialog dialog, int button) {
            if (dialog != null) {
                goGuaranteeCharge();
                dialog.dismiss();
            }
        }
    };


    // 显示未找到保证金记录
    private void showDepositeFailNeedCallUsDialog(String msg) {
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setMessage(msg)
                .setLeftButton(R.string.personal_call_us, mCallUs)
                .setRightButton(R.string.btn_confirm)
                .create();
        commonDialog.show();
    }


    // 显示未完成订单
    private void showDepositeFailDialog(String msg) {
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setMessage(msg)
                .setOneButton(R.string.btn_confirm)
                .create();
        commonDialog.show();
    }


    /**
     * Calls the service number through DialUtils, then closes the dialog.
     */
    CommonDialogInterface.OnClickListener mCallUs = new CommonDialogInterface.OnClickListener() {
        @Override
        public void onClick(CommonDialog dialog, int button) {
            if (dialog != null) {
                DialUtils.callServiceTel(PersonalMyWalletActivity.this);
                dialog.dismiss();
            }

        }
    };


    // 判断网络是否连接
    private boolean showNetDisConnected() {
        // 判断网络是否连接
        if (!NetworkUtils.isNetworkConnected()) {
            showToast(getString(R.string.common_no_net));
            return true;
        }
        return false;
    }

    // 判断余额请求是否成功
    private boolean showNetError() {
        // 如果网络出现异常
        if (isLoadingWalletInfoError) {
            showToast(getString(R.string.personal_wallet_net_error));
            return true;
        }
        return false;
    }

    // 请求估计退押金
    private void doDepositeAuth() {
        showLoadingDialog();
        mPersonalWalletPresenter.depositeAuth();
    }

    // 退押金
    private void doDepositeRefund(int type) {
        mPersonalWalletPresenter.depositeRefund(type);
    }

    // 保证金
    private void goGuaranteeCharge() {
        Intent intent = new Intent(PersonalMyWalletActivity.this, PersonalGuaranteeChargeActivity.class);
        // Opens the deposit page at AppConfig.APP_DEPOSIT. An OK result reloads only when it
        // carries is_zmxy set to true.
        intent.putExtra("url", AppConfig.APP_DEPOSIT);
        startActivityForResult(intent, REQUEST_CODE_GUARANTEE_CHARGE);
    }

    //余额明细
    private void goAmountDetail() {

        onEvent(R.string.tk_2_1_1);

        Intent intent = new Intent(PersonalMyWalletActivity.this, PersonalAmountDetailActivity.class);
        startActivity(intent);
    }

    // 充值
    private void goRecharge() {

        onEvent(R.string.tk_2_1_3);

        Intent intentRecharge = new Intent(PersonalMyWalletActivity.this, PersonalRechargeActivity.class);
        intentRecharge.putExtra("account_mount", mAccountAmount);
        startActivity(intentRecharge);
    }

    // 代金券
    private void goVoucher() {
        onEvent(R.string.tk_2_3);

        Intent intentVoucher = new Intent(PersonalMyWalletActivity.this, PersonalVoucherActivity.class);
        // onActivityResult does not check request code 300, so returning from the voucher screen
        // does not reload.
        startActivityForResult(intentVoucher, 300);
    }

    static class ViewHolder {
        TextView titleTxt1;
        TextView msgTxt1;
        TextView titleTxt2;
        TextView msgTxt2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns early without wallet data. Otherwise it binds the dialog layout through ViewHolder
     * and fills the two message texts from the stored balance detail and description.
     */
    private void showBalanceDetailDialog() {
        if (mAccountAmount == null) {
            return;
        }
        View view = UIUtils.inflate(R.layout.balance_detail_dialog_content);
        ViewHolder holder = new ViewHolder(view);
        holder.msgTxt1.setText(mAccountAmount.getBalanceDetail());
        holder.msgTxt2.setText(mAccountAmount.getBalanceDesc());
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setView(view)
                .setOneButton(R.string.i_know)
                .create();
        commonDialog.show();
    }

    // 支付明细 缴费明细
    private void toPayment() {
        Intent intent = new Intent(this, PaymentActivity.class);
        startActivity(intent);
    }

    // 余额明细
    private void toBalanceDetail() {
        Intent intent = new Intent(this, PersonalBalanceActivity.class);
        intent.putExtra("account_mount", mAccountAmount);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need RESULT_OK, so a cancelled charge or refund page leaves the shown data
        // as it was.
        if (requestCode == REQUEST_CODE_GUARANTEE_CHARGE && resultCode == Activity.RESULT_OK) {
            // 芝麻认证后加载数据
            if (data != null && data.getBooleanExtra("is_zmxy", false)) {
                doWalletInfo();
            }
        } else if (requestCode == REQUEST_CODE_REFUND && resultCode == Activity.RESULT_OK) {
            doWalletInfo();
        }

    }

}
