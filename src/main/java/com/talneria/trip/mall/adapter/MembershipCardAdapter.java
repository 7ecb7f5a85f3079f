/*
 * Feeds a list of membership cards to an AdapterView. A row layout is inflated only for a new row;
 * recycled rows get their cached holder back from the view's tag. setData only swaps the list
 * reference, so the caller must call notifyDataSetChanged itself. For each position, getView
 * writes the name, discount and prices onto the holder's views. It also sets a sale-status flag
 * image and a style that picks the background and name color.
 */
package com.talneria.trip.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.mall.MallConstants;
import com.talneria.trip.mall.protocol.MembershipCard;

import java.util.List;

public class MembershipCardAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * The list is held by reference, not copied, and is null until setData runs. getItem indexes
     * it directly, so it must be set and cover every position that getCount reports before rows
     * are built.
     */
    private List<MembershipCard> mData;

    public MembershipCardAdapter(Context curContext) {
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
        // The position doubles as the id, so an id follows the slot, not the card, when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.membership_card_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // The paint flags are set once, when the row is first created, and recycled rows keep
            // them because the same TextView is reused. setFlags replaces all existing paint flags
            // with just strike-through and anti-alias.
            holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MembershipCard listBean = (MembershipCard) getItem(position);
        holder.nameTxt.setText(listBean.getName());
        holder.discountTxt.setText(listBean.getDiscount());
        // The unit string is appended right after the price value through string concatenation.
        // For example, a price of 99 shows as "99" followed directly by the unit text.
        holder.price.setText(listBean.getPrice() + ResourceUtil.getString(R.string.money_unit_yuan));
        holder.originalPrice.setText(listBean.getOriginalPrice() + ResourceUtil.getString(R.string.money_unit_yuan));

        // 设置旗帜状态
        switch (listBean.getSellStatus()) {
            // CARD_SELL_STATUS_NORMAL and any unlisted value fall to default and clear the flag; without
            // that a recycled row would keep an old flag.
            case MallConstants.CARD_SELL_STATUS_NOT_START:
                holder.flagImg.setImageDrawable(ResourceUtil.getDrawable(R.drawable.membership_card_not_start));
                break;
            case MallConstants.CARD_SELL_STATUS_OVER:
                holder.flagImg.setImageDrawable(ResourceUtil.getDrawable(R.drawable.membership_card_over));
                break;
            case MallConstants.CARD_SELL_STATUS_SELL_OUT:
                holder.flagImg.setImageDrawable(ResourceUtil.getDrawable(R.drawable.membership_card_sell_out));
                break;
            case MallConstants.CARD_SELL_STATUS_NEW:
                holder.flagImg.setImageDrawable(ResourceUtil.getDrawable(R.drawable.membership_card_new));
                break;
            default:
                holder.flagImg.setImageDrawable(null);
                break;
        }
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
        return convertView;
    }

    static class ViewHolder {
        View bgView;
        ImageView flagImg;
        TextView nameTxt;
        TextView discountTxt;
        TextView price;
        TextView originalPrice;

        /**
         * ButterKnife binds against the inflated row and fills the six view fields.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
