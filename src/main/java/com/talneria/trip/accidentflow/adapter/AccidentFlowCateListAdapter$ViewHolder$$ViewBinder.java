/*
 * Binds the three text views of a category list row to a holder: bind looks up each required view
 * by its id in the row and casts it into the matching holder field. unbind clears the same three
 * fields so the holder stops referencing the row's views.
 */
package com.talneria.trip.accidentflow.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class AccidentFlowCateListAdapter$ViewHolder$$ViewBinder<T extends AccidentFlowCateListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what the finder puts in its error when the id is not found
    // in the row, so the row layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.accident_flow_cate_name_txt, "field 'accidentFlowCateNameTxt'");
    target.accidentFlowCateNameTxt = finder.castView(view, R.id.accident_flow_cate_name_txt, "field 'accidentFlowCateNameTxt'");
    view = finder.findRequiredView(source, R.id.accident_flow_cate_amount_txt, "field 'accidentFlowCateAmountTxt'");
    target.accidentFlowCateAmountTxt = finder.castView(view, R.id.accident_flow_cate_amount_txt, "field 'accidentFlowCateAmountTxt'");
    view = finder.findRequiredView(source, R.id.accident_flow_cate_desc_txt, "field 'accidentFlowCateDescTxt'");
    target.accidentFlowCateDescTxt = finder.castView(view, R.id.accident_flow_cate_desc_txt, "field 'accidentFlowCateDescTxt'");
  }

  @Override
  public void unbind(T target) {
    target.accidentFlowCateNameTxt = null;
    target.accidentFlowCateAmountTxt = null;
    target.accidentFlowCateDescTxt = null;
  }
}
