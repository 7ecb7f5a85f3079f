/*
 * Fills the fields of a CarMapFragment.ParkingLayoutHolder from the views of a parking info
 * layout, so the holder can show a parking point's name, address, image, car count, fees, charge
 * points and feature list. Every lookup is required, so a layout missing any id fails in bind, and
 * unbind nulls the same nine fields.
 */
package com.talneria.trip.car;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

/**
 * Binds fields only: no click handlers are attached, so the holder does its own event wiring if it
 * needs any.
 */
public class CarMapFragment$ParkingLayoutHolder$$ViewBinder<T extends com.talneria.trip.car.CarMapFragment.ParkingLayoutHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.parking_name_txt, "field 'parkingNameTxt'");
    target.parkingNameTxt = finder.castView(view, R.id.parking_name_txt, "field 'parkingNameTxt'");
    view = finder.findRequiredView(source, R.id.parking_address_txt, "field 'parkingAddressTxt'");
    target.parkingAddressTxt = finder.castView(view, R.id.parking_address_txt, "field 'parkingAddressTxt'");
    view = finder.findRequiredView(source, R.id.parking_img, "field 'parkingImg'");
    target.parkingImg = finder.castView(view, R.id.parking_img, "field 'parkingImg'");
    view = finder.findRequiredView(source, R.id.car_num_txt, "field 'carNumTxt'");
    target.carNumTxt = finder.castView(view, R.id.car_num_txt, "field 'carNumTxt'");
    // The serviceFeeTxt field is bound to the view with id no_return_fee_txt, so the field and id
    // names differ here.
    view = finder.findRequiredView(source, R.id.no_return_fee_txt, "field 'serviceFeeTxt'");
    target.serviceFeeTxt = finder.castView(view, R.id.no_return_fee_txt, "field 'serviceFeeTxt'");
    view = finder.findRequiredView(source, R.id.move_fee_txt, "field 'moveFeeTxt'");
    target.moveFeeTxt = finder.castView(view, R.id.move_fee_txt, "field 'moveFeeTxt'");
    view = finder.findRequiredView(source, R.id.charge_points_txt, "field 'chargePointsTxt'");
    target.chargePointsTxt = finder.castView(view, R.id.charge_points_txt, "field 'chargePointsTxt'");
    view = finder.findRequiredView(source, R.id.red_parking_divider, "field 'redParkingDivider'");
    // Kept as a plain View with no cast, as only its visibility or layout matters to a divider.
    target.redParkingDivider = view;
    view = finder.findRequiredView(source, R.id.parking_feature_rv, "field 'parkingFeatureRv'");
    target.parkingFeatureRv = finder.castView(view, R.id.parking_feature_rv, "field 'parkingFeatureRv'");
  }

  @Override
  public void unbind(T target) {
    // Releases the holder's references so the views can be collected once the layout is gone.
    target.parkingNameTxt = null;
    target.parkingAddressTxt = null;
    target.parkingImg = null;
    target.carNumTxt = null;
    target.serviceFeeTxt = null;
    target.moveFeeTxt = null;
    target.chargePointsTxt = null;
    target.redParkingDivider = null;
    target.parkingFeatureRv = null;
  }
}
