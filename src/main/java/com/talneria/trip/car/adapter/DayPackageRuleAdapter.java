/*
 * Shows day package rules in a RecyclerView as a single-choice list of CheckedTextViews. The
 * selected index is kept in selectPosition, and setCheck copies it into each rule's checked flag,
 * which onBindViewHolder then reads. Clicks and setData both go through setCheck, so when the
 * selection changes, every flag is rewritten before the refresh.
 */
package com.talneria.trip.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.car.protocol.CarSetConfirmInfo;
import com.talneria.trip.common.util.CommonUtils;

import java.util.List;

public class DayPackageRuleAdapter extends RecyclerView.Adapter<DayPackageRuleAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;

    private List<CarSetConfirmInfo.DayPackageRule> data;
    private Context mContext;
    /**
     * -1 means nothing is selected yet, so the first setCheck(0) is not skipped as a repeat.
     */
    private int selectPosition = -1;

    public DayPackageRuleAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, so setCheck writes the checked flags into the caller's
     * objects. After the refresh it selects the first row.
     */
    public void setData(List<CarSetConfirmInfo.DayPackageRule> data) {
        this.data = data;
        notifyDataSetChanged();
        setCheck(0);
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = layoutInflater.inflate(R.layout.day_package_item, parent, false);
        final ViewHolder holder = new ViewHolder(convertView);
        addListener(holder);
        return holder;
    }

    /**
     * Reads the position at click time through getLayoutPosition instead of capturing it, because
     * the holder is reused for different rows.
     */
    private void addListener(final ViewHolder holder) {
        holder.desc.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setCheck(holder.getLayoutPosition());
            }
        });
    }

    private void setCheck(int position) {
        // Tapping the already selected row changes nothing, and data that CommonUtils.isEmpty
        // reports as empty leaves the selection as it was.
        if (position == selectPosition || CommonUtils.isEmpty(data)) {
            return;
        }
        this.selectPosition = position;
        // Sets only the flag at selectPosition to true; for three rules and position 1 the flags
        // become false, true, false.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(isChecked(i));
        }
        notifyDataSetChanged();
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        CarSetConfirmInfo.DayPackageRule itemData = data.get(position);
        holder.desc.setText(itemData.getDesc());
        // The checked state comes from the rule's flag, not directly from selectPosition.
        holder.desc.setChecked(itemData.isChecked());
    }

    private boolean isChecked(int position) {
        return position == selectPosition;
    }

    @Override public int getItemCount() {
        return CommonUtils.getCollectionSize(data);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView desc;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Index of the chosen rule, or -1 while no selection has been made.
     */
    public int getSelectPosition() {
        return selectPosition;
    }
}
