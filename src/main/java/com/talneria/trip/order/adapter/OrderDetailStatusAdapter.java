/*
 * Renders a list of order status labels as a sequence of steps, where the index key marks the
 * current step. setOrderDetailStatusAdapter copies in the labels and key and refreshes the list.
 * getView then inflates or reuses a row, binds its views through ViewHolder, and styles the row by
 * whether it comes before, at or after key. The first row hides its left line and the last row
 * hides its right line.
 */
package com.talneria.trip.order.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.talneria.trip.R;

import java.util.ArrayList;

public class OrderDetailStatusAdapter extends BaseAdapter {
    //状态文字列表
    private ArrayList<String> mListData = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context myContext;
    private static final String TAG = "OrderDetailStatusAdapter";
    //当前状态所在位置
    private int key=0;

    public OrderDetailStatusAdapter(Context aContext) {
        layoutInflater = LayoutInflater.from(aContext);
        myContext = aContext;
    }

    /**
     * 设置数据
     * @param curmListData
     */
    public void setOrderDetailStatusAdapter(ArrayList<String> curmListData,int key) {
        // The list is cleared first and the elements are copied into the adapter's own list. A
        // null or empty argument therefore leaves zero rows, and later edits to the caller's list
        // have no effect until this method is called again.
        mListData.clear();
        this.key=key;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.order_detail_status_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String statusStr = mListData.get(position);
        // A null or empty label hides the status dot and leaves the text as it was.
        if (statusStr == null || "".equals(statusStr)){
            holder.orderDetailStatusPointImg.setVisibility(View.GONE);
        }else {
            holder.orderDetailCarStatusTxt.setText(statusStr);
        }
        if (position == 0){
            holder.leftLineView.setVisibility(View.INVISIBLE);
            holder.orderDetailCarStatusTxt.setGravity(Gravity.START);
        }
        // This check runs after the position-0 check, so with a single row the text ends up
        // aligned to END.
        if (position == mListData.size()-1){
            holder.rightLineView.setVisibility(View.INVISIBLE);
            holder.orderDetailCarStatusTxt.setGravity(Gravity.END);
        }
        holder.orderDetailCarImg.setVisibility(View.INVISIBLE);
        // Exactly one of the three branches below applies. Example with four labels and key 1: row
        // 0 gets the before-key style, row 1 shows the car image with c1dce74 text and left line
        // and a ccfd1ce right line, and rows 2 and 3 get the grey dot and c666666 text.
        if (position == key){
            holder.orderDetailCarImg.setVisibility(View.VISIBLE);
            holder.orderDetailStatusPointImg.setBackgroundResource(R.drawable.order_detail_point_ic);
            holder.orderDetailCarStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.c1dce74));
            holder.leftLineView.setBackgroundColor(ContextCompat.getColor(myContext, R.color.c1dce74));
            holder.rightLineView.setBackgroundColor(ContextCompat.getColor(myContext, R.color.ccfd1ce));
        }
        if (position < key){
            holder.leftLineView.setBackgroundColor(ContextCompat.getColor(myContext, R.color.c1dce74));
            holder.rightLineView.setBackgroundColor(ContextCompat.getColor(myContext, R.color.c1dce74));
            holder.orderDetailStatusPointImg.setBackgroundResource(R.drawable.order_detail_point_ic);
            holder.orderDetailCarStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.c1dce74));
        }
        if (position > key){
            holder.leftLineView.setBackgroundColor(ContextCompat.getColor(myContext, R.color.ccfd1ce));
            holder.rightLineView.setBackgroundColor(ContextCompat.getColor(myContext, R.color.ccfd1ce));
            holder.orderDetailStatusPointImg.setBackgroundResource(R.drawable.order_detail_point_grey_ic);
            holder.orderDetailCarStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.c666666));
        }
        return convertView;
    }

    /**
     * 列表项控件
     */
    static class ViewHolder {
        ImageView orderDetailCarImg;
        View leftLineView;
        ImageView orderDetailStatusPointImg;
        View rightLineView;
        TextView orderDetailCarStatusTxt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
