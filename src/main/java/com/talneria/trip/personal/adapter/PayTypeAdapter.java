/*
 * Lists payment methods with one marked as chosen, and records which one the user taps. setData
 * supplies the methods and the initially chosen pay type, then refreshes the list. getView draws
 * each method's icon and label and marks the row whose type equals mChooseType. Tapping a
 * different row updates mChooseType and redraws the list, and the owner reads the final choice
 * with getChooseType.
 */
package com.talneria.trip.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.personal.protocol.RechargePrivilege;

import java.util.List;

public class PayTypeAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<RechargePrivilege.PaymentBean> mListData;
    private Context mContext;
    /**
     * Holds a pay type, not a position. It starts at -1, so no row is marked until setData passes
     * a type or the user taps a row.
     */
    private int mChooseType = -1;
    public PayTypeAdapter(Context curContext) {
        this.layoutInflater = LayoutInflater.from(curContext);
        mContext=curContext;
    }

    /**
     * Replaces the list and the chosen type together and redraws at once, so the marks always
     * match the new list.
     */
    public void setData(List<RechargePrivilege.PaymentBean> listData,int chooseType){
        mListData=listData;
        mChooseType=chooseType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CommonUtils.getCollectionSize(mListData);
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
            convertView = this.layoutInflater.inflate(
                    R.layout.pay_type_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads mListData directly, so a null list or a bad position throws here.
        final RechargePrivilege.PaymentBean listBean =mListData.get(position);
        if(listBean!=null){
            // The mark compares pay types, so if two rows share a type, both are marked at the
            // same time.
            if(mChooseType==listBean.getPayType()){
                holder.payChooseImg.setImageResource(R.drawable.personal_pay_choose);
            }else {
                holder.payChooseImg.setImageResource(R. drawable.personal_pay_dischoose);
            }
            // Types 9, 2 and 1 each get their own label and icon. For any other type, the reused
            // row keeps its previous text and image.
            if(listBean.getPayType()==9){
                holder.payModeTxt.setText(mContext.getText(R.string.personal_to_charge_choice_way_netcom_pay));
                holder.payModeImg.setImageResource(R.drawable.netcom_pay_img);
            }else if(listBean.getPayType()==2){
                holder.payModeTxt.setText(mContext.getText(R.string.personal_to_charge_choice_way_ali_pay));
                holder.payModeImg.setImageResource(R.drawable.personal_alipay);
            }else if(listBean.getPayType()==1){
                holder.payModeTxt.setText(mContext.getText(R.string.personal_to_charge_choice_way_wei_xin));
                holder.payModeImg.setImageResource(R.drawable.personal_weixin_pay);
            }
            holder.contentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already chosen does nothing. Any other tap stores
                    // that row's pay type and redraws every row, which moves the mark.
                    if(mChooseType!=listBean.getPayType()){
                        mChooseType=listBean.getPayType();
                        notifyDataSetChanged();
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView payModeImg;
        TextView payModeTxt;
        ImageView payChooseImg;
        LinearLayout contentLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the chosen pay type, which is -1 if none has been set.
     */
    public int getChooseType() {
        return mChooseType;
    }
}
