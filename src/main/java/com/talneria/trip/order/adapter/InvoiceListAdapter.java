/*
 * Adapts a list of Invoice rows to a list widget, and in "choose" mode lets the user tick rows to
 * build a selection. setInvoiceListAdapter replaces the rows, and setAllChoose replaces the
 * selected order IDs and the running total. Each tap on a row's content area flips that Invoice's
 * own choose flag, adds or removes its order ID, and adjusts the total through MoneyUtil. It then
 * reports both the IDs and the total to the RefreshDataListener. The selection lives in three
 * places that must stay in step: the Invoice flags, mChooseID and mTotalPrice.
 */
package com.talneria.trip.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.MoneyUtil;
import com.talneria.trip.order.protocol.Invoice;

import java.util.ArrayList;

public class InvoiceListAdapter extends BaseAdapter {
    public static final String INVOICE_LIST_TYPE_CHOOSE = "choose";
    public static final String INVOICE_LIST_TYPE_SHOW = "show";
    private static final String TAG = "InvoiceListAdapter";
    /**
     * Holds the adapter's own copy of the rows, so later changes to the caller's list do not show
     * until setInvoiceListAdapter runs again.
     */
    private ArrayList<Invoice> mListData = new ArrayList<Invoice>();
    // 选择的发票ID
    private ArrayList<String> mChooseID = new ArrayList<String>();

    /**
     * Running total kept as a string and changed step by step through MoneyUtil on each tap. It is
     * never recomputed from the rows.
     */
    private String mTotalPrice = "0";
    /**
     * Compared with INVOICE_LIST_TYPE_CHOOSE in setData; any other value hides the tick area.
     */
    private String showType = "";

    private LayoutInflater layoutInflater;
    private Context myContext;

    private RefreshDataListener mListener = null;

    public InvoiceListAdapter(Context aContext, String type) {
        this.layoutInflater = LayoutInflater.from(aContext);
        myContext = aContext;
        this.showType = type;
    }

    /**
     * The list is cleared first, so a null or empty argument leaves no rows. mChooseID and
     * mTotalPrice are not reset here, so callers replacing the rows should also call setAllChoose
     * when the old selection no longer applies.
     */
    public void setInvoiceListAdapter(ArrayList<Invoice> curmListData) {
        mListData.clear();
        if (null != curmListData && curmListData.size() > 0) {
            mListData.addAll(curmListData);
        }
        notifyDataSetChanged();
    }

