/*
 * Binds MembershipCardFragment's list and swipe-refresh views by id into its fields and clears
 * them on unbind.
 */
package com.talneria.trip.mall.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class MembershipCardFragment$$ViewBinder<T extends MembershipCardFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If either id is missing, findRequiredView fails with the description text naming the
        // field.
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
