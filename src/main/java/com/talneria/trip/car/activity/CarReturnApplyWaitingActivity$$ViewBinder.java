/*
 * Connects the waiting screen's views to the activity's package-visible fields. Clicks on the
 * cancel text, photo layout, urge button and title right button all go to the activity's single
 * onClick, which branches on the view id. bind must run after the layout is in place, because each
 * id is looked up in source. unbind clears the fields again.
 */
package com.talneria.trip.car.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class CarReturnApplyWaitingActivity$$ViewBinder<T extends com.talneria.trip.car.activity.CarReturnApplyWaitingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, quoting the given description, when an id is absent from source, so
   * every id bound here must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.warning_txt, "field 'warningTxt'");
    target.warningTxt = finder.castView(view, R.id.warning_txt, "field 'warningTxt'");
    view = finder.findRequiredView(source, R.id.waiting_time_txt, "field 'waitingTimeTxt'");
    target.waitingTimeTxt = finder.castView(view, R.id.waiting_time_txt, "field 'waitingTimeTxt'");
    view = finder.findRequiredView(source, R.id.waiting_cancel_txt, "field 'waitingCancelTxt' and method 'onClick'");
    target.waitingCancelTxt = finder.castView(view, R.id.waiting_cancel_txt, "field 'waitingCancelTxt'");
    // The debouncing listener ignores a repeated click that arrives before the first has been
    // handled, so a quick double tap cannot open two cancel dialogs.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.take_photo_btn, "field 'takePhotoBtn'");
    target.takePhotoBtn = finder.castView(view, R.id.take_photo_btn, "field 'takePhotoBtn'");
    view = finder.findRequiredView(source, R.id.take_photo_layout, "field 'takePhotoLayout' and method 'onClick'");
    // takePhotoLayout is stored as a plain View, so no cast is needed.
    target.takePhotoLayout = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.urge_btn, "field 'urgeBtn' and method 'onClick'");
    target.urgeBtn = finder.castView(view, R.id.urge_btn, "field 'urgeBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tip_img, "field 'tipImg'");
    target.tipImg = finder.castView(view, R.id.tip_img, "field 'tipImg'");
    view = finder.findRequiredView(source, R.id.process_img, "field 'processImg'");
    target.processImg = finder.castView(view, R.id.process_img, "field 'processImg'");
    view = finder.findRequiredView(source, R.id.process_txt, "field 'processTxt'");
    target.processTxt = finder.castView(view, R.id.process_txt, "field 'processTxt'");
    // The title's right button only gets a click listener; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.common_title_right_btn, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.warningTxt = null;
    target.waitingTimeTxt = null;
    target.waitingCancelTxt = null;
    target.takePhotoBtn = null;
    target.takePhotoLayout = null;
    target.urgeBtn = null;
    target.tipImg = null;
    target.processImg = null;
    target.processTxt = null;
  }
}
