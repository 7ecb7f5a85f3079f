/*
 * Binds InvoiceListIncludeActivity's title bar, list and content layout to its fields by id,
 * failing when any id is missing from the layout. unbind clears those references. No click
 * listeners are attached here.
 */
package com.talneria.trip.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class InvoiceListIncludeActivity$$ViewBinder<T extends InvoiceListIncludeActivity> implements ButterKnife.ViewBinder<T> {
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
    // All three fields bound in bind are reset to null; the views themselves are left as they are.
    target.titleTv = null;
    target.invoiceList = null;
    target.commonContentLayout = null;
  }
}
