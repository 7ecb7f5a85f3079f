/*
 * Fills a list of coupons that a user can pick for an order, one row per
 * ChooseCouponInfo.ListBean, and tracks the selected coupon by its user coupon id. setData stores
 * the list and the selected id, and resets the state that places a single header above the
 * unusable coupons. getView recycles rows through ViewHolder and writes the amount, title, tag,
 * expiry and description. It styles the row by card type through setCanUseCouponView and marks
 * usable coupons as checked or unchecked. A tap on a usable coupon that is not yet selected stores
 * its id, reports it to OnChooseCouponListener and redraws the list so the check mark moves.
 */
package com.talneria.trip.order.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.order.protocol.ChooseCouponInfo;

import java.util.List;

public class ChooseCouponAdapter extends BaseAdapter {
    private static final String TAG = ChooseCouponAdapter.class.getSimpleName();
    /**
     * Value of getCanUse that makes a coupon selectable; every other value is treated as unusable,
     * dimmed and ignored on tap.
     */
    private static final int COUPON_ABLE_USE = 1;     //可以使用
    private LayoutInflater layoutInflater;
    private Resources resources;
    private List<ChooseCouponInfo.ListBean> mData;
    private Context mContext;

    /**
     * User coupon id of the selected coupon; the row whose getUserCouponId equals it shows the
     * checked image. It is set by setData and by a tap on a row.
     */
    private String mCouponId;
    /**
     * Together with index, records which unusable row carries the header. It stays false until
     * getView binds the first unusable coupon after setData.
     */
    private boolean isFristUnAbleCoupon = false;
    /**
     * Position of the header row, or -1 before an unusable row has been bound.
     */
    private int index = -1;

    /**
     * May be null; while it is unset, taps change neither the selection nor the list.
     */
    OnChooseCouponListener mOnChooseCouponListener;

