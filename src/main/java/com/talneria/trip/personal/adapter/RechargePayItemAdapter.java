/*
 * Shows a list of payment choices, each row with a mode label and icon, optional tip and
 * description lines, and a check mark on the selected pay type. The caller hands in the list and
 * the starting choice through setRechargePayItemAdapter. getView draws each row from a recycled
 * ViewHolder and hooks a click on the row body. A click on an unselected row stores its pay type
 * in mChooseType, reports it to the ChoosePayListener and refreshes the list so only matching rows
 * show the mark. mChooseType is the one piece of state shared by drawing and clicking.
 */
package com.talneria.trip.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import java.util.ArrayList;

public class RechargePayItemAdapter extends BaseAdapter {
    private static final String TAG = RechargePayItemAdapter.class.getSimpleName();
    private ArrayList<RechargePrivilege.PaymentBean> mListData;
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Starts at -1 before setRechargePayItemAdapter supplies a value; each row is checked by
     * comparing its pay type against this field.
     */
    private int mChooseType = -1;// 当前选中的支付类型  1：微信支付 2：支付宝 9：网联支付
    private ChoosePayListener mChoosePayListener;

    public RechargePayItemAdapter(Context curContext) {
        layoutInflater = LayoutInflater.from(curContext);
        mContext = curContext;
    }


    /**
     * The list reference is stored as given, not copied, so later changes the caller makes to it
     * appear on the next redraw; chooseType replaces the current selection outright.
     */
    public void setRechargePayItemAdapter(ArrayList<RechargePrivilege.PaymentBean> listData,
                                          int chooseType) {
        this.mListData = listData;
        this.mChooseType = chooseType;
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
        final ViewHolder holder;
        if (convertView == null) {
            // Inflating with attachToRoot false takes layout params from parent but leaves adding
            // the row to the list view itself.
            convertView = layoutInflater.inflate(R.layout.pay_choose_item, parent, false);
            holder = new ViewHolder(convertView);
            // The holder rides on the view's tag so a recycled convertView reuses its bound
            // widgets instead of looking them up again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RechargePrivilege.PaymentBean listBean = mListData.get(position);
        if (listBean != null) {
            // Both branches set visibility because a recycled row may still show the tip or
            // description of the item it drew before.
            if (!TextUtils.isEmpty(listBean.getTip())) {
                holder.tipTxt.setText(listBean.getTip());
                holder.tipTxt.setVisibility(View.VISIBLE);
            } else {
                holder.tipTxt.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(listBean.getDesc())) {
                holder.descTxt.setText(listBean.getDesc());
                holder.descTxt.setVisibility(View.VISIBLE);
            } else {
                holder.descTxt.setVisibility(View.GONE);
            }

            // Example: with mChooseType 2, only rows whose pay type is 2 get the chosen background
            // and all others get the unchosen one.
            if (mChooseType == listBean.getPayType()) {
                holder.payChooseImg.setBackgroundResource(R.drawable.personal_pay_choose);
            } else {
                holder.payChooseImg.setBackgroundResource(R.drawable.personal_pay_dischoose);
            }
            // Pay types other than 9, 2 and 1 skip both setters, so such a row keeps whatever
            // label and icon its view last held.
            if (listBean.getPayType() == 9) {
                // 网联支付
                holder.payModeTxt.setText(mContext.getText(R.string.personal_to_charge_choice_way_netcom_pay));
                holder.payModeImg.setBackgroundResource(R.drawable.netcom_pay_img);
            } else if (listBean.getPayType() == 2) {
                // 支付宝支付
                holder.payModeTxt.setText(mContext.getText(R.string.personal_to_charge_choice_way_ali_pay));
                holder.payModeImg.setBackgroundResource(R.drawable.personal_alipay);
            } else if (listBean.getPayType() == 1) {
                // 微信支付
                holder.payModeTxt.setText(mContext.getText(R.string.personal_to_charge_choice_way_wei_xin));
                holder.payModeImg.setBackgroundResource(R.drawable.personal_weixin_pay);
            }
            final ViewHolder clickHolder = holder;
            // A new listener replaces the old one on every bind, so it always captures the bean of
            // the row currently shown.
            holder.contentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the row that is already selected does nothing, and the listener is
                    // not called again.
                    if (mChooseType != listBean.getPayType()) {
                        mChooseType = listBean.getPayType();
                        // The mark is set at once on the clicked row; notifyDataSetChanged then
                        // redraws every row so the previous choice loses its mark. Example: going
                        // from 1 to 2, the listener receives 2 and only rows with pay type 2 stay
                        // checked.
                        clickHolder.payChooseImg.setBackgroundResource(R.drawable.personal_pay_choose);

                        if (mChoosePayListener != null) {
                            mChoosePayListener.chooseType(mChooseType);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }
        return convertView;
    }


    public void setChoosePayListener(ChoosePayListener choosePayListener) {
        this.mChoosePayListener = choosePayListener;
    }

    /**
     * Holds the six row widgets, filled by ButterKnife.bind through the matching ViewBinder class.
     */
    static class ViewHolder {
        ImageView payModeImg;
        TextView payModeTxt;
        ImageView payChooseImg;
        LinearLayout contentLl;
        TextView tipTxt;
        TextView descTxt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the newly chosen pay type after each click that changes the selection.
     */
    public interface ChoosePayListener {
        void chooseType(int payType);
    }
}
