/*
 * List adapter for the accident rescue records shown in an order's details.
 * setAccidentFlowReportInsAdapter copies the given records into its own list. getView fills each
 * row with the time, address, status and up to three tags, then makes the row open
 * DutyDealDetailActivity with the record's rescue id.
 */
package com.talneria.trip.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.common.view.FlowLayout;
import com.talneria.trip.dutydetail.activity.AccidentRescueListActivity;
import com.talneria.trip.dutydetail.activity.DutyDealDetailActivity;
import com.talneria.trip.order.protocol.OrderRescueInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情中的事故救援记录，点击进入处理详情
 */
public class OrderdetailRescueListAdapter extends BaseAdapter {

    /**
     * Used to inflate tag views and to start the detail screen; it is held for the adapter's
     * lifetime.
     */
    private Context mContext;
    private final LayoutInflater mInflater;
    private ArrayList<OrderRescueInfo> mList = new ArrayList<>();

    public OrderdetailRescueListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setAccidentFlowReportInsAdapter(List<OrderRescueInfo> list) {
        // The records are copied rather than kept, so later changes to the caller's list appear
        // only after another call. A null list clears all rows.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.accident_rescue_list_item, parent, false);
        }
        final OrderRescueInfo info = mList.get(position);
        ((TextView) convertView.findViewById(R.id.create_date_tv)).setText(info.getTimeAcd());
        // Always hidden, so a recycled row never shows it.
        convertView.findViewById(R.id.order_on_txt).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.accident_address_txt)).setText("事故地点：" + info.getPosAcd());
        ((TextView) convertView.findViewById(R.id.deal_processing_txt)).setText(info.getProcessStatusDesc());
        FlowLayout tagFl = (FlowLayout) convertView.findViewById(R.id.accident_tag_fl);
        // The tags are cleared first because a recycled row may still hold the previous record's
        // tags.
        tagFl.removeAllViews();
        // The tags come from getHasDth, getTypeAcd and getTypeRsp in that order, and an empty or
        // null value adds no tag. For example, if only getTypeAcd is non-empty, the row shows one
        // tag.
        for (String tag : new String[]{info.getHasDth(), info.getTypeAcd(), info.getTypeRsp()}) {
            if (!TextUtils.isEmpty(tag)) {
                View tagView = View.inflate(mContext, R.layout.common_tag_green_item, null);
                TextView tagTxt = (TextView) tagView.findViewById(R.id.tag_txt);
                tagTxt.setText(tag);
                tagFl.addView(tagTxt);
            }
        }
        // The listener is replaced on every bind, so it always uses this position's record, which
        // is captured as final.
        convertView.findViewById(R.id.content_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a record that has no rescue id does nothing.
                if (TextUtils.isEmpty(info.getRescureId())) {
                    return;
                }
                Intent intent = new Intent(mContext, DutyDealDetailActivity.class);
                // Passes the id under the key constant defined on AccidentRescueListActivity.
                intent.putExtra(AccidentRescueListActivity.RESCURE_ID, info.getRescureId());
                // mContext must be able to start an activity without FLAG_ACTIVITY_NEW_TASK, which
                // an Activity context can.
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
