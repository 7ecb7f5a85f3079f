/*
 * Binds the four view fields of an OrderListActivity from its inflated layout and sends clicks on
 * the title-bar right button to the activity's onClick. bind must run before the activity uses
 * those fields, and unbind clears them again.
 */
package com.talneria.trip.order.activity;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.view.magicindicator.MagicIndicator;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.voucher_viewpager, "field 'voucherViewpager'");
    target.voucherViewpager = finder.castView(view, R.id.voucher_viewpager, "field 'voucherViewpager'");
    // The description names both the field and the click method, so an error for a missing view
    // reports both.
    view = finder.findRequiredView(source, R.id.common_title_right_btn, "field 'commonTitleRightBtn' and method 'onClick'");
    target.commonTitleRightBtn = finder.castView(view, R.id.common_title_right_btn, "field 'commonTitleRightBtn'");
    // The debouncing listener drops a click that follows another too closely, so rapid taps reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.magicIndicator = null;
    target.voucherViewpager = null;
    target.commonTitleRightBtn = null;
  }
}
