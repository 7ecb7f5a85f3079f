/*
 * Finds the eleven hourly-package views in the source view and stores them on an HourViewHolder,
 * on top of the shared views the base binder sets first. Each lookup is required, so the hourly
 * layout must contain every id listed here. unbind clears the shared fields through super and then
 * sets all eleven hourly fields to null. After that the holder no longer refers to any view from
 * the inflated row.
 */
package com.talneria.trip.car.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class CarSetPackageRuleRvAdapter$HourViewHolder$$ViewBinder<T extends CarSetPackageRuleRvAdapter.HourViewHolder> extends CarSetPackageRuleRvAdapter$ViewHolder$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder must run first, because the adapter reads both the shared fields and these
    // hourly ones from the same holder.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.hourly_package_coupon_rv, "field 'hourlyPackageCouponRv'");
    target.hourlyPackageCouponRv = finder.castView(view, R.id.hourly_package_coupon_rv, "field 'hourlyPackageCouponRv'");
    view = finder.findRequiredView(source, R.id.hourly_package_coupon_divider, "field 'hourlyPackageCouponDivider'");
    target.hourlyPackageCouponDivider = view;
    view = finder.findRequiredView(source, R.id.pre_time_txt, "field 'preTimeTxt'");
    target.preTimeTxt = finder.castView(view, R.id.pre_time_txt, "field 'preTimeTxt'");
    // The minus, add and coupon-arrow views are stored as plain View without castView, because the
    // adapter only sets click listeners or visibility on them.
    view = finder.findRequiredView(source, R.id.minus_txt, "field 'minusTxt'");
    target.minusTxt = view;
    view = finder.findRequiredView(source, R.id.choose_use_time_txt, "field 'chooseUseTimeTxt'");
    target.chooseUseTimeTxt = finder.castView(view, R.id.choose_use_time_txt, "field 'chooseUseTimeTxt'");
    view = finder.findRequiredView(source, R.id.add_txt, "field 'addTxt'");
    target.addTxt = view;
    // castView returns the view typed to the target field, so the layout's view at this id must be
    // a LinearLayout or the assignment fails.
    view = finder.findRequiredView(source, R.id.use_car_time_ll, "field 'useCarTimeLl'");
    target.useCarTimeLl = finder.castView(view, R.id.use_car_time_ll, "field 'useCarTimeLl'");
    view = finder.findRequiredView(source, R.id.pre_tip_txt, "field 'preTipTxt'");
    target.preTipTxt = finder.castView(view, R.id.pre_tip_txt, "field 'preTipTxt'");
    view = finder.findRequiredView(source, R.id.pre_cost_txt, "field 'preCostTxt'");
    target.preCostTxt = finder.castView(view, R.id.pre_cost_txt, "field 'preCostTxt'");
    view = finder.findRequiredView(source, R.id.hourly_package_ll, "field 'hourlyPackageLl'");
    target.hourlyPackageLl = finder.castView(view, R.id.hourly_package_ll, "field 'hourlyPackageLl'");
    view = finder.findRequiredView(source, R.id.hourly_package_coupon_arrow, "field 'hourlyPackageCouponArrow'");
    target.hourlyPackageCouponArrow = view;
  }

  @Override public void unbind(T target) {
    // Shared fields are cleared first, then the hourly ones; the order does not matter, since each
    // field is only set to null.
    super.unbind(target);

    target.hourlyPackageCouponRv = null;
    target.hourlyPackageCouponDivider = null;
    target.preTimeTxt = null;
    target.minusTxt = null;
    target.chooseUseTimeTxt = null;
    target.addTxt = null;
    target.useCarTimeLl = null;
    target.preTipTxt = null;
    target.preCostTxt = null;
    target.hourlyPackageLl = null;
    target.hourlyPackageCouponArrow = null;
  }
}
