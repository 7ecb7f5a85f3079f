/*
 * Renders a list of vouchers as rows of the personal_available_voucher_item layout. setData keeps
 * the caller's list as given rather than copying it, and it does not refresh the list by itself.
 * getView reads each item through getItem and styles the row by card type. It also splits the
 * amount into integer and fraction text and sets the title, tag, expiry, description and source
 * lines. Tapping a row's rule text calls showCouponRuleDialog to show that voucher's full
 * description.
 */
package com.talneria.trip.personal.adapter;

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
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.personal.protocol.Voucher;

import java.util.List;

public class AvailableVoucherAdapter extends BaseAdapter {

    private static final String TAG = AvailableVoucherAdapter.class.getSimpleName();

    /**
     * Descriptions longer than this many characters get an ellipsis and show the rule link.
     */
    private static final int MAX_TEXT_LENGTH = 16;

    private LayoutInflater layoutInflater;
    private Resources resources;
    private Context mContext;
    private List<Voucher.ListBean> mData;
    private String voucherID;

    public AvailableVoucherAdapter(Context curContext) {
        this.layoutInflater = LayoutInflater.from(curContext);
        this.resources = curContext.getResources();
        this.mContext = curContext;
    }

    public void setData(List<Voucher.ListBean> data) {
        // Stores the caller's list itself, so edits the caller makes to it appear on the next
        // redraw, and getData returns that same list.
        this.mData = data;
    }

