/*
 * Shows the orders that can be invoiced, lets the user tick single rows or all of them, and passes
 * the chosen order IDs and their total amount on to InvoiceDetailActivity. A fetch through
 * InvoiceModel flattens the month groups into invoiceListData and hands that list to
 * InvoiceListAdapter. Selection state lives in mChooseIDList, mTotalAmount and isChooseAll. The
 * adapter's refresh callback and the choose-all toggle both rewrite that state and end in
 * updateBottomPayView, which keeps the next button and the amount text in step. An EventBus
 * subscriber, registered in init and removed in onDestroy, closes the page after a successful
 * submit or reloads it when asked.
 */
package com.talneria.trip.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.MoneyUtil;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.eventbus.SubmitInvoiceEvent;
import com.talneria.trip.order.adapter.InvoiceListAdapter;
import com.talneria.trip.order.model.InvoiceModel;
import com.talneria.trip.order.protocol.Invoice;
import com.talneria.trip.order.protocol.InvoiceList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 可开发票列表页
 */
public class InvoiceListActivity extends BaseActivity {
    /**
     * Intent extra key for the list type; the value is read into mListType and handed to the
     * adapter. InvoiceListIncludeActivity reads the same key.
     */
    public static final String INVOICE_LIST_TYPE = "type";

    CommonTitleBar titleTv;
    ListView invoiceList;
    ImageView invoiceChooseAllImg;
    LinearLayout invoiceChooseAllLl;
    TextView invoiceTotalAmountTxt;
    ImageView invoiceQuestion;
    TextView invoiceNextBtn;
    LinearLayout payRl;
    LinearLayout commonContentLayout;

    /**
     * model
     */
    private InvoiceModel invoiceModel;
    private InvoiceListAdapter adapter;
    private Context mContext;
    private List<InvoiceList.InvoiceListBean> list;
    private CommonDialog commonDialog;

    /**
     * 列表数据
     */
    private ArrayList<Invoice> invoiceListData = new ArrayList<>();
    /**
     * 选中的订单ID
     */
    private ArrayList<String> mChooseIDList = new ArrayList<>();
    /**
     * Total of the selected invoices as a decimal string; it starts as "0", but every reset
     * afterwards writes "0.00".
     */
    private String mTotalAmount = "0";
    /**
     * 前一页面传入的列表类型
     */
    private String mListType = "";
    /**
     * 是否全选
     */
    private boolean isChooseAll = false;

    private String alertStr = "";

    @Override
    protected void setLayout() {
        setContentView(R.layout.invoice_list_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mContext = this;
        //底部 按钮先行置灰 直到用户选择列表内容
        invoiceNextBtn.setEnabled(false);
        mListType = getIntent().getStringExtra(INVOICE_LIST_TYPE);
        // The subscriber object is registered here and unregistered in onDestroy; these two calls
        // must stay paired so the bus drops its reference to this activity.
        EventBus.getDefault().register(mSubmitInvoiceSuccessSubscriber);
        //初始化默认值
        setAmountTxt("0.00");
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        showLoadingView();
        doGetInvoiceList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_title_right_btn:
                // A second time-based guard on top of the binder's debouncing; a rapid repeat tap
                // returns before any screen is opened.
                if (isFastDoubleClick()) {
                    return;
                }
                Intent intentHis = new Intent();
                intentHis.setClass(mContext, InvoiceHisListActivity.class);
                startActivity(intentHis);
                onEvent(R.string.tk_2_2_8_1);
                break;
            case R.id.invoice_choose_all_ll:
                if (isFastDoubleClick()) {
                    return;
                }
                dealChooseAll();
                break;
            case R.id.invoice_next_btn:
                if (isFastDoubleClick()) {
                    return;
                }
                Intent intentNext = new Intent();
                intentNext.setClass(mContext, InvoiceDetailActivity.class);
                StringBuilder orderIDStr = new StringBuilder();
                // Joins the chosen IDs with commas and no trailing separator, e.g. ["a","b","c"]
                // becomes "a,b,c". The button is disabled while the list is empty, so an empty
                // string is not normally sent.
                for (int i = 0; i < mChooseIDList.size(); i++) {
                    orderIDStr.append(mChooseIDList.get(i));
                    if (i != (mChooseIDList.size() - 1)) {
                        orderIDStr.append(",");
                    }
                }
                intentNext.putExtra("order_id", orderIDStr.toString());
                intentNext.putExtra("amount", "" + mTotalAmount);
                intentNext.putExtra("type", "submit");
                startActivity(intentNext);
                onEvent(R.string.tk_2_2_8_2);
                break;
            case R.id.invoice_question:
                if (isFastDoubleClick()) {
                    return;
                }
                showTipsDialog();
                break;
            default:
                break;
        }
    }

