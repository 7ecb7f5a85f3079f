/*
 * Binds the voucher screen's pager and tab indicator fields to views found by fixed numeric ids,
 * and clears both in unbind.
 */
package com.talneria.trip.personal.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.talneria.trip.common.view.magicindicator.MagicIndicator;

public class PersonalVoucherActivity$$ViewBinder<T extends PersonalVoucherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id goes to both the lookup and the cast, so the two must stay equal; a missing view
    // fails with the quoted field description.
    view = finder.findRequiredView(source, 2131232499, "field 'voucherViewpager'");
    target.voucherViewpager = finder.castView(view, 2131232499, "field 'voucherViewpager'");
    view = finder.findRequiredView(source, 2131231564, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, 2131231564, "field 'magicIndicator'");
  }

  @Override
  public void unbind(T target) {
    target.voucherViewpager = null;
    target.magicIndicator = null;
  }
}
