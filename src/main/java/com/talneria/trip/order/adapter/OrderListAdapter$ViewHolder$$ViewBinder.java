/*
 * Connects the twelve views of one order list row to the fields of OrderListAdapter.ViewHolder
 * through ButterKnife. bind resolves each view by resource ID within the row passed as source and
 * stores it in the holder. unbind sets every field back to null, so the holder keeps no view
 * references. The ViewHolder constructor starts this binding when a row is first inflated.
 */
package com.talneria.trip.order.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

/**
 * T must be OrderListAdapter.ViewHolder or a subtype. The fields assigned below are declared there
 * with package access, so this class can reach them only because it is in the same package.
 */
public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming the field in its message, if the row layout lacks that ID. A
    // layout that drops one of these IDs therefore fails here instead of later with a null field.
    view = finder.findRequiredView(source, R.id.order_choose_consult_txt, "field 'orderChooseConsultTxt'");
    target.orderChooseConsultTxt = finder.castView(view, R.id.order_choose_consult_txt, "field 'orderChooseConsultTxt'");
    view = finder.findRequiredView(source, R.id.order_choose_cancel_txt, "field 'orderChooseCancelTxt'");
    target.orderChooseCancelTxt = finder.castView(view, R.id.order_choose_cancel_txt, "field 'orderChooseCancelTxt'");
    // castView casts to the declared field type, so order_choose_ll must be a RelativeLayout, and
    // car_return_ll and order_list_amount_info_ll must be LinearLayouts.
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
    view = finder.findRequiredView(source, R.id.order_item_status_detail_txt, "field 'orderItemStatusDetailTxt'");
    target.orderItemStatusDetailTxt = finder.castView(view, R.id.order_item_status_detail_txt, "field 'orderItemStatusDetailTxt'");
  }

  @Override
  public void unbind(T target) {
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
    target.orderItemStatusDetailTxt = null;
  }
}
