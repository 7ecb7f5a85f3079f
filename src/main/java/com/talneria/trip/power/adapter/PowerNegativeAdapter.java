/*
 * Lists negative records, one row each, with time, amount, reason, an optional remark and an
 * optional picture grid. setPowerNegativeAdapter copies the records in and refreshes. getView
 * fills a recycled or new row. When the record has images, getView gives the row's grid a fresh
 * PowerNegPicAdapter.
 */
package com.talneria.trip.power.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.power.protocol.PowerNegativeRecord;

import java.util.ArrayList;

public class PowerNegativeAdapter extends BaseAdapter {
    private static final String TAG = "PowerNegativeAdapter";
    /**
     * Callers' lists are copied in, so the adapter keeps its own contents; null or empty input
     * clears them.
     */
    private ArrayList<PowerNegativeRecord.ListBean> mListData = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private AppCompatActivity myContext;
    private PowerNegPicAdapter mPowerNegPicAdapter;

    public PowerNegativeAdapter(AppCompatActivity aContext) {
        this.layoutInflater = LayoutInflater.from(aContext);
        myContext = aContext;
    }

    public void setPowerNegativeAdapter(final ArrayList<PowerNegativeRecord.ListBean> curmListData) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is none to recycle; the tagged holder avoids looking
        // up the six views again.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.power_negative_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PowerNegativeRecord.ListBean bean = mListData.get(position);
        holder.powerNegTimeTxt.setText(bean.getNegativeTime());
        holder.powerNegScoreTxt.setText(bean.getNegativeAmount());
        holder.powerNegContentTxt.setText(bean.getNegativeReason());
        // Visibility is set in both branches because a recycled row may come from a record with
        // the opposite case.
        if (!TextUtils.isEmpty(bean.getNegativeRemark())) {
            holder.powerNegRemarkTxt.setText(bean.getNegativeRemark());
            holder.powerNegRemarkTxt.setVisibility(View.VISIBLE);
        } else {
            holder.powerNegRemarkTxt.setVisibility(View.GONE);
        }
        // A new picture adapter is made on each bind that has images, so a recycled row's grid
        // shows only this record's images; the field holds only the most recently created one.
        // With no images, the whole picture layout is hidden and the grid's adapter is left as it
        // is.
        if (bean.getNegativeImage() != null && bean.getNegativeImage().size() > 0) {
            mPowerNegPicAdapter = new PowerNegPicAdapter(myContext);
            holder.powerNegPicGv.setAdapter(mPowerNegPicAdapter);
            mPowerNegPicAdapter.setPowerNegPicAdapter(bean.getNegativeImage());
            holder.powerNegPicLl.setVisibility(View.VISIBLE);
        } else {
            holder.powerNegPicLl.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView powerNegTimeTxt;
        TextView powerNegScoreTxt;
        TextView powerNegContentTxt;
        TextView powerNegRemarkTxt;
        GridView powerNegPicGv;
        LinearLayout powerNegPicLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
