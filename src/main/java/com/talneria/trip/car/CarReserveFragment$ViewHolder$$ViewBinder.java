/*
 * Fills the four fields of CarReserveFragment.ViewHolder from a dialog layout. bind looks up each
 * required id, casts it to the field's widget type and assigns it. No click listeners are attached
 * here; the fragment wires those itself after constructing the holder.
 */
package com.talneria.trip.car;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

/**
 * Auto generated
 */
@SuppressWarnings("unchecked")
public class CarReserveFragment$ViewHolder$$ViewBinder<T extends CarReserveFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View closeBtn;
        closeBtn = (View) finder.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
        target.closeBtn = (ImageView) finder.castView(closeBtn, R.id.close_btn, "field 'closeBtn'");
        View msgTxt;
        msgTxt = (View) finder.findRequiredView(source, R.id.msg_txt, "field 'msgTxt'");
        target.msgTxt = (TextView) finder.castView(msgTxt, R.id.msg_txt, "field 'msgTxt'");
        View topBtn;
        topBtn = (View) finder.findRequiredView(source, R.id.top_btn, "field 'topBtn'");
        target.topBtn = (Button) finder.castView(topBtn, R.id.top_btn, "field 'topBtn'");
        View bottomBtn;
        bottomBtn = (View) finder.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn'");
        target.bottomBtn = (Button) finder.castView(bottomBtn, R.id.bottom_btn, "field 'bottomBtn'");
    }

    /**
     * Sets the four fields back to null so the holder keeps no references to the dialog's views.
     */
    @Override
    public void unbind(T target) {
        target.closeBtn = null;
        target.msgTxt = null;
        target.topBtn = null;
        target.bottomBtn = null;
    }
}
