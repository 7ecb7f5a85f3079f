/*
 * Supplies a list widget with mall coupons for sale. getView inflates mall_coupon_item only when
 * there is no row to reuse, keeps its views in a ButterKnife-bound ViewHolder, and fills them from
 * the MallCoupon at that position; the sell status chooses a badge image. setData only swaps the
 * list reference, so the caller must call notifyDataSetChanged for the widget to redraw.
 */
package com.talneria.trip.mall.adapter;

import android.content.Context;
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
import com.talneria.trip.mall.protocol.MallCoupon;

import java.util.List;

/**
 * 商城优惠券列表数据绑定
 */

public class MallCouponAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so later changes to the caller's list show up here.
     */
    private List<MallCoupon> mData;
    private LayoutInflater layoutInflater;

    /**
     * 构造器
     */
    public MallCouponAdapter(Context curContext) {
        layoutInflater = LayoutInflater.from(curContext);
    }

    public void setData(List<MallCoupon> data) {
        mData = data;
    }

    public List<MallCoupon> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return CommonUtils.getCollectionSize(mData);
    }

    @Override
    public Object getItem(int position) {
        // No bounds check: a position outside the list throws from List.get, and a null list
        // throws NullPointerException.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is reordered or
        // shortened.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no row to reuse, so a new one is inflated with
        // attachToRoot false and its holder is stored as the tag; a reused row takes the holder
        // back from the tag and skips the view lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.mall_coupon_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MallCoupon listBean = (MallCoupon) getItem(position);
        holder.nameTxt.setText(listBean.getName());
        holder.price.setText(listBean.getPrice());
        // The original price goes into the mall_coupon_original_price format string rather than
        // being shown raw.
        holder.originalPrice.setText(ResourceUtil.getString(R.string.mall_coupon_original_price,
                listBean.getOriginalPrice()));
        holder.expiryDateTxt.setText(listBean.getExpiryDate());
        holder.descTxt.setText(listBean.getDesc());

        // Every branch sets the image, default included with null, so a reused row never keeps the
        // badge of the coupon it showed before; CARD_SELL_STATUS_NORMAL (2) falls to default and
        // shows no badge.
        switch (listBean.getSellStatus()) {
            case MallConstants.CARD_SELL_STATUS_NEW:
                holder.flagImg.setImageDrawable(ResourceUtil.getDrawable(R.drawable.mall_coupon_new));
                break;
            case MallConstants.CARD_SELL_STATUS_NOT_START:
                holder.flagImg.setImageDrawable(ResourceUtil.getDrawable(R.drawable.mall_coupon_not_start));
                break;
            case MallConstants.CARD_SELL_STATUS_OVER:
                holder.flagImg.setImageDrawable(ResourceUtil.getDrawable(R.drawable.mall_coupon_over));
                break;
            case MallConstants.CARD_SELL_STATUS_SELL_OUT:
                holder.flagImg.setImageDrawable(ResourceUtil.getDrawable(R.drawable.mall_coupon_sell_out));
                break;
            default:
                holder.flagImg.setImageDrawable(null);
                break;
        }

        return convertView;
    }

    /**
     * 列表项的Holder
     */
    static class ViewHolder {

        TextView nameTxt;
        TextView price;
        TextView originalPrice;
        TextView descTxt;
        TextView expiryDateTxt;
        ImageView flagImg;

        /**
         * ButterKnife.bind fills the six fields through the matching $$ViewBinder and throws if
         * any id is missing from the row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
