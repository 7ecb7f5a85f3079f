/*
 * List adapter for the detail rows of one purchase record, reusing the order cost row layout to
 * show each InfoItemBean's label beside its value. setData only stores the reference, so the
 * caller must call notifyDataSetChanged afterwards. Changes the caller makes to that list show up
 * at the next refresh.
 */
package com.talneria.trip.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.mall.protocol.MallTradeHistoryInfo;

import java.util.List;

/**
 * 购买记录中一笔交易的明细行：左侧名称，右侧内容
 */
public class TradeHistoryInfoAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<MallTradeHistoryInfo.ListBean.InfoItemBean> mData;

    public TradeHistoryInfoAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<MallTradeHistoryInfo.ListBean.InfoItemBean> data) {
        // Keeps the caller's list without copying it and does not notify the list view.
        mData = data;
    }

    @Override
    public int getCount() {
        return CommonUtils.getCollectionSize(mData);
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cost row layout: label on the left, amount on the right; note and help icon unused.
            convertView = layoutInflater.inflate(R.layout.order_detail_cost_list_item, parent, false);
            // Hidden only when a row is first inflated; recycled rows were all built here, so they
            // keep these views hidden.
            convertView.findViewById(R.id.note_txt).setVisibility(View.GONE);
            convertView.findViewById(R.id.desc_img).setVisibility(View.GONE);
        }
        MallTradeHistoryInfo.ListBean.InfoItemBean item = mData.get(position);
        ((TextView) convertView.findViewById(R.id.label_txt)).setText(item.getLabel());
        ((TextView) convertView.findViewById(R.id.amount_txt)).setText(item.getValue());
        return convertView;
    }
}
