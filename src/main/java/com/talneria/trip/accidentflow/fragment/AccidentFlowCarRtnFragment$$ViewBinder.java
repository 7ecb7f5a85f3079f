/*
 * Finds the three views the car-return layout must contain, casts each to its widget type and
 * stores it in the matching fragment field, and routes taps on the submit button to the fragment's
 * onClick. A missing id makes findRequiredView fail with the quoted field description, so bind
 * needs the inflated layout. unbind clears the same three fields.
 */
package com.talneria.trip.accidentflow.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class AccidentFlowCarRtnFragment$$ViewBinder<T extends com.talneria.trip.accidentflow.fragment.AccidentFlowCarRtnFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.accident_rescue_six_phone, "field 'accidentRescueSixPhone'");
    target.accidentRescueSixPhone = (TextView) finder.castView(view, R.id.accident_rescue_six_phone, "field 'accidentRescueSixPhone'");
    view = finder.findRequiredView(source, R.id.return_desc_txt, "field 'returnDescTxt'");
    target.returnDescTxt = (TextView) finder.castView(view, R.id.return_desc_txt, "field 'returnDescTxt'");
    view = finder.findRequiredView(source, R.id.sub_btn, "field 'subBtn' and method 'onClick'");
    target.subBtn = (Button) finder.castView(view, R.id.sub_btn, "field 'subBtn'");
    // The debouncing listener ignores further clicks until its short reset passes, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every bound field so the fragment keeps no references into a torn-down layout; code
   * reading them afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    target.accidentRescueSixPhone = null;
    target.returnDescTxt = null;
    target.subBtn = null;
  }
}
