/*
 * Shows two swipeable tabs, membership card and coupon, each a fragment created with argument 1,
 * under a tab strip whose title colours and underline follow the pager. init fills parallel title
 * and fragment lists, hands both to the pager adapter, attaches a navigator that reads the same
 * titles, binds it to the pager, and then picks the starting tab from the launching intent. Title
 * index, fragment index and pager position are the same number throughout, so the two lists must
 * stay in matching order. The title bar's right button opens the trade history screen.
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

import kotlinx.android.synthetic.main.mall_my_activity.*

class MallMyActivity : BaseActivity(), View.OnClickListener {

    // Fragments in tab order; index i must pair with mTitleList[i] because the adapter receives
    // both lists together.
    private val mFragmentList = ArrayList<Fragment>()
    // Tab titles; its size is the tab count the navigator reports, and each index doubles as a
    // pager position.
    internal val mTitleList = ArrayList<String>()

    override fun setLayout() {
        setContentView(R.layout.mall_my_activity)
    }

    // The order matters: the navigator counts mTitleList, which initViewPager fills, and
    // initSelect moves a pager that must already have its adapter.
    override fun init(savedInstanceState: Bundle?, view: View?) {
        super.init(savedInstanceState, view)
        initViewPager()
        initMagicIndicator()
        initSelect()
    }

    private fun initViewPager() {
        mTitleList.add(getString(R.string.mall_membership_card))
        mTitleList.add(getString(R.string.mall_coupon))
        mFragmentList.add(MyMembershipCardFragment.newInstance(1))
        mFragmentList.add(MallMyCouponFragment.newInstance(1))

        // Adding a title without a fragment at the same index would put the titles and pages out
        // of step.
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

            // Called per title index; the click handler captures that index and jumps the pager to
            // it, which works only because title and page indices match.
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
        // Binding after the navigator is set lets page swipes drive the title colours and
        // underline.
        ViewPagerHelper.bind(magic_indicator, voucher_viewpager)
    }

    private fun initSelect() {
        val intent = intent
        // A missing extra falls back to GOODS_TYPE_CARD; only an exact match with
        // GOODS_TYPE_COUPON gives tab 1, and every other value, unknown ones included, gives tab
        // 0.
        val position =
            if (intent.getIntExtra(MallConstants.EXTRA_TYPE, MallConstants.GOODS_TYPE_CARD) == MallConstants.GOODS_TYPE_COUPON) {
                1
            } else {
                0
            }
        voucher_viewpager.currentItem = position
        // The indicator is told directly as well, so its highlight matches the page even when
        // setting currentItem changes nothing, as when position is 0 and the pager already shows
        // tab 0.
        magic_indicator.onPageSelected(position)
    }

    override fun onClick(v: View) {
        // Base handling runs first; here only the title bar's right button is acted on and other
        // ids fall through.
        super.onClick(v)
        when (v.id) {
            R.id.common_title_right_btn -> {
                toTradeHistory()
            }
        }
    }

    /**
     * 交易历史记录页面
     */
    private fun toTradeHistory() {
        // Opens the trade history screen with no extras.
        val intent = Intent(this, MallTradeHistoryActivity::class.java)
        startActivity(intent)
    }
}
