/*
 * Binds the phone-change screen's layout views to the fragment's fields and routes four of those
 * views' clicks to the fragment's single onClick handler. bind must run after the layout is
 * inflated so every looked-up id exists, and unbind clears the same fields afterwards so the
 * fragment stops holding on to views from a destroyed layout.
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
 * The type bound restricts binding to the phone-change fragment or a subclass of it, so every
 * field assigned below is known to exist on the target.
 */
public class PersonalPhoneChangeAuthFragment$$ViewBinder<T extends PersonalPhoneChangeAuthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; within each group its value is only meaningful
    // until the next findRequiredView call.
    View view;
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
    view = finder.findRequiredView(source, R.id.phone_change_step_third_ll, "field 'phoneChangeStepThirdLl'");
    target.phoneChangeStepThirdLl = finder.castView(view, R.id.phone_change_step_third_ll, "field 'phoneChangeStepThirdLl'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_pre_txt, "field 'phoneChangePhonePreTxt'");
    target.phoneChangePhonePreTxt = finder.castView(view, R.id.phone_change_phone_pre_txt, "field 'phoneChangePhonePreTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_phone_txt, "field 'phoneChangePhoneTxt'");
    target.phoneChangePhoneTxt = finder.castView(view, R.id.phone_change_phone_txt, "field 'phoneChangePhoneTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_code_pre_txt, "field 'phoneChangeCodePreTxt'");
    target.phoneChangeCodePreTxt = finder.castView(view, R.id.phone_change_code_pre_txt, "field 'phoneChangeCodePreTxt'");
    view = finder.findRequiredView(source, R.id.phone_change_code_txt, "field 'phoneChangeCodeTxt'");
    target.phoneChangeCodeTxt = finder.castView(view, R.id.phone_change_code_txt, "field 'phoneChangeCodeTxt'");
    // The description names both the field and the click method, so a missing view's error message
    // says that both bindings depend on it.
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = finder.castView(view, R.id.get_code_btn, "field 'getCodeBtn'");
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled, which adds to the fragment's own fast-double-click check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same target.onClick, which tells them apart by view
        // id, so adding a clickable view here also needs a matching case in that switch.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_change_phone_ll, "field 'phoneChangePhoneLl'");
    target.phoneChangePhoneLl = finder.castView(view, R.id.phone_change_phone_ll, "field 'phoneChangePhoneLl'");
    view = finder.findRequiredView(source, R.id.phone_change_scan_txt, "field 'phoneChangeScanTxt' and method 'onClick'");
    target.phoneChangeScanTxt = finder.castView(view, R.id.phone_change_scan_txt, "field 'phoneChangeScanTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_change_scan_ll, "field 'phoneChangeScanLl'");
    target.phoneChangeScanLl = finder.castView(view, R.id.phone_change_scan_ll, "field 'phoneChangeScanLl'");
    view = finder.findRequiredView(source, R.id.phone_change_code_next_txt, "field 'phoneChangeCodeNextTxt' and method 'onClick'");
    target.phoneChangeCodeNextTxt = finder.castView(view, R.id.phone_change_code_next_txt, "field 'phoneChangeCodeNextTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_change_code_code_failure_txt, "field 'phoneChangeCodeCodeFailureTxt' and method 'onClick'");
    target.phoneChangeCodeCodeFailureTxt = finder.castView(view, R.id.phone_change_code_code_failure_txt, "field 'phoneChangeCodeCodeFailureTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are only assigned to fields and get no listeners.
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
  }

  /**
   * Fields are set to null in the same order they were bound; the click listeners set in bind are
   * not removed here.
   */
  @Override
  public void unbind(T target) {
    // Any fragment code that runs after unbind, such as a late network callback, would find these
    // fields null.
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
    target.phoneChangeCodePreTxt = null;
    target.phoneChangeCodeTxt = null;
    target.getCodeBtn = null;
    target.phoneChangePhoneLl = null;
    target.phoneChangeScanTxt = null;
    target.phoneChangeScanLl = null;
    target.phoneChangeCodeNextTxt = null;
    target.phoneChangeCodeCodeFailureTxt = null;
    target.commonContentLayout = null;
    target.phoneChangePhoneNewPreTxt = null;
    target.phoneChangePhoneNewTxt = null;
    target.phoneChangePhoneNewLl = null;
    target.phoneChangePhoneOldLl = null;
  }
}
