/*
 * Connects the views of the return-failure screen to the activity's fields and sends their clicks
 * to its onClick. bind looks up seven views by id in the source, casts each to the type of its
 * field and stores it on the target. Four of these views also get a listener that forwards the
 * click. unbind later clears the same seven fields.
 */
package com.talneria.trip.car.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

/**
 * T is bounded by the activity type so this code, which is in the same package, can write the
 * activity's package-private view fields directly.
 */
public class CarReturnFailureActivity$$ViewBinder<T extends com.talneria.trip.car.activity.CarReturnFailureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with an error quoting the description string when the id is not found
    // in source, so a layout missing any of these ids stops binding. The string only feeds that
    // message.
    view = finder.findRequiredView(source, R.id.car_return_return_failure_reason_txt, "field 'carReturnReturnFailureReasonTxt'");
    // castView turns the found View into the field's declared type, here TextView, using the same
    // id and description for its error.
    target.carReturnReturnFailureReasonTxt = finder.castView(view, R.id.car_return_return_failure_reason_txt, "field 'carReturnReturnFailureReasonTxt'");
    view = finder.findRequiredView(source, R.id.car_return_return_failure_suggest_txt, "field 'carReturnReturnFailureSuggestTxt'");
    target.carReturnReturnFailureSuggestTxt = finder.castView(view, R.id.car_return_return_failure_suggest_txt, "field 'carReturnReturnFailureSuggestTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_consult_txt, "field 'orderDetailConsultTxt' and method 'onClick'");
    target.orderDetailConsultTxt = finder.castView(view, R.id.order_detail_consult_txt, "field 'orderDetailConsultTxt'");
    // A DebouncingOnClickListener drops a click that arrives before the previous click's handling
    // is released. It then passes the tapped view to target.onClick, where the view id selects the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The LinearLayout is stored on the target but, unlike its neighbours, gets no click listener
    // here.
    view = finder.findRequiredView(source, R.id.order_detail_consult_ll, "field 'orderDetailConsultLl'");
    target.orderDetailConsultLl = finder.castView(view, R.id.order_detail_consult_ll, "field 'orderDetailConsultLl'");
    view = finder.findRequiredView(source, R.id.car_return_return_failure_call_us_txt, "field 'carReturnReturnFailureCallUsTxt' and method 'onClick'");
    target.carReturnReturnFailureCallUsTxt = finder.castView(view, R.id.car_return_return_failure_call_us_txt, "field 'carReturnReturnFailureCallUsTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_return_return_failure_solve_txt, "field 'carReturnReturnFailureSolveTxt' and method 'onClick'");
    target.carReturnReturnFailureSolveTxt = finder.castView(view, R.id.car_return_return_failure_solve_txt, "field 'carReturnReturnFailureSolveTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_return_return_failure_unsolve_txt, "field 'carReturnReturnFailureUnsolveTxt' and method 'onClick'");
    target.carReturnReturnFailureUnsolveTxt = finder.castView(view, R.id.car_return_return_failure_unsolve_txt, "field 'carReturnReturnFailureUnsolveTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The listeners set in bind stay attached to the views
    // themselves.
    target.carReturnReturnFailureReasonTxt = null;
    target.carReturnReturnFailureSuggestTxt = null;
    target.orderDetailConsultTxt = null;
    target.orderDetailConsultLl = null;
    target.carReturnReturnFailureCallUsTxt = null;
    target.carReturnReturnFailureSolveTxt = null;
    target.carReturnReturnFailureUnsolveTxt = null;
  }
}
