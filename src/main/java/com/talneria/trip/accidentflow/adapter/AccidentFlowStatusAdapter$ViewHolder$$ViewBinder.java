/*
 * Binds the seven views of a status timeline item to a holder. Each view is looked up as a
 * required view by its id. Five are cast to their declared widget types, while the two
 * connector-line fields are plain View and take the found view as it is. unbind nulls all seven
 * fields.
 */
package com.talneria.trip.accidentflow.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class AccidentFlowStatusAdapter$ViewHolder$$ViewBinder<T extends AccidentFlowStatusAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.accident_flow_status_txt, "field 'accidentFlowStatusTxt'");
    target.accidentFlowStatusTxt = finder.castView(view, R.id.accident_flow_status_txt, "field 'accidentFlowStatusTxt'");
    view = finder.findRequiredView(source, R.id.accident_flow_status_choose_txt, "field 'accidentFlowStatusChooseTxt'");
    target.accidentFlowStatusChooseTxt = finder.castView(view, R.id.accident_flow_status_choose_txt, "field 'accidentFlowStatusChooseTxt'");
    view = finder.findRequiredView(source, R.id.accident_flow_status_bot_iv, "field 'accidentFlowStatusBotIv'");
    target.accidentFlowStatusBotIv = finder.castView(view, R.id.accident_flow_status_bot_iv, "field 'accidentFlowStatusBotIv'");
    view = finder.findRequiredView(source, R.id.accident_flow_status_ll, "field 'accidentFlowStatusLl'");
    target.accidentFlowStatusLl = finder.castView(view, R.id.accident_flow_status_ll, "field 'accidentFlowStatusLl'");
    view = finder.findRequiredView(source, R.id.accident_flow_status_line_left_txt, "field 'accidentFlowStatusLineLeftTxt'");
    // No cast is needed here because the field is declared as a plain View, so any view type in
    // the layout under this id is accepted.
    target.accidentFlowStatusLineLeftTxt = view;
    view = finder.findRequiredView(source, R.id.accident_flow_status_dot_txt, "field 'accidentFlowStatusDotTxt'");
    target.accidentFlowStatusDotTxt = finder.castView(view, R.id.accident_flow_status_dot_txt, "field 'accidentFlowStatusDotTxt'");
    view = finder.findRequiredView(source, R.id.accident_flow_status_line_right_txt, "field 'accidentFlowStatusLineRightTxt'");
    // The right connector line is also held as a plain View; onBindViewHolder only changes its
    // visibility and background color, which every View supports.
    target.accidentFlowStatusLineRightTxt = view;
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so after unbinding the holder keeps none of the
    // item's views.
    target.accidentFlowStatusTxt = null;
    target.accidentFlowStatusChooseTxt = null;
    target.accidentFlowStatusBotIv = null;
    target.accidentFlowStatusLl = null;
    target.accidentFlowStatusLineLeftTxt = null;
    target.accidentFlowStatusDotTxt = null;
    target.accidentFlowStatusLineRightTxt = null;
  }
}
