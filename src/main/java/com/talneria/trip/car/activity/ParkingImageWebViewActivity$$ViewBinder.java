/*
 * Extends the common web view's binder. It binds the parent's views first, then sends clicks on
 * the title bar's right button to the activity's onClick. unbind only delegates to the parent,
 * because no fields are added here.
 */
package com.talneria.trip.car.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.common.web.CommonWebViewActivity$$ViewBinder;

public class ParkingImageWebViewActivity$$ViewBinder<T extends ParkingImageWebViewActivity> extends CommonWebViewActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling the parent first makes sure its views and listeners are bound before this one is
    // added.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.common_title_right_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

  }
}
