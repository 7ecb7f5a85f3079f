/*
 * Runs an accident-handling flow: it fetches the ordered steps for one rescue id, shows them as a
 * horizontal step strip, and puts one step fragment at a time into content_layout. After a fetch,
 * initView builds or refreshes the step adapter, getIndex picks the step whose status is "1" and
 * stores its label in mLable, and showIndexView chooses the fragment by that label. Every step
 * fragment reports back through the shared commonActionCallback. That callback moves the
 * highlighted step with nextIndex and then shows the fragment named by the action, or it fetches
 * the flow again. The show methods read mIndex, mLable, mTypeRsp and rescueID. getTargetStep moves
 * mIndex and mLable one step within the list bounds.
 */
package com.talneria.trip.accidentflow.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talneria.trip.R;
import com.talneria.trip.accidentflow.adapter.AccidentFlowStatusAdapter;
import com.talneria.trip.accidentflow.fragment.AccidentFlowCarRtnFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowDeclareSuccFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowExpInfoFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowIdentifyDutyFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowInsAmtFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowInsListFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowProcessSuccFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowReportCardFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowSettleClaimFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowUploadDutyFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowUploadDutyInfoFragment;
import com.talneria.trip.accidentflow.fragment.AccidentFlowUploadInsuranceFragment;
import com.talneria.trip.accidentflow.model.AccidentFlowModel;
import com.talneria.trip.accidentflow.protocol.AccidentFlowInfo;
import com.talneria.trip.accidentflow.protocol.AccidentFlowInsListInfo;
import com.talneria.trip.accidentflow.protocol.AccidentFlowInfo.AccidentFlowStatusInfo;
import com.talneria.trip.app.serverConfig.ServerModel;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.base.CommonActionCallback;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.thread.HandlerUtils;
import com.talneria.trip.common.util.DialUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.dutydetail.AccidentConstants;
import com.talneria.trip.dutydetail.protocol.InsuranceInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * 出险流程 大总管 统一管理流程界面
 */
public class AccidentFlowMainActivity extends BaseActivity {
    /**
     * Package-private rather than private so that the generated view binder in this package can
     * assign it directly; the same holds for the other bound views.
     */
    CommonTitleBar titleTv;

    /**
     * Key into the callback's data map; the upload-duty-info action reads it to set mTypeRsp.
     */
    public static final String ACCIDENT_TYPE = "accident_type";
    /**
     * 识别责任
     */
    public static final String FRAGMENT_IDENTIFY_DUTY = "identify_duty";
    /**
     * 上传责任方信息
     */
    public static final String FRAGMENT_UPLOAD_DUTY_INFO = "upload_duty_info";
    /**
     * 上传责任方信息入口界面
     */
    public static final String FRAGMENT_UPLOAD_DUTY = "upload_duty";
    /**
     * 上传保险
     */
    public static final String FRAGMENT_REPORT_INS = "report_ins";
    /**
     * 选择保险然后上传
     */
    public static final String FRAGMENT_REPORT_INS_INFO = "report_ins_info";
    /**
     * 还车
     */
    public static final String FRAGMENT_CAR_RTN = "return_car";
    /**
     * 查看保额
     */
    public static final String FRAGMENT_INS_AMT = "ins_amt";
    /**
     * 查看费用
     */
    public static final String FRAGMENT_EXP_INFO = "exp_info";
    /**
     * 上传材料
     */
    public static final String FRAGMENT_REPORT_CARD = "report_card";
    /**
     * 人伤理赔 我方->报案成功
     */
    public static final String FRAGMENT_DECLARE_SUCC = "declare_succ";
    /**
     * 人伤理赔 对方->报案成功 -- 这里给定一个labeliD
     * 详情请看 mTypeRsp
     */
    public static final String FRAGMENT_OTHER_DECLARE_SUCC = "other_declare_succ";
    /**
     * 人伤理赔 理赔金额
     */
    public static final String FRAGMENT_SETTLE_CLAIM = "settle_claim";
    /**
     * 人伤理赔 我方->处理成功
     */
    public static final String FRAGMENT_PROCESS_SUCC = "process_succ";
    /**
     * 人伤理赔 对方->处理成功 -- 这里给定一个labeliD
     * 详情请看 mTypeRsp
     */
    public static final String FRAGMENT_OTHER_PROCESS_SUCC = "other_process_succ";

