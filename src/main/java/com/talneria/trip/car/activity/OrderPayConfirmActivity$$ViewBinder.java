/*
 * Connects OrderPayConfirmActivity's fee and payment layout to the activity's fields and click
 * handler. bind looks up each view by resource id in source through ButterKnife's Finder, casts it
 * to the type of the target field, and stores it on the target. It also attaches debounced click
 * listeners, and every one of them forwards to the single target.onClick(View), which then
 * switches on the view id. unbind sets those same fields back to null, so the activity must not
 * read them after unbinding.
 */
package com.talneria.trip.car.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.common.view.NestedListView;

/**
 * The binder writes the activity's fields directly, so they must stay non-private and in this
 * package. The generic bound lets one binder serve the activity or any subclass of it.
 */
public class OrderPayConfirmActivity$$ViewBinder<T extends com.talneria.trip.car.activity.OrderPayConfirmActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		// One local is reused for every lookup, so each listener below must be attached before the
		// next findRequiredView call replaces the reference.
		View view;
		view = finder.findRequiredView(source, R.id.order_detail_set_txt, "field 'orderDetailSetTxt'");
		// castView infers the target type from the field being assigned. If the layout declares a
		// different widget class for this id, the call throws an error naming the field instead of
		// failing later in buildView.
		target.orderDetailSetTxt = finder.castView(view, R.id.order_detail_set_txt, "field 'orderDetailSetTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_set_money_txt, "field 'orderDetailSetMoneyTxt'");
		target.orderDetailSetMoneyTxt = finder.castView(view, R.id.order_detail_set_money_txt, "field 'orderDetailSetMoneyTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_daily_set_ll, "field 'orderDetailDailySetLl'");
		target.orderDetailDailySetLl = finder.castView(view, R.id.order_detail_daily_set_ll, "field 'orderDetailDailySetLl'");
		view = finder.findRequiredView(source, R.id.cost_list, "field 'costList'");
		// This succeeds only if the layout uses NestedListView under this id. buildView later
		// gives this view, and the three price lists bound further down, an OrderCostListAdapter
		// each.
		target.costList = finder.castView(view, R.id.cost_list, "field 'costList'");
		view = finder.findRequiredView(source, R.id.order_exceed_meal_line, "field 'orderExceedMealLine'");
		// The field is declared as a plain View, so no cast is needed and any widget under this id
		// is accepted.
		target.orderExceedMealLine = view;
		view = finder.findRequiredView(source, R.id.order_exceed_meal_title, "field 'orderExceedMealTitle'");
		target.orderExceedMealTitle = finder.castView(view, R.id.order_exceed_meal_title, "field 'orderExceedMealTitle'");
		view = finder.findRequiredView(source, R.id.order_detail_mileage_txt, "field 'orderDetailMileageTxt'");
		target.orderDetailMileageTxt = finder.castView(view, R.id.order_detail_mileage_txt, "field 'orderDetailMileageTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_mileage_money_txt, "field 'orderDetailMileageMoneyTxt'");
		target.orderDetailMileageMoneyTxt = finder.castView(view, R.id.order_detail_mileage_money_txt, "field 'orderDetailMileageMoneyTxt'");
		view = finder.findRequiredView(source, R.id.mileage_fee_ll, "field 'mileageFeeLl'");
		target.mileageFeeLl = finder.castView(view, R.id.mileage_fee_ll, "field 'mileageFeeLl'");
		view = finder.findRequiredView(source, R.id.order_detail_during_txt, "field 'orderDetailDuringTxt'");
		target.orderDetailDuringTxt = finder.castView(view, R.id.order_detail_during_txt, "field 'orderDetailDuringTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_during_money_txt, "field 'orderDetailDuringMoneyTxt'");
		target.orderDetailDuringMoneyTxt = finder.castView(view, R.id.order_detail_during_money_txt, "field 'orderDetailDuringMoneyTxt'");
		view = finder.findRequiredView(source, R.id.time_fee_ll, "field 'timeFeeLl'");
		target.timeFeeLl = finder.castView(view, R.id.time_fee_ll, "field 'timeFeeLl'");
		view = finder.findRequiredView(source, R.id.order_detail_service_amount_txt, "field 'orderDetailServiceAmountTxt'");
		target.orderDetailServiceAmountTxt = finder.castView(view, R.id.order_detail_service_amount_txt, "field 'orderDetailServiceAmountTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_service_amount_ll, "field 'orderDetailServiceAmountLl'");
		target.orderDetailServiceAmountLl = finder.castView(view, R.id.order_detail_service_amount_ll, "field 'orderDetailServiceAmountLl'");
		view = finder.findRequiredView(source, R.id.order_detail_overflow_tip_txt, "field 'orderDetailOverflowTipTxt'");
		target.orderDetailOverflowTipTxt = finder.castView(view, R.id.order_detail_overflow_tip_txt, "field 'orderDetailOverflowTipTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_overflow_amount_txt, "field 'orderDetailOverflowAmountTxt'");
		target.orderDetailOverflowAmountTxt = finder.castView(view, R.id.order_detail_overflow_amount_txt, "field 'orderDetailOverflowAmountTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_overflow_ll, "field 'orderDetailOverflowLl'");
		target.orderDetailOverflowLl = finder.castView(view, R.id.order_detail_overflow_ll, "field 'orderDetailOverflowLl'");
		view = finder.findRequiredView(source, R.id.exceed_meal_ll, "field 'exceedMealLl'");
		target.exceedMealLl = finder.castView(view, R.id.exceed_meal_ll, "field 'exceedMealLl'");
		view = finder.findRequiredView(source, R.id.order_detail_discount_title_txt, "field 'orderDetailDiscountTitleTxt'");
		target.orderDetailDiscountTitleTxt = finder.castView(view, R.id.order_detail_discount_title_txt, "field 'orderDetailDiscountTitleTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_day_cap_txt, "field 'orderDetailDayCapTxt'");
		target.orderDetailDayCapTxt = finder.castView(view, R.id.order_detail_day_cap_txt, "field 'orderDetailDayCapTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_day_cap_amount_txt, "field 'orderDetailDayCapAmountTxt'");
		target.orderDetailDayCapAmountTxt = finder.castView(view, R.id.order_detail_day_cap_amount_txt, "field 'orderDetailDayCapAmountTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_day_cap_ll, "field 'orderDetailDayCapLl'");
		target.orderDetailDayCapLl = finder.castView(view, R.id.order_detail_day_cap_ll, "field 'orderDetailDayCapLl'");
		view = finder.findRequiredView(source, R.id.order_detail_enterprise_vip_discount_txt, "field 'orderDetailEnterpriseVipDiscountTxt'");
		target.orderDetailEnterpriseVipDiscountTxt = finder.castView(view, R.id.order_detail_enterprise_vip_discount_txt, "field 'orderDetailEnterpriseVipDiscountTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_enterprise_vip_amount_txt, "field 'orderDetailEnterpriseVipAmountTxt'");
		target.orderDetailEnterpriseVipAmountTxt = finder.castView(view, R.id.order_detail_enterprise_vip_amount_txt, "field 'orderDetailEnterpriseVipAmountTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_enterprise_vip_amount_ll, "field 'orderDetailEnterpriseVipAmountLl'");
		target.orderDetailEnterpriseVipAmountLl = finder.castView(view, R.id.order_detail_enterprise_vip_amount_ll, "field 'orderDetailEnterpriseVipAmountLl'");
		view = finder.findRequiredView(source, R.id.order_detail_discount_tip, "field 'orderDetailDiscountTip'");
		target.orderDetailDiscountTip = finder.castView(view, R.id.order_detail_discount_tip, "field 'orderDetailDiscountTip'");
		view = finder.findRequiredView(source, R.id.order_detail_discount_money_txt, "field 'orderDetailDiscountMoneyTxt'");
		target.orderDetailDiscountMoneyTxt = finder.castView(view, R.id.order_detail_discount_money_txt, "field 'orderDetailDiscountMoneyTxt'");
		// The description names both the field and the method, because this view is stored on the
		// target and also receives a click listener.
		view = finder.findRequiredView(source, R.id.order_detail_discount_click_ll, "field 'orderDetailDiscountClickLl' and method 'onClick'");
		target.orderDetailDiscountClickLl = finder.castView(view, R.id.order_detail_discount_click_ll, "field 'orderDetailDiscountClickLl'");
		// ButterKnife's DebouncingOnClickListener keeps one enabled flag shared by all such
		// listeners. After a click it ignores further clicks on any bound view until a re-enable
		// runnable posted to the view has run on the main thread. The activity's isFastDoubleClick
		// check applies on top of that.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The anonymous listener captures the final target parameter. It therefore holds
				// the activity for as long as the view keeps the listener, and unbind does not
				// detach it.
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.order_detail_discount_money_ll, "field 'orderDetailDiscountMoneyLl'");
		target.orderDetailDiscountMoneyLl = finder.castView(view, R.id.order_detail_discount_money_ll, "field 'orderDetailDiscountMoneyLl'");
		view = finder.findRequiredView(source, R.id.order_detail_discount_ll, "field 'orderDetailDiscountLl'");
		target.orderDetailDiscountLl = finder.castView(view, R.id.order_detail_discount_ll, "field 'orderDetailDiscountLl'");
		view = finder.findRequiredView(source, R.id.order_detail_pay_float_txt, "field 'orderDetailPayFloatTxt'");
		target.orderDetailPayFloatTxt = finder.castView(view, R.id.order_detail_pay_float_txt, "field 'orderDetailPayFloatTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_total_amount_txt, "field 'orderDetailTotalAmountTxt'");
		target.orderDetailTotalAmountTxt = finder.castView(view, R.id.order_detail_total_amount_txt, "field 'orderDetailTotalAmountTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_real_pay_money_txt, "field 'orderDetailRealPayMoneyTxt'");
		target.orderDetailRealPayMoneyTxt = finder.castView(view, R.id.order_detail_real_pay_money_txt, "field 'orderDetailRealPayMoneyTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_overdue_amount_txt, "field 'orderDetailOverdueAmountTxt'");
		target.orderDetailOverdueAmountTxt = finder.castView(view, R.id.order_detail_overdue_amount_txt, "field 'orderDetailOverdueAmountTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_overdue_amount_ll, "field 'orderDetailOverdueAmountLl'");
		target.orderDetailOverdueAmountLl = finder.castView(view, R.id.order_detail_overdue_amount_ll, "field 'orderDetailOverdueAmountLl'");
		view = finder.findRequiredView(source, R.id.order_detail_rebate_amount_content_txt, "field 'orderDetailRebateAmountContentTxt'");
		target.orderDetailRebateAmountContentTxt = finder.castView(view, R.id.order_detail_rebate_amount_content_txt, "field 'orderDetailRebateAmountContentTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_rebate_amount_txt, "field 'orderDetailRebateAmountTxt'");
		target.orderDetailRebateAmountTxt = finder.castView(view, R.id.order_detail_rebate_amount_txt, "field 'orderDetailRebateAmountTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_rebate_amount, "field 'orderDetailRebateAmount'");
		target.orderDetailRebateAmount = finder.castView(view, R.id.order_detail_rebate_amount, "field 'orderDetailRebateAmount'");
		view = finder.findRequiredView(source, R.id.order_detail_rebate_ll, "field 'orderDetailRebateLl'");
		target.orderDetailRebateLl = finder.castView(view, R.id.order_detail_rebate_ll, "field 'orderDetailRebateLl'");
		view = finder.findRequiredView(source, R.id.order_detail_info_ll, "field 'orderDetailInfoLl'");
		target.orderDetailInfoLl = finder.castView(view, R.id.order_detail_info_ll, "field 'orderDetailInfoLl'");
		// Clicking this recharge text opens the balance top-up screen, and the activity reloads
		// the order detail when that screen returns RESULT_OK.
		view = finder.findRequiredView(source, R.id.order_detail_recharge_txt, "field 'orderDetailRechargeTxt' and method 'onClick'");
		target.orderDetailRechargeTxt = finder.castView(view, R.id.order_detail_recharge_txt, "field 'orderDetailRechargeTxt'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.order_detail_recharge_success_txt, "field 'orderDetailRechargeSuccessTxt'");
		target.orderDetailRechargeSuccessTxt = finder.castView(view, R.id.order_detail_recharge_success_txt, "field 'orderDetailRechargeSuccessTxt'");
		view = finder.findRequiredView(source, R.id.order_auto_pay_left_time_txt, "field 'orderAutoPayLeftTimeTxt'");
		target.orderAutoPayLeftTimeTxt = finder.castView(view, R.id.order_auto_pay_left_time_txt, "field 'orderAutoPayLeftTimeTxt'");
		view = finder.findRequiredView(source, R.id.order_confirm_pay_ll, "field 'orderConfirmPayLl'");
		target.orderConfirmPayLl = finder.castView(view, R.id.order_confirm_pay_ll, "field 'orderConfirmPayLl'");
		view = finder.findRequiredView(source, R.id.order_detail_feedback_txt, "field 'orderDetailFeedbackTxt'");
		target.orderDetailFeedbackTxt = finder.castView(view, R.id.order_detail_feedback_txt, "field 'orderDetailFeedbackTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_blank_v, "field 'orderDetailBlankV'");
		target.orderDetailBlankV = view;
		// This pay button starts doOrderPay in the activity. The listener is attached even while
		// the pay area is hidden; buildView only controls its visibility.
		view = finder.findRequiredView(source, R.id.order_user_pay_txt, "field 'orderUserPayTxt' and method 'onClick'");
		target.orderUserPayTxt = finder.castView(view, R.id.order_user_pay_txt, "field 'orderUserPayTxt'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Clicking this row opens the payment completion screen and finishes the activity.
		view = finder.findRequiredView(source, R.id.order_detail_recharge_success_ll, "field 'orderDetailRechargeSuccessLl' and method 'onClick'");
		target.orderDetailRechargeSuccessLl = finder.castView(view, R.id.order_detail_recharge_success_ll, "field 'orderDetailRechargeSuccessLl'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The outside, reduced and other price lists each get their own adapter from buildView,
		// and each is hidden when its list is empty or when there is no extra price data.
		view = finder.findRequiredView(source, R.id.out_prices_lv, "field 'outPricesLv'");
		target.outPricesLv = finder.castView(view, R.id.out_prices_lv, "field 'outPricesLv'");
		view = finder.findRequiredView(source, R.id.reduce_prices_lv, "field 'reducePricesLv'");
		target.reducePricesLv = finder.castView(view, R.id.reduce_prices_lv, "field 'reducePricesLv'");
		view = finder.findRequiredView(source, R.id.other_prices_lv, "field 'otherPricesLv'");
		target.otherPricesLv = finder.castView(view, R.id.other_prices_lv, "field 'otherPricesLv'");
		view = finder.findRequiredView(source, R.id.order_detail_other_title_txt, "field 'orderDetailOtherTitleTxt'");
		target.orderDetailOtherTitleTxt = finder.castView(view, R.id.order_detail_other_title_txt, "field 'orderDetailOtherTitleTxt'");
		view = finder.findRequiredView(source, R.id.order_detail_other_title_ll, "field 'orderDetailOtherTitleLl'");
		target.orderDetailOtherTitleLl = finder.castView(view, R.id.order_detail_other_title_ll, "field 'orderDetailOtherTitleLl'");
		// This view is bound only for its click, so no field receives it and unbind has nothing to
		// clear for it. Its id has no case of its own in the activity's switch, so only
		// super.onClick acts on it.
		view = finder.findRequiredView(source, R.id.common_title_left_btn, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// In the activity, this click opens the time cost dialog only when the package info or the
		// package rule holds text.
		view = finder.findRequiredView(source, R.id.time_cost_img, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// In the activity, this click opens the voucher usage rules page in a browser, whatever
		// the order state.
		view = finder.findRequiredView(source, R.id.discount_money_img, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// In the activity, this click shows the company description, and it is ignored until the
		// first order detail has loaded.
		view = finder.findRequiredView(source, R.id.enterprise_vip_img, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.orderDetailSetTxt = null;
		target.orderDetailSetMoneyTxt = null;
		target.orderDetailDailySetLl = null;
		target.costList = null;
		target.orderExceedMealLine = null;
		target.orderExceedMealTitle = null;
		target.orderDetailMileageTxt = null;
		target.orderDetailMileageMoneyTxt = null;
		target.mileageFeeLl = null;
		target.orderDetailDuringTxt = null;
		target.orderDetailDuringMoneyTxt = null;
		target.timeFeeLl = null;
		target.orderDetailServiceAmountTxt = null;
		target.orderDetailServiceAmountLl = null;
		target.orderDetailOverflowTipTxt = null;
		target.orderDetailOverflowAmountTxt = null;
		target.orderDetailOverflowLl = null;
		target.exceedMealLl = null;
		target.orderDetailDiscountTitleTxt = null;
		target.orderDetailDayCapTxt = null;
		target.orderDetailDayCapAmountTxt = null;
		target.orderDetailDayCapLl = null;
		target.orderDetailEnterpriseVipDiscountTxt = null;
		target.orderDetailEnterpriseVipAmountTxt = null;
		target.orderDetailEnterpriseVipAmountLl = null;
		target.orderDetailDiscountTip = null;
		target.orderDetailDiscountMoneyTxt = null;
		target.orderDetailDiscountClickLl = null;
		target.orderDetailDiscountMoneyLl = null;
		target.orderDetailDiscountLl = null;
		target.orderDetailPayFloatTxt = null;
		target.orderDetailTotalAmountTxt = null;
		target.orderDetailRealPayMoneyTxt = null;
		target.orderDetailOverdueAmountTxt = null;
		target.orderDetailOverdueAmountLl = null;
		target.orderDetailRebateAmountContentTxt = null;
		target.orderDetailRebateAmountTxt = null;
		target.orderDetailRebateAmount = null;
		target.orderDetailRebateLl = null;
		target.orderDetailInfoLl = null;
		target.orderDetailRechargeTxt = null;
		target.orderDetailRechargeSuccessTxt = null;
		target.orderAutoPayLeftTimeTxt = null;
		target.orderConfirmPayLl = null;
		target.orderDetailFeedbackTxt = null;
		target.orderDetailBlankV = null;
		target.orderUserPayTxt = null;
		target.orderDetailRechargeSuccessLl = null;
		target.outPricesLv = null;
		target.reducePricesLv = null;
		target.otherPricesLv = null;
		target.orderDetailOtherTitleTxt = null;
		// After this line, any activity code that reads these fields, such as a countdown tick
		// still queued, sees null.
		target.orderDetailOtherTitleLl = null;
	}
}
