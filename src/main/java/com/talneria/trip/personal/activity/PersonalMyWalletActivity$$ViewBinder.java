/*
 * Binds the wallet screen's views to the activity's package-private fields and sends clicks on
 * seven of those views to the activity's single onClick, which then picks an action by view id.
 * bind needs the wallet layout to be in place, because every lookup is required. unbind clears the
 * nine view fields but leaves the listeners attached to the views themselves.
 */
package com.talneria.trip.personal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.personal.weight.RiseNumberTextView;

public class PersonalMyWalletActivity$$ViewBinder<T extends PersonalMyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view
    // found is not of the field's type. A layout change that drops or retypes any of these ids
    // therefore fails at bind time rather than later as a null field.
    view = (View) finder.findRequiredView(source, R.id.avail_txt, "field 'availTxt'");
    target.availTxt = (RiseNumberTextView) finder.castView(view, R.id.avail_txt, "field 'availTxt'");
    view = (View) finder.findRequiredView(source, R.id.cash_deposit_txt, "field 'cashDepositTxt' and method 'onClick'");
    target.cashDepositTxt = (TextView) finder.castView(view, R.id.cash_deposit_txt, "field 'cashDepositTxt'");
    // After a click, DebouncingOnClickListener ignores further clicks on any debounced view until
    // a runnable posted to the view re-enables them. It passes the clicked view to onClick so the
    // activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.operating_margin_txt, "field 'operatingMarginTxt' and method 'onClick'");
    target.operatingMarginTxt = (TextView) finder.castView(view, R.id.operating_margin_txt, "field 'operatingMarginTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onClick'");
    target.rechargeBtn = (Button) finder.castView(view, R.id.recharge_btn, "field 'rechargeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.wallet_help_img, "field 'walletHelpImg' and method 'onClick'");
    target.walletHelpImg = (ImageView) finder.castView(view, R.id.wallet_help_img, "field 'walletHelpImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.zmxy_deposit_txt, "field 'zmxyDepositTxt'");
    target.zmxyDepositTxt = (TextView) finder.castView(view, R.id.zmxy_deposit_txt, "field 'zmxyDepositTxt'");
    view = (View) finder.findRequiredView(source, R.id.discount_txt, "field 'discountTxt'");
    target.discountTxt = (TextView) finder.castView(view, R.id.discount_txt, "field 'discountTxt'");
    view = (View) finder.findRequiredView(source, R.id.payment_count_txt, "field 'paymentCountTxt'");
    target.paymentCountTxt = (TextView) finder.castView(view, R.id.payment_count_txt, "field 'paymentCountTxt'");
    view = (View) finder.findRequiredView(source, R.id.voucher_count_txt, "field 'voucherCountTxt'");
    target.voucherCountTxt = (TextView) finder.castView(view, R.id.voucher_count_txt, "field 'voucherCountTxt'");
    // The three row containers are looked up only to attach click handling. No field keeps them,
    // so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.payment_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.voucher_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.wallet_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, availTxt and the other fields read null, which is why the activity checks
    // availTxt for null in showMyWalletSuccess and in the animation end listener.
    target.availTxt = null;
    target.cashDepositTxt = null;
    target.operatingMarginTxt = null;
    target.rechargeBtn = null;
    target.walletHelpImg = null;
    target.zmxyDepositTxt = null;
    target.discountTxt = null;
    target.paymentCountTxt = null;
    target.voucherCountTxt = null;
  }
}
