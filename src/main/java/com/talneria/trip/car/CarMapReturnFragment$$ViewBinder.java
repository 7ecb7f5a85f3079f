/*
 * Copies the layout view with id map_view into the fragment's mapView field, and fails if that
 * view is missing. On unbind it sets the field back to null so the fragment no longer holds the
 * view.
 */
package com.talneria.trip.car;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.talneria.trip.R;

public class CarMapReturnFragment$$ViewBinder<T extends CarMapReturnFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.map_view, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    target.mapView = null;
  }
}
