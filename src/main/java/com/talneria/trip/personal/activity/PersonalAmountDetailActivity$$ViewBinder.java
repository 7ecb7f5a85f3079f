/*
 * Binds the list, the no-data layout and the swipe container of the balance detail screen onto its
 * target. unbind nulls the same three fields.
 */
package com.talneria.trip.personal.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class PersonalAmountDetailActivity$$ViewBinder<T extends PersonalAmountDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails at bind time, and the quoted field name appears in that failure.
        view = finder.findRequiredView(source, R.id.amount_detail_lv, "field 'amountDetailLv'");
        target.amountDetailLv = finder.castView(view, R.id.amount_detail_lv, "field 'amountDetailLv'");
        view = finder.findRequiredView(source, R.id.no_amount_detail_ll, "field 'noAmountDetailLl'");
        target.noAmountDetailLl = finder.castView(view, R.id.no_amount_detail_ll, "field 'noAmountDetailLl'");
        view = finder.findRequiredView(source, R.id.amount_detail_swipe, "field 'amountDetailSwipe'");
        target.amountDetailSwipe = finder.castView(view, R.id.amount_detail_swipe, "field 'amountDetailSwipe'");
    }

    @Override
    public void unbind(T target) {
        target.amountDetailLv = null;
        target.noAmountDetailLl = null;
        target.amountDetailSwipe = null;
    }
}