    private void dealChooseAll() {
        // The total and the ID list are reset first so that selecting all rebuilds them from
        // scratch instead of adding to an earlier partial selection.
        mTotalAmount = "0.00";
        mChooseIDList.clear();
        if (isChooseAll) {//已经全选 置为全不选
            invoiceChooseAllImg.setBackgroundResource(R.drawable.personal_pay_dischoose);
            for (int i = 0; i < invoiceListData.size(); i++) {
                invoiceListData.get(i).setChoose(false);
            }
        } else {//未全选
            invoiceChooseAllImg.setBackgroundResource(R.drawable.personal_pay_choose);
            for (int i = 0; i < invoiceListData.size(); i++) {
                invoiceListData.get(i).setChoose(true);
                // Sums every row's amount with MoneyUtil.moneyAdd, starting from "0.00", and
                // collects each row's order ID in list order.
                mTotalAmount = MoneyUtil.moneyAdd(mTotalAmount, invoiceListData.get(i).getInvoiceAmount());
                mChooseIDList.add(invoiceListData.get(i).getOrderId());
            }
        }
        LogUtil.e(TAG, "mChooseIDList = " + mChooseIDList.size());
        // The adapter receives the new selection before the flag flips, so it always sees the
        // state that was just applied.
        adapter.setAllChoose(mChooseIDList, mTotalAmount);
        isChooseAll = !isChooseAll;//全选从未选择到选择 从选择到未选择状态的转换
        updateBottomPayView();
    }

