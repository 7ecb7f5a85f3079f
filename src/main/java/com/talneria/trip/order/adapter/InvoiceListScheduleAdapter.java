/*
 * Shows Invoice rows read-only, using the same row layout as InvoiceListAdapter but without
 * selection. setInvoiceListScheduleAdapter copies rows in and triggers a redraw. getView recycles
 * rows through the holder stored in each row's tag, and setData fills in the texts and
 * visibilities. There is no tap handling and no selection state.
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
import com.talneria.trip.order.protocol.Invoice;

import java.util.ArrayList;

public class InvoiceListScheduleAdapter extends BaseAdapter {
    private static final String TAG = "InvoiceListScheduleAdapter";
    /**
     * Holds the adapter's own copy of the rows, replaced as a whole by
     * setInvoiceListScheduleAdapter.
     */
    private ArrayList<Invoice> mListData = new ArrayList<Invoice>();
    private LayoutInflater layoutInflater;
    private Context myContext;

    public InvoiceListScheduleAdapter(Context aContext) {
        this.layoutInflater = LayoutInflater.from(aContext);
        myContext = aContext;
    }

    /**
     * The list is cleared before copying, so a null or empty argument leaves an empty list.
     * notifyDataSetChanged makes the widget redraw.
     */
    public void setInvoiceListScheduleAdapter(ArrayList<Invoice> curmListData) {
        mListData.clear();
        if (null != curmListData && curmListData.size() > 0) {
            mListData.addAll(curmListData);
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
        // The position serves as the ID, so IDs do not follow an Invoice when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated with its holder stored as the tag; a reused row gets its holder
        // back from the tag.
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
     * Sets both visibility branches so a recycled row does not keep the look of an earlier
     * Invoice.
     */
    private void setData(final ViewHolder holder, final int position) {
        final Invoice invoiceListScheduleItem = mListData.get(position);
        if (null != invoiceListScheduleItem) {
            holder.orderItemTimeTxt.setText(invoiceListScheduleItem.getReturnTime());
            holder.orderItemStartPlaceTxt.setText(invoiceListScheduleItem.getBorrowPlace());
            // Concatenating with "" turns the amount into text for setText.
            holder.orderItemAmountTxt.setText("" + invoiceListScheduleItem.getInvoiceAmount());
            // The return-place container is hidden when the place is empty. Its text view keeps
            // stale text but is not shown.
            if (!TextUtils.isEmpty(invoiceListScheduleItem.getReturnPlace())) {
                holder.orderItemEndPlaceTxt.setText(invoiceListScheduleItem.getReturnPlace());
                holder.carReturnLl.setVisibility(View.VISIBLE);
            } else {
                holder.carReturnLl.setVisibility(View.GONE);
            }
            // The month header appears only when getCurMonth is non-empty.
            if (!TextUtils.isEmpty(invoiceListScheduleItem.getCurMonth())) {
                holder.orderItemMonthTxt.setText(invoiceListScheduleItem.getCurMonth());
                holder.orderItemMonthTxt.setVisibility(View.VISIBLE);
            } else {
                holder.orderItemMonthTxt.setVisibility(View.GONE);
            }
            // The tick area is always hidden. orderItemChooseIv and contentLl are bound but not
            // otherwise used in this adapter.
            holder.invoiceChooseLl.setVisibility(View.GONE);
        }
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

}
