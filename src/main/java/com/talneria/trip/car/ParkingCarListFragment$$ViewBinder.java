/*
 * Connects ParkingCarListFragment to its layout. bind looks up each view by resource id, stores it
 * in the fragment's package-private fields, and attaches debounced click listeners that call the
 * fragment's pull-down and click handlers. unbind sets the same fields back to null, so bind must
 * run after the layout is inflated and before any of those fields are used.
 */
package com.talneria.trip.car;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class ParkingCarListFragment$$ViewBinder<T extends com.talneria.trip.car.ParkingCarListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout. The description string names
    // the field and method only so the error message says what was being bound.
    view = finder.findRequiredView(source, R.id.pull, "field 'pull' and method 'onPullDownBtnClick'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
    // DebouncingOnClickListener ignores a click that arrives straight after another one, so a fast
    // double tap calls onPullDownBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPullDownBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.car_num_txt, "field 'carNumTxt'");
    target.carNumTxt = finder.castView(view, R.id.car_num_txt, "field 'carNumTxt'");
    view = finder.findRequiredView(source, R.id.service_charge_txt, "field 'serviceChargeTxt'");
    target.serviceChargeTxt = finder.castView(view, R.id.service_charge_txt, "field 'serviceChargeTxt'");
    view = finder.findRequiredView(source, R.id.car_list_pager, "field 'carListPager'");
    target.carListPager = finder.castView(view, R.id.car_list_pager, "field 'carListPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.service_charge_layout, "field 'serviceChargeLl'");
    // These fields are plain View, so the found view is assigned directly with no cast.
    target.serviceChargeLl = view;
    view = finder.findRequiredView(source, R.id.service_charge_divider_line, "field 'serviceChargeDividerLine'");
    target.serviceChargeDividerLine = view;
    view = finder.findRequiredView(source, R.id.red_packet_ruler_txt, "field 'redPacketRulerTxt' and method 'onClick'");
    target.redPacketRulerTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the fragment's onClick can tell which id was tapped.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the fragment from holding views after they go away. The click
    // listeners stay on the views themselves.
    target.pull = null;
    target.carNumTxt = null;
    target.serviceChargeTxt = null;
    target.carListPager = null;
    target.indicator = null;
    target.serviceChargeLl = null;
    target.serviceChargeDividerLine = null;
    target.redPacketRulerTxt = null;
  }
}
