/*
 * Shows the same two tabs, membership card and coupon, but builds both fragments with argument 2.
 * init fills parallel title and fragment lists, gives them to the pager adapter, attaches a
 * navigator that reads the same titles, binds it to the pager, and selects the starting tab from
 * the launching intent. A tab's title index, fragment index and pager position are one number, so
 * both lists must be kept in the same order. No title-bar action is handled here.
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
import com.talneria.trip.mall.MallConstants
import com.talneria.trip.mall.fragment.MallMyCouponFragment
import com.talneria.trip.mall.fragment.MyMembershipCardFragment
import com.talneria.trip.personal.adapter.CustomFragmentAdapter

import kotlinx.android.synthetic.main.mall_my_history_activity.*

class MallMyHistoryActivity : BaseActivity(), View.OnClickListener {

    // Fragments in tab order, paired by index with mTitleList.
    private val mFragmentList = ArrayList<Fragment>()
    // Its size is the tab count the navigator reports, and each index is also a pager position.
    internal val mTitleList = ArrayList<String>()

    override fun setLayout() {
        setContentView(R.layout.mall_my_history_activity)
    }

    // initViewPager must come first: the navigator counts mTitleList, and initSelect needs the
    // adapter in place before it moves the pager.
    override fun init(savedInstanceState: Bundle?, view: View?) {
        super.init(savedInstanceState, view)
        initViewPager()
        initMagicIndicator()
        initSelect()
    }

    private fun initViewPager() {
        // Tab order is membership card at 0 and coupon at 1. The EXTRA_TYPE mapping in initSelect
        // depends on it.
        mTitleList.add(getString(R.string.mall_membership_card))
        mTitleList.add(getString(R.string.mall_coupon))
        // Both fragments get argument 2 here, where the other two-tab screen passes 1.
        mFragmentList.add(MyMembershipCardFragment.newInstance(2))
        mFragmentList.add(MallMyCouponFragment.newInstance(2))

        // Titles and fragments are passed together, so a title added without a matching fragment
        // puts the tabs out of step.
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

            // The click handler captures index and moves the pager to the same number, relying on
            // title and page order matching.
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

    private fun initSelect() {
        val intent = intent
        val position =
            if (intent.getIntExtra(MallConstants.EXTRA_TYPE, MallConstants.GOODS_TYPE_CARD) == MallConstants.GOODS_TYPE_COUPON) {
                1
            } else {
                0
            }
        voucher_viewpager.currentItem = position
        // Notifying the indicator directly keeps its highlight right even when setting currentItem
        // is no change, for example position 0 on a pager already at 0.
        magic_indicator.onPageSelected(position)
    }
}
