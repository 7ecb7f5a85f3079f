/*
 * Uses ButterKnife to bind the fragment's list, its empty-state layout and its swipe refresh view
 * from the inflated layout, and sets all three fields to null on unbind.
 */
package com.talneria.trip.personal.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.view.SwipeRefreshView;

public class PersonalDisAvailableVoucherFragment$$ViewBinder<T extends PersonalDisAvailableVoucherFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.voucher_lv, "field 'voucherLv'");
        target.voucherLv = (ListView) finder.castView(view, R.id.voucher_lv, "field 'voucherLv'");
        // Unlike the available-voucher binder, this one binds noVoucherLl from the fragment's own
        // layout, not from a list header.
        view = (View) finder.findRequiredView(source, R.id.no_voucher_ll, "field 'noVoucherLl'");
        target.noVoucherLl = (LinearLayout) finder.castView(view, R.id.no_voucher_ll, "field 'noVoucherLl'");
        view = (View) finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
        target.swipeLy = (SwipeRefreshView) finder.castView(view, R.id.swipe_ly, "field 'swipeLy'");
    }

    @Override
    public void unbind(T target) {
        target.voucherLv = null;
        target.noVoucherLl = null;
        target.swipeLy = null;
    }
}
