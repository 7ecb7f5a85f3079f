/*
 * Binds the settle-claim fragment's single list view to its accidentRescueTenList field. bind
 * fails with the field description when the id is missing, and unbind clears the reference.
 */
package com.talneria.trip.accidentflow.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.view.NestedListView;

public class AccidentFlowSettleClaimFragment$$ViewBinder<T extends AccidentFlowSettleClaimFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.accident_rescue_ten_list, "field 'accidentRescueTenList'");
    target.accidentRescueTenList = (NestedListView) finder.castView(view, R.id.accident_rescue_ten_list, "field 'accidentRescueTenList'");
  }

  @Override
  public void unbind(T target) {
    target.accidentRescueTenList = null;
  }
}
