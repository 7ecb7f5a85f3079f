/*
 * Lets the user apply for an invoice on an order or edit an existing one, depending on the "type"
 * extra. init reads the intent extras, and loadData loads either the user's stored invoice info
 * ("submit") or an invoice by id ("modify"); either response fills the form through buildView. The
 * title type, "1" for company and "2" for personal, is held in mInvoiceType and switched by
 * onClick, which shows or hides the taxpayer-number row. Text watchers enable the submit button
 * only when the required boxes are filled. Pressing it validates the fields, sends them, posts a
 * SubmitInvoiceEvent on EventBus and closes the screen.
 */
package com.talneria.trip.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.eventbus.SubmitInvoiceEvent;
import com.talneria.trip.order.model.InvoiceModel;
import com.talneria.trip.order.protocol.InvoiceDetail;
import com.talneria.trip.order.protocol.InvoiceSubmit;
import com.talneria.trip.order.protocol.OrderProtocol;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 开票
 */
public class InvoiceDetailActivity extends BaseActivity {

    /**
     * These view fields are package-private so the view binder can assign them. They are null
     * after unbind.
     */
    CommonTitleBar titleTv;

    TextView invoiceDetailAmount;
    TextView invoiceDetailContentTxt;
    ImageView invoiceDetailTitleTypeGroImg;
    TextView invoiceDetailTitleTypeGroTxt;
    ImageView invoiceDetailTitleTypePerImg;
    TextView invoiceDetailTitleTypePerTxt;
    EditText invoiceDetailTitleEt;
    EditText invoiceDetailNumEt;
    LinearLayout invoiceDetailNumLl;
    EditText invoiceDetailEmailEt;
    TextView invoiceTipsTx;
    Button subBtn;
    LinearLayout commonContentLayout;

    /**
     * 构造模块
     */
    private InvoiceModel invoiceModel;

    /**
     * 订单num
     */
    private String mChooseID = "";
    /**
     * Taken from the intent. If it is empty, buildView replaces it with the amount the server
     * returns.
     */
    private String mTotalAmount = "";
    /**
     * 1：公司  2：个人
     */
    private String mInvoiceType = "";
    /**
     * mTitle is filled from the server in buildView and later overwritten from the title box by
     * checkInvoiceInput and onKeyDown. buildView sets only one of mCompanyTitle or mPerTitle, the
     * one matching the detected type. Switching type loads the matching one into the title box,
     * and text typed in the box is not stored back into either.
     */
    private String mTitle = "";
    private String mCompanyTitle = "";
    private String mPerTitle = "";
    /**
     * The taxpayer number. buildTitleTypeChoosePerView clears it, so a personal invoice is
     * submitted with an empty number.
     */
    private String mNum = "";
    private String mEmail = "";
    /**
     * Filled only by checkInvoiceInput, from the displayed content text.
     */
    private String mContent = "";

    /**
     * 展示布局类型
     */
    private String mShowType = "";

    /**
     * 发票Id
     */
    private String mInvoiceID = "";

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * Intent 传参 key 及取值
     */
    public static final String EXTRO_STRING_TYPE = "type";
    /**
     * These are the accepted values of the "type" extra. loadData, the submit callback and
     * onKeyDown all branch on them.
     */
    public static final String EXTRO_STRING_TYPE_SUBMIT = "submit";
    public static final String EXTRO_STRING_ORDER_ID = "order_id";
    public static final String EXTRO_STRING_AMOUNT = "amount";
    public static final String EXTRO_STRING_INVOICE_ID = "invoice_id";
    public static final String EXTRO_STRING_TYPE_MODIFY = "modify";

    private CommonDialog commonDialog;

