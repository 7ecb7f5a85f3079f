/*
 * Binds the four view fields of a parking marker holder to views found by ID in a source, and sets
 * them back to null in unbind. findRequiredView fails when an ID is missing. castView converts the
 * view to the field's type, while the two fields declared as plain View take the found view
 * directly.
 */
package com.talneria.trip.car;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class CarMapUsingView$ParkingViewHolder$$ViewBinder<T extends com.talneria.trip.car.CarMapUsingView.ParkingViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recent_mark, "field 'recentMark'");
    target.recentMark = finder.castView(view, R.id.recent_mark, "field 'recentMark'");
    view = finder.findRequiredView(source, R.id.car_num_txt, "field 'carNumTxt'");
    target.carNumTxt = finder.castView(view, R.id.car_num_txt, "field 'carNumTxt'");
    view = finder.findRequiredView(source, R.id.parking_layout, "field 'parkingLayout'");
    target.parkingLayout = view;
    view = finder.findRequiredView(source, R.id.service_flag_img, "field 'serviceFlagImg'");
    target.serviceFlagImg = view;
  }

  @Override public void unbind(T target) {
    target.recentMark = null;
    target.carNumTxt = null;
    target.parkingLayout = null;
    target.serviceFlagImg = null;
  }
}
