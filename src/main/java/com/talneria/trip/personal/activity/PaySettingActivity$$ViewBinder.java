/*
 * Binds the status image of PaySettingActivity to the aliPayStatusImg field and sends debounced
 * taps on it to onStatusImgClick; unbind clears only the field.
 */
package com.talneria.trip.personal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class PaySettingActivity$$ViewBinder<T extends PaySettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_img, "field 'aliPayStatusImg' and method 'onStatusImgClick'");
    target.aliPayStatusImg = finder.castView(view, R.id.status_img, "field 'aliPayStatusImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusImgClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.aliPayStatusImg = null;
  }
}
