/*
 * Binds the four views of a trade history row onto its holder and clears them on unbind. Each
 * lookup is required, so a missing id throws during bind. infoList is cast to NestedListView, so
 * the view with that id in the layout must be of that type or castView fails.
 */
package com.talneria.trip.mall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.view.NestedListView;

public class TradeHistoryAdapter$ViewHolder$$ViewBinder<T extends TradeHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.count_txt, "field 'countTxt'");
    target.countTxt = finder.castView(view, R.id.count_txt, "field 'countTxt'");
    view = finder.findRequiredView(source, R.id.amount_txt, "field 'amountTxt'");
    target.amountTxt = finder.castView(view, R.id.amount_txt, "field 'amountTxt'");
    // The nested list is the only non-text child, and the owning adapter attaches its adapter
    // later.
    view = finder.findRequiredView(source, R.id.info_list, "field 'infoList'");
    target.infoList = finder.castView(view, R.id.info_list, "field 'infoList'");
  }

  @Override
  public void unbind(T target) {
    target.nameTxt = null;
    target.countTxt = null;
    target.amountTxt = null;
    target.infoList = null;
  }
}
