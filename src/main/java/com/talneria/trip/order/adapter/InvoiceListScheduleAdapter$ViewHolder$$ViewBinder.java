/*
 * Copies the views of one invoice list row into the fields of
 * InvoiceListScheduleAdapter.ViewHolder, and clears them again. ButterKnife.bind in the holder's
 * constructor reaches this class. bind looks up each view by resource ID and then casts it to the
 * field's type. unbind nulls the nine fields that bind set.
 */
package com.talneria.trip.order.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class InvoiceListScheduleAdapter$ViewHolder$$ViewBinder<T extends InvoiceListScheduleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every ID must exist in invoice_list_item, because findRequiredView fails on a missing view.
   * castView fails when a view is not the field's declared type. Both lookups use the field label
   * in the error message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_item_month_txt, "field 'orderItemMonthTxt'");
    target.orderItemMonthTxt = finder.castView(view, R.id.order_item_month_txt, "field 'orderItemMonthTxt'");
    view = finder.findRequiredView(source, R.id.order_item_choose_iv, "field 'orderItemChooseIv'");
    target.orderItemChooseIv = finder.castView(view, R.id.order_item_choose_iv, "field 'orderItemChooseIv'");
    view = finder.findRequiredView(source, R.id.order_item_time_txt, "field 'orderItemTimeTxt'");
    target.orderItemTimeTxt = finder.castView(view, R.id.order_item_time_txt, "field 'orderItemTimeTxt'");
    view = finder.findRequiredView(source, R.id.order_item_amount_txt, "field 'orderItemAmountTxt'");
    target.orderItemAmountTxt = finder.castView(view, R.id.order_item_amount_txt, "field 'orderItemAmountTxt'");
    view = finder.findRequiredView(source, R.id.order_item_start_place_txt, "field 'orderItemStartPlaceTxt'");
    target.orderItemStartPlaceTxt = finder.castView(view, R.id.order_item_start_place_txt, "field 'orderItemStartPlaceTxt'");
    view = finder.findRequiredView(source, R.id.order_item_end_place_txt, "field 'orderItemEndPlaceTxt'");
    target.orderItemEndPlaceTxt = finder.castView(view, R.id.order_item_end_place_txt, "field 'orderItemEndPlaceTxt'");
    // The three containers are bound like the text and image views. The order of the pairs does
    // not matter, as each pair writes only its own field.
    view = finder.findRequiredView(source, R.id.car_return_ll, "field 'carReturnLl'");
    target.carReturnLl = finder.castView(view, R.id.car_return_ll, "field 'carReturnLl'");
    view = finder.findRequiredView(source, R.id.invoice_choose_ll, "field 'invoiceChooseLl'");
    target.invoiceChooseLl = finder.castView(view, R.id.invoice_choose_ll, "field 'invoiceChooseLl'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
  }

  /**
   * After unbind the holder must be bound again before use, because setData reads these fields
   * without null checks.
   */
  @Override public void unbind(T target) {
    target.orderItemMonthTxt = null;
    target.orderItemChooseIv = null;
    target.orderItemTimeTxt = null;
    target.orderItemAmountTxt = null;
    target.orderItemStartPlaceTxt = null;
    target.orderItemEndPlaceTxt = null;
    target.carReturnLl = null;
    target.invoiceChooseLl = null;
    target.contentLl = null;
  }
}