    public List<Voucher.ListBean> getData() {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Passing parent with attach set to false gives the row the parent's layout params without
        // adding it. The holder is kept in the tag so recycled rows reuse their bound fields.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.personal_available_voucher_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Voucher.ListBean listBean = (Voucher.ListBean) getItem(position);

        if (listBean != null) {
            String curAmount = listBean.getAmount();
            // 描述字段需要去除多余的回车
            if (!TextUtils.isEmpty(listBean.getDescription())) {
                holder.voucherDescribeTxt.setText(CommonUtils.replaceBlank(listBean.getDescription()));
            } else {
                holder.voucherDescribeTxt.setText("");
            }
            holder.voucherRuleTxt.setVisibility(View.VISIBLE);
            // For example, a 20-character description stays on one line ending in an ellipsis, and
            // the rule text stays visible so the full text can be opened. A 10-character
            // description is also one line but has no ellipsis, and its rule text is GONE.
            if (!TextUtils.isEmpty(listBean.getDescription()) && listBean.getDescription().length() > MAX_TEXT_LENGTH) {
                holder.voucherDescribeTxt.setMaxLines(1);
                holder.voucherDescribeTxt.setEllipsize(TextUtils.TruncateAt.END);
                holder.voucherRuleTxt.setVisibility(View.VISIBLE);
            } else {
                holder.voucherDescribeTxt.setMaxLines(1);
                holder.voucherDescribeTxt.setEllipsize(null);
                holder.voucherRuleTxt.setVisibility(View.GONE);
            }

            // Splits at the first dot. For example, "12.50" puts "12" in moneyTxt and ".50", dot
            // included, in moneyPonitTxt. "20" shows "20" and clears the fraction view so a
            // recycled row does not keep old decimals.
            if (!TextUtils.isEmpty(curAmount)) {
                if (curAmount.contains(".")) {
                    holder.moneyTxt.setText(curAmount.substring(0, curAmount.indexOf(".")));
                    holder.moneyPonitTxt.setText(curAmount.substring(curAmount.indexOf("."), curAmount.length()));
                } else {
                    holder.moneyTxt.setText(curAmount);
                    holder.moneyPonitTxt.setText(null);
                }
            } else {
                // The fraction view is cleared here, so a recycled row does not keep the previous
                // item's decimals beside "0".
                holder.moneyTxt.setText("0");
                holder.moneyPonitTxt.setText(null);
            }
            // Card type "1" uses the red drawables and colour, shows the money sign and hides the
            // discount sign. Type "2" uses orange and shows the discount sign instead of the money
            // sign. Type "3" uses green and shows the money sign.
            if ("1".equals(listBean.getCardType())) {
                holder.personalVoucherTopLl.setBackgroundResource(R.drawable.voucher_red_top);
                holder.moneySignTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfe6666));
                holder.voucherTitleTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfe6666));
                holder.moneyPonitTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfe6666));
                holder.moneyTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfe6666));
                holder.personalCenterDivider.setBackgroundResource(R.drawable.voucher_red_center);
                holder.moneySignTxt.setVisibility(View.VISIBLE);
                holder.discountSignTxt.setVisibility(View.GONE);
                holder.personalVoucherBotLl.setBackgroundResource(R.drawable.voucher_red_bottom);

            } else if ("2".equals(listBean.getCardType())) {
                holder.personalVoucherTopLl.setBackgroundResource(R.drawable.voucher_orange_top);
                holder.moneySignTxt.setVisibility(View.GONE);
                holder.discountSignTxt.setVisibility(View.VISIBLE);//是否显示折扣字符
                holder.personalCenterDivider.setBackgroundResource(R.drawable.voucher_orange_center);
                holder.moneyTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfc9537));
                holder.personalCenterDivider.setBackgroundResource(R.drawable.voucher_orange_center);
                holder.discountSignTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfc9537));
                holder.voucherTitleTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfc9537));
                holder.moneyPonitTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfc9537));
                holder.personalVoucherBotLl.setBackgroundResource(R.drawable.voucher_orange_bottom);


            } else if ("3".equals(listBean.getCardType())) {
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

            // Each of these text fields is set to an empty string when its value is empty, so a
            // recycled row never shows the previous voucher's title, tag or expiry.
            if (!TextUtils.isEmpty(listBean.getCardTypeDesc())) {
                holder.voucherTitleTxt.setText(listBean.getCardTypeDesc());
            } else {
                holder.voucherTitleTxt.setText("");
            }
            if (!TextUtils.isEmpty(listBean.getCouponTag())) {
                holder.voucherTagTxt.setText(listBean.getCouponTag());
            } else {
                holder.voucherTagTxt.setText("");
            }
            if (!TextUtils.isEmpty(listBean.getExpireTime())) {
                holder.voucherUseDateTxt.setText(listBean.getExpireTime());
            } else {
                holder.voucherUseDateTxt.setText("");
            }
            // 点击查看规则时选择对话框
            holder.voucherRuleTxt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showCouponRuleDialog(listBean);
                }
            });

           // 优惠券来源
            if (!TextUtils.isEmpty(listBean.getCouponSourceDesc())) {
                // The source line is a formatted string resource with the source description as
                // its argument. Without a description the view is GONE and takes no space.
                holder.sourceTxt.setVisibility(View.VISIBLE);
                holder.sourceTxt.setText(ResourceUtil.getString(R.string.personal_voucher_source,listBean.getCouponSourceDesc()));
            } else {
                holder.sourceTxt.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    /**
     * 显示卡的使用规则
     *
     * @param listBean
     */
    private void showCouponRuleDialog(Voucher.ListBean listBean) {
        CommonDialog commonDialog = new CommonDialog.Builder(mContext)
                .setMessage(listBean.getDescription())
                .setMessageCenter(false)
                .setMessageTextColor(ContextCompat.getColor(mContext, R.color.c333333))
                .setOneButton(R.string.i_know)

                .create();
        commonDialog.show();

    }

    /**
     * This inner holder is kept in each row's tag. Its constructor binds all fourteen fields
     * through ButterKnife, so getView updates the views without looking them up.
     */
    class ViewHolder {
        TextView moneySignTxt;
        TextView moneyTxt;
        TextView moneyPonitTxt;
        TextView discountSignTxt;
        TextView voucherTitleTxt;
        TextView voucherTagTxt;
        TextView sourceTxt;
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

}
