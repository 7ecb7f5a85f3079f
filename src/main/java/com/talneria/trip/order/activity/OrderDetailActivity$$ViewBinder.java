/*
 * Connects the order detail layout to an OrderDetailActivity. bind looks up each required view in
 * the given source by resource id and stores it in the target's matching package-private field.
 * For clickable views it also attaches a debounced listener that forwards every tap to the
 * target's single onClick, which then switches on the view id. Lookups run in a fixed order and
 * stop at the first id the finder cannot find, so the layout must contain every id listed here.
 * unbind nulls the same fields; four views are wired for clicks only and have no field.
 */
package com.talneria.trip.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

/**
 * Generic over T so the same binder serves any subclass of OrderDetailActivity. It can write the
 * activity's package-private fields directly because this class sits in the activity's package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. Each pair of calls finds a view by id, then casts
   * it to the field's declared type. The text passed to both calls names the field, so a failed
   * lookup or cast says which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // orderDetailTitleTxt is a CommonTitleBar. buildView shows its right-hand text when the order
    // carries the reimbursement tag, and taps on that text arrive through common_title_right_btn,
    // bound near the end of this method.
    view = finder.findRequiredView(source, R.id.order_detail_title_txt, "field 'orderDetailTitleTxt'");
    target.orderDetailTitleTxt = finder.castView(view, R.id.order_detail_title_txt, "field 'orderDetailTitleTxt'");
    // Holds the peccancy summary, which buildView writes only when getPeccancyDesc is non-empty;
    // otherwise the enclosing topNoticeLayout is hidden.
    view = finder.findRequiredView(source, R.id.order_detail_top_notice_txt, "field 'orderDetailTopNoticeTxt'");
    target.orderDetailTopNoticeTxt = finder.castView(view, R.id.order_detail_top_notice_txt, "field 'orderDetailTopNoticeTxt'");
    // The description names both the field and onClick because this one view is stored and also
    // given a click listener. A missing view therefore fails both bindings at once.
    view = finder.findRequiredView(source, R.id.top_notice_layout, "field 'topNoticeLayout' and method 'onClick'");
    // There is no castView here because the field is declared as a plain View, so the found view
    // is assigned as it is.
    target.topNoticeLayout = view;
    // The debounced listener receives the tapped view as p0 and hands it to target.onClick. The
    // activity then applies its own isFastDoubleClick check before switching on the id, so repeat
    // taps are filtered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The status grid gets a new OrderDetailStatusAdapter in buildView, with its column count set
    // to the number of status descriptions.
    view = finder.findRequiredView(source, R.id.order_detail_status_grid, "field 'orderDetailStatusGrid'");
    target.orderDetailStatusGrid = finder.castView(view, R.id.order_detail_status_grid, "field 'orderDetailStatusGrid'");
    // Target for ImageUtils.display, which loads the car image with a loading placeholder
    // drawable.
    view = finder.findRequiredView(source, R.id.order_detail_car_type_bg, "field 'orderDetailCarTypeBg'");
    target.orderDetailCarTypeBg = finder.castView(view, R.id.order_detail_car_type_bg, "field 'orderDetailCarTypeBg'");
    // License and display name are written directly from the order on every load.
    view = finder.findRequiredView(source, R.id.order_detail_car_license_txt, "field 'orderDetailCarLicenseTxt'");
    target.orderDetailCarLicenseTxt = finder.castView(view, R.id.order_detail_car_license_txt, "field 'orderDetailCarLicenseTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_car_display_name_txt, "field 'orderDetailCarDisplayNameTxt'");
    target.orderDetailCarDisplayNameTxt = finder.castView(view, R.id.order_detail_car_display_name_txt, "field 'orderDetailCarDisplayNameTxt'");
    // Order number and booking time are filled through formatted string resources in buildView.
    view = finder.findRequiredView(source, R.id.order_detail_order_number_txt, "field 'orderDetailOrderNumberTxt'");
    target.orderDetailOrderNumberTxt = finder.castView(view, R.id.order_detail_order_number_txt, "field 'orderDetailOrderNumberTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_order_time_txt, "field 'orderDetailOrderTimeTxt'");
    target.orderDetailOrderTimeTxt = finder.castView(view, R.id.order_detail_order_time_txt, "field 'orderDetailOrderTimeTxt'");
    // The return time row is set to GONE when the response has no return time and to VISIBLE
    // otherwise.
    view = finder.findRequiredView(source, R.id.order_detail_return_time_txt, "field 'orderDetailReturnTimeTxt'");
    target.orderDetailReturnTimeTxt = finder.castView(view, R.id.order_detail_return_time_txt, "field 'orderDetailReturnTimeTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_start_place_txt, "field 'orderDetailStartPlaceTxt'");
    target.orderDetailStartPlaceTxt = finder.castView(view, R.id.order_detail_start_place_txt, "field 'orderDetailStartPlaceTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_end_place_txt, "field 'orderDetailEndPlaceTxt'");
    target.orderDetailEndPlaceTxt = finder.castView(view, R.id.order_detail_end_place_txt, "field 'orderDetailEndPlaceTxt'");
    // Daily package text and amount. The enclosing orderDetailDailySetLl, bound next, is shown
    // only when getDailyAmount is non-empty.
    view = finder.findRequiredView(source, R.id.order_detail_set_txt, "field 'orderDetailSetTxt'");
    target.orderDetailSetTxt = finder.castView(view, R.id.order_detail_set_txt, "field 'orderDetailSetTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_set_money_txt, "field 'orderDetailSetMoneyTxt'");
    target.orderDetailSetMoneyTxt = finder.castView(view, R.id.order_detail_set_money_txt, "field 'orderDetailSetMoneyTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_daily_set_ll, "field 'orderDetailDailySetLl'");
    target.orderDetailDailySetLl = finder.castView(view, R.id.order_detail_daily_set_ll, "field 'orderDetailDailySetLl'");
    // buildView wraps the mileage text in parentheses. mileageFeeLl's visibility follows
    // isMileageAmountTag.
    view = finder.findRequiredView(source, R.id.order_detail_mileage_txt, "field 'orderDetailMileageTxt'");
    target.orderDetailMileageTxt = finder.castView(view, R.id.order_detail_mileage_txt, "field 'orderDetailMileageTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_mileage_money_txt, "field 'orderDetailMileageMoneyTxt'");
    target.orderDetailMileageMoneyTxt = finder.castView(view, R.id.order_detail_mileage_money_txt, "field 'orderDetailMileageMoneyTxt'");
    view = finder.findRequiredView(source, R.id.mileage_fee_ll, "field 'mileageFeeLl'");
    target.mileageFeeLl = finder.castView(view, R.id.mileage_fee_ll, "field 'mileageFeeLl'");
    // Duration fee row. timeFeeLl follows isOrderTimeTag, and the duration text is rewritten only
    // when non-empty.
    view = finder.findRequiredView(source, R.id.order_detail_during_txt, "field 'orderDetailDuringTxt'");
    target.orderDetailDuringTxt = finder.castView(view, R.id.order_detail_during_txt, "field 'orderDetailDuringTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_during_money_txt, "field 'orderDetailDuringMoneyTxt'");
    target.orderDetailDuringMoneyTxt = finder.castView(view, R.id.order_detail_during_money_txt, "field 'orderDetailDuringMoneyTxt'");
    view = finder.findRequiredView(source, R.id.time_fee_ll, "field 'timeFeeLl'");
    target.timeFeeLl = finder.castView(view, R.id.time_fee_ll, "field 'timeFeeLl'");
    // Service amount row. buildView hides the enclosing layout when the service count is empty,
    // "0" or "0元".
    view = finder.findRequiredView(source, R.id.order_detail_service_amount_txt, "field 'orderDetailServiceAmountTxt'");
    target.orderDetailServiceAmountTxt = finder.castView(view, R.id.order_detail_service_amount_txt, "field 'orderDetailServiceAmountTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_service_amount_ll, "field 'orderDetailServiceAmountLl'");
    target.orderDetailServiceAmountLl = finder.castView(view, R.id.order_detail_service_amount_ll, "field 'orderDetailServiceAmountLl'");
    // Total amount text, set from getUseCarAmount on every load.
    view = finder.findRequiredView(source, R.id.order_detail_total_amount_txt, "field 'orderDetailTotalAmountTxt'");
    target.orderDetailTotalAmountTxt = finder.castView(view, R.id.order_detail_total_amount_txt, "field 'orderDetailTotalAmountTxt'");
    // Day cap text, amount and container. The container's visibility is one of the four inputs
    // that decide whether orderDetailDiscountLl is shown.
    view = finder.findRequiredView(source, R.id.order_detail_day_cap_txt, "field 'orderDetailDayCapTxt'");
    target.orderDetailDayCapTxt = finder.castView(view, R.id.order_detail_day_cap_txt, "field 'orderDetailDayCapTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_day_cap_amount_txt, "field 'orderDetailDayCapAmountTxt'");
    target.orderDetailDayCapAmountTxt = finder.castView(view, R.id.order_detail_day_cap_amount_txt, "field 'orderDetailDayCapAmountTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_day_cap_ll, "field 'orderDetailDayCapLl'");
    target.orderDetailDayCapLl = finder.castView(view, R.id.order_detail_day_cap_ll, "field 'orderDetailDayCapLl'");
    // Enterprise member discount rows. Their container is visible only when isCompanyTag is true.
    view = finder.findRequiredView(source, R.id.order_detail_enterprise_vip_discount_txt, "field 'orderDetailEnterpriseVipDiscountTxt'");
    target.orderDetailEnterpriseVipDiscountTxt = finder.castView(view, R.id.order_detail_enterprise_vip_discount_txt, "field 'orderDetailEnterpriseVipDiscountTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_enterprise_vip_amount_txt, "field 'orderDetailEnterpriseVipAmountTxt'");
    target.orderDetailEnterpriseVipAmountTxt = finder.castView(view, R.id.order_detail_enterprise_vip_amount_txt, "field 'orderDetailEnterpriseVipAmountTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_enterprise_vip_amount_ll, "field 'orderDetailEnterpriseVipAmountLl'");
    target.orderDetailEnterpriseVipAmountLl = finder.castView(view, R.id.order_detail_enterprise_vip_amount_ll, "field 'orderDetailEnterpriseVipAmountLl'");
    // Discount amount row. Its text, colour and compound drawable change with the reduced amount
    // and order status in buildView, and its visibility also feeds the discount section rule.
    view = finder.findRequiredView(source, R.id.order_detail_discount_money_txt, "field 'orderDetailDiscountMoneyTxt'");
    target.orderDetailDiscountMoneyTxt = finder.castView(view, R.id.order_detail_discount_money_txt, "field 'orderDetailDiscountMoneyTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_discount_money_ll, "field 'orderDetailDiscountMoneyLl'");
    target.orderDetailDiscountMoneyLl = finder.castView(view, R.id.order_detail_discount_money_ll, "field 'orderDetailDiscountMoneyLl'");
    // Actual paid amount and overdue amount. The overdue row container, bound further down, is
    // visible only in the arrears status.
    view = finder.findRequiredView(source, R.id.order_detail_real_pay_money_txt, "field 'orderDetailRealPayMoneyTxt'");
    target.orderDetailRealPayMoneyTxt = finder.castView(view, R.id.order_detail_real_pay_money_txt, "field 'orderDetailRealPayMoneyTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_overdue_amount_txt, "field 'orderDetailOverdueAmountTxt'");
    target.orderDetailOverdueAmountTxt = finder.castView(view, R.id.order_detail_overdue_amount_txt, "field 'orderDetailOverdueAmountTxt'");
    // Info block whose visibility buildView switches by order status. Statuses not listed there
    // leave it unchanged.
    view = finder.findRequiredView(source, R.id.order_detail_info_ll, "field 'orderDetailInfoLl'");
    target.orderDetailInfoLl = finder.castView(view, R.id.order_detail_info_ll, "field 'orderDetailInfoLl'");
    // Expense block: title, status, type, amount, date and actual amount, all under
    // orderDetailPaymentLl. buildView shows that container only when isExpenseTag is true.
    view = finder.findRequiredView(source, R.id.order_detail_payment_title_txt, "field 'orderDetailPaymentTitleTxt'");
    target.orderDetailPaymentTitleTxt = finder.castView(view, R.id.order_detail_payment_title_txt, "field 'orderDetailPaymentTitleTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_payment_status, "field 'orderDetailPaymentStatus'");
    target.orderDetailPaymentStatus = finder.castView(view, R.id.order_detail_payment_status, "field 'orderDetailPaymentStatus'");
    view = finder.findRequiredView(source, R.id.order_detail_payment_type_title_txt, "field 'orderDetailPaymentTypeTitleTxt'");
    target.orderDetailPaymentTypeTitleTxt = finder.castView(view, R.id.order_detail_payment_type_title_txt, "field 'orderDetailPaymentTypeTitleTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_payment_type_txt, "field 'orderDetailPaymentTypeTxt'");
    target.orderDetailPaymentTypeTxt = finder.castView(view, R.id.order_detail_payment_type_txt, "field 'orderDetailPaymentTypeTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_payment_amount, "field 'orderDetailPaymentAmount'");
    target.orderDetailPaymentAmount = finder.castView(view, R.id.order_detail_payment_amount, "field 'orderDetailPaymentAmount'");
    view = finder.findRequiredView(source, R.id.order_detail_payment_date_title_txt, "field 'orderDetailPaymentDateTitleTxt'");
    target.orderDetailPaymentDateTitleTxt = finder.castView(view, R.id.order_detail_payment_date_title_txt, "field 'orderDetailPaymentDateTitleTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_payment_date_txt, "field 'orderDetailPaymentDateTxt'");
    target.orderDetailPaymentDateTxt = finder.castView(view, R.id.order_detail_payment_date_txt, "field 'orderDetailPaymentDateTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_payment_real_pay_amount, "field 'orderDetailPaymentRealPayAmount'");
    target.orderDetailPaymentRealPayAmount = finder.castView(view, R.id.order_detail_payment_real_pay_amount, "field 'orderDetailPaymentRealPayAmount'");
    // The date row inside the expense block appears only when both the expense time and the actual
    // amount are non-empty.
    view = finder.findRequiredView(source, R.id.order_detail_payment_date_ll, "field 'orderDetailPaymentDateLl'");
    target.orderDetailPaymentDateLl = finder.castView(view, R.id.order_detail_payment_date_ll, "field 'orderDetailPaymentDateLl'");
    view = finder.findRequiredView(source, R.id.order_detail_payment_ll, "field 'orderDetailPaymentLl'");
    target.orderDetailPaymentLl = finder.castView(view, R.id.order_detail_payment_ll, "field 'orderDetailPaymentLl'");
    // Violation list. buildView gives it an adapter only when the response has peccancy entries,
    // and hides it otherwise.
    view = finder.findRequiredView(source, R.id.order_detail_violation_list, "field 'orderDetailViolationList'");
    target.orderDetailViolationList = finder.castView(view, R.id.order_detail_violation_list, "field 'orderDetailViolationList'");
    view = finder.findRequiredView(source, R.id.order_detail_consult_txt, "field 'orderDetailConsultTxt'");
    target.orderDetailConsultTxt = finder.castView(view, R.id.order_detail_consult_txt, "field 'orderDetailConsultTxt'");
    // Recharge button, visible only in the arrears status. Its tap opens the recharge screen for a
    // result.
    view = finder.findRequiredView(source, R.id.order_detail_recharge_txt, "field 'orderDetailRechargeTxt' and method 'onClick'");
    target.orderDetailRechargeTxt = finder.castView(view, R.id.order_detail_recharge_txt, "field 'orderDetailRechargeTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Violation flow link, visible when isPeccancyFlowTag is true. Tapping it opens the stored
    // peccancy flow URL in the in-app web view.
    view = finder.findRequiredView(source, R.id.order_detail_regulations_txt, "field 'orderDetailRegulationsTxt' and method 'onClick'");
    target.orderDetailRegulationsTxt = finder.castView(view, R.id.order_detail_regulations_txt, "field 'orderDetailRegulationsTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_content_layout, "field 'commonContentLayout'");
    target.commonContentLayout = finder.castView(view, R.id.common_content_layout, "field 'commonContentLayout'");
    // Price adjustment label, made visible once the adjustment type is non-empty and never hidden
    // again.
    view = finder.findRequiredView(source, R.id.order_detail_pay_float_txt, "field 'orderDetailPayFloatTxt'");
    target.orderDetailPayFloatTxt = finder.castView(view, R.id.order_detail_pay_float_txt, "field 'orderDetailPayFloatTxt'");
    // Rebate texts and their container follow isReturnTag. The tips text is shown whenever a
    // return remark exists.
    view = finder.findRequiredView(source, R.id.order_detail_rebate_amount_txt, "field 'orderDetailRebateAmountTxt'");
    target.orderDetailRebateAmountTxt = finder.castView(view, R.id.order_detail_rebate_amount_txt, "field 'orderDetailRebateAmountTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_rebate_amount, "field 'orderDetailRebateAmount'");
    target.orderDetailRebateAmount = finder.castView(view, R.id.order_detail_rebate_amount, "field 'orderDetailRebateAmount'");
    view = finder.findRequiredView(source, R.id.order_detail_rebate_ll, "field 'orderDetailRebateLl'");
    target.orderDetailRebateLl = finder.castView(view, R.id.order_detail_rebate_ll, "field 'orderDetailRebateLl'");
    view = finder.findRequiredView(source, R.id.order_detail_rebate_tips_txt, "field 'orderDetailRebateTipsTxt'");
    target.orderDetailRebateTipsTxt = finder.castView(view, R.id.order_detail_rebate_tips_txt, "field 'orderDetailRebateTipsTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_rebate_amount_content_txt, "field 'orderDetailRebateAmountContentTxt'");
    target.orderDetailRebateAmountContentTxt = finder.castView(view, R.id.order_detail_rebate_amount_content_txt, "field 'orderDetailRebateAmountContentTxt'");
    // General cost list and accident rescue list. Each is hidden when its data from the response
    // is empty.
    view = finder.findRequiredView(source, R.id.cost_list, "field 'costList'");
    target.costList = finder.castView(view, R.id.cost_list, "field 'costList'");
    view = finder.findRequiredView(source, R.id.order_detail_accident_rescue_list, "field 'orderDetailAccidentRescueList'");
    target.orderDetailAccidentRescueList = finder.castView(view, R.id.order_detail_accident_rescue_list, "field 'orderDetailAccidentRescueList'");
    // Container for the extra-fee rows. buildView hides it only when the service, time, mileage
    // and out-price rows are all GONE.
    view = finder.findRequiredView(source, R.id.exceed_meal_ll, "field 'exceedMealLl'");
    target.exceedMealLl = finder.castView(view, R.id.exceed_meal_ll, "field 'exceedMealLl'");
    view = finder.findRequiredView(source, R.id.order_detail_discount_ll, "field 'orderDetailDiscountLl'");
    target.orderDetailDiscountLl = finder.castView(view, R.id.order_detail_discount_ll, "field 'orderDetailDiscountLl'");
    // Divider and title for the daily meal part, both following isDailyMealTag. Like
    // topNoticeLayout, the divider field is a plain View, so no cast is made.
    view = finder.findRequiredView(source, R.id.order_exceed_meal_line, "field 'orderExceedMealLine'");
    target.orderExceedMealLine = view;
    view = finder.findRequiredView(source, R.id.order_exceed_meal_title, "field 'orderExceedMealTitle'");
    target.orderExceedMealTitle = finder.castView(view, R.id.order_exceed_meal_title, "field 'orderExceedMealTitle'");
    // Side tip beside the discount amount. It is cleared to "" when the row shows only the reduce
    // tip.
    view = finder.findRequiredView(source, R.id.order_detail_discount_tip, "field 'orderDetailDiscountTip'");
    target.orderDetailDiscountTip = finder.castView(view, R.id.order_detail_discount_tip, "field 'orderDetailDiscountTip'");
    // Overflow tip and amount. While this container is shown, orderDetailBlankV is GONE; otherwise
    // the blank view is INVISIBLE and keeps its space.
    view = finder.findRequiredView(source, R.id.order_detail_overflow_tip_txt, "field 'orderDetailOverflowTipTxt'");
    target.orderDetailOverflowTipTxt = finder.castView(view, R.id.order_detail_overflow_tip_txt, "field 'orderDetailOverflowTipTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_overflow_amount_txt, "field 'orderDetailOverflowAmountTxt'");
    target.orderDetailOverflowAmountTxt = finder.castView(view, R.id.order_detail_overflow_amount_txt, "field 'orderDetailOverflowAmountTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_overflow_ll, "field 'orderDetailOverflowLl'");
    target.orderDetailOverflowLl = finder.castView(view, R.id.order_detail_overflow_ll, "field 'orderDetailOverflowLl'");
    view = finder.findRequiredView(source, R.id.order_detail_discount_title_txt, "field 'orderDetailDiscountTitleTxt'");
    target.orderDetailDiscountTitleTxt = finder.castView(view, R.id.order_detail_discount_title_txt, "field 'orderDetailDiscountTitleTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_overdue_amount_ll, "field 'orderDetailOverdueAmountLl'");
    target.orderDetailOverdueAmountLl = finder.castView(view, R.id.order_detail_overdue_amount_ll, "field 'orderDetailOverdueAmountLl'");
    // Countdown text, rewritten each second by the activity's timer until the auto-confirm time
    // runs out.
    view = finder.findRequiredView(source, R.id.order_auto_pay_left_time_txt, "field 'orderAutoPayLeftTimeTxt'");
    target.orderAutoPayLeftTimeTxt = finder.castView(view, R.id.order_auto_pay_left_time_txt, "field 'orderAutoPayLeftTimeTxt'");
    // Confirm button inside orderConfirmPayLl. A tap sends the pay request; on success the
    // activity stops the timer and reloads.
    view = finder.findRequiredView(source, R.id.order_user_pay_txt, "field 'orderUserPayTxt' and method 'onClick'");
    target.orderUserPayTxt = finder.castView(view, R.id.order_user_pay_txt, "field 'orderUserPayTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Confirm section container, shown only in the waiting-pay status.
    view = finder.findRequiredView(source, R.id.order_confirm_pay_ll, "field 'orderConfirmPayLl'");
    target.orderConfirmPayLl = finder.castView(view, R.id.order_confirm_pay_ll, "field 'orderConfirmPayLl'");
    view = finder.findRequiredView(source, R.id.car_detail_img, "field 'carDetailImg'");
    target.carDetailImg = finder.castView(view, R.id.car_detail_img, "field 'carDetailImg'");
    // A tap opens the loaded order's car detail URL in a browser, and is ignored until an order
    // has loaded.
    view = finder.findRequiredView(source, R.id.car_detail_layout, "field 'carDetailLayout' and method 'onClick'");
    target.carDetailLayout = finder.castView(view, R.id.car_detail_layout, "field 'carDetailLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View without a cast, the same way as the divider.
    view = finder.findRequiredView(source, R.id.order_detail_blank_v, "field 'orderDetailBlankV'");
    target.orderDetailBlankV = view;
    // Pick-up and return photo rows. A tap splits the stored URL string on commas and opens the
    // large picture viewer, or shows a toast when no URL is stored.
    view = finder.findRequiredView(source, R.id.order_pick_car_pic_ll, "field 'orderPickCarPicLl' and method 'onClick'");
    target.orderPickCarPicLl = finder.castView(view, R.id.order_pick_car_pic_ll, "field 'orderPickCarPicLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_return_car_pic_ll, "field 'orderReturnCarPicLl' and method 'onClick'");
    target.orderReturnCarPicLl = finder.castView(view, R.id.order_return_car_pic_ll, "field 'orderReturnCarPicLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Customer service row. Its tap is routed to onClick, which calls onEvent with a string
    // resource id.
    view = finder.findRequiredView(source, R.id.order_detail_consult_ll, "field 'orderDetailConsultLl' and method 'onClick'");
    target.orderDetailConsultLl = finder.castView(view, R.id.order_detail_consult_ll, "field 'orderDetailConsultLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Out, reduce and other price lists each get a fresh OrderCostListAdapter per load. The other
    // list's visibility is controlled through orderDetailOtherTitleLl rather than through the list
    // itself.
    view = finder.findRequiredView(source, R.id.out_prices_lv, "field 'outPricesLv'");
    target.outPricesLv = finder.castView(view, R.id.out_prices_lv, "field 'outPricesLv'");
    view = finder.findRequiredView(source, R.id.reduce_prices_lv, "field 'reducePricesLv'");
    target.reducePricesLv = finder.castView(view, R.id.reduce_prices_lv, "field 'reducePricesLv'");
    view = finder.findRequiredView(source, R.id.other_prices_lv, "field 'otherPricesLv'");
    target.otherPricesLv = finder.castView(view, R.id.other_prices_lv, "field 'otherPricesLv'");
    // Discount row tap. The handler returns early unless the order is waiting for payment, and
    // only then opens coupon selection.
    view = finder.findRequiredView(source, R.id.order_detail_discount_click_ll, "field 'orderDetailDiscountClickLl' and method 'onClick'");
    target.orderDetailDiscountClickLl = finder.castView(view, R.id.order_detail_discount_click_ll, "field 'orderDetailDiscountClickLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These photo row texts turn grey when the matching URL in the response is empty.
    view = finder.findRequiredView(source, R.id.order_pick_car_pic_txt, "field 'orderPickCarPicTxt'");
    target.orderPickCarPicTxt = finder.castView(view, R.id.order_pick_car_pic_txt, "field 'orderPickCarPicTxt'");
    view = finder.findRequiredView(source, R.id.order_return_car_pic_txt, "field 'orderReturnCarPicTxt'");
    target.orderReturnCarPicTxt = finder.castView(view, R.id.order_return_car_pic_txt, "field 'orderReturnCarPicTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_other_title_txt, "field 'orderDetailOtherTitleTxt'");
    target.orderDetailOtherTitleTxt = finder.castView(view, R.id.order_detail_other_title_txt, "field 'orderDetailOtherTitleTxt'");
    view = finder.findRequiredView(source, R.id.order_detail_other_title_ll, "field 'orderDetailOtherTitleLl'");
    target.orderDetailOtherTitleLl = finder.castView(view, R.id.order_detail_other_title_ll, "field 'orderDetailOtherTitleLl'");
    // From here on, views are bound for clicks only. No field is stored, so unbind has nothing to
    // clear for them, and the description names just the method.
    view = finder.findRequiredView(source, R.id.time_cost_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title bar right button. It opens the reimbursement page with the order id.
    view = finder.findRequiredView(source, R.id.common_title_right_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Discount help icon. It opens the voucher rule page in a browser.
    view = finder.findRequiredView(source, R.id.discount_money_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Enterprise help icon. It shows the company description in a dialog once an order has loaded.
    view = finder.findRequiredView(source, R.id.enterprise_vip_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field written by bind, so the activity no longer references the views. Listeners
   * set in bind remain on the views themselves, and the click-only views need no step here.
   */
  @Override public void unbind(T target) {
    target.orderDetailTitleTxt = null;
    target.orderDetailTopNoticeTxt = null;
    target.topNoticeLayout = null;
    target.orderDetailStatusGrid = null;
    target.orderDetailCarTypeBg = null;
    target.orderDetailCarLicenseTxt = null;
    target.orderDetailCarDisplayNameTxt = null;
    target.orderDetailOrderNumberTxt = null;
    target.orderDetailOrderTimeTxt = null;
    target.orderDetailReturnTimeTxt = null;
    target.orderDetailStartPlaceTxt = null;
    target.orderDetailEndPlaceTxt = null;
    target.orderDetailSetTxt = null;
    target.orderDetailSetMoneyTxt = null;
    target.orderDetailDailySetLl = null;
    target.orderDetailMileageTxt = null;
    target.orderDetailMileageMoneyTxt = null;
    target.mileageFeeLl = null;
    target.orderDetailDuringTxt = null;
    target.orderDetailDuringMoneyTxt = null;
    target.timeFeeLl = null;
    target.orderDetailServiceAmountTxt = null;
    target.orderDetailServiceAmountLl = null;
    target.orderDetailTotalAmountTxt = null;
    target.orderDetailDayCapTxt = null;
    target.orderDetailDayCapAmountTxt = null;
    target.orderDetailDayCapLl = null;
    target.orderDetailEnterpriseVipDiscountTxt = null;
    target.orderDetailEnterpriseVipAmountTxt = null;
    target.orderDetailEnterpriseVipAmountLl = null;
    target.orderDetailDiscountMoneyTxt = null;
    target.orderDetailDiscountMoneyLl = null;
    target.orderDetailRealPayMoneyTxt = null;
    target.orderDetailOverdueAmountTxt = null;
    target.orderDetailInfoLl = null;
    target.orderDetailPaymentTitleTxt = null;
    target.orderDetailPaymentStatus = null;
    target.orderDetailPaymentTypeTitleTxt = null;
    target.orderDetailPaymentTypeTxt = null;
    target.orderDetailPaymentAmount = null;
    target.orderDetailPaymentDateTitleTxt = null;
    target.orderDetailPaymentDateTxt = null;
    target.orderDetailPaymentRealPayAmount = null;
    target.orderDetailPaymentDateLl = null;
    target.orderDetailPaymentLl = null;
    target.orderDetailViolationList = null;
    target.orderDetailConsultTxt = null;
    target.orderDetailRechargeTxt = null;
    target.orderDetailRegulationsTxt = null;
    target.commonContentLayout = null;
    target.orderDetailPayFloatTxt = null;
    target.orderDetailRebateAmountTxt = null;
    target.orderDetailRebateAmount = null;
    target.orderDetailRebateLl = null;
    target.orderDetailRebateTipsTxt = null;
    target.orderDetailRebateAmountContentTxt = null;
    target.costList = null;
    target.orderDetailAccidentRescueList = null;
    target.exceedMealLl = null;
    target.orderDetailDiscountLl = null;
    target.orderExceedMealLine = null;
    target.orderExceedMealTitle = null;
    target.orderDetailDiscountTip = null;
    target.orderDetailOverflowTipTxt = null;
    target.orderDetailOverflowAmountTxt = null;
    target.orderDetailOverflowLl = null;
    target.orderDetailDiscountTitleTxt = null;
    target.orderDetailOverdueAmountLl = null;
    target.orderAutoPayLeftTimeTxt = null;
    target.orderUserPayTxt = null;
    target.orderConfirmPayLl = null;
    target.carDetailImg = null;
    target.carDetailLayout = null;
    target.orderDetailBlankV = null;
    target.orderPickCarPicLl = null;
    target.orderReturnCarPicLl = null;
    target.orderDetailConsultLl = null;
    target.outPricesLv = null;
    target.reducePricesLv = null;
    target.otherPricesLv = null;
    target.orderDetailDiscountClickLl = null;
    target.orderPickCarPicTxt = null;
    target.orderReturnCarPicTxt = null;
    target.orderDetailOtherTitleTxt = null;
    target.orderDetailOtherTitleLl = null;
  }
}
