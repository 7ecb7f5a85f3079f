/*
 * Connects InvoiceDetailShowActivity's view fields to the views in its layout and sends clicks
 * back to the activity. bind looks up each view by resource ID through the finder, casts it to the
 * field's type, and stores it directly in the target's package-visible fields, so the field names
 * and types here must match the activity. Five of these views also get a debounced click listener
 * that forwards to target.onClick. unbind clears the same fields.
 */
package com.talneria.trip.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

/**
 * The type bound on T lets one binder serve the activity or any subclass, because every access
 * goes through target's fields and its onClick method.
 */
public class InvoiceDetailShowActivity$$ViewBinder<T extends InvoiceDetailShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to whatever view this
    // local holds at that moment, so a lookup and its listener must stay next to each other.
    View view;
    // findRequiredView throws if the ID is not found in source, and the quoted description appears
    // in the message. A layout missing any of these views therefore fails here instead of leaving
    // a null field to fail later.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    // castView casts to the field type inferred from the assignment, so a view of a different
    // class also fails at this point with the same description.
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.invoice_detail_tip_txt, "field 'invoiceDetailTipTxt'");
    target.invoiceDetailTipTxt = finder.castView(view, R.id.invoice_detail_tip_txt, "field 'invoiceDetailTipTxt'");
    view = finder.findRequiredView(source, R.id.invoice_detail_reason_txt, "field 'invoiceDetailReasonTxt'");
    target.invoiceDetailReasonTxt = finder.castView(view, R.id.invoice_detail_reason_txt, "field 'invoiceDetailReasonTxt'");
    view = finder.findRequiredView(source, R.id.invoice_detail_reason_ll, "field 'invoiceDetailReasonLl'");
    target.invoiceDetailReasonLl = finder.castView(view, R.id.invoice_detail_reason_ll, "field 'invoiceDetailReasonLl'");
    view = finder.findRequiredView(source, R.id.invoice_detail_include_rl, "field 'invoiceDetailIncludeRl' and method 'onClick'");
    target.invoiceDetailIncludeRl = finder.castView(view, R.id.invoice_detail_include_rl, "field 'invoiceDetailIncludeRl'");
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs. The activity's
    // onClick then runs its own isFastDoubleClick check, so a quick second tap is filtered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. All five listeners call the
        // same onClick, which chooses what to do from the clicked view's ID.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_detail_amount, "field 'invoiceDetailAmount'");
    target.invoiceDetailAmount = finder.castView(view, R.id.invoice_detail_amount, "field 'invoiceDetailAmount'");
    view = finder.findRequiredView(source, R.id.invoice_detail_content_et, "field 'invoiceDetailContentEt'");
    target.invoiceDetailContentEt = finder.castView(view, R.id.invoice_detail_content_et, "field 'invoiceDetailContentEt'");
    view = finder.findRequiredView(source, R.id.invoice_detail_title_type_gro_img, "field 'invoiceDetailTitleTypeGroImg' and method 'onClick'");
    target.invoiceDetailTitleTypeGroImg = finder.castView(view, R.id.invoice_detail_title_type_gro_img, "field 'invoiceDetailTitleTypeGroImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_detail_title_type_gro_txt, "field 'invoiceDetailTitleTypeGroTxt'");
    target.invoiceDetailTitleTypeGroTxt = finder.castView(view, R.id.invoice_detail_title_type_gro_txt, "field 'invoiceDetailTitleTypeGroTxt'");
    view = finder.findRequiredView(source, R.id.invoice_detail_title_type_per_img, "field 'invoiceDetailTitleTypePerImg' and method 'onClick'");
    target.invoiceDetailTitleTypePerImg = finder.castView(view, R.id.invoice_detail_title_type_per_img, "field 'invoiceDetailTitleTypePerImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.invoice_tips_tx, "field 'invoiceTipsTx' and method 'onClick'");
    target.invoiceTipsTx = finder.castView(view, R.id.invoice_tips_tx, "field 'invoiceTipsTx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This listener forwards like the others. Which screen opens is decided inside onClick from
    // the button's current text.
    view = finder.findRequiredView(source, R.id.sub_btn, "field 'subBtn' and method 'onClick'");
    target.subBtn = finder.castView(view, R.id.sub_btn, "field 'subBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // commonContentLayout is only bound as a field and gets no click listener.
    view = finder.findRequiredView(source, R.id.common_content_layout, "field 'commonContentLayout'");
    target.commonContentLayout = finder.castView(view, R.id.common_content_layout, "field 'commonContentLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field stops the activity from holding view references. The click
    // listeners set in bind stay on the views and are not removed here.
    target.titleTv = null;
    target.invoiceDetailTipTxt = null;
    target.invoiceDetailReasonTxt = null;
    target.invoiceDetailReasonLl = null;
    target.invoiceDetailIncludeRl = null;
    target.invoiceDetailAmount = null;
    target.invoiceDetailContentEt = null;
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
