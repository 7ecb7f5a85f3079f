/*
 * Connects the search screen's layout to SearchParkingActivity: bind looks up each view by ID,
 * casts it to the field's type and stores it on the target, then routes cancel-button clicks to
 * onCancelClick. findRequiredView fails when an ID is absent, so every listed view must exist in
 * the layout.
 */
package com.talneria.trip.car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.common.view.LoadMoreRefreshView;

public class SearchParkingActivity$$ViewBinder<T extends com.talneria.trip.car.activity.SearchParkingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edt, "field 'searchEdt'");
    target.searchEdt = finder.castView(view, R.id.search_edt, "field 'searchEdt'");
    view = finder.findRequiredView(source, R.id.search_list, "field 'searchList'");
    target.searchList = finder.castView(view, R.id.search_list, "field 'searchList'");
    view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = finder.castView(view, R.id.swipe_ly, "field 'swipeLy'");
    // noResultView is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.no_result_ll, "field 'noResultView'");
    target.noResultView = view;
    view = finder.findRequiredView(source, R.id.no_result_txt, "field 'noResultTxt'");
    target.noResultTxt = finder.castView(view, R.id.no_result_txt, "field 'noResultTxt'");
    // The cancel button gets no field; only its click is bound, and DebouncingOnClickListener
    // filters rapid repeat clicks before calling onCancelClick.
    view = finder.findRequiredView(source, R.id.cancel_btn, "method 'onCancelClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onCancelClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the five fields are cleared; the cancel listener stays attached to its view.
    target.searchEdt = null;
    target.searchList = null;
    target.swipeLy = null;
    target.noResultView = null;
    target.noResultTxt = null;
  }
}
