/*
 * Connects the fragment's fields to the views in its inflated layout and wires two of those views
 * to its click handler. bind looks up each view by resource id, casts it to the field's declared
 * type and stores it on the target, while unbind sets the same fields back to null. The fragment's
 * init uses these fields straight away, so they must be bound by the time it runs and must not be
 * used after unbind.
 */
package com.talneria.trip.personal.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

/**
 * T is the fragment or a subclass, and the fields written here are package-private in the
 * fragment, which is why this class sits in the same package.
 */
public class PersonalPhoneChangeAuthFaceOffFragment$$ViewBinder<T extends com.talneria.trip.personal.fragment.PersonalPhoneChangeAuthFaceOffFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_change_tips_tv, "field 'phoneChangeTipsTv'");
    target.phoneChangeTipsTv = (TextView) finder.castView(view, R.id.phone_change_tips_tv, "field 'phoneChangeTipsTv'");
    view = finder.findRequiredView(source, R.id.phone_change_step_first_iv, "field 'phoneChangeStepFirstIv'");
    target.phoneChangeStepFirstIv = (ImageView) finder.castView(view, R.id.phone_change_step_first_iv, "field 'phoneChangeStepFirstIv'");
    view = finder.findRequiredView(source, R.id.phone_change_step_first_txt, "field 'phoneChangeStepFirstTxt'");
    target.phoneChangeStepFirstTxt = (TextView) finder.castView(view, R.id.phone_change_step_first_txt, "field 'phoneChangeStepFirstTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_step_second_iv, "field 'phoneChangeStepSecondIv'");
    target.phoneChangeStepSecondIv = (ImageView) finder.castView(view, R.id.phone_change_step_second_iv, "field 'phoneChangeStepSecondIv'");
    view = finder.findRequiredView(source, R.id.phone_change_step_second_txt, "field 'phoneChangeStepSecondTxt'");
    target.phoneChangeStepSecondTxt = (TextView) finder.castView(view, R.id.phone_change_step_second_txt, "field 'phoneChangeStepSecondTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_step_third_iv, "field 'phoneChangeStepThirdIv'");
    target.phoneChangeStepThirdIv = (ImageView) finder.castView(view, R.id.phone_change_step_third_iv, "field 'phoneChangeStepThirdIv'");
    view = finder.findRequiredView(source, R.id.phone_change_step_third_txt, "field 'phoneChangeStepThirdTxt'");
    target.phoneChangeStepThirdTxt = (TextView) finder.castView(view, R.id.phone_change_step_third_txt, "field 'phoneChangeStepThirdTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_step_third_ll, "field 'phoneChangeStepThirdLl'");
    target.phoneChangeStepThirdLl = (LinearLayout) finder.castView(view, R.id.phone_change_step_third_ll, "field 'phoneChangeStepThirdLl'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_pre_txt, "field 'phoneChangePhonePreTxt'");
    target.phoneChangePhonePreTxt = (TextView) finder.castView(view, R.id.phone_change_phone_pre_txt, "field 'phoneChangePhonePreTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_txt, "field 'phoneChangePhoneTxt'");
    target.phoneChangePhoneTxt = (TextView) finder.castView(view, R.id.phone_change_phone_txt, "field 'phoneChangePhoneTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_ll, "field 'phoneChangePhoneLl'");
    target.phoneChangePhoneLl = (LinearLayout) finder.castView(view, R.id.phone_change_phone_ll, "field 'phoneChangePhoneLl'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_new_pre_txt, "field 'phoneChangePhoneNewPreTxt'");
    target.phoneChangePhoneNewPreTxt = (TextView) finder.castView(view, R.id.phone_change_phone_new_pre_txt, "field 'phoneChangePhoneNewPreTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_new_txt, "field 'phoneChangePhoneNewTxt'");
    // The new-number, code and id inputs are cast to EditText because the fragment attaches text
    // watchers to them and reads what the user typed.
    target.phoneChangePhoneNewTxt = (EditText) finder.castView(view, R.id.phone_change_phone_new_txt, "field 'phoneChangePhoneNewTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_new_ll, "field 'phoneChangePhoneNewLl'");
    target.phoneChangePhoneNewLl = (LinearLayout) finder.castView(view, R.id.phone_change_phone_new_ll, "field 'phoneChangePhoneNewLl'");
    view = finder.findRequiredView(source, R.id.phone_change_code_pre_txt, "field 'phoneChangeCodePreTxt'");
    target.phoneChangeCodePreTxt = (TextView) finder.castView(view, R.id.phone_change_code_pre_txt, "field 'phoneChangeCodePreTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_code_txt, "field 'phoneChangeCodeTxt'");
    target.phoneChangeCodeTxt = (EditText) finder.castView(view, R.id.phone_change_code_txt, "field 'phoneChangeCodeTxt'");
    // The description names both the field and onClick, so an error here reports that both
    // bindings depend on this id.
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = (Button) finder.castView(view, R.id.get_code_btn, "field 'getCodeBtn'");
    // DebouncingOnClickListener drops a second click that arrives before it re-arms itself on the
    // main thread. The fragment adds its own fast-double-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view through, and the fragment's onClick branches on its
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_change_id_num_txt, "field 'phoneChangeIdNumTxt'");
    target.phoneChangeIdNumTxt = (TextView) finder.castView(view, R.id.phone_change_id_num_txt, "field 'phoneChangeIdNumTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_id_num_et, "field 'phoneChangeIdNumEt'");
    target.phoneChangeIdNumEt = (EditText) finder.castView(view, R.id.phone_change_id_num_et, "field 'phoneChangeIdNumEt'");
    view = finder.findRequiredView(source, R.id.phone_change_id_num_ll, "field 'phoneChangeIdNumLl'");
    target.phoneChangeIdNumLl = (LinearLayout) finder.castView(view, R.id.phone_change_id_num_ll, "field 'phoneChangeIdNumLl'");
    // The Next/Finish control is a TextView, yet it takes clicks and is enabled and disabled by
    // the fragment as if it were a button.
    view = finder.findRequiredView(source, R.id.phone_change_code_next_txt, "field 'phoneChangeCodeNextTxt' and method 'onClick'");
    target.phoneChangeCodeNextTxt = (TextView) finder.castView(view, R.id.phone_change_code_next_txt, "field 'phoneChangeCodeNextTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_content_layout, "field 'commonContentLayout'");
    target.commonContentLayout = (LinearLayout) finder.castView(view, R.id.common_content_layout, "field 'commonContentLayout'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_old_ll, "field 'phoneChangePhoneOldLl'");
    target.phoneChangePhoneOldLl = (LinearLayout) finder.castView(view, R.id.phone_change_phone_old_ll, "field 'phoneChangePhoneOldLl'");
  }

  @Override
  public void unbind(T target) {
    target.phoneChangeTipsTv = null;
    target.phoneChangeStepFirstIv = null;
    target.phoneChangeStepFirstTxt = null;
    target.phoneChangeStepSecondIv = null;
    target.phoneChangeStepSecondTxt = null;
    target.phoneChangeStepThirdIv = null;
    target.phoneChangeStepThirdTxt = null;
    target.phoneChangeStepThirdLl = null;
    target.phoneChangePhonePreTxt = null;
    target.phoneChangePhoneTxt = null;
    target.phoneChangePhoneLl = null;
    target.phoneChangePhoneNewPreTxt = null;
    target.phoneChangePhoneNewTxt = null;
    target.phoneChangePhoneNewLl = null;
    target.phoneChangeCodePreTxt = null;
    target.phoneChangeCodeTxt = null;
    target.getCodeBtn = null;
    target.phoneChangeIdNumTxt = null;
    target.phoneChangeIdNumEt = null;
    target.phoneChangeIdNumLl = null;
    target.phoneChangeCodeNextTxt = null;
    target.commonContentLayout = null;
    target.phoneChangePhoneOldLl = null;
  }
}
