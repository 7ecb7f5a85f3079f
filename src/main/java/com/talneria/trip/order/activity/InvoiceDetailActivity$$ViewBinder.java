/*
 * Wires the invoice screen's views into the activity's fields and hooks four of them to the
 * activity's onClick handler. bind looks up each view by resource id in the given source, casts it
 * to the field's type and assigns it. For the two title-type icons, the guide text and the submit
 * button it also installs a listener that forwards clicks to target.onClick. unbind sets every
 * bound field back to null. The activity reads these fields directly, so they are only usable
 * after bind has run.
 */
package com.talneria.trip.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.common.view.CommonTitleBar;

/**
 * butterknife工具类
 */
public class InvoiceDetailActivity$$ViewBinder<T extends InvoiceDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup. The quoted string passed with each id names
    // the field, and ButterKnife uses it to describe the failure when a required view is absent or
    // has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.invoice_detail_amount, "field 'invoiceDetailAmount'");
    target.invoiceDetailAmount = finder.castView(view, R.id.invoice_detail_amount, "field 'invoiceDetailAmount'");
    view = finder.findRequiredView(source, R.id.invoice_detail_content_txt, "field 'invoiceDetailContentTxt'");
    target.invoiceDetailContentTxt = finder.castView(view, R.id.invoice_detail_content_txt, "field 'invoiceDetailContentTxt'");
    view = finder.findRequiredView(source, R.id.invoice_detail_title_type_gro_img, "field 'invoiceDetailTitleTypeGroImg' and method 'onClick'");
    target.invoiceDetailTitleTypeGroImg = finder.castView(view, R.id.invoice_detail_title_type_gro_img, "field 'invoiceDetailTitleTypeGroImg'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending. target is final so the anonymous class can capture it, and target.onClick
    // tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_detail_title_type_gro_txt, "field 'invoiceDetailTitleTypeGroTxt'");
    target.invoiceDetailTitleTypeGroTxt = finder.castView(view, R.id.invoice_detail_title_type_gro_txt, "field 'invoiceDetailTitleTypeGroTxt'");
    view = finder.findRequiredView(source, R.id.invoice_detail_title_type_per_img, "field 'invoiceDetailTitleTypePerImg' and method 'onClick'");
    target.invoiceDetailTitleTypePerImg = finder.castView(view, R.id.invoice_detail_title_type_per_img, "field 'invoiceDetailTitleTypePerImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_detail_title_type_per_txt, "field 'invoiceDetailTitleTypePerTxt'");
    target.invoiceDetailTitleTypePerTxt = finder.castView(view, R.id.invoice_detail_title_type_per_txt, "field 'invoiceDetailTitleTypePerTxt'");
    view = finder.findRequiredView(source, R.id.invoice_detail_title_et, "field 'invoiceDetailTitleEt'");
    target.invoiceDetailTitleEt = finder.castView(view, R.id.invoice_detail_title_et, "field 'invoiceDetailTitleEt'");
    view = finder.findRequiredView(source, R.id.invoice_detail_num_et, "field 'invoiceDetailNumEt'");
    target.invoiceDetailNumEt = finder.castView(view, R.id.invoice_detail_num_et, "field 'invoiceDetailNumEt'");
    view = finder.findRequiredView(source, R.id.invoice_detail_num_ll, "field 'invoiceDetailNumLl'");
    target.invoiceDetailNumLl = finder.castView(view, R.id.invoice_detail_num_ll, "field 'invoiceDetailNumLl'");
    view = finder.findRequiredView(source, R.id.invoice_detail_email_et, "field 'invoiceDetailEmailEt'");
    target.invoiceDetailEmailEt = finder.castView(view, R.id.invoice_detail_email_et, "field 'invoiceDetailEmailEt'");
    // The guide text is clickable, so it gets both the field and the shared click listener, just
    // like the image toggles.
    view = finder.findRequiredView(source, R.id.invoice_tips_tx, "field 'invoiceTipsTx' and method 'onClick'");
    target.invoiceTipsTx = finder.castView(view, R.id.invoice_tips_tx, "field 'invoiceTipsTx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The submit button is debounced here, and the activity also checks isFastDoubleClick before
    // acting.
    view = finder.findRequiredView(source, R.id.sub_btn, "field 'subBtn' and method 'onClick'");
    target.subBtn = finder.castView(view, R.id.sub_btn, "field 'subBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The last lookup has no listener, so the view is only stored.
    view = finder.findRequiredView(source, R.id.common_content_layout, "field 'commonContentLayout'");
    target.commonContentLayout = finder.castView(view, R.id.common_content_layout, "field 'commonContentLayout'");
  }

  /**
   * Clears the same fourteen fields that bind assigned so the activity stops referencing the
   * views. The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.invoiceDetailAmount = null;
    target.invoiceDetailContentTxt = null;
    target.invoiceDetailTitleTypeGroImg = null;
    target.invoiceDetailTitleTypeGroTxt = null;
    target.invoiceDetailTitleTypePerImg = null;
    target.invoiceDetailTitleTypePerTxt = null;
    target.invoiceDetailTitleEt = null;
    target.invoiceDetailNumEt = null;
    target.invoiceDetailNumLl = null;
    target.invoiceDetailEmailEt = null;
    target.invoiceTipsTx = null;
    target.subBtn = null;
    target.commonContentLayout = null;
  }
}