    /**
     * id must be non-null because its size is read. money becomes the total exactly as given. The
     * Invoice choose flags are not touched, so ticks still follow each row's isChoose value.
     */
    public void setAllChoose(ArrayList<String> id, String money) {
        mChooseID.clear();
        if (id.size() > 0) {
            mChooseID.addAll(id);
        }  mTotalPrice = money;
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
        // The row position doubles as the ID, so IDs do not stay with an Invoice across data
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its holder stored as the tag; a recycled row gets its holder
        // back from the tag. Because rows are reused, setData must reset everything it may have
        // changed for an earlier Invoice.
        ViewHolder holder;
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.invoice_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    /**
     * Sets both branches of every visibility and tick state, so a recycled row never keeps the
     * look of its previous Invoice.
     */
    private void setData(final ViewHolder holder, final int position) {
        final Invoice invoiceListItem = mListData.get(position);
        if (null != invoiceListItem) {
            holder.orderItemTimeTxt.setText(invoiceListItem.getReturnTime());
            holder.orderItemStartPlaceTxt.setText(invoiceListItem.getBorrowPlace());
            // Concatenating with "" turns the amount into text for setText.
            holder.orderItemAmountTxt.setText("" + invoiceListItem.getInvoiceAmount());
            // The whole return-place container is hidden when the place is empty. The end-place
            // text keeps its old value but is not shown.
            if (!TextUtils.isEmpty(invoiceListItem.getReturnPlace())) {
                holder.orderItemEndPlaceTxt.setText(invoiceListItem.getReturnPlace());
                holder.carReturnLl.setVisibility(View.VISIBLE);
            } else {
                holder.carReturnLl.setVisibility(View.GONE);
            }
            // The month header appears only on rows whose getCurMonth is non-empty.
            if (!TextUtils.isEmpty(invoiceListItem.getCurMonth())) {
                holder.orderItemMonthTxt.setText(invoiceListItem.getCurMonth());
                holder.orderItemMonthTxt.setVisibility(View.VISIBLE);
            } else {
                holder.orderItemMonthTxt.setVisibility(View.GONE);
            }
            if (showType.equals(INVOICE_LIST_TYPE_CHOOSE)) {
                holder.invoiceChooseLl.setVisibility(View.VISIBLE);
            } else {
                holder.invoiceChooseLl.setVisibility(View.GONE);
            }
            // 刷新设置
            if (invoiceListItem.isChoose()) {
                // The tick image follows the Invoice's own flag, not mChooseID.
                holder.orderItemChooseIv.setBackgroundResource(R.drawable.personal_pay_choose);
            } else {
                holder.orderItemChooseIv.setBackgroundResource(R.drawable.personal_pay_dischoose);
            }
            //设置选择事件
            holder.contentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Worked example: the total is "0" and a row has order ID "A" and amount 30.
                    // The first tap adds "A" and sets the total to moneyAdd("0", 30); a second tap
                    // removes "A" and subtracts 30 through moneySub. A row with an empty order ID
                    // flips only its tick and flag. This listener is replaced on each bind and
                    // captures this row's Invoice and holder.
                    if (!invoiceListItem.isChoose()) {
                        holder.orderItemChooseIv.setBackgroundResource(R.drawable.personal_pay_choose);
                        invoiceListItem.setChoose(true);
                        if (!TextUtils.isEmpty(invoiceListItem.getOrderId())) {
                            mChooseID.add(invoiceListItem.getOrderId());
                            mTotalPrice = MoneyUtil.moneyAdd(mTotalPrice,invoiceListItem.getInvoiceAmount());
                        }
                   } else {
                        holder.orderItemChooseIv.setBackgroundResource(R.drawable.personal_pay_dischoose);
                        invoiceListItem.setChoose(false);
                        if (!TextUtils.isEmpty(invoiceListItem.getOrderId())) {
                            // remove(Object) drops only the first matching entry of the order ID.
                            mChooseID.remove(invoiceListItem.getOrderId());
                            mTotalPrice = MoneyUtil.moneySub(mTotalPrice,invoiceListItem.getInvoiceAmount());
                        }
                    }
                    // The listener is optional; without one, the selection still changes but
                    // nothing is notified. Each notified tap also logs the new total.
                    if (null != mListener) {
                        LogUtil.e("refreshData","mTotalPrice="+mTotalPrice);
                        mListener.refreshData(mChooseID, mTotalPrice);
                    }
                }
            });
        }
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null turns callbacks
     * off.
     */
    public void setRefreshDataListener(RefreshDataListener listener) {
        mListener = listener;
    }

    static class ViewHolder {
        @Bind(R.id.order_item_month_txt)
        TextView orderItemMonthTxt;
        @Bind(R.id.order_item_choose_iv)
        ImageView orderItemChooseIv;
        @Bind(R.id.order_item_time_txt)
        TextView orderItemTimeTxt;
        @Bind(R.id.order_item_amount_txt)
        TextView orderItemAmountTxt;
        @Bind(R.id.order_item_start_place_txt)
        TextView orderItemStartPlaceTxt;
        @Bind(R.id.order_item_end_place_txt)
        TextView orderItemEndPlaceTxt;
        @Bind(R.id.car_return_ll)
        LinearLayout carReturnLl;
        @Bind(R.id.invoice_choose_ll)
        LinearLayout invoiceChooseLl;
        @Bind(R.id.content_ll)
        LinearLayout contentLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //接口，抽象方法 更新数据
    public interface RefreshDataListener {
        /**
         * Called after each tap on a row's content area, if a listener is set, with the live
         * selection list and the new total string.
         */
        public void refreshData(ArrayList<String> mChooseID, String mTotalPrice);
    }

}
