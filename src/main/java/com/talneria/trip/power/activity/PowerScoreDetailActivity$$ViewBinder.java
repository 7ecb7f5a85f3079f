/*
 * Fills the two view fields of PowerScoreDetailActivity from its layout and clears them again:
 * bind looks up each required view by id and casts it to the field's type, and unbind sets both
 * fields back to null.
 */
package com.talneria.trip.power.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class PowerScoreDetailActivity$$ViewBinder<T extends com.talneria.trip.power.activity.PowerScoreDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_list, "field 'detailList'");
    target.detailList = finder.castView(view, R.id.detail_list, "field 'detailList'");
    view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = finder.castView(view, R.id.swipe_ly, "field 'swipeLy'");
  }

  @Override public void unbind(T target) {
    target.detailList = null;
    target.swipeLy = null;
  }
}
