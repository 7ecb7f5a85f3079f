/*
 * Connects a CarSetAdapter.ViewHolder to its row. bind finds the title and rule text views by id
 * and stores them in the holder, and unbind sets both fields back to null.
 */
package com.talneria.trip.car.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class CarSetAdapter$ViewHolder$$ViewBinder<T extends CarSetAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout lacking car_set_title or car_set_rule fails here
    // with the quoted field name.
    view = finder.findRequiredView(source, R.id.car_set_title, "field 'carSetTitle'");
    target.carSetTitle = finder.castView(view, R.id.car_set_title, "field 'carSetTitle'");
    view = finder.findRequiredView(source, R.id.car_set_rule, "field 'carSetRule'");
    target.carSetRule = finder.castView(view, R.id.car_set_rule, "field 'carSetRule'");
  }

  @Override public void unbind(final T target) {
    target.carSetTitle = null;
    target.carSetRule = null;
  }
}
