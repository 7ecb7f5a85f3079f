/*
 * Generated view binding for ChooseCouponActivity: bind looks up the title bar, coupon list and
 * refresh layout in the source view and writes them into the activity's fields, and unbind clears
 * them again.
 */
package com.talneria.trip.order.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.view.SwipeRefreshView;

/**
 * The activity reads these fields in init, so bind must run before init; findRequiredView fails if
 * an id is missing from the layout.
 */
public class ChooseCouponActivity$$ViewBinder<T extends ChooseCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.order_detail_title_txt, "field 'orderDetailTitleTxt'");
    target.orderDetailTitleTxt = (CommonTitleBar) finder.castView(view, R.id.order_detail_title_txt, "field 'orderDetailTitleTxt'");
    view = (View) finder.findRequiredView(source, R.id.voucher_lv, "field 'voucherLv'");
    target.voucherLv = (ListView) finder.castView(view, R.id.voucher_lv, "field 'voucherLv'");
    view = (View) finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = (SwipeRefreshView) finder.castView(view, R.id.swipe_ly, "field 'swipeLy'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from holding views after it is unbound.
    target.orderDetailTitleTxt = null;
    target.voucherLv = null;
    target.swipeLy = null;
  }
}
