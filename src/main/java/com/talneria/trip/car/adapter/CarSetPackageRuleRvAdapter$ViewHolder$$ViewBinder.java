/*
 * Finds the six views that every package row shares in the source view and stores them on the
 * ViewHolder: the root layout, the three texts, the rule image and the check flag. Each lookup is
 * required and cast to its field's type. unbind sets the same six fields back to null. The day and
 * hour binders call these methods before handling their own fields.
 */
package com.talneria.trip.car.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class CarSetPackageRuleRvAdapter$ViewHolder$$ViewBinder<T extends CarSetPackageRuleRvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the quoted field text when the id is absent, so every row layout
    // must include all six of these ids.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.package_rule_txt, "field 'packageRuleTxt'");
    target.packageRuleTxt = finder.castView(view, R.id.package_rule_txt, "field 'packageRuleTxt'");
    view = finder.findRequiredView(source, R.id.discount_txt, "field 'discountTxt'");
    target.discountTxt = finder.castView(view, R.id.discount_txt, "field 'discountTxt'");
    view = finder.findRequiredView(source, R.id.charge_desc_txt, "field 'chargeDescTxt'");
    target.chargeDescTxt = finder.castView(view, R.id.charge_desc_txt, "field 'chargeDescTxt'");
    view = finder.findRequiredView(source, R.id.car_rule_img, "field 'carRuleImg'");
    target.carRuleImg = finder.castView(view, R.id.car_rule_img, "field 'carRuleImg'");
    view = finder.findRequiredView(source, R.id.check_flag, "field 'checkFlag'");
    target.checkFlag = finder.castView(view, R.id.check_flag, "field 'checkFlag'");
  }

  @Override public void unbind(T target) {

    target.rootView = null;
    target.packageRuleTxt = null;
    target.discountTxt = null;
    target.chargeDescTxt = null;
    target.carRuleImg = null;
    target.checkFlag = null;
  }
}
