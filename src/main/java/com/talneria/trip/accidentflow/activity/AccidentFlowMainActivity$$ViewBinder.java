/*
 * Binds AccidentFlowMainActivity's title bar, step list, horizontal scroller and content area from
 * the inflated layout, and routes taps on the title bar's right button to the activity's onClick.
 * bind fills every field before the activity uses them, and unbind clears them.
 */
package com.talneria.trip.accidentflow.activity;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.common.view.CommonTitleBar;

public class AccidentFlowMainActivity$$ViewBinder<T extends AccidentFlowMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup is followed by a cast to the field's declared type; the quoted field
    // name goes into the error message if the view is missing or of the wrong type.
    view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (CommonTitleBar) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.rv_accident_flow, "field 'rvAccidentFlow'");
    target.rvAccidentFlow = (RecyclerView) finder.castView(view, R.id.rv_accident_flow, "field 'rvAccidentFlow'");
    view = (View) finder.findRequiredView(source, R.id.flow_scroll, "field 'flowScroll'");
    target.flowScroll = (HorizontalScrollView) finder.castView(view, R.id.flow_scroll, "field 'flowScroll'");
    view = (View) finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    // contentLayout is declared as a plain View, so no cast is needed.
    target.contentLayout = view;
    view = (View) finder.findRequiredView(source, R.id.common_title_right_btn, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps before forwarding the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four field references are cleared; the click listener set in bind is left on the
    // button.
    target.titleTv = null;
    target.rvAccidentFlow = null;
    target.flowScroll = null;
    target.contentLayout = null;
  }
}
