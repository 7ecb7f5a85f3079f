/*
 * Connects CarReturnForceActivity's view fields to the views in its content. bind looks up each
 * required view by id, casts it to the field's declared type and stores it on the target; unbind
 * clears the same seven fields so the activity keeps no view references afterwards. The confirm
 * text view is the only one that also gets a click listener, which forwards taps to the activity's
 * onClick.
 */
package com.talneria.trip.car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.view.NestedListView;

public class CarReturnForceActivity$$ViewBinder<T extends CarReturnForceActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails, quoting the description string, when the id is absent, so every
        // id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.car_return_title_bar, "field 'carReturnTitleBar'");
        target.carReturnTitleBar = finder.castView(view, R.id.car_return_title_bar, "field 'carReturnTitleBar'");
        view = finder.findRequiredView(source, R.id.car_return_places_list, "field 'carReturnPlacesList'");
        target.carReturnPlacesList = finder.castView(view, R.id.car_return_places_list, "field 'carReturnPlacesList'");
        view = finder.findRequiredView(source, R.id.carport_serial_et, "field 'carportSerialEt'");
        target.carportSerialEt = finder.castView(view, R.id.carport_serial_et, "field 'carportSerialEt'");
        // This view gets both the field assignment and the click listener below, which is why its
        // description names the method as well.
        view = finder.findRequiredView(source, R.id.order_detail_confirm_txt, "field 'orderDetailConfirmTxt' and method 'onClick'");
        target.orderDetailConfirmTxt = finder.castView(view, R.id.order_detail_confirm_txt, "field 'orderDetailConfirmTxt'");
        // DebouncingOnClickListener ignores repeat clicks in quick succession, so a burst of taps
        // reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.car_return_force_num_txt, "field 'carReturnForceNumTxt'");
        target.carReturnForceNumTxt = finder.castView(view, R.id.car_return_force_num_txt, "field 'carReturnForceNumTxt'");
        view = finder.findRequiredView(source, R.id.spring_festival_coupon_rv, "field 'springFestivalCouponRv'");
        target.springFestivalCouponRv = finder.castView(view, R.id.spring_festival_coupon_rv, "field 'springFestivalCouponRv'");
        view = finder.findRequiredView(source, R.id.coupon_list_ll, "field 'couponListLl'");
        target.couponListLl = finder.castView(view, R.id.coupon_list_ll, "field 'couponListLl'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind; afterwards the activity sees null in each of
        // them.
        target.carReturnTitleBar = null;
        target.carReturnPlacesList = null;
        target.carportSerialEt = null;
        target.orderDetailConfirmTxt = null;
        target.carReturnForceNumTxt = null;
        target.springFestivalCouponRv = null;
        target.couponListLl = null;
    }
}
