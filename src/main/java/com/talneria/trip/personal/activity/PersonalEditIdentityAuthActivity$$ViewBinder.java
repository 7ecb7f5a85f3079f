/*
 * Binds the activity's four view fields from its inflated layout and clears them again. bind looks
 * up each view by id through the finder, which requires the view to exist, and casts it to the
 * field's type. unbind nulls the same four fields, so the target stops holding the views.
 */
package com.talneria.trip.personal.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class PersonalEditIdentityAuthActivity$$ViewBinder<T extends com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first two lookups use raw numeric ids and the last two use R.id constants. The quoted
    // text names the field in the finder's failure message.
    view = finder.findRequiredView(source, 2131232499, "field 'voucherViewpager'");
    target.voucherViewpager = finder.castView(view, 2131232499, "field 'voucherViewpager'");
    view = finder.findRequiredView(source, 2131231564, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, 2131231564, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.common_content_layout, "field 'commonContentLayout'");
    target.commonContentLayout = finder.castView(view, R.id.common_content_layout, "field 'commonContentLayout'");
    view = finder.findRequiredView(source, R.id.fragment_content, "field 'fragmentContent'");
    target.fragmentContent = finder.castView(view, R.id.fragment_content, "field 'fragmentContent'");
  }

  @Override
  public void unbind(T target) {
    target.voucherViewpager = null;
    target.magicIndicator = null;
    target.commonContentLayout = null;
    target.fragmentContent = null;
  }
}
