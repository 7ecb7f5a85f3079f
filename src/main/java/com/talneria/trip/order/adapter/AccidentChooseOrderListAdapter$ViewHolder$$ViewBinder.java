/*
 * Binds the eleven view fields of an AccidentChooseOrderListAdapter.ViewHolder from one inflated
 * list row, and clears them in unbind. The ViewHolder constructor reaches this binder through
 * ButterKnife.bind, so each row's holder keeps its own set of view references for the adapter's
 * setData to fill.
 */
package com.talneria.trip.order.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class AccidentChooseOrderListAdapter$ViewHolder$$ViewBinder<T extends AccidentChooseOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the row layout lacks the
    // id, so every id listed here must exist in order_list_item.
    view = finder.findRequiredView(source, R.id.order_choose_consult_txt, "field 'orderChooseConsultTxt'");
    // castView casts the found view to the field's declared type, here a TextView.
    target.orderChooseConsultTxt = finder.castView(view, R.id.order_choose_consult_txt, "field 'orderChooseConsultTxt'");
    view = finder.findRequiredView(source, R.id.order_choose_cancel_txt, "field 'orderChooseCancelTxt'");
    target.orderChooseCancelTxt = finder.castView(view, R.id.order_choose_cancel_txt, "field 'orderChooseCancelTxt'");
    // The choose bar is bound as a RelativeLayout and the return-place and amount rows as
    // LinearLayout, so the views in the layout must be of those types or the cast fails.
    view = finder.findRequiredView(source, R.id.order_choose_ll, "field 'orderChooseLl'");
    target.orderChooseLl = finder.castView(view, R.id.order_choose_ll, "field 'orderChooseLl'");
    view = finder.findRequiredView(source, R.id.order_item_time_txt, "field 'orderItemTimeTxt'");
    target.orderItemTimeTxt = finder.castView(view, R.id.order_item_time_txt, "field 'orderItemTimeTxt'");
    view = finder.findRequiredView(source, R.id.order_item_status_txt, "field 'orderItemStatusTxt'");
    target.orderItemStatusTxt = finder.castView(view, R.id.order_item_status_txt, "field 'orderItemStatusTxt'");
    view = finder.findRequiredView(source, R.id.order_item_start_place_txt, "field 'orderItemStartPlaceTxt'");
    target.orderItemStartPlaceTxt = finder.castView(view, R.id.order_item_start_place_txt, "field 'orderItemStartPlaceTxt'");
    view = finder.findRequiredView(source, R.id.order_item_end_place_txt, "field 'orderItemEndPlaceTxt'");
    target.orderItemEndPlaceTxt = finder.castView(view, R.id.order_item_end_place_txt, "field 'orderItemEndPlaceTxt'");
    view = finder.findRequiredView(source, R.id.car_return_ll, "field 'carReturnLl'");
    target.carReturnLl = finder.castView(view, R.id.car_return_ll, "field 'carReturnLl'");
    view = finder.findRequiredView(source, R.id.order_item_money_txt, "field 'orderItemMoneyTxt'");
    target.orderItemMoneyTxt = finder.castView(view, R.id.order_item_money_txt, "field 'orderItemMoneyTxt'");
    view = finder.findRequiredView(source, R.id.order_item_overdue_amount_txt, "field 'orderItemOverdueAmountTxt'");
    target.orderItemOverdueAmountTxt = finder.castView(view, R.id.order_item_overdue_amount_txt, "field 'orderItemOverdueAmountTxt'");
    view = finder.findRequiredView(source, R.id.order_list_amount_info_ll, "field 'orderListAmountInfoLl'");
    target.orderListAmountInfoLl = finder.castView(view, R.id.order_list_amount_info_ll, "field 'orderListAmountInfoLl'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field means the holder no longer refers to the row's views after unbind.
    target.orderChooseConsultTxt = null;
    target.orderChooseCancelTxt = null;
    target.orderChooseLl = null;
    target.orderItemTimeTxt = null;
    target.orderItemStatusTxt = null;
    target.orderItemStartPlaceTxt = null;
    target.orderItemEndPlaceTxt = null;
    target.carReturnLl = null;
    target.orderItemMoneyTxt = null;
    target.orderItemOverdueAmountTxt = null;
    target.orderListAmountInfoLl = null;
  }
}
