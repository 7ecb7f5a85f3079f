/*
 * Binds the order list fragment's empty-result layout, ListView and SwipeRefreshView by id,
 * casting each explicitly, and nulls them again on unbind.
 */
package com.talneria.trip.order.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.view.SwipeRefreshView;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the three ids must exist in source, or findRequiredView fails with a message naming
   * the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_list_no_result_ll, "field 'orderListNoResultLl'");
    target.orderListNoResultLl = (LinearLayout) finder.castView(view, R.id.order_list_no_result_ll, "field 'orderListNoResultLl'");
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderList'");
    target.orderList = (ListView) finder.castView(view, R.id.order_list, "field 'orderList'");
    view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = (SwipeRefreshView) finder.castView(view, R.id.swipe_ly, "field 'swipeLy'");
  }

  /**
   * After this the three fields are null, which the fragment's null checks on swipeLy, orderList
   * and orderListNoResultLl tolerate.
   */
  @Override
  public void unbind(T target) {
    target.orderListNoResultLl = null;
    target.orderList = null;
    target.swipeLy = null;
  }
}
