/*
 * Shows a list of past invoices, one row per InvoiceHis.ListBean, with the time, amount and audit
 * status. A tap on a row opens InvoiceDetailShowActivity for that invoice.
 * setInvoiceHisListAdapter copies the given items into the adapter's own list, and getView
 * recycles rows through ViewHolder and fills them in setData. A chosen position is kept in a
 * static field shared by all instances, which getView does not read.
 */
package com.talneria.trip.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.order.activity.InvoiceDetailShowActivity;
import com.talneria.trip.order.protocol.InvoiceHis;

import java.util.ArrayList;

public class InvoiceHisListAdapter extends BaseAdapter {
    private static final String TAG = InvoiceHisListAdapter.class.getSimpleName();

    /**
     * Static, so every adapter instance sees the same value; -1 is its value until setChoosePos is
     * called.
     */
    public static int choosePos = -1;

    private ArrayList<InvoiceHis.ListBean> mListData = new ArrayList<InvoiceHis.ListBean>();

    private LayoutInflater layoutInflater;
    private Context myContext;

    public int getChoosePos() {
        return choosePos;
    }

    /**
     * Writes the shared field, then redraws the list.
     */
    public void setChoosePos(int choosePos) {
        InvoiceHisListAdapter.choosePos = choosePos;
        notifyDataSetChanged();
    }

    public InvoiceHisListAdapter(Context aContext) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        layoutInflater = LayoutInflater.from(aContext);
        myContext = aContext;
    }

    /**
     * The caller's items are copied into mListData, not kept, so later changes to the caller's
     * list do not reach the adapter. A null or empty input leaves the adapter empty and still
     * refreshes the list.
     */
    public void setInvoiceHisListAdapter(ArrayList<InvoiceHis.ListBean> curmListData) {
        mListData.clear();
        if (curmListData == null || curmListData.size() <= 0) {
            notifyDataSetChanged();
            return;
        }
        mListData.addAll(curmListData);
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.invoice_his_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);
        // The listener is replaced on every bind, so a recycled row opens the invoice at its
        // current position. The invoice id is passed under the extra key "order_id".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(myContext, InvoiceDetailShowActivity.class);
                intent.putExtra("order_id", mListData.get(position).getInvoiceId());
                myContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView invoiceHisItemTime;
        TextView invoiceHisItemAmount;
        TextView invoiceHisItemStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    private void setData(ViewHolder holder, int position) {
        InvoiceHis.ListBean item = mListData.get(position);
        if (item != null) {
            holder.invoiceHisItemTime.setText(item.getInvoiceTime());
            holder.invoiceHisItemStatus.setText(item.getAuditStatusDesc());
            holder.invoiceHisItemAmount.setText(item.getInvoiceAmount());
            // Status "1" uses colour cfe6666, and any other non-empty status uses c333333. An
            // empty status sets no colour, so a recycled row keeps the colour from its previous
            // binding.
            if (!TextUtils.isEmpty(item.getAuditStatus())) {
                switch (item.getAuditStatus()) {
                    case "1":
                        holder.invoiceHisItemStatus.setTextColor(ContextCompat.getColor(myContext, R.color.cfe6666));
                        break;
                    default:
                        holder.invoiceHisItemStatus.setTextColor(ContextCompat.getColor(myContext, R.color.c333333));
                        break;
                }
            }
        }

    }
}
