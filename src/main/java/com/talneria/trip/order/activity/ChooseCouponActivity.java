/*
 * Screen where the user picks a coupon for an order, or no coupon. It reads the order id and the
 * currently applied coupon id from the Intent, builds a list whose header row stands for "no
 * coupon", and starts a pull-refresh that loads page 1 of the coupons from CouponModel. Pulling up
 * loads further pages until mTotalPages is reached, appending them to the adapter's data. Picking
 * a coupon, or the header, sends the choice to the server with setOrderCoupon, and only when the
 * server accepts it is the id returned to the caller with RESULT_OK.
 */
package com.talneria.trip.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.order.adapter.ChooseCouponAdapter;
import com.talneria.trip.order.model.CouponModel;
import com.talneria.trip.order.protocol.ChooseCouponInfo;
import com.talneria.trip.order.protocol.SetChooseCouponInfo;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class ChooseCouponActivity extends BaseActivity implements ChooseCouponAdapter.OnChooseCouponListener {

    /**
     * Runs both network calls, and their results arrive through OnResponseListener callbacks.
     */
    private CouponModel couponModel = new CouponModel();
    private Context mContext;

    //详情里listview
    ListView voucherLv;
    /**
     * These three fields are package-visible because ChooseCouponActivity$$ViewBinder, in the same
     * package, assigns them directly.
     */
    SwipeRefreshView swipeLy;
    CommonTitleBar orderDetailTitleTxt;
    private ChooseCouponAdapter mChooseCouponAdapter;

    public static final String ORDER_ID = "order_id";
    public static final String USER_COUPONID = "user_coupon_id";
    /**
     * "0" means no coupon. It is used when the extra is missing or empty and when the header row
     * is tapped.
     */
    public static final String COUPON_ID_DEFAULT = "0";
    private String mOrderId; //订单Id
    private String mUserCouponId; //优惠券Id

    /**
     * mPage is the 1-based page last requested, and mTotalPages is the page count from the last
     * successful response, 0 until the first one arrives.
     */
    private int mPage = 1;
    private int mTotalPages = 0;

    @Override
    protected void setLayout() {
        setContentView(R.layout.choose_coupon_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mContext = this;

        mOrderId = getIntent().getStringExtra(ORDER_ID);
        mUserCouponId = getIntent().getStringExtra(USER_COUPONID);
        if (TextUtils.isEmpty(mUserCouponId)) {
            mUserCouponId = COUPON_ID_DEFAULT;
        }

        initAdapter();
    }

    /**
     * 列表头信息
     */
    private LinearLayout chooseCouponLl;
    private ImageView chooseCouponImg;

    private void initAdapter() {
        mChooseCouponAdapter = new ChooseCouponAdapter(this);
        voucherLv.setAdapter(mChooseCouponAdapter);
        //设置下拉和上拉刷新数据监听
        swipeLy.setOnRefreshListener(mOnRefreshListener);
        //自动下啦刷新
        swipeLy.setAutoRefresh(true);

        mChooseCouponAdapter = new ChooseCouponAdapter(mContext);
        mChooseCouponAdapter.setOnChooseCouponListener(this);
        // The header becomes the first row of the ListView, ahead of the adapter's coupon rows.
        View chooseCouponHeaderView = UIUtils.inflate(R.layout.choose_coupon_header);
        chooseCouponLl = chooseCouponHeaderView.findViewById(R.id.choose_coupon_ll);
        chooseCouponImg = chooseCouponHeaderView.findViewById(R.id.choose_coupon_img);
        chooseCouponLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the header sends "0" to the server, which clears the order's coupon.
                mUserCouponId = COUPON_ID_DEFAULT;
                setOrderCoupon();
            }
        });
        voucherLv.addHeaderView(chooseCouponHeaderView);
        voucherLv.setAdapter(mChooseCouponAdapter);
        //设置下拉和上拉刷新数据监听
        swipeLy.setOnRefreshListener(mOnRefreshListener);
        //自动下啦刷新
        swipeLy.setAutoRefresh(true);
        // The header shows as checked only when the current id is "0". For example, an Intent
        // without USER_COUPONID leaves mUserCouponId at "0", so the checked icon is shown.
        if (COUPON_ID_DEFAULT.equals(mUserCouponId)) {
            chooseCouponImg.setBackgroundResource(R.drawable.car_return_check_ic);
        } else {
            chooseCouponImg.setBackgroundResource(R.drawable.car_return_uncheck_ic);
        }
    }

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refresh always restarts at page 1, so the response replaces the adapter's data
            // instead of appending to it.
            mPage = 1;
            //下啦刷新
            doOrderCoupon();
        }
    };

    /**
     * 获取可用优惠券列表
     */
    private void doOrderCoupon() {
        showLoadingDialog();
        couponModel.getOrderCoupon(mOrderId, mPage, new OnResponseListener<ChooseCouponInfo>() {
            @Override
            public void onResponse(Response<ChooseCouponInfo> response) throws ExecutionException, InterruptedException {
                // If the activity is closing, the callback returns before touching any views.
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                if (swipeLy != null) {
                    swipeLy.setRefreshing(false);
                    swipeLy.setLoading(false);
                }
                if (response.isSuccess()) {
                    ChooseCouponInfo chooseCouponInfo = response.getData();
                    mTotalPages = chooseCouponInfo.getTotalPage();
                    //填充数据
                    List<ChooseCouponInfo.ListBean> data = chooseCouponInfo.getList();
                    // For later pages, new items are added in place to the list the adapter
                    // returns. For example, page 2 of 3 is appended after the page 1 items, and a
                    // null list adds nothing.
                    if (mPage > 1) {
                        List<ChooseCouponInfo.ListBean> oldData = mChooseCouponAdapter.getData();
                        if (data != null) {
                            oldData.addAll(data);
                        }
                    } else {
                        // The current coupon id is passed along so the adapter can mark the coupon
                        // that is already chosen.
                        mChooseCouponAdapter.setData(data,mUserCouponId);
                    }
                    mChooseCouponAdapter.notifyDataSetChanged();

                    //设置加载数据监听
                    swipeLy.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
                        @Override
                        public void onLoad() {
                            // With mPage 2 and mTotalPages 3, page 3 is requested. At 3 of 3
                            // loading stops, and the "no more" toast appears only if a page beyond
                            // the first was loaded.
                            if (mPage < mTotalPages) {
                                mPage++;
                                //加载更多
                                doOrderCoupon();
                            } else {
                                if (mPage != 1) {
                                    ToastUtils.showToast(getString(R.string.common_refresh_toast_no_more));
                                }
                                swipeLy.setLoading(false);
                            }
                        }
                    });
                } else {
                    // A failed load-more moves mPage back so the next attempt requests the same
                    // page again. A failed page 1 keeps mPage at 1.
                    if (mPage > 1) {
                        mPage--;
                    }
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void setOrderCoupon() {
        showLoadingDialog();

        couponModel.setOrderCoupon(mOrderId, mUserCouponId, new OnResponseListener<SetChooseCouponInfo>() {
            @Override
            public void onResponse(Response<SetChooseCouponInfo> response) throws ExecutionException, InterruptedException {
                dismissLoadingDialog();
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    //返回数据
                    setIntentResult();
                } else if (response.getCode() == 2085) {
                    //提示信息后关闭页面
                    showToast(response.getMessage());
                    finish();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 设置返回数据
     */
    private void setIntentResult() {
        Intent intent = new Intent();
        // The chosen id goes back under the same USER_COUPONID key the screen was opened with.
        intent.putExtra(USER_COUPONID, mUserCouponId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void chooseCoupon(String couponId) {
        mUserCouponId = couponId;
        chooseCouponImg.setBackgroundResource(R.drawable.car_return_uncheck_ic);
        setOrderCoupon();
    }
}