    @Override
    protected void setLayout() {
        setContentView(R.layout.invoice_detail_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View v) {
        super.init(savedInstanceState, v);
        // Kept so the anonymous response callbacks can build Intents without using their own this.
        mContext = this;
        invoiceModel = new InvoiceModel();
        // getStringExtra returns null for a missing key, replacing the "" default. The type extra
        // must be present, because loadData calls equals on mShowType.
        mChooseID = getIntent().getStringExtra(EXTRO_STRING_ORDER_ID);
        mTotalAmount = getIntent().getStringExtra(EXTRO_STRING_AMOUNT);
        mShowType = getIntent().getStringExtra(EXTRO_STRING_TYPE);
        mInvoiceID = getIntent().getStringExtra(EXTRO_STRING_INVOICE_ID);
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The loading view stays up until a response callback switches to the success or error
        // view. A type matching neither constant leaves it showing.
        showLoadingView();
        if (mShowType.equals(EXTRO_STRING_TYPE_SUBMIT)){
            doGetUserInvoiceInfo();
            subBtn.setText(getString(R.string.invoice_detail_btn_sub));
            // Submit mode starts as company, and buildView then derives the type from the fetched
            // data.
            mInvoiceType = "1";
        }else if (mShowType.equals(EXTRO_STRING_TYPE_MODIFY)){
            doGetInvoiceDetail();
            subBtn.setText(getString(R.string.invoice_detail_btn_confirm));
        }
    }

    /**
     * 获取发票详情
     */
    private void doGetInvoiceDetail(){
        // The loading dialog is dismissed in the callback on both success and failure.
        showLoadingDialog();
        invoiceModel.getInvoiceDetail(mInvoiceID, new OnResponseListener<InvoiceDetail>() {
            @Override
            public void onResponse(Response<InvoiceDetail> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    // A successful response with no data shows the success view with the form left
                    // unfilled.
                    if (response.getData()!=null){
                        buildView(response.getData());
                    }
                } else {
                    showErrorView();
                }
            }
        });
    }

