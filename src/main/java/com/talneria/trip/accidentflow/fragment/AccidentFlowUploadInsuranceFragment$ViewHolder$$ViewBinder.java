/*
 * Binds one row of the insurance list. bind fetches twelve views from the row layout by id and
 * stores them in the holder's fields, and unbind clears the same twelve. The holder's constructor
 * triggers this through ButterKnife.bind, so every field is set before the fragment's adapter
 * fills the row in getView. No listeners are attached here. The adapter sets the checkbox,
 * claim-type and text listeners itself each time a row is reused.
 */
package com.talneria.trip.accidentflow.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class AccidentFlowUploadInsuranceFragment$ViewHolder$$ViewBinder<T extends AccidentFlowUploadInsuranceFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a row layout missing any of these ids fails at bind
    // time instead of leaving a null field. castView then converts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.insurance_type_txt, "field 'insuranceTypeTxt'");
    target.insuranceTypeTxt = finder.castView(view, R.id.insurance_type_txt, "field 'insuranceTypeTxt'");
    view = finder.findRequiredView(source, R.id.insurance_company_txt, "field 'companyTxt'");
    target.companyTxt = finder.castView(view, R.id.insurance_company_txt, "field 'companyTxt'");
    view = finder.findRequiredView(source, R.id.insurance_cb, "field 'insuranceCb'");
    target.insuranceCb = finder.castView(view, R.id.insurance_cb, "field 'insuranceCb'");
    view = finder.findRequiredView(source, R.id.report_num_edt, "field 'reportNumberEdt'");
    target.reportNumberEdt = finder.castView(view, R.id.report_num_edt, "field 'reportNumberEdt'");
    view = finder.findRequiredView(source, R.id.three_direct_check, "field 'threeDirectCheck'");
    target.threeDirectCheck = finder.castView(view, R.id.three_direct_check, "field 'threeDirectCheck'");
    view = finder.findRequiredView(source, R.id.normal_check, "field 'normalCheck'");
    target.normalCheck = finder.castView(view, R.id.normal_check, "field 'normalCheck'");
    view = finder.findRequiredView(source, R.id.compensation_type_group, "field 'compensationTypeGroup'");
    target.compensationTypeGroup = finder.castView(view, R.id.compensation_type_group, "field 'compensationTypeGroup'");
    view = finder.findRequiredView(source, R.id.compensation_type_ll, "field 'compensationTypeLl'");
    target.compensationTypeLl = finder.castView(view, R.id.compensation_type_ll, "field 'compensationTypeLl'");
    view = finder.findRequiredView(source, R.id.compensation_desc_txt, "field 'compensationDescTxt'");
    target.compensationDescTxt = finder.castView(view, R.id.compensation_desc_txt, "field 'compensationDescTxt'");
    // The two RecyclerViews get their layout manager and image adapter later, from the fragment's
    // initImageList, and only the first time each view is used.
    view = finder.findRequiredView(source, R.id.file_img_rv, "field 'fileImgRv'");
    target.fileImgRv = finder.castView(view, R.id.file_img_rv, "field 'fileImgRv'");
    view = finder.findRequiredView(source, R.id.message_img_rv, "field 'messageImgRv'");
    target.messageImgRv = finder.castView(view, R.id.message_img_rv, "field 'messageImgRv'");
    view = finder.findRequiredView(source, R.id.insurance_ll, "field 'insuranceLl'");
    target.insuranceLl = finder.castView(view, R.id.insurance_ll, "field 'insuranceLl'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views; the holder's stored text
    // watcher is not touched here.
    target.insuranceTypeTxt = null;
    target.companyTxt = null;
    target.insuranceCb = null;
    target.reportNumberEdt = null;
    target.threeDirectCheck = null;
    target.normalCheck = null;
    target.compensationTypeGroup = null;
    target.compensationTypeLl = null;
    target.compensationDescTxt = null;
    target.fileImgRv = null;
    target.messageImgRv = null;
    target.insuranceLl = null;
  }
}
