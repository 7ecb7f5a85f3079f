/*
 * Shows negative records as a paged list. init attaches the adapter and turns on the swipe
 * layout's auto refresh, and onRefresh resets to page 1 and requests it. Each successful response
 * stores the totals and hands that page to buildListView, which replaces the accumulated mList on
 * page 1, appends to it otherwise, and then sets a load listener that requests the next page while
 * pages remain. A failed request steps mPage back so the next load asks for the same page again.
 */
package com.talneria.trip.power.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.power.adapter.PowerNegativeAdapter;
import com.talneria.trip.power.model.PowerModel;
import com.talneria.trip.power.protocol.PowerNegativeRecord;

import java.util.ArrayList;

public class PowerNegativeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    CommonTitleBar commonTitleBar;
    ListView negList;
    SwipeRefreshView swipeLy;
    private PowerNegativeAdapter mPowerNegativeAdapter;
    /**
     * 当前页的页码，默认从第一页开始
     */
    private int mPage = 1;
    /**
     * 总页数
     */
    private int mTotalPages = 0;
    /**
     * 总条数
     */
    private int curRows = 0;
    private PowerModel powerModel;
    /**
     * Holds the items from every page loaded since the last page-1 response that had items. The
     * adapter is given this same list each time.
     */
    private ArrayList<PowerNegativeRecord.ListBean> mList = new ArrayList<PowerNegativeRecord.ListBean>();

    @Override
    protected void setLayout() {
        setContentView(R.layout.power_negative_list_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        powerModel = new PowerModel();
        mPowerNegativeAdapter = new PowerNegativeAdapter(this);
        negList.setAdapter(mPowerNegativeAdapter);
        if (swipeLy != null) {
            swipeLy.setOnRefreshListener(this);
            swipeLy.setAutoRefresh(true);
        }
    }

    /**
     * 获取负面记录列表
     */
    private void doGetNegativeRecordList() {
        // The request reads mPage at call time, so callers set the page before calling.
        powerModel.getPowerNegativeRecord(mPage, new OnResponseListener<PowerNegativeRecord>() {
            @Override
            public void onResponse(Response<PowerNegativeRecord> result) {
                if (result.isSuccess()) {
                    showSuccessView();
                    if (swipeLy != null) {
                        // Both indicators are stopped because this response may answer either a
                        // pull-to-refresh or a load-more.
                        swipeLy.setRefreshing(false);
                        swipeLy.setLoading(false);
                    }
                    curRows = result.getData().getTotalRows();
                    mTotalPages = result.getData().getTotalPage();
                    //用于显示界面
                    PowerNegativeRecord powerNegativeRecord = result.getData();
                    if (result.isSuccess()) {
                        buildListView(powerNegativeRecord.getList());
                    } else {
                        showErrorView();
                    }
                } else {
                    if (swipeLy != null) {
                        swipeLy.setRefreshing(false);
                        swipeLy.setLoading(false);
                    }
                    // Undoes the increment made by the load listener. If loading page 3 fails,
                    // mPage returns to 2 and the next load requests 3 again; page 1 is never
                    // lowered.
                    if (mPage > 1) {
                        mPage--;
                    }
                    showErrorView();
                }
            }
        });
    }

    /**
     * 建立负面记录列表
     */
    private void buildListView(ArrayList<PowerNegativeRecord.ListBean> list) {
        // On page 1 the old items are cleared only when the new page has items, so an empty first
        // page leaves earlier items on screen.
        if (list != null && list.size() > 0) {
            if (mPage == 1) {
                mList.clear();
            }
            mList.addAll(list);
            LogUtil.e("sdf", "list.size =" + mList.size());
            // The adapter always receives the whole accumulated list, not just the new page.
            mPowerNegativeAdapter.setPowerNegativeAdapter(mList);
        } else {
            // The empty view appears only when nothing has been loaded at all; an empty later page
            // keeps the list as it is.
            if (mList.size() == 0) {
                //设置一个界面为空时的界面显示
                showEmptyView(getString(R.string.common_no_result_negative_record), R.drawable.common_empty_invoice);
            }
        }
        /**
         * 加载更多
         */
        swipeLy.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Example: with mTotalPages 3, loads at mPage 1 and 2 advance and fetch, and at 3
                // the no-more toast shows and the loading indicator stops, so the view does not
                // wait for a request that never comes. This listener is replaced after every
                // successful response.
                if (mPage < mTotalPages) {
                    mPage++;
                    doGetNegativeRecordList();
                } else {
                    if (mPage != 1) {//第一页不提示
                        ToastUtils.showToast(getString(R.string.common_refresh_toast_no_more));
                    }
                    swipeLy.setLoading(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next successful response replace mList instead of appending to
        // it.
        mPage = 1;
        doGetNegativeRecordList();
    }

    /**
     * Switches to the success view and parses an inline JSON sample with Gson into a
     * PowerNegativeRecord, matching keys to the record's fields.
     */
    private PowerNegativeRecord test() {
        showSuccessView();
        String result = "{\"total_rows\": 1,\"total_page\": \"1\",\"list\":[{\"negative_time\":\"2017年7月8日\"," +
                "\"negative_amount\":\"-100分\",\"negative_reason\":\"带走车内公共物品\"," +
                "\"negative_remark\":\"还车带走车内停车卡\"," +
                "\"negative_image\":[{\"image_url\":\"http://oss.carshare.example//images/demo/car/1505635519.jpg\",\"min_image_url\":\"\",\"max_image_url\":\"http://oss.carshare.example//images/demo/car/1505635519.jpg\"},{\"image_url\":\"http://oss.carshare.example//images/demo/car/1505635519.jpg\",\"min_image_url\":\"\",\"max_image_url\":\"http://oss.carshare.example//images/demo/car/1505635519.jpg\"},{\"image_url\":\"http://oss.carshare.example/images/demo/car/p_14991406291911.png\",\"min_image_url\":\"\",\"max_image_url\":\"http://oss.carshare.example//images/demo/car/p_14991406291911.png\"},{\"image_url\":\"http://oss.carshare.example/images/demo/car/p_14991404006391.png\",\"min_image_url\":\"\",\"max_image_url\":\"http://oss.carshare.example//images/demo/car/p_14991404006391.png\"}]},{\"negative_time\":\"2017年7月8日\",\"negative_amount\":\"-100分\",\"negative_reason\":\"严重违章（扣分6分及以上)\",\"negative_remark\":\"经工作人员核实，订单结束还车后，人留在车内享用车内空调\",\"negative_image\":[{\"image_url\":\"http://oss.carshare.example//images/demo/car/1505635519.jpg\",\"min_image_url\":\"\",\"max_image_url\":\"http://oss.carshare.example//images/demo/car/1505635519.jpg\"},{\"image_url\":\"http://oss.carshare.example//images/demo/car/1505635519.jpg\",\"min_image_url\":\"\",\"max_image_url\":\"http://oss.carshare.example//images/demo/car/1505635519.jpg\"},{\"image_url\":\"http://oss.carshare.example/images/demo/car/p_14991406291911.png\",\"min_image_url\":\"\",\"max_image_url\":\"http://oss.carshare.example//images/demo/car/p_14991406291911.png\"},{\"image_url\":\"http://oss.carshare.example/images/demo/car/p_14991404006391.png\",\"min_image_url\":\"\",\"max_image_url\":\"http://oss.carshare.example//images/demo/car/p_14991404006391.png\"}]}]}";
        Gson gson = new Gson();
        // Gson throws a JsonSyntaxException if the text is not valid JSON for this type.
        return gson.fromJson(result, PowerNegativeRecord.class);
    }
}
