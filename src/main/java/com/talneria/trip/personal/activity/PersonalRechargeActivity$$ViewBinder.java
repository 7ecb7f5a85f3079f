/*
 * Binds every view field of PersonalRechargeActivity to its layout view and clears those fields
 * again. bind asks the ButterKnife Finder for each view by resource id from the given source,
 * casts it to the field's type and stores it on the target. Five of these views also get a
 * debouncing click listener that forwards to the activity's single onClick, where the view id
 * decides the action. unbind sets each bound field back to null.
 */
package com.talneria.trip.personal.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.common.view.MyGridView;
import com.talneria.trip.common.view.NestedListView;

/**
 * The type parameter lets the same binder serve PersonalRechargeActivity or any subclass, since
 * bind and unbind only touch fields declared on that class.
 */
public class PersonalRechargeActivity$$ViewBinder<T extends PersonalRechargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. Each lookup is required, so every id must
   * exist in the layout before any field is set. The quoted description names the field and, where
   * present, the listener that the failure concerns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.current_banlance_txt, "field 'currentBanlanceTxt'");
    target.currentBanlanceTxt = finder.castView(view, R.id.current_banlance_txt, "field 'currentBanlanceTxt'");
    // This view is both stored and made clickable, which is why its description mentions the field
    // and method 'onClick'.
    view = finder.findRequiredView(source, R.id.charge_notice_tv, "field 'chargeNoticeTv' and method 'onClick'");
    target.chargeNoticeTv = finder.castView(view, R.id.charge_notice_tv, "field 'chargeNoticeTv'");
    // DebouncingOnClickListener absorbs rapid repeat taps before calling doClick. The activity's
    // onClick also applies its own fast-double-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_amount, "field 'editAmount'");
    target.editAmount = finder.castView(view, R.id.edit_amount, "field 'editAmount'");
    view = finder.findRequiredView(source, R.id.charge_discount_txt, "field 'chargeDiscountTxt'");
    target.chargeDiscountTxt = finder.castView(view, R.id.charge_discount_txt, "field 'chargeDiscountTxt'");
    view = finder.findRequiredView(source, R.id.charge_amount_btn_gv, "field 'chargeAmountBtnGv'");
    target.chargeAmountBtnGv = finder.castView(view, R.id.charge_amount_btn_gv, "field 'chargeAmountBtnGv'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.weixin_pay_img, "field 'weixinPayImg'");
    target.weixinPayImg = finder.castView(view, R.id.weixin_pay_img, "field 'weixinPayImg'");
    view = finder.findRequiredView(source, R.id.weixin_pay_ll, "field 'weixinPayLl' and method 'onClick'");
    target.weixinPayLl = finder.castView(view, R.id.weixin_pay_ll, "field 'weixinPayLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_img, "field 'alipayImg'");
    target.alipayImg = finder.castView(view, R.id.alipay_img, "field 'alipayImg'");
    view = finder.findRequiredView(source, R.id.alipay_ll, "field 'alipayLl' and method 'onClick'");
    target.alipayLl = finder.castView(view, R.id.alipay_ll, "field 'alipayLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nong_pai_discount_txt, "field 'nongPaiDiscountTxt'");
    target.nongPaiDiscountTxt = finder.castView(view, R.id.nong_pai_discount_txt, "field 'nongPaiDiscountTxt'");
    view = finder.findRequiredView(source, R.id.nongpay_img, "field 'nongpayImg'");
    target.nongpayImg = finder.castView(view, R.id.nongpay_img, "field 'nongpayImg'");
    // nongLl is bound without a listener, so taps on it never reach the activity's onClick.
    view = finder.findRequiredView(source, R.id.nong_ll, "field 'nongLl'");
    target.nongLl = finder.castView(view, R.id.nong_ll, "field 'nongLl'");
    view = finder.findRequiredView(source, R.id.to_charge_txt, "field 'toChargeTxt' and method 'onClick'");
    target.toChargeTxt = finder.castView(view, R.id.to_charge_txt, "field 'toChargeTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_protocol_link, "field 'userProtocolLink'");
    target.userProtocolLink = finder.castView(view, R.id.user_protocol_link, "field 'userProtocolLink'");
    view = finder.findRequiredView(source, R.id.netcom_pay_img, "field 'netcomPayImg'");
    target.netcomPayImg = finder.castView(view, R.id.netcom_pay_img, "field 'netcomPayImg'");
    // Clicks on this row reach onClick, which switches the pay type to 9 and marks the row's
    // indicator as chosen.
    view = finder.findRequiredView(source, R.id.CMB_pay_ll, "field 'CMBPayLl' and method 'onClick'");
    target.CMBPayLl = finder.castView(view, R.id.CMB_pay_ll, "field 'CMBPayLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.netcom_pay_desc, "field 'netcomPayDesc'");
    target.netcomPayDesc = finder.castView(view, R.id.netcom_pay_desc, "field 'netcomPayDesc'");
    // paymentLv is the list the activity fills with the server-supplied payment methods.
    view = finder.findRequiredView(source, R.id.payment_lv, "field 'paymentLv'");
    target.paymentLv = finder.castView(view, R.id.payment_lv, "field 'paymentLv'");
  }

  /**
   * Nulls the same 19 fields that bind set. The click listeners stay attached to their views, so
   * only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.currentBanlanceTxt = null;
    target.chargeNoticeTv = null;
    target.editAmount = null;
    target.chargeDiscountTxt = null;
    target.chargeAmountBtnGv = null;
    target.textView3 = null;
    target.weixinPayImg = null;
    target.weixinPayLl = null;
    target.alipayImg = null;
    target.alipayLl = null;
    target.nongPaiDiscountTxt = null;
    target.nongpayImg = null;
    target.nongLl = null;
    target.toChargeTxt = null;
    target.userProtocolLink = null;
    target.netcomPayImg = null;
    target.CMBPayLl = null;
    target.netcomPayDesc = null;
    target.paymentLv = null;
  }
}
