/*
 * Binds the views of the fragment's layout to its fields and routes their clicks to the fragment's
 * single onClick handler. bind looks up eleven views by id, casts each to its field type and
 * stores it on the target. Five of them also get a click listener that forwards to onClick. unbind
 * nulls the same eleven fields, so it must mirror bind whenever a field is added or removed.
 */
package com.talneria.trip.accidentflow.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.common.view.RoundedImageView;

public class AccidentFlowUploadDutyInfoFragment$$ViewBinder<T extends AccidentFlowUploadDutyInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it is stored
    // and given its listener.
    View view;
    // findRequiredView fails with an error that names this description when the layout lacks the
    // id, so a missing view shows up at bind time rather than as a null field later.
    view = (View) finder.findRequiredView(source, R.id.card_id_before_img, "field 'cardIdBeforeImg' and method 'onClick'");
    target.cardIdBeforeImg = (RoundedImageView) finder.castView(view, R.id.card_id_before_img, "field 'cardIdBeforeImg'");
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which tells the views apart by their id, so
        // a new clickable view needs a matching case there.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.card_id_back_img, "field 'cardIdBackImg' and method 'onClick'");
    target.cardIdBackImg = (RoundedImageView) finder.castView(view, R.id.card_id_back_img, "field 'cardIdBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.card_id_before_btn, "field 'cardIdBeforeBtn' and method 'onClick'");
    target.cardIdBeforeBtn = (LinearLayout) finder.castView(view, R.id.card_id_before_btn, "field 'cardIdBeforeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sub_btn, "field 'subBtn' and method 'onClick'");
    target.subBtn = (Button) finder.castView(view, R.id.sub_btn, "field 'subBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone field is bound without a listener, because its text is only read when the form is
    // submitted.
    view = (View) finder.findRequiredView(source, R.id.accident_flow_upload_info_phone_et, "field 'accidentFlowUploadInfoPhoneEt'");
    target.accidentFlowUploadInfoPhoneEt = (EditText) finder.castView(view, R.id.accident_flow_upload_info_phone_et, "field 'accidentFlowUploadInfoPhoneEt'");
    view = (View) finder.findRequiredView(source, R.id.card_id_copy_btn, "field 'cardIdCopyBtn' and method 'onClick'");
    target.cardIdCopyBtn = (LinearLayout) finder.castView(view, R.id.card_id_copy_btn, "field 'cardIdCopyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list view is bound without a listener; the fragment gives it a layout manager and an
    // adapter after binding.
    view = (View) finder.findRequiredView(source, R.id.accident_flow_upload_rv, "field 'accidentFlowUploadRv'");
    target.accidentFlowUploadRv = (RecyclerView) finder.castView(view, R.id.accident_flow_upload_rv, "field 'accidentFlowUploadRv'");
    view = (View) finder.findRequiredView(source, R.id.card_id_before_txt, "field 'cardIdBeforeTxt'");
    target.cardIdBeforeTxt = (TextView) finder.castView(view, R.id.card_id_before_txt, "field 'cardIdBeforeTxt'");
    view = (View) finder.findRequiredView(source, R.id.card_id_before_ll, "field 'cardIdBeforeLl'");
    target.cardIdBeforeLl = (LinearLayout) finder.castView(view, R.id.card_id_before_ll, "field 'cardIdBeforeLl'");
    view = (View) finder.findRequiredView(source, R.id.card_id_back_txt, "field 'cardIdBackTxt'");
    target.cardIdBackTxt = (TextView) finder.castView(view, R.id.card_id_back_txt, "field 'cardIdBackTxt'");
    view = (View) finder.findRequiredView(source, R.id.card_id_back_ll, "field 'cardIdBackLl'");
    target.cardIdBackLl = (LinearLayout) finder.castView(view, R.id.card_id_back_ll, "field 'cardIdBackLl'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any fragment code that touches these fields fails with a null pointer, so it
    // must not run once the view is torn down.
    target.cardIdBeforeImg = null;
    target.cardIdBackImg = null;
    target.cardIdBeforeBtn = null;
    target.subBtn = null;
    target.accidentFlowUploadInfoPhoneEt = null;
    target.cardIdCopyBtn = null;
    target.accidentFlowUploadRv = null;
    target.cardIdBeforeTxt = null;
    target.cardIdBeforeLl = null;
    target.cardIdBackTxt = null;
    target.cardIdBackLl = null;
  }
}
