/*
 * ButterKnife binder that finds the dialog's three views in the inflated layout and assigns them
 * to the target's fields, clearing them again on unbind. findRequiredView fails with the quoted
 * field description when an id is absent, and castView checks the view's type against the field.
 */
package com.talneria.trip.payment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class ChoosePayWayDialog$$ViewBinder<T extends ChoosePayWayDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'okBtn'");
    target.okBtn = finder.castView(view, R.id.ok_btn, "field 'okBtn'");
    view = finder.findRequiredView(source, R.id.amount_tv, "field 'amountTv'");
    target.amountTv = finder.castView(view, R.id.amount_tv, "field 'amountTv'");
    view = finder.findRequiredView(source, R.id.payment_lv, "field 'paymentLv'");
    target.paymentLv = finder.castView(view, R.id.payment_lv, "field 'paymentLv'");
  }

  /**
   * Nulling the fields drops the target's references to the layout's views.
   */
  @Override public void unbind(final T target) {
    target.okBtn = null;
    target.amountTv = null;
    target.paymentLv = null;
  }
}
