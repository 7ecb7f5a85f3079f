/*
 * Fills and clears the five view fields of AmountDetailAdapter.ViewHolder for one row. bind finds
 * each view by resource id in the source view and casts it to the field's type; unbind sets the
 * same five fields back to null. ButterKnife.bind in the holder constructor finds this class by
 * its name, so the name must keep matching the holder.
 */
package com.talneria.trip.personal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class AmountDetailAdapter$ViewHolder$$ViewBinder<T extends AmountDetailAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the row layout, and the quoted field name
    // only goes into that error message. A layout edit that drops an id therefore fails at bind
    // time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.order_list_item_type, "field 'orderListItemType'");
    target.orderListItemType = finder.castView(view, R.id.order_list_item_type, "field 'orderListItemType'");
    view = finder.findRequiredView(source, R.id.wallet_detail_item_amount_txt, "field 'walletDetailItemAmountTxt'");
    target.walletDetailItemAmountTxt = finder.castView(view, R.id.wallet_detail_item_amount_txt, "field 'walletDetailItemAmountTxt'");
    view = finder.findRequiredView(source, R.id.wallet_detail_item_date_txt, "field 'walletDetailItemDateTxt'");
    target.walletDetailItemDateTxt = finder.castView(view, R.id.wallet_detail_item_date_txt, "field 'walletDetailItemDateTxt'");
    view = finder.findRequiredView(source, R.id.wallet_detail_item_balance_txt, "field 'walletDetailItemBalanceTxt'");
    target.walletDetailItemBalanceTxt = finder.castView(view, R.id.wallet_detail_item_balance_txt, "field 'walletDetailItemBalanceTxt'");
    view = finder.findRequiredView(source, R.id.right_arrow_img, "field 'rightArrowImg'");
    target.rightArrowImg = finder.castView(view, R.id.right_arrow_img, "field 'rightArrowImg'");
  }

  @Override
  public void unbind(T target) {
    target.orderListItemType = null;
    target.walletDetailItemAmountTxt = null;
    target.walletDetailItemDateTxt = null;
    target.walletDetailItemBalanceTxt = null;
    target.rightArrowImg = null;
  }
}
