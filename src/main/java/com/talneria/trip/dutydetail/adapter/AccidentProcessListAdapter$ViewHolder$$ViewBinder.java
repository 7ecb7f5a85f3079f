/*
 * Looks up the ten child views of a process-step row by resource id, casts each one to the type of
 * its matching ViewHolder field and stores it. unbind nulls all ten fields. The adapter's
 * onBindViewHolder reads these fields, so bind must have filled them first.
 */
package com.talneria.trip.dutydetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class AccidentProcessListAdapter$ViewHolder$$ViewBinder<T extends AccidentProcessListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id fails here with the quoted field name. castView likewise rejects a view whose
    // type does not match its field; for example, circle_img must be an ImageView and date_ll a
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.date_txt, "field 'dateTxt'");
    target.dateTxt = finder.castView(view, R.id.date_txt, "field 'dateTxt'");
    view = finder.findRequiredView(source, R.id.time_txt, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.time_txt, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.date_ll, "field 'dateLl'");
    target.dateLl = finder.castView(view, R.id.date_ll, "field 'dateLl'");
    view = finder.findRequiredView(source, R.id.circle_img, "field 'circleImg'");
    target.circleImg = finder.castView(view, R.id.circle_img, "field 'circleImg'");
    view = finder.findRequiredView(source, R.id.processing_step_txt, "field 'processingStepTxt'");
    target.processingStepTxt = finder.castView(view, R.id.processing_step_txt, "field 'processingStepTxt'");
    view = finder.findRequiredView(source, R.id.processing_message_txt, "field 'processingMessageTxt'");
    target.processingMessageTxt = finder.castView(view, R.id.processing_message_txt, "field 'processingMessageTxt'");
    view = finder.findRequiredView(source, R.id.processing_info_txt, "field 'processingInfoTxt'");
    target.processingInfoTxt = finder.castView(view, R.id.processing_info_txt, "field 'processingInfoTxt'");
    view = finder.findRequiredView(source, R.id.line_txt, "field 'lineTxt'");
    target.lineTxt = finder.castView(view, R.id.line_txt, "field 'lineTxt'");
    view = finder.findRequiredView(source, R.id.go_on_deal_txt, "field 'goOnDealTxt'");
    target.goOnDealTxt = finder.castView(view, R.id.go_on_deal_txt, "field 'goOnDealTxt'");
    view = finder.findRequiredView(source, R.id.before_line_txt, "field 'beforeLineTxt'");
    target.beforeLineTxt = finder.castView(view, R.id.before_line_txt, "field 'beforeLineTxt'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views, so none of them can be
   * used after unbind.
   */
  @Override public void unbind(T target) {
    target.dateTxt = null;
    target.timeTxt = null;
    target.dateLl = null;
    target.circleImg = null;
    target.processingStepTxt = null;
    target.processingMessageTxt = null;
    target.processingInfoTxt = null;
    target.lineTxt = null;
    target.goOnDealTxt = null;
    target.beforeLineTxt = null;
  }
}
