/*
 * Connects NoDepositAuthActivity to its layout through ButterKnife. bind looks up six views by id,
 * casts them into the activity's fields, and attaches click handlers to three views. Each click
 * handler calls one method on the activity. unbind is the reverse step, clearing the fields so the
 * activity no longer holds the views.
 */
package com.talneria.trip.personal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class NoDepositAuthActivity$$ViewBinder<T extends NoDepositAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field in that error; every view in this method is looked up this way.
    view = finder.findRequiredView(source, R.id.ali_pay_auth_txt, "field 'aliPayAuthTxt'");
    target.aliPayAuthTxt = finder.castView(view, R.id.ali_pay_auth_txt, "field 'aliPayAuthTxt'");
    view = finder.findRequiredView(source, R.id.ali_pay_label_txt, "field 'aliPayLabelTxt'");
    target.aliPayLabelTxt = finder.castView(view, R.id.ali_pay_label_txt, "field 'aliPayLabelTxt'");
    view = finder.findRequiredView(source, R.id.ali_pay_no_deposit_txt, "field 'aliPayNoDepositTxt'");
    target.aliPayNoDepositTxt = finder.castView(view, R.id.ali_pay_no_deposit_txt, "field 'aliPayNoDepositTxt'");
    view = finder.findRequiredView(source, R.id.zhima_auth_txt, "field 'zhimaAuthTxt'");
    target.zhimaAuthTxt = finder.castView(view, R.id.zhima_auth_txt, "field 'zhimaAuthTxt'");
    view = finder.findRequiredView(source, R.id.no_deposit_notice_txt, "field 'noDepositNoticeTxt'");
    target.noDepositNoticeTxt = finder.castView(view, R.id.no_deposit_notice_txt, "field 'noDepositNoticeTxt'");
    // The OK button is both stored in a field and wired to onOkBtnClick, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onOkBtnClick'");
    target.okBtn = finder.castView(view, R.id.ok_btn, "field 'okBtn'");
    // DebouncingOnClickListener ignores taps that come too quickly after one it has already
    // handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkBtnClick();
      }
    });
    // The Zhima row is only given a listener and is not kept in a field, so unbind has nothing to
    // clear for it; the Alipay row below is handled the same way.
    view = finder.findRequiredView(source, R.id.zhima_auth_ll, "method 'onZhiMaAuthTxtClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZhiMaAuthTxtClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ali_pay_auth_ll, "method 'onAliPayAuthClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAliPayAuthClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.aliPayAuthTxt = null;
    target.aliPayLabelTxt = null;
    target.aliPayNoDepositTxt = null;
    target.zhimaAuthTxt = null;
    target.noDepositNoticeTxt = null;
    target.okBtn = null;
  }
}
