/*
 * Lists the express delivery progress entries for one rescue id, and opens
 * SupplementaryInfoActivity so the user can add more. init reads the id and the edit flag from the
 * Intent, sets up the adapter and calls loadData, which fetches with the full-page loading view.
 * When the add screen returns RESULT_OK, the list is fetched again with only the loading dialog. A
 * response either fills the adapter and shows the content layout, or shows the empty view, or on
 * failure shows a toast.
 */
package com.talneria.trip.dutydetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.dutydetail.adapter.ExpressScheduleAdapter;
import com.talneria.trip.dutydetail.model.DutyDetailModel;
import com.talneria.trip.dutydetail.protocol.ExpressDetailInfo;

import java.util.List;

/**
 * 快递进度
 */

public class CheckExpressScheduleActivity extends BaseActivity {
    /**
     * These view fields are package-visible so that CheckExpressScheduleActivity$$ViewBinder can
     * assign them in bind and null them in unbind.
     */
    ListView contentLv;
    Button addDataBtn;
    LinearLayout addExpressLl;

    View emptyView;

    View commonContentLayout;

    private Context mContext;
    private String mRescureId;
    private ExpressScheduleAdapter mExpressScheduleAdapter;
    /**
     * Comes from the edit_tag extra and defaults to true; init uses it only to decide whether
     * addDataBtn is visible.
     */
    private boolean mBooleanExtra;
    /**
     * Request code checked in onActivityResult to recognise the result of the add screen.
     */
    private static final int SUPPLEMENTARY_INFO_REQUEST = 100;

    @Override
    protected void setLayout() {
        setContentView(R.layout.check_express_schedule_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mContext = this;
        // Stays null if the extra is absent; the value is passed as is to the request and to
        // SupplementaryInfoActivity.
        mRescureId = getIntent().getStringExtra("rescure_id");
        mBooleanExtra = getIntent().getBooleanExtra("edit_tag", true);
        if (mBooleanExtra) {
            addDataBtn.setVisibility(View.VISIBLE);
        } else {
            addDataBtn.setVisibility(View.GONE);
        }
        // The adapter must be attached before loadData, because the response callback writes into
        // it.
        mExpressScheduleAdapter = new ExpressScheduleAdapter(mContext);
        contentLv.setAdapter(mExpressScheduleAdapter);
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Both ids fall through to the same branch, so the button and the row open the same screen
        // with the same id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_data_btn:
            case R.id.add_express_ll:
                Intent intent = new Intent(mContext, SupplementaryInfoActivity.class);
                intent.putExtra("rescure_id", mRescureId);
                startActivityForResult(intent, SUPPLEMENTARY_INFO_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SUPPLEMENTARY_INFO_REQUEST:
                if (resultCode == RESULT_OK) {
                    // false keeps the current content on screen and shows only the dialog while
                    // reloading; cancelled results trigger no reload.
                    getExpressDetailInfo(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        getExpressDetailInfo(true);
    }

    /**
     * showLoadingView chooses between a full-page load (true: loading, success and error views are
     * switched) and a quiet reload (false: only the dialog and toasts).
     */
    private void getExpressDetailInfo(final boolean showLoadingView) {
        showLoadingDialog();
        if (showLoadingView) {
            showLoadingView();
        }
        DutyDetailModel dutyDetailModel = new DutyDetailModel();
        dutyDetailModel.expressDetail(mRescureId, new OnResponseListener<ExpressDetailInfo>() {
            @Override
            public void onResponse(Response<ExpressDetailInfo> response) {
                // A response that arrives while the activity is finishing is dropped before any
                // view or the dialog is touched.
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    if (showLoadingView) {
                        showSuccessView();
                    }

                    ExpressDetailInfo data = response.getData();
                    // Success with null data returns after the dialog is dismissed and leaves the
                    // list and empty view as they were.
                    if (data == null) {
                        return;
                    }
                    List<ExpressDetailInfo.ListBean> list = data.getList();
                    // A non-empty list replaces the adapter content and shows the content layout.
                    // An empty list only hides the content layout, so earlier adapter data is kept
                    // behind the empty view.
                    if (!CommonUtils.isEmpty(list)) {
                        mExpressScheduleAdapter.setExpressScheduleAdapter(list);
                        emptyView.setVisibility(View.GONE);
                        commonContentLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        commonContentLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (showLoadingView) {
                        showErrorView();
                    }
                    // The toast is shown on both load paths; on a quiet reload it is the only sign
                    // of failure.
                    showToast(response.getMessage());
                }
            }
        });
    }
}
