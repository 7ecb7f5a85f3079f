/*
 * Binds InvoiceHisListActivity's title bar, list and content layout by resource ID into its
 * package-visible fields. Unlike the detail binder, it attaches no click listeners. Each lookup
 * throws if the layout lacks the view, and unbind nulls the same three fields.
 */
package com.talneria.trip.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class InvoiceHisListActivity$$ViewBinder<T extends InvoiceHisListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.invoice_list, "field 'invoiceList'");
    target.invoiceList = finder.castView(view, R.id.invoice_list, "field 'invoiceList'");
    view = finder.findRequiredView(source, R.id.common_content_layout, "field 'commonContentLayout'");
    target.commonContentLayout = finder.castView(view, R.id.common_content_layout, "field 'commonContentLayout'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.invoiceList = null;
    target.commonContentLayout = null;
  }
}
