/*
 * Shows the user's wallet balance and decides whether the recharge button may proceed. An
 * AccountAmount passed in the intent is rendered at once, then loadData asks
 * PersonalWalletPresenter for fresh data, which returns through the showMyWallet callbacks and
 * updates the two flags the recharge click checks. A recharge tap either shows a toast, opens a
 * guarantee dialog leading to PersonalGuaranteeChargeActivity, or opens PersonalRechargeActivity.
 * A successful PayStatus event, a completed guarantee result or a successful refund starts another
 * fetch, and deposit auth results choose one of three dialogs by status code.
 */
package com.talneria.trip.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.net.NetworkUtils;
import com.talneria.trip.common.util.DialUtils;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.eventbus.PayStatus;
import com.talneria.trip.personal.adapter.ReturnDepositReasonAdapter;
import com.talneria.trip.personal.contract.PersonalWalletContract;
import com.talneria.trip.personal.presenter.PersonalWalletPresenter;
import com.talneria.trip.personal.protocol.AccountAmount;
import com.talneria.trip.personal.protocol.DepositAuth;
import com.talneria.trip.personal.weight.RiseNumberTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalBalanceActivity extends BaseActivity implements PersonalWalletContract.View {
    /**
     * Request code checked in onActivityResult to spot the return from
     * PersonalGuaranteeChargeActivity.
     */
    private static final int REQUEST_CODE_GUARANTEE_CHARGE = 1000;

    /**
     * Key under which the AccountAmount arrives in init and is passed on to
     * PersonalRechargeActivity.
     */
    public static final String EXTRA_ACCOUNT_AMOUNT = "account_mount";

    /**
     * Same object as this, used for inflating the refund dialog and building its adapter.
     */
    private Context mContext;

    RiseNumberTextView availTxt;
    Button rechargeBtn;

    private AccountAmount mAccountAmount;

    private static final int NOT_YET_COMPLETED_ORDER = 2028;

    /**
     * 未找到用户的免押充值记录的错误返回码: 2046
     */
    private static final int NOT_FOUND_MARGIN_RECHARGE_RECORDS = 2046;

    /**
     * 免押可退的返回码: 2047, 弹出让用户选择退还免押金页面
     */
    private static final int MARGIN_REFUNDABLE = 2047;

    /**
     * Refund reason type sent with a deposit refund; -1 until showReturnDepositDialog takes a
     * default or the user picks a reason.
     */
    private int mType = -1;

    /**
     * True once any wallet result (success or error) or a successful payment event has arrived;
     * while false, recharge only shows a please-wait toast.
     */
    private boolean isLoadingFinsh = false;
    /**
     * Set when the last wallet fetch failed and cleared by the next success; while true, recharge
     * shows a network error toast.
     */
    private boolean isLoadingWalletInfoError = false;

    TextView rechargeAmountTxt;
    TextView virtualAmountTxt;

    TextView balanceDescTxt;

    private PersonalWalletPresenter mPersonalWalletPresenter;

    @Override
    public void setLayout() {
            setContentView(R.layout.personal_balance_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        // Registering before the null check keeps this paired with the unregister in onDestroy,
        // which also runs after the early finish below.
        EventBus.getDefault().register(this);
        mContext = this;
        mPersonalWalletPresenter = new PersonalWalletPresenter(this);
        mAccountAmount = (AccountAmount) getIntent().getSerializableExtra(EXTRA_ACCOUNT_AMOUNT);
        // Without the passed-in amount there is nothing to show or forward, so the screen closes.
        if (mAccountAmount == null) {
            finish();
            return;
        }

        // Renders the passed-in values right away; this also sets isLoadingFinsh, so recharge is
        // allowed before the refresh from loadData answers.
        showMyWalletSuccess(mAccountAmount);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The result comes back in showMyWalletSuccess or showMyWalletError, both of which close
        // the loading dialog opened here.
        doWalletInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayStatus(PayStatus payStatus) {
        // Delivered on the main thread, so toasts and views can be touched; failed payments cause
        // no refresh.
        if (payStatus == null) {
            return;
        }
        if (payStatus.isSuccess) {
            showToast(R.string.personal_tocharge_success);
            isLoadingFinsh = true;
            doWalletInfo();
        }
    }

    private void doWalletInfo() {
        showLoadingDialog();
        mPersonalWalletPresenter.getMyWallet();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // A tap judged too close to the previous one is dropped before any check runs.
        if (isFastDoubleClick()) {
            return;
        }

        // Gates run in this order, each ending with a toast or dialog: no network, failed last
        // fetch, data not loaded, account not audited, deposit not paid. Only when all pass does
        // goRecharge run. Example: audit passed and depositStatus 0 shows the guarantee dialog
        // with the deposit amount instead of opening recharge.
        if (v.getId() == R.id.recharge_btn) {

            if (showNetDisConnected()) {
                return;
            }

            if (showNetError()) {
                return;
            }

            if (!isLoadingFinsh) {
                showToast(getString(R.string.personal_please_waiting));
                return;
            }

            if (mAccountAmount != null && !mAccountAmount.isAuditStatusTag()) {
                // 没有认证
                showToast(getString(R.string.personal_my_wallet_recharge_not_auth_toast));
                return;
            }

            /***
             * 验证是否需要免押充值
             */
            if (mAccountAmount != null && mAccountAmount.getDepositStatus() == 0) {
                // 是充值免押
                String msg = getString(R.string.personal_first_recharge_deposit, mAccountAmount.getDepositAmount());
                showGuarantee(msg);
                return;
            }

            goRecharge();
        }
    }

    private void showReturnDepositDialog(DepositAuth depositeAuth) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.return_deposit_dialog, null, false);
        TextView mTitle = (TextView) view.findViewById(R.id.return_deposit_title);
        ListView mListView = (ListView) view.findViewById(R.id.reason_list);

        mTitle.setText(depositeAuth.getAuditDesc());

        ReturnDepositReasonAdapter mAdapter = new ReturnDepositReasonAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mAdapter.setReturnDepositReasonAdapter(depositeAuth.getList());
        // Reset for every dialog so an earlier choice is not reused; the default is the first
        // reason's type and stays -1 when the list is null or empty.
        mType = -1;
        if (depositeAuth.getList() != null && depositeAuth.getList().size() > 0) {
            mType = ((DepositAuth.ListBean) depositeAuth.getList().get(0)).getType();
        }
        mAdapter.setOnChooseListener(new ReturnDepositReasonAdapter.OnChooseListener() {

            @Override
            public void chooseItem(int type, String desc) {
                // The confirm button reads mType at click time, so the latest tapped reason is the
                // one refunded.
                mType = type;
            }
        });

        CommonDialog dialog = new CommonDialog.Builder(this)
                .setView(view)
                .setTitle("")
                .setLeftButton(R.string.return_deposit_sure, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        // The refund result arrives in showDepositeRefunSuccess or
                        // showDepositeRefunError.
                        doDepositeRefund(mType);
                        dialog.dismiss();
                    }
                })
                .setLeftButtonTextColor(ContextCompat.getColor(this, R.color.cfe6666))
                .setRightButton(R.string.go_on_using_car)
                .setRightButtonTextColor(ContextCompat.getColor(this, R.color.c2288ff))
                .create();
        dialog.show();
    }

    private void showGuarantee(String msg) {
        // Cancel has no listener; the guarantee button runs mGuarantee, which opens
        // PersonalGuaranteeChargeActivity for a result.
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setMessage(msg)
                .setLeftButton(R.string.common_cancel)
                .setRightButton(R.string.personal_guarantee, mGuarantee)
                .create();
        dialog.show();
    }

    private boolean showNetDisConnected() {
        // Returns true after showing the toast so onClick can stop there.
        if (!NetworkUtils.isNetworkConnected()) {
            showToast(getString(R.string.common_no_net));
            return true;
        }
        return false;
    }

    private boolean showNetError() {
        if (isLoadingWalletInfoError) {
            showToast(getString(R.string.personal_wallet_net_error));
            return true;
        }
        return false;
    }

    /**
     * 押金授权
     */
    private void doDepositeAuth() {
        showLoadingDialog();
        mPersonalWalletPresenter.depositeAuth();
    }

    /**
     * 押金退款
     */
    private void doDepositeRefund(int type) {
        // No loading dialog is shown for the refund itself; the success path then shows one
        // through doWalletInfo.
        mPersonalWalletPresenter.depositeRefund(type);
    }

    private void goGuaranteeCharge() {
        Intent intent = new Intent(this, PersonalGuaranteeChargeActivity.class);
        // Started for a result so onActivityResult can refresh the wallet once the guarantee is
        // done.
        startActivityForResult(intent, REQUEST_CODE_GUARANTEE_CHARGE);
    }

    /**
     * 去账户明细
     */
    private void goAmountDetail() {
        onEvent(R.string.tk_2_1_1);
        Intent intent = new Intent(this, PersonalAmountDetailActivity.class);
        startActivity(intent);
    }

    /**
     * 去充值
     */
    private void goRecharge() {
        onEvent(R.string.tk_2_1_3);
        Intent intentRecharge = new Intent(this, PersonalRechargeActivity.class);
        // Passes the current amount on under the same key this screen reads in init.
        intentRecharge.putExtra(EXTRA_ACCOUNT_AMOUNT, mAccountAmount);
        startActivity(intentRecharge);
    }

    /**
     * 点击免押充值
     */
    CommonDialogInterface.OnClickListener mGuarantee = new CommonDialogInterface.OnClickListener() {

        @Override
        public void onClick(CommonDialog dialog, int which) {
            // With a null dialog nothing happens, not even the navigation.
            if (dialog != null) {
                goGuaranteeCharge();
                dialog.dismiss();
            }
        }
    };

    CommonDialogInterface.OnClickListener mCallUs = new CommonDialogInterface.OnClickListener() {

        @Override
        public void onClick(CommonDialog dialog, int which) {
            if (dialog != null) {
                // Starts the service call through DialUtils, then closes the dialog that offered
                // it.
                DialUtils.callServiceTel(PersonalBalanceActivity.this);
                dialog.dismiss();
            }
        }
    };

    /**
     * Left empty; the presenter is built in init and kept in mPersonalWalletPresenter.
     */
    @Override
    public void setPresenter(PersonalWalletContract.Presenter presenter) {
    }

    @Override
    public void showDepositeRefunSuccess(String successMsg) {
        // A refund changes the wallet, so the data is fetched again before the server's message is
        // shown.
        doWalletInfo();
        showToast(successMsg);
    }

    @Override
    public void showDepositeRefunError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showMyWalletSuccess(AccountAmount accountAmount) {
        // The flags change before the isFinishing check, so a result arriving while the screen
        // closes still marks loading done and clears the error.
        isLoadingFinsh = true;
        isLoadingWalletInfoError = false;
        mAccountAmount = accountAmount;
        if (isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        // A null result leaves the views as they were, but mAccountAmount is now null, which later
        // lets recharge skip the audit and deposit checks.
        if (accountAmount == null) {
            return;
        }
        // If the amount is not a number, Float.parseFloat throws NumberFormatException, a
        // RuntimeException caught here; the recharge and virtual amounts set just above stay and
        // the balance description below is still filled.
        try {
            rechargeAmountTxt.setText(accountAmount.getRechargeAmount());
            virtualAmountTxt.setText(accountAmount.getVirtualAmount());
            float curAmount = 0;
            if (!TextUtils.isEmpty(accountAmount.getAccountAmount())) {
                curAmount = Float.parseFloat(accountAmount.getAccountAmount());
                if (availTxt != null) {
                    availTxt.setText(accountAmount.getAccountAmount());
                }
                if (curAmount >= 0 && availTxt != null) {
                    final String curAmountStr = accountAmount.getAccountAmount();
                    availTxt.setTextColor(ContextCompat.getColor(this, R.color.white));
                    // Example: "12.50" parses to 12.5, the view counts up to 12.5 over 700 ms,
                    // then the end listener puts back "12.50" so the server's text is what stays
                    // on screen. "0" skips the animation and is shown as is.
                    if (curAmount > 0) {
                        // 数字滚动动画结束后显示原始金额文本
                        availTxt.withNumber(curAmount);
                        availTxt.setDuration(700);
                        availTxt.start();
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
                } else if (availTxt != null) {
                    // Reached only for negative amounts: "-3" parses to -3.0 and is shown as
                    // "-3.0", not the server's text.
                    availTxt.setText(String.valueOf(curAmount));
                    availTxt.setTextColor(ContextCompat.getColor(this, R.color.white));
                }

            } else {
                if (availTxt != null) {
                    // An empty or null amount shows the zero-balance string instead of parsing.
                    availTxt.setText(R.string.personal_recharge_zero);
                }
            }
        } catch (RuntimeException e) {

        }

        // Runs outside the try; accountAmount cannot be null here because of the earlier return,
        // and the scrolling movement lets a long description scroll inside its view.
        balanceDescTxt.setText(accountAmount.getBalanceDesc());
        balanceDescTxt.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    @Override
    public void showMyWalletError(String errorMsg) {
        dismissLoadingDialog();
        // The error flag combined with the finished flag makes a recharge tap show the wallet
        // network error instead of the please-wait toast.
        isLoadingWalletInfoError = true;
        showToast(errorMsg);
        isLoadingFinsh = true;
    }

    @Override
    public void showDepositeAuthSuccess(DepositAuth depositeAuth) {
        dismissLoadingDialog();
        if (depositeAuth == null) {
            return;
        }

        // Status 2047 opens the refund reason dialog, 2046 offers a call to customer service, and
        // any other status shows the server's description with one confirm button.
        if (depositeAuth.getAuditStatus() == MARGIN_REFUNDABLE) {
            showReturnDepositDialog(depositeAuth);
        } else if (depositeAuth.getAuditStatus() == NOT_FOUND_MARGIN_RECHARGE_RECORDS) {
            showDepositeFailNeedCallUsDialog(depositeAuth.getAuditDesc());
        } else {
            showDepositeFailDialog(depositeAuth.getAuditDesc());
        }
    }

    private void showDepositeFailNeedCallUsDialog(String msg) {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setMessage(msg)
                .setLeftButton(R.string.personal_call_us, mCallUs)
                .setRightButton(R.string.btn_confirm)
                .create();
        dialog.show();
    }

    private void showDepositeFailDialog(String msg) {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setMessage(msg)
                .setOneButton(R.string.btn_confirm)
                .create();
        dialog.show();
    }

    @Override
    public void showDepositeAuthError(String errorMsg) {
        dismissLoadingDialog();
        showToast(errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init so events stop reaching this destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the title and message views of the balance detail dialog; the constructor fills them
     * through ButterKnife, which uses PersonalBalanceActivity$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        TextView titleTxt1;
        TextView msgTxt1;
        TextView titleTxt2;
        TextView msgTxt2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void showBalanceDetailDialog() {
        // With no wallet data there is nothing to show, so no dialog opens.
        if (mAccountAmount == null) {
            return;
        }
        View view = UIUtils.inflate(R.layout.balance_detail_dialog_content);
        ViewHolder viewHolder = new ViewHolder(view);
        // Only the two message views are filled here; the titles stay as inflated.
        viewHolder.msgTxt1.setText(mAccountAmount.getBalanceDetail());
        viewHolder.msgTxt2.setText(mAccountAmount.getBalanceDesc());
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setView(view)
                .setOneButton(R.string.i_know)
                .create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Refreshes only when the guarantee screen returned RESULT_OK with the boolean extra
            // "is_zmxy" true; other results, or no intent, change nothing.
            case REQUEST_CODE_GUARANTEE_CHARGE:
                if (resultCode == RESULT_OK) {
                    if (data != null && data.getBooleanExtra("is_zmxy", false)) {
                        // 用户完成免押申请
                        doWalletInfo();
                    }
                }
                break;
        }
    }
}
