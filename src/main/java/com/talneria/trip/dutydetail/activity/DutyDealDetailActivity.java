/*
 * Shows how one accident rescue is being handled, keyed by the rescureId intent extra, and links
 * to evaluation, the car order, chat and the next step. init sets up the insurance and process
 * lists with their adapters and then calls loadData, which runs doAcdDealDetail to request the
 * detail through DutyDetailModel and fill the header, car block and both lists from the reply. The
 * process adapter can raise a refresh flag, which onResume consumes by reloading once. isNoData
 * stays true until the first successful reply, and only while it is true do loading and error
 * states take over the screen.
 */
package com.talneria.trip.dutydetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.tools.ScreenUtils;
import com.talneria.trip.R;
import com.talneria.trip.accidentflow.activity.AccidentFlowMainActivity;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.DialUtils;
import com.talneria.trip.common.util.ImageLoaderUtil;
import com.talneria.trip.common.view.CommonLinearLayoutManager;
import com.talneria.trip.dutydetail.adapter.AccidentInsInfoListAdapter;
import com.talneria.trip.dutydetail.adapter.AccidentProcessListAdapter;
import com.talneria.trip.dutydetail.model.DutyDetailModel;
import com.talneria.trip.dutydetail.protocol.AcdDetailInfo;
import com.talneria.trip.order.activity.OrderDetailActivity;
import com.talneria.trip.udesk.UdeskManager;

import java.util.List;

/**
 * 定责处理详情
 */
public class DutyDealDetailActivity extends BaseActivity {

    /**
     * These fields are assigned in DutyDealDetailActivity$$ViewBinder.bind and nulled in its
     * unbind, so they need package access and these exact names.
     */
    TextView dutyTypeTxt;
    TextView dutyTypeInfoTxt;
    TextView accidentServiceEvaluationTxt;
    TextView orderNumberTxt;
    TextView licensePlateTxt;
    TextView insuranceInfoTxt;
    TextView vehicleStateTxt;
    RecyclerView insuranceInfoRv;
    RecyclerView processingProgressRv;
    TextView carTypeTxt;
    LinearLayout carInfoLl;
    ImageView carPicImg;
    LinearLayout insuranceInfoLl;
    LinearLayout dealTopLl;
    ImageView contactUsImg;
    LinearLayout processingProgressLl;
    private Context mContext;
    /**
     * Single model instance that runs every detail request for this screen.
     */
    private DutyDetailModel mDutyDetailModel = new DutyDetailModel();
    //流程状态：处理完成
    public static final String PROCESS_STATUS_FINSH = "3";
    //最后一个 流程状态 停留标志
    public static final String PROCESS_STATUS_STOP = "2";
    //订单ID
    private static final String LONG_ORDER_ID = "order_id";
    //救援ID
    public static final String RESCURE_ID = "rescure_id";
    //修改定责信息
    public static final String EDIT_TAG = "edit_tag";
    //救援流程ID
    public static final String PROCESS_RETURN_CAR = "return_car";//还车审核
    public static final String PROCESS_UPLOAD_DUTY = "upload_duty";//上传定责
    public static final String PROCESS_SETTLE_CLAIM = "settle_claim";//理赔
    public static final String PROCESS_INS_AMT = "ins_amt";//保险金额
    public static final String PROCESS_IDENTIY_DUTY = "identify_duty";//定责
    public static final String PROCESS_REPORT_CARD = "report_card";//报车
    public static final String PROCESS_REPORT_INS = "report_ins";//报保险
    public static final String PROCESS_DECLARE_SUCC = "declare_succ";//报保险成功
    public static final String PROCESS_EXP_INFO = "exp_info";//快递信息
    public static final String PROCESS_REPORT_INS_INFO = "report_ins_info";//报保险信息

