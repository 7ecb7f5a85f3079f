/*
 * Connects the supplementary-info layout to its activity: bind looks up each required view by id
 * and casts it into the matching field. It also attaches a debounced click listener to the submit
 * button that forwards to the activity's onClick. unbind nulls each field bound here, so the
 * activity keeps no view references afterwards.
 */
package com.talneria.trip.dutydetail.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class SupplementaryInfoActivity$$ViewBinder<T extends SupplementaryInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every field assigned here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.ins_desc_txt, "field 'insDescTxt'");
    target.insDescTxt = finder.castView(view, R.id.ins_desc_txt, "field 'insDescTxt'");
    view = finder.findRequiredView(source, R.id.recip_address_txt, "field 'recipAddressTxt'");
    target.recipAddressTxt = finder.castView(view, R.id.recip_address_txt, "field 'recipAddressTxt'");
    view = finder.findRequiredView(source, R.id.recip_name_txt, "field 'recipNameTxt'");
    target.recipNameTxt = finder.castView(view, R.id.recip_name_txt, "field 'recipNameTxt'");
    view = finder.findRequiredView(source, R.id.recip_phone, "field 'recipPhone'");
    target.recipPhone = finder.castView(view, R.id.recip_phone, "field 'recipPhone'");
    view = finder.findRequiredView(source, R.id.accident_rescue_eight_info_step_one_et, "field 'accidentRescueEightInfoStepOneEt'");
    target.accidentRescueEightInfoStepOneEt = finder.castView(view, R.id.accident_rescue_eight_info_step_one_et, "field 'accidentRescueEightInfoStepOneEt'");
    view = finder.findRequiredView(source, R.id.accident_rescue_eight_info_step_two_et, "field 'accidentRescueEightInfoStepTwoEt'");
    target.accidentRescueEightInfoStepTwoEt = finder.castView(view, R.id.accident_rescue_eight_info_step_two_et, "field 'accidentRescueEightInfoStepTwoEt'");
    view = finder.findRequiredView(source, R.id.sub_btn, "field 'subBtn' and method 'onClick'");
    target.subBtn = finder.castView(view, R.id.sub_btn, "field 'subBtn'");
    // The listener goes on the same view just stored in subBtn, so its clicks reach
    // target.onClick, which acts on R.id.sub_btn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigns; a field added to bind needs a matching line here or
    // it keeps its view.
    target.insDescTxt = null;
    target.recipAddressTxt = null;
    target.recipNameTxt = null;
    target.recipPhone = null;
    target.accidentRescueEightInfoStepOneEt = null;
    target.accidentRescueEightInfoStepTwoEt = null;
    target.subBtn = null;
  }
}
