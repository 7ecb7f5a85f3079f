/*
 * Message center screen with a notices tab and an activities tab. A ViewPager pages the tabs and a
 * MagicIndicator strip draws them. init fills parallel title and fragment lists, hands both to the
 * pager adapter, and then builds the indicator, which reads the same titles. The activity tab's
 * title view is kept so updateRedPoint can add a dot when MessageManager reports unread
 * activities. AdvertisementFragment asks for that refresh through a callback action.
 */
package com.talneria.trip.message.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.base.CommonActionCallback;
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
import com.talneria.trip.message.MessageManager;
import com.talneria.trip.message.fragment.AdvertisementFragment;
import com.talneria.trip.message.fragment.MessageFragment;
import com.talneria.trip.personal.adapter.CustomFragmentAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * 消息中心：通知、活动两个标签；活动有未读时标签带红点
 */
public class MessageActivity extends BaseActivity {

    private static final String TITLE_MSG = "通知";
    /**
     * TITLE_ACTIVITY is also the base text that updateRedPoint rewrites, with or without the dot.
     */
    private static final String TITLE_ACTIVITY = "活动";

    private ViewPager mViewPager;
    private MagicIndicator mMagicIndicator;
    /**
     * Set only when the indicator creates the title for index 1. It stays null until then, and
     * updateRedPoint checks for that.
     */
    private ColorTransitionPagerTitleView mActivityTitleView;
    /**
     * mTitleList and mFragmentList are parallel: index i in each is the same tab, so entries must
     * be added to both in the same order.
     */
    private final ArrayList<String> mTitleList = new ArrayList<>();
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void setLayout() {
        // Title bar, tab indicator and pager, the same frame as the order list.
        setContentView(R.layout.order_list_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        ((CommonTitleBar) findViewById(R.id.title_tv)).setTitleText("消息中心");
        findViewById(R.id.common_title_right_btn).setVisibility(View.GONE);
        mViewPager = (ViewPager) findViewById(R.id.voucher_viewpager);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);

        // The order matters: notices become index 0 and activities index 1, and getTitleView
        // relies on index 1 when it picks out the activity tab.
        mTitleList.add(TITLE_MSG);
        mTitleList.add(TITLE_ACTIVITY);
        mFragmentList.add(new MessageFragment());
        AdvertisementFragment advertisementFragment = new AdvertisementFragment();
        // Only the action_update_red_point action is handled; any other action from the fragment
        // is ignored.
        advertisementFragment.setFragmentCallback(new CommonActionCallback() {
            @Override
            public void onAction(String action, Map<String, Object> context) {
                if ("action_update_red_point".equals(action)) {
                    updateRedPoint();
                }
            }
        });
        mFragmentList.add(advertisementFragment);
        // The adapter is set before initMagicIndicator, because ViewPagerHelper.bind there ties
        // the indicator to this pager.
        mViewPager.setAdapter(new CustomFragmentAdapter(getSupportFragmentManager(), mTitleList, mFragmentList));
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode on, the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows mTitleList, so it matches the pager's page count as long
                // as the two lists stay parallel.
                return mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.c333333));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.c1dce74));
                titleView.setText(mTitleList.get(index));
                titleView.setTextSize(15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the pager's scrolling then moves
                        // the indicator through the binding made below.
                        mViewPager.setCurrentItem(index);
                    }
                });
                // Horizontal padding of 10 dp on each side, converted to pixels for this context.
                int lr = UIUtil.dip2px(context, 10);
                titleView.setPadding(lr, 0, lr, 0);
                // Keeping the activity tab's view lets updateRedPoint rewrite it later. Calling it
                // right away shows the dot as soon as the title exists, which covers a callback
                // that fired while mActivityTitleView was still null.
                if (index == 1) {
                    mActivityTitleView = titleView;
                    updateRedPoint();
                }
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                indicator.setColors(ContextCompat.getColor(context, R.color.c1dce74));
                // The underline is 1 dp high and uses the same color as the selected title.
                indicator.setLineHeight(UIUtils.dp2px(1));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // This binding keeps the indicator in step with swipes on the pager.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void updateRedPoint() {
        // The view is null before the indicator has built the activity title; the call made in
        // getTitleView covers that case.
        if (mActivityTitleView == null) {
            return;
        }
        // The manager is looked up on every call, so the tab reflects the current flag, including
        // changes made by setActivityUnread.
        MessageManager messageManager = AppRuntime.getManager(IManagerName.MANAGER_MESSAGE);
        // The whole text is replaced, so repeated calls never stack dots. For example, with unread
        // activities the tab reads "活动 ●", and otherwise it reads "活动".
        mActivityTitleView.setText(messageManager.isActivityUnread() ? TITLE_ACTIVITY + " ●" : TITLE_ACTIVITY);
    }
}
