/*
 * Lists recharge amount options and highlights one selected position. setRechargeItemAdapter keeps
 * the caller's list by reference and refreshes. setSelected and clearSelected change the selected
 * position and refresh. getView formats the amount with the yuan unit, shows or hides the reward
 * text, and applies the selected or the normal colours. Which row is highlighted depends only on
 * its position, not on which option it holds.
 */
package com.talneria.trip.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.NumberFormatManager;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.personal.protocol.RechargePrivilege;

import java.util.ArrayList;

public class RechargeItemAdapter extends BaseAdapter {
    @SuppressWarnings("unused")
    private final static String TAG = RechargeItemAdapter.class.getSimpleName();

    private LayoutInflater layoutInflater;
    /**
     * The caller's list is held directly, not copied, so its later changes show on the next
     * refresh.
     */
    private ArrayList<RechargePrivilege.RechargePrivilegeBean> mListData;
    private Context mContext;
    /**
     * The default of 1 highlights the second row until setSelected or clearSelected is called. The
     * -1 set by clearSelected matches no position, so no row is highlighted.
     */
    private int mSelect = 1;


    public RechargeItemAdapter(Context curContext) {
        layoutInflater = LayoutInflater.from(curContext);
        mContext = curContext;
    }

    public void setRechargeItemAdapter(ArrayList<RechargePrivilege.RechargePrivilegeBean> listData) {
        mListData = listData;
        notifyDataSetChanged();
    }

    public void setSelected(int position) {
        mSelect = position;
        notifyDataSetChanged();
    }

    public void clearSelected() {
        mSelect = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return  CommonUtils.getCollectionSize(mListData);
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
            convertView = layoutInflater.inflate(R.layout.personal_recharge_item, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getView runs only for positions below getCount, so this read assumes the list was set
        // before the adapter is shown.
        RechargePrivilege.RechargePrivilegeBean listBean = mListData.get(position);
        if (listBean != null) {
            String value =  NumberFormatManager.removeTailZeroTwoDecimal(listBean.getRechargeAmount()) + ResourceUtil.getString(R.string.money_unit_yuan);
            holder.chargeAmountTv.setText(value);
            if (!TextUtils.isEmpty(listBean.getRewardDesc())) {
                holder.chargeDiscountTv.setVisibility(View.VISIBLE);
            } else {
                holder.chargeDiscountTv.setVisibility(View.GONE);
            }
            // The reward text is set even when the view is hidden, so a reused row never keeps an
            // old description.
            holder.chargeDiscountTv.setText(listBean.getRewardDesc());
            // Both style methods set all three colours, so a reused row always drops the look it
            // had for its previous position.
            if (position == mSelect) {
                buildSelectView(holder);
            } else {
                buildNormalView(holder);
            }

        }
        return convertView;
    }

    private void buildSelectView(ViewHolder holder) {
        holder.chargeItemBgLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c1dce74));
        holder.chargeAmountTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        holder.chargeDiscountTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    }

    private void buildNormalView(ViewHolder holder) {
        holder.chargeItemBgLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_bg_f2f2f1));
        holder.chargeAmountTv.setTextColor(ContextCompat.getColor(mContext, R.color.c333333));
        holder.chargeDiscountTv.setTextColor(ContextCompat.getColor(mContext, R.color.cfe6666));
    }

    static class ViewHolder {
        TextView chargeAmountTv;
        TextView chargeDiscountTv;
        LinearLayout chargeItemBgLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
