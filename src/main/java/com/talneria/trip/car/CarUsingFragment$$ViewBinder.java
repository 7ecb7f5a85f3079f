/*
 * Connects the views of the car-using layout to CarUsingFragment's fields and click handlers. bind
 * looks up each view id in source through the Finder and casts it to the type of its field on
 * target. Views with a handler also get a DebouncingOnClickListener that forwards the click to a
 * method on target. unbind clears the same fields again. Every lookup uses findRequiredView, so
 * binding stops with an exception at the first id the inflated layout lacks, and the description
 * string names the field or method in that error.
 */
package com.talneria.trip.car;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

/**
 * The type parameter lets the same binder fill in any subclass of the fragment, since it only
 * touches fields and methods inherited from CarUsingFragment.
 */
public class CarUsingFragment$$ViewBinder<T extends CarUsingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each step assigns it, copies it into a
    // field and sometimes attaches a listener before the next lookup replaces it.
    View view;
    // The description mentions both the field and the method because this single view is stored
    // and also wired to a click handler; the text only appears in the error when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.car_img, "field 'carImg' and method 'onClick'");
    target.carImg = finder.castView(view, R.id.car_img, "field 'carImg'");
    // The debouncing listener drops a second click that arrives before it re-enables itself on the
    // main thread. The fragment also applies its own fast-double-click check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because the fragment's onClick chooses its action with a
        // switch on the view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_name_txt, "field 'carNameTxt'");
    target.carNameTxt = finder.castView(view, R.id.car_name_txt, "field 'carNameTxt'");
    view = finder.findRequiredView(source, R.id.car_img_layout, "field 'carImgLayout'");
    target.carImgLayout = finder.castView(view, R.id.car_img_layout, "field 'carImgLayout'");
    view = finder.findRequiredView(source, R.id.license_txt, "field 'licenseTxt'");
    target.licenseTxt = finder.castView(view, R.id.license_txt, "field 'licenseTxt'");
    view = finder.findRequiredView(source, R.id.seat_num_txt, "field 'seatNumTxt'");
    target.seatNumTxt = finder.castView(view, R.id.seat_num_txt, "field 'seatNumTxt'");
    view = finder.findRequiredView(source, R.id.batter_txt, "field 'batterTxt'");
    target.batterTxt = finder.castView(view, R.id.batter_txt, "field 'batterTxt'");
    view = finder.findRequiredView(source, R.id.tv_pwd, "field 'tvPwd'");
    target.tvPwd = finder.castView(view, R.id.tv_pwd, "field 'tvPwd'");
    view = finder.findRequiredView(source, R.id.life_txt, "field 'lifeTxt'");
    target.lifeTxt = finder.castView(view, R.id.life_txt, "field 'lifeTxt'");
    view = finder.findRequiredView(source, R.id.ruler_txt, "field 'rulerTxt'");
    target.rulerTxt = finder.castView(view, R.id.ruler_txt, "field 'rulerTxt'");
    // The fuel label is a TextView, yet it gets a click listener like the buttons do; the fragment
    // answers a tap on it by showing the fuel-car tip.
    view = finder.findRequiredView(source, R.id.fuel_car_label_txt, "field 'fuelCarLabelTxt' and method 'onClick'");
    target.fuelCarLabelTxt = finder.castView(view, R.id.fuel_car_label_txt, "field 'fuelCarLabelTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.timer_txt, "field 'timerTxt'");
    target.timerTxt = finder.castView(view, R.id.timer_txt, "field 'timerTxt'");
    view = finder.findRequiredView(source, R.id.cost_txt, "field 'costTxt'");
    target.costTxt = finder.castView(view, R.id.cost_txt, "field 'costTxt'");
    view = finder.findRequiredView(source, R.id.whistle_btn, "field 'whistleBtn' and method 'onClick'");
    target.whistleBtn = finder.castView(view, R.id.whistle_btn, "field 'whistleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unlock_btn, "field 'unlockBtn' and method 'onClick'");
    target.unlockBtn = finder.castView(view, R.id.unlock_btn, "field 'unlockBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lock_btn, "field 'lockBtn' and method 'onClick'");
    target.lockBtn = finder.castView(view, R.id.lock_btn, "field 'lockBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.return_car_btn, "field 'returnCarBtn' and method 'onClick'");
    target.returnCarBtn = finder.castView(view, R.id.return_car_btn, "field 'returnCarBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refuel guide handler takes no view argument, so the listener drops p0 and calls
    // refuelGuide directly.
    view = finder.findRequiredView(source, R.id.refuel_guide_btn, "field 'refuelGuideBtn' and method 'refuelGuide'");
    target.refuelGuideBtn = finder.castView(view, R.id.refuel_guide_btn, "field 'refuelGuideBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refuelGuide();
      }
    });
    view = finder.findRequiredView(source, R.id.package_name_txt, "field 'packageNameTxt'");
    target.packageNameTxt = finder.castView(view, R.id.package_name_txt, "field 'packageNameTxt'");
    view = finder.findRequiredView(source, R.id.deductible_txt, "field 'deductibleTxt'");
    target.deductibleTxt = finder.castView(view, R.id.deductible_txt, "field 'deductibleTxt'");
    // orderInfoLayout is declared as a plain View, so the found view is stored without a castView
    // step; toolBoxLayout below is handled the same way.
    view = finder.findRequiredView(source, R.id.order_info_layout, "field 'orderInfoLayout'");
    target.orderInfoLayout = view;
    view = finder.findRequiredView(source, R.id.fee_reimbursement_btn, "field 'reimbursementBtn' and method 'onFeeReimbursementBtnClick'");
    target.reimbursementBtn = finder.castView(view, R.id.fee_reimbursement_btn, "field 'reimbursementBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeeReimbursementBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.pull, "field 'pullImg' and method 'onPullDownBtnClick'");
    target.pullImg = finder.castView(view, R.id.pull, "field 'pullImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPullDownBtnClick();
      }
    });
    // toolBoxLayout is only shown or hidden by the fragment's tool-box animation, so no listener
    // is attached here.
    view = finder.findRequiredView(source, R.id.tool_box_layout, "field 'toolBoxLayout'");
    target.toolBoxLayout = view;
    view = finder.findRequiredView(source, R.id.tool_txt, "field 'toolTxt'");
    target.toolTxt = finder.castView(view, R.id.tool_txt, "field 'toolTxt'");
    view = finder.findRequiredView(source, R.id.change_car_btn, "field 'changeCarBtn' and method 'onClick'");
    target.changeCarBtn = finder.castView(view, R.id.change_car_btn, "field 'changeCarBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call_us, "field 'tvCallUs'");
    target.tvCallUs = finder.castView(view, R.id.tv_call_us, "field 'tvCallUs'");
    // From here on the views only get click listeners and are not stored on target, which is why
    // unbind has no matching lines for them.
    view = finder.findRequiredView(source, R.id.tool_btn, "method 'onToolBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_return_car_parking_btn, "method 'recommendReturnCarParking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recommendReturnCarParking();
      }
    });
    view = finder.findRequiredView(source, R.id.guide_btn, "method 'onGuideBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fix_btn, "method 'reportFix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportFix();
      }
    });
    view = finder.findRequiredView(source, R.id.urgency_btn, "method 'urgency'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.urgency();
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the fragment stops holding those views once its view
   * is gone. The click listeners stay on the views themselves and go away along with the view
   * hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.carImg = null;
    target.carNameTxt = null;
    target.carImgLayout = null;
    target.licenseTxt = null;
    target.seatNumTxt = null;
    target.batterTxt = null;
    target.tvPwd = null;
    target.lifeTxt = null;
    target.rulerTxt = null;
    target.fuelCarLabelTxt = null;
    target.timerTxt = null;
    target.costTxt = null;
    target.whistleBtn = null;
    target.unlockBtn = null;
    target.lockBtn = null;
    target.returnCarBtn = null;
    target.refuelGuideBtn = null;
    target.packageNameTxt = null;
    target.deductibleTxt = null;
    target.orderInfoLayout = null;
    target.reimbursementBtn = null;
    target.pullImg = null;
    target.toolBoxLayout = null;
    target.toolTxt = null;
    target.changeCarBtn = null;
    target.tvCallUs = null;
  }
}
