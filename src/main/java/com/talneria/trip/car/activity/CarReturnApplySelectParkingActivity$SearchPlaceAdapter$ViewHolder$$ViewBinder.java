/*
 * Fills a search-result row holder with its four views. bind finds each view by id in the row
 * passed as source and casts it to the holder field's type, and unbind sets those fields back to
 * null. The holder's constructor calls ButterKnife.bind, so the fields are ready before the
 * adapter's getView uses them. A row layout lacking any of these ids makes the lookup fail.
 */
package com.talneria.trip.car.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class CarReturnApplySelectParkingActivity$SearchPlaceAdapter$ViewHolder$$ViewBinder<T extends CarReturnApplySelectParkingActivity.SearchPlaceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.parking_name_txt, "field 'parkingNameTxt'");
    target.parkingNameTxt = finder.castView(view, R.id.parking_name_txt, "field 'parkingNameTxt'");
    view = finder.findRequiredView(source, R.id.parking_address_txt, "field 'parkingAddressTxt'");
    target.parkingAddressTxt = finder.castView(view, R.id.parking_address_txt, "field 'parkingAddressTxt'");
    view = finder.findRequiredView(source, R.id.distance_txt, "field 'distanceTxt'");
    target.distanceTxt = finder.castView(view, R.id.distance_txt, "field 'distanceTxt'");
    view = finder.findRequiredView(source, R.id.search_type_word_img, "field 'searchTypeWordImg'");
    target.searchTypeWordImg = finder.castView(view, R.id.search_type_word_img, "field 'searchTypeWordImg'");
  }

  @Override
  public void unbind(T target) {
    target.parkingNameTxt = null;
    target.parkingAddressTxt = null;
    target.distanceTxt = null;
    target.searchTypeWordImg = null;
  }
}
