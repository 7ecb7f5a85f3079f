/*
 * Wires a CarMapFragment's view fields and click handlers to the views found in a layout source
 * through ButterKnife's Finder. Each lookup uses findRequiredView, so bind fails as soon as any
 * listed id is absent, and the quoted description names the field or method in that error.
 * Clickable views get a DebouncingOnClickListener that forwards to a handler method on the target.
 * unbind clears only the field references; the listeners stay on the views and keep the target
 * reachable through their closures.
 */
package com.talneria.trip.car;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

/**
 * Binder for CarMapFragment and its subclasses; bind must run before the fragment reads any of
 * these fields.
 */
public class CarMapFragment$$ViewBinder<T extends com.talneria.trip.car.CarMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Finds the view under the source with this id; a missing view throws rather than returning
    // null, so mapView is never left null after bind.
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    // castView converts the found View to the field's declared type, and a type mismatch is
    // reported using the same description text.
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.map_proxy_view, "field 'mapRoxyView'");
    // No cast is made here, so the field takes a plain View.
    target.mapRoxyView = view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootLayout'");
    target.mRootLayout = view;
    view = finder.findRequiredView(source, R.id.bottom_content_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_content_layout, "field 'mBottomLayout'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.user_car_img, "field 'mUserCarImg' and method 'useCar'");
    target.mUserCarImg = finder.castView(view, R.id.user_car_img, "field 'mUserCarImg'");
    // The debouncing listener drops a click that arrives before the re-enable posted after the
    // previous debounced click has run, so fast double taps call useCar once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.useCar();
        }
      });
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mCarSeatRadio'");
    target.mCarSeatRadio = finder.castView(view, R.id.tab_layout, "field 'mCarSeatRadio'");
    view = finder.findRequiredView(source, R.id.refresh_img, "field 'mRefreshImg' and method 'refresh'");
    target.mRefreshImg = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.refresh();
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_rotate_img, "field 'mRefreshRotateImg'");
    target.mRefreshRotateImg = view;
    // customer_img, short_rent_layout and long_rent_layout all forward to the same onClick.
    view = finder.findRequiredView(source, R.id.customer_img, "field 'customerImg' and method 'onClick'");
    target.customerImg = finder.castView(view, R.id.customer_img, "field 'customerImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed through, so the shared onClick has to tell the three
          // sources apart by that view.
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.customer_new_img, "field 'customerNewImg'");
    target.customerNewImg = finder.castView(view, R.id.customer_new_img, "field 'customerNewImg'");
    view = finder.findRequiredView(source, R.id.reserve_parking_fee_reimbursement_tip_txt, "field 'mParkingFeeReimbursementTipTxt'");
    target.mParkingFeeReimbursementTipTxt = finder.castView(view, R.id.reserve_parking_fee_reimbursement_tip_txt, "field 'mParkingFeeReimbursementTipTxt'");
    view = finder.findRequiredView(source, R.id.instructions_txt, "field 'mInstructionsTxt' and method 'onInstructionsClick'");
    target.mInstructionsTxt = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onInstructionsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.using_warn_tip_txt, "field 'mUsingWarnTipTxt' and method 'onUsingWarnTxtClick'");
    target.mUsingWarnTipTxt = finder.castView(view, R.id.using_warn_tip_txt, "field 'mUsingWarnTipTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onUsingWarnTxtClick();
        }
      });
    view = finder.findRequiredView(source, R.id.notice_txt, "field 'mNoticeTxt'");
    target.mNoticeTxt = finder.castView(view, R.id.notice_txt, "field 'mNoticeTxt'");
    view = finder.findRequiredView(source, R.id.using_lock_tip_txt, "field 'usingLockTipTxt'");
    target.usingLockTipTxt = finder.castView(view, R.id.using_lock_tip_txt, "field 'usingLockTipTxt'");
    view = finder.findRequiredView(source, R.id.parking_layout, "field 'parkingLayout'");
    target.parkingLayout = view;
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = view;
    view = finder.findRequiredView(source, R.id.car_all_btn, "field 'carAllBtn'");
    target.carAllBtn = finder.castView(view, R.id.car_all_btn, "field 'carAllBtn'");
    view = finder.findRequiredView(source, R.id.car_fuel_btn, "field 'carFuelBtn'");
    target.carFuelBtn = finder.castView(view, R.id.car_fuel_btn, "field 'carFuelBtn'");
    view = finder.findRequiredView(source, R.id.car_two_btn, "field 'carTwoBtn'");
    target.carTwoBtn = finder.castView(view, R.id.car_two_btn, "field 'carTwoBtn'");
    view = finder.findRequiredView(source, R.id.car_five_btn, "field 'carFiveBtn'");
    target.carFiveBtn = finder.castView(view, R.id.car_five_btn, "field 'carFiveBtn'");
    view = finder.findRequiredView(source, R.id.menu_tab_layout, "field 'menuTabLayout'");
    target.menuTabLayout = view;
    view = finder.findRequiredView(source, R.id.short_rent_rb, "field 'shortRentRb'");
    target.shortRentRb = finder.castView(view, R.id.short_rent_rb, "field 'shortRentRb'");
    view = finder.findRequiredView(source, R.id.long_rent_rb, "field 'longRentRb'");
    target.longRentRb = finder.castView(view, R.id.long_rent_rb, "field 'longRentRb'");
    view = finder.findRequiredView(source, R.id.web_content, "field 'webContent'");
    target.webContent = view;
    view = finder.findRequiredView(source, R.id.festival_bg_img, "field 'festivalBgImg'");
    target.festivalBgImg = finder.castView(view, R.id.festival_bg_img, "field 'festivalBgImg'");
    view = finder.findRequiredView(source, R.id.festival_bottom_img, "field 'festivalBottomImg'");
    target.festivalBottomImg = finder.castView(view, R.id.festival_bottom_img, "field 'festivalBottomImg'");
    // Bound only for its click handler; no field holds it, so unbind has nothing to clear for this
    // view.
    view = finder.findRequiredView(source, R.id.short_rent_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.long_rent_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field set in bind so the target stops holding the views, but the click listeners
    // set in bind are not removed.
    target.mapView = null;
    target.mapRoxyView = null;
    target.mRootLayout = null;
    target.mBottomLayout = null;
    target.mUserCarImg = null;
    target.mCarSeatRadio = null;
    target.mRefreshImg = null;
    target.mRefreshRotateImg = null;
    target.customerImg = null;
    target.customerNewImg = null;
    target.mParkingFeeReimbursementTipTxt = null;
    target.mInstructionsTxt = null;
    target.mUsingWarnTipTxt = null;
    target.mNoticeTxt = null;
    target.usingLockTipTxt = null;
    target.parkingLayout = null;
    target.topLayout = null;
    target.carAllBtn = null;
    target.carFuelBtn = null;
    target.carTwoBtn = null;
    target.carFiveBtn = null;
    target.menuTabLayout = null;
    target.shortRentRb = null;
    target.longRentRb = null;
    target.webContent = null;
    target.festivalBgImg = null;
    target.festivalBottomImg = null;
  }
}