    /**
     * The step strip sits inside flowScroll, and moveToPosition scrolls flowScroll horizontally to
     * the current step.
     */
    RecyclerView rvAccidentFlow;
    HorizontalScrollView flowScroll;
    View contentLayout;

    private Context mContext;

    //管理每一步骤的所有展示
    private LinearLayoutManager linearLayoutManager;
    /**
     * Created only on the first pass through initView. nextIndex and the refresh branch reuse it,
     * so any callback action requires that a successful load has happened first.
     */
    private AccidentFlowStatusAdapter mAccidentFlowStatusAdapter;

    //各种fragment
    private AccidentFlowReportCardFragment mAccidentFlowReportCardFragment;
    private AccidentFlowExpInfoFragment mAccidentFlowExpInfoFragment;
    private AccidentFlowCarRtnFragment mAccidentFlowCarRtnFragment;
    private AccidentFlowInsAmtFragment mAccidentFlowInsAmtFragment;
    private AccidentFlowIdentifyDutyFragment mAccidentFlowIdentifyDutyFragment;
    private AccidentFlowUploadDutyFragment mAccidentFlowUploadDutyFragment;
    private AccidentFlowUploadInsuranceFragment mAccidentFlowUploadInsuranceFragment;
    private AccidentFlowDeclareSuccFragment mAccidentFlowDeclareSuccFragment;
    private AccidentFlowSettleClaimFragment mAccidentFlowSettleClaimFragment;
    private AccidentFlowProcessSuccFragment mAccidentFlowProcessSuccFragment;
    private AccidentFlowUploadDutyInfoFragment mAccidentFlowUploadDutyInfoFragment;
    /**
     * Supplies the network call for the flow steps and converts insurance list entries for the
     * upload fragment.
     */
    private AccidentFlowModel model;

    //记录实体
    private ArrayList<AccidentFlowStatusInfo> traceList = new ArrayList<>();
    /**
     * Replaced in full on each successful fetch, and indexed by mIndex and getTargetStep.
     */
    public ArrayList<AccidentFlowInfo.AccidentFlowStatusInfo> flowList = new ArrayList<>();
    //对应流程的rescueId
    private String rescueID = "0";
    //当前步骤labeliD
    private String mLable = "";
    //当前步骤
    private int mIndex = 0;
    //对方步骤
    private String mTypeRsp = "0";
    //是否需要刷新
    private boolean needRefresh = false;
    //首次进来需要重新整个页面都加载一遍
    private boolean isFristLoadNet = true;
    /**
     * Step offsets meant to be passed to getTargetStep.
     */
    public static final int FRAGMENT_STEP_FORWARD = 1;
    public static final int FRAGMENT_STEP_BACKWARD = -1;

    @Override
    protected void setLayout() {
        setContentView(R.layout.accident_flow_main_activity);
    }

