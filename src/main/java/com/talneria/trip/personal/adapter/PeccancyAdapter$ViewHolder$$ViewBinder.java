/*
 * Binds each view of a violation list row to the matching field of PeccancyAdapter.ViewHolder, and
 * clears those fields again, through ButterKnife's Finder. bind looks up every required view id in
 * the source row and casts it to the field's declared type. unbind nulls the same sixteen fields.
 * The holder's constructor calls ButterKnife.bind, and ButterKnife locates this class by its name.
 * So bind runs once for each newly inflated row, before PeccancyAdapter.getView reads any of the
 * fields.
 */
package com.talneria.trip.personal.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class PeccancyAdapter$ViewHolder$$ViewBinder<T extends PeccancyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup. Each lookup-and-cast pair passes the same id and
    // the same description, so a failure names the field it concerns.
    View view;
    // findRequiredView fails when the id is absent from the row layout, which makes a missing view
    // show up at inflation rather than later as a null field.
    view = finder.findRequiredView(source, R.id.limit_date_txt, "field 'limitDateTxt'");
    // castView converts to the type of the field being assigned. A layout view of a different
    // class fails here instead of inside getView.
    target.limitDateTxt = finder.castView(view, R.id.limit_date_txt, "field 'limitDateTxt'");
    view = finder.findRequiredView(source, R.id.peccancy_bottom_ll, "field 'peccancyBottomLl'");
    target.peccancyBottomLl = finder.castView(view, R.id.peccancy_bottom_ll, "field 'peccancyBottomLl'");
    view = finder.findRequiredView(source, R.id.second_fl, "field 'secondFl'");
    target.secondFl = finder.castView(view, R.id.second_fl, "field 'secondFl'");
    view = finder.findRequiredView(source, R.id.peccancy_info_ll, "field 'peccancyInfoLl'");
    target.peccancyInfoLl = finder.castView(view, R.id.peccancy_info_ll, "field 'peccancyInfoLl'");
    view = finder.findRequiredView(source, R.id.peccancy_status_txt, "field 'peccancyStatusTxt'");
    target.peccancyStatusTxt = finder.castView(view, R.id.peccancy_status_txt, "field 'peccancyStatusTxt'");
    view = finder.findRequiredView(source, R.id.charge_amount_txt, "field 'chargeAmountTxt'");
    target.chargeAmountTxt = finder.castView(view, R.id.charge_amount_txt, "field 'chargeAmountTxt'");
    view = finder.findRequiredView(source, R.id.demerit_amount_txt, "field 'demeritAmountTxt'");
    target.demeritAmountTxt = finder.castView(view, R.id.demerit_amount_txt, "field 'demeritAmountTxt'");
    view = finder.findRequiredView(source, R.id.peccancy_time_txt, "field 'peccancyTimeTxt'");
    target.peccancyTimeTxt = finder.castView(view, R.id.peccancy_time_txt, "field 'peccancyTimeTxt'");
    view = finder.findRequiredView(source, R.id.peccancy_address_txt, "field 'peccancyAddressTxt'");
    target.peccancyAddressTxt = finder.castView(view, R.id.peccancy_address_txt, "field 'peccancyAddressTxt'");
    view = finder.findRequiredView(source, R.id.peccancy_reason_txt, "field 'peccancyReasonTxt'");
    target.peccancyReasonTxt = finder.castView(view, R.id.peccancy_reason_txt, "field 'peccancyReasonTxt'");
    view = finder.findRequiredView(source, R.id.use_car_time_txt, "field 'useCarTimeTxt'");
    target.useCarTimeTxt = finder.castView(view, R.id.use_car_time_txt, "field 'useCarTimeTxt'");
    view = finder.findRequiredView(source, R.id.pick_car_address_txt, "field 'pickCarAddressText'");
    target.pickCarAddressText = finder.castView(view, R.id.pick_car_address_txt, "field 'pickCarAddressText'");
    view = finder.findRequiredView(source, R.id.use_car_info_ll, "field 'useCarInfoLl'");
    target.useCarInfoLl = finder.castView(view, R.id.use_car_info_ll, "field 'useCarInfoLl'");
    view = finder.findRequiredView(source, R.id.look_deal_processing_ll, "field 'lookDealProcessingLl'");
    target.lookDealProcessingLl = finder.castView(view, R.id.look_deal_processing_ll, "field 'lookDealProcessingLl'");
    view = finder.findRequiredView(source, R.id.peccancy_info_txt, "field 'peccancyInfoTxt'");
    target.peccancyInfoTxt = finder.castView(view, R.id.peccancy_info_txt, "field 'peccancyInfoTxt'");
    // emptyView is declared as a plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override
  public void unbind(T target) {
    // Each of the sixteen fields that bind sets is cleared here, so the holder no longer holds the
    // row's views. A field added to bind needs a matching line here.
    target.limitDateTxt = null;
    target.peccancyBottomLl = null;
    target.secondFl = null;
    target.peccancyInfoLl = null;
    target.peccancyStatusTxt = null;
    target.chargeAmountTxt = null;
    target.demeritAmountTxt = null;
    target.peccancyTimeTxt = null;
    target.peccancyAddressTxt = null;
    target.peccancyReasonTxt = null;
    target.useCarTimeTxt = null;
    target.pickCarAddressText = null;
    target.useCarInfoLl = null;
    target.lookDealProcessingLl = null;
    target.peccancyInfoTxt = null;
    target.emptyView = null;
  }
}
