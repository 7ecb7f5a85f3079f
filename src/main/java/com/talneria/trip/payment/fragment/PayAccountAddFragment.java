/*
 * Form for entering a bank card number, bank name and branch and saving them through PaymentModel.
 * init first requests any saved bank info, which fills the fields and keeps its id. It then
 * attaches a watcher that regroups the card number into blocks of four and fills the bank name
 * from the first six digits. The save click checks the fields and the agreement box, then sends
 * the edit and closes the host activity on success.
 */
package com.talneria.trip.payment.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.BankUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.TextWatcherAdapter;
import com.talneria.trip.payment.PaymentModel;
import com.talneria.trip.payment.protocal.EditBankInfo;
import com.talneria.trip.payment.protocal.ViewBankInfo;

public class PayAccountAddFragment extends BaseFragment {
    EditText cardNumberEdt;         //银行卡号

    EditText bankTxt;              //银行
    EditText bankBranchEdt;       //支行

    EditText codeEdt;               //验证码
    TextView getCodeTxt;            //获取验证码
    CheckBox agreementCb;

    Button saveBankInfoTxt;         //提交按钮

    /**
     * Id of the saved bank info from doViewBankInfo. It stays 0 when none was loaded and is sent
     * with every save.
     */
    private int mBankInfoId;
    /**
     * Last six-digit prefix looked up, or -1 after the number drops below six digits, so the
     * lookup runs only when the prefix changes.
     */
    private long mBeforeBin;
    /**
     * Last formatted text written back to the field; the watcher uses it to end the nested call
     * that its own setText causes.
     */
    private String mBeforeCardNumber;

    private boolean isEditStatus = false;

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_account_add_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        doViewBankInfo();

        cardNumberEdt.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (TextUtils.isEmpty(cardNumberEdt.getText().toString().trim())) {
                    return;
                }
                String curStr;
                if (cardNumberEdt.getText().toString().contains(" ")) {
                    curStr = cardNumberEdt.getText().toString().replaceAll(" ", "");
                } else {
                    curStr = cardNumberEdt.getText().toString();
                }
                String addSpaceStr = addSpaceForCardNo(curStr);
                // setText below re-enters this method with the same text. Because
                // mBeforeCardNumber is set before that call, the nested pass stops here instead of
                // looping.
                if (!TextUtils.isEmpty(mBeforeCardNumber) && addSpaceStr.equals(mBeforeCardNumber)) {
                    return;
                }
                mBeforeCardNumber = addSpaceStr;
                cardNumberEdt.setText(addSpaceStr);
                cardNumberEdt.setSelection(addSpaceStr.length());

                LogUtil.d("onTextChanged()");
                // Example: input 1234561234 gives prefix 123456. Typing another digit keeps the
                // prefix, so BankUtils is not asked again.
                if (curStr.length() >= 6) {
                    long bin = Long.parseLong(curStr.substring(0, 6));
                    if (mBeforeBin == bin) {
                        return;
                    }
                    mBeforeBin = bin;
                    String bankName = BankUtils.getNameOfBank(bin);
                    if (TextUtils.isEmpty(bankName)) {
                        setBankName("");
                        return;
                    }
                    // Only the text before the first hyphen is shown. A name made only of hyphens
                    // splits into an empty array and clears the field.
                    String[] temp = bankName.split("-");
                    if (temp.length > 0) {
                        setBankName(temp[0]);
                    } else {
                        setBankName("");
                    }
                } else {
                    mBeforeBin = -1L;
                    setBankName("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        });
    }

    private void setBankName(String bankName) {
        bankTxt.setText(bankName);
    }

    private void dealView() {
    }

    /**
     * Inserts a space after every fourth character, working from the last break back so earlier
     * offsets do not shift. Example: 13 characters give i=3, j=1, with spaces at 12, 8 and 4. 16
     * characters give i=4, j=0, so i drops to 3 and no trailing space is added. An empty string
     * yields i=-1 and is returned unchanged.
     */
    private String addSpaceForCardNo(String curCarNo) {
        StringBuilder str = new StringBuilder(curCarNo);
        int i = str.length() / 4;
        int j = str.length() % 4;
        if (j == 0) {
            i--;
        }
        for (int x = i; x > 0; x--) {
            str = str.insert(x * 4, " ");
        }
        return str.toString();
    }

    /**
     * Null or empty input gives an empty string.
     */
    private String removeSpaceStr(String curStr) {
        if (TextUtils.isEmpty(curStr)) {
            return "";
        }
        String newStr = curStr.replaceAll(" ", "");
        return newStr;
    }

    private void doViewBankInfo() {
        new PaymentModel().viewBankInfo(new OnResponseListener<ViewBankInfo>() {
            @Override
            public void onResponse(Response<ViewBankInfo> response) {
                ViewBankInfo info = response.getData();
                // The response is ignored when the fragment is no longer added, the call failed,
                // or there is no record (null or id 0), so the form stays empty.
                if (!isAdded() || !response.isSuccess() || info == null || info.getId() == 0) {
                    return;
                }
                mBankInfoId = info.getId();
                cardNumberEdt.setText(info.getBankCardNo());
                // Set after the card number, so the fetched bank name replaces any name the card
                // watcher filled in.
                setBankName(info.getBankName());
                bankBranchEdt.setText(info.getBankBranch());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (isFastDoubleClick()) {
            return;
        }
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_title_right_btn:
                break;
            case R.id.save_bank_info_txt:
                String bankName = bankTxt.getText().toString().trim();
                // Spaces added by the watcher are removed, so the number is sent without its
                // grouping.
                String bankCardNo = removeSpaceStr(cardNumberEdt.getText().toString());
                String bankBranch = bankBranchEdt.getText().toString().trim();
                // Checks run in the order card number, bank name, branch, agreement. The first
                // failure shows its toast and nothing is sent.
                if (TextUtils.isEmpty(bankCardNo)) {
                    showToast(getString(R.string.personal_bank_account_bankcardno_empty));
                    return;
                }
                if (TextUtils.isEmpty(bankName)) {
                    showToast(getString(R.string.personal_bank_account_bankname_empty));
                    return;
                }
                if (TextUtils.isEmpty(bankBranch)) {
                    showToast(getString(R.string.personal_bank_account_bankbranch_empty));
                    return;
                }
                if (!agreementCb.isChecked()) {
                    showToast(R.string.pay_account_add_agreement_toast);
                    return;
                }
                // bankAccount is passed as null; mBankInfoId is whatever doViewBankInfo stored, or
                // 0.
                doEditBankInfo(mBankInfoId,
                        bankName, null, bankCardNo, bankBranch);
                break;
        }
    }

    private void doEditBankInfo(int bankInfoId, String bankName, String bankAccount, String bankCardNo,
                                String bankBranch) {
        showLoadingDialog();
        new PaymentModel().editBankInfo(bankInfoId, bankName, bankAccount, bankCardNo, bankBranch,
                new OnResponseListener<EditBankInfo>() {
                    @Override
                    public void onResponse(Response<EditBankInfo> response) {
                        // The dialog is dismissed and the server message shown whether or not the
                        // save succeeded. Only success finishes the host activity, and only while
                        // one is still attached.
                        dismissLoadingDialog();
                        showToast(response.getMessage());
                        if (response.isSuccess() && getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
    }
}
