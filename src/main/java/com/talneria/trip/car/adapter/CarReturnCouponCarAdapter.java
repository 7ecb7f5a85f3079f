/*
 * Backs a ListView of coupons. setCarReturnCouponCarAdapter copies the caller's coupons into the
 * adapter's own list, and getView renders each coupon as a chosen or unchosen image plus one line
 * of text holding the name and a date range. Row views are recycled through a ViewHolder stored as
 * the view's tag, and changeTimeFormat turns each yyyy-MM-dd date into month and day text from a
 * string resource.
 */
package com.talneria.trip.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.car.protocol.ReturnCarListInfo;
import com.talneria.trip.common.util.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarReturnCouponCarAdapter extends BaseAdapter {
    /**
     * Value of getIsChoose that marks a coupon as chosen; any other value shows the unchosen
     * image.
     */
    private static final int COUPON_CHOOSED = 1;

    private LayoutInflater layoutInflater;
    /**
     * Own list filled by addAll, so adding to or removing from the caller's list does not reach
     * the adapter until the setter runs again.
     */
    private List<ReturnCarListInfo.CouponListBean> mListData = new ArrayList<>();
    private Context mContext;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    public CarReturnCouponCarAdapter(Context aContext) {
        layoutInflater = LayoutInflater.from(aContext);
        this.mContext = aContext;
    }

    /**
     * Replaces the contents rather than appending. A null or empty argument leaves the list empty,
     * and the list is still refreshed.
     */
    public void setCarReturnCouponCarAdapter(List<ReturnCarListInfo.CouponListBean> curListData) {
        mListData.clear();
        if (!CommonUtils.isEmpty(curListData)) {
            mListData.addAll(curListData);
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
        ViewHolder holder = null;

        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // holder kept as the tag. A recycled row reuses the holder from its tag, which skips the
        // id lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.spring_festival_coupon_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReturnCarListInfo.CouponListBean item = mListData.get(position);

        if (item != null) {
            if (item.getIsChoose() == COUPON_CHOOSED) {
                holder.springCouponImg.setBackgroundResource(R.drawable.choose_square_ic);
            } else {
                holder.springCouponImg.setBackgroundResource(R.drawable.unchoose_square_ic);
            }

            // The start date text follows the coupon name directly with no separator, then comes
            // '~' and the end date text.
            StringBuffer curCoupon = new StringBuffer(item.getCouponName());
            curCoupon.append(changeTimeFormat(item.getStartTime()));
            curCoupon.append("~");
            curCoupon.append(changeTimeFormat(item.getEndTime()));

            holder.springCouponTxt.setText(curCoupon.toString());
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView springCouponImg;
        TextView springCouponTxt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Parses with format, then adds 1 to the month because Date.getMonth counts from zero. The
     * month and the day of the month fill the return_car_coupon_date string; a string whose month
     * field is 03 and day field is 07 passes 3 and 7 to the resource. Text that fails to parse is
     * logged and yields an empty string, so that part of the row stays blank.
     */
    public String changeTimeFormat(String time) {
        // "yyyy-MM-dd" to a localized month/day text
        try {
            Date d = format.parse(time);
            int curMonth = d.getMonth() + 1;
            return mContext.getString(R.string.return_car_coupon_date, curMonth, d.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }
}