    /**
     * 初始化UI界面
     */
    private void buildView(InvoiceDetail invoiceDetail) {
        //过滤空白字符
        CommonUtils.setNoSpaceFilter(invoiceDetailNumEt);
        CommonUtils.setNoSpaceFilter(invoiceDetailEmailEt);

        // The title type is inferred from the data. An empty title means company, a title with a
        // taxpayer number also means company, and a title without one means personal. Example:
        // title "X" with number "" gives type "2" and mPerTitle "X".
        mEmail = invoiceDetail.getEmail();
        mNum = invoiceDetail.getTaxpayerNumber();
        mTitle = invoiceDetail.getInvoiceRise();
        if (TextUtils.isEmpty(mTitle)){
            mInvoiceType = "1";
            mCompanyTitle = mTitle;
        }else if (!TextUtils.isEmpty(mNum)){
            mInvoiceType = "1";
            mCompanyTitle = mTitle;
        }else {
            mInvoiceType = "2";
            mPerTitle = mTitle;
        }

        if (!TextUtils.isEmpty(invoiceDetail.getInvoiceContent())){
            invoiceDetailContentTxt.setText(invoiceDetail.getInvoiceContent());
        }else {
            invoiceDetailContentTxt.setText("");
        }
        // An amount passed in the intent wins over the server's amount.
        if (!TextUtils.isEmpty(mTotalAmount)){
            invoiceDetailAmount.setText(mTotalAmount);
        }else {
            mTotalAmount = invoiceDetail.getInvoiceAmount();
            invoiceDetailAmount.setText(invoiceDetail.getInvoiceAmount());
        }
        // The text is set before the watcher is added, so this initial fill does not trigger the
        // watcher.
        invoiceDetailNumEt.setText(mNum);
        invoiceDetailNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Caps the number at 18 characters. Example: a paste making 25 characters is cut
                // to the first 18. That setText fires this watcher again with length 18, which
                // passes without a toast. The cursor is then moved to the end because setText
                // resets the selection.
                if (s.length() > 18) {
                    ToastUtils.showToast(getString(R.string.invoice_detail_num_too_long_tips_btn));
                    invoiceDetailNumEt.setText(s.subSequence(0, 18));
                    invoiceDetailNumEt.setSelection(invoiceDetailNumEt.getText().length());
                }
                checkInputComplete();
            }
        });

        // The title box has no length limit and only re-checks button state.
        invoiceDetailTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInputComplete();
            }
        });

        invoiceDetailEmailEt.setText(mEmail);
        invoiceDetailEmailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInputComplete();
            }
        });
        // Applies the chosen type's layout. This also writes the stored title into the title box,
        // which fires the title watcher.
        if (!TextUtils.isEmpty(mInvoiceType)){
            if (mInvoiceType.equals("1")){
                buildTitleTypeChooseGroView();
            }else {
                buildTitleTypeChoosePerView();
            }
        }else {
            buildTitleTypeChooseGroView();
        }
        // Sets the button state for the prefilled values, since the number and email were filled
        // before their watchers existed.
        checkInputComplete();
    }

    /**
     * 开票抬头类型选择 公司
     */
    private void buildTitleTypeChooseGroView() {
        // The type is set before the title setText because that setText fires the title watcher,
        // and checkInputComplete reads mInvoiceType.
        mInvoiceType = "1";
        invoiceDetailTitleTypeGroImg.setBackgroundResource(R.drawable.personal_pay_choose);
        invoiceDetailTitleTypePerImg.setBackgroundResource(R.drawable.personal_pay_dischoose);
        // The company type shows the taxpayer-number row, so its box counts toward enabling the
        // button again.
        invoiceDetailNumLl.setVisibility(View.VISIBLE);
        invoiceDetailTitleEt.setText(mCompanyTitle);
        invoiceDetailTitleEt.setSelection(invoiceDetailTitleEt.getText().length());
    }

    /**
     * 开票抬头类型选择 个人
     */
    private void buildTitleTypeChoosePerView() {
        // The type changes first, for the same watcher-order reason as the company branch.
        mInvoiceType = "2";
        invoiceDetailTitleTypeGroImg.setBackgroundResource(R.drawable.personal_pay_dischoose);
        invoiceDetailTitleTypePerImg.setBackgroundResource(R.drawable.personal_pay_choose);
        // Hiding the row does not clear the number box's text. checkInvoiceInput reads the box
        // only for the company type.
        invoiceDetailNumLl.setVisibility(View.GONE);
        invoiceDetailTitleEt.setText(mPerTitle);
        invoiceDetailTitleEt.setSelection(invoiceDetailTitleEt.getText().length());
        mNum = "";
    }

    /**
     * 开票 获取个人信息
     */
    private void doGetUserInvoiceInfo(){
        showLoadingDialog();
        // Follows the same success, error and dialog flow as doGetInvoiceDetail, using a request
        // that needs no id.
        invoiceModel.getInvoiceTrail(new OnResponseListener<InvoiceDetail>() {
            @Override
            public void onResponse(Response<InvoiceDetail> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    if (response.getData()!=null){
                        buildView(response.getData());
                    }
                } else {
                    showErrorView();
                }
            }
        });
    }

    /**
     * 开票申请
     */
    private void doSubmitInvoice(String id,String total,String order,String invoice,
                                 String titleInput,String num,String emailInput,String content){
        showLoadingDialog();
        // The arguments are passed in the order mInvoiceID, mTotalAmount, mChooseID, mInvoiceType,
        // mTitle, mNum, mEmail, mContent, as the onClick caller supplies them.
        invoiceModel.submitInvoice(id,total,order,invoice,
                titleInput,num,emailInput,content, new OnResponseListener<InvoiceSubmit>() {
                    @Override
                    public void onResponse(Response<InvoiceSubmit> response) {
                        dismissLoadingDialog();
                        if (response.isSuccess()) {
                            // A success with no data only dismisses the dialog, and the screen
                            // stays open.
                            if (response.getData()!=null){
                                // Submit mode opens the result screen with the new invoice id
                                // under "order_id" and reports success=true, refresh=false. Modify
                                // mode reports success=false, refresh=true. Both then show the
                                // server message and close.
                                if (mShowType.equals(EXTRO_STRING_TYPE_SUBMIT)) {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, InvoiceDetailShowActivity.class);
                                    intent.putExtra("order_id", response.getData().getInvoiceId());
                                    startActivity(intent);
                                    //通知开票结果
                                    notifySubmitInvoiceEvent(true, false);
                                }else if(mShowType.equals(EXTRO_STRING_TYPE_MODIFY)) {
                                    notifySubmitInvoiceEvent(false, true);
                                }
                                ToastUtils.showToast(response.getMessage());
                                finish();
                            }
                        } else {
                            // Server code INVOICE_RESULT_STATUS_CHANGE gets a non-cancelable dialog instead of a toast.
                            // Its only button also posts a refresh event and closes the screen.
                            if (response.getCode() == OrderProtocol.INVOICE_RESULT_STATUS_CHANGE) {
                                showTipsDialog(response.getMessage());
                            }else{
                                ToastUtils.showToast(response.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 弹出对话框提示
     */
    private void showTipsDialog(String content) {
        // This local variable hides the field of the same name. Because the dialog is not
        // cancelable, only its button can close it.
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setMessage(content).setOneButton(getString(R.string.invoice_detail_back_confirm_btn),
                        new CommonDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int button) {
                                dialog.dismiss();
                                notifySubmitInvoiceEvent(false,true);
                                finish();
                            }
                        })
                .setMessageTextColor(ContextCompat.getColor(this, R.color.c666666))
                .setCancelable(false)
                .setMessageCenter(true)
                .create();
        commonDialog.show();
    }

    /**
     * flag becomes success and refresh becomes needRefresh. The event goes to the default
     * EventBus, where any registered SubmitInvoiceEvent subscriber receives it.
     */
    private void notifySubmitInvoiceEvent(boolean flag,boolean refresh) {
        SubmitInvoiceEvent message = new SubmitInvoiceEvent();
        message.setSuccess(flag);
        message.setNeedRefresh(refresh);
        EventBus.getDefault().post(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the switch dispatches by view id.
        super.onClick(view);
        switch (view.getId()) {
            // Re-tapping the active type returns early. Otherwise buildTitleTypeChooseGroView
            // would reload the stored title and replace what the user typed.
            case R.id.invoice_detail_title_type_gro_img: {
                if (mInvoiceType.equals("1")){
                    return;
                }
                buildTitleTypeChooseGroView();
            }
            break;
            case R.id.invoice_detail_title_type_per_img: {
                if (mInvoiceType.equals("2")){
                    return;
                }
                buildTitleTypeChoosePerView();
            }
            break;
            case R.id.invoice_tips_tx: {
                // A second, faster-click guard on top of the binder's debounce, so the guide page
                // is not opened twice.
                if (isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("url", AppConfig.INVOICE_USER_GUIDE);
                intent.putExtra("title", getString(R.string.invoice_detail_tip));
                startActivity(intent);
            }
            break;
            case R.id.sub_btn: {
                if (isFastDoubleClick()) {
                    return;
                }
                // checkInvoiceInput also refreshes mContent, mTitle, mEmail and mNum, so the call
                // below sends the validated values.
                if (!checkInvoiceInput()) {
                    return;
                }
                doSubmitInvoice(mInvoiceID,mTotalAmount,mChooseID,mInvoiceType,mTitle,mNum,mEmail,mContent);
            }
            break;
        }
    }

    /**
     * 检查输入
     */
    private boolean checkInvoiceInput() {
        // The checks run in order: content, title, number (company only), empty email, email
        // format. The first failure shows its toast and stops validation.
        mContent = CommonUtils.removeStringSpace(invoiceDetailContentTxt.getText().toString());
        mTitle = CommonUtils.removeStringSpace(invoiceDetailTitleEt.getText().toString());
        mEmail = CommonUtils.removeStringSpace(invoiceDetailEmailEt.getText().toString());
        if (TextUtils.isEmpty(mContent)) {
            ToastUtils.showToast("请填写发票内容");
            return false;
        }
        if (TextUtils.isEmpty(mTitle)) {
            ToastUtils.showToast("请填写发票抬头");
            return false;
        }
        if ("1".equals(mInvoiceType)) {
            // The number is read without removeStringSpace, since the no-space filter already
            // keeps spaces out of that box.
            mNum = invoiceDetailNumEt.getText().toString();
            if (!checkNumLength(mNum)) {
                return false;
            }
        }
        if (TextUtils.isEmpty(mEmail)) {
            ToastUtils.showToast("请填写邮箱");
            return false;
        }
        if (!isEmail(mEmail)) {
            return false;
        }
        return true;
    }

    /**
     * 检查输入信息
     */
    private void checkInputComplete() {
        // This check is looser than checkInvoiceInput. It only requires the trimmed title, email
        // and, for company, number to be non-empty. Content, number length and email format are
        // left to submit time.
        boolean isEnable = true;
        String nameStr = invoiceDetailTitleEt.getText().toString().trim();
        String carNumberStr = invoiceDetailNumEt.getText().toString().trim();
        String content = invoiceDetailEmailEt.getText().toString().trim();
        if (TextUtils.isEmpty(nameStr)) {
            isEnable = false;
        }
        if ("1".equals(mInvoiceType)) {
            if (TextUtils.isEmpty(carNumberStr)) {
                isEnable = false;
            }
        }
        if (TextUtils.isEmpty(content)) {
            isEnable = false;
        }
        subBtn.setEnabled(isEnable);
    }

    /**
     * 检查邮箱格式
     */
    public boolean isEmail(String email) {
        String check = "^[A-Za-z0-9]([\\w\\.\\-]*[a-zA-Z0-9])?@[A-Za-z0-9-_]+(\\.[A-Za-z0-9-_]+)*\\.([A-Za-z]{2,})";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        if (!matcher.matches()) {
            ToastUtils.showToast(getString(R.string.invoice_detail_email_tips_btn));
            return false;
        }
        return true;
    }

    /**
     * 检查纳税号长度
     */
    private boolean checkNumLength(String num){
        // Only lengths 15 and 18 pass. Example: 16 characters shows the same tip toast as an empty
        // value. The watcher already blocks anything over 18.
        if (!TextUtils.isEmpty(num)){
            if (num.length()==15 || num.length()==18){
                return true;
            }else {
                ToastUtils.showToast(getString(R.string.invoice_detail_num_tips_btn));
            }
        }else {
            ToastUtils.showToast(getString(R.string.invoice_detail_num_tips_btn));
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only submit mode asks for confirmation, and only if the title, email or number box has
        // non-blank text. The number box counts even while its row is hidden. Returning true
        // consumes the key so the screen stays open until the dialog's choice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mShowType.equals(EXTRO_STRING_TYPE_SUBMIT)) {
                mTitle = CommonUtils.removeStringSpace(invoiceDetailTitleEt.getText().toString());
                mEmail = CommonUtils.removeStringSpace(invoiceDetailEmailEt.getText().toString());
                // This also overwrites mTitle, mEmail and mNum with the current box contents.
                mNum = CommonUtils.removeStringSpace(invoiceDetailNumEt.getText().toString());
                if (!TextUtils.isEmpty(mTitle)||!TextUtils.isEmpty(mEmail)||!TextUtils.isEmpty(mNum)) {
                    showBackConfirmDialog(getString(R.string.invoice_detail_back_confirm_msg));
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 弹出框
     */
    private void showBackConfirmDialog(String content) {
        // The left button leaves the screen and the right button only closes the dialog.
        // Cancelable is not set here, so it keeps the dialog builder's default.
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setMessage(content).setLeftButton(getString(R.string.invoice_detail_back_confirm_btn),
                        new CommonDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int button) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                .setRightButton(getString(R.string.invoice_detail_back_cancel_btn),
                        new CommonDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int button) {
                                dialog.dismiss();
                            }
                        })
                .setMessageCenter(true)
                .create();
        commonDialog.show();
    }
}
