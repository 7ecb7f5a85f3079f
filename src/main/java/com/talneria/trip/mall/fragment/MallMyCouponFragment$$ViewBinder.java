/*
 * Binds MallMyCouponFragment's list, swipe-refresh view and history text by id into its fields,
 * sends taps on the history text to the fragment's onClick, and nulls all three fields on unbind.
 */
package com.talneria.trip.mall.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class MallMyCouponFragment$$ViewBinder<T extends MallMyCouponFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.voucher_lv, "field 'voucherLv'");
        target.voucherLv = finder.castView(view, R.id.voucher_lv, "field 'voucherLv'");
        view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
        target.swipeLy = finder.castView(view, R.id.swipe_ly, "field 'swipeLy'");
        view = finder.findRequiredView(source, R.id.history_txt, "field 'historyTxt' and method 'onClick'");
        target.historyTxt = finder.castView(view, R.id.history_txt, "field 'historyTxt'");
        // ButterKnife's DebouncingOnClickListener drops clicks that follow another one too
        // closely, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.voucherLv = null;
        target.swipeLy = null;
        target.historyTxt = null;
    }
}
