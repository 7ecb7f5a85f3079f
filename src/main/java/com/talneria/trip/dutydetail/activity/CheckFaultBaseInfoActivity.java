/*
 * Shows the base details of one accident order: order number, booking time, pick-up place,
 * accident time and place, type, description, casualty text and a grid of accident photos. init
 * reads the rescue id, builds the photo grid with an empty list, and calls loadData. loadData asks
 * DutyDetailModel.acdBaseInfo for the data. The callback fills the text views and hands the photo
 * list to the adapter, or on failure shows the error view and a toast.
 */
package com.talneria.trip.dutydetail.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.view.FullyGridLayoutManager;
import com.talneria.trip.createaccident.adapter.GridImageAdapter;
import com.talneria.trip.dutydetail.model.DutyDetailModel;
import com.talneria.trip.dutydetail.protocol.AcdBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class CheckFaultBaseInfoActivity extends BaseActivity {
    TextView orderNumberTxt;
    TextView orderTimeTxt;
    TextView pickUpAddressTxt;
    TextView chooseOrderTxt;
    TextView reportAccidentDateTxt;
    LinearLayout reportAccidentDateLl;
    TextView reportAccidentAddressTxt;
    LinearLayout reportAccidentAddressLl;
    RecyclerView chooseAccidentPicsGv;
    TextView accidentTypeTxt;
    TextView accidentInfoTxt;
    TextView personalCasualtyTxt;
    TextView hasDthTxt;
    LinearLayout chooseAccidentPicsLl;

    /**
     * Created once per activity and reused by every doDetail call.
     */
    private DutyDetailModel mDutyDetailModel = new DutyDetailModel();
    private String mRescureId;
    private Context mContext;
    /**
     * Number of columns in the photo grid; maxSelectNum is initialised from it, so the adapter's
     * select limit is also 4.
     */
    private static final int mSpanCount = 4;
    private GridImageAdapter mGridImageAdapter;
    private boolean mLoadPicSuccess;
    private static int maxSelectNum = mSpanCount;

    @Override
    protected void setLayout() {
        setContentView(R.layout.check_fault_base_info_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mRescureId = getIntent().getStringExtra("rescure_id");
        mContext = this;
        initRecyclerView();
        loadData();
    }

    /**
     * The grid uses FullyGridLayoutManager with 4 vertical columns, not reversed. The adapter
     * starts with an empty Integer list and gets its URLs later through setUrlList.
     */
    private void initRecyclerView() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,
                mSpanCount, GridLayoutManager.VERTICAL, false);
        chooseAccidentPicsGv.setLayoutManager(manager);
        List<Integer> curList = new ArrayList<>();
        mGridImageAdapter = new GridImageAdapter(mContext, curList);
        mGridImageAdapter.setSelectMax(maxSelectNum);
        chooseAccidentPicsGv.setAdapter(mGridImageAdapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        doDetail();
    }

    private void doDetail() {
        // With a null or empty id, nothing is requested and no loading view or dialog is shown.
        if (TextUtils.isEmpty(mRescureId)) {
            return;
        }
        showLoadingView();
        showLoadingDialog();
        mDutyDetailModel.acdBaseInfo(mRescureId, new OnResponseListener<AcdBaseInfo>() {
            @Override
            public void onResponse(Response<AcdBaseInfo> response) {
                // The dialog is dismissed first on every response, whether it succeeded or failed.
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    AcdBaseInfo data = response.getData();
                    // String concatenation prints a null getter result as the text null after the
                    // label.
                    orderNumberTxt.setText("订单号：" + data.getOrderId());
                    orderTimeTxt.setText("下单时间：" + data.getBookingTime());
                    pickUpAddressTxt.setText("取车地点：" + data.getPosAcd());

                    // The photo section is hidden when the list is null or has size 0. With, say,
                    // 3 URLs, the section is shown and all 3 go to the adapter.
                    if (data.getPicAcd() != null && data.getPicAcd().size() > 0) {
                        chooseAccidentPicsLl.setVisibility(View.VISIBLE);
                        mGridImageAdapter.setUrlList(data.getPicAcd());
                    } else {
                        chooseAccidentPicsLl.setVisibility(View.GONE);
                    }

                    // These setText calls get the raw values with no label; TextView.setText(null)
                    // shows an empty field.
                    reportAccidentDateTxt.setText(data.getTimeAcd());
                    reportAccidentAddressTxt.setText(data.getPosAcd());
                    accidentTypeTxt.setText(data.getTypeAcdDesc());
                    personalCasualtyTxt.setText(data.getHasDthDesc());
                    accidentInfoTxt.setText(data.getTypeAcdMark());
                } else {
                    showErrorView();
                    showToast(response.getMessage());
                }
            }
        });

    }
}
