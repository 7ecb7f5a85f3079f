/*
 * Finds each of the eight views used by a card row in MyMembershipCardAdapter, assigns them to the
 * holder, and nulls the same fields on unbind. Every lookup is required, so an inflated layout
 * missing any id makes bind throw, with the quoted field name in the message. Text fields are cast
 * to TextView. bgView, maskView and expiredView stay plain View, and the adapter only sets a
 * background or a visibility on them.
 */
package com.talneria.trip.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class MyMembershipCardAdapter$ViewHolder$$ViewBinder<T extends MyMembershipCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.bgView = view;
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.number_txt, "field 'numberTxt'");
    target.numberTxt = finder.castView(view, R.id.number_txt, "field 'numberTxt'");
    view = finder.findRequiredView(source, R.id.desc_txt, "field 'descTxt'");
    target.descTxt = finder.castView(view, R.id.desc_txt, "field 'descTxt'");
    view = finder.findRequiredView(source, R.id.expiry_date_txt, "field 'expiryDateTxt'");
    target.expiryDateTxt = finder.castView(view, R.id.expiry_date_txt, "field 'expiryDateTxt'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    // maskView and expiredView are both bound here so the adapter can toggle them together.
    view = finder.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.maskView = view;
    view = finder.findRequiredView(source, R.id.expired_view, "field 'expiredView'");
    target.expiredView = view;
  }

  @Override
  public void unbind(T target) {
    target.bgView = null;
    target.nameTxt = null;
    target.numberTxt = null;
    target.descTxt = null;
    target.expiryDateTxt = null;
    target.price = null;
    target.maskView = null;
    target.expiredView = null;
  }
}
