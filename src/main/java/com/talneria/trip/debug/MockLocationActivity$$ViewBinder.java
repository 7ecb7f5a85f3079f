/*
 * Binds MockLocationActivity's views with Butter Knife: it sets the list and input panel fields
 * from the layout, and wires the close and search buttons to the activity's package-private
 * handlers. findRequiredView fails when an id is absent from the layout. DebouncingOnClickListener
 * drops rapid repeat taps.
 */
package com.talneria.trip.debug;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class MockLocationActivity$$ViewBinder<T extends MockLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_list, "field 'mAddressList'");
    target.mAddressList = finder.castView(view, R.id.address_list, "field 'mAddressList'");
    view = finder.findRequiredView(source, R.id.input_ll, "field 'inputLayout'");
    target.inputLayout = view;
    view = finder.findRequiredView(source, R.id.close_mock_position_btn, "method 'onCloseBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.search_btn, "method 'onSearchBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBtnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mAddressList = null;
    target.inputLayout = null;
  }
}
