/*
 * Binds InvoiceListActivity's widgets to its fields and routes its clickable views to the
 * activity's single onClick handler. bind looks up each view by id in the source, casts it into
 * the matching target field, and attaches a click listener where the view triggers a method.
 * unbind only drops the field references again.
 */
package com.talneria.trip.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class InvoiceListActivity$$ViewBinder<T extends InvoiceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is not in the layout, and the quoted
    // description names the field in that error, so every listed id must exist in the activity's
    // layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.invoice_list, "field 'invoiceList'");
    target.invoiceList = finder.castView(view, R.id.invoice_list, "field 'invoiceList'");
    view = finder.findRequiredView(source, R.id.invoice_choose_all_img, "field 'invoiceChooseAllImg'");
    target.invoiceChooseAllImg = finder.castView(view, R.id.invoice_choose_all_img, "field 'invoiceChooseAllImg'");
    view = finder.findRequiredView(source, R.id.invoice_choose_all_ll, "field 'invoiceChooseAllLl' and method 'onClick'");
    target.invoiceChooseAllLl = finder.castView(view, R.id.invoice_choose_all_ll, "field 'invoiceChooseAllLl'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled;
    // all four listeners forward to the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.invoice_total_amount_txt, "field 'invoiceTotalAmountTxt'");
    target.invoiceTotalAmountTxt = finder.castView(view, R.id.invoice_total_amount_txt, "field 'invoiceTotalAmountTxt'");
    view = finder.findRequiredView(source, R.id.invoice_question, "field 'invoiceQuestion' and method 'onClick'");
    target.invoiceQuestion = finder.castView(view, R.id.invoice_question, "field 'invoiceQuestion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.invoice_next_btn, "field 'invoiceNextBtn' and method 'onClick'");
    target.invoiceNextBtn = finder.castView(view, R.id.invoice_next_btn, "field 'invoiceNextBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_rl, "field 'payRl'");
    target.payRl = finder.castView(view, R.id.pay_rl, "field 'payRl'");
    view = finder.findRequiredView(source, R.id.common_content_layout, "field 'commonContentLayout'");
    target.commonContentLayout = finder.castView(view, R.id.common_content_layout, "field 'commonContentLayout'");
    // This view only gets a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.common_title_right_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to
    // their views.
    target.titleTv = null;
    target.invoiceList = null;
    target.invoiceChooseAllImg = null;
    target.invoiceChooseAllLl = null;
    target.invoiceTotalAmountTxt = null;
    target.invoiceQuestion = null;
    target.invoiceNextBtn = null;
    target.payRl = null;
    target.commonContentLayout = null;
  }
}
