/*
 * Binds the time, amount and status text views of an invoice history row to the three fields of
 * InvoiceHisListAdapter.ViewHolder by resource id, and unbind nulls the same fields.
 */
package com.talneria.trip.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class InvoiceHisListAdapter$ViewHolder$$ViewBinder<T extends InvoiceHisListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id, or a view under it that is not a TextView, makes the lookup or the cast
        // throw, and the field is named in the message.
        view = finder.findRequiredView(source, R.id.invoice_his_item_time, "field 'invoiceHisItemTime'");
        target.invoiceHisItemTime = finder.castView(view, R.id.invoice_his_item_time, "field 'invoiceHisItemTime'");
        view = finder.findRequiredView(source, R.id.invoice_his_item_amount, "field 'invoiceHisItemAmount'");
        target.invoiceHisItemAmount = finder.castView(view, R.id.invoice_his_item_amount, "field 'invoiceHisItemAmount'");
        view = finder.findRequiredView(source, R.id.invoice_his_item_status, "field 'invoiceHisItemStatus'");
        target.invoiceHisItemStatus = finder.castView(view, R.id.invoice_his_item_status, "field 'invoiceHisItemStatus'");
    }

    @Override
    public void unbind(T target) {
        target.invoiceHisItemTime = null;
        target.invoiceHisItemAmount = null;
        target.invoiceHisItemStatus = null;
    }
}
