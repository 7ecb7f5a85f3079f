/*
 * ButterKnife view binder for the failed-return screen: bind finds the two required views by id in
 * source, casts them to TextView and stores them in the activity's fields, and unbind clears them.
 */
package com.talneria.trip.car.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class CarReturnApplyFailedActivity$$ViewBinder<T extends CarReturnApplyFailedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife reports when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.reason_txt, "field 'reasonTxt'");
    target.reasonTxt = (TextView) finder.castView(view, R.id.reason_txt, "field 'reasonTxt'");
    view = finder.findRequiredView(source, R.id.back_tip_txt, "field 'backTipTxt'");
    target.backTipTxt = (TextView) finder.castView(view, R.id.back_tip_txt, "field 'backTipTxt'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views after unbinding.
    target.reasonTxt = null;
    target.backTipTxt = null;
  }
}
