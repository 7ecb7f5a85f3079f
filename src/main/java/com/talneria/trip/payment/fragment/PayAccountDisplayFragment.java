/*
 * Shows a bank card number, bank name and branch in the pay_account_add_fragment layout. Like
 * PayAccountAddFragment, it regroups the typed card number into blocks of four and fills the bank
 * name from the first six digits. Unlike the add form, it neither loads saved bank info nor
 * handles clicks.
 */
package com.talneria.trip.payment.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.util.BankUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.TextWatcherAdapter;

public class PayAccountDisplayFragment extends BaseFragment {
    EditText cardNumberEdt;         //银行卡号

    EditText bankTxt;              //银行
    EditText bankBranchTxt;       //支行

    Button saveBankInfoTxt;         //提交按钮

    private int mBankInfoId;
    /**
     * Last six-digit prefix looked up, or -1 once fewer than six digits remain; the lookup repeats
     * only on a new prefix.
     */
    private long mBeforeBin;
    /**
     * Formatted text last written back; it ends the nested onTextChanged call that setText below
     * triggers.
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
                // The setText call re-enters this watcher with identical text. Since
                // mBeforeCardNumber already holds that text, the nested pass returns here.
                if (!TextUtils.isEmpty(mBeforeCardNumber) && addSpaceStr.equals(mBeforeCardNumber)) {
                    return;
                }
                mBeforeCardNumber = addSpaceStr;
                cardNumberEdt.setText(addSpaceStr);
                // Places the cursor at the end so typing continues after the inserted spaces.
                cardNumberEdt.setSelection(addSpaceStr.length());

                LogUtil.d("onTextChanged()");
                if (curStr.length() >= 6) {
                    // Example: 1234 5678 9 becomes 123456789, with prefix 123456. Editing only
                    // digits after the sixth leaves mBeforeBin equal and skips BankUtils.
                    long bin = Long.parseLong(curStr.substring(0, 6));
                    if (mBeforeBin == bin) {
                        return;
                    }
                    mBeforeBin = bin;
                    String bankName = BankUtils.getNameOfBank(bin);
                    if (TextUtils.isEmpty(bankName)) {
                        bankTxt.setText("");
                        return;
                    }
                    // The name up to its first hyphen is shown. If BankUtils returns nothing, or a
                    // name made only of hyphens, the field is cleared.
                    String[] temp = bankName.split("-");
                    if (temp.length > 0) {
                        bankTxt.setText(temp[0]);
                    } else {
                        bankTxt.setText("");
                    }
                } else {
                    mBeforeBin = -1L;
                    bankTxt.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        });
    }

    private void dealView() {
    }

    /**
     * Same grouping as the add form: spaces go in from the highest multiple of four downward. For
     * example, 8 characters give i=2, j=0, so i drops to 1 and one space goes in at index 4,
     * giving 1234 5678.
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

    private String removeSpaceStr(String curStr) {
        if (TextUtils.isEmpty(curStr)) {
            return "";
        }
        String newStr = curStr.replaceAll(" ", "");
        return newStr;
    }

    private void doEditBankInfo(int bankInfoId, String bankName, String bankAccount, String bankCardNo,
                                String bankBranch) {
    }
}
