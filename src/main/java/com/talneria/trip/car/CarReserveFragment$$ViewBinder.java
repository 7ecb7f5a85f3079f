/*
 * Connects CarReserveFragment's layout views to its fields and click handlers. bind looks up each
 * view by id in the source, casts it to the declared field type and assigns it to the target. The
 * cancel, pick, find and fuel-label views forward clicks to target.onClick, and the pull arrow
 * forwards clicks to onPullDownBtnClick. unbind clears the same seventeen fields, so bind has to
 * run before the fragment reads any of them.
 */
package com.talneria.trip.car;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.common.view.RoundImageView;

/**
 * Auto generated
 */
@SuppressWarnings("unchecked")
public class CarReserveFragment$$ViewBinder<T extends CarReserveFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required: a missing id, or a view of the wrong class, makes the finder fail,
     * and the quoted description names the field in that error. The target is final so the
     * anonymous click listeners can capture it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View carImg;
        // Each field follows the same two steps: find the view as a plain View, then cast it to
        // the field's widget type with the same id and description.
        carImg = (View) finder.findRequiredView(source, R.id.car_img, "field 'carImg'");
        target.carImg = (ImageView) finder.castView(carImg, R.id.car_img, "field 'carImg'");
        View carNameTxt;
        carNameTxt = (View) finder.findRequiredView(source, R.id.car_name_txt, "field 'carNameTxt'");
        target.carNameTxt = (TextView) finder.castView(carNameTxt, R.id.car_name_txt, "field 'carNameTxt'");
        View carImgLayout;
        carImgLayout = (View) finder.findRequiredView(source, R.id.car_img_layout, "field 'carImgLayout'");
        target.carImgLayout = (LinearLayout) finder.castView(carImgLayout, R.id.car_img_layout, "field 'carImgLayout'");
        View licenseTxt;
        licenseTxt = (View) finder.findRequiredView(source, R.id.license_txt, "field 'licenseTxt'");
        target.licenseTxt = (TextView) finder.castView(licenseTxt, R.id.license_txt, "field 'licenseTxt'");
        View seatNumTxt;
        seatNumTxt = (View) finder.findRequiredView(source, R.id.seat_num_txt, "field 'seatNumTxt'");
        target.seatNumTxt = (TextView) finder.castView(seatNumTxt, R.id.seat_num_txt, "field 'seatNumTxt'");
        View batterTxt;
        batterTxt = (View) finder.findRequiredView(source, R.id.batter_txt, "field 'batterTxt'");
        target.batterTxt = (TextView) finder.castView(batterTxt, R.id.batter_txt, "field 'batterTxt'");
        View lifeTxt;
        lifeTxt = (View) finder.findRequiredView(source, R.id.life_txt, "field 'lifeTxt'");
        target.lifeTxt = (TextView) finder.castView(lifeTxt, R.id.life_txt, "field 'lifeTxt'");
        View rulerTxt;
        rulerTxt = (View) finder.findRequiredView(source, R.id.ruler_txt, "field 'rulerTxt'");
        target.rulerTxt = (TextView) finder.castView(rulerTxt, R.id.ruler_txt, "field 'rulerTxt'");
        View view;
        // This view is bound to both a field and a click handler, so its description names both
        // and it is reused below to attach the listener.
        view = (View) finder.findRequiredView(source, R.id.fuel_car_label_txt, "field 'fuelCarLabelTxt' and method 'onClick'");
        target.fuelCarLabelTxt = (TextView) finder.castView(view, R.id.fuel_car_label_txt, "field 'fuelCarLabelTxt'");
        // The debouncing listener drops repeated clicks that arrive too close together, then calls
        // the fragment's shared onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View lifeLayout;
        lifeLayout = (View) finder.findRequiredView(source, R.id.life_layout, "field 'lifeLayout'");
        // lifeLayout is declared as a plain View, so no cast step is needed; orderInfoLayout below
        // is handled the same way.
        target.lifeLayout = lifeLayout;
        View timerTxt;
        timerTxt = (View) finder.findRequiredView(source, R.id.timer_txt, "field 'timerTxt'");
        target.timerTxt = (TextView) finder.castView(timerTxt, R.id.timer_txt, "field 'timerTxt'");
        View cancelBtn;
        cancelBtn = (View) finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
        target.cancelBtn = (Button) finder.castView(cancelBtn, R.id.cancel_btn, "field 'cancelBtn'");
        cancelBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View pickBtn;
        pickBtn = (View) finder.findRequiredView(source, R.id.pick_btn, "field 'pickBtn' and method 'onClick'");
        target.pickBtn = (TextView) finder.castView(pickBtn, R.id.pick_btn, "field 'pickBtn'");
        pickBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View findBtn;
        findBtn = (View) finder.findRequiredView(source, R.id.find_btn, "field 'findBtn' and method 'onClick'");
        target.findBtn = (Button) finder.castView(findBtn, R.id.find_btn, "field 'findBtn'");
        findBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View orderInfoLayout;
        orderInfoLayout = (View) finder.findRequiredView(source, R.id.order_info_layout, "field 'orderInfoLayout'");
        target.orderInfoLayout = orderInfoLayout;
        View pullImg;
        // The pull arrow calls onPullDownBtnClick with no view argument, unlike the four views
        // routed to onClick.
        pullImg = (View) finder.findRequiredView(source, R.id.pull, "field 'pullImg' and method 'onPullDownBtnClick'");
        target.pullImg = (ImageView) finder.castView(pullImg, R.id.pull, "field 'pullImg'");
        pullImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPullDownBtnClick();
            }
        });
        View carPicBeforeImg;
        carPicBeforeImg = (View) finder.findRequiredView(source, R.id.car_pic_before_img, "field 'carPicBeforeImg'");
        target.carPicBeforeImg = (RoundImageView) finder.castView(carPicBeforeImg, R.id.car_pic_before_img, "field 'carPicBeforeImg'");
    }

    /**
     * Sets every field bound above back to null, in the same order, so the fragment keeps no
     * references to the released views.
     */
    @Override
    public void unbind(T target) {
        target.carImg = null;
        target.carNameTxt = null;
        target.carImgLayout = null;
        target.licenseTxt = null;
        target.seatNumTxt = null;
        target.batterTxt = null;
        target.lifeTxt = null;
        target.rulerTxt = null;
        target.fuelCarLabelTxt = null;
        target.lifeLayout = null;
        target.timerTxt = null;
        target.cancelBtn = null;
        target.pickBtn = null;
        target.findBtn = null;
        target.orderInfoLayout = null;
        target.pullImg = null;
        target.carPicBeforeImg = null;
    }
}
