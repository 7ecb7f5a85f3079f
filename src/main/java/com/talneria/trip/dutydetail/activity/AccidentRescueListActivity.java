/*
 * Shows a paged list of accident rescue records with pull-to-refresh and load-more. Every reload
 * sets mPage to 1 and calls doRescueList; its callback hands the result to dealList, which
 * replaces rows on page 1 and appends them on later pages. Reloads come from the swipe gesture,
 * from returning after a record's detail screen, and from accident-create or accident-stop events
 * on the default EventBus between init and onDestroy.
 */
package com.talneria.trip.dutydetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.createaccident.activity.CreateAccidentOrderActivity;
import com.talneria.trip.dutydetail.adapter.AccidentRescueListAdapter;
import com.talneria.trip.dutydetail.model.DutyDetailModel;
import com.talneria.trip.dutydetail.protocol.AcdListInfo;
import com.talneria.trip.eventbus.AccidentCreateEvent;
import com.talneria.trip.eventbus.AccidentFlowStopEventBus;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 事故报单列表
 */
public class AccidentRescueListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    ListView accidentRescueList;
    LinearLayout createAccidentLl;
    SwipeRefreshView swipeLy;
    public static final String RESCURE_ID = "rescureId";
    /**
     * Page to request next; starts at 1, load-more raises it and a failed request steps it back.
     */
    private int mPage = 1;
    /**
     * Page count from the last successful response; load-more stops once mPage reaches it.
     */
    private int mTotalPages = 0;
    private AccidentRescueListAdapter mAccidentRescueListAdapter;
    private ArrayList<AcdListInfo.ListBean> mListData = new ArrayList<>();
    private DutyDetailModel mDutyDetailModel = new DutyDetailModel();
    /**
     * True until the first successful response; while true, requests show the full-screen loading
     * view and failures show the error view, not only a toast.
     */
    private boolean isNoData = true;
    private Context mContext;
    private int mClickPosition = 0;
    private String mUserId;
    //是否需要刷新数据
    private boolean isNeedRefreshData = false;
    /**
     * Kept in a field so the same object can be unregistered in onDestroy; its handler runs on the
     * main thread.
     */
    private Object mAccidentCreateSubscriber = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(AccidentCreateEvent event) {
            loadData();
        }
    };

    /**
     * 事故流程终止时刷新列表
     */
    private Object mAccidentStopSubscriber = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(AccidentFlowStopEventBus event) {
            loadData();
        }
    };

    @Override
    protected void setLayout() {
        setContentView(R.layout.accident_rescue_list_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mContext = this;
        mAccidentRescueListAdapter = new AccidentRescueListAdapter(mContext);
        // The header stub shifts rows by one, so the click handler subtracts 1; the first data row
        // arrives as position 1 and reads mListData index 0.
        accidentRescueList.addHeaderView(new ViewStub(mContext));
        accidentRescueList.addFooterView(new ViewStub(mContext));
        accidentRescueList.setAdapter(mAccidentRescueListAdapter);
        EventBus.getDefault().register(mAccidentCreateSubscriber);
        EventBus.getDefault().register(mAccidentStopSubscriber);


        accidentRescueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击跳转
                mClickPosition = position - 1;
                String rescureId = mListData.get(mClickPosition).getRescureId();
                if (TextUtils.isEmpty(rescureId)) {
                    return;
                }
                // Set before leaving so onResume reloads page 1 when the user comes back.
                isNeedRefreshData = true;
                Intent intent = new Intent(mContext, DutyDealDetailActivity.class);
                intent.putExtra(RESCURE_ID, rescureId);
                startActivity(intent);
            }
        });

        if (swipeLy != null) {
            swipeLy.setOnRefreshListener(this);
            swipeLy.setAutoRefresh(true);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.create_accident_ll) {
            //跳转到创建事故报单
            goCreateAccidentOrderActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedRefreshData) {
            // Cleared first so one return from the detail screen causes exactly one reload.
            isNeedRefreshData = false;
            mPage = 1;
            doRescueList();
        }
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        doRescueList();
    }

    private void doRescueList() {
        if (isNoData) {
            showLoadingDialog();
            showLoadingView();
        }
        mDutyDetailModel.rescureList("" + mPage, new OnResponseListener<AcdListInfo>() {
            @Override
            public void onResponse(Response<AcdListInfo> response) {
                // The request can outlive the activity, so responses arriving while it finishes
                // touch no views.
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                if (swipeLy != null) {
                    swipeLy.setRefreshing(false);
                    // Both indicators are reset whatever the outcome, so a failed refresh or
                    // load-more leaves no spinner running.
                    swipeLy.setLoading(false);
                }
                if (response.isSuccess()) {
                    if (isNoData) {
                        showSuccessView();
                        isNoData = false;
                    }
                    AcdListInfo data = response.getData();
                    dealList(data);
                } else {
                    if (isNoData) {
                        showErrorView();
                    }
                    // Undoes the load-more increment: failing on page 3 returns mPage to 2, so the
                    // next load-more asks for page 3 again.
                    if (mPage > 1) {
                        mPage--;
                    }
                    showToast(response.getMessage());
                }

            }
        });
    }

    private void dealList(AcdListInfo acdListInfo) {
        if (acdListInfo != null) {
            mTotalPages = acdListInfo.getTotalPage();
            // A null or empty list, on any page, switches to the empty view without changing
            // mListData.
            if (acdListInfo.getList() != null && acdListInfo.getList().size() > 0) {
                if (mPage == 1) {
                    mListData.clear();
                }
                mListData.addAll(acdListInfo.getList());
                mAccidentRescueListAdapter.setAccidentRescueListAdapter(mListData);
                // Load-more is wired only once more than 10 rows are held, so a first page of 10
                // or fewer rows gets none.
                if (mListData.size() > 10) {
                    if (swipeLy != null) {
                        swipeLy.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
                            @Override
                            public void onLoad() {
                                // With mTotalPages 3 and mPage 2, mPage becomes 3 and that page is
                                // requested; at mPage 3 a no-more toast shows and loading stops.
                                if (mPage < mTotalPages) {
                                    mPage++;
                                    doRescueList();
                                } else {
                                    showToast(getString(R.string.common_refresh_toast_no_more));
                                    swipeLy.setLoading(false);
                                }
                            }
                        });
                    }
                }
            } else {
                showEmptyView(getString(R.string.accident_rescue_empty), R.drawable.accident_empty);
            }
        } else {
            showEmptyView(getString(R.string.accident_rescue_empty), R.drawable.accident_empty);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Both event subscribers call this method, so each event reloads the list from page 1.
        mPage = 1;
        doRescueList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mAccidentCreateSubscriber);
        EventBus.getDefault().unregister(mAccidentStopSubscriber);
    }

    private void goCreateAccidentOrderActivity() {
        // Opens the order form with no order id extra, whereas the stop screen passes one.
        Intent intent = new Intent(mContext, CreateAccidentOrderActivity.class);
        startActivity(intent);
    }
}
