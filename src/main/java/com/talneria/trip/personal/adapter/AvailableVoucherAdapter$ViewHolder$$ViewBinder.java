/*
 * Connects the fourteen view fields of AvailableVoucherAdapter.ViewHolder to the views in one
 * voucher row. bind runs once per inflated row from the holder constructor: it finds each field by
 * resource id in the source view and casts it to its declared type. Those types are TextViews,
 * LinearLayouts and one ImageView. unbind sets every one of those fields to null so the holder
 * keeps no view references.
 */
package com.talneria.trip.personal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class AvailableVoucherAdapter$ViewHolder$$ViewBinder<T extends AvailableVoucherAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required. A missing id throws, with the quoted field name in the message, so
    // the row layout must keep all fourteen ids even for views that some card types hide.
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
    view = finder.findRequiredView(source, R.id.source_txt, "field 'sourceTxt'");
    target.sourceTxt = finder.castView(view, R.id.source_txt, "field 'sourceTxt'");
    view = finder.findRequiredView(source, R.id.voucher_use_date_txt, "field 'voucherUseDateTxt'");
    target.voucherUseDateTxt = finder.castView(view, R.id.voucher_use_date_txt, "field 'voucherUseDateTxt'");
    view = finder.findRequiredView(source, R.id.personal_voucher_top_ll, "field 'personalVoucherTopLl'");
    target.personalVoucherTopLl = finder.castView(view, R.id.personal_voucher_top_ll, "field 'personalVoucherTopLl'");
    // This field is typed as an ImageView, so the view with this id must be an ImageView or
    // binding fails.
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

  @Override
  public void unbind(T target) {
    // unbind clears exactly the set of fields that bind fills, so a holder that outlives its row
    // keeps no views from it.
    target.moneySignTxt = null;
    target.moneyTxt = null;
    target.moneyPonitTxt = null;
    target.discountSignTxt = null;
    target.voucherTitleTxt = null;
    target.voucherTagTxt = null;
    target.sourceTxt = null;
    target.voucherUseDateTxt = null;
    target.personalVoucherTopLl = null;
    target.personalCenterDivider = null;
    target.voucherDescribeTxt = null;
    target.voucherRuleTxt = null;
    target.personalVoucherBotLl = null;
    target.contentLl = null;
  }
}
