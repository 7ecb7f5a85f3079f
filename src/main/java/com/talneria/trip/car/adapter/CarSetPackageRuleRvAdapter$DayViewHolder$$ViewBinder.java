/*
 * Puts the daily row's nested rule list and its container onto a DayViewHolder, after the base
 * binder has filled the six shared row views. On unbind, the base clears its fields first and then
 * these two are cleared.
 */
package com.talneria.trip.car.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class CarSetPackageRuleRvAdapter$DayViewHolder$$ViewBinder<T extends CarSetPackageRuleRvAdapter.DayViewHolder> extends CarSetPackageRuleRvAdapter$ViewHolder$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the shared fields exist before the daily ones are added; findRequiredView
    // fails with the quoted field text if the inflated layout lacks an id.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.day_rule_rv, "field 'dayRuleRv'");
    target.dayRuleRv = finder.castView(view, R.id.day_rule_rv, "field 'dayRuleRv'");
    view = finder.findRequiredView(source, R.id.day_rule_ll, "field 'dayRuleLl'");
    target.dayRuleLl = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.dayRuleRv = null;
    target.dayRuleLl = null;
  }
}
