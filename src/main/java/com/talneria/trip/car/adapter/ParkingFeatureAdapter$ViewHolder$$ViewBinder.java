/*
 * Connects a ParkingFeatureAdapter.ViewHolder to its row. bind finds the description and label
 * text views by id and stores them in the holder, and unbind nulls both fields.
 */
package com.talneria.trip.car.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class ParkingFeatureAdapter$ViewHolder$$ViewBinder<T extends ParkingFeatureAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required; a missing desc_txt or label_txt id makes binding fail with that
    // field's name.
    view = finder.findRequiredView(source, R.id.desc_txt, "field 'descTxt'");
    target.descTxt = finder.castView(view, R.id.desc_txt, "field 'descTxt'");
    view = finder.findRequiredView(source, R.id.label_txt, "field 'labelTxt'");
    target.labelTxt = finder.castView(view, R.id.label_txt, "field 'labelTxt'");
  }

  @Override public void unbind(final T target) {
    target.descTxt = null;
    target.labelTxt = null;
  }
}
