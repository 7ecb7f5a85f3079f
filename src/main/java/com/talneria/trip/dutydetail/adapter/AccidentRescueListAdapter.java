/*
 * Turns a list of accident rescue records into rows for an adapter-backed list. Callers replace
 * the data through setAccidentRescueListAdapter, which copies the given list and calls
 * notifyDataSetChanged, after which getView fills each visible row. A row's ViewHolder is created
 * once when the row is inflated and kept in the row's tag, so recycled rows reuse their looked-up
 * views. The tag strip of a row is cleared and rebuilt on every bind.
 */
package com.talneria.trip.dutydetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.view.FlowLayout;
import com.talneria.trip.dutydetail.protocol.AcdListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 事故救援列表
 */

public class AccidentRescueListAdapter extends BaseAdapter {

    private Context context;
    private final LayoutInflater layoutInflater;
    //事故列表信息
    private ArrayList<AcdListInfo.ListBean> mAccidentRescueList = new ArrayList<>();

    public AccidentRescueListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 数据加入适配器
     */
    public void setAccidentRescueListAdapter(List<AcdListInfo.ListBean> curList) {
        // Clearing first means a null or empty argument empties the list instead of keeping the
        // previous rows.
        mAccidentRescueList.clear();
        if (curList != null && curList.size() > 0) {
            mAccidentRescueList.addAll(curList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAccidentRescueList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAccidentRescueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a record when the data is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.accident_rescue_list_item,
                    parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        AcdListInfo.ListBean listBean = mAccidentRescueList.get(position);
        if (listBean != null) {
            mHolder.createDateTv.setText(listBean.getTimeAcd());
            mHolder.orderOnTxt.setText("订单编号：" + listBean.getOrderId());
            mHolder.accidentAddressTxt.setText("事故地点：" + listBean.getPosAcd());
            mHolder.dealProcessingTxt.setText(listBean.getProcessStatusDesc());
            /**增加tag项：是否死亡、事故类型、事故责任*/
            List<String> tagList = new ArrayList<>();
            tagList.add(listBean.getHasDth());
            tagList.add(listBean.getTypeAcd());
            tagList.add(listBean.getTypeRsp());
            if (tagList.size() > 0) {
                // A recycled row still holds the previous record's tags, so they are removed
                // before the new ones are added.
                mHolder.accidentTagFl.removeAllViews();
                for (int i = 0; i < tagList.size(); i++) {
                    // Null or empty values get no tag. For example, a record with only an accident
                    // type shows a single tag in the strip.
                    if (!TextUtils.isEmpty(tagList.get(i))) {
                        View tagView = View.inflate(context, R.layout.common_tag_green_item, null);
                        TextView tagTxt = (TextView) tagView.findViewById(R.id.tag_txt);
                        String tag = tagList.get(i);
                        tagTxt.setText(tag);
                        mHolder.accidentTagFl.addView(tagTxt);
                    }
                }
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView createDateTv;
        TextView orderOnTxt;
        TextView accidentAddressTxt;
        TextView dealProcessingTxt;
        FlowLayout accidentTagFl;
        LinearLayout contentLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
