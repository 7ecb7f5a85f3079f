/*
 * Connects a DayPackageRuleAdapter.ViewHolder to its row. bind finds the desc CheckedTextView by
 * id and stores it, and unbind clears the field.
 */
package com.talneria.trip.car.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class DayPackageRuleAdapter$ViewHolder$$ViewBinder<T extends DayPackageRuleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: a row without R.id.desc fails here, naming field 'desc'.
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
  }

  @Override public void unbind(final T target) {
    target.desc = null;
  }
}
