/*
 * Connects GuidePageFragment's pager, button, button row and indicator fields to the views found
 * by id in a source, and clears them again on unbind. bind looks up each view as required, casts
 * it to the field's type and stores it on the target. The button also gets a debouncing click
 * listener that forwards to the target's onClick. unbind nulls the same four fields so the target
 * no longer holds any views.
 */
package com.talneria.trip.app;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

import me.relex.circleindicator.CircleIndicator;

public class GuidePageFragment$$ViewBinder<T extends GuidePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field, and for the button also the method, in the error raised
    // when the view is missing.
    view = finder.findRequiredView(source, R.id.guide_vp, "field 'guideVp'");
    target.guideVp = finder.<ViewPager>castView(view, R.id.guide_vp, "field 'guideVp'");
    view = finder.findRequiredView(source, R.id.instant_car, "field 'instantCar' and method 'onClick'");
    target.instantCar = finder.<Button>castView(view, R.id.instant_car, "field 'instantCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.instant_car_rl, "field 'instantCarRl'");
    target.instantCarRl = finder.<RelativeLayout>castView(view, R.id.instant_car_rl, "field 'instantCarRl'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.<CircleIndicator>castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override
  public void unbind(T target) {
    target.guideVp = null;
    target.instantCar = null;
    target.instantCarRl = null;
    target.indicator = null;
  }
}
