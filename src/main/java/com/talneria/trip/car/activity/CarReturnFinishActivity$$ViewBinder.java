/*
 * Connects the car-return summary screen to its layout. bind looks up each view by resource id in
 * the given source, casts it to the type of the matching field on the activity and stores it
 * there. It also attaches click listeners that all forward to the activity's one onClick, which
 * picks an action by view id. unbind clears the stored view fields again but leaves the listeners
 * on the views. bind has to run after the activity's content view exists, because every lookup is
 * required and a missing id fails at once.
 */
package com.talneria.trip.car.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

/**
 * Generic over T so the binder accepts CarReturnFinishActivity or a subclass of it. It writes the
 * activity's package-private view fields directly, so it sits in the same package and those fields
 * cannot become private while it assigns them.
 */
public class CarReturnFinishActivity$$ViewBinder<T extends CarReturnFinishActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root searched for views and finder decides how to search it. The third
     * argument of each lookup and cast is only the text used in the error message when the view is
     * missing or of the wrong class, so it should name the same field the next line assigns.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener below is attached through it right
        // after its lookup, so a listener block must stay directly under the lookup it belongs to
        // or it would land on a different view.
        View view;
        // findRequiredView throws instead of returning null. A layout without this id stops bind
        // right here, and every field after it stays unset.
        view = finder.findRequiredView(source, R.id.car_return_finish_success_txt, "field 'carReturnFinishSuccessTxt'");
        // castView converts to the field's declared type, TextView here, and throws with the given
        // description if the layout holds some other class. Changing a field's type therefore also
        // means changing the layout element.
        target.carReturnFinishSuccessTxt = finder.castView(view, R.id.car_return_finish_success_txt, "field 'carReturnFinishSuccessTxt'");
        view = finder.findRequiredView(source, R.id.car_return_finish_consume_amount_txt, "field 'carReturnFinishConsumeAmountTxt'");
        target.carReturnFinishConsumeAmountTxt = finder.castView(view, R.id.car_return_finish_consume_amount_txt, "field 'carReturnFinishConsumeAmountTxt'");
        view = finder.findRequiredView(source, R.id.order_detail_set_txt, "field 'orderDetailSetTxt'");
        target.orderDetailSetTxt = finder.castView(view, R.id.order_detail_set_txt, "field 'orderDetailSetTxt'");
        view = finder.findRequiredView(source, R.id.order_detail_set_money_txt, "field 'orderDetailSetMoneyTxt'");
        target.orderDetailSetMoneyTxt = finder.castView(view, R.id.order_detail_set_money_txt, "field 'orderDetailSetMoneyTxt'");
        view = finder.findRequiredView(source, R.id.order_detail_daily_set_ll, "field 'orderDetailDailySetLl'");
        target.orderDetailDailySetLl = finder.castView(view, R.id.order_detail_daily_set_ll, "field 'orderDetailDailySetLl'");
        view = finder.findRequiredView(source, R.id.order_detail_daily_set_over_ll, "field 'orderDetailDailySetOverLl'");
        target.orderDetailDailySetOverLl = finder.castView(view, R.id.order_detail_daily_set_over_ll, "field 'orderDetailDailySetOverLl'");
        view = finder.findRequiredView(source, R.id.order_detail_mileage_txt, "field 'orderDetailMileageTxt'");
        target.orderDetailMileageTxt = finder.castView(view, R.id.order_detail_mileage_txt, "field 'orderDetailMileageTxt'");
        view = finder.findRequiredView(source, R.id.order_detail_mileage_money_txt, "field 'orderDetailMileageMoneyTxt'");
        target.orderDetailMileageMoneyTxt = finder.castView(view, R.id.order_detail_mileage_money_txt, "field 'orderDetailMileageMoneyTxt'");
        // mileageFeeLl and timeFeeLl are cast to LinearLayout; the activity hides or shows them as
        // whole rows.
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
        view = finder.findRequiredView(source, R.id.order_detail_no_deductible_txt, "field 'orderDetailNoDeductibleTxt'");
        target.orderDetailNoDeductibleTxt = finder.castView(view, R.id.order_detail_no_deductible_txt, "field 'orderDetailNoDeductibleTxt'");
        view = finder.findRequiredView(source, R.id.order_detail_no_deductible_amount_txt, "field 'orderDetailNoDeductibleAmountTxt'");
        target.orderDetailNoDeductibleAmountTxt = finder.castView(view, R.id.order_detail_no_deductible_amount_txt, "field 'orderDetailNoDeductibleAmountTxt'");
        view = finder.findRequiredView(source, R.id.no_deductible_tip_txt, "field 'noDeductibleTipTxt'");
        target.noDeductibleTipTxt = finder.castView(view, R.id.no_deductible_tip_txt, "field 'noDeductibleTipTxt'");
        view = finder.findRequiredView(source, R.id.order_detail_no_deductible_ll, "field 'orderDetailNoDeductibleLl'");
        target.orderDetailNoDeductibleLl = finder.castView(view, R.id.order_detail_no_deductible_ll, "field 'orderDetailNoDeductibleLl'");
        view = finder.findRequiredView(source, R.id.order_detail_total_amount_add_txt, "field 'orderDetailTotalAmountAddTxt'");
        target.orderDetailTotalAmountAddTxt = finder.castView(view, R.id.order_detail_total_amount_add_txt, "field 'orderDetailTotalAmountAddTxt'");
        view = finder.findRequiredView(source, R.id.order_detail_enterprise_vip_discount_txt, "field 'orderDetailEnterpriseVipDiscountTxt'");
        target.orderDetailEnterpriseVipDiscountTxt = finder.castView(view, R.id.order_detail_enterprise_vip_discount_txt, "field 'orderDetailEnterpriseVipDiscountTxt'");
        view = finder.findRequiredView(source, R.id.order_detail_enterprise_vip_amount_txt, "field 'orderDetailEnterpriseVipAmountTxt'");
        target.orderDetailEnterpriseVipAmountTxt = finder.castView(view, R.id.order_detail_enterprise_vip_amount_txt, "field 'orderDetailEnterpriseVipAmountTxt'");
        view = finder.findRequiredView(source, R.id.order_detail_enterprise_vip_amount_ll, "field 'orderDetailEnterpriseVipAmountLl'");
        target.orderDetailEnterpriseVipAmountLl = finder.castView(view, R.id.order_detail_enterprise_vip_amount_ll, "field 'orderDetailEnterpriseVipAmountLl'");
        view = finder.findRequiredView(source, R.id.order_detail_discount_money_add_txt, "field 'orderDetailDiscountMoneyAddTxt'");
        target.orderDetailDiscountMoneyAddTxt = finder.castView(view, R.id.order_detail_discount_money_add_txt, "field 'orderDetailDiscountMoneyAddTxt'");
        view = finder.findRequiredView(source, R.id.order_detail_discount_money_add_ll, "field 'orderDetailDiscountMoneyAddLl'");
        target.orderDetailDiscountMoneyAddLl = finder.castView(view, R.id.order_detail_discount_money_add_ll, "field 'orderDetailDiscountMoneyAddLl'");
        view = finder.findRequiredView(source, R.id.order_detail_real_pay_amount_line, "field 'orderDetailRealPayAmountLine'");
        // This field is declared as plain View, so the found view is stored without a cast and any
        // view class in the layout is accepted.
        target.orderDetailRealPayAmountLine = view;
        view = finder.findRequiredView(source, R.id.order_detail_real_pay_amount_add_txt, "field 'orderDetailRealPayAmountAddTxt'");
        target.orderDetailRealPayAmountAddTxt = finder.castView(view, R.id.order_detail_real_pay_amount_add_txt, "field 'orderDetailRealPayAmountAddTxt'");
        view = finder.findRequiredView(source, R.id.order_detail_real_pay_amount_ll, "field 'orderDetailRealPayAmountLl'");
        target.orderDetailRealPayAmountLl = finder.castView(view, R.id.order_detail_real_pay_amount_ll, "field 'orderDetailRealPayAmountLl'");
        view = finder.findRequiredView(source, R.id.order_detail_pay_money_txt, "field 'orderDetailPayMoneyTxt'");
        target.orderDetailPayMoneyTxt = finder.castView(view, R.id.order_detail_pay_money_txt, "field 'orderDetailPayMoneyTxt'");
        view = finder.findRequiredView(source, R.id.order_detail_pay_money_ll, "field 'orderDetailPayMoneyLl'");
        target.orderDetailPayMoneyLl = finder.castView(view, R.id.order_detail_pay_money_ll, "field 'orderDetailPayMoneyLl'");
        view = finder.findRequiredView(source, R.id.order_detail_overdue_amount_txt, "field 'orderDetailOverdueAmountTxt'");
        target.orderDetailOverdueAmountTxt = finder.castView(view, R.id.order_detail_overdue_amount_txt, "field 'orderDetailOverdueAmountTxt'");
        view = finder.findRequiredView(source, R.id.order_detail_overdue_amount_ll, "field 'orderDetailOverdueAmountLl'");
        target.orderDetailOverdueAmountLl = finder.castView(view, R.id.order_detail_overdue_amount_ll, "field 'orderDetailOverdueAmountLl'");
        view = finder.findRequiredView(source, R.id.order_detail_pay_add_ll, "field 'orderDetailPayAddLl'");
        target.orderDetailPayAddLl = finder.castView(view, R.id.order_detail_pay_add_ll, "field 'orderDetailPayAddLl'");
        // The description names both the field and onClick because this single lookup serves both.
        // For the lookups further down that only attach a listener, the text names just the
        // method.
        view = finder.findRequiredView(source, R.id.red_packet_img, "field 'redPacketImg' and method 'onClick'");
        target.redPacketImg = finder.castView(view, R.id.red_packet_img, "field 'redPacketImg'");
        // ButterKnife's DebouncingOnClickListener filters out quick repeated taps, so a double tap
        // on the red packet icon does not run onClick twice. doClick receives the tapped view, and
        // onClick uses its id to choose the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The recharge link gets a field, so the activity can show it for overdue orders and hide
        // it otherwise. It also gets a listener that sends the tap to onClick.
        view = finder.findRequiredView(source, R.id.order_detail_recharge_txt, "field 'orderDetailRechargeTxt' and method 'onClick'");
        target.orderDetailRechargeTxt = finder.castView(view, R.id.order_detail_recharge_txt, "field 'orderDetailRechargeTxt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The lookups in this run only store fields. The success text, the content container and
        // the rebate rows are filled or shown by the activity once detail data arrives.
        view = finder.findRequiredView(source, R.id.car_return_finish_content_ll, "field 'carReturnFinishContentLl'");
        target.carReturnFinishContentLl = finder.castView(view, R.id.car_return_finish_content_ll, "field 'carReturnFinishContentLl'");
        // commonContentLayout is cast to ScrollView; a layout element of another class under this
        // id fails in castView.
        view = finder.findRequiredView(source, R.id.common_content_layout, "field 'commonContentLayout'");
        target.commonContentLayout = finder.castView(view, R.id.common_content_layout, "field 'commonContentLayout'");
        view = finder.findRequiredView(source, R.id.order_detail_pay_float_txt, "field 'orderDetailPayFloatTxt'");
        target.orderDetailPayFloatTxt = finder.castView(view, R.id.order_detail_pay_float_txt, "field 'orderDetailPayFloatTxt'");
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
        // The time cost icon is both stored and clickable. onClick opens the billing rules dialog
        // for it only when rule or package text is known.
        view = finder.findRequiredView(source, R.id.time_cost_img, "field 'timeCostImg' and method 'onClick'");
        target.timeCostImg = finder.castView(view, R.id.time_cost_img, "field 'timeCostImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // costList is cast to the activity's NestedListView type. Together with costOldLl it forms
        // the pair of alternative cost layouts the activity switches between.
        view = finder.findRequiredView(source, R.id.cost_list, "field 'costList'");
        target.costList = finder.castView(view, R.id.cost_list, "field 'costList'");
        view = finder.findRequiredView(source, R.id.cost_old_ll, "field 'costOldLl'");
        target.costOldLl = finder.castView(view, R.id.cost_old_ll, "field 'costOldLl'");
        // From here on the views get listeners only. No field keeps them, so unbind has nothing to
        // clear for them, and their listeners keep a reference to target for as long as the views
        // exist.
        view = finder.findRequiredView(source, R.id.common_title_left_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Voucher rule icon; its tap opens the rule page in a browser.
        view = finder.findRequiredView(source, R.id.discount_money_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Insurance info icon; onClick ignores it until detail data has loaded.
        view = finder.findRequiredView(source, R.id.no_deductible_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Company VIP info icon, handled like the insurance one.
        view = finder.findRequiredView(source, R.id.enterprise_vip_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Sets every view field that bind assigned back to null, in the same order, so the activity
     * drops its references to the views. It removes no click listeners. Any field added to bind
     * needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.carReturnFinishSuccessTxt = null;
        target.carReturnFinishConsumeAmountTxt = null;
        target.orderDetailSetTxt = null;
        target.orderDetailSetMoneyTxt = null;
        target.orderDetailDailySetLl = null;
        target.orderDetailDailySetOverLl = null;
        target.orderDetailMileageTxt = null;
        target.orderDetailMileageMoneyTxt = null;
        target.mileageFeeLl = null;
        target.orderDetailDuringTxt = null;
        target.orderDetailDuringMoneyTxt = null;
        target.timeFeeLl = null;
        target.orderDetailServiceAmountTxt = null;
        target.orderDetailServiceAmountLl = null;
        target.orderDetailNoDeductibleTxt = null;
        target.orderDetailNoDeductibleAmountTxt = null;
        target.noDeductibleTipTxt = null;
        target.orderDetailNoDeductibleLl = null;
        target.orderDetailTotalAmountAddTxt = null;
        target.orderDetailEnterpriseVipDiscountTxt = null;
        target.orderDetailEnterpriseVipAmountTxt = null;
        target.orderDetailEnterpriseVipAmountLl = null;
        target.orderDetailDiscountMoneyAddTxt = null;
        target.orderDetailDiscountMoneyAddLl = null;
        target.orderDetailRealPayAmountLine = null;
        target.orderDetailRealPayAmountAddTxt = null;
        target.orderDetailRealPayAmountLl = null;
        target.orderDetailPayMoneyTxt = null;
        target.orderDetailPayMoneyLl = null;
        target.orderDetailOverdueAmountTxt = null;
        target.orderDetailOverdueAmountLl = null;
        target.orderDetailPayAddLl = null;
        // redPacketImg, orderDetailRechargeTxt and timeCostImg are cleared like the rest, but the
        // listeners set on their views stay in place.
        target.redPacketImg = null;
        target.orderDetailRechargeTxt = null;
        target.carReturnFinishContentLl = null;
        target.commonContentLayout = null;
        target.orderDetailPayFloatTxt = null;
        target.orderDetailRebateAmountTxt = null;
        target.orderDetailRebateAmount = null;
        target.orderDetailRebateLl = null;
        target.orderDetailRebateTipsTxt = null;
        target.orderDetailRebateAmountContentTxt = null;
        target.timeCostImg = null;
        target.costList = null;
        target.costOldLl = null;
    }
}
