/*
 * Shows one invoice's details read-only and lets the user move to related screens. init reads the
 * ID from the launching intent, registers an EventBus subscriber and calls loadData, which
 * requests the detail through InvoiceModel. A successful response with data is rendered by
 * buildView, which shows or hides the reason, tip, taxpayer-number and button sections. Clicks
 * come from the generated binder and open the included-items list, a web page of invoice notes, or
 * the edit or choose screen depending on the button's text; a submit event either closes this
 * screen or reloads it.
 */
package com.talneria.trip.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.eventbus.SubmitInvoiceEvent;
import com.talneria.trip.order.model.InvoiceModel;
import com.talneria.trip.order.protocol.InvoiceDetail;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发票详情（展示页）
 *
 */
public class InvoiceDetailShowActivity extends BaseActivity {
    /**
     * These fields have no access modifier so the generated ViewBinder in the same package can
     * assign and clear them directly.
     */
    CommonTitleBar titleTv;
    TextView invoiceDetailTipTxt;
    TextView invoiceDetailReasonTxt;
    LinearLayout invoiceDetailReasonLl;
    RelativeLayout invoiceDetailIncludeRl;
    TextView invoiceDetailAmount;
    TextView invoiceDetailContentEt;
    ImageView invoiceDetailTitleTypeGroImg;
    TextView invoiceDetailTitleTypeGroTxt;
    ImageView invoiceDetailTitleTypePerImg;
    TextView invoiceDetailTitleTypePerTxt;
    TextView invoiceDetailTitleEt;
    TextView invoiceDetailNumEt;
    LinearLayout invoiceDetailNumLl;
    TextView invoiceDetailEmailEt;
    TextView invoiceTipsTx;
    Button subBtn;
    LinearLayout commonContentLayout;

    private Context mContext;

    private InvoiceModel invoiceModel;
    /**
     * The field starts as an empty string, but init overwrites it with the intent extra, which is
     * null when that extra is absent.
     */
    private String mInvoiceID = "";  //发票ID
    /**
     * These are the public extra keys, but onClick writes the same literal strings directly rather
     * than using them.
     */
    public static final String EXTRO_STRING_TYPE = "type";
    public static final String EXTRO_STRING_ORDER_ID = "order_id";
    public static final String EXTRO_STRING_AMOUNT = "amount";

