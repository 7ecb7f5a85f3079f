/*
 * Connects TakeCarImgFragment's three view fields to the views with ids car_img_gv, parking_img_gv
 * and car_img_optional_txt, and clears them again. bind looks up each id with ButterKnife's
 * findRequiredView, which fails if the view is missing, and casts it to the field's type. The
 * quoted field names are used in those failure messages.
 */
package com.talneria.trip.car.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class TakeCarImgFragment$$ViewBinder<T extends TakeCarImgFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.car_img_gv, "field 'caImgGv'");
        target.caImgGv = finder.castView(view, R.id.car_img_gv, "field 'caImgGv'");

        view = finder.findRequiredView(source, R.id.parking_img_gv, "field 'parkingImgGv'");
        target.parkingImgGv = finder.castView(view, R.id.parking_img_gv, "field 'parkingImgGv'");

        view = finder.findRequiredView(source, R.id.car_img_optional_txt, "field 'carImgOptionalTxt'");
        target.carImgOptionalTxt = finder.castView(view, R.id.car_img_optional_txt, "field 'carImgOptionalTxt'");
    }

    /**
     * Nulls the same three fields so the fragment stops holding the views.
     */
    @Override
    public void unbind(T target) {
        target.caImgGv = null;
        target.parkingImgGv = null;
        target.carImgOptionalTxt = null;
    }
}
