/*
 * Connects the force-return screen's layout to the activity's fields and click handler. bind looks
 * up each view by its resource id, casts it to the field's type and stores it on the target. Five
 * of the views also get a debouncing click listener, and each of those listeners forwards to the
 * target's single onClick method. unbind clears the same fourteen fields afterwards, so the
 * activity stops holding views once the binding ends.
 */
package com.talneria.trip.car.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

/**
 * The type parameter lets this binder serve the activity or any subclass of it, because every
 * field and onClick are reached through T.
 */
public class CarReturnApplyForceActivity$$ViewBinder<T extends CarReturnApplyForceActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = finder.castView(view, R.id.textView, "field 'textView'");
        view = finder.findRequiredView(source, R.id.car_return_force_location_try_pre_txt, "field 'carReturnForceLocationTryPreTxt'");
        target.carReturnForceLocationTryPreTxt = finder.castView(view, R.id.car_return_force_location_try_pre_txt, "field 'carReturnForceLocationTryPreTxt'");
        view = finder.findRequiredView(source, R.id.car_return_force_location_try_txt, "field 'carReturnForceLocationTryTxt' and method 'onClick'");
        target.carReturnForceLocationTryTxt = finder.castView(view, R.id.car_return_force_location_try_txt, "field 'carReturnForceLocationTryTxt'");
        // The debouncing listener drops repeated clicks that arrive in quick succession. doClick
        // then forwards to the activity's shared onClick, which picks an action by the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.car_return_force_location_gps_txt, "field 'carReturnForceLocationGpsTxt' and method 'onClick'");
        target.carReturnForceLocationGpsTxt = finder.castView(view, R.id.car_return_force_location_gps_txt, "field 'carReturnForceLocationGpsTxt'");
        // This listener sends the GPS-settings link to the same shared onClick, which opens the
        // system location settings.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.car_return_force_location_place_txt, "field 'carReturnForceLocationPlaceTxt'");
        target.carReturnForceLocationPlaceTxt = finder.castView(view, R.id.car_return_force_location_place_txt, "field 'carReturnForceLocationPlaceTxt'");
        view = finder.findRequiredView(source, R.id.car_return_force_location_loading_pb, "field 'carReturnForceLocationLoadingPb'");
        target.carReturnForceLocationLoadingPb = finder.castView(view, R.id.car_return_force_location_loading_pb, "field 'carReturnForceLocationLoadingPb'");
        view = finder.findRequiredView(source, R.id.car_return_force_location_txt, "field 'carReturnForceLocationTxt'");
        target.carReturnForceLocationTxt = finder.castView(view, R.id.car_return_force_location_txt, "field 'carReturnForceLocationTxt'");
        view = finder.findRequiredView(source, R.id.car_return_force_location_return_try_pre_txt, "field 'carReturnForceLocationReturnTryPreTxt'");
        target.carReturnForceLocationReturnTryPreTxt = finder.castView(view, R.id.car_return_force_location_return_try_pre_txt, "field 'carReturnForceLocationReturnTryPreTxt'");
        view = finder.findRequiredView(source, R.id.car_return_force_location_return_try_txt, "field 'carReturnForceLocationReturnTryTxt' and method 'onClick'");
        target.carReturnForceLocationReturnTryTxt = finder.castView(view, R.id.car_return_force_location_return_try_txt, "field 'carReturnForceLocationReturnTryTxt'");
        // This listener forwards the retry link for the return-place lookup, which repeats the
        // server request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.force_appointment_txt, "field 'forceAppointmentTxt'");
        target.forceAppointmentTxt = finder.castView(view, R.id.force_appointment_txt, "field 'forceAppointmentTxt'");
        view = finder.findRequiredView(source, R.id.contact_service_txt, "field 'contactServiceTxt' and method 'onClick'");
        target.contactServiceTxt = finder.castView(view, R.id.contact_service_txt, "field 'contactServiceTxt'");
        // The contact-service view is forwarded too. The activity's switch has no case for its id,
        // so only the base class's onClick handling and the fast-click check run for it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.car_return_force_next_txt, "field 'carReturnForceNextTxt' and method 'onClick'");
        target.carReturnForceNextTxt = finder.castView(view, R.id.car_return_force_next_txt, "field 'carReturnForceNextTxt'");
        // This listener forwards the next button, whose action depends on the activity's current
        // status value.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.force_appointment_ll, "field 'forceAppointmentLl'");
        target.forceAppointmentLl = finder.castView(view, R.id.force_appointment_ll, "field 'forceAppointmentLl'");
        view = finder.findRequiredView(source, R.id.service_fee_txt, "field 'serviceFeeTxt'");
        target.serviceFeeTxt = finder.castView(view, R.id.service_fee_txt, "field 'serviceFeeTxt'");
    }

    @Override
    public void unbind(T target) {
        target.textView = null;
        target.carReturnForceLocationTryPreTxt = null;
        target.carReturnForceLocationTryTxt = null;
        target.carReturnForceLocationGpsTxt = null;
        target.carReturnForceLocationPlaceTxt = null;
        target.carReturnForceLocationLoadingPb = null;
        target.carReturnForceLocationTxt = null;
        target.carReturnForceLocationReturnTryPreTxt = null;
        target.carReturnForceLocationReturnTryTxt = null;
        target.forceAppointmentTxt = null;
        target.contactServiceTxt = null;
        target.carReturnForceNextTxt = null;
        target.forceAppointmentLl = null;
        target.serviceFeeTxt = null;
    }
}
