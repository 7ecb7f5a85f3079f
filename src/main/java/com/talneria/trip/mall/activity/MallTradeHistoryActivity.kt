/*
 * Shows trade history in two tabs, membership card and coupon, both served by the same fragment
 * class and told apart only by the argument each is created with. init fills parallel title and
 * fragment lists, passes them to the pager adapter, then attaches a navigator that reads the same
 * titles and binds it to the pager. Title index and pager position are the same number, so the
 * lists must keep matching order. Nothing here chooses a starting tab from the intent.
 */
package com.talneria.trip.mall.activity

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.talneria.trip.R
import com.talneria.trip.common.base.BaseActivity
import com.talneria.trip.common.util.ResourceUtil
import com.talneria.trip.common.util.UIUtils
import com.talneria.trip.common.view.magicindicator.ViewPagerHelper
import com.talneria.trip.common.view.magicindicator.buildins.UIUtil
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.CommonNavigator
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import com.talneria.trip.mall.fragment.MallTradeHistoryFragment
import com.talneria.trip.personal.adapter.CustomFragmentAdapter

import kotlinx.android.synthetic.main.mall_trade_history_activity.*

/**
 * 交易记录
 */
class MallTradeHistoryActivity : BaseActivity(), View.OnClickListener {

    // One history fragment per tab, paired by index with mTitleList.
    private val mFragmentList = ArrayList<Fragment>()
    // Its size is the tab count the navigator reports; each index is also a pager position.
    internal val mTitleList = ArrayList<String>()

    override fun setLayout() {
        setContentView(R.layout.mall_trade_history_activity)
    }

    // Lists are filled before the navigator is built so its count sees both titles.
    override fun init(savedInstanceState: Bundle?, view: View?) {
        super.init(savedInstanceState, view)
        initViewPager()
        initMagicIndicator()
    }

    private fun initViewPager() {
        mTitleList.add(getString(R.string.mall_membership_card))
        mTitleList.add(getString(R.string.mall_coupon))
        // Argument 1 sits under the card title and 2 under the coupon title; swapping these lines
        // without swapping the titles would show each list under the wrong title.
        mFragmentList.add(MallTradeHistoryFragment.newInstance(1))
        mFragmentList.add(MallTradeHistoryFragment.newInstance(2))

        val mAdapter = CustomFragmentAdapter(supportFragmentManager, mTitleList, mFragmentList)
        voucher_viewpager.adapter = mAdapter
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleList.size
            }

            // The click handler moves the pager to the captured index, relying on titles and
            // fragments sharing one order.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = resources.getColor(R.color.c999999)
                colorTransitionPagerTitleView.selectedColor = resources.getColor(R.color.c1dce74)
                colorTransitionPagerTitleView.text = mTitleList[index]
                colorTransitionPagerTitleView.textSize = 16f
                colorTransitionPagerTitleView.setOnClickListener {
                    voucher_viewpager.currentItem = index
                }
                // 10 dp of padding on the left and right, converted to pixels for this context.
                val padding = UIUtil.dip2px(context, 10.0)
                colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0)
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                indicator.setColors(ResourceUtil.getColor(R.color.white))
                indicator.lineHeight = UIUtils.dp2px(2f).toFloat()
                indicator.lineWidth = UIUtils.dp2px(30f).toFloat()
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator
        // After binding, swiping pages updates the title colours and underline.
        ViewPagerHelper.bind(magic_indicator, voucher_viewpager)
    }
}
