/*
 * Looks up the rule dialog's title text, content text and OK button in the inflated layout and
 * assigns them to the dialog's package-private fields. unbind clears them again.
 */
package com.talneria.trip.car;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class RuleDetailDialog$$ViewBinder<T extends RuleDetailDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so all three
    // ids must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.content_txt, "field 'contentTxt'");
    target.contentTxt = finder.castView(view, R.id.content_txt, "field 'contentTxt'");
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'okBtn'");
    target.okBtn = finder.castView(view, R.id.ok_btn, "field 'okBtn'");
  }

  @Override
  public void unbind(T target) {
    target.titleTxt = null;
    target.contentTxt = null;
    target.okBtn = null;
  }
}
