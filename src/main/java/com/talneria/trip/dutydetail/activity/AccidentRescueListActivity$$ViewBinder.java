/*
 * Binds the rescue list, the create-accident row and the swipe refresh container to the activity's
 * fields by id. It wires the row's taps to the activity's onClick through a debouncing listener.
 * unbind clears all three fields.
 */
package com.talneria.trip.dutydetail.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.common.view.SwipeRefreshView;

public class AccidentRescueListActivity$$ViewBinder<T extends AccidentRescueListActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.accident_rescue_list, "field 'accidentRescueList'");
    target.accidentRescueList = finder.castView(view, R.id.accident_rescue_list, "field 'accidentRescueList'");
    view = finder.findRequiredView(source, R.id.create_accident_ll, "field 'createAccidentLl' and method 'onClick'");
    target.createAccidentLl = finder.castView(view, R.id.create_accident_ll, "field 'createAccidentLl'");
    // The listener sits on the view just bound as createAccidentLl, so onClick receives that view,
    // and the activity checks its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = finder.castView(view, R.id.swipe_ly, "field 'swipeLy'");
  }

  @Override
  public void unbind(T target) {
    target.accidentRescueList = null;
    target.createAccidentLl = null;
    target.swipeLy = null;
  }
}
