/*
 * Connects the HK identity fragment to its layout: bind looks up each view by id, stores the ones
 * the fragment keeps as fields, and routes taps on the photo views, their buttons and the submit
 * button to the fragment's onClick. The photo buttons get only a listener, so onClick tells them
 * apart by view id. unbind clears only the fields it filled; the listeners stay on the views.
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

public class PersonalEditIdentityAuthHKFragment$$ViewBinder<T extends PersonalEditIdentityAuthHKFragment>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Runs when the fragment's view is created; the fragment fields must exist and be non-private
	 * for the direct assignments to compile.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the layout lacks the id, so each id here must stay in the
		// layout; the quoted text names the member in that error.
		view = finder.findRequiredView(source, R.id.identity_info_txt, "field 'identityInfoTxt'");
		target.identityInfoTxt = finder.castView(view, R.id.identity_info_txt, "field 'identityInfoTxt'");
		view = finder.findRequiredView(source, R.id.card_id_edt, "field 'cardIdEdt'");
		target.cardIdEdt = finder.castView(view, R.id.card_id_edt, "field 'cardIdEdt'");
		// castView casts to the field's declared type, so changing the widget type in XML without
		// changing the field fails here.
		view = finder.findRequiredView(source, R.id.card_id_before_img, "field 'cardIdBeforeImg' and method 'onClick'");
		target.cardIdBeforeImg = finder.castView(view, R.id.card_id_before_img, "field 'cardIdBeforeImg'");
		// The debouncing listener drops further taps until the current one has been handled, so
		// one tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.card_id_after_img, "field 'cardIdAfterImg' and method 'onClick'");
		target.cardIdAfterImg = finder.castView(view, R.id.card_id_after_img, "field 'cardIdAfterImg'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.driving_license_before_img, "field 'drivingLicenseBeforeImg' and method 'onClick'");
		target.drivingLicenseBeforeImg = finder.castView(view, R.id.driving_license_before_img, "field 'drivingLicenseBeforeImg'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.driving_license_after_img, "field 'drivingLicenseAfterImg' and method 'onClick'");
		target.drivingLicenseAfterImg = finder.castView(view, R.id.driving_license_after_img, "field 'drivingLicenseAfterImg'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The submit button is kept as a field so the fragment can enable it and change its label.
		view = finder.findRequiredView(source, R.id.submit_auth_btn, "field 'submitAuthBtn' and method 'onClick'");
		target.submitAuthBtn = finder.castView(view, R.id.submit_auth_btn, "field 'submitAuthBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.name_edt, "field 'nameEdt'");
		target.nameEdt = finder.castView(view, R.id.name_edt, "field 'nameEdt'");
		view = finder.findRequiredView(source, R.id.archives_id_edt, "field 'archivesIdEdt'");
		target.archivesIdEdt = finder.castView(view, R.id.archives_id_edt, "field 'archivesIdEdt'");
		view = finder.findRequiredView(source, R.id.driving_id_edt, "field 'drivingIdEdt'");
		target.drivingIdEdt = finder.castView(view, R.id.driving_id_edt, "field 'drivingIdEdt'");
		// These four buttons share onClick with the matching image views; onClick treats a button
		// and its image as one case.
		view = finder.findRequiredView(source, R.id.card_id_before_btn, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.card_id_after_btn, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.driving_license_before_btn, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.driving_license_after_btn, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Nulls every bound field so the fragment holds no stale views after its view is gone; later
	 * code that touches these fields must check the view still exists.
	 */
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
		target.drivingIdEdt = null;
	}
}
