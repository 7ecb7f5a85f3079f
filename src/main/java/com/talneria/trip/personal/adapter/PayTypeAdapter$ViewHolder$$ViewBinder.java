/*
 * Binds the four view references of a payment-type row holder and clears them again. bind finds
 * each view by its id inside source and casts it into the holder's field. unbind sets those fields
 * back to null.
 */
package com.talneria.trip.personal.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class PayTypeAdapter$ViewHolder$$ViewBinder<T extends PayTypeAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fails with the quoted field name if the id is missing, and
   * castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target,
                             Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_mode_img, "field 'payModeImg'");
    target.payModeImg = finder.castView(view, R.id.pay_mode_img, "field 'payModeImg'");
    view = finder.findRequiredView(source, R.id.pay_mode_txt, "field 'payModeTxt'");
    target.payModeTxt = finder.castView(view, R.id.pay_mode_txt, "field 'payModeTxt'");
    view = finder.findRequiredView(source, R.id.pay_choose_img, "field 'payChooseImg'");
    target.payChooseImg = finder.castView(view, R.id.pay_choose_img, "field 'payChooseImg'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
  }

  /**
   * Resets exactly the fields that bind filled, so the holder keeps no view references.
   */
  @Override public void unbind(T target) {
    target.payModeImg = null;
    target.payModeTxt = null;
    target.payChooseImg = null;
    target.contentLl = null;
  }
}
