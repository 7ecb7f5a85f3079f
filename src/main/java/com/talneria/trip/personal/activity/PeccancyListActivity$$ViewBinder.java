/*
 * Binds the four views the peccancy list screen uses. bind looks up each one by resource id in
 * source, casts it to the field's type and stores it on the target. unbind sets the same four
 * fields back to null so the target stops holding the views.
 */
package com.talneria.trip.personal.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class PeccancyListActivity$$ViewBinder<T extends PeccancyListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout without one of these ids fails here instead of
        // leaving a null field; the quoted text names the field in that failure.
        view = finder.findRequiredView(source, R.id.peccancy_notice_txt, "field 'peccancyNoticeTxt'");
        target.peccancyNoticeTxt = finder.castView(view, R.id.peccancy_notice_txt, "field 'peccancyNoticeTxt'");
        view = finder.findRequiredView(source, R.id.peccancy_list, "field 'peccancyList'");
        target.peccancyList = finder.castView(view, R.id.peccancy_list, "field 'peccancyList'");
        view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
        target.swipeLy = finder.castView(view, R.id.swipe_ly, "field 'swipeLy'");
        view = finder.findRequiredView(source, R.id.common_content_layout, "field 'commonContentLayout'");
        target.commonContentLayout = finder.castView(view, R.id.common_content_layout, "field 'commonContentLayout'");
    }

    @Override
    public void unbind(T target) {
        target.peccancyNoticeTxt = null;
        target.peccancyList = null;
        target.swipeLy = null;
        target.commonContentLayout = null;
    }
}
