/*
 * Fills the parking marker holder's six fields from the layout passed as source. The two text
 * fields go through castView; the other four are stored as plain views. unbind nulls the same six
 * fields, matching bind one for one, so the holder stops referencing the inflated layout.
 */
package com.talneria.trip.car;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class CarMapFindView$ParkingViewHolder$$ViewBinder<T extends CarMapFindView.ParkingViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes a field description, which ButterKnife puts in the error it raises
        // when a required id is not found in source.
        view = finder.findRequiredView(source, R.id.recent_mark, "field 'recentMark'");
        target.recentMark = finder.castView(view, R.id.recent_mark, "field 'recentMark'");
        view = finder.findRequiredView(source, R.id.car_num_txt, "field 'carNumTxt'");
        target.carNumTxt = finder.castView(view, R.id.car_num_txt, "field 'carNumTxt'");
        view = finder.findRequiredView(source, R.id.parking_layout, "field 'parkingLayout'");
        target.parkingLayout = view;
        view = finder.findRequiredView(source, R.id.service_flag_img, "field 'serviceFlagImg'");
        target.serviceFlagImg = view;
        view = finder.findRequiredView(source, R.id.red_packet_flag_img, "field 'redPacketFlagImg'");
        target.redPacketFlagImg = view;
        view = finder.findRequiredView(source, R.id.red_packet_guide_view, "field 'redPacketGuideView'");
        target.redPacketGuideView = view;
    }

    @Override public void unbind(T target) {
        target.recentMark = null;
        target.carNumTxt = null;
        target.parkingLayout = null;
        target.serviceFlagImg = null;
        target.redPacketFlagImg = null;
        target.redPacketGuideView = null;
    }
}
