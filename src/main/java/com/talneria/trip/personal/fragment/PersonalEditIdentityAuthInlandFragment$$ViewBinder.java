/*
 * Binds the fragment's view fields and sends every click on its photo slots and submit button to
 * the fragment's single onClick handler. bind looks up each id through ButterKnife's finder, casts
 * the view to the field's widget type and, for clickable ids, attaches a debouncing listener that
 * forwards to target.onClick. unbind clears the references again. Nine fields are bound and nine
 * views get a listener; four of those views are buttons that have no field.
 */
package com.talneria.trip.personal.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class PersonalEditIdentityAuthInlandFragment$$ViewBinder<T extends com.talneria.trip.personal.fragment.PersonalEditIdentityAuthInlandFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each looked-up view. The string passed with each lookup is the
    // description ButterKnife puts in its error when the id is missing from the inflated layout.
    View view;
    view = (View) finder.findRequiredView(source, R.id.identity_info_txt, "field 'identityInfoTxt'");
    target.identityInfoTxt = (TextView) finder.castView(view, R.id.identity_info_txt, "field 'identityInfoTxt'");
    view = (View) finder.findRequiredView(source, R.id.card_id_edt, "field 'cardIdEdt'");
    target.cardIdEdt = (EditText) finder.castView(view, R.id.card_id_edt, "field 'cardIdEdt'");
    // The four card images are both fields and click targets, so the same view is first cast into
    // its field and then given a listener.
    view = (View) finder.findRequiredView(source, R.id.card_id_before_img, "field 'cardIdBeforeImg' and method 'onClick'");
    target.cardIdBeforeImg = (ImageView) finder.castView(view, R.id.card_id_before_img, "field 'cardIdBeforeImg'");
    // The forwarded view carries the tapped id, which the fragment's onClick switches on. There,
    // an image and its matching button resolve to the same choose type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.card_id_after_img, "field 'cardIdAfterImg' and method 'onClick'");
    target.cardIdAfterImg = (ImageView) finder.castView(view, R.id.card_id_after_img, "field 'cardIdAfterImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.driving_license_before_img, "field 'drivingLicenseBeforeImg' and method 'onClick'");
    target.drivingLicenseBeforeImg = (ImageView) finder.castView(view, R.id.driving_license_before_img, "field 'drivingLicenseBeforeImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.driving_license_after_img, "field 'drivingLicenseAfterImg' and method 'onClick'");
    target.drivingLicenseAfterImg = (ImageView) finder.castView(view, R.id.driving_license_after_img, "field 'drivingLicenseAfterImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.submit_auth_btn, "field 'submitAuthBtn' and method 'onClick'");
    target.submitAuthBtn = (Button) finder.castView(view, R.id.submit_auth_btn, "field 'submitAuthBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.name_edt, "field 'nameEdt'");
    target.nameEdt = (EditText) finder.castView(view, R.id.name_edt, "field 'nameEdt'");
    view = (View) finder.findRequiredView(source, R.id.archives_id_edt, "field 'archivesIdEdt'");
    target.archivesIdEdt = (EditText) finder.castView(view, R.id.archives_id_edt, "field 'archivesIdEdt'");
    // These four buttons have no field. They are looked up only to attach the click forwarder, so
    // unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.card_id_before_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.card_id_after_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.driving_license_before_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.driving_license_after_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.identityInfoTxt = null;
    target.cardIdEdt = null;
    target.cardIdBeforeImg = null;
    target.cardIdAfterImg = null;
    target.drivingLicenseBeforeImg = null;
    target.drivingLicenseAfterImg = null;
    target.submitAuthBtn = null;
    target.nameEdt = null;
    target.archivesIdEdt = null;
  }
}