    public static final String PROCESS_PROCESS_SUCC = "process_succ";//处理完成
    public static final String PROCESS_OTHER_PROCESS_SUCC = "other_process_succ";//处理完成
    public static final String PROCESS_UPLOAD_DUTY_INFO = "upload_duty_info";//上传定责信息
    /**
     * Read in init from the "rescureId" extra; it keys the detail request and is passed on to
     * evaluation, the next-step screen and the process adapter.
     */
    private String mRescureId;
    //long订单号
    private String mLongOrderId;
    private AccidentInsInfoListAdapter mAccidentInsInfoListAdapter;
    private AccidentProcessListAdapter mAccidentProcessListAdapter;
    //是否需要刷新数据
    private boolean isNeedRefreshData = false;
    /**
     * True until a reply succeeds; while it is true a request shows the loading dialog and view,
     * and a failure shows the error view. Later reloads update in place and failures only toast.
     */
    private boolean isNoData = true;


    /**
     * Inflates the screen layout; the view ids the binder looks up must exist in it.
     */
    @Override
    protected void setLayout() {
        setContentView(R.layout.duty_deal_detail_activity);
    }


    @Override
    public void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        mContext = this;
        // mRescureId must be set before loadData runs below, since doAcdDealDetail returns early
        // when it is empty.
        mRescureId =  this.getIntent().getStringExtra("rescureId");
        CommonLinearLayoutManager insInfoLinearLayoutManager = new CommonLinearLayoutManager(this);
        // Insurance rows are separated by a divider 0.5dp tall, converted to pixels by
        // ScreenUtils.dip2px, in the common_bg_ebebeb color.
        insuranceInfoRv.addItemDecoration(
                new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, ScreenUtils.dip2px(mContext, 0.5f), ContextCompat.getColor(mContext, R.color.common_bg_ebebeb)));
        insuranceInfoRv.setLayoutManager(insInfoLinearLayoutManager);
        //强制垂直
        CommonLinearLayoutManager processLinearLayoutManager = new CommonLinearLayoutManager(this);
        processLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        processingProgressRv.setLayoutManager(processLinearLayoutManager);
        //保险LIst
        mAccidentInsInfoListAdapter = new AccidentInsInfoListAdapter(mContext);
        // The adapter has no data yet; it first gets rows when a reply calls
        // setAccidentInsInfoListAdapter.
        insuranceInfoRv.setAdapter(mAccidentInsInfoListAdapter);
        // Tapping a phone number in an insurance row opens a dial dialog titled with
        // call_ins_company_phone.
        mAccidentInsInfoListAdapter.setCallInsInfoPhoneListener(new AccidentInsInfoListAdapter.CallInsInfoPhoneListener() {
            @Override
            public void tellInsInfo(String insInfoPhone) {
                DialUtils.showTellDialog(DutyDealDetailActivity.this ,insInfoPhone, getString(R.string.call_ins_company_phone));
            }
        });

        // 流程列表
        mAccidentProcessListAdapter = new AccidentProcessListAdapter(mContext);
        // Receives its rows together with the process status, rescue id and long order id on each
        // successful reply.
        processingProgressRv.setAdapter(mAccidentProcessListAdapter);

        //刷新数据Callback
        mAccidentProcessListAdapter.setAccidentRefreshDataListener(new AccidentProcessListAdapter.AccidentRefreshDataListener() {
            @Override
            public void needRefreshData(boolean isNeedRefreshData) {
                // Only a true value sets the flag; a false call never clears it, so a requested
                // refresh survives until onResume consumes it.
                if (isNeedRefreshData) {
                    DutyDealDetailActivity.this.isNeedRefreshData = true;
                }
            }
        });

        // First load of this screen; later loads come only from onResume.
        loadData();
    }


    @Override
    public void loadData() {
        super.loadData();
        doAcdDealDetail();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one request from the adapter leads to one
        // reload; on first start it is false and the load from init is not repeated.
        if (isNeedRefreshData) {
            isNeedRefreshData = false;
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Handles the four views the binder routes here; any other id does nothing beyond the base
        // class handling.
        switch (v.getId()) {
            case R.id.accident_service_evaluation_txt://服务评价
                Intent intent = new Intent(mContext, ServiceEvaluationActivity.class);
                // The evaluation screen receives the rescue id under the "rescue_id" key.
                intent.putExtra("rescue_id", mRescureId);
                startActivity(intent);
                break;
            case R.id.car_info_ll://查看订单详情
                Intent intentOrderDetail = new Intent(mContext, OrderDetailActivity.class);
                // mLongOrderId is set only when a reply carried car info, so before that the extra
                // is null.
                intentOrderDetail.putExtra(LONG_ORDER_ID, mLongOrderId);
                startActivity(intentOrderDetail);
                break;
            case R.id.contact_us_img://联系我们
                // Opens the customer chat from the shared UdeskManager instance, passing this
                // activity.
                UdeskManager.getInstance().startChat(this);
                break;
            case R.id.go_on_next_step_txt://去录单
                Intent intentNextStep = new Intent(mContext, AccidentFlowMainActivity.class);
                // The next-step screen receives the rescue id under the
                // "create_accident_rescure_id" key.
                intentNextStep.putExtra("create_accident_rescure_id", mRescureId);
                startActivity(intentNextStep);
                break;
        }
    }

    /**
     * 获取详情
     */
    private void doAcdDealDetail() {
        // Without a rescue id there is nothing to fetch, so no request is made and no loading UI
        // appears.
        if (TextUtils.isEmpty(mRescureId)) {
            return;
        }
        // Full-screen loading appears only before the first success; later reloads keep the
        // current content visible.
        if (isNoData) {
            showLoadingDialog();
            showLoadingView();
        }
        // The reply arrives through the listener; the views are updated only inside onResponse.
        mDutyDetailModel.acdDealDetail(mRescureId, new OnResponseListener<AcdDetailInfo>() {
            @Override
            public void onResponse(Response<AcdDetailInfo> response) {
                // A reply that arrives while the activity is finishing is dropped without touching
                // any view.
                if (isFinishing()) {
                    return;
                }
                // The dialog is dismissed for success and failure alike, while the loading view is
                // replaced only on the first success or in the error branch.
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    if (isNoData) {
                        showSuccessView();
                        isNoData = false;
                    }

                    // insInfo, carInfo and processInfo may each be null; every use below checks
                    // for that.
                    AcdDetailInfo acdDetailInfo = response.getData();
                    List<AcdDetailInfo.InsInfoBean> insInfo = acdDetailInfo.getInsInfo();
                    AcdDetailInfo.CarInfoBean carInfo = acdDetailInfo.getCarInfo();
                    List<AcdDetailInfo.ProcessInfoBean> processInfo = acdDetailInfo.getProcessInfo();

                    //流程状态
                    if (PROCESS_STATUS_STOP.equals(acdDetailInfo.getProcessStatus())) {
                        //当处于PROCESS_STATUS_STOP的时候要刷新背景色为红色
                        dealTopLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cfe6666));
                    } else {
                        // Any status other than "2", including "3" or null, gets the c1dce74
                        // header; "2" gets cfe6666.
                        dealTopLl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c1dce74));
                    }

                    // Status "3" shows the evaluation text and hides the contact icon; every other
                    // status does the reverse, so exactly one of the two is visible.
                    if (PROCESS_STATUS_FINSH.equals(acdDetailInfo.getProcessStatus())) {
                        accidentServiceEvaluationTxt.setVisibility(View.VISIBLE);
                        contactUsImg.setVisibility(View.GONE);
                    } else {
                        contactUsImg.setVisibility(View.VISIBLE);
                        accidentServiceEvaluationTxt.setVisibility(View.GONE);
                    }


                    // Colors the vehicle state by order status: 1, 4, 6 and 7 give c333333, 2
                    // gives c1dce74, 3 gives c999999, 5 gives cfc9537 and 8 gives cfe6666. Any
                    // other value keeps the color the view already had, possibly set by an earlier
                    // load.
                    if (acdDetailInfo.getCarInfo() != null) {
                        // 按订单状态设置车辆状态文字颜色
                        switch (acdDetailInfo.getCarInfo().getOrderStatus()) {
                            case 1:
                            case 4:
                                vehicleStateTxt.setTextColor(ContextCompat.getColor(mContext, R.color.c333333));
                                break;
                            case 2:
                                vehicleStateTxt.setTextColor(ContextCompat.getColor(mContext, R.color.c1dce74));
                                break;
                            case 3:
                                vehicleStateTxt.setTextColor(ContextCompat.getColor(mContext, R.color.c999999));
                                break;
                            case 5:
                                vehicleStateTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfc9537));
                                break;
                            case 6:
                            case 7:
                                vehicleStateTxt.setTextColor(ContextCompat.getColor(mContext, R.color.c333333));
                                break;
                            case 8:
                                vehicleStateTxt.setTextColor(ContextCompat.getColor(mContext, R.color.cfe6666));
                                break;
                            default:
                                break;
                        }
                    }
                    // A null or empty comment falls back to the accident_service_evaluation
                    // string.
                    if (!TextUtils.isEmpty(acdDetailInfo.getCommentDesc()) ){
                        accidentServiceEvaluationTxt.setText(acdDetailInfo.getCommentDesc());
                    } else {
                        accidentServiceEvaluationTxt.setText(getString(R.string.accident_service_evaluation));
                    }
                    // Header text comes straight from the reply; the top line is the status
                    // description and the line below it the process description.
                    dutyTypeInfoTxt.setText(acdDetailInfo.getProcessDesc());
                    dutyTypeTxt.setText(acdDetailInfo.getProcessStatusDesc());

                    if (carInfo != null) {
                        // Stored for the car_info_ll click, which opens the order detail with this
                        // id.
                        mLongOrderId = carInfo.getLongOrderId();
                        carInfoLl.setVisibility(View.VISIBLE);
                        carTypeTxt.setText(carInfo.getDisplayName());
                        licensePlateTxt.setText(carInfo.getLicense());
                        insuranceInfoTxt.setText(carInfo.getDisregardAbatementDesc());
                        vehicleStateTxt.setText(carInfo.getOrderStatusDesc());
                        // The order number is shown after a fixed label prefix.
                        orderNumberTxt.setText("订单编号：" +carInfo.getOrderId());
                        // An empty image URL leaves carPicImg unchanged rather than clearing it.
                        if (!TextUtils.isEmpty(carInfo.getImageUrl())) {
                            ImageLoaderUtil.displayImageFromURL(carPicImg, carInfo.getImageUrl());
                        }
                    } else {
                        carInfoLl.setVisibility(View.GONE);
                    }

                    // A null list and an empty list both hide the insurance section.
                    if (insInfo != null && insInfo.size() > 0) {
                        insuranceInfoLl.setVisibility(View.VISIBLE);
                    } else {
                        insuranceInfoLl.setVisibility(View.GONE);
                    }

                    // The process section follows the same rule: shown only when at least one step
                    // exists.
                    if (processInfo != null && processInfo.size() > 0) {
                        processingProgressLl.setVisibility(View.VISIBLE);
                    } else {
                        processingProgressLl.setVisibility(View.GONE);
                    }
                    // The adapter receives the list, null included, whatever the visibility chosen
                    // above.
                    mAccidentInsInfoListAdapter.setAccidentInsInfoListAdapter(insInfo);
                    // The long order id is taken from carInfo again here, and null is passed when
                    // the reply has no car info.
                    mAccidentProcessListAdapter.setAccidentProcessListAdapter(processInfo, acdDetailInfo.getProcessStatus(), mRescureId, carInfo != null ? carInfo.getLongOrderId() : null);
                } else {
                    // After a first success, a failed reload keeps the existing content and only
                    // shows the toast.
                    if (isNoData) {
                        showErrorView();
                    }
                    showToast(response.getMessage());
                }
            }
        });
    }

}
