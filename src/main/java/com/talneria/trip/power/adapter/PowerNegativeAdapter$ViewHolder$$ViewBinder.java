/*
 * Binds the six views of one negative-record row: the time, amount, reason and remark text, the
 * picture grid, and the layout around the grid. bind finds each required view by id and casts it
 * to the field's type. unbind sets all six back to null so the holder no longer references the
 * row.
 */
package com.talneria.trip.power.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class PowerNegativeAdapter$ViewHolder$$ViewBinder<T extends com.talneria.trip.power.adapter.PowerNegativeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.power_neg_time_txt, "field 'powerNegTimeTxt'");
    target.powerNegTimeTxt = finder.castView(view, R.id.power_neg_time_txt, "field 'powerNegTimeTxt'");
    view = finder.findRequiredView(source, R.id.power_neg_score_txt, "field 'powerNegScoreTxt'");
    target.powerNegScoreTxt = finder.castView(view, R.id.power_neg_score_txt, "field 'powerNegScoreTxt'");
    view = finder.findRequiredView(source, R.id.power_neg_content_txt, "field 'powerNegContentTxt'");
    target.powerNegContentTxt = finder.castView(view, R.id.power_neg_content_txt, "field 'powerNegContentTxt'");
    view = finder.findRequiredView(source, R.id.power_neg_remark_txt, "field 'powerNegRemarkTxt'");
    target.powerNegRemarkTxt = finder.castView(view, R.id.power_neg_remark_txt, "field 'powerNegRemarkTxt'");
    // The grid and its surrounding layout are separate fields, so PowerNegativeAdapter can hide
    // the whole picture area by hiding the layout alone.
    view = finder.findRequiredView(source, R.id.power_neg_pic_gv, "field 'powerNegPicGv'");
    target.powerNegPicGv = finder.castView(view, R.id.power_neg_pic_gv, "field 'powerNegPicGv'");
    view = finder.findRequiredView(source, R.id.power_neg_pic_ll, "field 'powerNegPicLl'");
    target.powerNegPicLl = finder.castView(view, R.id.power_neg_pic_ll, "field 'powerNegPicLl'");
  }

  @Override
  public void unbind(T target) {
    target.powerNegTimeTxt = null;
    target.powerNegScoreTxt = null;
    target.powerNegContentTxt = null;
    target.powerNegRemarkTxt = null;
    target.powerNegPicGv = null;
    target.powerNegPicLl = null;
  }
}
