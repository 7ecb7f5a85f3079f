/*
 * Wires the views of the CheckExpressScheduleActivity layout into the activity's fields, and sends
 * clicks on the add button and the add-express row to its onClick. bind looks up each id as a
 * required view and casts it where the field is typed narrower than View. It also attaches a
 * debounced listener to the two clickable views. unbind nulls the same five fields.
 */
package com.talneria.trip.dutydetail.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class CheckExpressScheduleActivity$$ViewBinder<T extends CheckExpressScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_lv, "field 'contentLv'");
    target.contentLv = finder.castView(view, R.id.content_lv, "field 'contentLv'");
    // The description string names both the field and onClick, so a missing view reports both
    // bindings.
    view = finder.findRequiredView(source, R.id.add_data_btn, "field 'addDataBtn' and method 'onClick'");
    target.addDataBtn = finder.castView(view, R.id.add_data_btn, "field 'addDataBtn'");
    // Both listeners forward to the same target.onClick, which tells the two apart by view id.
    // DebouncingOnClickListener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_express_ll, "field 'addExpressLl' and method 'onClick'");
    target.addExpressLl = finder.castView(view, R.id.add_express_ll, "field 'addExpressLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // emptyView and commonContentLayout are plain View fields, so no castView step is needed.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.common_content_layout, "field 'commonContentLayout'");
    target.commonContentLayout = view;
  }

  @Override
  public void unbind(T target) {
    target.contentLv = null;
    target.addDataBtn = null;
    target.addExpressLl = null;
    target.emptyView = null;
    target.commonContentLayout = null;
  }
}
