/*
 * Uses ButterKnife to bind the fragment's voucher list and swipe refresh view from the inflated
 * layout, and clears both fields on unbind so the fragment keeps no references to the old views.
 */
package com.talneria.trip.personal.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.view.SwipeRefreshView;

public class PersonalAvailableVoucherFragment$$ViewBinder<T extends PersonalAvailableVoucherFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails if the id is absent from the layout, and castView checks that the
        // found view fits the field's type before it is assigned.
        view = (View) finder.findRequiredView(source, R.id.voucher_lv, "field 'voucherLv'");
        target.voucherLv = (ListView) finder.castView(view, R.id.voucher_lv, "field 'voucherLv'");
        view = (View) finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
        target.swipeLy = (SwipeRefreshView) finder.castView(view, R.id.swipe_ly, "field 'swipeLy'");
    }

    @Override
    public void unbind(T target) {
        target.voucherLv = null;
        target.swipeLy = null;
    }
}
