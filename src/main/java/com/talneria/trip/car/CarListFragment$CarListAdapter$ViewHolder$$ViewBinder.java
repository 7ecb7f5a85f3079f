/*
 * Fills one list row's ViewHolder from its inflated item view. bind resolves each id in source
 * through the finder's findRequiredView, which fails when an id is missing, then casts the view to
 * the field's widget type. unbind sets all thirteen fields back to null so the holder drops its
 * references to that row's views. The holder's fields must stay non-private because this binder
 * assigns them directly.
 */
package com.talneria.trip.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class CarListFragment$CarListAdapter$ViewHolder$$ViewBinder<T extends CarListFragment.CarListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public CarListFragment$CarListAdapter$ViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The string argument names the field in the error the finder reports when the view is
        // missing or has the wrong type.
        View view = (View)finder.findRequiredView(source, R.id.car_img, "field 'carImg'");
        target.carImg = (ImageView)finder.castView(view, R.id.car_img, "field 'carImg'");
        view = (View)finder.findRequiredView(source, R.id.car_name_txt, "field 'carNameTxt'");
        target.carNameTxt = (TextView)finder.castView(view, R.id.car_name_txt, "field 'carNameTxt'");
        view = (View)finder.findRequiredView(source, R.id.license_txt, "field 'licenseTxt'");
        target.licenseTxt = (TextView)finder.castView(view, R.id.license_txt, "field 'licenseTxt'");
        view = (View)finder.findRequiredView(source, R.id.seat_num_txt, "field 'seatNumTxt'");
        target.seatNumTxt = (TextView)finder.castView(view, R.id.seat_num_txt, "field 'seatNumTxt'");
        view = (View)finder.findRequiredView(source, R.id.batter_txt, "field 'batterTxt'");
        target.batterTxt = (TextView)finder.castView(view, R.id.batter_txt, "field 'batterTxt'");
        view = (View)finder.findRequiredView(source, R.id.charging_txt, "field 'chargingTxt'");
        target.chargingTxt = (TextView)finder.castView(view, R.id.charging_txt, "field 'chargingTxt'");
        view = (View)finder.findRequiredView(source, R.id.life_txt, "field 'lifeTxt'");
        target.lifeTxt = (TextView)finder.castView(view, R.id.life_txt, "field 'lifeTxt'");
        // No castView call here because lifeLayout is declared as a plain View, so any widget type
        // in the layout is accepted.
        view = (View)finder.findRequiredView(source, R.id.life_layout, "field 'lifeLayout'");
        target.lifeLayout = view;
        view = (View)finder.findRequiredView(source, R.id.ruler_txt, "field 'rulerTxt'");
        target.rulerTxt = (TextView)finder.castView(view, R.id.ruler_txt, "field 'rulerTxt'");
        // carBtn is also typed View, so it is stored uncast like lifeLayout.
        view = (View)finder.findRequiredView(source, R.id.car_btn, "field 'carBtn'");
        target.carBtn = view;
        view = (View)finder.findRequiredView(source, R.id.fuel_car_label_txt, "field 'fuelCarLabelTxt'");
        target.fuelCarLabelTxt = (TextView)finder.castView(view, R.id.fuel_car_label_txt, "field 'fuelCarLabelTxt'");
        view = (View)finder.findRequiredView(source, R.id.discount_txt, "field 'discountTxt'");
        target.discountTxt = (TextView)finder.castView(view, R.id.discount_txt, "field 'discountTxt'");
        view = (View)finder.findRequiredView(source, R.id.order_car_txt, "field 'orderCarTxt'");
        target.orderCarTxt = (TextView)finder.castView(view, R.id.order_car_txt, "field 'orderCarTxt'");
    }

    @Override
    public void unbind(T target) {
        // Every field bind sets is cleared here; a field added to bind needs a matching line in
        // this method.
        target.carImg = null;
        target.carNameTxt = null;
        target.licenseTxt = null;
        target.seatNumTxt = null;
        target.batterTxt = null;
        target.chargingTxt = null;
        target.lifeTxt = null;
        target.lifeLayout = null;
        target.rulerTxt = null;
        target.carBtn = null;
        target.fuelCarLabelTxt = null;
        target.discountTxt = null;
        target.orderCarTxt = null;
    }
}