    /**
     * 监听申请发票成功
     */
    private Object mSubmitInvoiceSuccessSubscriber = new Object() {
        // ThreadMode.MAIN delivers the event on the UI thread, so finish and loadData can safely
        // work with views here.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SubmitInvoiceEvent event) {
            // The success flag is checked first, so when both flags are set the screen closes and
            // no reload happens.
            if (event.isSuccess()) {
                finish();
            } else if (event.isNeedRefresh()) {
                loadData();
            }
        }
    };

    @Override
    protected void setLayout() {
        setContentView(R.layout.invoice_detail_show_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        mContext = this;
        invoiceModel = new InvoiceModel();
        // The ID is read under the order_id key. onClick later sends the same value as invoice_id
        // when it opens the edit screen.
        mInvoiceID = getIntent().getStringExtra(EXTRO_STRING_ORDER_ID);
        //注册申请发票成功通知
        EventBus.getDefault().register(mSubmitInvoiceSuccessSubscriber);
        // Registering before the first load means an event posted while the request is in flight
        // is still received.
        loadData();
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        super.loadData();
        // Both the full-screen loading view and the dialog from doGetInvoiceDetail are shown. The
        // callback dismisses the dialog and replaces the loading view with either the success view
        // or the error view.
        showLoadingView();
        doGetInvoiceDetail();
    }

    /**
     * 构建界面
     */
    private void buildView(InvoiceDetail data) {
        //设置发票驳回理由，若无理由，隐藏显示区
        if (!TextUtils.isEmpty(data.getRefuseReason())) {
            invoiceDetailReasonLl.setVisibility(View.VISIBLE);
            invoiceDetailReasonTxt.setText(data.getRefuseReason());
        } else {
            invoiceDetailReasonLl.setVisibility(View.GONE);
        }
        // The tip line is shown only when the type mark is non-empty; otherwise it is hidden, so
        // no stale text remains after a reload.
        if (!TextUtils.isEmpty(data.getInvoiceTypeMark())) {
            invoiceDetailTipTxt.setText(data.getInvoiceTypeMark());
            invoiceDetailTipTxt.setVisibility(View.VISIBLE);
        } else {
            invoiceDetailTipTxt.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getInvoiceContent())) {
            invoiceDetailContentEt.setText(data.getInvoiceContent());
        } else {
            // Clearing the text explicitly matters on reload, when the view may still show content
            // from an earlier response.
            invoiceDetailContentEt.setText("");
        }
        // The number is written before the title type is chosen. The personal branch, taken only
        // when the number is empty, then clears it and hides its row.
        invoiceDetailNumEt.setText(data.getTaxpayerNumber());
        invoiceDetailAmount.setText(data.getInvoiceAmount());
        invoiceDetailTitleEt.setText(data.getInvoiceRise());
        invoiceDetailEmailEt.setText(data.getEmail());
        //如果税号不为空，默认显示团体
        if (!TextUtils.isEmpty(data.getTaxpayerNumber())) {
            // Example: any non-empty taxpayer number marks the group option as chosen and shows
            // the number row, while null or "" selects the personal option.
            buildTitleTypeChooseGroView();
        } else {
            buildTitleTypeChoosePerView();
        }

        //审核状态,只有状态1显示修改按钮，其余状态无按钮
        if (!TextUtils.isEmpty(data.getAuditStatus())) {
            // Example: status "1" shows the button with the modify label. Statuses "2" and "3",
            // any other value, or an empty status all leave the button hidden.
            switch (data.getAuditStatus()) {
                case "1":
                    subBtn.setText(getString(R.string.invoice_detail_btn_mod));
                    subBtn.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    subBtn.setVisibility(View.GONE);
                    break;
                case "3":
                    subBtn.setVisibility(View.GONE);
                    break;
                default:
                    subBtn.setVisibility(View.GONE);
                    break;
            }
        } else {
            subBtn.setVisibility(View.GONE);
        }
    }

    /**
     * titleType选择团体
     */
    private void buildTitleTypeChooseGroView() {
        // Only the backgrounds are swapped. The two images act as a radio pair, with exactly one
        // showing the chosen drawable.
        invoiceDetailTitleTypeGroImg.setBackgroundResource(R.drawable.personal_pay_choose);
        invoiceDetailTitleTypePerImg.setBackgroundResource(R.drawable.personal_pay_dischoose);
        invoiceDetailNumLl.setVisibility(View.VISIBLE);
    }

    /**
     * titleType选择个人
     */
    private void buildTitleTypeChoosePerView() {
        invoiceDetailTitleTypeGroImg.setBackgroundResource(R.drawable.personal_pay_dischoose);
        invoiceDetailTitleTypePerImg.setBackgroundResource(R.drawable.personal_pay_choose);
        invoiceDetailNumLl.setVisibility(View.GONE);
        // The number text is cleared as well as hidden, so a value from an earlier render does not
        // linger.
        invoiceDetailNumEt.setText("");
    }

    /**
     * 获取发票明细
     */
    private void doGetInvoiceDetail() {
        showLoadingDialog();
        // The result arrives through the listener. A failed response shows the error view, while a
        // successful response with null data shows the success view without filling any fields.
        invoiceModel.getInvoiceDetail(mInvoiceID, new OnResponseListener<InvoiceDetail>() {
            @Override
            public void onResponse(Response<InvoiceDetail> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    if (response.getData() != null) {
                        buildView(response.getData());
                    }
                } else {
                    showErrorView();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // This returns early on a rapid repeat tap even after the binder's debouncing, and only
        // after super.onClick has already run.
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.invoice_detail_include_rl:    //跳转到发票包含的列表页面
                Intent intent = new Intent();
                intent.setClass(mContext, InvoiceListIncludeActivity.class);
                intent.putExtra("type", "show");
                // The same ID is passed under order_id with type "show" to the included-items list
                // screen.
                intent.putExtra("order_id", mInvoiceID);
                startActivity(intent);
                break;
            case R.id.invoice_tips_tx: //发票须知
                Intent invoiceIntent = new Intent(mContext, CommonWebViewActivity.class);
                invoiceIntent.putExtra("url", AppConfig.INVOICE_USER_GUIDE);
                invoiceIntent.putExtra("title", getString(R.string.invoice_detail_tip));
                startActivity(invoiceIntent);
                break;

            case R.id.sub_btn:  //如果可编辑，进入发票修改页面，否则进入发票选择页面
                // The target screen is chosen by comparing the button's current label with string
                // resources. The modify label opens InvoiceDetailActivity with type modify, the
                // reset label opens InvoiceListActivity with type choose, and any other label does
                // nothing.
                if (subBtn.getText().toString().equals(getString(R.string.invoice_detail_btn_mod))) {
                    Intent intentMod = new Intent();
                    intentMod.setClass(mContext, InvoiceDetailActivity.class);
                    intentMod.putExtra("invoice_id", mInvoiceID);
                    intentMod.putExtra("type", "modify");
                    startActivity(intentMod);
                } else if (subBtn.getText().toString().equals(getString(R.string.invoice_detail_btn_reset))) {
                    Intent intentMod = new Intent();
                    intentMod.setClass(mContext, InvoiceListActivity.class);
                    intentMod.putExtra("type", "choose");
                    startActivity(intentMod);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in init, so the bus stops holding this subscriber,
        // which refers to the destroyed activity.
        EventBus.getDefault().unregister(mSubmitInvoiceSuccessSubscriber);
    }
}
