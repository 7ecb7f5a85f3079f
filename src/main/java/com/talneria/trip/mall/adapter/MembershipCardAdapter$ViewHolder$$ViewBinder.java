/*
 * Looks up each view a membership card row needs by resource id, stores it on the holder, and
 * clears the same six fields on unbind. bind must run before the holder's fields are read. Every
 * lookup is required, so a layout missing any id makes bind throw, with the quoted field name in
 * the message. castView turns each found view into the field's declared type.
 */
package com.talneria.trip.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class MembershipCardAdapter$ViewHolder$$ViewBinder<T extends MembershipCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // bgView is stored as a plain View with no cast, so any view type carrying this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.bgView = view;
    view = finder.findRequiredView(source, R.id.flag_img, "field 'flagImg'");
    target.flagImg = finder.castView(view, R.id.flag_img, "field 'flagImg'");
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.discount_txt, "field 'discountTxt'");
    target.discountTxt = finder.castView(view, R.id.discount_txt, "field 'discountTxt'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.original_price, "field 'originalPrice'");
    target.originalPrice = finder.castView(view, R.id.original_price, "field 'originalPrice'");
  }

  @Override
  public void unbind(T target) {
    target.bgView = null;
    target.flagImg = null;
    target.nameTxt = null;
    target.discountTxt = null;
    target.price = null;
    target.originalPrice = null;
  }
}
