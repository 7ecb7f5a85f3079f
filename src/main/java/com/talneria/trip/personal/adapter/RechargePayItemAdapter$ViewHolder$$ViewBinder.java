/*
 * Fills the six widget fields of a RechargePayItemAdapter.ViewHolder from a row view, and clears
 * them again on unbind. bind looks up each id under the given source and casts the found view to
 * the declared type of its field. unbind sets the same six fields back to null so the holder no
 * longer refers to those views.
 */
package com.talneria.trip.personal.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class RechargePayItemAdapter$ViewHolder$$ViewBinder<T extends RechargePayItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is absent, so a row
   * layout lacking any of these six ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_mode_img, "field 'payModeImg'");
    target.payModeImg = finder.castView(view, R.id.pay_mode_img, "field 'payModeImg'");
    view = finder.findRequiredView(source, R.id.pay_mode_txt, "field 'payModeTxt'");
    target.payModeTxt = finder.castView(view, R.id.pay_mode_txt, "field 'payModeTxt'");
    view = finder.findRequiredView(source, R.id.pay_choose_img, "field 'payChooseImg'");
    target.payChooseImg = finder.castView(view, R.id.pay_choose_img, "field 'payChooseImg'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
    view = finder.findRequiredView(source, R.id.tip_txt, "field 'tipTxt'");
    target.tipTxt = finder.castView(view, R.id.tip_txt, "field 'tipTxt'");
    view = finder.findRequiredView(source, R.id.desc_txt, "field 'descTxt'");
    target.descTxt = finder.castView(view, R.id.desc_txt, "field 'descTxt'");
  }

  /**
   * Only the holder's fields are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.payModeImg = null;
    target.payModeTxt = null;
    target.payChooseImg = null;
    target.contentLl = null;
    target.tipTxt = null;
    target.descTxt = null;
  }
}
