/*
 * Connects a PowerCenterActivity's eight view fields to views found in source, and clears them
 * again. bind looks up each view by id, casts it to the field's declared type and stores it on
 * target. The introduce and negative-list views also get a listener that forwards clicks to
 * target.onClick. unbind sets the same eight fields back to null, so the activity stops
 * referencing its views, but it leaves the listeners on the views.
 */
package com.talneria.trip.power.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class PowerCenterActivity$$ViewBinder<T extends PowerCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // field in that error. A layout change that drops an id therefore fails at bind time instead
    // of later through a null field.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.power_score_back_img, "field 'powerScoreBackImg'");
    target.powerScoreBackImg = finder.castView(view, R.id.power_score_back_img, "field 'powerScoreBackImg'");
    view = finder.findRequiredView(source, R.id.power_score_front_img, "field 'powerScoreFrontImg'");
    target.powerScoreFrontImg = finder.castView(view, R.id.power_score_front_img, "field 'powerScoreFrontImg'");
    view = finder.findRequiredView(source, R.id.power_score_txt, "field 'powerScoreTxt'");
    target.powerScoreTxt = finder.castView(view, R.id.power_score_txt, "field 'powerScoreTxt'");
    view = finder.findRequiredView(source, R.id.power_grade_txt, "field 'powerGradeTxt'");
    target.powerGradeTxt = finder.castView(view, R.id.power_grade_txt, "field 'powerGradeTxt'");
    view = finder.findRequiredView(source, R.id.power_desc, "field 'powerDesc'");
    target.powerDesc = finder.castView(view, R.id.power_desc, "field 'powerDesc'");
    view = finder.findRequiredView(source, R.id.power_introduce, "field 'powerIntroduce' and method 'onClick'");
    target.powerIntroduce = finder.castView(view, R.id.power_introduce, "field 'powerIntroduce'");
    // The debouncing listener drops further clicks until the one in progress has been dispatched,
    // so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.power_negative, "field 'powerNegative' and method 'onClick'");
    target.powerNegative = finder.castView(view, R.id.power_negative, "field 'powerNegative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.commonTitleBar = null;
    target.powerScoreBackImg = null;
    target.powerScoreFrontImg = null;
    target.powerScoreTxt = null;
    target.powerGradeTxt = null;
    target.powerDesc = null;
    target.powerIntroduce = null;
    target.powerNegative = null;
  }
}
