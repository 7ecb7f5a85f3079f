/*
 * Fills four view fields of a ModifyDutyIdentificationPicActivity target by id, casting each view
 * to the field's type, and nulls them again in unbind. Every listed id must exist in the layout,
 * or findRequiredView fails with the quoted description. No click listeners are attached, so these
 * views have no click behavior set here.
 */
package com.talneria.trip.dutydetail.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class ModifyDutyIdentificationPicActivity$$ViewBinder<T extends ModifyDutyIdentificationPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.duty_type_txt, "field 'dutyTypeTxt'");
    target.dutyTypeTxt = finder.castView(view, R.id.duty_type_txt, "field 'dutyTypeTxt'");
    view = finder.findRequiredView(source, R.id.card_id_before_img, "field 'cardIdBeforeImg'");
    target.cardIdBeforeImg = finder.castView(view, R.id.card_id_before_img, "field 'cardIdBeforeImg'");
    view = finder.findRequiredView(source, R.id.card_id_before_btn, "field 'cardIdBeforeBtn'");
    target.cardIdBeforeBtn = finder.castView(view, R.id.card_id_before_btn, "field 'cardIdBeforeBtn'");
    view = finder.findRequiredView(source, R.id.modify_data_btn, "field 'modifyDataBtn'");
    target.modifyDataBtn = finder.castView(view, R.id.modify_data_btn, "field 'modifyDataBtn'");
  }

  @Override
  public void unbind(T target) {
    target.dutyTypeTxt = null;
    target.cardIdBeforeImg = null;
    target.cardIdBeforeBtn = null;
    target.modifyDataBtn = null;
  }
}
