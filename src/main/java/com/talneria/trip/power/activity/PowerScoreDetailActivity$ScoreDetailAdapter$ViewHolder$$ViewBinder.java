/*
 * Wires one row of the score detail list. bind finds the description, date and score text views in
 * the row view and stores them in the holder, so getView can set their text without searching
 * again. unbind sets all three fields back to null.
 */
package com.talneria.trip.power.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class PowerScoreDetailActivity$ScoreDetailAdapter$ViewHolder$$ViewBinder<T extends com.talneria.trip.power.activity.PowerScoreDetailActivity.ScoreDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.desc_txt, "field 'descTxt'");
    target.descTxt = finder.castView(view, R.id.desc_txt, "field 'descTxt'");
    view = finder.findRequiredView(source, R.id.date_txt, "field 'dateTxt'");
    target.dateTxt = finder.castView(view, R.id.date_txt, "field 'dateTxt'");
    view = finder.findRequiredView(source, R.id.score_txt, "field 'scoreTxt'");
    target.scoreTxt = finder.castView(view, R.id.score_txt, "field 'scoreTxt'");
  }

  @Override public void unbind(T target) {
    target.descTxt = null;
    target.dateTxt = null;
    target.scoreTxt = null;
  }
}
