/*
 * Binds the single image view of a negative-record picture cell: bind finds it by id and casts it
 * to ImageView, and unbind sets the field back to null.
 */
package com.talneria.trip.power.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class PowerNegPicAdapter$ViewHolder$$ViewBinder<T extends com.talneria.trip.power.adapter.PowerNegPicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.power_neg_pic_iv, "field 'powerNegPicIv'");
    target.powerNegPicIv = finder.castView(view, R.id.power_neg_pic_iv, "field 'powerNegPicIv'");
  }

  @Override
  public void unbind(T target) {
    target.powerNegPicIv = null;
  }
}
