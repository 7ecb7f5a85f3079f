/*
 * Binds ApplyReturnCarActivity's twelve view fields to views found in the supplied source by
 * resource id, and attaches click handlers to four of them. bind looks up each view, casts it to
 * the field's declared type and stores it on the target. unbind later nulls the same twelve fields
 * so the activity stops holding its views. All four click handlers forward to the target's single
 * onClick(View), which tells them apart by view id.
 */
package com.talneria.trip.car.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

// Auto-generated file. Do not modify!
public class  ApplyReturnCarActivity$$ViewBinder<T extends com.talneria.trip.car.activity.ApplyReturnCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per target, before the activity touches any of these fields. Each lookup is
   * required, so a layout that lacks one of these ids fails here instead of leaving a null field.
   * The description strings only appear in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.return_car_address_txt, "field 'returnCarAddressTxt'");
    target.returnCarAddressTxt = finder.castView(view, R.id.return_car_address_txt, "field 'returnCarAddressTxt'");
    view = finder.findRequiredView(source, R.id.choose_address_ll, "field 'chooseAddressLl' and method 'onClick'");
    target.chooseAddressLl = finder.castView(view, R.id.choose_address_ll, "field 'chooseAddressLl'");
    // The debouncing listener drops repeat clicks that arrive in quick succession. This comes on
    // top of the isFastDoubleClick check inside the activity's onClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stop_car_floor_txt, "field 'stopCarFloorTxt'");
    target.stopCarFloorTxt = finder.castView(view, R.id.stop_car_floor_txt, "field 'stopCarFloorTxt'");
    view = finder.findRequiredView(source, R.id.choose_stop_car_floor, "field 'chooseStopCarFloor' and method 'onClick'");
    target.chooseStopCarFloor = finder.castView(view, R.id.choose_stop_car_floor, "field 'chooseStopCarFloor'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.carport_serial_et, "field 'carportSerialEt'");
    target.carportSerialEt = finder.castView(view, R.id.carport_serial_et, "field 'carportSerialEt'");
    // tellUsTxt gets a click handler, but the activity's onClick switch has no case for its id, so
    // the click reaches only the base class's onClick.
    view = finder.findRequiredView(source, R.id.tell_us_txt, "field 'tellUsTxt' and method 'onClick'");
    target.tellUsTxt = finder.castView(view, R.id.tell_us_txt, "field 'tellUsTxt'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_return_car_txt, "field 'applyReturnCarTxt' and method 'onClick'");
    target.applyReturnCarTxt = finder.castView(view, R.id.apply_return_car_txt, "field 'applyReturnCarTxt'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.return_service_fee_txt, "field 'serviceFeeTxt'");
    target.serviceFeeTxt = finder.castView(view, R.id.return_service_fee_txt, "field 'serviceFeeTxt'");
    view = finder.findRequiredView(source, R.id.car_img_gv, "field 'caImgGv'");
    target.caImgGv = finder.castView(view, R.id.car_img_gv, "field 'caImgGv'");
    view = finder.findRequiredView(source, R.id.parking_img_gv, "field 'parkingImgGv'");
    target.parkingImgGv = finder.castView(view, R.id.parking_img_gv, "field 'parkingImgGv'");
    view = finder.findRequiredView(source, R.id.car_img_optional_txt, "field 'carImgOptionalTxt'");
    target.carImgOptionalTxt = finder.castView(view, R.id.car_img_optional_txt, "field 'carImgOptionalTxt'");
  }

  /**
   * Must mirror bind: every field set there is nulled here, so adding a binding means adding its
   * reset too.
   */
  @Override public void unbind(T target) {
    target.commonTitleBar = null;
    target.returnCarAddressTxt = null;
    target.chooseAddressLl = null;
    target.stopCarFloorTxt = null;
    target.chooseStopCarFloor = null;
    target.carportSerialEt = null;
    target.tellUsTxt = null;
    target.applyReturnCarTxt = null;
    target.serviceFeeTxt = null;
    target.caImgGv = null;
    target.parkingImgGv = null;
    target.carImgOptionalTxt = null;
  }
}
