/*
 * Shows vouchers in two pages, available and historical, in a ViewPager with a tab indicator above
 * it. init sets the start index to 0 and calls loadData, which fills parallel title and fragment
 * lists and then calls initFragment to set the adapter, page-change listener and start page before
 * initMagicIndicator builds the tabs from the same titles. Page changes are forwarded to the
 * indicator by hand, close the available page's input method when the historical page is selected,
 * and send a tracking event per page. The title bar's right button opens the usage rules in a
 * browser.
 */
package com.talneria.trip.personal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.common.view.magicindicator.MagicIndicator;
import com.talneria.trip.common.view.magicindicator.ViewPagerHelper;
import com.talneria.trip.common.view.magicindicator.buildins.UIUtil;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.talneria.trip.personal.adapter.CustomFragmentAdapter;
import com.talneria.trip.personal.fragment.PersonalAvailableVoucherFragment;
import com.talneria.trip.personal.fragment.PersonalDisAvailableVoucherFragment;

import java.util.ArrayList;

/**
 * 优惠券界面
 */

public class PersonalVoucherActivity extends BaseActivity {

    /**
     * Titles and fragments are parallel lists: index 0 is the available page and index 1 the
     * historical one, matching HIS_COUPON_INDEX.
     */
    private ArrayList<String> mTitleList = new ArrayList<>();

    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    ViewPager voucherViewpager;

    MagicIndicator magicIndicator;

    Context mContext;
    private static final int HIS_COUPON_INDEX = 1;
    /**
     * Start page; init sets it to 0 before loadData reads it.
     */
    private int mIndex;

    @Override
    public void setLayout() {
        setContentView(R.layout.personal_voucher_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mContext = this;
        mIndex = 0;
        // loadData appends to both lists without clearing them, so each extra call would add two
        // more pages.
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        mTitleList.add(getString(R.string.personal_coupon));
        mTitleList.add(getString(R.string.personal_his_coupon));
        PersonalAvailableVoucherFragment availableVoucherFragment = new PersonalAvailableVoucherFragment();
        PersonalDisAvailableVoucherFragment disAvailableVoucherFragment = new PersonalDisAvailableVoucherFragment();
        mFragmentList.add(availableVoucherFragment);
        mFragmentList.add(disAvailableVoucherFragment);
        // Both lists are full before the adapter is built, since the adapter and the tab count
        // read them.
        initFragment(mIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initFragment(int mIndex) {
        final CustomFragmentAdapter fragmentAdapter = new CustomFragmentAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        voucherViewpager.setAdapter(fragmentAdapter);
        voucherViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                // With HIS_COUPON_INDEX = 1, index HIS_COUPON_INDEX - 1 = 0 is the
                // available-voucher fragment, whose input method is closed when the historical
                // page is selected.
                if (position == HIS_COUPON_INDEX) {
                    PersonalAvailableVoucherFragment availableVoucherFragment = (PersonalAvailableVoucherFragment) mFragmentList.get(HIS_COUPON_INDEX - 1);
                    if (availableVoucherFragment != null) {
                        availableVoucherFragment.closeInputMethod();
                    }
                }
                // Runs on every selection, including tab taps that change the page through
                // setCurrentItem.
                updateEventTracking(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        if (this.mIndex != -1) {
            voucherViewpager.setCurrentItem(this.mIndex);
        } else {
            voucherViewpager.setCurrentItem(mIndex);
        }
        // The tabs are built after the listener and start page are set; getCount reads mTitleList,
        // so there is one tab per title, two here.
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 for a null list; the list is created at declaration, so here the count
                // is the number of titles.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView mColorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                mColorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.c333333));
                mColorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.c1dce74));
                mColorTransitionPagerTitleView.setText(mTitleList.get(index));
                mColorTransitionPagerTitleView.setTextSize(15);
                // Tapping a tab moves the pager to that tab's index, which then fires
                // onPageSelected above.
                mColorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        voucherViewpager.setCurrentItem(index);
                    }
                });
                // 10 dp converted to pixels serves as both left and right padding.
                int lr = UIUtil.dip2px(context, 10);
                mColorTransitionPagerTitleView.setPadding(lr, 0, lr, 0);
                return mColorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                indicator.setColors(ContextCompat.getColor(context, R.color.c1dce74));
                indicator.setLineHeight(UIUtils.dp2px(1));
                return indicator;
            }
        };
        commonNavigator.setAdapter(mAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, voucherViewpager);
    }

    private void updateEventTracking(int index) {
        LogUtil.i(TAG, "开始上报");
        // Page 0 and page 1 each map to their own tracking string resource; any other index leaves
        // eventID at 0, which is still passed to onEvent.
        int eventID = 0;
        switch (index) {
            case 0:
                eventID = R.string.tk_2_3_1;
                LogUtil.i(TAG, "index=" + index + ",开始上报" + eventID);
                break;
            case 1:
                eventID = R.string.tk_2_3_2;
                LogUtil.i(TAG, "index=" + index + ",开始上报" + eventID);
                break;
            default:
                break;
        }
        onEvent(eventID);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the title bar's right button is handled here; other ids are left to super.onClick.
        if (v.getId() == R.id.common_title_right_btn) {
            toVoucherUseRuler();
        }
    }

    private void toVoucherUseRuler() {
        // Opens the voucher rules address from AppConfig through ActivityUtils.toBrowser.
        ActivityUtils.toBrowser(this, AppConfig.VOUCHER_USE_RULER);
    }

}
