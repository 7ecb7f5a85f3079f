/*
 * Feeds a list of violation entries (PeccancyInfoBean) to an AdapterView, one inflated
 * order_peccancy_item row per entry. Callers replace the whole data set with
 * setOrderPeccancyItemAdapter, which copies the entries into the adapter's own list and notifies
 * observers. getView then reuses row views through a ButterKnife-bound ViewHolder kept as the view
 * tag. It fills the text fields from the entry and colors the status text by handle state.
 */
package com.talneria.trip.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.order.protocol.OrderDetail;

import java.util.ArrayList;

/**
 * @desc OrderPeccancyItemAdapter
 */

public class OrderPeccancyItemAdapter extends BaseAdapter {
    private static final String TAG = OrderPeccancyItemAdapter.class.getSimpleName();
    /**
     * Handle-state codes compared with getHandleState() in getView to pick the status text color.
     */
    private static final String STATUS_VIOLATION_UNDEAL = "1";
    private static final String STATUS_VIOLATION_DEAL = "2";
    /**
     * Owned by the adapter: the setter copies entries into it, so later changes to the caller's
     * list are not seen until the setter runs again.
     */
    private ArrayList<OrderDetail.PeccancyInfoBean> mListData = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context myContext;

    /**
     * The context is kept for the color lookups in getView as well as for building the inflater.
     */
    public OrderPeccancyItemAdapter(Context aContext) {
        layoutInflater = LayoutInflater.from(aContext);
        myContext = aContext;
    }

    /**
     * clear runs first, so a null or empty argument leaves the adapter empty rather than keeping
     * old rows; observers are notified in every case.
     */
    public void setOrderPeccancyItemAdapter(ArrayList<OrderDetail.PeccancyInfoBean> curmListData) {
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

    /**
     * The id is just the position, so ids shift whenever rows are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated with the parent's layout params but not attached, and its holder
        // is stored as the tag so a recycled row skips the id lookups.
        if (convertView == null) {
            convertView = layoutInflater
                    .inflate(R.layout.order_peccancy_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderDetail.PeccancyInfoBean peccancyItem = mListData.get(position);
        // A null entry leaves the recycled row showing whatever its previous entry wrote.
        if (peccancyItem != null) {

            // Code "1" gets one color and "2" another; any other state leaves the color unchanged,
            // which for a recycled row is the color set for its earlier entry.
            if (STATUS_VIOLATION_UNDEAL.equals(peccancyItem.getHandleState())) {
                holder.orderDetailViolationStatus.setTextColor(ContextCompat.getColor(myContext, R.color.cfc9537));
            } else if (STATUS_VIOLATION_DEAL.equals(peccancyItem.getHandleState())) {
                holder.orderDetailViolationStatus.setTextColor(ContextCompat.getColor(myContext, R.color.c333333));
            }

            //处理状态
            holder.orderDetailViolationStatus.setText(peccancyItem.getHandleStateDesc());
            //地点
            holder.orderDetailViolationPlaceTxt.setText(peccancyItem.getAddress());
            //时间
            holder.orderDetailViolationTimeTxt.setText(peccancyItem.getPeccancyTime());
            //描述
            holder.orderDetailViolationDetailTxt.setText(peccancyItem.getDetail());
            //罚金
            holder.orderDetailFineAmountTxt.setText(peccancyItem.getChargeAmount());
            //罚分
            holder.orderDetailFineMarksTxt.setText(peccancyItem.getDemeritPoint());
        }

        return convertView;
    }

    /**
     * Fields are package-private, which lets the generated binder in this package assign them
     * directly. The title fields are bound but getView never writes to them.
     */
    static class ViewHolder {
        //违章标题
        TextView orderDetailViolationTitleTxt;
        //处理状态
        TextView orderDetailViolationStatus;
        //地点
        TextView orderDetailViolationPlaceTitleTxt;
        TextView orderDetailViolationPlaceTxt;
        //时间
        TextView orderDetailViolationTimeTitleTxt;
        TextView orderDetailViolationTimeTxt;
        //罚金
        TextView orderDetailFineAmountTxt;
        //罚分
        TextView orderDetailFineMarksTxt;
        //描述
        TextView orderDetailViolationDetailTxt;

        /**
         * Binding happens once per inflated row, through the generated ViewBinder for this class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
