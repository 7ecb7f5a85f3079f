/*
 * Connects each widget in CarSetConfirmActivity's layout to the matching activity field, and sends
 * clicks on six of those views to the activity's onClick. bind looks up each view by resource id
 * through the ButterKnife Finder, casts it to the field's type and stores it on the target. unbind
 * later sets the same fields back to null. bind must run after the layout is inflated and before
 * the activity reads any of these fields. After unbind, any use of the fields fails with a
 * NullPointerException.
 */
package com.talneria.trip.car.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.view.RoundImageView;

/**
 * The type parameter lets one binder fill CarSetConfirmActivity or any subclass of it, because it
 * writes only fields declared on CarSetConfirmActivity. Those fields are package-private so this
 * class, in the same package, can assign them.
 */
public class CarSetConfirmActivity$$ViewBinder<T extends CarSetConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in a fixed order. findRequiredView fails on the first id that is missing from
   * source, so every field after that one stays unassigned. The description string names the
   * field, and the onClick method where one is attached, so the error says which binding failed.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; each value is stored on the target before the
    // next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.package_rule_rv, "field 'packageRuleRv'");
    // castView casts to the field's declared type. If the layout holds a different widget class
    // under this id, binding stops here with an error that names packageRuleRv.
    target.packageRuleRv = (RecyclerView) finder.castView(view, R.id.package_rule_rv, "field 'packageRuleRv'");
    view = finder.findRequiredView(source, R.id.car_return_title_bar, "field 'carReturnTitleBar'");
    target.carReturnTitleBar = (CommonTitleBar) finder.castView(view, R.id.car_return_title_bar, "field 'carReturnTitleBar'");
    view = finder.findRequiredView(source, R.id.car_set_license_txt, "field 'carSetLicenseTxt'");
    target.carSetLicenseTxt = (TextView) finder.castView(view, R.id.car_set_license_txt, "field 'carSetLicenseTxt'");
    view = finder.findRequiredView(source, R.id.car_set_seat_txt, "field 'carSetSeatTxt'");
    target.carSetSeatTxt = (TextView) finder.castView(view, R.id.car_set_seat_txt, "field 'carSetSeatTxt'");
    view = finder.findRequiredView(source, R.id.car_set_info_ll, "field 'carSetInfoLl'");
    target.carSetInfoLl = (LinearLayout) finder.castView(view, R.id.car_set_info_ll, "field 'carSetInfoLl'");
    view = finder.findRequiredView(source, R.id.car_set_brand_txt, "field 'carSetBrandTxt'");
    target.carSetBrandTxt = (TextView) finder.castView(view, R.id.car_set_brand_txt, "field 'carSetBrandTxt'");
    view = finder.findRequiredView(source, R.id.car_set_battery_txt, "field 'carSetBatteryTxt'");
    target.carSetBatteryTxt = (TextView) finder.castView(view, R.id.car_set_battery_txt, "field 'carSetBatteryTxt'");
    view = finder.findRequiredView(source, R.id.car_set_car_img, "field 'carSetCarImg'");
    target.carSetCarImg = (ImageView) finder.castView(view, R.id.car_set_car_img, "field 'carSetCarImg'");
    view = finder.findRequiredView(source, R.id.car_set_mileage_txt, "field 'carSetMileageTxt'");
    target.carSetMileageTxt = (TextView) finder.castView(view, R.id.car_set_mileage_txt, "field 'carSetMileageTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_confirm_txt, "field 'orderDetailConfirmTxt' and method 'onClick'");
    target.orderDetailConfirmTxt = (TextView) finder.castView(view, R.id.order_detail_confirm_txt, "field 'orderDetailConfirmTxt'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap on the confirm text does not start the confirmation flow twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener here forwards to the same onClick, which tells the views apart by id. A
          // newly wired clickable view therefore also needs its own case in that switch.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.car_set_pb, "field 'carSetPb'");
    target.carSetPb = (ProgressBar) finder.castView(view, R.id.car_set_pb, "field 'carSetPb'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = (ScrollView) finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.disregard_abatement_check_iv, "field 'disregardAbatementCheckIv' and method 'onClick'");
    target.disregardAbatementCheckIv = (ImageView) finder.castView(view, R.id.disregard_abatement_check_iv, "field 'disregardAbatementCheckIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.disregard_abatement_title_txt, "field 'disregardAbatementTitleTxt'");
    target.disregardAbatementTitleTxt = (TextView) finder.castView(view, R.id.disregard_abatement_title_txt, "field 'disregardAbatementTitleTxt'");
    view = finder.findRequiredView(source, R.id.disregard_abatement_amount_txt, "field 'disregardAbatementAmountTxt'");
    target.disregardAbatementAmountTxt = (TextView) finder.castView(view, R.id.disregard_abatement_amount_txt, "field 'disregardAbatementAmountTxt'");
    view = finder.findRequiredView(source, R.id.disregard_abatement_subtitle_txt, "field 'disregardAbatementSubtitleTxt'");
    target.disregardAbatementSubtitleTxt = (TextView) finder.castView(view, R.id.disregard_abatement_subtitle_txt, "field 'disregardAbatementSubtitleTxt'");
    view = finder.findRequiredView(source, R.id.disregard_abatement_help_iv, "field 'disregardAbatementHelpIv' and method 'onClick'");
    target.disregardAbatementHelpIv = (ImageView) finder.castView(view, R.id.disregard_abatement_help_iv, "field 'disregardAbatementHelpIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.disregard_abatement_ll, "field 'disregardAbatementLl'");
    target.disregardAbatementLl = (LinearLayout) finder.castView(view, R.id.disregard_abatement_ll, "field 'disregardAbatementLl'");
    view = finder.findRequiredView(source, R.id.car_set_mali_content_txt, "field 'carSetMaliContentTxt'");
    target.carSetMaliContentTxt = (TextView) finder.castView(view, R.id.car_set_mali_content_txt, "field 'carSetMaliContentTxt'");
    // The whole row receives the click, not the text view inside it, so tapping anywhere on the
    // row opens the power guide.
    view = finder.findRequiredView(source, R.id.car_set_mali_content_ll, "field 'carSetMaliContentLl' and method 'onClick'");
    target.carSetMaliContentLl = (LinearLayout) finder.castView(view, R.id.car_set_mali_content_ll, "field 'carSetMaliContentLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.car_clean_time_txt, "field 'carCleanTimeTxt'");
    target.carCleanTimeTxt = (TextView) finder.castView(view, R.id.car_clean_time_txt, "field 'carCleanTimeTxt'");
    view = finder.findRequiredView(source, R.id.choose_package_title_txt, "field 'choosePackageTitleTxt'");
    target.choosePackageTitleTxt = (TextView) finder.castView(view, R.id.choose_package_title_txt, "field 'choosePackageTitleTxt'");
    view = finder.findRequiredView(source, R.id.ruler_txt, "field 'rulerTxt' and method 'onClick'");
    target.rulerTxt = (TextView) finder.castView(view, R.id.ruler_txt, "field 'rulerTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fuel_desc_txt, "field 'fuelDescTxt'");
    target.fuelDescTxt = (TextView) finder.castView(view, R.id.fuel_desc_txt, "field 'fuelDescTxt'");
    view = finder.findRequiredView(source, R.id.life_layout, "field 'lifeLayout'");
    // lifeLayout and fuelCarLayout are held as plain View fields, so no cast is made and any
    // widget type under these ids is accepted.
    target.lifeLayout = view;
    view = finder.findRequiredView(source, R.id.fuel_car_layout, "field 'fuelCarLayout'");
    target.fuelCarLayout = view;
    view = finder.findRequiredView(source, R.id.car_pic_before_img, "field 'carPicBeforeImg'");
    target.carPicBeforeImg = (RoundImageView) finder.castView(view, R.id.car_pic_before_img, "field 'carPicBeforeImg'");
    view = finder.findRequiredView(source, R.id.mall_tip_ll, "field 'mallTipLl' and method 'onClick'");
    // mallTipLl is also a plain View; it gets both the field assignment and the debounced click
    // listener.
    target.mallTipLl = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mall_tip_txt, "field 'mallTipTxt'");
    target.mallTipTxt = (TextView) finder.castView(view, R.id.mall_tip_txt, "field 'mallTipTxt'");
  }

  /**
   * Nulls each of the 29 fields that bind assigned, so the activity no longer holds references to
   * the views. The click listeners stay on the views and still refer to the target.
   */
  @Override
  public void unbind(T target) {
    target.packageRuleRv = null;
    target.carReturnTitleBar = null;
    target.carSetLicenseTxt = null;
    target.carSetSeatTxt = null;
    target.carSetInfoLl = null;
    target.carSetBrandTxt = null;
    target.carSetBatteryTxt = null;
    target.carSetCarImg = null;
    target.carSetMileageTxt = null;
    target.orderDetailConfirmTxt = null;
    target.carSetPb = null;
    target.contentLayout = null;
    target.disregardAbatementCheckIv = null;
    target.disregardAbatementTitleTxt = null;
    target.disregardAbatementAmountTxt = null;
    target.disregardAbatementSubtitleTxt = null;
    target.disregardAbatementHelpIv = null;
    target.disregardAbatementLl = null;
    target.carSetMaliContentTxt = null;
    target.carSetMaliContentLl = null;
    target.carCleanTimeTxt = null;
    target.choosePackageTitleTxt = null;
    target.rulerTxt = null;
    target.fuelDescTxt = null;
    target.lifeLayout = null;
    target.fuelCarLayout = null;
    target.carPicBeforeImg = null;
    target.mallTipLl = null;
    target.mallTipTxt = null;
  }
}