    /**
     * 获取getInvoiceList
     */
    private void doGetInvoiceList() {
        showLoadingDialog();
        invoiceModel = new InvoiceModel();
        invoiceModel.getInvoicelist(new OnResponseListener<InvoiceList>() {
            @Override
            public void onResponse(Response<InvoiceList> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    if (response.getData() != null) {
                        list = response.getData().getList();
                        // Each successful load clears the selection and the choose-all icon, so
                        // IDs from an earlier list cannot leak into a new submit.
                        mChooseIDList.clear();
                        mTotalAmount = "0.00";
                        isChooseAll = false;
                        invoiceChooseAllImg.setBackgroundResource(R.drawable.personal_pay_dischoose);
                        updateBottomPayView();
                        if (list != null && list.size() != 0) {
                            dealListData(list);

                            adapter = new InvoiceListAdapter(mContext, mListType);
                            invoiceList.setAdapter(adapter);
                            invoiceList.addFooterView(new ViewStub(mContext), null, true);
                            invoiceList.setFooterDividersEnabled(false);
                            adapter.setInvoiceListAdapter(invoiceListData);
                            adapter.setRefreshDataListener(new InvoiceListAdapter.RefreshDataListener() {
                                @Override
                                public void refreshData(ArrayList<String> chooseIDList, String totalAmount) {
                                    // The adapter owns per-row ticking. This callback copies its
                                    // ID list into mChooseIDList rather than keeping the adapter's
                                    // list object.
                                    mChooseIDList.clear();
                                    if (chooseIDList.size() == 0) {
                                        isChooseAll = false;
                                        invoiceChooseAllImg.setBackgroundResource(R.drawable.personal_pay_dischoose);
                                    } else if (chooseIDList.size() > 0) {
                                        mChooseIDList.addAll(chooseIDList);
                                    }
                                    // Choose-all is on only when every row is ticked: with 3 rows,
                                    // 3 chosen IDs set the flag and icon, while 2 chosen clear
                                    // them.
                                    if (chooseIDList.size() == invoiceListData.size()) {
                                        isChooseAll = true;
                                        invoiceChooseAllImg.setBackgroundResource(R.drawable.personal_pay_choose);
                                    } else {
                                        isChooseAll = false;
                                        invoiceChooseAllImg.setBackgroundResource(R.drawable.personal_pay_dischoose);
                                    }
                                    mTotalAmount = totalAmount;
                                    updateBottomPayView();
                                }
                            });
                            // The tip text is only updated when the list has rows; otherwise the
                            // earlier value stays, and showTipsDialog uses the resource text when
                            // that value is empty.
                            alertStr = response.getData().getInvoiceAlertDesc();
                        } else {
                            // A successful response with no rows shows the empty state. A
                            // successful response with null data changes nothing beyond showing
                            // the success view.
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
    private void dealListData(List<InvoiceList.InvoiceListBean> list) {
        // Clearing first keeps a reload from appending to the rows of the previous fetch.
        invoiceListData.clear();
        for (int i = 0; i < list.size(); i++) {
            ArrayList<Invoice> childList = list.get(i).getMonthList();
            String tempMonth = list.get(i).getCurMonth();
            // A group whose month text is empty or that has no invoices is skipped. For a group
            // with month M and three invoices, all three rows are added and only the first carries
            // M.
            if (!TextUtils.isEmpty(tempMonth) && childList != null && childList.size() > 0) {
                childList.get(0).setCurMonth(tempMonth);
                invoiceListData.addAll(childList);
            }
        }
    }

    /**
     * 更新底部视图的内容主要为 按钮和总amount显示的更新
     */
    private void updateBottomPayView() {
        // The next button is enabled exactly when at least one order is selected.
        if (mChooseIDList.size() > 0) {
            invoiceNextBtn.setEnabled(true);
        } else {
            invoiceNextBtn.setEnabled(false);
        }
        //更新总金额的显示
        setAmountTxt(mTotalAmount);
    }

    /**
     * 更新底部视图amount显示
     *
     * @param amount
     */
    private void setAmountTxt(String amount) {
        invoiceTotalAmountTxt.setText(todayChangeTextViewColor(amount));
    }

    /**
     * 显示可开发票进行的提示
     */
    private void showTipsDialog() {
        String alert;
        if (!TextUtils.isEmpty(alertStr)) {
            // The server's tip text gets a six-space indent; the string resource is used when no
            // text came back.
            alert = "      " + alertStr;
        } else {
            alert = getString(R.string.invoice_detail_tips);
        }
        // The dialog is not cancelable, so its single button is the only way to close it, and that
        // button dismisses the instance stored in commonDialog.
        commonDialog = new CommonDialog.Builder(this)
                .setMessage(alert)
                .setOneButton(getString(R.string.invoice_detail_tips_btn), new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        commonDialog.dismiss();
                    }
                })
                .setMessageTextColor(ContextCompat.getColor(this, R.color.c666666))
                .setCancelable(false)
                .setMessageCenter(false)
                .create();
        commonDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mSubmitInvoiceSuccessSubscriber);
    }


    private SpannableStringBuilder todayChangeTextViewColor(String str) {
        // The amount is expected at offset 4 of the formatted string. The span covers str.length()
        // characters from there, so "15.50" colours indices 4 to 9 (end exclusive).
        int start = 4;
        String content = mContext.getString(R.string.invoice_available_amount, str);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
        int color = ContextCompat.getColor(this, R.color.cf5a600);
        stringBuilder.setSpan(new ForegroundColorSpan(color), start, str.length() + start + 1 - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    /**
     * 提交发票成功 Subscriber
     */
    private Object mSubmitInvoiceSuccessSubscriber = new Object() {
        // Delivered on the main thread, so calling finish or loadData from here touches the views
        // safely.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SubmitInvoiceEvent event) {
            LogUtil.d(TAG, "onEvent:" + event);
            // A successful submit closes this list. A failed one reloads only when the event asks
            // for a refresh; otherwise it is ignored.
            if (event.isSuccess()) {
                finish();
            } else if (event.isNeedRefresh()) {
                loadData();
            }
        }
    };
}
