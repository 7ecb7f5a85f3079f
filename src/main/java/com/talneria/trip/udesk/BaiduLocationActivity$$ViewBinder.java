/*
 * Binds the location screen's views: bind looks up each layout view by resource id in the given
 * source, casts it to its field's type and stores it on the target, and unbind sets the same
 * eleven fields back to null.
 */
package com.talneria.trip.udesk;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

/**
 * The type parameter lets one binder serve the activity or any subclass, because it only writes
 * fields declared on the activity; those fields must stay visible inside this package for these
 * assignments to compile.
 */
public class BaiduLocationActivity$$ViewBinder<T extends BaiduLocationActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    // Each lookup is required, so an id missing from the inflated layout makes the finder fail at
    // once instead of leaving a null field; the quoted text names the field in that failure.
    View view;
    view = finder.findRequiredView(source, R.id.order_detail_title_txt, "field 'orderDetailTitleTxt'");
    // castView converts to the declared field type, so a layout view of the wrong class fails here
    // with the same field description.
    target.orderDetailTitleTxt = finder.castView(view, R.id.order_detail_title_txt, "field 'orderDetailTitleTxt'");

    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");

    view = finder.findRequiredView(source, R.id.ll_input_search, "field 'llInputSearch'");
    target.llInputSearch = finder.castView(view, R.id.ll_input_search, "field 'llInputSearch'");

    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");

    view = finder.findRequiredView(source, R.id.iv_mid_marker, "field 'ivMidMarker'");
    target.ivMidMarker = finder.castView(view, R.id.iv_mid_marker, "field 'ivMidMarker'");

    view = finder.findRequiredView(source, R.id.iv_location_btn, "field 'ivLocationBtn'");
    target.ivLocationBtn = finder.castView(view, R.id.iv_location_btn, "field 'ivLocationBtn'");

    view = finder.findRequiredView(source, R.id.tv_location_name, "field 'tvLocationName'");
    target.tvLocationName = finder.castView(view, R.id.tv_location_name, "field 'tvLocationName'");

    view = finder.findRequiredView(source, R.id.tv_location_detail, "field 'tvLocationDetail'");
    target.tvLocationDetail = finder.castView(view, R.id.tv_location_detail, "field 'tvLocationDetail'");

    view = finder.findRequiredView(source, R.id.ll_location_detail, "field 'llLocationDetail'");
    target.llLocationDetail = finder.castView(view, R.id.ll_location_detail, "field 'llLocationDetail'");

    view = finder.findRequiredView(source, R.id.mymapListView, "field 'mymapListView'");
    target.mymapListView = finder.castView(view, R.id.mymapListView, "field 'mymapListView'");

    view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = finder.castView(view, R.id.swipe_ly, "field 'swipeLy'");
  }

  @Override
  public void unbind(final T target) {
    // Every field bound above is cleared, so the activity holds no references to the old view
    // tree; code that reads these fields after unbind gets null.
    target.orderDetailTitleTxt = null;
    target.tvSearch = null;
    target.llInputSearch = null;
    target.bmapView = null;
    target.ivMidMarker = null;
    target.ivLocationBtn = null;
    target.tvLocationName = null;
    target.tvLocationDetail = null;
    target.llLocationDetail = null;
    target.mymapListView = null;
    target.swipeLy = null;
  }
}
