/*
 * Connects the check-duty screen's fourteen view fields to the views found by id in the given
 * source, and sends clicks on seven of them to the activity's single onClick method. The bind
 * method looks up each view as required, casts it to the field's declared type and stores it on
 * the target. Where a listener is needed, it is attached to the same view right after the field is
 * set. The unbind method clears every field that bind filled, so the activity keeps no references
 * to its views once unbound.
 */
package com.talneria.trip.dutydetail.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class CheckDutyAscriptionActivity$$ViewBinder<T extends CheckDutyAscriptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each listener must be attached before the
    // next lookup overwrites it.
    View view;
    // A required lookup fails at bind time when the id is missing from the layout, and the quoted
    // text names the field in that error instead of leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.duty_type_txt, "field 'dutyTypeTxt'");
    // castView converts the found view to the field's declared type; if the types disagree, the
    // same description appears in the error.
    target.dutyTypeTxt = finder.castView(view, R.id.duty_type_txt, "field 'dutyTypeTxt'");
    view = finder.findRequiredView(source, R.id.pic_info_img, "field 'picInfoImg' and method 'onClick'");
    target.picInfoImg = finder.castView(view, R.id.pic_info_img, "field 'picInfoImg'");
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, so a double tap on the
    // image or on the submit button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares one handler, which tells the views apart by id, so a new
        // clickable view also needs a case in the activity's switch.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic_info_modify_ll, "field 'picInfoModifyLl' and method 'onClick'");
    target.picInfoModifyLl = finder.castView(view, R.id.pic_info_modify_ll, "field 'picInfoModifyLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container rows are bound without listeners; only the image views, their modify areas and
    // the button react to taps.
    view = finder.findRequiredView(source, R.id.pic_info_ll, "field 'picInfoLl'");
    target.picInfoLl = finder.castView(view, R.id.pic_info_ll, "field 'picInfoLl'");
    view = finder.findRequiredView(source, R.id.pic_rsp_img, "field 'picRspImg' and method 'onClick'");
    target.picRspImg = finder.castView(view, R.id.pic_rsp_img, "field 'picRspImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic_rsp_modify_ll, "field 'picRspModifyLl' and method 'onClick'");
    target.picRspModifyLl = finder.castView(view, R.id.pic_rsp_modify_ll, "field 'picRspModifyLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic_rsp_ll, "field 'picRspLl'");
    target.picRspLl = finder.castView(view, R.id.pic_rsp_ll, "field 'picRspLl'");
    view = finder.findRequiredView(source, R.id.pic_plc_sign_img, "field 'picPlcSignImg' and method 'onClick'");
    target.picPlcSignImg = finder.castView(view, R.id.pic_plc_sign_img, "field 'picPlcSignImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic_plc_sign_modify_ll, "field 'picPlcSignModifyLl' and method 'onClick'");
    target.picPlcSignModifyLl = finder.castView(view, R.id.pic_plc_sign_modify_ll, "field 'picPlcSignModifyLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic_plc_sign_ll, "field 'picPlcSignLl'");
    target.picPlcSignLl = finder.castView(view, R.id.pic_plc_sign_ll, "field 'picPlcSignLl'");
    // This button drives both edit mode and submission, so its debounced listener also guards
    // against sending the request twice.
    view = finder.findRequiredView(source, R.id.modify_insurance_data_btn, "field 'modifyInsuranceDataBtn' and method 'onClick'");
    target.modifyInsuranceDataBtn = finder.castView(view, R.id.modify_insurance_data_btn, "field 'modifyInsuranceDataBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic_plc_sms_ll, "field 'picPlcSmsLl'");
    target.picPlcSmsLl = finder.castView(view, R.id.pic_plc_sms_ll, "field 'picPlcSmsLl'");
    view = finder.findRequiredView(source, R.id.pic_info_txt, "field 'picInfoTxt'");
    target.picInfoTxt = finder.castView(view, R.id.pic_info_txt, "field 'picInfoTxt'");
    view = finder.findRequiredView(source, R.id.pic_rsp_txt, "field 'picRspTxt'");
    target.picRspTxt = finder.castView(view, R.id.pic_rsp_txt, "field 'picRspTxt'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order that bind filled them; a field added to bind must
    // also be cleared here.
    target.dutyTypeTxt = null;
    target.picInfoImg = null;
    target.picInfoModifyLl = null;
    target.picInfoLl = null;
    target.picRspImg = null;
    target.picRspModifyLl = null;
    target.picRspLl = null;
    target.picPlcSignImg = null;
    target.picPlcSignModifyLl = null;
    target.picPlcSignLl = null;
    target.modifyInsuranceDataBtn = null;
    target.picPlcSmsLl = null;
    target.picInfoTxt = null;
    target.picRspTxt = null;
  }
}
