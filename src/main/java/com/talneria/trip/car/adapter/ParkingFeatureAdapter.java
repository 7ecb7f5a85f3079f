/*
 * Shows parking features in a RecyclerView and extends ClickRecyclerViewAdapter. Each row holds a
 * description and a label, and the label's background is picked by the feature's type. setData
 * keeps the list, and onBindViewHolder reads one feature per position.
 */
package com.talneria.trip.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.car.protocol.ParkingFeatures;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.view.ClickRecyclerViewAdapter;

import java.util.List;

public class ParkingFeatureAdapter extends ClickRecyclerViewAdapter<ParkingFeatureAdapter.ViewHolder> {
    private List<ParkingFeatures> data;
    private LayoutInflater layoutInflater;

    public ParkingFeatureAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public List<ParkingFeatures> getData() {
        return data;
    }

    /**
     * Only stores the caller's list and does not refresh the view, so after new data is set on an
     * attached list the caller has to notify the adapter itself.
     */
    public void setData(List<ParkingFeatures> data) {
        this.data = data;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.parking_feature_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        ParkingFeatures info = data.get(position);
        holder.descTxt.setText(info.getDesc());
        holder.labelTxt.setText(info.getLabel());
        // Type 1 picks the red background, type 3 the a2a background, and every other type, such
        // as 0 or 2, the fee background. A background is set on each bind, so recycled rows do not
        // keep an old one.
        switch (info.getType()) {
            case 1:
                holder.labelTxt.setBackgroundResource(R.drawable.parking_feature_red_bg);
                break;
            case 3:
                holder.labelTxt.setBackgroundResource(R.drawable.parking_feature_a2a_bg);
                break;
            default:
                holder.labelTxt.setBackgroundResource(R.drawable.parking_feature_fee_bg);
                break;
        }
    }

    @Override public int getItemCount() {
        return CommonUtils.getCollectionSize(data);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView descTxt;
        TextView labelTxt;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
