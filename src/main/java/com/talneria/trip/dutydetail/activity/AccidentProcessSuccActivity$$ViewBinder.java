/*
 * Binds the process-success screen's two required frame layouts to the activity's fields by id and
 * clears them on unbind; no click handlers are attached.
 */
package com.talneria.trip.dutydetail.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class AccidentProcessSuccActivity$$ViewBinder<T extends AccidentProcessSuccActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_layout, "field 'fragmentLayout'");
    target.fragmentLayout = finder.castView(view, R.id.fragment_layout, "field 'fragmentLayout'");
    // Both fields are typed FrameLayout, so each id must name a FrameLayout in the layout or the
    // cast in castView fails.
    view = finder.findRequiredView(source, R.id.common_content_layout, "field 'commonContentLayout'");
    target.commonContentLayout = finder.castView(view, R.id.common_content_layout, "field 'commonContentLayout'");
  }

  @Override
  public void unbind(T target) {
    target.fragmentLayout = null;
    target.commonContentLayout = null;
  }
}
