/*
 * Binds PayAccountDisplayFragment's card number, bank, branch and save views by id onto its
 * fields, and clears them again in unbind. Unlike the add screen's binder, it attaches no click
 * listener to the save button.
 */
package com.talneria.trip.payAccount.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class PayAccountDisplayFragment$$ViewBinder<T extends PayAccountDisplayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description when its id is missing from the bound view.
    view = finder.findRequiredView(source, R.id.card_number_edt, "field 'cardNumberEdt'");
    target.cardNumberEdt = finder.castView(view, R.id.card_number_edt, "field 'cardNumberEdt'");
    view = finder.findRequiredView(source, R.id.bank_txt, "field 'bankTxt'");
    target.bankTxt = finder.castView(view, R.id.bank_txt, "field 'bankTxt'");
    view = finder.findRequiredView(source, R.id.bank_branch_txt, "field 'bankBranchTxt'");
    target.bankBranchTxt = finder.castView(view, R.id.bank_branch_txt, "field 'bankBranchTxt'");
    view = finder.findRequiredView(source, R.id.save_bank_info_txt, "field 'saveBankInfoTxt'");
    target.saveBankInfoTxt = finder.castView(view, R.id.save_bank_info_txt, "field 'saveBankInfoTxt'");
  }

  @Override
  public void unbind(T target) {
    target.cardNumberEdt = null;
    target.bankTxt = null;
    target.bankBranchTxt = null;
    target.saveBankInfoTxt = null;
  }
}
