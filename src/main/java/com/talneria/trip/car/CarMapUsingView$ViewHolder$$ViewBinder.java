/*
 * Fills the five TextView fields of the parking detail holder from views found by ID in the given
 * source, and clears them in unbind so the holder stops referencing the layout. Each lookup goes
 * through findRequiredView, which makes ButterKnife throw when an ID is absent from the layout,
 * and then castView, which checks the found view against the field's type.
 */
package com.talneria.trip.car;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class CarMapUsingView$ViewHolder$$ViewBinder<T extends com.talneria.trip.car.CarMapUsingView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.parking_img, "field 'parkingImg'");
    target.parkingImg = finder.castView(view, R.id.parking_img, "field 'parkingImg'");
    view = finder.findRequiredView(source, R.id.parking_name_txt, "field 'parkingNameTxt'");
    target.parkingNameTxt = finder.castView(view, R.id.parking_name_txt, "field 'parkingNameTxt'");
    view = finder.findRequiredView(source, R.id.parking_address_txt, "field 'parkingAddressTxt'");
    target.parkingAddressTxt = finder.castView(view, R.id.parking_address_txt, "field 'parkingAddressTxt'");
    view = finder.findRequiredView(source, R.id.distance_txt, "field 'distanceTxt'");
    target.distanceTxt = finder.castView(view, R.id.distance_txt, "field 'distanceTxt'");
    view = finder.findRequiredView(source, R.id.service_charge_txt, "field 'serviceChargeTxt'");
    target.serviceChargeTxt = finder.castView(view, R.id.service_charge_txt, "field 'serviceChargeTxt'");
  }

  /**
   * After these fields are nulled, the holder must be bound again before its fields are used.
   */
  @Override public void unbind(T target) {
    target.parkingImg = null;
    target.parkingNameTxt = null;
    target.parkingAddressTxt = null;
    target.distanceTxt = null;
    target.serviceChargeTxt = null;
  }
}
