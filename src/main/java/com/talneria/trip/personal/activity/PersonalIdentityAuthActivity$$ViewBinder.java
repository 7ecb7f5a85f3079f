/*
 * ButterKnife binder for PersonalIdentityAuthActivity. bind looks up six required views by id in
 * source and casts them into the target's fields. It sets debounced click listeners on
 * contact_us_txt and re_auth_txt that forward to target.onClick. unbind clears the same six
 * fields.
 */
package com.talneria.trip.personal.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;
import com.talneria.trip.personal.weight.CenterTextView;

public class PersonalIdentityAuthActivity$$ViewBinder<T extends com.talneria.trip.personal.activity.PersonalIdentityAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so the layout
    // must contain all six.
    view = finder.findRequiredView(source, R.id.contact_us_txt, "field 'contactUsTxt' and method 'onClick'");
    target.contactUsTxt = finder.castView(view, R.id.contact_us_txt, "field 'contactUsTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.authing_ll, "field 'authingLl'");
    target.authingLl = finder.castView(view, R.id.authing_ll, "field 'authingLl'");
    view = finder.findRequiredView(source, R.id.authing_status_txt, "field 'authingStatusTxt'");
    target.authingStatusTxt = finder.castView(view, R.id.authing_status_txt, "field 'authingStatusTxt'");
    view = finder.findRequiredView(source, R.id.re_auth_txt, "field 'reAuthTxt' and method 'onClick'");
    target.reAuthTxt = finder.castView(view, R.id.re_auth_txt, "field 'reAuthTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.auth_failed_ll, "field 'authFailedLl'");
    target.authFailedLl = finder.castView(view, R.id.auth_failed_ll, "field 'authFailedLl'");
    view = finder.findRequiredView(source, R.id.center_txt, "field 'centerTxt'");
    target.centerTxt = finder.castView(view, R.id.center_txt, "field 'centerTxt'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the fields are null; code running later in the target must not touch them.
    target.contactUsTxt = null;
    target.authingLl = null;
    target.authingStatusTxt = null;
    target.reAuthTxt = null;
    target.authFailedLl = null;
    target.centerTxt = null;
  }
}
