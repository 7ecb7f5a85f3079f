/*
 * Connects the identity-auth screen's seven view fields to views found in the given source, and
 * sends taps on the re-auth text to the screen's onClick through a debouncing listener; unbind
 * clears the same seven fields.
 */
package com.talneria.trip.personal.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class PersonalShowIdentityAuthActivity$$ViewBinder<T extends PersonalShowIdentityAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; findRequiredView fails with the quoted description when a view is
    // absent, so every id here must exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.ic_card_txt, "field 'icCardTxt'");
    target.icCardTxt = finder.castView(view, R.id.ic_card_txt, "field 'icCardTxt'");
    view = finder.findRequiredView(source, R.id.identity_auth_ll, "field 'identityAuthLl'");
    target.identityAuthLl = finder.castView(view, R.id.identity_auth_ll, "field 'identityAuthLl'");
    view = finder.findRequiredView(source, R.id.driving_model_txt, "field 'drivingModelTxt'");
    target.drivingModelTxt = finder.castView(view, R.id.driving_model_txt, "field 'drivingModelTxt'");
    view = finder.findRequiredView(source, R.id.frist_date_txt, "field 'fristDateTxt'");
    target.fristDateTxt = finder.castView(view, R.id.frist_date_txt, "field 'fristDateTxt'");
    view = finder.findRequiredView(source, R.id.due_date_txt, "field 'dueDateTxt'");
    target.dueDateTxt = finder.castView(view, R.id.due_date_txt, "field 'dueDateTxt'");
    // The description names both the field and onClick because this view also receives the click
    // listener below.
    view = finder.findRequiredView(source, R.id.re_auth_txt, "field 'reAuthTxt' and method 'onClick'");
    target.reAuthTxt = finder.castView(view, R.id.re_auth_txt, "field 'reAuthTxt'");
    // Only this view gets a listener; the debouncing base class drops rapid repeat taps before
    // doClick forwards the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls each field assigned in bind, so a field added there needs a matching line here.
    target.nameTxt = null;
    target.icCardTxt = null;
    target.identityAuthLl = null;
    target.drivingModelTxt = null;
    target.fristDateTxt = null;
    target.dueDateTxt = null;
    target.reAuthTxt = null;
  }
}
