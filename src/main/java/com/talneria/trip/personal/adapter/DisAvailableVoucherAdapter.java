/*
 * Fills a list with voucher rows, marking each voucher as used or expired. The owner passes in
 * voucher beans with setData, and the list calls getView for each visible position. getView reuses
 * a row's ViewHolder and writes the amount, the sign, the status badge, the titles, the dates and
 * the source text. When a description is long, a rule link appears under it, and the link opens a
 * dialog with the full description.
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

public class DisAvailableVoucherAdapter extends BaseAdapter {

    private static final String TAG = AvailableVoucherAdapter.class.getSimpleName();
    /**
     * A description longer than this many characters shows the rule link. For example, a
     * 20-character description is cut with an ellipsis and the link appears, while a 10-character
     * one shows whole and the link is hidden.
     */
    private static final int MAX_TEXT_LENGTH = 16;
    private LayoutInflater layoutInflater;
    /**
     * Each getCount, getItem and getView call reads this list, so it holds the rows currently on
     * screen.
     */
    private List<Voucher.ListBean> mData;
    private String voucherID;
    private Resources resources;
    private Context mContext;

    public DisAvailableVoucherAdapter(Context curContext) {
        this.layoutInflater = LayoutInflater.from(curContext);
        this.resources = curContext.getResources();
        mContext = curContext;
    }

    /**
     * Stores the list reference without notifying observers, so visible rows change only after the
     * adapter is notified elsewhere.
     */
    public void setData(List<Voucher.ListBean> data) {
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
        // Uses get on mData directly, so a null list or an out-of-range position throws instead of
        // returning null.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are stable only while the list order stays
        // the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and tagged with its holder only once. Later calls reuse the
        // tagged holder, so every field written below must be set again for each bean.
        if (convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.personal_disavailable_voucher_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Voucher.ListBean listBean = (Voucher.ListBean) getItem(position);

        if (listBean != null) {
            // The amount is split at the first dot into a whole part and a fraction part. For
            // example, text 12.5 puts "12" in moneyTxt and ".5" in moneyPonitTxt, while text 30
            // puts "30" and clears the fraction.
            String curAmount = String.valueOf(listBean.getAmount());
            if (!TextUtils.isEmpty(listBean.getDescription())) {
                holder.voucherDescribeTxt.setText(CommonUtils.replaceBlank(listBean.getDescription()));
            } else {
                holder.voucherDescribeTxt.setText("");
            }
            // Visibility is set before the length check, and the check then overrides it: the link
            // stays only for long descriptions and is GONE for short ones.
            holder.voucherRuleTxt.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(listBean.getDescription()) && listBean.getDescription().length() > MAX_TEXT_LENGTH) {
                holder.voucherDescribeTxt.setMaxLines(1);
                holder.voucherDescribeTxt.setEllipsize(TextUtils.TruncateAt.END);
                holder.voucherRuleTxt.setVisibility(View.VISIBLE);
            } else {
                holder.voucherDescribeTxt.setMaxLines(1);
                holder.voucherDescribeTxt.setEllipsize(null);
                holder.voucherRuleTxt.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(curAmount)) {
                if (curAmount.contains(".")) {
                    holder.moneyTxt.setText(curAmount.substring(0, curAmount.indexOf(".")));
                    holder.moneyPonitTxt.setText(curAmount.substring(curAmount.indexOf("."), curAmount.length()));
                } else {
                    holder.moneyTxt.setText(curAmount);
                    holder.moneyPonitTxt.setText(null);
                }
            } else {
                holder.moneyTxt.setText("0");
            }

            // Card types 1 and 3 show the money sign, and type 2 shows the discount sign. Any
            // other type leaves both signs as the reused row last had them.
            if ("1".equals(listBean.getCardType())) { //现金
                holder.moneySignTxt.setVisibility(View.VISIBLE);
                holder.discountSignTxt.setVisibility(View.GONE);
            } else if ("2".equals(listBean.getCardType())) { //打折
                holder.moneySignTxt.setVisibility(View.GONE);
                holder.discountSignTxt.setVisibility(View.VISIBLE);
            } else if ("3".equals(listBean.getCardType())) {
                holder.moneySignTxt.setVisibility(View.VISIBLE);
                holder.discountSignTxt.setVisibility(View.GONE);
            }
            // Status 2 gets the used badge and status 3 gets the expired badge. Other statuses
            // keep the reused row's previous background.
            if ("2".equals(listBean.getStatus())) {
                holder.outTimeType.setBackgroundResource(R.drawable.personal_voucher_used);
            } else if ("3".equals(listBean.getStatus())) {
                holder.outTimeType.setBackgroundResource(R.drawable.personal_voucher_out_time);
            }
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
            if (!TextUtils.isEmpty(listBean.getPlatformType())) {
                holder.voucherPlatformTypeTxt.setText(listBean.getPlatformType());
            } else {
                holder.voucherPlatformTypeTxt.setText("");
            }
            if (!TextUtils.isEmpty(listBean.getExpireTime())) {
                holder.voucherUseDateTxt.setText(listBean.getExpireTime());
            } else {
                holder.voucherUseDateTxt.setText("");
            }
            // The listener is replaced on every bind so that it captures this row's bean. A
            // recycled row then opens the dialog for its current voucher.
            holder.voucherRuleTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCouponRuleDialog(listBean);
                }
            });
            // The source line is shown only when a source description exists. The text comes from
            // a format string with that description inserted.
            if (!TextUtils.isEmpty(listBean.getCouponSourceDesc())) {
                holder.sourceTxt.setVisibility(View.VISIBLE);
                holder.sourceTxt.setText(ResourceUtil.getString(R.string.personal_voucher_source, listBean.getCouponSourceDesc()));
            } else {
                holder.sourceTxt.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Shows the bean's full description, left-aligned in a dark text color, in a dialog with one
     * acknowledge button.
     */
    private void showCouponRuleDialog(Voucher.ListBean listBean) {
        CommonDialog commonDialog = new CommonDialog.Builder(mContext)
                .setMessage(listBean.getDescription())
                .setMessageCenter(false)
                .setMessageTextColor(ContextCompat.getColor(mContext,R.color.c333333))
                .setOneButton(R.string.i_know)
                .create();
        commonDialog.show();
    }

    static class ViewHolder {
        ImageView outTimeType;
        TextView moneySignTxt;
        TextView moneyTxt;
        TextView moneyPonitTxt;
        TextView discountSignTxt;
        TextView voucherTitleTxt;
        TextView voucherTagTxt;
        TextView voucherUseDateTxt;
        LinearLayout personalVoucherTopLl;
        TextView voucherDescribeTxt;
        TextView voucherPlatformTypeTxt;
        TextView voucherRuleTxt;
        LinearLayout personalVoucherBotLl;
        LinearLayout contentLl;
        TextView sourceTxt;

        /**
         * Fills all fields from the row view with the matching ViewBinder; an id missing from the
         * layout makes this constructor fail.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
