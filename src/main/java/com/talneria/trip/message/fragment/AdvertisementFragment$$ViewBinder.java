package com.talneria.trip.message.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.view.SwipeRefreshView;

public class AdvertisementFragment$$ViewBinder<T extends AdvertisementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.no_adv_ll, "field 'noAdvLl'");
    target.noAdvLl = (LinearLayout) finder.castView(view, R.id.no_adv_ll, "field 'noAdvLl'");
    view = (View) finder.findRequiredView(source, R.id.adv_lv, "field 'advLv'");
    target.advLv = (ListView) finder.castView(view, R.id.adv_lv, "field 'advLv'");
    view = (View) finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = (SwipeRefreshView) finder.castView(view, R.id.swipe_ly, "field 'swipeLy'");
  }

  @Override
  public void unbind(T target) {
    target.noAdvLl = null;
    target.advLv = null;
    target.swipeLy = null;
  }
}
