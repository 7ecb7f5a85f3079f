/*
 * Connects a PersonalPhoneChangeAuthUnAcceptActivity to the views in its layout. bind looks up
 * each required view by resource id in source, casts it to the type of the matching field and
 * stores it in target. For four views, bind also installs a debouncing click listener that
 * forwards to target.onClick. unbind clears the same 25 fields it assigned. bind can only succeed
 * once the layout containing every listed id has been set, because each lookup is required.
 */
package com.talneria.trip.personal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

/**
 * The generic parameter lets one binder serve the activity or any subclass of it. Because fields
 * are assigned directly through target, the activity's view fields must not be private.
 */
public class PersonalPhoneChangeAuthUnAcceptActivity$$ViewBinder<T extends com.talneria.trip.personal.activity.PersonalPhoneChangeAuthUnAcceptActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once when an id is missing from source, and the quoted string only
   * labels the field or method in that failure. castView then converts the view to the field's
   * declared type, so a layout widget of the wrong class fails here and not later in activity
   * code.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each setOnClickListener call acts on the view
    // found just before it.
    View view;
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
    view = finder.findRequiredView(source, R.id.phone_change_step_third_iv, "field 'phoneChangeStepThirdIv'");
    target.phoneChangeStepThirdIv = finder.castView(view, R.id.phone_change_step_third_iv, "field 'phoneChangeStepThirdIv'");
    view = finder.findRequiredView(source, R.id.phone_change_step_third_txt, "field 'phoneChangeStepThirdTxt'");
    target.phoneChangeStepThirdTxt = finder.castView(view, R.id.phone_change_step_third_txt, "field 'phoneChangeStepThirdTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_pre_txt, "field 'phoneChangePhonePreTxt'");
    target.phoneChangePhonePreTxt = finder.castView(view, R.id.phone_change_phone_pre_txt, "field 'phoneChangePhonePreTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_txt, "field 'phoneChangePhoneTxt'");
    target.phoneChangePhoneTxt = finder.castView(view, R.id.phone_change_phone_txt, "field 'phoneChangePhoneTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_code_pre_txt, "field 'phoneChangeCodePreTxt'");
    target.phoneChangeCodePreTxt = finder.castView(view, R.id.phone_change_code_pre_txt, "field 'phoneChangeCodePreTxt'");
    // The layout id ends in _txt but fills the EditText field phoneChangeCodeEt, so renaming
    // either side must keep this id-to-field pairing.
    view = finder.findRequiredView(source, R.id.phone_change_code_txt, "field 'phoneChangeCodeEt'");
    target.phoneChangeCodeEt = finder.castView(view, R.id.phone_change_code_txt, "field 'phoneChangeCodeEt'");
    // The description names both a field and a method because this view gets a stored reference
    // and a click handler; the listener is attached to the same view after the cast.
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = finder.castView(view, R.id.get_code_btn, "field 'getCodeBtn'");
    // Every debounced handler here funnels into the single target.onClick, which tells the views
    // apart by id. The debouncing wrapper suppresses repeated clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_change_phone_ll, "field 'phoneChangePhoneLl'");
    target.phoneChangePhoneLl = finder.castView(view, R.id.phone_change_phone_ll, "field 'phoneChangePhoneLl'");
    view = finder.findRequiredView(source, R.id.phone_change_id_num_txt, "field 'phoneChangeIdNumTxt'");
    target.phoneChangeIdNumTxt = finder.castView(view, R.id.phone_change_id_num_txt, "field 'phoneChangeIdNumTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_id_num_et, "field 'phoneChangeIdNumEt'");
    target.phoneChangeIdNumEt = finder.castView(view, R.id.phone_change_id_num_et, "field 'phoneChangeIdNumEt'");
    view = finder.findRequiredView(source, R.id.phone_change_id_num_ll, "field 'phoneChangeIdNumLl'");
    target.phoneChangeIdNumLl = finder.castView(view, R.id.phone_change_id_num_ll, "field 'phoneChangeIdNumLl'");
    view = finder.findRequiredView(source, R.id.phone_change_scan_txt, "field 'phoneChangeScanTxt' and method 'onClick'");
    target.phoneChangeScanTxt = finder.castView(view, R.id.phone_change_scan_txt, "field 'phoneChangeScanTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_change_scan_ll, "field 'phoneChangeScanLl'");
    target.phoneChangeScanLl = finder.castView(view, R.id.phone_change_scan_ll, "field 'phoneChangeScanLl'");
    view = finder.findRequiredView(source, R.id.phone_change_code_next_txt, "field 'phoneChangeCodeNextTxt' and method 'onClick'");
    target.phoneChangeCodeNextTxt = finder.castView(view, R.id.phone_change_code_next_txt, "field 'phoneChangeCodeNextTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.common_content_layout, "field 'commonContentLayout'");
    target.commonContentLayout = finder.castView(view, R.id.common_content_layout, "field 'commonContentLayout'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_new_pre_txt, "field 'phoneChangePhoneNewPreTxt'");
    target.phoneChangePhoneNewPreTxt = finder.castView(view, R.id.phone_change_phone_new_pre_txt, "field 'phoneChangePhoneNewPreTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_new_txt, "field 'phoneChangePhoneNewTxt'");
    target.phoneChangePhoneNewTxt = finder.castView(view, R.id.phone_change_phone_new_txt, "field 'phoneChangePhoneNewTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_new_ll, "field 'phoneChangePhoneNewLl'");
    target.phoneChangePhoneNewLl = finder.castView(view, R.id.phone_change_phone_new_ll, "field 'phoneChangePhoneNewLl'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_old_ll, "field 'phoneChangePhoneOldLl'");
    target.phoneChangePhoneOldLl = finder.castView(view, R.id.phone_change_phone_old_ll, "field 'phoneChangePhoneOldLl'");
    // This view gets only a click handler and no field, so unbind has nothing to clear for it. Its
    // clicks reach onClick, which shows the cancel dialog.
    view = finder.findRequiredView(source, R.id.common_title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order, but leaves the click listeners on the
   * views. Activity code that reads these fields after this call gets null.
   */
  @Override
  public void unbind(T target) {
    target.carReturnTitleBar = null;
    target.phoneChangeTipsTv = null;
    target.phoneChangeStepFirstIv = null;
    target.phoneChangeStepFirstTxt = null;
    target.phoneChangeStepSecondIv = null;
    target.phoneChangeStepSecondTxt = null;
    target.phoneChangeStepThirdIv = null;
    target.phoneChangeStepThirdTxt = null;
    target.phoneChangePhonePreTxt = null;
    target.phoneChangePhoneTxt = null;
    target.phoneChangeCodePreTxt = null;
    target.phoneChangeCodeEt = null;
    target.getCodeBtn = null;
    target.phoneChangePhoneLl = null;
    target.phoneChangeIdNumTxt = null;
    target.phoneChangeIdNumEt = null;
    target.phoneChangeIdNumLl = null;
    target.phoneChangeScanTxt = null;
    target.phoneChangeScanLl = null;
    target.phoneChangeCodeNextTxt = null;
    target.commonContentLayout = null;
    target.phoneChangePhoneNewPreTxt = null;
    target.phoneChangePhoneNewTxt = null;
    target.phoneChangePhoneNewLl = null;
    target.phoneChangePhoneOldLl = null;
  }
}
