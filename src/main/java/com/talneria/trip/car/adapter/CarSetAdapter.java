/*
 * Shows package rules in a ListView, one row per rule with a title and a rule text.
 * setCarSetAdapter copies the caller's rules. When the first rule carries spring festival coupons,
 * it writes a text built from them into that rule's coupon_rule, and getView shows that text in
 * place of the plain rule text. chooseItem stores a chosen index and refreshes the list, and
 * getChooseItem returns that index.
 */
package com.talneria.trip.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.car.protocol.CarSetConfirmInfo;
import com.talneria.trip.common.util.CommonUtils;

import java.util.ArrayList;

public class CarSetAdapter extends BaseAdapter {
    private static final String TAG = "CarSetAdapter";

    private LayoutInflater layoutInflater;
    /**
     * addAll copies references, so writing coupon_rule into the first element also changes the
     * object the caller holds.
     */
    private ArrayList<CarSetConfirmInfo.PackageRuleBean> mListData = new ArrayList<>();
    private Context myContext;
    /**
     * Chosen index, 0 until chooseItem is called; setCarSetAdapter does not reset it.
     */
    private int mChooseFloor = 0;
    private RuleItemClickListener mRuleItemClickListener;

    public CarSetAdapter(Context aContext) {
        layoutInflater = LayoutInflater.from(aContext);
        myContext = aContext;
    }

    /**
     * Replaces the contents, and null or empty input leaves the list empty. Only the first rule's
     * otherRule is read, and the coupon text is written only into that first rule.
     */
    public void setCarSetAdapter(ArrayList<CarSetConfirmInfo.PackageRuleBean> curmListData) {
        mListData.clear();

        if (curmListData != null && curmListData.size() > 0) {
            mListData.addAll(curmListData);
            CarSetConfirmInfo.PackageRuleBean.OtherRuleBean otherRule = mListData.get(0).getOtherRule();
            StringBuffer curRule = new StringBuffer();

            if (otherRule != null && !CommonUtils.isEmpty(otherRule.getSpringFestivalCoupon())) {
                // Each coupon adds two lines: its name, then the package time label with the start
                // and end joined by ' ~ '. Two coupons therefore give four lines, each ending in a
                // newline.
                for (int i = 0; i < otherRule.getSpringFestivalCoupon().size(); i++) {
                    CarSetConfirmInfo.PackageRuleBean.OtherRuleBean.SpringFestivalCouponBean springFestivalCouponBean =
                            otherRule.getSpringFestivalCoupon().get(i);
                    curRule.append(springFestivalCouponBean.getCouponName());
                    curRule.append("\n");
                    curRule.append("套餐时间：");
                    curRule.append(springFestivalCouponBean.getStartTime());
                    curRule.append(" ~ ");
                    curRule.append(springFestivalCouponBean.getEndTime());
                    curRule.append("\n");
                }

                if (!TextUtils.isEmpty(curRule.toString())) {
                    mListData.get(0).setCoupon_rule(curRule.toString());
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Stores the index as given, with no range check, and refreshes the list.
     */
    public void chooseItem(int chooseFloor) {
        mChooseFloor = chooseFloor;
        notifyDataSetChanged();
    }

    public int getChooseItem() {
        return mChooseFloor;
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

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.car_set_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CarSetConfirmInfo.PackageRuleBean item = mListData.get(position);
        if (item != null) {
            holder.carSetTitle.setText(item.getPackageDesc());
            // A non-empty coupon_rule is shown in place of the plain rule, in colour c333333.
            // Otherwise the rule text gets a trailing newline and colour c666666. Both branches
            // set the text and the colour, so a recycled row does not keep the previous row's
            // styling.
            if (!TextUtils.isEmpty(item.getCoupon_rule())) {
                holder.carSetRule.setText(item.getCoupon_rule());
                holder.carSetRule.setTextColor(ContextCompat.getColor(myContext, R.color.c333333));
            } else {
                holder.carSetRule.setTextColor(ContextCompat.getColor(myContext, R.color.c666666));
                holder.carSetRule.setText(item.getRule() + "\n");
            }
        }

        return convertView;
    }

    static class ViewHolder {
        TextView carSetTitle;
        TextView carSetRule;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback that takes a row position; setRuleItemClickListener stores it in
     * mRuleItemClickListener.
     */
    public interface RuleItemClickListener {
        void callBack(int pos);
    }

    public void setRuleItemClickListener(RuleItemClickListener ruleItemClickListener) {
        this.mRuleItemClickListener = ruleItemClickListener;
    }
}
