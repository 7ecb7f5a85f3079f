/*
 * Wires the insurance upload fragment to its layout. bind looks up the policy list, the submit and
 * previous-step buttons and the button container in the source by resource id, and casts them into
 * the fragment's fields. Clicks on both buttons go to the same target.onClick, which tells them
 * apart by view id. unbind only nulls those four fields.
 */
package com.talneria.trip.accidentflow.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class AccidentFlowUploadInsuranceFragment$$ViewBinder<T extends AccidentFlowUploadInsuranceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.insurance_list, "field 'insuranceList'");
    target.insuranceList = finder.castView(view, R.id.insurance_list, "field 'insuranceList'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    // Both buttons get ButterKnife's debouncing listener, so a second click posted before the
    // first one is handled is dropped rather than reaching onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.last_btn, "field 'lastBtn' and method 'onClick'");
    target.lastBtn = finder.castView(view, R.id.last_btn, "field 'lastBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
    target.btnLayout = view;
  }

  @Override
  public void unbind(T target) {
    target.insuranceList = null;
    target.submitBtn = null;
    target.lastBtn = null;
    target.btnLayout = null;
  }
}
