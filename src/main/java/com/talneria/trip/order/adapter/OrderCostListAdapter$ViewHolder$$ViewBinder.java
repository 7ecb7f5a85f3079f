/*
 * Copies the label, note, amount and info-icon views of one cost row into
 * OrderCostListAdapter.ViewHolder, and clears them again. ButterKnife.bind in the holder's
 * constructor reaches this class.
 */
package com.talneria.trip.order.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class OrderCostListAdapter$ViewHolder$$ViewBinder<T extends OrderCostListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All four IDs must exist in whatever layout the adapter inflates, because findRequiredView
   * fails on a missing view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_txt, "field 'labelTxt'");
    target.labelTxt = finder.castView(view, R.id.label_txt, "field 'labelTxt'");
    view = finder.findRequiredView(source, R.id.note_txt, "field 'noteTxt'");
    target.noteTxt = finder.castView(view, R.id.note_txt, "field 'noteTxt'");
    view = finder.findRequiredView(source, R.id.amount_txt, "field 'amountTxt'");
    target.amountTxt = finder.castView(view, R.id.amount_txt, "field 'amountTxt'");
    view = finder.findRequiredView(source, R.id.desc_img, "field 'descImg'");
    target.descImg = finder.castView(view, R.id.desc_img, "field 'descImg'");
  }

  /**
   * Nulls the four fields bound above.
   */
  @Override public void unbind(T target) {
    target.labelTxt = null;
    target.noteTxt = null;
    target.amountTxt = null;
    target.descImg = null;
  }
}
