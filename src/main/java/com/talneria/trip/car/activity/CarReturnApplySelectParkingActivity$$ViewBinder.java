/*
 * Connects the parking-selection activity to its layout views and click handlers. bind looks up
 * each required view by resource id, casts it to the field's type, stores it on the target and
 * attaches debouncing click listeners to the OK, cancel and back views. OK and back both call
 * target.onClick with the clicked view, so the activity tells them apart by id, while cancel calls
 * onCancelClick. unbind clears the fields but leaves the listeners on the views. bind must run
 * before the activity reads any of these fields.
 */
package com.talneria.trip.car.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.common.view.LoadMoreRefreshView;

public class CarReturnApplySelectParkingActivity$$ViewBinder<T extends CarReturnApplySelectParkingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source,
    // so every view here must exist in the layout.
    view = finder.findRequiredView(source, R.id.search_edt, "field 'searchEdt'");
    target.searchEdt = finder.castView(view, R.id.search_edt, "field 'searchEdt'");
    view = finder.findRequiredView(source, R.id.search_list, "field 'searchList'");
    target.searchList = finder.castView(view, R.id.search_list, "field 'searchList'");
    view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = finder.castView(view, R.id.swipe_ly, "field 'swipeLy'");
    view = finder.findRequiredView(source, R.id.no_result_ll, "field 'noResultView'");
    // noResultView and titleBar are plain View fields, so the found view is stored without a cast.
    target.noResultView = view;
    view = finder.findRequiredView(source, R.id.no_result_txt, "field 'noResultTxt'");
    target.noResultTxt = finder.castView(view, R.id.no_result_txt, "field 'noResultTxt'");
    view = finder.findRequiredView(source, R.id.selected_parking_txt, "field 'selectedParkingTxt'");
    target.selectedParkingTxt = finder.castView(view, R.id.selected_parking_txt, "field 'selectedParkingTxt'");
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onClick'");
    target.okBtn = finder.castView(view, R.id.ok_btn, "field 'okBtn'");
    // The debouncing listener filters rapid repeat clicks before the activity's own double-click
    // check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onCancelClick'");
    target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.search_parking_layout, "field 'searchParkingLayout'");
    target.searchParkingLayout = finder.castView(view, R.id.search_parking_layout, "field 'searchParkingLayout'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = view;
    // back_btn has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The view references are dropped here, but listeners set in bind still point at the target.
    target.searchEdt = null;
    target.searchList = null;
    target.swipeLy = null;
    target.noResultView = null;
    target.noResultTxt = null;
    target.selectedParkingTxt = null;
    target.okBtn = null;
    target.cancelBtn = null;
    target.searchParkingLayout = null;
    target.titleBar = null;
  }
}
