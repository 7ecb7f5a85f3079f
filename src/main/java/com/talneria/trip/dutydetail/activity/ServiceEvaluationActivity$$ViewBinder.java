/*
 * Wires the evaluation screen's views into its activity: bind finds the text field and submit
 * button by id and stores them in the target, and sends submit clicks through a debounced listener
 * to the activity's onClick. unbind clears both fields.
 */
package com.talneria.trip.dutydetail.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class ServiceEvaluationActivity$$ViewBinder<T extends ServiceEvaluationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.evaluation_edt, "field 'evaluationEdt'");
    target.evaluationEdt = finder.castView(view, R.id.evaluation_edt, "field 'evaluationEdt'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    // The listener is attached to the submit button, so onClick receives that view and dispatches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.evaluationEdt = null;
    target.submitBtn = null;
  }
}
