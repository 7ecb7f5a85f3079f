/*
 * Shows the user's orders in three swipeable tabs, each an OrderListFragment, with a
 * MagicIndicator tab strip kept in step with the ViewPager. init registers an EventBus subscriber
 * and then builds the tabs. The subscriber closes the screen after a successful invoice submission
 * and is unregistered in onDestroy. A non-empty from_clz extra puts the screen in a choosing mode:
 * the fragments receive that value, the title changes and the right title button is hidden.
 * Otherwise the right button opens the invoice list, or shows a tips dialog when invoices are
 * switched off in preferences.
 */
package com.talneria.trip.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.view.magicindicator.MagicIndicator;
import com.talneria.trip.common.view.magicindicator.ViewPagerHelper;
import com.talneria.trip.common.view.magicindicator.buildins.UIUtil;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.talneria.trip.eventbus.SubmitInvoiceEvent;
import com.talneria.trip.order.fragment.OrderListFragment;
import com.talneria.trip.personal.adapter.CustomFragmentAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends BaseActivity {

    /**
     * These are set by the generated view binder, and initFragment reads them, so binding must
     * happen before loadData runs.
     */
    CommonTitleBar titleTv;
    MagicIndicator magicIndicator;
    ViewPager voucherViewpager;
    Button commonTitleRightBtn;
    private Context mContext;
    private CommonDialog commonDialog;

    /**
     * Titles and fragments are kept at matching indexes: the title at index i labels the fragment
     * at index i for both the pager adapter and the indicator.
     */
    private ArrayList<String> mTitleList = new ArrayList<>();
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    /**
     * This is the tab shown first; initFragment selects it after the adapter is set.
     */
    private int mIndex = 0;

    @Override
    public void setLayout() {
        setContentView(R.layout.order_list_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View mRootView) {
        super.init(savedInstanceState, mRootView);
        mContext = this;
        //注册submitInvoiceEvent
        EventBus.getDefault().register(mSubmitInvoiceSuccessSubscriber);
        // Registration comes before the tabs are built and is paired with the unregister in
        // onDestroy.
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();

        initFragment(mIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Adds the three titles and fragments, sets the pager adapter, then selects the starting tab
     * and builds the indicator. Neither list is cleared first, so each call appends three more
     * entries.
     */
    private void initFragment(int curIndex) {
        mTitleList.add(getString(R.string.order_list_unfinish));
        mTitleList.add(getString(R.string.order_list_finish));
        mTitleList.add(getString(R.string.order_list_cancel));
        OrderListFragment orderListUnFinishFragment = OrderListFragment.newInstance(2);
        OrderListFragment orderListFinishFragment = OrderListFragment.newInstance(4);
        OrderListFragment orderListCancelFragment = OrderListFragment.newInstance(3);
        // The extra is read again for each fragment; an absent or empty value keeps the normal
        // order-list mode.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from_clz"))) {
            orderListUnFinishFragment.setFromClz(getIntent().getStringExtra("from_clz"));
            orderListFinishFragment.setFromClz(getIntent().getStringExtra("from_clz"));
            orderListCancelFragment.setFromClz(getIntent().getStringExtra("from_clz"));
            commonTitleRightBtn.setVisibility(View.GONE);
            titleTv.setTitleText(getString(R.string.order_list_title_choose));
        } else {
            commonTitleRightBtn.setVisibility(View.VISIBLE);
            titleTv.setTitleText(getString(R.string.order_list_title));
        }
        mFragmentList.add(orderListUnFinishFragment);
        mFragmentList.add(orderListFinishFragment);
        mFragmentList.add(orderListCancelFragment);

        // viewpager指定适配器
        voucherViewpager.setAdapter(new CustomFragmentAdapter(getSupportFragmentManager(),
                mTitleList, mFragmentList));


        // Forwards pager movement to the indicator so the tab strip tracks swiping.
        voucherViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 页面滚动的时候，清空选中项的标示
                if (null != orderListUnFinishFragment && null != orderListUnFinishFragment.mOrderListAdapter) {
                    // Scrolling clears the chosen row in the first tab's list by setting its
                    // choose position to -1. The null checks cover a fragment adapter that does
                    // not exist yet.
                    orderListUnFinishFragment.mOrderListAdapter.setChoosePos(-1);
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // mIndex is used unless it is -1, in which case the argument chooses the tab.
        if (mIndex != -1) {
            voucherViewpager.setCurrentItem(mIndex);
        } else {
            voucherViewpager.setCurrentItem(curIndex);
        }

        initMagicIndicator();
    }

    /**
     * Builds a tab strip with one colour-fading title for each entry in mTitleList and a line
     * indicator underneath. Tapping a title moves the pager to that index.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(OrderListActivity.this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.c333333));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.c1dce74));
                colorTransitionPagerTitleView.setText(mTitleList.get(index));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        voucherViewpager.setCurrentItem(index);
                    }
                });

                // Adds ten dp of horizontal padding on each side of the title text.
                int padding = UIUtil.dip2px(context, 10);
                colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                indicator.setColors(ContextCompat.getColor(context, R.color.c1dce74));
                indicator.setLineHeight(UIUtils.dp2px(1));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, voucherViewpager);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the title-bar right button is handled here; every id still goes through the base
        // class call above.
        if (v.getId() == R.id.common_title_right_btn) {
            // A second tap that arrives too soon after the first is ignored.
            if (isFastDoubleClick()) {
                return;
            }
            GlobalPreferenceManager preferenceManager = new GlobalPreferenceManager();
            // The preference flag decides between opening the invoice list in choose mode and
            // explaining why invoices are unavailable.
            if (preferenceManager.getInvoiceShowTag()) {
                Intent intent = new Intent();
                intent.setClass(mContext, InvoiceListActivity.class);
                intent.putExtra("type", "choose");
                startActivity(intent);
                onEvent(R.string.tk_2_2_8);
            } else {
                // A stored description is used first; when it is null or empty, the built-in
                // not-open tip is shown instead.
                if (!TextUtils.isEmpty(preferenceManager.getInvoiceDesc())) {
                    showTipsDialog(preferenceManager.getInvoiceDesc());
                } else {
                    showTipsDialog(getString(R.string.invoice_list_no_open_tip));
                }

            }
        }
    }

    /**
     * Builds a one-button, non-cancelable dialog, so only its button closes it. The button
     * dismisses whatever dialog commonDialog holds at that moment, which is the latest one built
     * here.
     */
    private void showTipsDialog(String alertStr) {
        commonDialog = new CommonDialog.Builder(this)
                .setMessage(alertStr)
                .setOneButton(getString(R.string.invoice_detail_tips_btn), new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        commonDialog.dismiss();

                    }
                })
                .setCancelable(false)
                .setMessageCenter(false)
                .create();
        commonDialog.show();
    }

    /**
     * A separate anonymous subscriber object is registered with EventBus instead of the activity
     * itself. Its handler runs on the main thread and finishes the screen only when the event
     * reports success.
     */
    private Object mSubmitInvoiceSuccessSubscriber = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SubmitInvoiceEvent event) {
            LogUtil.d(TAG, "onEvent:" + event);
            if (event.isSuccess()) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the same object that init registered, so EventBus no longer holds it.
        super.onDestroy();
        //注销submitInvoiceEvent
        EventBus.getDefault().unregister(mSubmitInvoiceSuccessSubscriber);
    }

}
