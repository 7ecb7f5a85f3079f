/*
 * Finds the eight views the shipping-info layout must contain: four text views for tips and
 * recipient details, two edit fields and the submit and back buttons. Each lookup fails with the
 * quoted description when its id is missing. Both buttons call the fragment's single onClick,
 * which tells them apart by view id. unbind clears all eight fields.
 */
package com.talneria.trip.accidentflow.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class AccidentFlowExpInfoFragment$$ViewBinder<T extends com.talneria.trip.accidentflow.fragment.AccidentFlowExpInfoFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.accident_rescue_eight_info_exp_tips, "field 'accidentRescueEightInfoExpTips'");
    target.accidentRescueEightInfoExpTips = (TextView) finder.castView(view, R.id.accident_rescue_eight_info_exp_tips, "field 'accidentRescueEightInfoExpTips'");
    view = finder.findRequiredView(source, R.id.accident_rescue_ins_exp_address, "field 'accidentRescueInsExpAddress'");
    target.accidentRescueInsExpAddress = (TextView) finder.castView(view, R.id.accident_rescue_ins_exp_address, "field 'accidentRescueInsExpAddress'");
    view = finder.findRequiredView(source, R.id.accident_rescue_ins_exp_name, "field 'accidentRescueInsExpName'");
    target.accidentRescueInsExpName = (TextView) finder.castView(view, R.id.accident_rescue_ins_exp_name, "field 'accidentRescueInsExpName'");
    view = finder.findRequiredView(source, R.id.accident_rescue_ins_exp_phone, "field 'accidentRescueInsExpPhone'");
    target.accidentRescueInsExpPhone = (TextView) finder.castView(view, R.id.accident_rescue_ins_exp_phone, "field 'accidentRescueInsExpPhone'");
    view = finder.findRequiredView(source, R.id.accident_rescue_eight_info_step_one_et, "field 'accidentRescueEightInfoStepOneEt'");
    target.accidentRescueEightInfoStepOneEt = (EditText) finder.castView(view, R.id.accident_rescue_eight_info_step_one_et, "field 'accidentRescueEightInfoStepOneEt'");
    view = finder.findRequiredView(source, R.id.accident_rescue_eight_info_step_two_et, "field 'accidentRescueEightInfoStepTwoEt'");
    target.accidentRescueEightInfoStepTwoEt = (EditText) finder.castView(view, R.id.accident_rescue_eight_info_step_two_et, "field 'accidentRescueEightInfoStepTwoEt'");
    // The description names both the field and the click method, so a missing submit button is
    // reported against both bindings.
    view = finder.findRequiredView(source, R.id.sub_btn, "field 'subBtn' and method 'onClick'");
    target.subBtn = (Button) finder.castView(view, R.id.sub_btn, "field 'subBtn'");
    // Debounced, so rapid repeated taps on submit reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The same local view is reused; the back button gets its own listener instance but the same
    // target method as submit.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = (Button) finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls each of the eight fields so the fragment holds no references into a destroyed layout.
   */
  @Override
  public void unbind(T target) {
    target.accidentRescueEightInfoExpTips = null;
    target.accidentRescueInsExpAddress = null;
    target.accidentRescueInsExpName = null;
    target.accidentRescueInsExpPhone = null;
    target.accidentRescueEightInfoStepOneEt = null;
    target.accidentRescueEightInfoStepTwoEt = null;
    target.subBtn = null;
    target.backBtn = null;
  }
}
