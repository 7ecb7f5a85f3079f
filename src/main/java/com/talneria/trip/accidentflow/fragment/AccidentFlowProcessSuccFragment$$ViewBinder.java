/*
 * Binds the four views of the processing-result screen from the layout into the target fragment by
 * resource id, and sets them back to null in unbind. No click listeners are attached, so target is
 * not final here. accidentFlowProcSuccLl is stored as a plain View without castView because its
 * field is declared as View. The list is bound as NestedListView, so the layout must hold that
 * exact type at that id, or castView fails.
 */
package com.talneria.trip.accidentflow.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.view.NestedListView;

public class AccidentFlowProcessSuccFragment$$ViewBinder<T extends com.talneria.trip.accidentflow.fragment.AccidentFlowProcessSuccFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.accident_rescue_ten_list, "field 'accidentRescueTenList'");
    target.accidentRescueTenList = (NestedListView) finder.castView(view, R.id.accident_rescue_ten_list, "field 'accidentRescueTenList'");
    view = (View) finder.findRequiredView(source, R.id.accident_flow_proc_succ_ll, "field 'accidentFlowProcSuccLl'");
    target.accidentFlowProcSuccLl = view;
    view = (View) finder.findRequiredView(source, R.id.accident_flow_proc_succ_info_txt, "field 'accidentFlowProcSuccInfoTxt'");
    target.accidentFlowProcSuccInfoTxt = (TextView) finder.castView(view, R.id.accident_flow_proc_succ_info_txt, "field 'accidentFlowProcSuccInfoTxt'");
    view = (View) finder.findRequiredView(source, R.id.accident_flow_proc_succ_info_ll, "field 'accidentFlowProcSuccInfoLl'");
    target.accidentFlowProcSuccInfoLl = (LinearLayout) finder.castView(view, R.id.accident_flow_proc_succ_info_ll, "field 'accidentFlowProcSuccInfoLl'");
  }

  /**
   * Clearing these fields leaves the list's adapter attached to the NestedListView itself.
   */
  @Override
  public void unbind(T target) {
    target.accidentRescueTenList = null;
    target.accidentFlowProcSuccLl = null;
    target.accidentFlowProcSuccInfoTxt = null;
    target.accidentFlowProcSuccInfoLl = null;
  }
}