    /**
     * The view fields are read here, so they must already be bound when init runs.
     */
    @Override
    public void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        //不允许滑动返回
        setSwipeBackEnable(false);
        mContext = this;
        model = new AccidentFlowModel();
        // getStringExtra returns null when the extra is absent, and a null then replaces the
        // default "0".
        rescueID = getIntent().getStringExtra("create_accident_rescure_id");
        if (titleTv != null) {
            titleTv.setRightDrawable(ResourceUtil.getDrawable(R.drawable.deal_detail_contact_us));
            titleTv.setRightBtnVisible(View.VISIBLE);
        }
        // needRefresh is still false at this point, so a successful first fetch takes the build
        // branch of initView.
        doGetFlow();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The right button gets its click listener from the view binder, which calls this method.
        if (v.getId() == R.id.common_title_right_btn) {
            DialUtils.showTellDialog(this, ServerModel.getServicePhoneNumber(),
                    getString(R.string.common_call_service_message));
        }
    }

    /**
     * Handles every action sent by a step fragment. For each action, nextIndex runs first, so the
     * highlight moves to the step with that label even when the action later returns early because
     * its data is null.
     */
    private CommonActionCallback commonActionCallback = new CommonActionCallback() {
        @Override
        public void onAction(String action, Map<String, Object> data) {
            LogUtil.d("onAction:" + action + ",data:" + data);
            nextIndex(action);
            switch (action) {
                case FRAGMENT_IDENTIFY_DUTY://识别责任
                    showIdentifyDutyFragment();
                    break;
                case FRAGMENT_UPLOAD_DUTY://上传责任方信息
                    showReportUploadDutyFragment();
                    break;
                case FRAGMENT_UPLOAD_DUTY_INFO:
                    if (data == null) {
                        return;
                    }
                    // The value is cast to String; if the key is missing, mTypeRsp becomes null
                    // and that null is passed to the fragments that read it.
                    mTypeRsp = (String)data.get(ACCIDENT_TYPE);
                    //直接上传责任方
                    needRefresh = true;
                    doGetFlow();
                    break;
                case FRAGMENT_REPORT_INS://上传保险
                    showReportInsuranceFragment();
                    break;
                case FRAGMENT_REPORT_INS_INFO://选择保险，填写保险信息
                    if (data == null) {
                        return;
                    }
                    // A missing key gives a null info, which is passed on to the conversion
                    // unchecked.
                    AccidentFlowInsListInfo info = (AccidentFlowInsListInfo) data.get("insurance_Info");
                    showUploadInsuranceFragment(info);
                    break;
                case FRAGMENT_CAR_RTN:
                    showCarRtnFragment();
                    break;
                case FRAGMENT_INS_AMT:
                    showInsAmtFragment();
                    break;
                case FRAGMENT_EXP_INFO:
                    showExpInfoFragment();
                    break;
                case FRAGMENT_REPORT_CARD:
                    showReportCardFragment();
                    break;
                case FRAGMENT_DECLARE_SUCC: //我方报案成功
                    showDeclareSuccFragment();
                    break;
                case FRAGMENT_OTHER_DECLARE_SUCC: //对方报案成功
                    // The other-party variants set mTypeRsp to "2". Only the upload-duty-info
                    // action sets it again later, so the value persists for the fragments shown
                    // after this one.
                    mTypeRsp = "2";
                    showDeclareSuccFragment();
                    break;
                case FRAGMENT_SETTLE_CLAIM:
                    showSettleClaimFragment();
                    break;
                case FRAGMENT_PROCESS_SUCC: //我方处理成功
                    showProcessSuccFragment();
                    break;
                case FRAGMENT_OTHER_PROCESS_SUCC: //对方处理成功
                    mTypeRsp = "2";
                    showProcessSuccFragment();
                    break;
            }
        }
    };

    /**
     * 获取流程跟踪
     */
    private void doGetFlow() {
        // The loading dialog appears on every fetch. The full-page loading view appears only on
        // the first fetch, because the flag is cleared right away.
        showLoadingDialog();
        if (isFristLoadNet) {
            isFristLoadNet = false;
            showLoadingView();
        }
        model.getAcdFlow(rescueID, new OnResponseListener<AccidentFlowInfo>() {

            @Override
            public void onResponse(Response<AccidentFlowInfo> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    // A success with no data or no list keeps the old flowList and skips initView,
                    // so a pending needRefresh stays set for the next fetch.
                    if (response.getData() == null || response.getData().getList() == null) {
                        return;
                    }
                    // Clearing and refilling the same list keeps the reference the adapter holds,
                    // so notifyDataSetChanged sees the new steps.
                    flowList.clear();
                    flowList.addAll(response.getData().getList());
                    initView();
                } else {
                    showErrorView();
                    showToast(response.getMessage());
                }
            }
        });
    }

    ///////////////////////以下为初始化界面相关操作信息/////////////////////////////////

    /**
     * 初始化所有view信息
     */
    private void initView() {
        // Builds the adapter the first time, and later only resets its data when needRefresh was
        // set.
        LogUtil.e("initViewneedRefresh =" + needRefresh);
        if (!needRefresh) {
            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvAccidentFlow.setLayoutManager(linearLayoutManager);
            rvAccidentFlow.setHasFixedSize(true);
            rvAccidentFlow.setNestedScrollingEnabled(false);
            mAccidentFlowStatusAdapter = new AccidentFlowStatusAdapter(mContext);
            // getIndex runs here as an argument. It updates mIndex and mLable before
            // moveToPosition and showIndexView read them below.
            mAccidentFlowStatusAdapter.setAccidentFlowStatusAdapter(flowList, getIndex());
            rvAccidentFlow.setAdapter(mAccidentFlowStatusAdapter);
        } else {
            // The flag is reset before reuse, so only the fetch that requested the refresh takes
            // this branch.
            needRefresh = false;
            mAccidentFlowStatusAdapter.setAccidentFlowStatusAdapter(flowList, getIndex());
            mAccidentFlowStatusAdapter.notifyDataSetChanged();
        }
        moveToPosition(linearLayoutManager, mIndex);
        showIndexView();
    }

    /**
     * 根据mLable来显示某个界面
     */
    private void showIndexView() {
        // Labels with no case here, such as report_ins_info, leave the content area unchanged.
        // Both process-success labels share one fragment, which is given no response type.
        LogUtil.d("showIndexView", "mLable=" + mLable);
        switch (mLable) {
            case FRAGMENT_CAR_RTN: //还车信息
                LogUtil.e("showIndexView", "showCarRtnFragment");
                showCarRtnFragment();
                break;
            case FRAGMENT_DECLARE_SUCC: //人伤理赔 我方->报案成功
                LogUtil.e("showIndexView", "showDeclareSuccFragment");
                showDeclareSuccFragment();
                break;
            case FRAGMENT_OTHER_DECLARE_SUCC: //人伤理赔 对方->报案成功
                LogUtil.e("showIndexView", "showDeclareSuccFragment other");
                mTypeRsp = "2";
                showDeclareSuccFragment();
                break;
            case FRAGMENT_EXP_INFO: //费用信息
                LogUtil.e("showIndexView", "showExpInfoFragment");
                showExpInfoFragment();
                break;
            case FRAGMENT_IDENTIFY_DUTY: //识别责任
                LogUtil.e("showIndexView", "showIdentifyDutyFragment");
                showIdentifyDutyFragment();
                break;
            case FRAGMENT_INS_AMT: //保额详情
                LogUtil.e("showIndexView", "showInsAmtFragment");
                showInsAmtFragment();
                break;
            case FRAGMENT_PROCESS_SUCC: //我方处理成功
            case FRAGMENT_OTHER_PROCESS_SUCC: //对方处理成功
                LogUtil.e("showIndexView", "showProcessSuccFragment");
                showProcessSuccFragment();
                break;
            case FRAGMENT_REPORT_CARD: // 上传材料
                LogUtil.e("showIndexView", "showReportCardFragment");
                showReportCardFragment();
                break;
            case FRAGMENT_REPORT_INS: //上传保险
                LogUtil.e("showIndexView", "showReportInsFragment");
                showReportInsuranceFragment();
                break;
            case FRAGMENT_SETTLE_CLAIM: //人伤理赔 理赔金额
                LogUtil.e("showIndexView", "showSettleClaimFragment");
                showSettleClaimFragment();
                break;
            case FRAGMENT_UPLOAD_DUTY: //上传责任方信息
                LogUtil.e("showIndexView", "showReportUploadDutyFragment");
                showReportUploadDutyFragment();
                break;
            case FRAGMENT_UPLOAD_DUTY_INFO: //上传责任方信息入口界面
                LogUtil.e("showIndexView", "showReportUploadDutyInfoFragment");
                showReportUploadDutyInfoFragment();
                break;
        }
    }

    /**
     * 获取当前步骤
     */
    private int getIndex() {
        // The first step with status "1" wins. For statuses "2","1","0", mIndex becomes 1 and
        // mLable becomes item 1's label. If no step matches, mIndex and mLable keep their earlier
        // values, which start as 0 and "", and then no fragment is shown.
        for (int i = 0; i < flowList.size(); i++) {
            //状态为1，为当前步骤
            if (flowList.get(i).getStatus().equals("1")) {
                mIndex = i;
                //lableMark为当前步骤
                mLable = flowList.get(i).getLabelMark();
                break;
            }
        }
        return mIndex;
    }

    /**
     * 设置下一步骤
     */
    private void nextIndex(String lable) {
        // If no step has this label, mIndex stays unchanged, but the adapter is still refreshed
        // and the strip still scrolls.
        for (int i = 0; i < flowList.size(); i++) {
            //根据lableMark设置当前步骤
            if (flowList.get(i).getLabelMark().equals(lable)) {
                mIndex = i;
                break;
            }
        }
        mAccidentFlowStatusAdapter.setAccidentFlowStatusAdapter(flowList, mIndex);
        mAccidentFlowStatusAdapter.notifyDataSetChanged();
        //跳转到当前步骤
        moveToPosition(linearLayoutManager, mIndex);
    }

    /**
     * 将步骤显示主界面中间
     */
    public void moveToPosition(final LinearLayoutManager manager, final int n) {
        // The scroll is posted to the main thread after 100 ms instead of running inline. The
        // offset is the item width times the step index, so with width w and n = 3 the strip
        // scrolls to x = 3w. The manager argument does not enter the offset.
        HandlerUtils.toMainThread(new Runnable() {
            @Override
            public void run() {
                //跳转到Item显示
                flowScroll.scrollTo((int) (ResourceUtil.getDimension(R.dimen.accident_flow_item_width) * n), 0);
            }
        }, 100L);
    }

    ///////////////////////以下为fragment替换操作信息/////////////////////////////////

    /**
     * 识别责任
     */
    public void showIdentifyDutyFragment() {
        // Each step fragment is created once and cached, and the shared callback is attached at
        // creation. The isAdded check keeps repeated calls from adding a fragment that is already
        // showing.
        if (mAccidentFlowIdentifyDutyFragment == null) {
            mAccidentFlowIdentifyDutyFragment = AccidentFlowIdentifyDutyFragment.newInstance();
            mAccidentFlowIdentifyDutyFragment.setFragmentCallback(commonActionCallback);
        }
        if (!mAccidentFlowIdentifyDutyFragment.isAdded()) {
            replaceFragment(mAccidentFlowIdentifyDutyFragment);
        }
    }

    /**
     * 还车信息
     */
    public void showCarRtnFragment() {
        if (mAccidentFlowCarRtnFragment == null) {
            mAccidentFlowCarRtnFragment = AccidentFlowCarRtnFragment.newInstance();
            mAccidentFlowCarRtnFragment.setFragmentCallback(commonActionCallback);
        }
        // These setters run on every call, before the isAdded check, so the cached fragment gets
        // the current rescueID and mTypeRsp even when it is already shown.
        mAccidentFlowCarRtnFragment.setRescueID(rescueID);
        mAccidentFlowCarRtnFragment.setRescueRspType(mTypeRsp);
        if (!mAccidentFlowCarRtnFragment.isAdded()) {
            replaceFragment(mAccidentFlowCarRtnFragment);
        }
    }

    /**
     * 我方->人伤理赔 报案成功
     */
    public void showDeclareSuccFragment() {
        if (mAccidentFlowDeclareSuccFragment == null) {
            // rescueID is passed only at creation. Later calls update just the response type.
            mAccidentFlowDeclareSuccFragment = AccidentFlowDeclareSuccFragment.newInstance(rescueID);
            mAccidentFlowDeclareSuccFragment.setFragmentCallback(commonActionCallback);
        }
        mAccidentFlowDeclareSuccFragment.setRescueRspType(mTypeRsp);
        if (!mAccidentFlowDeclareSuccFragment.isAdded()) {
            replaceFragment(mAccidentFlowDeclareSuccFragment);
        }
    }

    /**
     * 费用信息
     */
    public void showExpInfoFragment() {
        if (mAccidentFlowExpInfoFragment == null) {
            mAccidentFlowExpInfoFragment = AccidentFlowExpInfoFragment.newInstance();
            mAccidentFlowExpInfoFragment.setFragmentCallback(commonActionCallback);
        }
        mAccidentFlowExpInfoFragment.setRescueID(rescueID);
        if (!mAccidentFlowExpInfoFragment.isAdded()) {
            replaceFragment(mAccidentFlowExpInfoFragment);
        }
    }

    /**
     * 保额详情
     */
    public void showInsAmtFragment() {
        if (mAccidentFlowInsAmtFragment == null) {
            mAccidentFlowInsAmtFragment = AccidentFlowInsAmtFragment.newInstance();
            mAccidentFlowInsAmtFragment.setFragmentCallback(commonActionCallback);
        }
        mAccidentFlowInsAmtFragment.setRescueID(rescueID);
        if (!mAccidentFlowInsAmtFragment.isAdded()) {
            replaceFragment(mAccidentFlowInsAmtFragment);
        }
    }

    /**
     * 处理成功
     */
    public void showProcessSuccFragment() {
        if (mAccidentFlowProcessSuccFragment == null) {
            mAccidentFlowProcessSuccFragment = AccidentFlowProcessSuccFragment.newInstance();
            mAccidentFlowProcessSuccFragment.setFragmentCallback(commonActionCallback);
        }
        mAccidentFlowProcessSuccFragment.setRescueID(rescueID);
        if (!mAccidentFlowProcessSuccFragment.isAdded()) {
            replaceFragment(mAccidentFlowProcessSuccFragment);
        }
    }

    /**
     * 上传材料
     */
    public void showReportCardFragment() {
        if (mAccidentFlowReportCardFragment == null) {
            // Both rescueID and upload mode are fixed at creation. No per-call setter runs, so the
            // cached instance keeps the values it was built with.
            mAccidentFlowReportCardFragment = AccidentFlowReportCardFragment.newInstance(rescueID, AccidentConstants.MODE_UPLOAD);
            mAccidentFlowReportCardFragment.setFragmentCallback(commonActionCallback);
        }
        if (!mAccidentFlowReportCardFragment.isAdded()) {
            replaceFragment(mAccidentFlowReportCardFragment);
        }
    }

    /**
     * 上传保险
     */
    private void showReportInsuranceFragment() {
        //显示选择保险的fragment
        AccidentFlowInsListFragment fragment = AccidentFlowInsListFragment.newInstance(rescueID);
        // A new list fragment is built on every call with no isAdded check, so each call replaces
        // the content area even when this list is already shown.
        fragment.setFragmentCallback(commonActionCallback);
        replaceFragment(R.id.content_layout, fragment);
    }

    /**
     * 上传选中的保险
     */
    private void showUploadInsuranceFragment(AccidentFlowInsListInfo info) {
        if (mAccidentFlowUploadInsuranceFragment == null || !mAccidentFlowUploadInsuranceFragment.isAdded()) {
            // A fragment not on screen is rebuilt, so each selection carries its own insurance
            // data.
            ArrayList<InsuranceInfo> insuranceInfos = AccidentFlowModel.toInsuranceInfo(info);
            mAccidentFlowUploadInsuranceFragment = AccidentFlowUploadInsuranceFragment.newInstance(rescueID, insuranceInfos,AccidentConstants.MODE_UPLOAD);
            mAccidentFlowUploadInsuranceFragment.setFragmentCallback(commonActionCallback);
        }
        // When the cached fragment is already on screen, neither branch runs and the info passed
        // in is not used.
        if (!mAccidentFlowUploadInsuranceFragment.isAdded()) {
            replaceFragment(R.id.content_layout, mAccidentFlowUploadInsuranceFragment);
        }
    }

    /**
     * 理赔金额
     */
    public void showSettleClaimFragment() {
        if (mAccidentFlowSettleClaimFragment == null) {
            mAccidentFlowSettleClaimFragment = AccidentFlowSettleClaimFragment.newInstance();
            mAccidentFlowSettleClaimFragment.setFragmentCallback(commonActionCallback);
        }
        mAccidentFlowSettleClaimFragment.setRescueID(rescueID);
        if (!mAccidentFlowSettleClaimFragment.isAdded()) {
            replaceFragment(mAccidentFlowSettleClaimFragment);
        }
    }

    /**
     * 上传责任方信息
     */
    public void showReportUploadDutyFragment() {
        if (mAccidentFlowUploadDutyFragment == null) {
            mAccidentFlowUploadDutyFragment = AccidentFlowUploadDutyFragment.newInstance();
            mAccidentFlowUploadDutyFragment.setFragmentCallback(commonActionCallback);
        }
        // rescueID is set on each call, as in the other cached fragments.
        mAccidentFlowUploadDutyFragment.setRescureId(rescueID);
        if (!mAccidentFlowUploadDutyFragment.isAdded()) {
            replaceFragment(mAccidentFlowUploadDutyFragment);
        }
    }

    /**
     * 上传责任方信息入口界面
     */
    public void showReportUploadDutyInfoFragment() {
        if (mAccidentFlowUploadDutyInfoFragment == null) {
            mAccidentFlowUploadDutyInfoFragment = AccidentFlowUploadDutyInfoFragment.newInstance();
            mAccidentFlowUploadDutyInfoFragment.setFragmentCallback(commonActionCallback);
        }
        mAccidentFlowUploadDutyInfoFragment.setRescueID(rescueID);
        if (!mAccidentFlowUploadDutyInfoFragment.isAdded()) {
            replaceFragment(mAccidentFlowUploadDutyInfoFragment);
        }
    }

    ///////////////////////以下为fragment替换、获取下一步骤，上一步骤相应的操作信息/////////////////////////////////

    private void replaceFragment(Fragment fragment) {
        // Every cached step fragment goes into content_layout through this overload.
        replaceFragment(R.id.content_layout, fragment);
    }

    /**
     * 获取目标步骤的 LabelMark
     *
     * @param target 步进，前进1，后退-1
     * @return 目标步骤的 LabelMark；目标越界时返回当前步骤的 LabelMark
     */
    public String getTargetStep(int target) {
        // With 5 steps and mIndex 2, a target of 1 gives index 3, which is stored along with item
        // 3's label. With mIndex 4, index 5 fails the bound check, so both fields stay unchanged
        // and the current label is returned. The adapter and scroll position are not updated here.
        int targetStep = mIndex + target;
        if (targetStep < flowList.size() && targetStep >= 0) {
            mLable = flowList.get(targetStep).getLabelMark();
            mIndex = targetStep;
        }
        return mLable;
    }
}
