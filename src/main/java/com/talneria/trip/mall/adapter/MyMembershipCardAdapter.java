/*
 * Supplies membership card rows to an AdapterView, reusing each row's holder from the view tag so
 * view lookups happen only when a row is first inflated. setData stores the list by reference, and
 * the caller triggers the refresh. Each getView fills the name, number, price, description and
 * expiry text. It then applies one of three styles and shows or hides an overlay pair based on the
 * card's status.
 */
package com.talneria.trip.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.mall.MallConstants;
import com.talneria.trip.mall.protocol.MembershipCard;

import java.util.List;

public class MyMembershipCardAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * The list is not copied. It must be non-null before any row is built, since getItem indexes
     * it directly.
     */
    private List<MembershipCard> mData;

    public MyMembershipCardAdapter(Context curContext) {
        layoutInflater = LayoutInflater.from(curContext);
    }

    public void setData(List<MembershipCard> data) {
        mData = data;
    }

    public List<MembershipCard> getData() {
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
        // Ids equal positions, so they shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.mall_my_membership_card_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MembershipCard listBean = (MembershipCard) getItem(position);
        holder.nameTxt.setText(listBean.getName());
        // The card-number label comes first and the number is appended directly, with no separator
        // added in code.
        holder.numberTxt.setText(ResourceUtil.getString(R.string.mall_card_number) + listBean.getNumber());
        // Unlike the price in MembershipCardAdapter, no currency unit is appended here.
        holder.price.setText(listBean.getPrice());
        holder.descTxt.setText(listBean.getDesc());
        holder.expiryDateTxt.setText(listBean.getExpiryDate());
        // 切换会员卡的风格
        switch (listBean.getStyleId()) {
            case MallConstants.CARD_STYLE_ID_BLACK:
                holder.bgView.setBackground(ResourceUtil.getDrawable(R.drawable.membership_card_black_bg));
                holder.nameTxt.setTextColor(ResourceUtil.getColor(R.color.membership_card_black_bg_name));
                break;
            case MallConstants.CARD_STYLE_ID_BLUE:
                holder.bgView.setBackground(ResourceUtil.getDrawable(R.drawable.membership_card_blue_bg));
                holder.nameTxt.setTextColor(ResourceUtil.getColor(R.color.membership_card_blue_bg_name));
                break;
            default:
                holder.bgView.setBackground(ResourceUtil.getDrawable(R.drawable.membership_card_green_bg));
                holder.nameTxt.setTextColor(ResourceUtil.getColor(R.color.membership_card_green_bg_name));
                break;
        }
        // 如果会员卡过期， 则显示过期蒙层
        if (listBean.getStatus() == 2) {
            holder.maskView.setVisibility(View.VISIBLE);
            holder.expiredView.setVisibility(View.VISIBLE);
        } else {
            holder.maskView.setVisibility(View.GONE);
            holder.expiredView.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        View bgView;
        TextView nameTxt;
        TextView numberTxt;
        TextView descTxt;
        TextView expiryDateTxt;
        TextView price;
        View maskView;
        View expiredView;

        /**
         * ButterKnife fills all eight view fields from the inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
