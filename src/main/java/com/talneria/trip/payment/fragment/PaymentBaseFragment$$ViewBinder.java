/*
 * Binds the payment_list view from the layout source into the target fragment's paymentLv field,
 * and sets that field back to null on unbind.
 */
package com.talneria.trip.payment.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class PaymentBaseFragment$$ViewBinder<T extends PaymentBaseFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payment_list, "field 'paymentLv'");
    target.paymentLv = finder.castView(view, R.id.payment_list, "field 'paymentLv'");
  }

  @Override
  public void unbind(T target) {
    target.paymentLv = null;
  }
}
