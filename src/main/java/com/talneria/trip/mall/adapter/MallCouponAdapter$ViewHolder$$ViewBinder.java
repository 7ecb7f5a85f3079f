/*
 * Fills MallCouponAdapter.ViewHolder fields from a row view by id for ButterKnife. bind looks up
 * each view with findRequiredView, which fails with the given field description when the id is
 * missing, then casts it to the field's type. unbind sets all six fields back to null, so the
 * holder no longer refers to the row's views.
 */
package com.talneria.trip.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class MallCouponAdapter$ViewHolder$$ViewBinder<T extends MallCouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the row view passed to ButterKnife.bind(this, view) in the holder's constructor;
   * each id must exist in mall_coupon_item.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.original_price, "field 'originalPrice'");
    target.originalPrice = finder.castView(view, R.id.original_price, "field 'originalPrice'");
    view = finder.findRequiredView(source, R.id.desc_txt, "field 'descTxt'");
    target.descTxt = finder.castView(view, R.id.desc_txt, "field 'descTxt'");
    view = finder.findRequiredView(source, R.id.expiry_date_txt, "field 'expiryDateTxt'");
    target.expiryDateTxt = finder.castView(view, R.id.expiry_date_txt, "field 'expiryDateTxt'");
    view = finder.findRequiredView(source, R.id.flag_img, "field 'flagImg'");
    target.flagImg = finder.castView(view, R.id.flag_img, "field 'flagImg'");
  }

  /**
   * Clears the same six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.nameTxt = null;
    target.price = null;
    target.originalPrice = null;
    target.descTxt = null;
    target.expiryDateTxt = null;
    target.flagImg = null;
  }
}
