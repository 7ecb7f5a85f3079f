/*
 * Connects PayAccountAddFragment's view fields to its layout through ButterKnife. bind looks up
 * each required view in source by id, casts it to the field's type and assigns it, and unbind
 * clears the same seven fields. Only the save button gets a click listener, which forwards clicks
 * to the fragment's onClick.
 */
package com.talneria.trip.payment.fragment;

import android.view.View;

import com.talneria.trip.R;

public class PayAccountAddFragment$$ViewBinder<T extends com.talneria.trip.payment.fragment.PayAccountAddFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every one of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.card_number_edt, "field 'cardNumberEdt'");
    target.cardNumberEdt = finder.castView(view, R.id.card_number_edt, "field 'cardNumberEdt'");
    view = finder.findRequiredView(source, R.id.bank_edt, "field 'bankTxt'");
    // The field named bankTxt is filled from the bank_edt view.
    target.bankTxt = finder.castView(view, R.id.bank_edt, "field 'bankTxt'");
    view = finder.findRequiredView(source, R.id.bank_branch_edt, "field 'bankBranchEdt'");
    target.bankBranchEdt = finder.castView(view, R.id.bank_branch_edt, "field 'bankBranchEdt'");
    view = finder.findRequiredView(source, R.id.code_edt, "field 'codeEdt'");
    target.codeEdt = finder.castView(view, R.id.code_edt, "field 'codeEdt'");
    view = finder.findRequiredView(source, R.id.get_code_txt, "field 'getCodeTxt'");
    target.getCodeTxt = finder.castView(view, R.id.get_code_txt, "field 'getCodeTxt'");
    view = finder.findRequiredView(source, R.id.agreement_cb, "field 'agreementCb'");
    target.agreementCb = finder.castView(view, R.id.agreement_cb, "field 'agreementCb'");
    view = finder.findRequiredView(source, R.id.save_bank_info_txt, "field 'saveBankInfoTxt' and method 'onClick'");
    target.saveBankInfoTxt = finder.castView(view, R.id.save_bank_info_txt, "field 'saveBankInfoTxt'");
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one; doClick
    // then passes the view on.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.cardNumberEdt = null;
    target.bankTxt = null;
    target.bankBranchEdt = null;
    target.codeEdt = null;
    target.getCodeTxt = null;
    target.agreementCb = null;
    target.saveBankInfoTxt = null;
  }
}
