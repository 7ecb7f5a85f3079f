/*
 * Fills the two title and two message text views of a PersonalBalanceActivity.ViewHolder from an
 * inflated layout, each found by id as a required view, and clears all four again in unbind.
 */
package com.talneria.trip.personal.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class PersonalBalanceActivity$ViewHolder$$ViewBinder<T extends PersonalBalanceActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the field in the error raised when this id is absent from
    // the source view.
    view = finder.findRequiredView(source, R.id.title_txt1, "field 'titleTxt1'");
    target.titleTxt1 = finder.castView(view, R.id.title_txt1, "field 'titleTxt1'");
    view = finder.findRequiredView(source, R.id.msg_txt1, "field 'msgTxt1'");
    target.msgTxt1 = finder.castView(view, R.id.msg_txt1, "field 'msgTxt1'");
    view = finder.findRequiredView(source, R.id.title_txt2, "field 'titleTxt2'");
    target.titleTxt2 = finder.castView(view, R.id.title_txt2, "field 'titleTxt2'");
    view = finder.findRequiredView(source, R.id.msg_txt2, "field 'msgTxt2'");
    target.msgTxt2 = finder.castView(view, R.id.msg_txt2, "field 'msgTxt2'");
  }

  @Override
  public void unbind(T target) {
    target.titleTxt1 = null;
    target.msgTxt1 = null;
    target.titleTxt2 = null;
    target.msgTxt2 = null;
  }
}
