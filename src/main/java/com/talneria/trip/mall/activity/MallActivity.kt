/*
 * Shows a screen with two pages, a membership card page and a coupon page, in a ViewPager with a
 * tab indicator above it. init builds the pages first, then the indicator, then picks the starting
 * page. The order matters because the indicator's adapter reads mTitleList, and initSelect moves
 * the pager and indicator that the earlier steps set up. mTitleList and mFragmentList are filled
 * in the same order, so the title at each index labels the fragment at that index. onClick sends
 * the common_title_right_btn id to MallMyActivity.
 */
package com.talneria.trip.mall.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.talneria.trip.R
import com.talneria.trip.common.base.BaseActivity
import com.talneria.trip.common.util.ResourceUtil
import com.talneria.trip.common.util.StatusBarUtils
import com.talneria.trip.common.util.UIUtils
import com.talneria.trip.common.view.magicindicator.ViewPagerHelper
import com.talneria.trip.common.view.magicindicator.buildins.UIUtil
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.CommonNavigator
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import com.talneria.trip.mall.MallConstants
import com.talneria.trip.mall.fragment.MallCouponFragment
import com.talneria.trip.mall.fragment.MembershipCardFragment
import com.talneria.trip.personal.adapter.CustomFragmentAdapter

import kotlinx.android.synthetic.main.mall_activity.*

import java.util.ArrayList

/**
 * 商城模块总入口
 * 用车金、抵用券首页
 * 商城里面包括两个页面
 */
class MallActivity : BaseActivity(), View.OnClickListener {

    // 标题列表
    val mTitleList = ArrayList<String>()
    /**
     * Matches mTitleList by position: index 0 holds MembershipCardFragment and index 1 holds
     * MallCouponFragment, which are the indices initSelect relies on.
     */
    private val mFragmentList = ArrayList<Fragment>()

    override fun initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, ResourceUtil.getColor(R.color.mall_title_bar_bg), false)
    }

    override fun setLayout() {
        setContentView(R.layout.mall_activity)
    }

    override fun init(savedInstanceState: Bundle?, view: View?) {
        super.init(savedInstanceState, view)
        initViewPager()
        initMagicIndicator()
        initSelect()
    }

    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        // 用车金
        mTitleList.add(getString(R.string.mall_membership_card))
        // 抵用券
        mTitleList.add(getString(R.string.mall_coupon))
        // 商城卡
        val mallCardFragment = MembershipCardFragment()
        // 抵用券
        val mallCouponFragment = MallCouponFragment()
        mFragmentList.add(mallCardFragment)
        mFragmentList.add(mallCouponFragment)
        // The adapter gets both lists in their insertion order, so adding a page means adding a
        // title and a fragment at the same position, or the tab labels no longer line up with
        // their pages.
        val adapter = CustomFragmentAdapter(supportFragmentManager, mTitleList, mFragmentList)
        voucher_viewpager.adapter = adapter
    }

    /**
     * 初始化 magicIndicator
     */
    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count comes from the title list, so it equals the page count only while
                // both lists are kept the same length.
                return mTitleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = resources.getColor(R.color.c999999)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.c1dce74)
                simplePagerTitleView.text = mTitleList[index]
                simplePagerTitleView.textSize = 16f
                // Clicking a tab moves the pager to the index this title view was built for.
                simplePagerTitleView.setOnClickListener {
                    voucher_viewpager.currentItem = index
                }
                // Ten dp of padding on the left and right, converted to pixels for the current
                // screen density.
                val padding = UIUtil.dip2px(context, 10.0)
                simplePagerTitleView.setPadding(padding, 0, padding, 0)
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                indicator.setColors(ResourceUtil.getColor(R.color.c1dce74))
                // The line is 2dp thick and 30dp long, converted to pixels and passed as floats.
                indicator.lineHeight = UIUtils.dp2px(2f).toFloat()
                indicator.lineWidth = UIUtils.dp2px(30f).toFloat()
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator
        ViewPagerHelper.bind(magic_indicator, voucher_viewpager)
    }

    private fun initSelect() {
        val type = intent.getIntExtra(MallConstants.EXTRA_TYPE, MallConstants.GOODS_TYPE_CARD)
        // 当前是否显示的是抵用券
        val isCoupon = type == MallConstants.GOODS_TYPE_COUPON
        // Page indices follow the insertion order in initViewPager: 0 is the membership card, 1 is
        // the coupon page. An extra of GOODS_TYPE_COUPON opens coupons, and any other value, including
        // a missing extra (default GOODS_TYPE_CARD), opens the card page.
        voucher_viewpager.currentItem = if (isCoupon) 1 else 0
        // The pager is moved to the page, and the indicator is also told the same index so its
        // selected tab matches the page chosen here.
        magic_indicator.onPageSelected(if (isCoupon) 1 else 0)
    }

    override fun onClick(v: View) {
        // The base handler runs first for every click. Only common_title_right_btn gets extra
        // handling here, and other ids fall through the when.
        super.onClick(v)
        when (v.id) {
            R.id.common_title_right_btn -> {
                toMyCard()
            }
        }
    }

    /**
     * Opens MallMyActivity with no extras.
     */
    private fun toMyCard() {
        val intent = Intent(this, MallMyActivity::class.java)
        startActivity(intent)
    }
}
