package com.talneria.trip.message.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.getui.MessageDetailsUtils;
import com.talneria.trip.message.MessageManager;
import com.talneria.trip.message.activity.AdWebViewActivity;
import com.talneria.trip.message.activity.MessageActivity;
import com.talneria.trip.message.adapter.AdvertisementAdapter;
import com.talneria.trip.message.contract.PersonalAdvertisementContract;
import com.talneria.trip.message.presenter.PersonalAdvertisementPresenter;
import com.talneria.trip.message.protocol.Advertisement;
import com.talneria.trip.message.protocol.MessageBean;
import com.talneria.trip.message.protocol.MsgReport;

import java.util.ArrayList;

public class AdvertisementFragment extends BaseFragment implements PersonalAdvertisementContract.View,
        SwipeRefreshLayout.OnRefreshListener {
    LinearLayout noAdvLl;

    ListView advLv;

    SwipeRefreshView swipeLy;

    private Context mContext;

    private PersonalAdvertisementPresenter mPersonalAdvertisementPresenter;

    private ArrayList<Advertisement.AdvListBean> listData = new ArrayList<>();

    private AdvertisementAdapter mBannerAdapter;

    private MessageActivity mMessageActivity;
    private int redCount = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mMessageActivity = (MessageActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement LogoutUser");
        }
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.adv_list_fragment, null);
    }

    @Override
    public void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        mContext = getActivity();
        mPersonalAdvertisementPresenter = new PersonalAdvertisementPresenter(this);
        if (swipeLy != null) {
            swipeLy.setOnRefreshListener(this);
        }
        loadData();
    }

    @Override
    public void loadData() {
        doAvailableVoucher();
    }

    /**
     * 获取活动列表
     */
    private void doAvailableVoucher() {
        showLoadingDialog();
        mPersonalAdvertisementPresenter.getAdvList();
    }

    /**
     * 推送消息置为已读
     */
    private void doSetAdvRead(String msgId) {
        mPersonalAdvertisementPresenter.setAdvRead(msgId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getAdvListSuccess(Advertisement t) {
        if (swipeLy != null) {
            swipeLy.setRefreshing(false);
            swipeLy.setLoading(false);
        }
        dismissLoadingDialog();
        if (t == null) {
            return;
        }
        if (t.getList() == null || t.getList().size() <= 0) {
            if (noAdvLl != null) {
                noAdvLl.setVisibility(View.VISIBLE);
            }
            if (advLv != null) {
                advLv.setVisibility(View.GONE);
            }
        } else {
            listData.clear();
            listData.addAll(t.getList());
            countRedPoint();
            checkRedPoint();
            if (advLv != null) {
                mBannerAdapter = new AdvertisementAdapter(mContext);
                advLv.setAdapter(mBannerAdapter);
                mBannerAdapter.setAdvertisementAdapter(listData);
                advLv.setVisibility(View.VISIBLE);
                noAdvLl.setVisibility(View.GONE);
                advLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Advertisement.AdvListBean advBean = listData.get(position);
                        MessageBean.MsgItemBean curContent = new MessageBean.MsgItemBean();
                        curContent.setMsgType(advBean.getMsgType());
                        curContent.setWebUrl(advBean.getWebUrl());
                        curContent.setMsgId(advBean.getMsgId());
                        MessageDetailsUtils.goDetailActivity(curContent, getActivity());
                        doSetAdvRead(listData.get(position).getMsgId());

                        if (!TextUtils.isEmpty(listData.get(position).getIsNewUrl())) {
                            listData.get(position).setIsNewUrl("");
                            mBannerAdapter.notifyDataSetChanged();
                            redCount -= 1;
                            checkRedPoint();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void getAdvListError(String s) {
        if (swipeLy != null) {
            swipeLy.setRefreshing(false);
            swipeLy.setLoading(false);
        }
        dismissLoadingDialog();
        showToast(s);
    }

    @Override
    public void setAdvReadSuccess(MsgReport t) {
        LogUtil.i(TAG, "setAdvReadSuccess");
    }

    @Override
    public void setAdvReadError(String s) {
        LogUtil.i(TAG, "setAdvReadError");
    }

    @Override
    public void setPresenter(PersonalAdvertisementContract.Presenter presenter) {
    }

    private void goToWebView(String webUrl) {
        if (TextUtils.isEmpty(webUrl)) {
            return;
        }
        Intent intent = new Intent(mContext, AdWebViewActivity.class);
        intent.putExtra("url", webUrl);
        mContext.startActivity(intent);
    }

    private void countRedPoint() {
        int count = 0;
        for (int i = 0; i < listData.size(); i++) {
            if (!TextUtils.isEmpty(listData.get(i).getIsNewUrl())) {
                count++;
            }
        }
        redCount = count;
    }

    private void checkRedPoint() {
        MessageManager messageManager = AppRuntime.getManager(IManagerName.MANAGER_MESSAGE);
        boolean flag = redCount != 0;
        if (flag != messageManager.isActivityUnread()) {
            messageManager.setActivityUnread(flag);
            notifyFragmentCallback("action_update_red_point", null);
        }
    }

    @Override
    public void onRefresh() {
        doAvailableVoucher();
    }
}
