/*
 * ButterKnife binder that fills the four view fields of AccidentChooseOrderActivity from its
 * layout and clears them again. bind looks up each id with findRequiredView, which fails when the
 * id is absent from the layout, then casts the view to the field's type. unbind nulls the same
 * four fields so the activity no longer holds the views.
 */
package com.talneria.trip.order.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.view.SwipeRefreshView;

public class AccidentChooseOrderActivity$$ViewBinder<T extends AccidentChooseOrderActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. The quoted string names the field only for error
    // messages.
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (CommonTitleBar) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.order_list, "field 'orderList'");
    target.orderList = (ListView) finder.castView(view, R.id.order_list, "field 'orderList'");
    view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = (SwipeRefreshView) finder.castView(view, R.id.swipe_ly, "field 'swipeLy'");
    view = finder.findRequiredView(source, R.id.tips_txt, "field 'tipsTxt'");
    target.tipsTxt = (TextView) finder.castView(view, R.id.tips_txt, "field 'tipsTxt'");
  }

  @Override
  public void unbind(T target) {
    // Keep this list matched to bind: any field bound above must be nulled here too.
    target.titleTv = null;
    target.orderList = null;
    target.swipeLy = null;
    target.tipsTxt = null;
  }
}
