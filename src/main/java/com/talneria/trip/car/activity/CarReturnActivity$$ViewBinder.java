/*
 * Connects the CarReturnActivity view fields to the inflated layout, and later releases them. bind
 * looks up each layout id through the Finder, casts the view to the field's declared type and
 * assigns it. The confirm and reimbursement views also get click listeners that forward to the
 * activity's onClick. unbind clears the same twelve fields that bind sets.
 */
package com.talneria.trip.car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.view.NestedListView;

public class CarReturnActivity$$ViewBinder<T extends CarReturnActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks one of these ids fails here with
   * the quoted description instead of leaving the field null. The description strings exist only
   * to make that failure message readable.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_return_title_bar, "field 'carReturnTitleBar'");
    target.carReturnTitleBar = (CommonTitleBar) finder.castView(view, R.id.car_return_title_bar, "field 'carReturnTitleBar'");
    view = finder.findRequiredView(source, R.id.car_return_location_txt, "field 'carReturnLocationTxt'");
    target.carReturnLocationTxt = (TextView) finder.castView(view, R.id.car_return_location_txt, "field 'carReturnLocationTxt'");
    view = finder.findRequiredView(source, R.id.car_return_places_list, "field 'carReturnPlacesList'");
    target.carReturnPlacesList = (NestedListView) finder.castView(view, R.id.car_return_places_list, "field 'carReturnPlacesList'");
    view = finder.findRequiredView(source, R.id.carport_serial_et, "field 'carportSerialEt'");
    target.carportSerialEt = (EditText) finder.castView(view, R.id.carport_serial_et, "field 'carportSerialEt'");
    // The description names both the field and onClick because this one view serves both bindings,
    // so a failure reports both uses.
    view = finder.findRequiredView(source, R.id.order_detail_confirm_txt, "field 'orderDetailConfirmTxt' and method 'onClick'");
    target.orderDetailConfirmTxt = (TextView) finder.castView(view, R.id.order_detail_confirm_txt, "field 'orderDetailConfirmTxt'");
    // The debouncing listener ignores taps that arrive before its post-click reset, so a quick
    // double tap sends one onClick to the activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_return_parking_txt, "field 'carReturnParkingTxt'");
    target.carReturnParkingTxt = (TextView) finder.castView(view, R.id.car_return_parking_txt, "field 'carReturnParkingTxt'");
    view = finder.findRequiredView(source, R.id.reimbursement_btn, "field 'reimbursemenBtn' and method 'onClick'");
    target.reimbursemenBtn = (TextView) finder.castView(view, R.id.reimbursement_btn, "field 'reimbursemenBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three fields are declared as plain View, so they are assigned without a cast; the
    // activity only measures or resizes them.
    view = finder.findRequiredView(source, R.id.vertical_line, "field 'verticalLineView'");
    target.verticalLineView = view;
    view = finder.findRequiredView(source, R.id.location_indicator_image, "field 'locationIndicatorImage'");
    target.locationIndicatorImage = view;
    view = finder.findRequiredView(source, R.id.parking_indicator_image, "field 'parkingIndicatorImage'");
    target.parkingIndicatorImage = view;
    view = finder.findRequiredView(source, R.id.spring_festival_coupon_rv, "field 'springFestivalCouponRv'");
    target.springFestivalCouponRv = (NestedListView) finder.castView(view, R.id.spring_festival_coupon_rv, "field 'springFestivalCouponRv'");
    view = finder.findRequiredView(source, R.id.coupon_list_ll, "field 'couponListLl'");
    target.couponListLl = (LinearLayout) finder.castView(view, R.id.coupon_list_ll, "field 'couponListLl'");
  }

  /**
   * Nulls every field assigned in bind, so the activity stops holding views after teardown; the
   * click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.carReturnTitleBar = null;
    target.carReturnLocationTxt = null;
    target.carReturnPlacesList = null;
    target.carportSerialEt = null;
    target.orderDetailConfirmTxt = null;
    target.carReturnParkingTxt = null;
    target.reimbursemenBtn = null;
    target.verticalLineView = null;
    target.locationIndicatorImage = null;
    target.parkingIndicatorImage = null;
    target.springFestivalCouponRv = null;
    target.couponListLl = null;
  }
}
