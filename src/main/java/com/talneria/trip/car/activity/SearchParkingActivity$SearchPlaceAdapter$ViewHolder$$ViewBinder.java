/*
 * Fills a search result row's ViewHolder with its name, address and distance TextViews and its
 * search-type ImageView, looking each up by ID in the row view; unbind nulls the same four fields.
 * ButterKnife.bind in the ViewHolder constructor reaches this binder once per inflated row.
 */
package com.talneria.trip.car.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class SearchParkingActivity$SearchPlaceAdapter$ViewHolder$$ViewBinder<T extends com.talneria.trip.car.activity.SearchParkingActivity.SearchPlaceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the row layout must contain all four IDs or binding fails.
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
