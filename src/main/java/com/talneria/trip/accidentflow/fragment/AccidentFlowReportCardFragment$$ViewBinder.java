/*
 * Connects the report-card fragment's fields to views in its inflated layout. bind finds each
 * required view in the source by id, casts it to the field's type and stores it in the target. The
 * submit button, skip button and example image also get a click listener that forwards to the
 * target's single onClick. unbind clears the same seven fields, so the fragment keeps no view
 * references once its view is gone.
 */
package com.talneria.trip.accidentflow.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.common.view.RoundedImageView;

public class AccidentFlowReportCardFragment$$ViewBinder<T extends AccidentFlowReportCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only appears in the error ButterKnife raises when the id is not found
    // in the source, so a missing view fails here rather than later as a null field.
    view = (View) finder.findRequiredView(source, R.id.bank_deposit_txt, "field 'bankDepositTxt'");
    target.bankDepositTxt = (EditText) finder.castView(view, R.id.bank_deposit_txt, "field 'bankDepositTxt'");
    view = (View) finder.findRequiredView(source, R.id.bank_card_txt, "field 'bankCardTxt'");
    target.bankCardTxt = (EditText) finder.castView(view, R.id.bank_card_txt, "field 'bankCardTxt'");
    view = (View) finder.findRequiredView(source, R.id.bank_card_rv, "field 'bankCardRv'");
    target.bankCardRv = (RecyclerView) finder.castView(view, R.id.bank_card_rv, "field 'bankCardRv'");
    view = (View) finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = (Button) finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    // The debouncing listener filters out rapid repeat clicks before doClick runs. onClick then
    // switches on the view id to tell the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.skip_btn, "field 'skipBtn' and method 'onClick'");
    target.skipBtn = (Button) finder.castView(view, R.id.skip_btn, "field 'skipBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.example_img, "field 'exampleImg' and method 'onClick'");
    target.exampleImg = (RoundedImageView) finder.castView(view, R.id.example_img, "field 'exampleImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
    // btnLayout is declared as a plain View, so it is stored without a cast.
    target.btnLayout = view;
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here. The click listeners set in bind stay on the
    // views.
    target.bankDepositTxt = null;
    target.bankCardTxt = null;
    target.bankCardRv = null;
    target.submitBtn = null;
    target.skipBtn = null;
    target.exampleImg = null;
    target.btnLayout = null;
  }
}
