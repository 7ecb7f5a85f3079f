/*
 * Wires the phone-change activity to its layout through ButterKnife. bind looks up each required
 * view in the source by resource id and casts it into the matching field of the target. It also
 * attaches click listeners that all forward to the target's single onClick. unbind clears those
 * fields again. The activity's code reads these fields, so bind must run before any of them is
 * used, and after unbind every field cleared there is null.
 */
package com.talneria.trip.personal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

/**
 * Typed to any subclass of the activity, so the same field assignments and onClick forwarding
 * serve subclasses as well.
 */
public class PersonalPhoneChangeUnAuthActivity$$ViewBinder<T extends PersonalPhoneChangeUnAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each findRequiredView result is cast and
    // stored before the next lookup overwrites it.
    View view;
    // findRequiredView throws, naming the quoted field in its message, when the id is absent from
    // the source. A layout missing any of these ids therefore stops binding instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.car_return_title_bar, "field 'carReturnTitleBar'");
    target.carReturnTitleBar = finder.castView(view, R.id.car_return_title_bar, "field 'carReturnTitleBar'");
    view = finder.findRequiredView(source, R.id.phone_change_tips_tv, "field 'phoneChangeTipsTv'");
    target.phoneChangeTipsTv = finder.castView(view, R.id.phone_change_tips_tv, "field 'phoneChangeTipsTv'");
    view = finder.findRequiredView(source, R.id.phone_change_step_first_iv, "field 'phoneChangeStepFirstIv'");
    target.phoneChangeStepFirstIv = finder.castView(view, R.id.phone_change_step_first_iv, "field 'phoneChangeStepFirstIv'");
    view = finder.findRequiredView(source, R.id.phone_change_step_first_txt, "field 'phoneChangeStepFirstTxt'");
    target.phoneChangeStepFirstTxt = finder.castView(view, R.id.phone_change_step_first_txt, "field 'phoneChangeStepFirstTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_step_second_iv, "field 'phoneChangeStepSecondIv'");
    target.phoneChangeStepSecondIv = finder.castView(view, R.id.phone_change_step_second_iv, "field 'phoneChangeStepSecondIv'");
    view = finder.findRequiredView(source, R.id.phone_change_step_second_txt, "field 'phoneChangeStepSecondTxt'");
    target.phoneChangeStepSecondTxt = finder.castView(view, R.id.phone_change_step_second_txt, "field 'phoneChangeStepSecondTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_pre_txt, "field 'phoneChangePhonePreTxt'");
    target.phoneChangePhonePreTxt = finder.castView(view, R.id.phone_change_phone_pre_txt, "field 'phoneChangePhonePreTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_txt, "field 'phoneChangePhoneTxt'");
    target.phoneChangePhoneTxt = finder.castView(view, R.id.phone_change_phone_txt, "field 'phoneChangePhoneTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_ll, "field 'phoneChangePhoneLl'");
    target.phoneChangePhoneLl = finder.castView(view, R.id.phone_change_phone_ll, "field 'phoneChangePhoneLl'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_new_pre_txt, "field 'phoneChangePhoneNewPreTxt'");
    target.phoneChangePhoneNewPreTxt = finder.castView(view, R.id.phone_change_phone_new_pre_txt, "field 'phoneChangePhoneNewPreTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_new_txt, "field 'phoneChangePhoneNewTxt'");
    target.phoneChangePhoneNewTxt = finder.castView(view, R.id.phone_change_phone_new_txt, "field 'phoneChangePhoneNewTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_new_ll, "field 'phoneChangePhoneNewLl'");
    target.phoneChangePhoneNewLl = finder.castView(view, R.id.phone_change_phone_new_ll, "field 'phoneChangePhoneNewLl'");
    view = finder.findRequiredView(source, R.id.phone_change_code_pre_txt, "field 'phoneChangeCodePreTxt'");
    target.phoneChangeCodePreTxt = finder.castView(view, R.id.phone_change_code_pre_txt, "field 'phoneChangeCodePreTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_code_txt, "field 'phoneChangeCodeTxt'");
    target.phoneChangeCodeTxt = finder.castView(view, R.id.phone_change_code_txt, "field 'phoneChangeCodeTxt'");
    // The description names both the field and the handler, so a failure message covers either use
    // of this view.
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = finder.castView(view, R.id.get_code_btn, "field 'getCodeBtn'");
    // Debounced listeners share one gate. A second click on any of these views right after the
    // first is dropped before it reaches onClick, ahead of the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the get-code button, this view is both stored and clicked. The activity tells the two
    // apart by view id in onClick and then by its step counter.
    view = finder.findRequiredView(source, R.id.phone_change_code_next_txt, "field 'phoneChangeCodeNextTxt' and method 'onClick'");
    target.phoneChangeCodeNextTxt = finder.castView(view, R.id.phone_change_code_next_txt, "field 'phoneChangeCodeNextTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_content_layout, "field 'commonContentLayout'");
    target.commonContentLayout = finder.castView(view, R.id.common_content_layout, "field 'commonContentLayout'");
    // The title bar's left button is bound for its click only and gets no field. unbind has
    // nothing to clear for it, and its listener stays attached.
    view = finder.findRequiredView(source, R.id.common_title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.carReturnTitleBar = null;
    target.phoneChangeTipsTv = null;
    target.phoneChangeStepFirstIv = null;
    target.phoneChangeStepFirstTxt = null;
    target.phoneChangeStepSecondIv = null;
    target.phoneChangeStepSecondTxt = null;
    target.phoneChangePhonePreTxt = null;
    target.phoneChangePhoneTxt = null;
    target.phoneChangePhoneLl = null;
    target.phoneChangePhoneNewPreTxt = null;
    target.phoneChangePhoneNewTxt = null;
    target.phoneChangePhoneNewLl = null;
    target.phoneChangeCodePreTxt = null;
    target.phoneChangeCodeTxt = null;
    target.getCodeBtn = null;
    target.phoneChangeCodeNextTxt = null;
    target.commonContentLayout = null;
  }
}
