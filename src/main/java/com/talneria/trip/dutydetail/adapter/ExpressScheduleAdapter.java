/*
 * List adapter for the courier progress of claim documents. setExpressScheduleAdapter replaces the
 * adapter's own list and refreshes, and getView fills one row per ExpressDetailInfo.ListBean with
 * courier name, number, time, status text and an optional note. Because the beans are copied into
 * the adapter's list, later changes to the caller's list do not show until it is set again.
 */
package com.talneria.trip.dutydetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.dutydetail.protocol.ExpressDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 理赔材料快递进度：快递公司、单号、时间、状态、备注
 */
public class ExpressScheduleAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * Owned by the adapter and never null, so getCount is 0 before any data arrives.
     */
    private final ArrayList<ExpressDetailInfo.ListBean> mList = new ArrayList<>();

    public ExpressScheduleAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setExpressScheduleAdapter(List<ExpressDetailInfo.ListBean> list) {
        mList.clear();
        // A null list leaves the adapter empty instead of failing.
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
        // Rows are reused, and a recycled row still holds the previous item's text, so every field
        // below is set again on each bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.express_schedule_item, parent, false);
        }
        ExpressDetailInfo.ListBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.exp_name_txt)).setText(bean.getExpName());
        ((TextView) convertView.findViewById(R.id.exp_number_txt)).setText(bean.getExpNumber());
        ((TextView) convertView.findViewById(R.id.exp_time_txt)).setText(bean.getExpTime());
        ((TextView) convertView.findViewById(R.id.exp_status_txt)).setText(bean.getExpStatusDesc());
        TextView noteTxt = (TextView) convertView.findViewById(R.id.exp_note_txt);
        noteTxt.setText(bean.getExpNote());
        // Visibility must be set in both directions on every bind: a recycled row may have hidden
        // the note for an earlier item.
        noteTxt.setVisibility(TextUtils.isEmpty(bean.getExpNote()) ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
