/*
 * Looks up the area marker layout's text view and root view by resource id from source and stores
 * them in the holder's fields, casting the text view to the field's type. unbind nulls both
 * fields.
 */
package com.talneria.trip.car;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class CarMapFindView$AreaViewHolder$$ViewBinder<T extends CarMapFindView.AreaViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
        target.rootLayout = view;
    }

    @Override public void unbind(T target) {
        target.text = null;
        target.rootLayout = null;
    }
}
