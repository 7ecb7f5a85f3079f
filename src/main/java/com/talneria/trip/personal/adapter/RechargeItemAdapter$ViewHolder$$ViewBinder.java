/*
 * Binds the three views of a recharge option row to RechargeItemAdapter.ViewHolder and clears them
 * again. bind finds each required id in the row and casts it to the field's type, failing with the
 * field's name when a view is missing. unbind nulls the same three fields, so any field added to
 * one method must be added to the other.
 */
package com.talneria.trip.personal.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class RechargeItemAdapter$ViewHolder$$ViewBinder<T extends RechargeItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.charge_amount_tv, "field 'chargeAmountTv'");
    target.chargeAmountTv = finder.castView(view, R.id.charge_amount_tv, "field 'chargeAmountTv'");
    view = finder.findRequiredView(source, R.id.charge_discount_tv, "field 'chargeDiscountTv'");
    target.chargeDiscountTv = finder.castView(view, R.id.charge_discount_tv, "field 'chargeDiscountTv'");
    view = finder.findRequiredView(source, R.id.charge_item_bg_ll, "field 'chargeItemBgLl'");
    target.chargeItemBgLl = finder.castView(view, R.id.charge_item_bg_ll, "field 'chargeItemBgLl'");
  }

  @Override
  public void unbind(T target) {
    target.chargeAmountTv = null;
    target.chargeDiscountTv = null;
    target.chargeItemBgLl = null;
  }
}
