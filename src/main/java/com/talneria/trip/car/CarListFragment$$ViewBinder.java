/*
 * Binds CarListFragment's list view: bind finds the required view car_list_view in source, casts
 * it to ListView and stores it in mCarListView, and unbind sets that field back to null.
 */
package com.talneria.trip.car;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class CarListFragment$$ViewBinder<T extends CarListFragment> implements ButterKnife.ViewBinder<T> {
    public CarListFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.car_list_view, "field 'mCarListView'");
        target.mCarListView = (ListView)finder.castView(view, R.id.car_list_view, "field 'mCarListView'");
    }

    @Override
    public void unbind(T target) {
        target.mCarListView = null;
    }
}
