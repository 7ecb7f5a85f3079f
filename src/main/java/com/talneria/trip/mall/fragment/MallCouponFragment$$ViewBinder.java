/*
 * Binds MallCouponFragment's list and swipe-refresh views by id into its fields through
 * ButterKnife's ViewBinder contract, and clears both fields on unbind.
 */
package com.talneria.trip.mall.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class MallCouponFragment$$ViewBinder<T extends MallCouponFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is missing, so both views
        // must be in the inflated layout.
        view = finder.findRequiredView(source, R.id.voucher_lv, "field 'voucherLv'");
        target.voucherLv = finder.castView(view, R.id.voucher_lv, "field 'voucherLv'");
        view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
        target.swipeLy = finder.castView(view, R.id.swipe_ly, "field 'swipeLy'");
    }

    @Override
    public void unbind(T target) {
        target.voucherLv = null;
        target.swipeLy = null;
    }
}
