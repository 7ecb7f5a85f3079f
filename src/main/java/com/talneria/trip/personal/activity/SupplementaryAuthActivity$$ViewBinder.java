/*
 * Connects SupplementaryAuthActivity's view fields and click handling to its inflated layout. bind
 * looks up each view by id in source, casts it and stores it on the target. The submit button and
 * the contact-service text each get a debouncing listener that forwards to target.onClick, so both
 * clicks share one handler that switches on the view id. unbind clears only the stored fields.
 */
package com.talneria.trip.personal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class SupplementaryAuthActivity$$ViewBinder<T extends SupplementaryAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent from source, so the layout must contain every id
    // looked up here.
    view = finder.findRequiredView(source, R.id.identify_desc_txt, "field 'identifyDescTxt'");
    target.identifyDescTxt = finder.castView(view, R.id.identify_desc_txt, "field 'identifyDescTxt'");
    view = finder.findRequiredView(source, R.id.card_id_edt, "field 'cardIdEdt'");
    target.cardIdEdt = finder.castView(view, R.id.card_id_edt, "field 'cardIdEdt'");
    view = finder.findRequiredView(source, R.id.archives_id_edt, "field 'archivesIdEdt'");
    target.archivesIdEdt = finder.castView(view, R.id.archives_id_edt, "field 'archivesIdEdt'");
    // The submit button is both stored as a field and wired to onClick, so the same view variable
    // is reused for the listener right after the cast.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.warning_txt, "field 'warningTxt'");
    target.warningTxt = finder.castView(view, R.id.warning_txt, "field 'warningTxt'");
    view = finder.findRequiredView(source, R.id.common_content_layout, "field 'commonContentLayout'");
    target.commonContentLayout = finder.castView(view, R.id.common_content_layout, "field 'commonContentLayout'");
    view = finder.findRequiredView(source, R.id.fragment_layout, "field 'fragmentLayout'");
    target.fragmentLayout = finder.castView(view, R.id.fragment_layout, "field 'fragmentLayout'");
    // The contact-service text is only wired for clicks and never stored, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.contact_service_txt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.identifyDescTxt = null;
    target.cardIdEdt = null;
    target.archivesIdEdt = null;
    target.submitBtn = null;
    target.warningTxt = null;
    target.commonContentLayout = null;
    target.fragmentLayout = null;
  }
}
