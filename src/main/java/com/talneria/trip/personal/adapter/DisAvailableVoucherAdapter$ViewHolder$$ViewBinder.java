/*
 * Binds the fifteen view references of a voucher row holder and clears them again. bind looks up
 * each view by its resource id inside source through the finder, then casts it into the matching
 * holder field. unbind sets the same fields back to null.
 */
package com.talneria.trip.personal.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class DisAvailableVoucherAdapter$ViewHolder$$ViewBinder<T extends DisAvailableVoucherAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks up the id and fails with the quoted field
   * name if the layout lacks it, then castView converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target,
                             Object source) {
    // One local is reused for every lookup, because each view is needed only until it has been
    // cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.out_time_type, "field 'outTimeType'");
    target.outTimeType = finder.castView(view, R.id.out_time_type, "field 'outTimeType'");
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
    // The top and bottom containers are bound like the text views, even though the adapter's row
    // code never reads them.
    view = finder.findRequiredView(source, R.id.personal_voucher_top_ll, "field 'personalVoucherTopLl'");
    target.personalVoucherTopLl = finder.castView(view, R.id.personal_voucher_top_ll, "field 'personalVoucherTopLl'");
    view = finder.findRequiredView(source, R.id.voucher_describe_txt, "field 'voucherDescribeTxt'");
    target.voucherDescribeTxt = finder.castView(view, R.id.voucher_describe_txt, "field 'voucherDescribeTxt'");
    view = finder.findRequiredView(source, R.id.voucher_platform_type_txt, "field 'voucherPlatformTypeTxt'");
    target.voucherPlatformTypeTxt = finder.castView(view, R.id.voucher_platform_type_txt, "field 'voucherPlatformTypeTxt'");
    view = finder.findRequiredView(source, R.id.voucher_rule_txt, "field 'voucherRuleTxt'");
    target.voucherRuleTxt = finder.castView(view, R.id.voucher_rule_txt, "field 'voucherRuleTxt'");
    view = finder.findRequiredView(source, R.id.personal_voucher_bot_ll, "field 'personalVoucherBotLl'");
    target.personalVoucherBotLl = finder.castView(view, R.id.personal_voucher_bot_ll, "field 'personalVoucherBotLl'");
    // The content_ll id is also bound by the payment-type row holder, so both row layouts reuse
    // that id name.
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
    view = finder.findRequiredView(source, R.id.source_txt, "field 'sourceTxt'");
    target.sourceTxt = finder.castView(view, R.id.source_txt, "field 'sourceTxt'");
  }

  /**
   * Clearing the same fields that bind set lets the holder drop its view references, so a second
   * bind can fill the holder again.
   */
  @Override public void unbind(T target) {
    target.outTimeType = null;
    target.moneySignTxt = null;
    target.moneyTxt = null;
    target.moneyPonitTxt = null;
    target.discountSignTxt = null;
    target.voucherTitleTxt = null;
    target.voucherTagTxt = null;
    target.voucherUseDateTxt = null;
    target.personalVoucherTopLl = null;
    target.voucherDescribeTxt = null;
    target.voucherPlatformTypeTxt = null;
    target.voucherRuleTxt = null;
    target.personalVoucherBotLl = null;
    target.contentLl = null;
    target.sourceTxt = null;
  }
}
