/*
 * Binds the fourteen views of the CheckFaultBaseInfoActivity layout to its fields. Each id is
 * looked up as a required view and cast to the field's declared type, and the description string
 * is used in the error if the view is missing or of another class. No listeners are attached.
 * unbind sets each of the fourteen fields back to null.
 */
package com.talneria.trip.dutydetail.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class CheckFaultBaseInfoActivity$$ViewBinder<T extends CheckFaultBaseInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so each castView must follow its own findRequiredView;
    // castView casts whatever the last lookup returned.
    View view;
    view = finder.findRequiredView(source, R.id.order_number_txt, "field 'orderNumberTxt'");
    target.orderNumberTxt = finder.castView(view, R.id.order_number_txt, "field 'orderNumberTxt'");
    view = finder.findRequiredView(source, R.id.order_time_txt, "field 'orderTimeTxt'");
    target.orderTimeTxt = finder.castView(view, R.id.order_time_txt, "field 'orderTimeTxt'");
    view = finder.findRequiredView(source, R.id.pick_up_address_txt, "field 'pickUpAddressTxt'");
    target.pickUpAddressTxt = finder.castView(view, R.id.pick_up_address_txt, "field 'pickUpAddressTxt'");
    view = finder.findRequiredView(source, R.id.choose_order_txt, "field 'chooseOrderTxt'");
    target.chooseOrderTxt = finder.castView(view, R.id.choose_order_txt, "field 'chooseOrderTxt'");
    view = finder.findRequiredView(source, R.id.report_accident_date_txt, "field 'reportAccidentDateTxt'");
    target.reportAccidentDateTxt = finder.castView(view, R.id.report_accident_date_txt, "field 'reportAccidentDateTxt'");
    // The LinearLayout rows are bound as well as their text views, so the activity can reach the
    // row containers directly.
    view = finder.findRequiredView(source, R.id.report_accident_date_ll, "field 'reportAccidentDateLl'");
    target.reportAccidentDateLl = finder.castView(view, R.id.report_accident_date_ll, "field 'reportAccidentDateLl'");
    view = finder.findRequiredView(source, R.id.report_accident_address_txt, "field 'reportAccidentAddressTxt'");
    target.reportAccidentAddressTxt = finder.castView(view, R.id.report_accident_address_txt, "field 'reportAccidentAddressTxt'");
    view = finder.findRequiredView(source, R.id.report_accident_address_ll, "field 'reportAccidentAddressLl'");
    target.reportAccidentAddressLl = finder.castView(view, R.id.report_accident_address_ll, "field 'reportAccidentAddressLl'");
    // castView here yields the field's RecyclerView type; any other view class at this id fails
    // when bind runs, not later.
    view = finder.findRequiredView(source, R.id.choose_accident_pics_gv, "field 'chooseAccidentPicsGv'");
    target.chooseAccidentPicsGv = finder.castView(view, R.id.choose_accident_pics_gv, "field 'chooseAccidentPicsGv'");
    view = finder.findRequiredView(source, R.id.accident_type_txt, "field 'accidentTypeTxt'");
    target.accidentTypeTxt = finder.castView(view, R.id.accident_type_txt, "field 'accidentTypeTxt'");
    view = finder.findRequiredView(source, R.id.accident_info_txt, "field 'accidentInfoTxt'");
    target.accidentInfoTxt = finder.castView(view, R.id.accident_info_txt, "field 'accidentInfoTxt'");
    view = finder.findRequiredView(source, R.id.personal_casualty_txt, "field 'personalCasualtyTxt'");
    target.personalCasualtyTxt = finder.castView(view, R.id.personal_casualty_txt, "field 'personalCasualtyTxt'");
    view = finder.findRequiredView(source, R.id.has_dth_txt, "field 'hasDthTxt'");
    target.hasDthTxt = finder.castView(view, R.id.has_dth_txt, "field 'hasDthTxt'");
    // chooseAccidentPicsLl wraps the photo grid; the activity toggles its visibility depending on
    // whether any photos came back.
    view = finder.findRequiredView(source, R.id.choose_accident_pics_ll, "field 'chooseAccidentPicsLl'");
    target.chooseAccidentPicsLl = finder.castView(view, R.id.choose_accident_pics_ll, "field 'chooseAccidentPicsLl'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, reading any of these fields gives null, so callbacks that arrive later must
    // not touch them.
    target.orderNumberTxt = null;
    target.orderTimeTxt = null;
    target.pickUpAddressTxt = null;
    target.chooseOrderTxt = null;
    target.reportAccidentDateTxt = null;
    target.reportAccidentDateLl = null;
    target.reportAccidentAddressTxt = null;
    target.reportAccidentAddressLl = null;
    target.chooseAccidentPicsGv = null;
    target.accidentTypeTxt = null;
    target.accidentInfoTxt = null;
    target.personalCasualtyTxt = null;
    target.hasDthTxt = null;
    target.chooseAccidentPicsLl = null;
  }
}
