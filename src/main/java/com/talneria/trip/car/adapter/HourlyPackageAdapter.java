/*
 * Shows hourly package periods as CheckedTextView rows, each with its bean's desc and a checked
 * state taken from getIsChoose. The adapter holds the caller's own list, so the caller changes
 * choice flags on the beans and then triggers a redraw.
 */
package com.talneria.trip.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.talneria.trip.R;
import com.talneria.trip.car.protocol.HourlyPackageInfo;
import com.talneria.trip.common.util.CommonUtils;

import java.util.List;

/**
 * Hourly package periods (时段优惠) in a list; a row shows as checked while its bean is chosen.
 * The caller flips the choice on item click.
 */
public class HourlyPackageAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<HourlyPackageInfo.PeriodConfigBean> mData;

    public HourlyPackageAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, so choices made on its beans show on the next redraw.
     */
    public void setData(List<HourlyPackageInfo.PeriodConfigBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CommonUtils.getCollectionSize(mData);
    }

    @Override
    public Object getItem(int position) {
        // Assumes setData has been called with a non-null list; getCount limits the positions
        // asked for.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the text and the checked state are set on every call; otherwise a
        // reused row could keep the previous bean's state.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.day_package_item, parent, false);
        }
        CheckedTextView desc = convertView.findViewById(R.id.desc);
        HourlyPackageInfo.PeriodConfigBean bean = mData.get(position);
        desc.setText(bean.getDesc());
        desc.setChecked(bean.getIsChoose());
        return convertView;
    }
}
