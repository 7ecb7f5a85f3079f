/*
 * Shows an existing payout account with the same live card-number handling as the add screen.
 * Typed digits are regrouped in fours, and from six digits on the bank name is looked up from the
 * prefix and written straight into bankTxt. mBeforeCardNumber and mBeforeBin remember the last
 * formatted text and the last looked-up prefix. This keeps the watcher from looping and from
 * repeating lookups. Unlike the add screen, the class defines no click handling of its own.
 */
package com.talneria.trip.payAccount.fragment;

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

/***
 *已存在账号详情
 */

public class PayAccountDisplayFragment extends BaseFragment {
    EditText cardNumberEdt;
    EditText bankTxt;
    EditText bankBranchTxt;
    Button saveBankInfoTxt;
    private boolean isEditStatus = false;
    private int mBankInfoId;

    /**
     * Last formatted text written back. An equal result skips setText, which ends the re-entry
     * that setText causes.
     */
    private String mBeforeCardNumber;

    /**
     * Prefix of the last lookup, or -1 below six digits, so the same prefix typed again triggers a
     * fresh lookup.
     */
    private long mBeforeBin;


    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_account_display_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        cardNumberEdt.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Blank text is ignored, leaving the bank name and mBeforeCardNumber as they were.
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
                if (TextUtils.isEmpty(mBeforeCardNumber) || !addSpaceStr.equals(mBeforeCardNumber)) {
                    mBeforeCardNumber = addSpaceStr;
                    // Writing the text back fires the watcher again; the second pass yields the
                    // same grouped string and stops. The cursor is then moved to the end, e.g.
                    // after "1234 56".
                    cardNumberEdt.setText(addSpaceStr);
                    cardNumberEdt.setSelection(addSpaceStr.length());

                    LogUtil.d("onTextChanged()");

                    if (curStr.length() >= 6) {
                        // Needs the first six characters to be digits; otherwise parseLong throws
                        // NumberFormatException.
                        long curBin = Long.parseLong(curStr.substring(0, 6));
                        if (mBeforeBin != curBin) {
                            mBeforeBin = curBin;

                            String nameOfBank = BankUtils.getNameOfBank(curBin);
                            if (TextUtils.isEmpty(nameOfBank)) {
                                bankTxt.setText("");
                            } else {
                                // Only the text before the first hyphen is shown. A name made only
                                // of hyphens splits to an empty array, so the bank field is
                                // cleared.
                                String[] strArray = nameOfBank.split("-");
                                if (strArray.length > 0) {
                                    bankTxt.setText(strArray[0]);
                                } else {
                                    bankTxt.setText("");
                                }
                            }
                        }
                    } else {
                        mBeforeBin = -1;
                        bankTxt.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        });
    }


    /**
     * Same grouping as the add screen: spaces go in from the rightmost gap leftward so earlier
     * positions don't shift. Six characters give k=1, j=2, s=1 and "1234 56", while four
     * characters give s=0 and no space.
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

    /**
     * 去除字符串中的空格
     */
    private String removeSpaceStr(String curStr) {
        // Null or empty input gives "" instead of null; any other input only loses its spaces.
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
