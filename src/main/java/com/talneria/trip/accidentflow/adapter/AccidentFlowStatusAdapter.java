/*
 * Shows a sequence of flow steps as a timeline in a RecyclerView, where each item is a numbered
 * dot joined to its neighbours by a left and a right connector line. setAccidentFlowStatusAdapter
 * loads the steps and the chosen index. onBindViewHolder compares each position with choosePos to
 * pick one of three looks: steps before it are drawn as reached, the step at it shows its name in
 * a separate highlighted layout, and steps after it are greyed. Neither setter calls a notify
 * method, so callers must trigger the redraw after changing the steps or choosePos.
 */
package com.talneria.trip.accidentflow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.accidentflow.protocol.AccidentFlowInfo;
import com.talneria.trip.common.util.ResourceUtil;

import java.util.ArrayList;

/**
 * @Description 报案流程
 */
public class AccidentFlowStatusAdapter extends RecyclerView.Adapter<AccidentFlowStatusAdapter.ViewHolder> {

    /**
     * The adapter owns this list; the steps are copied in, so the caller's list can change without
     * affecting what is shown.
     */
    private ArrayList<AccidentFlowInfo.AccidentFlowStatusInfo> traceList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Index of the current step; with the default of 0 the first step is highlighted. A value past
     * the last index draws every step as reached, and a negative value greys every step.
     */
    private int choosePos = 0;

    public AccidentFlowStatusAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setAccidentFlowStatusAdapter(ArrayList<AccidentFlowInfo.AccidentFlowStatusInfo> list, int choosePos) {
        // An empty list keeps the previously loaded steps, while choosePos is still updated. list
        // must be non-null, since size() is called on it.
        if (list.size() > 0) {
            traceList.clear();
            traceList.addAll(list);
        }
        this.choosePos = choosePos;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item view is inflated without attaching it to parent, because the RecyclerView
        // attaches it itself.
        View view = inflater.inflate(R.layout.accident_flow_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView accidentFlowStatusTxt;
        TextView accidentFlowStatusChooseTxt;
        ImageView accidentFlowStatusBotIv;
        LinearLayout accidentFlowStatusLl;
        View accidentFlowStatusLineLeftTxt;
        TextView accidentFlowStatusDotTxt;
        View accidentFlowStatusLineRightTxt;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder itemHolder, int position) {
        AccidentFlowInfo.AccidentFlowStatusInfo statusBean = traceList.get(position);
        // Concatenating with an empty string turns the step number into text for the dot.
        itemHolder.accidentFlowStatusDotTxt.setText(statusBean.getStp() + "");
        // The first item hides its left line and the last item hides its right line, so the
        // timeline has no loose ends; a single item hides both. INVISIBLE keeps the space, so dots
        // stay aligned across items.
        if (position == 0) {
            itemHolder.accidentFlowStatusLineLeftTxt.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.accidentFlowStatusLineLeftTxt.setVisibility(View.VISIBLE);
        }
        if (position == traceList.size() - 1) {
            itemHolder.accidentFlowStatusLineRightTxt.setVisibility(View.INVISIBLE);
        } else {
            itemHolder.accidentFlowStatusLineRightTxt.setVisibility(View.VISIBLE);
        }
        // Example with four steps and choosePos 2: positions 0 and 1 take the reached branch,
        // position 2 the chosen branch, and position 3 this greyed branch.
        if (position > choosePos) {
            itemHolder.accidentFlowStatusTxt.setTextColor(ResourceUtil.getColor(R.color.c666666));
            itemHolder.accidentFlowStatusLineRightTxt.setBackgroundColor(ResourceUtil.getColor(R.color.common_text_d1d5db));
            itemHolder.accidentFlowStatusLineLeftTxt.setBackgroundColor(ResourceUtil.getColor(R.color.common_text_d1d5db));
            itemHolder.accidentFlowStatusDotTxt.setBackground(ResourceUtil.getDrawable(R.drawable.accident_flow_timeline_disable));
            // Every branch sets the visibility of both the highlighted layout and the plain text,
            // because holders are reused and would otherwise keep the previous item's state.
            itemHolder.accidentFlowStatusLl.setVisibility(View.GONE);
            itemHolder.accidentFlowStatusTxt.setVisibility(View.VISIBLE);
            itemHolder.accidentFlowStatusTxt.setText(statusBean.getName());
        } else if (position < choosePos) {
            itemHolder.accidentFlowStatusTxt.setTextColor(ResourceUtil.getColor(R.color.c1dce74));
            itemHolder.accidentFlowStatusLineLeftTxt.setBackgroundColor(ResourceUtil.getColor(R.color.c1dce74));
            itemHolder.accidentFlowStatusLineRightTxt.setBackgroundColor(ResourceUtil.getColor(R.color.c1dce74));
            itemHolder.accidentFlowStatusDotTxt.setBackground(ResourceUtil.getDrawable(R.drawable.accident_flow_timeline_normal));
            itemHolder.accidentFlowStatusLl.setVisibility(View.GONE);
            itemHolder.accidentFlowStatusTxt.setVisibility(View.VISIBLE);
            itemHolder.accidentFlowStatusTxt.setText(statusBean.getName());
        } else {
            itemHolder.accidentFlowStatusTxt.setTextColor(ResourceUtil.getColor(R.color.c1dce74));
            itemHolder.accidentFlowStatusLineLeftTxt.setBackgroundColor(ResourceUtil.getColor(R.color.c1dce74));
            itemHolder.accidentFlowStatusLineRightTxt.setBackgroundColor(ResourceUtil.getColor(R.color.c1dce74));
            itemHolder.accidentFlowStatusDotTxt.setBackground(ResourceUtil.getDrawable(R.drawable.accident_flow_timeline_choose));
            // Only the chosen step shows its name in the highlighted layout's text view; the plain
            // status text is hidden.
            itemHolder.accidentFlowStatusLl.setVisibility(View.VISIBLE);
            itemHolder.accidentFlowStatusTxt.setVisibility(View.GONE);
            itemHolder.accidentFlowStatusChooseTxt.setText(statusBean.getName());
        }
    }

    @Override
    public int getItemCount() {
        return traceList.size();
    }

    /**
     * Returns the index last set, which may lie outside the range of loaded steps.
     */
    public int getChoosePos() {
        return choosePos;
    }

    /**
     * Changing the index alone does not redraw the items; a notify call is still needed
     * afterwards.
     */
    public void setChoosePos(int choosePos) {
        this.choosePos = choosePos;
    }
}
