package com.talneria.trip.message.fragment;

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
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.getui.MessageDetailsUtils;
import com.talneria.trip.message.adapter.MessageAdapter;
import com.talneria.trip.message.contract.PersonalMessageContract;
import com.talneria.trip.message.presenter.PersonalMessagePresenter;
import com.talneria.trip.message.protocol.MessageBean;

import java.util.ArrayList;

/**
 * 消息Fragment
 */

public class MessageFragment extends BaseFragment implements PersonalMessageContract.View,
        SwipeRefreshLayout.OnRefreshListener {
    LinearLayout noMessageLl;

    ListView messageLv;

    SwipeRefreshView swipeLy;

    private MessageAdapter mMessageAdapter;

    private Context mContext;

    private PersonalMessagePresenter mPersonalMessagePresenter;

    private int mPage = 1;

    private int mTotalPages = 0;

    private ArrayList<MessageBean.MsgItemBean> mListData = new ArrayList<>();


    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.msg_list_fragment, null);
    }

    @Override
    public void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        mContext = getActivity();
        mPersonalMessagePresenter = new PersonalMessagePresenter(this);
        mMessageAdapter = new MessageAdapter(mContext);
        mMessageAdapter.setMessageAdapter(mListData);
        messageLv.setAdapter(mMessageAdapter);
        if (swipeLy != null) {
            swipeLy.setOnRefreshListener(this);
        }
        loadData();
    }

    @Override
    public void loadData() {
        showLoadingDialog();
        doGetMsgList();
    }

    /**
     * 获取信息列表
     */
    private void doGetMsgList() {
        mPersonalMessagePresenter.getMsgList(mPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getMsgListSuccess(MessageBean t) {
        if (swipeLy != null) {
            swipeLy.setRefreshing(false);
            swipeLy.setLoading(false);
        }
        dismissLoadingDialog();
        // An answer that arrives after the views are unbound touches none of them.
        if (messageLv == null) {
            return;
        }
        if (t != null) {
            mTotalPages = t.getTotalPage();
            if (t.getList() != null && t.getList().size() > 0) {
                noMessageLl.setVisibility(View.GONE);
                messageLv.setVisibility(View.VISIBLE);
                if (mPage == 1) {
                    mListData.clear();
                }
                mListData.addAll(t.getList());
                mMessageAdapter.notifyDataSetChanged();
                if (mListData.size() > 10) {
                    if (swipeLy != null) {
                        swipeLy.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
                            @Override
                            public void onLoad() {
                                if (mPage < mTotalPages) { //判断数据是否加载完
                                    mPage++;
                                    doGetMsgList();
                                } else {
                                    ToastUtils.showToast(getString(R.string.common_refresh_toast_no_more));
                                    swipeLy.setLoading(false);
                                }
                            }
                        });
                    }
                }
                messageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LogUtil.i(TAG, "onItemClick position=" + position);
                        MessageBean.MsgItemBean curContent = mListData.get(position);
                        if (curContent != null && !TextUtils.isEmpty(curContent.getMsgType())
                                && !"systemNotice".equals(curContent.getMsgType())) {
                            Intent curIntent = MessageDetailsUtils.intentMakerByType(curContent, mContext);
                            if (curIntent != null) {
                                mContext.startActivity(curIntent);
                            }
                        }
                    }
                });

            } else {
                showNoResult();
            }
        } else {
            showNoResult();
        }
    }

    private void showNoResult() {
        if (noMessageLl != null) {
            noMessageLl.setVisibility(View.VISIBLE);
        }
        if (messageLv != null) {
            messageLv.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMsgListError(String s) {
        if (swipeLy != null) {
            swipeLy.setRefreshing(false);
            swipeLy.setLoading(false);
        }
        dismissLoadingDialog();
        if (mPage > 1) {
            mPage--;
        }
        showToast(s);
    }

    @Override
    public void setPresenter(PersonalMessageContract.Presenter presenter) {
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        doGetMsgList();
    }

}
