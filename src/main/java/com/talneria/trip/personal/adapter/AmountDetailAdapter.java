/*
 * Shows a list of account amount records as rows of the personal_amount_detail_item layout. A
 * caller passes a new list to setAmountDetailAdapter, which replaces the adapter's own copy and
 * redraws. getView then reads rows from that copy and reuses each row's ViewHolder through the
 * view tag. It fills the type, amount, time and balance text and decides whether the arrow shows.
 */
package com.talneria.trip.personal.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.personal.protocol.AmountDetail;

import java.util.ArrayList;

public class AmountDetailAdapter extends BaseAdapter {

    private static final String TAG = AmountDetailAdapter.class.getSimpleName();

    private LayoutInflater layoutInflater;
    private Resources resources;
    private Context mContext;
    /**
     * The adapter owns this copy of the rows and it is never null, so getCount is 0 before the
     * first set call.
     */
    private ArrayList<AmountDetail.ListBean> mListData = new ArrayList<>();

    public AmountDetailAdapter(Context curContext) {
        this.layoutInflater = LayoutInflater.from(curContext);
        this.resources = curContext.getResources();
        this.mContext = curContext;
    }


    //set or update the adapter
    public void setAmountDetailAdapter(ArrayList<AmountDetail.ListBean> curmListData) {
        // Clearing first means a null or empty argument empties the list instead of keeping old
        // rows. Because the rows are copied, later edits to the caller's list do not reach the
        // adapter.
        mListData.clear();

        if (curmListData != null && curmListData.size() > 0) {
            mListData.addAll(curmListData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attach set to false gives the row the parent's layout params
            // without adding it. The holder is stored in the tag so a recycled row skips the view
            // lookups.
            convertView = layoutInflater.inflate(R.layout.personal_amount_detail_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AmountDetail.ListBean listBean = mListData.get(position);
        if (listBean != null) {
            holder.orderListItemType.setText(listBean.getTradeTypeDesc());
            holder.walletDetailItemAmountTxt.setText(listBean.getAmount());
            holder.walletDetailItemDateTxt.setText(listBean.getUtime());
            holder.walletDetailItemBalanceTxt.setText(listBean.getAccountAmount());
            // Only trade types "5", "6", "10" and "14" show the arrow. For example, type "7" gets
            // INVISIBLE, which hides the arrow but keeps its space so the row layout does not
            // shift.
            if ("5".equals(listBean.getTradeType())
                    || "6".equals(listBean.getTradeType())
                    || "10".equals(listBean.getTradeType())
                    || "14".equals(listBean.getTradeType())) {

                holder.rightArrowImg.setVisibility(View.VISIBLE);
            } else {
                holder.rightArrowImg.setVisibility(View.INVISIBLE);
            }

        }

        return convertView;
    }

    static class ViewHolder {
        TextView orderListItemType;
        TextView walletDetailItemAmountTxt;
        TextView walletDetailItemDateTxt;
        TextView walletDetailItemBalanceTxt;
        ImageView rightArrowImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
