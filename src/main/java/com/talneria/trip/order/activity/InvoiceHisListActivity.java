/*
 * Fetches the invoice history on start and shows it as a list, or shows an empty or error state.
 * init creates the model and calls loadData, which shows the loading view and sends the request.
 * The callback fills mHisList; only when the list has entries does it attach the adapter and a
 * footer, and otherwise it shows the empty view.
 */
package com.talneria.trip.order.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.order.adapter.InvoiceHisListAdapter;
import com.talneria.trip.order.model.InvoiceModel;
import com.talneria.trip.order.protocol.InvoiceHis;

import java.util.ArrayList;

/**
 * 历史发票（展示页）
 *
 */
public class InvoiceHisListActivity extends BaseActivity {
    /**
     * These fields have no access modifier so the generated binder in the same package can set
     * them.
     */
    CommonTitleBar titleTv;
    ListView invoiceList;
    LinearLayout commonContentLayout;

    private Context mContext;

    private InvoiceModel invoiceModel;
    /**
     * This list is handed to the adapter, and the callback adds to it with addAll instead of
     * replacing it.
     */
    private ArrayList<InvoiceHis.ListBean> mHisList = new ArrayList<>();

    @Override
    protected void setLayout() {
        setContentView(R.layout.invoice_his_list_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        mContext = this;
        invoiceModel = new InvoiceModel();
        loadData();
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        super.loadData();
        showLoadingView();
        doGetHisInvoiceList();
    }

    /**
     * 历史发票列表
     */
    private void doGetHisInvoiceList() {
        showLoadingDialog();
        invoiceModel.getInvoiceHislist(new OnResponseListener<InvoiceHis>() {
            @Override
            public void onResponse(Response<InvoiceHis> response) {
                // The dialog is dismissed on every outcome before the response is checked.
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    if (response.getData() != null) {
                        // A null list from getList() is skipped and treated as an empty history.
                        if (response.getData().getList() != null) {
                            mHisList.addAll(response.getData().getList());
                        }
                        // Example: a response whose list is null or empty leaves the size at 0, so
                        // the empty-history message and icon are shown instead of the list.
                        if (mHisList.size() > 0) {
                            InvoiceHisListAdapter adapter = new InvoiceHisListAdapter(mContext);
                            invoiceList.setAdapter(adapter);
                            // A ViewStub footer takes no space and draws nothing. With footer
                            // dividers turned off, no line is drawn above it either.
                            invoiceList.addFooterView(new ViewStub(mContext), null, true);
                            invoiceList.setFooterDividersEnabled(false);
                            // The entries are passed to the adapter only after it is attached to
                            // the list.
                            adapter.setInvoiceHisListAdapter(mHisList);
                        } else {
                            showEmptyView(getString(R.string.common_no_result_history_invoice), R.drawable.common_empty_invoice);
                        }
                    } else {
                        // Unlike the detail screen, a successful response with null data is shown
                        // here as an error.
                        showErrorView();
                    }
                } else {
                    showErrorView();
                }
            }
        });
    }

}
