/*
 * Binds the nine TextViews of an OrderPeccancyItemAdapter.ViewHolder to views found by id in a row
 * layout, and clears them again. bind looks up each id with findRequiredView and assigns the cast
 * result to the matching holder field. unbind sets the same nine fields back to null so the holder
 * no longer refers to the row's views.
 */
package com.talneria.trip.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class OrderPeccancyItemAdapter$ViewHolder$$ViewBinder<T extends OrderPeccancyItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every pair of lines repeats one pattern. findRequiredView searches source, which is the row
   * view handed to ButterKnife.bind by the holder's constructor. The quoted field text is only
   * used in the failure message when an id is missing. castView then converts the found view to
   * the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_detail_violation_title_txt, "field 'orderDetailViolationTitleTxt'");
    // No explicit cast is written here; castView's generic return type is inferred from the
    // TextView field it is assigned to.
    target.orderDetailViolationTitleTxt = finder.castView(view, R.id.order_detail_violation_title_txt, "field 'orderDetailViolationTitleTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_violation_status, "field 'orderDetailViolationStatus'");
    target.orderDetailViolationStatus = finder.castView(view, R.id.order_detail_violation_status, "field 'orderDetailViolationStatus'");
    view = finder.findRequiredView(source, R.id.order_detail_violation_place_title_txt, "field 'orderDetailViolationPlaceTitleTxt'");
    target.orderDetailViolationPlaceTitleTxt = finder.castView(view, R.id.order_detail_violation_place_title_txt, "field 'orderDetailViolationPlaceTitleTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_violation_place_txt, "field 'orderDetailViolationPlaceTxt'");
    target.orderDetailViolationPlaceTxt = finder.castView(view, R.id.order_detail_violation_place_txt, "field 'orderDetailViolationPlaceTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_violation_time_title_txt, "field 'orderDetailViolationTimeTitleTxt'");
    target.orderDetailViolationTimeTitleTxt = finder.castView(view, R.id.order_detail_violation_time_title_txt, "field 'orderDetailViolationTimeTitleTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_violation_time_txt, "field 'orderDetailViolationTimeTxt'");
    target.orderDetailViolationTimeTxt = finder.castView(view, R.id.order_detail_violation_time_txt, "field 'orderDetailViolationTimeTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_fine_amount_txt, "field 'orderDetailFineAmountTxt'");
    target.orderDetailFineAmountTxt = finder.castView(view, R.id.order_detail_fine_amount_txt, "field 'orderDetailFineAmountTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_fine_marks_txt, "field 'orderDetailFineMarksTxt'");
    target.orderDetailFineMarksTxt = finder.castView(view, R.id.order_detail_fine_marks_txt, "field 'orderDetailFineMarksTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_violation_detail_txt, "field 'orderDetailViolationDetailTxt'");
    target.orderDetailViolationDetailTxt = finder.castView(view, R.id.order_detail_violation_detail_txt, "field 'orderDetailViolationDetailTxt'");
  }

  /**
   * Clears the fields in the same order bind set them; after this the holder's views are null and
   * must not be used until bound again.
   */
  @Override
  public void unbind(T target) {
    target.orderDetailViolationTitleTxt = null;
    target.orderDetailViolationStatus = null;
    target.orderDetailViolationPlaceTitleTxt = null;
    target.orderDetailViolationPlaceTxt = null;
    target.orderDetailViolationTimeTitleTxt = null;
    target.orderDetailViolationTimeTxt = null;
    target.orderDetailFineAmountTxt = null;
    target.orderDetailFineMarksTxt = null;
    target.orderDetailViolationDetailTxt = null;
  }
}
