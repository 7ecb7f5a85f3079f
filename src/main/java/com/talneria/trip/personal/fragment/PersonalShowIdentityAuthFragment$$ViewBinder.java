/*
 * Connects the identity-auth display fragment's view fields to views in its inflated layout, and
 * routes taps on the re-auth view to the fragment's onClick. bind looks up each required view by
 * id, casts it to the field's type and stores it on the target. unbind sets the same seven fields
 * back to null so the fragment stops holding the views. bind therefore has to run after the layout
 * has been inflated.
 */
package com.talneria.trip.personal.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class PersonalShowIdentityAuthFragment$$ViewBinder<T extends PersonalShowIdentityAuthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when an id is absent from the source, so
    // every id looked up here must exist in the layout.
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
    // The re-auth view is looked up once and used for both the field and the click listener, which
    // is why its description names both.
    view = finder.findRequiredView(source, R.id.re_auth_txt, "field 'reAuthTxt' and method 'onClick'");
    target.reAuthTxt = finder.castView(view, R.id.re_auth_txt, "field 'reAuthTxt'");
    // DebouncingOnClickListener ignores repeated clicks that arrive before the first one has been
    // handled, so rapid taps forward a single call to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nameTxt = null;
    target.icCardTxt = null;
    target.identityAuthLl = null;
    target.drivingModelTxt = null;
    target.fristDateTxt = null;
    target.dueDateTxt = null;
    target.reAuthTxt = null;
  }
}
