/*
 * Connects a ReturnCarAdapter.ViewHolder to its row. bind finds the check image and the place text
 * by id and stores them in the holder, and unbind sets both fields to null.
 */
package com.talneria.trip.car.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class ReturnCarAdapter$ViewHolder$$ViewBinder<T extends ReturnCarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required: a row layout lacking return_car_check_img or return_car_place_txt
    // fails here, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.return_car_check_img, "field 'returnCarCheckImg'");
    target.returnCarCheckImg = finder.castView(view, R.id.return_car_check_img, "field 'returnCarCheckImg'");
    view = finder.findRequiredView(source, R.id.return_car_place_txt, "field 'returnCarPlaceTxt'");
    target.returnCarPlaceTxt = finder.castView(view, R.id.return_car_place_txt, "field 'returnCarPlaceTxt'");
  }

  @Override public void unbind(final T target) {
    target.returnCarCheckImg = null;
    target.returnCarPlaceTxt = null;
  }
}
