/*
 * Lists trade history entries, each row showing a name, an optional count, an amount with a
 * currency unit, and a nested list of detail items. getView reuses the row holder from the tag,
 * then hands the entry's info items to a TradeHistoryInfoAdapter. That adapter is created once per
 * nested list and reused whenever the row is recycled. The stored context is used for formatting
 * the count string and for building those nested adapters.
 */
package com.talneria.trip.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.view.NestedListView;
import com.talneria.trip.mall.protocol.MallTradeHistoryInfo;

import java.util.List;

public class TradeHistoryAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<MallTradeHistoryInfo.ListBean> mData;
    private Context context;

    public TradeHistoryAdapter(Context curContext) {
        context = curContext;
        layoutInflater = LayoutInflater.from(curContext);
    }

    public void setData(List<MallTradeHistoryInfo.ListBean> data) {
        mData = data;
    }

    public List<MallTradeHistoryInfo.ListBean> getData() {
        return mData;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.mall_trade_history_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MallTradeHistoryInfo.ListBean listBean = (MallTradeHistoryInfo.ListBean) getItem(position);
        holder.nameTxt.setText(listBean.getName());
        // The count appears only when it is above 1. For example, a count of 3 shows the formatted
        // count text, while 1, 0 or a negative value hides the view. Setting GONE also resets a
        // recycled row that showed a count before.
        if (listBean.getCount() > 1) {
            holder.countTxt.setVisibility(View.VISIBLE);
            holder.countTxt.setText(context.getString(R.string.mall_trade_history_num, listBean.getCount()));
        } else {
            holder.countTxt.setVisibility(View.GONE);
        }
        holder.amountTxt.setText(listBean.getAmount() + ResourceUtil.getString(R.string.money_unit_yuan));

        initInfoList(holder.infoList, listBean.getInfoItem());
        return convertView;
    }

    /**
     * The nested adapter is read back from the list itself, so a recycled row keeps its adapter
     * and only the items change. notifyDataSetChanged makes the nested list redraw with the new
     * items. The cast expects any adapter already on this list to be a TradeHistoryInfoAdapter.
     */
    private void initInfoList(ListView infoList, List<MallTradeHistoryInfo.ListBean.InfoItemBean> data) {
        TradeHistoryInfoAdapter adapter = (TradeHistoryInfoAdapter) infoList.getAdapter();
        if (adapter == null) {
            adapter = new TradeHistoryInfoAdapter(context);
            infoList.setAdapter(adapter);
        }
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView nameTxt;
        TextView countTxt;
        TextView amountTxt;
        NestedListView infoList;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
