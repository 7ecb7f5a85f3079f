/*
 * Binds SwitchServerActivity's fields with Butter Knife: it looks up the container, the four
 * server radio buttons and their group, and casts each to its field type. findRequiredView fails
 * when an id is missing. Two names differ from their ids: preTestUrlBtn is bound to
 * pre_release_url_btn, and onlineTestUrlBtn is bound to release_url_btn.
 */
package com.talneria.trip.debug;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class SwitchServerActivity$$ViewBinder<T extends SwitchServerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_online, "field 'changeOnline'");
    target.changeOnline = finder.castView(view, R.id.change_online, "field 'changeOnline'");
    view = finder.findRequiredView(source, R.id.dev_url_btn, "field 'devUrlBtn'");
    target.devUrlBtn = finder.castView(view, R.id.dev_url_btn, "field 'devUrlBtn'");
    view = finder.findRequiredView(source, R.id.test_url_btn, "field 'testUrlBtn'");
    target.testUrlBtn = finder.castView(view, R.id.test_url_btn, "field 'testUrlBtn'");
    view = finder.findRequiredView(source, R.id.pre_release_url_btn, "field 'preTestUrlBtn'");
    target.preTestUrlBtn = finder.castView(view, R.id.pre_release_url_btn, "field 'preTestUrlBtn'");
    view = finder.findRequiredView(source, R.id.release_url_btn, "field 'onlineTestUrlBtn'");
    target.onlineTestUrlBtn = finder.castView(view, R.id.release_url_btn, "field 'onlineTestUrlBtn'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
  }

  @Override
  public void unbind(T target) {
    target.changeOnline = null;
    target.devUrlBtn = null;
    target.testUrlBtn = null;
    target.preTestUrlBtn = null;
    target.onlineTestUrlBtn = null;
    target.radioGroup = null;
  }
}
