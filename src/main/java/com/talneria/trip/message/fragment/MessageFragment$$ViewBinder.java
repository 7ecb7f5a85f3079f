package com.talneria.trip.message.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.view.SwipeRefreshView;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.no_message_ll, "field 'noMessageLl'");
    target.noMessageLl = (LinearLayout) finder.castView(view, R.id.no_message_ll, "field 'noMessageLl'");
    view = (View) finder.findRequiredView(source, R.id.message_lv, "field 'messageLv'");
    target.messageLv = (ListView) finder.castView(view, R.id.message_lv, "field 'messageLv'");
    view = (View) finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = (SwipeRefreshView) finder.castView(view, R.id.swipe_ly, "field 'swipeLy'");
  }

  @Override
  public void unbind(T target) {
    target.noMessageLl = null;
    target.messageLv = null;
    target.swipeLy = null;
  }
}
