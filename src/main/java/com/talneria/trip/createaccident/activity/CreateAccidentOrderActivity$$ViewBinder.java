/*
 * Binds CreateAccidentOrderActivity to its layout. bind looks up the content and title views by id
 * and stores them in the activity's fields. It also sends clicks on the title bar's right button
 * to the activity's onClick. unbind clears both fields but leaves that click listener on the
 * button.
 */
package com.talneria.trip.createaccident.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.common.view.CommonTitleBar;

public class CreateAccidentOrderActivity$$ViewBinder<T extends CreateAccidentOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.common_title_right_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.contentLayout = null;
    target.titleLayout = null;
  }
}
