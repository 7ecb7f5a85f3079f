/*
 * Binds the views of the add-account layout to PayAccountAddFragment's fields and wires up its
 * save button. bind looks up each view by id in source, casts it to the field's type and stores it
 * on target. The save button also gets a debounced listener that forwards to target.onClick.
 * unbind clears the same seven fields, so the fragment keeps no view references after unbinding.
 */
package com.talneria.trip.payAccount.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class PayAccountAddFragment$$ViewBinder<T extends PayAccountAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is missing
    // from the bound view, so every id listed here must exist there.
    view = finder.findRequiredView(source, R.id.card_number_edt, "field 'cardNumberEdt'");
    target.cardNumberEdt = finder.castView(view, R.id.card_number_edt, "field 'cardNumberEdt'");
    view = finder.findRequiredView(source, R.id.bank_edt, "field 'bankTxt'");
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
    // DebouncingOnClickListener drops a click that comes too soon after one it has already passed
    // on. onClick still runs its own isFastDoubleClick check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cardNumberEdt = null;
    target.bankTxt = null;
    target.bankBranchEdt = null;
    target.codeEdt = null;
    target.getCodeTxt = null;
    target.agreementCb = null;
    target.saveBankInfoTxt = null;
  }
}
