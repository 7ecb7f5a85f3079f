/*
 * Binds the insurance-amount screen's views from a layout into the target fragment's fields,
 * looking each one up by resource id and casting it to the field's widget type. Three views get
 * click listeners that forward to the fragment's single onClick: the phone row, the submit button
 * and the back button. There, a switch on the view id picks the action. unbind sets the same ten
 * fields back to null, so the fragment keeps no view references after its view is gone.
 */
package com.talneria.trip.accidentflow.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class AccidentFlowInsAmtFragment$$ViewBinder<T extends com.talneria.trip.accidentflow.fragment.AccidentFlowInsAmtFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls: findRequiredView fetches the view, and castView converts it to the
   * field's type. The quoted text names the field and is used in the failure message when the id
   * is absent or the view has the wrong type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come straight after
    // its own lookup, before view is reassigned.
    View view;
    view = (View) finder.findRequiredView(source, R.id.accident_rescue_seven_phone, "field 'accidentRescueSevenPhone'");
    target.accidentRescueSevenPhone = (TextView) finder.castView(view, R.id.accident_rescue_seven_phone, "field 'accidentRescueSevenPhone'");
    view = (View) finder.findRequiredView(source, R.id.accident_rescue_seven_phone_ll, "field 'accidentRescueSevenPhoneLl' and method 'onClick'");
    target.accidentRescueSevenPhoneLl = (LinearLayout) finder.castView(view, R.id.accident_rescue_seven_phone_ll, "field 'accidentRescueSevenPhoneLl'");
    // DebouncingOnClickListener filters rapid repeat taps, so a double tap on the phone row does
    // not open the dial dialog twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the clicked view; the fragment's onClick switches on its id to tell the three
          // clickable views apart.
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.accident_rescue_seven_ins_name_txt, "field 'accidentRescueSevenInsNameTxt'");
    target.accidentRescueSevenInsNameTxt = (TextView) finder.castView(view, R.id.accident_rescue_seven_ins_name_txt, "field 'accidentRescueSevenInsNameTxt'");
    view = (View) finder.findRequiredView(source, R.id.accident_rescue_seven_ins_num_txt, "field 'accidentRescueSevenInsNumTxt'");
    target.accidentRescueSevenInsNumTxt = (TextView) finder.castView(view, R.id.accident_rescue_seven_ins_num_txt, "field 'accidentRescueSevenInsNumTxt'");
    view = (View) finder.findRequiredView(source, R.id.accident_rescue_seven_ins_frame_txt, "field 'accidentRescueSevenInsFrameTxt'");
    target.accidentRescueSevenInsFrameTxt = (TextView) finder.castView(view, R.id.accident_rescue_seven_ins_frame_txt, "field 'accidentRescueSevenInsFrameTxt'");
    view = (View) finder.findRequiredView(source, R.id.accident_rescue_seven_ins_insurance_txt, "field 'accidentRescueSevenInsInsuranceTxt'");
    target.accidentRescueSevenInsInsuranceTxt = (TextView) finder.castView(view, R.id.accident_rescue_seven_ins_insurance_txt, "field 'accidentRescueSevenInsInsuranceTxt'");
    view = (View) finder.findRequiredView(source, R.id.accident_rescue_seven_ins_back_txt, "field 'accidentRescueSevenInsBackTxt'");
    target.accidentRescueSevenInsBackTxt = (TextView) finder.castView(view, R.id.accident_rescue_seven_ins_back_txt, "field 'accidentRescueSevenInsBackTxt'");
    // The amount EditText has no listener; its text is read only when the submit button is
    // clicked.
    view = (View) finder.findRequiredView(source, R.id.accident_rescue_seven_amount_et, "field 'accidentRescueSevenAmountEt'");
    target.accidentRescueSevenAmountEt = (EditText) finder.castView(view, R.id.accident_rescue_seven_amount_et, "field 'accidentRescueSevenAmountEt'");
    view = (View) finder.findRequiredView(source, R.id.sub_btn, "field 'subBtn' and method 'onClick'");
    target.subBtn = (Button) finder.castView(view, R.id.sub_btn, "field 'subBtn'");
    // The submit button shares the same onClick, and there its id leads to the amount update
    // request, so debouncing here keeps a quick double tap from sending two updates.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = (Button) finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.accidentRescueSevenPhone = null;
    target.accidentRescueSevenPhoneLl = null;
    target.accidentRescueSevenInsNameTxt = null;
    target.accidentRescueSevenInsNumTxt = null;
    target.accidentRescueSevenInsFrameTxt = null;
    target.accidentRescueSevenInsInsuranceTxt = null;
    target.accidentRescueSevenInsBackTxt = null;
    target.accidentRescueSevenAmountEt = null;
    target.subBtn = null;
    target.backBtn = null;
  }
}
