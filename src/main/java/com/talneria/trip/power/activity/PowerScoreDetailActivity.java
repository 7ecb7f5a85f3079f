/*
 * Shows a paged list of power score records with pull-to-refresh and load-more. init attaches
 * ScoreDetailAdapter and the refresh listener. loadData and onRefresh both go through
 * getScoreDetail. Its callback either replaces the adapter's list for page 1 or appends to it for
 * later pages, then reinstalls the load-more listener. mPage and mTotalPages are shared between
 * that callback and the listener, and they decide whether another page is requested.
 */
package com.talneria.trip.power.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.power.model.PowerModel;
import com.talneria.trip.power.protocol.PowerScoreDetailInfo;

import java.util.List;

public class PowerScoreDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    ListView detailList;
    SwipeRefreshView swipeLy;

    private ScoreDetailAdapter mScoreDetailAdapter;
    /**
     * Last page that loaded successfully; it starts at 1, so the first request fetches page 1.
     * mTotalPages comes from the last successful response and stays 0 until then.
     */
    private int mPage = 1;
    private int mTotalPages = 0;

    @Override
    protected void setLayout() {
        setContentView(R.layout.power_score_detail_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View fragmentView) {
        super.init(savedInstanceState, fragmentView);
        mScoreDetailAdapter = new ScoreDetailAdapter(this);
        detailList.setAdapter(mScoreDetailAdapter);
        swipeLy.setOnRefreshListener(this);
        swipeLy.setAutoRefresh(true);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The spinner is shown before the request, and the callback turns it off. The page asked
        // for is mPage, which stays 1 until a later page has loaded.
        swipeLy.setRefreshing(true);
        getScoreDetail(mPage);
    }

    private void getScoreDetail(final int page) {
        final boolean isLoadMore = page > 1;
        PowerModel model = new PowerModel();
        model.getScoreDetail(page, new OnResponseListener<PowerScoreDetailInfo>() {
            @Override
            public void onResponse(Response<PowerScoreDetailInfo> response) {
                LogUtil.d("searchPlace onResponse:" + response);
                // The response can arrive after the activity has started finishing; returning here
                // keeps the callback from touching its views then.
                if (isFinishing()) {
                    return;
                }
                swipeLy.setRefreshing(false);
                swipeLy.setLoading(false);
                if (response.isSuccess()) {
                    // mPage moves only on success, so after a failed load-more the next attempt
                    // asks for the same page again.
                    mPage = page;
                    PowerScoreDetailInfo data = response.getData();
                    mTotalPages = data.getTotalPage();
                    List<PowerScoreDetailInfo.ListBean> placeInfoList = data.getList();
                    if (isLoadMore) {
                        // Appends in place to the very list the adapter holds, so the
                        // notifyDataSetChanged call below is what makes the new rows appear.
                        List<PowerScoreDetailInfo.ListBean> oldList = mScoreDetailAdapter.getPlaceInfoList();
                        oldList.addAll(placeInfoList);
                    } else {
                        // An empty first page hides the whole swipe layout, and a later non-empty
                        // refresh shows it again.
                        if (CommonUtils.isEmpty(placeInfoList)) {
                            swipeLy.setVisibility(View.GONE);
                        } else {
                            swipeLy.setVisibility(View.VISIBLE);
                        }
                        mScoreDetailAdapter.setPlaceInfoList(placeInfoList);
                    }
                    mScoreDetailAdapter.notifyDataSetChanged();
                    // Replaced after each success; it reads mPage and mTotalPages when it fires.
                    // Example: totalPage is 3 and page 1 has loaded. Successive loads fetch page
                    // 2, then page 3. The next load shows the no-more toast and stops the loading
                    // indicator.
                    swipeLy.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
                        @Override
                        public void onLoad() {
                            if (mPage < mTotalPages) {
                                getScoreDetail(mPage + 1);
                            } else {
                                ToastUtils.showToast(getString(R.string.common_refresh_toast_no_more));
                                swipeLy.setLoading(false);
                            }
                        }
                    });
                } else {
                    showErrorView();
                    showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Always restarts from page 1, which replaces the list and resets mPage once the response
        // succeeds.
        getScoreDetail(1);
    }

    /**
     * Keeps the list passed to setPlaceInfoList by reference rather than copying it, so the
     * activity's appends through getPlaceInfoList change what is shown.
     */
    static class ScoreDetailAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;
        private List<PowerScoreDetailInfo.ListBean> placeInfoList;

        public ScoreDetailAdapter(Context context) {
            this.layoutInflater = LayoutInflater.from(context);
        }

        public List<PowerScoreDetailInfo.ListBean> getPlaceInfoList() {
            return placeInfoList;
        }

        public void setPlaceInfoList(List<PowerScoreDetailInfo.ListBean> placeInfoList) {
            this.placeInfoList = placeInfoList;
        }

        @Override
        public int getCount() {
            return CommonUtils.getCollectionSize(placeInfoList);
        }

        @Override
        public Object getItem(int position) {
            return this.placeInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when the ListView has none to recycle; the holder stored as
            // the tag saves looking up the text views again.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.power_score_detail_list_item, parent, false);

                holder = new ViewHolder(convertView);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final PowerScoreDetailInfo.ListBean item = (PowerScoreDetailInfo.ListBean) getItem(position);
            holder.descTxt.setText(item.getPowerTypeDesc());
            holder.dateTxt.setText(item.getRecordTime());
            holder.scoreTxt.setText(item.getPowerAmount());
            //1 增加 2 减少
            if (item.getAdjustType() == 1) {
                holder.scoreTxt.setTextColor(ResourceUtil.getColor(R.color.c1dce74));
            } else {
                holder.scoreTxt.setTextColor(ResourceUtil.getColor(R.color.c666666));
            }
            return convertView;
        }

        static class ViewHolder {
            TextView descTxt;
            TextView dateTxt;
            TextView scoreTxt;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
