/*
 * Copies six required views out of an inflated accident rescue row into the matching ViewHolder
 * fields, and clears those same fields on unbind.
 */
package com.talneria.trip.dutydetail.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.view.FlowLayout;

public class AccidentRescueListAdapter$ViewHolder$$ViewBinder<T extends AccidentRescueListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the row and puts the quoted field
    // description into that error, so a layout missing any of these ids fails at bind time instead
    // of leaving a null field.
    view = finder.findRequiredView(source, R.id.create_date_tv, "field 'createDateTv'");
    // castView converts the found view to the declared type of the field it is assigned to.
    target.createDateTv = finder.castView(view, R.id.create_date_tv, "field 'createDateTv'");
    view = finder.findRequiredView(source, R.id.order_on_txt, "field 'orderOnTxt'");
    target.orderOnTxt = finder.castView(view, R.id.order_on_txt, "field 'orderOnTxt'");
    view = finder.findRequiredView(source, R.id.accident_address_txt, "field 'accidentAddressTxt'");
    target.accidentAddressTxt = finder.castView(view, R.id.accident_address_txt, "field 'accidentAddressTxt'");
    view = finder.findRequiredView(source, R.id.deal_processing_txt, "field 'dealProcessingTxt'");
    target.dealProcessingTxt = finder.castView(view, R.id.deal_processing_txt, "field 'dealProcessingTxt'");
    view = finder.findRequiredView(source, R.id.accident_tag_fl, "field 'accidentTagFl'");
    target.accidentTagFl = finder.castView(view, R.id.accident_tag_fl, "field 'accidentTagFl'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the six fields bind set, dropping the holder's references to the row's
    // views.
    target.createDateTv = null;
    target.orderOnTxt = null;
    target.accidentAddressTxt = null;
    target.dealProcessingTxt = null;
    target.accidentTagFl = null;
    target.contentLl = null;
  }
}