    public ChooseCouponAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        resources = context.getResources();
        mContext = context;
    }

    /**
     * Replaces the list and the selection and resets the header state, so the next unusable row
     * that is bound becomes the header row. It does not call notifyDataSetChanged, so the list
     * redraws only when a refresh follows.
     */
    public void setData(List<ChooseCouponInfo.ListBean> data, String couponId) {
        this.mData = data;
        mCouponId = couponId;
        isFristUnAbleCoupon = false;
        index = -1;
    }

    public List<ChooseCouponInfo.ListBean> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        // The row count comes from CommonUtils.getCollectionSize over mData.
        return CommonUtils.getCollectionSize(mData);
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean at position with no range check of its own.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list offers none to recycle. The holder travels with the
        // view as its tag, so later binds skip the view lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.personal_available_voucher_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ChooseCouponInfo.ListBean listBean = (ChooseCouponInfo.ListBean) getItem(position);
        if (listBean != null) {
            //卡券描述
            if (!TextUtils.isEmpty(listBean.getDesc())) {
                holder.voucherDescribeTxt.setText(listBean.getDesc());
            } else {
                holder.voucherDescribeTxt.setText("");
            }
            holder.voucherDescribeTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfe6666));
            // The rule text is always hidden in this list.
            holder.voucherRuleTxt.setVisibility(View.GONE);
            //抵扣金额
            String curAmount = listBean.getReduceTitle();
            if (!TextUtils.isEmpty(curAmount)) {
                // The amount is split at its first dot, so the whole part and the fraction go to
                // separate views. For example, "12.50" puts "12" in moneyTxt and ".50" in
                // moneyPonitTxt, while "8" puts "8" and an empty fraction.
                if (curAmount.contains(".")) {
                    holder.moneyTxt.setText(curAmount.substring(0, curAmount.indexOf(".")));
                    holder.moneyPonitTxt.setText(curAmount.substring(curAmount.indexOf("."), curAmount.length()));
                } else {
                    holder.moneyTxt.setText(curAmount);
                    holder.moneyPonitTxt.setText(null);
                }
            } else {
                // The fraction view is cleared here, so a recycled view does not keep the fraction
                // of an earlier row.
                holder.moneyTxt.setText("0");
                holder.moneyPonitTxt.setText(null);
            }
            //卡券类型 + 子类型描述
            if (!TextUtils.isEmpty(listBean.getCardTypeDesc())) {
                holder.voucherTitleTxt.setText(listBean.getCardTypeDesc());
            } else {
                holder.voucherTitleTxt.setText("");
            }
            //卡券标签
            if (!TextUtils.isEmpty(listBean.getCouponTag())) {
                holder.voucherTagTxt.setText(listBean.getCouponTag());
            } else {
                holder.voucherTagTxt.setText("");
            }
            //卡券有效期
            if (!TextUtils.isEmpty(listBean.getExpireTime())) {
                holder.voucherUseDateTxt.setText(listBean.getExpireTime());
            } else {
                holder.voucherUseDateTxt.setText("");
            }
            //根据卡券类型设置对应颜色
            setCanUseCouponView(holder, listBean);
            //可以用的卡券
            if (listBean.getCanUse() == COUPON_ABLE_USE) {
                holder.chooseCouponImg.setVisibility(View.VISIBLE);
                holder.contentLl.setAlpha(1.0f);
                // An exact string match against the selected id decides between the checked and
                // the unchecked image. When mCouponId is null, every usable row shows unchecked.
                if (listBean.getUserCouponId().equals(mCouponId)) { //当前选中券
                    holder.chooseCouponImg.setBackgroundResource(R.drawable.car_return_check_ic);
                } else {
                    holder.chooseCouponImg.setBackgroundResource(R.drawable.car_return_uncheck_ic);
                }
                // Usable rows always hide the header, so a recycled header view loses it here.
                holder.unableCouponTitleTxt.setVisibility(View.GONE);
            } else { //无法使用的卡券
                // INVISIBLE, not GONE, keeps the image's space, so unusable rows keep the same
                // layout as usable ones.
                holder.chooseCouponImg.setVisibility(View.INVISIBLE);
                // The first unusable row bound since setData claims the header, and its position
                // is kept in index; later binds show the header only at that position. For
                // example, with rows 0 and 1 usable and rows 2 and 3 unusable, scrolling from the
                // top binds row 2 first. The header then appears above row 2 and stays there when
                // row 3 is drawn or row 2 is bound again.
                if (!isFristUnAbleCoupon) { //不可使用券显示标题，只显示一张
                    index = position;
                    isFristUnAbleCoupon = true;
                    holder.unableCouponTitleTxt.setVisibility(View.VISIBLE);
                    holder.unableCouponTitleTxt.getBackground();
                } else {
                    if (index==position){
                        holder.unableCouponTitleTxt.setVisibility(View.VISIBLE);
                    } else {
                        holder.unableCouponTitleTxt.setVisibility(View.GONE);
                    }
                }

                // Unusable rows are drawn at half opacity.
                holder.contentLl.setAlpha(0.5f);

            }
            holder.voucherDescribeTxt.setAlpha(1.0f);  //卡券描述可以使用全部字体颜色
            //卡券描述单行显示显示
            holder.voucherDescribeTxt.setSingleLine();
            holder.voucherDescribeTxt.setEllipsize(TextUtils.TruncateAt.END);

            // A new listener is set on every bind because the view may have been recycled from
            // another position. It uses the listBean of this bind.
            holder.contentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listBean.getCanUse() != COUPON_ABLE_USE) { //无法使用的券不响应点击事件
                        return;
                    }
                    String userCouponId = listBean.getUserCouponId();
                    // Empty ids and the coupon that is already selected are ignored, so a second
                    // tap on the checked row does nothing.
                    if (!TextUtils.isEmpty(userCouponId) && !userCouponId.equals(mCouponId)) {
                        if (mOnChooseCouponListener != null) {
                            // mCouponId is updated before notifyDataSetChanged so that the rebind
                            // moves the check mark to this row.
                            mCouponId = userCouponId;
                            mOnChooseCouponListener.chooseCoupon(userCouponId);
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
        return convertView;
    }

    public void setOnChooseCouponListener(OnChooseCouponListener onChooseCouponListener) {
        mOnChooseCouponListener = onChooseCouponListener;
    }

    /**
     * Holds the views of one row; ButterKnife.bind fills its fields through
     * ChooseCouponAdapter$ViewHolder$$ViewBinder by the layout's ids.
     */
    static class ViewHolder {
        TextView unableCouponTitleTxt;
        ImageView chooseCouponImg;
        TextView moneySignTxt;
        TextView moneyTxt;
        TextView moneyPonitTxt;
        TextView discountSignTxt;
        TextView voucherTitleTxt;
        TextView voucherTagTxt;
        TextView voucherUseDateTxt;
        LinearLayout personalVoucherTopLl;
        ImageView personalCenterDivider;
        TextView voucherDescribeTxt;
        TextView voucherRuleTxt;
        LinearLayout personalVoucherBotLl;
        LinearLayout contentLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Colours the ticket background, the divider and the amount texts by card type. Type "1" is
     * red with the currency sign, "2" is orange with the discount sign in place of the currency
     * sign, and "3" is green with the currency sign. For any other type nothing is set here, so
     * the row keeps whatever styling its view already had.
     */
    private void setCanUseCouponView(ViewHolder holder, ChooseCouponInfo.ListBean listBean) {
        if ("1".equals(listBean.getCardType())) {//红色
            holder.personalVoucherTopLl.setBackgroundResource(R.drawable.voucher_red_top);
            holder.moneySignTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfe6666));
            holder.voucherTitleTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfe6666));
            holder.moneyPonitTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfe6666));
            holder.moneyTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfe6666));
            holder.personalCenterDivider.setBackgroundResource(R.drawable.voucher_red_center);
            holder.moneySignTxt.setVisibility(View.VISIBLE);
            holder.discountSignTxt.setVisibility(View.GONE);
            holder.personalVoucherBotLl.setBackgroundResource(R.drawable.voucher_red_bottom);
        } else if ("2".equals(listBean.getCardType())) {//橙色、隐藏货币符号、显示折扣符号
            holder.personalVoucherTopLl.setBackgroundResource(R.drawable.voucher_orange_top);
            holder.moneySignTxt.setVisibility(View.GONE);
            holder.discountSignTxt.setVisibility(View.VISIBLE);
            holder.personalCenterDivider.setBackgroundResource(R.drawable.voucher_orange_center);
            holder.moneyTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfc9537));
            holder.personalCenterDivider.setBackgroundResource(R.drawable.voucher_orange_center);
            holder.discountSignTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfc9537));
            holder.voucherTitleTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfc9537));
            holder.moneyPonitTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfc9537));
            holder.personalVoucherBotLl.setBackgroundResource(R.drawable.voucher_orange_bottom);
        } else if ("3".equals(listBean.getCardType())) {//绿色
            holder.personalVoucherTopLl.setBackgroundResource(R.drawable.voucher_green_top);
            holder.moneySignTxt.setVisibility(View.VISIBLE);
            holder.personalCenterDivider.setBackgroundResource(R.drawable.voucher_green_center);
            holder.moneyTxt.setTextColor(ContextCompat.getColor(mContext, R.color.c1dce74));
            holder.moneySignTxt.setTextColor(ContextCompat.getColor(mContext, R.color.c1dce74));
            holder.voucherTitleTxt.setTextColor(ContextCompat.getColor(mContext, R.color.c1dce74));
            holder.moneyPonitTxt.setTextColor(ContextCompat.getColor(mContext, R.color.c1dce74));
            holder.personalVoucherBotLl.setBackgroundResource(R.drawable.voucher_green_bottom);
            holder.discountSignTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the user coupon id of the coupon just chosen by a tap. It is called only when that
     * id differs from the current selection.
     */
    public interface OnChooseCouponListener {
        void chooseCoupon(String couponId);
    }
}
