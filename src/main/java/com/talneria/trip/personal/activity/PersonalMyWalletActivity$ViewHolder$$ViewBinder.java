/*
 * Fills the four text fields of the activity's balance-detail dialog holder from a view inflated
 * for that dialog, and clears them again on unbind.
 */
package com.talneria.trip.personal.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class PersonalMyWalletActivity$ViewHolder$$ViewBinder<T extends PersonalMyWalletActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the inflated dialog layout and be a TextView, otherwise the lookup or
    // cast throws. The activity writes only msgTxt1 and msgTxt2, so both titles keep their layout
    // text.
    view = (View) finder.findRequiredView(source, R.id.title_txt1, "field 'titleTxt1'");
    target.titleTxt1 = (TextView) finder.castView(view, R.id.title_txt1, "field 'titleTxt1'");
    view = (View) finder.findRequiredView(source, R.id.msg_txt1, "field 'msgTxt1'");
    target.msgTxt1 = (TextView) finder.castView(view, R.id.msg_txt1, "field 'msgTxt1'");
    view = (View) finder.findRequiredView(source, R.id.title_txt2, "field 'titleTxt2'");
    target.titleTxt2 = (TextView) finder.castView(view, R.id.title_txt2, "field 'titleTxt2'");
    view = (View) finder.findRequiredView(source, R.id.msg_txt2, "field 'msgTxt2'");
    target.msgTxt2 = (TextView) finder.castView(view, R.id.msg_txt2, "field 'msgTxt2'");
  }

  @Override
  public void unbind(T target) {
    target.titleTxt1 = null;
    target.msgTxt1 = null;
    target.titleTxt2 = null;
    target.msgTxt2 = null;
  }
}
