/*
 * Shows the trip entries that belong to one invoice, read-only. The invoice ID and list type
 * arrive as intent extras in init. A fetch through InvoiceModel requests the schedule for that ID,
 * and the month groups in the response are flattened into invoiceListData. That list is then
 * handed to InvoiceListScheduleAdapter. The loading, success, empty and error views follow the
 * outcome of the response the same way the selectable invoice list does.
 */
package com.talneria.trip.order.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.order.adapter.InvoiceListScheduleAdapter;
import com.talneria.trip.order.model.InvoiceModel;
import com.talneria.trip.order.protocol.Invoice;
import com.talneria.trip.order.protocol.InvoiceSchedule;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程开发票明细列表
 */
public class InvoiceListIncludeActivity extends BaseActivity {

    CommonTitleBar titleTv;
    ListView invoiceList;
    LinearLayout commonContentLayout;
    /**
     * Intent extra key for the invoice whose entries are listed; its value is sent unchanged as
     * the schedule request's ID.
     */
    public static final String EXTRA_INVOICE_ORDER_ID = "order_id";
    /**
     * 列表数据
     */
    private ArrayList<Invoice> invoiceListData = new ArrayList<>();
    private InvoiceModel invoiceModel;
    private InvoiceListScheduleAdapter adapter;
    private Context mContext;
    private List<InvoiceSchedule.ListBean> list;
    /**
     * 前一页面传入的列表类型
     */
    private String mListType = "";
    /**
     * 订单ID
     */
    private String mInvoiceID = "";

    @Override
    protected void setLayout() {
        setContentView(R.layout.invoice_list_schedule_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mContext = this;
        // Both extras are read before loadData, because doGetInvoiceList sends mInvoiceID with the
        // request.
        mInvoiceID = getIntent().getStringExtra(EXTRA_INVOICE_ORDER_ID);
        mListType = getIntent().getStringExtra(InvoiceListActivity.INVOICE_LIST_TYPE);
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        showLoadingView();
        doGetInvoiceList();
    }

    /**
     * 获取getInvoiceList
     */
    private void doGetInvoiceList() {
        showLoadingDialog();
        invoiceModel = new InvoiceModel();
        // The callback dismisses the dialog first; on failure it shows the error view, and success
        // with null data shows the success view and nothing else.
        invoiceModel.getInvoiceSchedule(mInvoiceID, new OnResponseListener<InvoiceSchedule>() {
            @Override
            public void onResponse(Response<InvoiceSchedule> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    if (response.getData() != null) {
                        list = response.getData().getList();
                        if (list != null && list.size() != 0) {
                            dealListData(list);

                            // Unlike the selectable list, this adapter gets no list type and no
                            // selection callback; it only displays rows.
                            adapter = new InvoiceListScheduleAdapter(mContext);
                            invoiceList.setAdapter(adapter);
                            invoiceList.addFooterView(new ViewStub(mContext), null, true);
                            invoiceList.setFooterDividersEnabled(false);
                            adapter.setInvoiceListScheduleAdapter(invoiceListData);
                        } else {
                            showEmptyView(getString(R.string.common_no_result_avail_invoice), R.drawable.common_empty_invoice);
                        }
                    }
                } else {
                    showErrorView();
                }
            }
        });
    }

    /**
     * 处理列表 将数据加入至List<Invoice> 中
     *
     * @param list
     */
    private void dealListData(List<InvoiceSchedule.ListBean> list) {
        // Appends the invoices of each month group to invoiceListData, skipping groups with an
        // empty month or no invoices, and tags only the first invoice of each kept group with that
        // month.
        for (int i = 0; i < list.size(); i++) {
            ArrayList<Invoice> childList = list.get(i).getMonthList();
            String tempMonth = list.get(i).getCurMonth();
            if (!TextUtils.isEmpty(tempMonth) && childList != null && childList.size() > 0) {
                childList.get(0).setCurMonth(tempMonth);
                invoiceListData.addAll(childList);
            }
        }
    }
}
