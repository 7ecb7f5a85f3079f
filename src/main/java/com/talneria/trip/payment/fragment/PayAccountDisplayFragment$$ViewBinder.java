/*
 * Binds PayAccountDisplayFragment's four view fields by id through ButterKnife and clears them in
 * unbind. Unlike the add form's binder, it attaches no click listener to the save button.
 */
package com.talneria.trip.payment.fragment;

import android.view.View;

import com.talneria.trip.R;

public class PayAccountDisplayFragment$$ViewBinder<T extends com.talneria.trip.payment.fragment.PayAccountDisplayFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each findRequiredView call fails with its quoted description if the id is missing, so the
    // inflated layout must contain card_number_edt, bank_txt, bank_branch_txt and
    // save_bank_info_txt.
    view = finder.findRequiredView(source, R.id.card_number_edt, "field 'cardNumberEdt'");
    target.cardNumberEdt = finder.castView(view, R.id.card_number_edt, "field 'cardNumberEdt'");
    view = finder.findRequiredView(source, R.id.bank_txt, "field 'bankTxt'");
    target.bankTxt = finder.castView(view, R.id.bank_txt, "field 'bankTxt'");
    view = finder.findRequiredView(source, R.id.bank_branch_txt, "field 'bankBranchTxt'");
    target.bankBranchTxt = finder.castView(view, R.id.bank_branch_txt, "field 'bankBranchTxt'");
    view = finder.findRequiredView(source, R.id.save_bank_info_txt, "field 'saveBankInfoTxt'");
    target.saveBankInfoTxt = finder.castView(view, R.id.save_bank_info_txt, "field 'saveBankInfoTxt'");
  }

  @Override public void unbind(T target) {
    target.cardNumberEdt = null;
    target.bankTxt = null;
    target.bankBranchTxt = null;
    target.saveBankInfoTxt = null;
  }
}
