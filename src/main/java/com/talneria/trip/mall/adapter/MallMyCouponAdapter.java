/*
 * Lists the user's own coupons and lets each one not yet exchanged be redeemed. getView fills a
 * mall_my_coupon_item row and styles its exchange button by status. Tapping an active button opens
 * a confirmation CommonDialog; its right button calls exchange, which shows a loading dialog and
 * posts the coupon id through MallModel.couponExchange. On success it opens
 * PersonalVoucherActivity and drops the coupon from the list. The adapter takes a BaseActivity
 * instead of a plain Context because it uses that activity's loading dialog, toasts and
 * startActivity.
 */
package com.talneria.trip.mall.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.mall.MallConstants;
import com.talneria.trip.mall.MallModel;
import com.talneria.trip.mall.protocol.MallCoupon;
import com.talneria.trip.personal.activity.PersonalVoucherActivity;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 我的优惠券列表数据绑定
 */

public class MallMyCouponAdapter extends BaseAdapter {

    /**
     * Host activity used for dialogs, toasts, string lookup and starting the voucher screen; kept
     * for the adapter's whole lifetime.
     */
    private BaseActivity context;
    private List<MallCoupon> mData;
    private LayoutInflater layoutInflater;

    /**
     * 构造器
     */
    public MallMyCouponAdapter(BaseActivity curContext) {
        context = curContext;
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
        // No bounds check: an out-of-range position or a null list throws here.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflate only when there is no row to reuse; a reused row gets its holder back from the
        // tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.mall_my_coupon_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MallCoupon listBean = (MallCoupon) getItem(position);
        holder.nameTxt.setText(listBean.getName());
        holder.price.setText(listBean.getPrice());
        holder.originalPrice.setText(ResourceUtil.getString(R.string.mall_coupon_original_price,
                listBean.getOriginalPrice()));
        holder.expiryDateTxt.setText(listBean.getExpiryDate());
        holder.descTxt.setText(listBean.getDesc());

        // Only status 1 (COUPON_STATUS_NOT_EXCHANGE) gets an active button; 2 or any unknown code
        // falls to the disabled branch.
        if (listBean.getStatus() == MallConstants.COUPON_STATUS_NOT_EXCHANGE) {
            holder.exchangeTxt.setText(ResourceUtil.getString(R.string.mall_coupon_exchange_btn));
            holder.exchangeTxt.setTextColor(ResourceUtil.getColor(R.color.common_text_color_white));
            holder.exchangeTxt.setBackground(ResourceUtil.getDrawable(R.drawable.common_btn_primary_circle_bg));
            holder.exchangeTxt.setEnabled(true);
            // Each bind attaches a new listener that captures this row's listBean, so a reused
            // view always acts on the coupon it now shows.
            holder.exchangeTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showExchangeDialog(listBean);
                }
            });
        } else {
            // Both branches set text, color, background and enabled state, so a row reused from
            // the other status is fully reset; the earlier click listener stays attached, but a
            // disabled view does not deliver clicks.
            holder.exchangeTxt.setText(ResourceUtil.getString(R.string.mall_coupon_exchanged_btn));
            holder.exchangeTxt.setTextColor(ResourceUtil.getColor(R.color.c999999));
            holder.exchangeTxt.setBackground(null);
            holder.exchangeTxt.setEnabled(false);
        }

        return convertView;
    }

    private void showExchangeDialog(final MallCoupon listBean) {
        // With price "10" and name "Ride coupon", fullName is "10", then the money_unit_yuan text,
        // then "Ride coupon", with no spaces added.
        String fullName = listBean.getPrice() + ResourceUtil.getString(R.string.money_unit_yuan) +
                listBean.getName();
        String msg = context.getString(R.string.mall_coupon_exchange_confirm_dialog_content, fullName);
        new CommonDialog.Builder(context)
                .setMessage(msg)
                .setMessageCenter(false)
                .setLeftButton(R.string.common_cancel)
                .setRightButton(R.string.mall_coupon_exchange_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        // Dismissing first leaves only the loading dialog from exchange on screen
                        // while the request runs.
                        dialog.dismiss();
                        exchange(listBean);
                    }
                }).show();
    }

    private void exchange(final MallCoupon listBean) {
        LogUtil.d("exchange onClick " + listBean.getId());
        // Shown before the request; onResponse dismisses it first, whether the exchange succeeded
        // or not.
        context.showLoadingDialog();
        MallModel model = new MallModel();
        model.couponExchange(listBean.getId(), new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) throws ExecutionException, InterruptedException {
                context.dismissLoadingDialog();
                // The server's message is shown as a toast for both outcomes.
                context.showToast(response.getMessage());
                if (response.isSuccess()) {
                    Intent intent = new Intent(context, PersonalVoucherActivity.class);
                    context.startActivity(intent);
                    // remove matches by equals against listBean and changes the caller's list,
                    // since setData kept the reference; notifyDataSetChanged then redraws the
                    // rows. This runs after startActivity, so the list updates while the voucher
                    // screen opens on top.
                    mData.remove(listBean);
                    notifyDataSetChanged();
                }
            }
        });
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
        TextView exchangeTxt;

        /**
         * ButterKnife.bind fills the six fields through the matching $$ViewBinder and throws if
         * any id is missing from the row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
