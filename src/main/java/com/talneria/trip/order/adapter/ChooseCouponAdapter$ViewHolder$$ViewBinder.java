/*
 * Binds the fifteen child views of one coupon row to the matching fields of
 * ChooseCouponAdapter.ViewHolder, and clears them again. bind finds each view by its resource id
 * in the source and assigns it after a cast to the field's type. unbind sets the same fields to
 * null, so the holder drops its view references. Any field added to the holder needs a lookup in
 * bind and a null assignment in unbind; without the second, unbind leaves the new field's view
 * reference in place.
 */
package com.talneria.trip.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class ChooseCouponAdapter$ViewHolder$$ViewBinder<T extends ChooseCouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when an id is absent from the inflated row, and the quoted field
        // text is put in the message. A layout that lacks one of these ids therefore fails at bind
        // time instead of leaving a field null.
        View view;
        view = finder.findRequiredView(source, R.id.unable_coupon_title_txt, "field 'unableCouponTitleTxt'");
        // castView converts the found View to the field's declared type, such as TextView here or
        // ImageView for chooseCouponImg and personalCenterDivider. A view of another class under
        // that id fails here with the field named.
        target.unableCouponTitleTxt = finder.castView(view, R.id.unable_coupon_title_txt, "field 'unableCouponTitleTxt'");
        view = finder.findRequiredView(source, R.id.choose_coupon_img, "field 'chooseCouponImg'");
        target.chooseCouponImg = finder.castView(view, R.id.choose_coupon_img, "field 'chooseCouponImg'");
        view = finder.findRequiredView(source, R.id.money_sign_txt, "field 'moneySignTxt'");
        target.moneySignTxt = finder.castView(view, R.id.money_sign_txt, "field 'moneySignTxt'");
        view = finder.findRequiredView(source, R.id.money_txt, "field 'moneyTxt'");
        target.moneyTxt = finder.castView(view, R.id.money_txt, "field 'moneyTxt'");
        view = finder.findRequiredView(source, R.id.money_ponit_txt, "field 'moneyPonitTxt'");
        target.moneyPonitTxt = finder.castView(view, R.id.money_ponit_txt, "field 'moneyPonitTxt'");
        view = finder.findRequiredView(source, R.id.discount_sign_txt, "field 'discountSignTxt'");
        target.discountSignTxt = finder.castView(view, R.id.discount_sign_txt, "field 'discountSignTxt'");
        view = finder.findRequiredView(source, R.id.voucher_title_txt, "field 'voucherTitleTxt'");
        target.voucherTitleTxt = finder.castView(view, R.id.voucher_title_txt, "field 'voucherTitleTxt'");
        view = finder.findRequiredView(source, R.id.voucher_tag_txt, "field 'voucherTagTxt'");
        target.voucherTagTxt = finder.castView(view, R.id.voucher_tag_txt, "field 'voucherTagTxt'");
        view = finder.findRequiredView(source, R.id.voucher_use_date_txt, "field 'voucherUseDateTxt'");
        target.voucherUseDateTxt = finder.castView(view, R.id.voucher_use_date_txt, "field 'voucherUseDateTxt'");
        view = finder.findRequiredView(source, R.id.personal_voucher_top_ll, "field 'personalVoucherTopLl'");
        target.personalVoucherTopLl = finder.castView(view, R.id.personal_voucher_top_ll, "field 'personalVoucherTopLl'");
        view = finder.findRequiredView(source, R.id.personal_center_divider, "field 'personalCenterDivider'");
        target.personalCenterDivider = finder.castView(view, R.id.personal_center_divider, "field 'personalCenterDivider'");
        view = finder.findRequiredView(source, R.id.voucher_describe_txt, "field 'voucherDescribeTxt'");
        target.voucherDescribeTxt = finder.castView(view, R.id.voucher_describe_txt, "field 'voucherDescribeTxt'");
        view = finder.findRequiredView(source, R.id.voucher_rule_txt, "field 'voucherRuleTxt'");
        target.voucherRuleTxt = finder.castView(view, R.id.voucher_rule_txt, "field 'voucherRuleTxt'");
        view = finder.findRequiredView(source, R.id.personal_voucher_bot_ll, "field 'personalVoucherBotLl'");
        target.personalVoucherBotLl = finder.castView(view, R.id.personal_voucher_bot_ll, "field 'personalVoucherBotLl'");
        view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
        target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
    }

    /**
     * Only the holder's fields are nulled; the views themselves, their listeners and their state
     * are left as they are.
     */
    @Override
    public void unbind(T target) {
        target.unableCouponTitleTxt = null;
        target.chooseCouponImg = null;
        target.moneySignTxt = null;
        target.moneyTxt = null;
        target.moneyPonitTxt = null;
        target.discountSignTxt = null;
        target.voucherTitleTxt = null;
        target.voucherTagTxt = null;
        target.voucherUseDateTxt = null;
        target.personalVoucherTopLl = null;
        target.personalCenterDivider = null;
        target.voucherDescribeTxt = null;
        target.voucherRuleTxt = null;
        target.personalVoucherBotLl = null;
        target.contentLl = null;
    }
}
