/*
 * Fills the view fields of a DutyDealDetailActivity target and sends four clickable views to the
 * target's onClick. bind looks up each id in source through the Finder, casts the view to the
 * field's declared type and stores it, so the field names and types here must match those in the
 * activity. findRequiredView fails with the quoted description when an id is absent, so every
 * listed id must exist in the inflated layout. unbind nulls the sixteen fields that bind assigned
 * and leaves the click listeners set.
 */
package com.talneria.trip.dutydetail.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

/**
 * Binder keyed to DutyDealDetailActivity and its subclasses; it writes straight into
 * package-visible fields, so the binder and activity must stay in the same package.
 */
public class DutyDealDetailActivity$$ViewBinder<T extends DutyDealDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached right after its own
    // lookup and before view is reassigned.
    View view;
    // The string only names the member in the error raised when the id is missing; it does not
    // affect which view is found.
    view = finder.findRequiredView(source, R.id.duty_type_txt, "field 'dutyTypeTxt'");
    target.dutyTypeTxt = finder.castView(view, R.id.duty_type_txt, "field 'dutyTypeTxt'");
    view = finder.findRequiredView(source, R.id.duty_type_info_txt, "field 'dutyTypeInfoTxt'");
    target.dutyTypeInfoTxt = finder.castView(view, R.id.duty_type_info_txt, "field 'dutyTypeInfoTxt'");
    view = finder.findRequiredView(source, R.id.accident_service_evaluation_txt, "field 'accidentServiceEvaluationTxt' and method 'onClick'");
    target.accidentServiceEvaluationTxt = finder.castView(view, R.id.accident_service_evaluation_txt, "field 'accidentServiceEvaluationTxt'");
    // target is final so this anonymous listener can capture it; DebouncingOnClickListener filters
    // rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward to the same onClick, which tells the views apart by getId, so
        // each id here needs a matching case there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_number_txt, "field 'orderNumberTxt'");
    target.orderNumberTxt = finder.castView(view, R.id.order_number_txt, "field 'orderNumberTxt'");
    view = finder.findRequiredView(source, R.id.license_plate_txt, "field 'licensePlateTxt'");
    target.licensePlateTxt = finder.castView(view, R.id.license_plate_txt, "field 'licensePlateTxt'");
    view = finder.findRequiredView(source, R.id.insurance_info_txt, "field 'insuranceInfoTxt'");
    target.insuranceInfoTxt = finder.castView(view, R.id.insurance_info_txt, "field 'insuranceInfoTxt'");
    view = finder.findRequiredView(source, R.id.vehicle_state_txt, "field 'vehicleStateTxt'");
    target.vehicleStateTxt = finder.castView(view, R.id.vehicle_state_txt, "field 'vehicleStateTxt'");
    view = finder.findRequiredView(source, R.id.insurance_info_rv, "field 'insuranceInfoRv'");
    target.insuranceInfoRv = finder.castView(view, R.id.insurance_info_rv, "field 'insuranceInfoRv'");
    view = finder.findRequiredView(source, R.id.processing_progress_rv, "field 'processingProgressRv'");
    target.processingProgressRv = finder.castView(view, R.id.processing_progress_rv, "field 'processingProgressRv'");
    view = finder.findRequiredView(source, R.id.car_type_txt, "field 'carTypeTxt'");
    target.carTypeTxt = finder.castView(view, R.id.car_type_txt, "field 'carTypeTxt'");
    view = finder.findRequiredView(source, R.id.car_info_ll, "field 'carInfoLl' and method 'onClick'");
    target.carInfoLl = finder.castView(view, R.id.car_info_ll, "field 'carInfoLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_pic_img, "field 'carPicImg'");
    target.carPicImg = finder.castView(view, R.id.car_pic_img, "field 'carPicImg'");
    view = finder.findRequiredView(source, R.id.insurance_info_ll, "field 'insuranceInfoLl'");
    target.insuranceInfoLl = finder.castView(view, R.id.insurance_info_ll, "field 'insuranceInfoLl'");
    view = finder.findRequiredView(source, R.id.deal_top_ll, "field 'dealTopLl'");
    target.dealTopLl = finder.castView(view, R.id.deal_top_ll, "field 'dealTopLl'");
    view = finder.findRequiredView(source, R.id.contact_us_img, "field 'contactUsImg' and method 'onClick'");
    target.contactUsImg = finder.castView(view, R.id.contact_us_img, "field 'contactUsImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.processing_progress_ll, "field 'processingProgressLl'");
    target.processingProgressLl = finder.castView(view, R.id.processing_progress_ll, "field 'processingProgressLl'");
    // This view is needed only for its click, so no field is assigned and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.go_on_next_step_txt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned, in the same order; adding a bound field means adding
   * its null here too.
   */
  @Override
  public void unbind(T target) {
    target.dutyTypeTxt = null;
    target.dutyTypeInfoTxt = null;
    target.accidentServiceEvaluationTxt = null;
    target.orderNumberTxt = null;
    target.licensePlateTxt = null;
    target.insuranceInfoTxt = null;
    target.vehicleStateTxt = null;
    target.insuranceInfoRv = null;
    target.processingProgressRv = null;
    target.carTypeTxt = null;
    target.carInfoLl = null;
    target.carPicImg = null;
    target.insuranceInfoLl = null;
    target.dealTopLl = null;
    target.contactUsImg = null;
    target.processingProgressLl = null;
  }
}
