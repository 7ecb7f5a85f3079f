/*
 * Shows a form for adding a payout bank account. As the card number is typed, it is regrouped into
 * blocks of four, and once there are six digits the bank name is looked up from that prefix and
 * filled in. The text watcher keeps the last formatted text in mBeforeCardNumber and the last
 * looked-up prefix in mBeforeBin, which stops it from looping and from repeating lookups. init
 * dereferences the bound view fields, so they must be set before it runs. Saving checks the fields
 * in order, then passes them to doEditBankInfo.
 */
package com.talneria.trip.payAccount.fragment;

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
import com.talneria.trip.common.util.BankUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.TextWatcherAdapter;

/**
 * 添加收款账户
 */

public class PayAccountAddFragment extends BaseFragment {
    EditText cardNumberEdt;
    EditText bankTxt;
    EditText bankBranchEdt;
    EditText codeEdt;
    TextView getCodeTxt;
    CheckBox agreementCb;
    Button saveBankInfoTxt;
    private boolean isEditStatus = false;
    /**
     * Id passed as the first argument of doEditBankInfo on save.
     */
    private int mBankInfoId;

    /**
     * Last formatted card text written back into the field. When the new text formats to the same
     * value, it is left alone, which ends the re-entry that setText causes.
     */
    private String mBeforeCardNumber;

    /**
     * First six digits used in the last bank lookup. It is set to -1 while fewer than six digits
     * are entered, so the next full prefix is always looked up again, even if it matches the old
     * one.
     */
    private long mBeforeBin;


    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_account_add_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        cardNumberEdt.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Blank text returns early and leaves both mBeforeCardNumber and the bank name
                // unchanged.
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
                // 仅在格式化后的卡号变化时重新设置文本，并将光标移到末尾
                if (TextUtils.isEmpty(mBeforeCardNumber) || !addSpaceStr.equals(mBeforeCardNumber)) {
                    mBeforeCardNumber = addSpaceStr;
                    // setText fires this watcher again. On that pass the same digits are stripped
                    // and regrouped, giving a string equal to mBeforeCardNumber, so nothing more
                    // happens. The cursor is then moved to the end, e.g. after "1234 56".
                    cardNumberEdt.setText(addSpaceStr);
                    cardNumberEdt.setSelection(addSpaceStr.length());

                    LogUtil.d("onTextChanged()");

                    if (curStr.length() >= 6) {
                        // Assumes the first six characters are digits; Long.parseLong throws
                        // NumberFormatException if they are not.
                        long curBin = Long.parseLong(curStr.substring(0, 6));
                        if (mBeforeBin != curBin) {
                            mBeforeBin = curBin;

                            String nameOfBank = BankUtils.getNameOfBank(curBin);
                            if (TextUtils.isEmpty(nameOfBank)) {
                                setBankName("");
                            } else {
                                // Only the text before the first hyphen is shown. split drops
                                // trailing empty strings, so a name made only of hyphens gives an
                                // empty array, which is why the length is checked.
                                String[] strArray = nameOfBank.split("-");
                                if (strArray.length > 0) {
                                    setBankName(strArray[0]);
                                } else {
                                    setBankName("");
                                }
                            }
                        }
                    } else {
                        mBeforeBin = -1;
                        setBankName("");
                    }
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


    /**
     * Inserts a space after every fourth character, working from the last gap leftward so earlier
     * insert positions stay valid. For 10 characters, k=2, j=2 and s=2: inserting at 8 and then at
     * 4 gives "1234 5678 90". For 8 characters, j=0 so s=1, giving "1234 5678" with no trailing
     * space. Empty input gives s=-1 and skips the loop.
     */
    private String addSpaceForCardNo(String curCarNo) {
        StringBuilder stringBuilder = new StringBuilder(curCarNo);
        int k = stringBuilder.length() / 4;
        int j = stringBuilder.length() % 4;
        int s = (j == 0) ? (k - 1) : k;
        for (int i = s; i > 0; i--) {
            stringBuilder = stringBuilder.insert(i * 4, " ");
        }
        return stringBuilder.toString();
    }

    @Override
    public void onClick(View v) {
        // A fast repeated click is dropped before the base class handles it.
        if (isFastDoubleClick()) return;
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_title_right_btn:
                break;
            case R.id.save_bank_info_txt: //保存
                String bankName = bankTxt.getText().toString().trim();
                // Only the grouping spaces are removed from the card number; the bank and branch
                // fields are trimmed instead.
                String bankCardNo = removeSpaceStr(cardNumberEdt.getText().toString());
                String bankBranch = bankBranchEdt.getText().toString().trim();

                // Checks stop at the first failure and show a toast: card number, then bank name,
                // then branch, then the agreement box.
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
                // bankAccount is passed as null, and the space-free card number goes in the
                // bankAccountNo slot.
                doEditBankInfo(mBankInfoId, bankName, null, bankCardNo, bankBranch);
                break;
        }
    }

    private void doViewBankInfo() {

    }

    /**
     * 去除字符串中的空格
     */
    private String removeSpaceStr(String curStr) {
        // Null or empty input gives "" rather than null; any other input only loses its spaces.
        if (TextUtils.isEmpty(curStr)) {
            return "";
        }
        return curStr.replaceAll(" ", "");
    }

    private void dealView() {

    }

    private void doEditBankInfo(int id, String bank, String bankAccount, String bankAccountNo, String branch) {

    }
}
