/*
 * Fills the chooseImg, reasonTxt and contentLl fields of a ReturnDepositReasonAdapter.ViewHolder
 * from a row view and nulls them again on unbind. Each id must exist under the source, or
 * findRequiredView fails with an error naming the quoted field; castView converts the found view
 * to the field's type.
 */
package com.talneria.trip.personal.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class ReturnDepositReasonAdapter$ViewHolder$$ViewBinder<T extends ReturnDepositReasonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_img, "field 'chooseImg'");
    target.chooseImg = finder.castView(view, R.id.choose_img, "field 'chooseImg'");
    view = finder.findRequiredView(source, R.id.reason_txt, "field 'reasonTxt'");
    target.reasonTxt = finder.castView(view, R.id.reason_txt, "field 'reasonTxt'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
  }

  @Override public void unbind(T target) {
    target.chooseImg = null;
    target.reasonTxt = null;
    target.contentLl = null;
  }
}
