/*
 * Connects a CarReturnCouponCarAdapter.ViewHolder to its row views. bind looks up the coupon image
 * and the coupon text by id in the inflated row and stores them in the holder's fields, and unbind
 * clears both references again.
 */
package com.talneria.trip.car.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class CarReturnCouponCarAdapter$ViewHolder$$ViewBinder<T extends CarReturnCouponCarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted field name in its message, when the id is absent
    // from the view, so the row layout must contain both ids.
    view = finder.findRequiredView(source, R.id.spring_coupon_img, "field 'springCouponImg'");
    target.springCouponImg = finder.castView(view, R.id.spring_coupon_img, "field 'springCouponImg'");
    view = finder.findRequiredView(source, R.id.spring_coupon_txt, "field 'springCouponTxt'");
    target.springCouponTxt = finder.castView(view, R.id.spring_coupon_txt, "field 'springCouponTxt'");
  }

  @Override public void unbind(final T target) {
    target.springCouponImg = null;
    target.springCouponTxt = null;
  }
}
