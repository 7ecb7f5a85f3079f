/*
 * Lists CostItem entries as rows of label, note and amount, with an optional info icon that opens
 * either a web page or a dialog. The list is held by reference, may start out null, and can be
 * swapped with setCostList. The row layout defaults to order_detail_cost_list_item but can be
 * passed in, as long as it contains the four IDs the holder binds.
 */
package com.talneria.trip.order.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.dialog.DialogUtils;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.order.protocol.CostItem;

import java.util.List;

public class OrderCostListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so the caller's later changes show after the next redraw.
     */
    private List<CostItem> costList;
    private LayoutInflater layoutInflater;
    private Activity activity;
    /**
     * Layout resource inflated for each new row.
     */
    private int layoutId;

    public OrderCostListAdapter(Activity activity, List<CostItem> costList) {
        this(activity, costList, R.layout.order_detail_cost_list_item);
    }

    /**
     * Starts with no list until setCostList supplies one.
     */
    public OrderCostListAdapter(Activity activity, int layoutId) {
        this(activity, null, layoutId);
    }

    public OrderCostListAdapter(Activity activity, List<CostItem> costList, int layoutId) {
        this.activity = activity;
        this.costList = costList;
        this.layoutId = layoutId;
        layoutInflater = LayoutInflater.from(activity);
    }

    public void setCostList(List<CostItem> costList) {
        this.costList = costList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // CommonUtils.getCollectionSize is given costList, which may still be null here.
        return CommonUtils.getCollectionSize(costList);
    }

    @Override
    public Object getItem(int position) {
        return costList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = layoutInflater.inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each bind rewrites the row's texts and icon state, so a recycled row shows only this
        // item's values.
        final CostItem costItem = (CostItem) getItem(position);
        holder.labelTxt.setText(costItem.getLabel());
        holder.noteTxt.setText(costItem.getNote());
        holder.amountTxt.setText(costItem.getAmount());
        // The icon is hidden only when both desc and descUrl are empty. For example, desc "night
        // fee" with an empty URL shows the icon, which opens a dialog; when a URL is set, the URL
        // takes priority.
        if (TextUtils.isEmpty(costItem.getDesc()) && TextUtils.isEmpty(costItem.getDescUrl())) {
            holder.descImg.setVisibility(View.GONE);
        } else {
            holder.descImg.setVisibility(View.VISIBLE);
            // A new listener is set on each visible bind and captures this row's item, replacing
            // the one from the row's earlier item.
            holder.descImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(costItem.getDescUrl())) {
                        ActivityUtils.toBrowser(activity, costItem.getDescUrl());
                    } else {
                        DialogUtils.showIKnowDialog(activity, costItem.getDesc());
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.label_txt)
        TextView labelTxt;
        @Bind(R.id.note_txt)
        TextView noteTxt;
        @Bind(R.id.amount_txt)
        TextView amountTxt;
        @Bind(R.id.desc_img)
        ImageView descImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
