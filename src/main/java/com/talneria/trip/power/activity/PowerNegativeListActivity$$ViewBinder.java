/*
 * Looks up the title bar, list and swipe layout of a PowerNegativeListActivity by id in source,
 * casts each to its field's type and stores it, throwing with the quoted field name if an id is
 * missing; unbind nulls the same three fields.
 */
package com.talneria.trip.power.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class PowerNegativeListActivity$$ViewBinder<T extends PowerNegativeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.neg_list, "field 'negList'");
    target.negList = finder.castView(view, R.id.neg_list, "field 'negList'");
    view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = finder.castView(view, R.id.swipe_ly, "field 'swipeLy'");
  }

  @Override
  public void unbind(T target) {
    target.commonTitleBar = null;
    target.negList = null;
    target.swipeLy = null;
  }
}
