/*
 * Binds the insurance row's child views into a ViewHolder's fields by resource id, and unbind sets
 * every one of those fields back to null. bind must run before any code reads the fields.
 */
package com.talneria.trip.dutydetail.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class AccidentInsInfoListAdapter$ViewHolder$$ViewBinder<T extends AccidentInsInfoListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each required lookup carries the quoted field name. If the inflated row lacks one of these
    // ids, binding fails at that point instead of leaving a field null for later use.
    view = finder.findRequiredView(source, R.id.insurance_name_txt, "field 'insuranceNameTxt'");
    target.insuranceNameTxt = finder.castView(view, R.id.insurance_name_txt, "field 'insuranceNameTxt'");
    view = finder.findRequiredView(source, R.id.insurance_number_txt, "field 'insuranceNumberTxt'");
    target.insuranceNumberTxt = finder.castView(view, R.id.insurance_number_txt, "field 'insuranceNumberTxt'");
    view = finder.findRequiredView(source, R.id.contact_phone_txt, "field 'contactPhoneTxt'");
    target.contactPhoneTxt = finder.castView(view, R.id.contact_phone_txt, "field 'contactPhoneTxt'");
    view = finder.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    // This field is a plain View, so it is assigned without a cast, unlike the text and layout
    // fields above.
    target.dividerView = view;
  }

  @Override public void unbind(T target) {
    target.insuranceNameTxt = null;
    target.insuranceNumberTxt = null;
    target.contactPhoneTxt = null;
    target.dividerView = null;
  }
}
