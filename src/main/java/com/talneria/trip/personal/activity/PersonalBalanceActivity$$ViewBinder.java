/*
 * Connects a PersonalBalanceActivity to its layout: bind finds each of five required views by id,
 * casts it to the field's type and stores it on the target, and unbind nulls the same fields. Only
 * the recharge button also gets a click handler, which forwards to the activity's onClick.
 */
package com.talneria.trip.personal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.personal.weight.RiseNumberTextView;

public class PersonalBalanceActivity$$ViewBinder<T extends PersonalBalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avail_txt, "field 'availTxt'");
    target.availTxt = finder.castView(view, R.id.avail_txt, "field 'availTxt'");
    view = finder.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onClick'");
    target.rechargeBtn = finder.castView(view, R.id.recharge_btn, "field 'rechargeBtn'");
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap reaches onClick once; the activity adds its own
    // fast-double-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recharge_amount_txt, "field 'rechargeAmountTxt'");
    target.rechargeAmountTxt = finder.castView(view, R.id.recharge_amount_txt, "field 'rechargeAmountTxt'");
    view = finder.findRequiredView(source, R.id.virtual_amount_txt, "field 'virtualAmountTxt'");
    target.virtualAmountTxt = finder.castView(view, R.id.virtual_amount_txt, "field 'virtualAmountTxt'");
    view = finder.findRequiredView(source, R.id.balance_desc_txt, "field 'balanceDescTxt'");
    target.balanceDescTxt = finder.castView(view, R.id.balance_desc_txt, "field 'balanceDescTxt'");
  }

  @Override
  public void unbind(T target) {
    // After this, any access to these fields sees null, so views are no longer held through the
    // target.
    target.availTxt = null;
    target.rechargeBtn = null;
    target.rechargeAmountTxt = null;
    target.virtualAmountTxt = null;
    target.balanceDescTxt = null;
  }
}
