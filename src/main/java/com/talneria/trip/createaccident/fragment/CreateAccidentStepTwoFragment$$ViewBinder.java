/*
 * Puts the views of the step-two accident layout into the fragment's fields and sends clicks on
 * eight of them to the fragment's single onClick method. bind looks up each view by resource id
 * through the finder, casts it to the field's type and stores it on the target. For the clickable
 * views it also attaches a listener that calls target.onClick with the clicked view. unbind sets
 * the same seventeen fields back to null, so bind must run after the layout is inflated and before
 * any field is read, and nothing should read the fields after unbind.
 */
package com.talneria.trip.createaccident.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class CreateAccidentStepTwoFragment$$ViewBinder<T extends CreateAccidentStepTwoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call below applies to
        // the view found just before it, which is the same object as the field just assigned.
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted description
        // names the field in that error, so renaming an id in the layout breaks binding here
        // rather than later.
        view = finder.findRequiredView(source, R.id.order_number_txt, "field 'orderNumberTxt'");
        // castView infers the target type from the field it is assigned to, so a layout view of a
        // different class fails at this point with the same description.
        target.orderNumberTxt = finder.castView(view, R.id.order_number_txt, "field 'orderNumberTxt'");
        view = finder.findRequiredView(source, R.id.order_time_txt, "field 'orderTimeTxt'");
        target.orderTimeTxt = finder.castView(view, R.id.order_time_txt, "field 'orderTimeTxt'");
        view = finder.findRequiredView(source, R.id.pick_up_address_txt, "field 'pickUpAddressTxt'");
        target.pickUpAddressTxt = finder.castView(view, R.id.pick_up_address_txt, "field 'pickUpAddressTxt'");
        view = finder.findRequiredView(source, R.id.choose_order_txt, "field 'chooseOrderTxt'");
        target.chooseOrderTxt = finder.castView(view, R.id.choose_order_txt, "field 'chooseOrderTxt'");
        view = finder.findRequiredView(source, R.id.report_accident_date_txt, "field 'reportAccidentDateTxt'");
        target.reportAccidentDateTxt = finder.castView(view, R.id.report_accident_date_txt, "field 'reportAccidentDateTxt'");
        view = finder.findRequiredView(source, R.id.report_accident_date_ll, "field 'reportAccidentDateLl' and method 'onClick'");
        target.reportAccidentDateLl = finder.castView(view, R.id.report_accident_date_ll, "field 'reportAccidentDateLl'");
        // The debouncing listener drops rapid repeat clicks, so a double tap on a control such as
        // the next-step button does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view itself, and the fragment tells the
                // controls apart by v.getId(), so a new clickable id also needs a case in the
                // fragment's switch.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.report_accident_address_txt, "field 'reportAccidentAddressTxt'");
        target.reportAccidentAddressTxt = finder.castView(view, R.id.report_accident_address_txt, "field 'reportAccidentAddressTxt'");
        view = finder.findRequiredView(source, R.id.report_accident_address_ll, "field 'reportAccidentAddressLl' and method 'onClick'");
        target.reportAccidentAddressLl = finder.castView(view, R.id.report_accident_address_ll, "field 'reportAccidentAddressLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.choose_accident_pics_gv, "field 'chooseAccidentPicsGv'");
        target.chooseAccidentPicsGv = finder.castView(view, R.id.choose_accident_pics_gv, "field 'chooseAccidentPicsGv'");
        view = finder.findRequiredView(source, R.id.single_accident_txt, "field 'singleAccidentTxt' and method 'onClick'");
        target.singleAccidentTxt = finder.castView(view, R.id.single_accident_txt, "field 'singleAccidentTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'onClick'");
        target.nextStepBtn = finder.castView(view, R.id.next_step_btn, "field 'nextStepBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.previous_step_btn, "field 'previousStepBtn' and method 'onClick'");
        target.previousStepBtn = finder.castView(view, R.id.previous_step_btn, "field 'previousStepBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.both_accident_txt, "field 'bothAccidentTxt' and method 'onClick'");
        target.bothAccidentTxt = finder.castView(view, R.id.both_accident_txt, "field 'bothAccidentTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.multiple_accident_txt, "field 'multipleAccidentTxt' and method 'onClick'");
        target.multipleAccidentTxt = finder.castView(view, R.id.multiple_accident_txt, "field 'multipleAccidentTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.accident_info_txt, "field 'accidentInfoTxt'");
        target.accidentInfoTxt = finder.castView(view, R.id.accident_info_txt, "field 'accidentInfoTxt'");
        view = finder.findRequiredView(source, R.id.order_info_ll, "field 'orderInfoLl'");
        target.orderInfoLl = finder.castView(view, R.id.order_info_ll, "field 'orderInfoLl'");
        // The field is declared as RelativeLayout in the fragment, and the generic castView
        // returns that type, so the layout element must be a RelativeLayout.
        view = finder.findRequiredView(source, R.id.choose_order_ll, "field 'chooseOrderLl' and method 'onClick'");
        target.chooseOrderLl = finder.castView(view, R.id.choose_order_ll, "field 'chooseOrderLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the listeners stay on the views, which are dropped along with
     * the layout.
     */
    @Override
    public void unbind(T target) {
        target.orderNumberTxt = null;
        target.orderTimeTxt = null;
        target.pickUpAddressTxt = null;
        target.chooseOrderTxt = null;
        target.reportAccidentDateTxt = null;
        target.reportAccidentDateLl = null;
        target.reportAccidentAddressTxt = null;
        target.reportAccidentAddressLl = null;
        target.chooseAccidentPicsGv = null;
        target.singleAccidentTxt = null;
        target.nextStepBtn = null;
        target.previousStepBtn = null;
        target.bothAccidentTxt = null;
        target.multipleAccidentTxt = null;
        target.accidentInfoTxt = null;
        target.orderInfoLl = null;
        target.chooseOrderLl = null;
    }
}
