/*
 * Binds the stop screen's views. bind looks up four required views in the source by id, casts them
 * and assigns them to the activity's fields. It also sends taps on the submit button to the
 * activity's onClick through a debouncing listener. unbind clears the same four fields.
 */
package com.talneria.trip.dutydetail.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.common.view.CommonTitleBar;

public class AccidentFlowStopActivity$$ViewBinder<T extends AccidentFlowStopActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field description, when the id is absent from the
    // layout, so the inflated layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.accident_flow_failure_reason_txt, "field 'accidentFlowFailureReasonTxt'");
    target.accidentFlowFailureReasonTxt = finder.castView(view, R.id.accident_flow_failure_reason_txt, "field 'accidentFlowFailureReasonTxt'");
    view = finder.findRequiredView(source, R.id.accident_flow_failure_info_txt, "field 'accidentFlowFailureInfoTxt'");
    target.accidentFlowFailureInfoTxt = finder.castView(view, R.id.accident_flow_failure_info_txt, "field 'accidentFlowFailureInfoTxt'");
    view = finder.findRequiredView(source, R.id.sub_btn, "field 'subBtn' and method 'onClick'");
    target.subBtn = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so a double tap
    // on submit reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.accidentFlowFailureReasonTxt = null;
    target.accidentFlowFailureInfoTxt = null;
    target.subBtn = null;
  }
}
