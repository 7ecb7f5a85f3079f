/*
 * Connects each view field of BindPhoneActivity to its layout id when bind runs, and clears those
 * fields again in unbind. Four views, the code button, voice code link, login button and protocol
 * link, also get a click listener that forwards to the activity's onClick, where the view id picks
 * the action. Because the fields are assigned directly, they must stay non-private in the
 * activity, and renaming a field or an id means changing it here too.
 */
package com.talneria.trip.bindphone;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class BindPhoneActivity$$ViewBinder<T extends com.talneria.trip.bindphone.BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    // castView casts to the declared field type, so a layout widget of another class fails here
    // instead of later.
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.phone_divider, "field 'phoneDivider'");
    // Divider fields are plain View, so they need no cast.
    target.phoneDivider = view;
    view = finder.findRequiredView(source, R.id.phone_edt, "field 'phoneEdt'");
    target.phoneEdt = finder.castView(view, R.id.phone_edt, "field 'phoneEdt'");
    view = finder.findRequiredView(source, R.id.login_account_edit_clear, "field 'loginAccountEditClear'");
    target.loginAccountEditClear = finder.castView(view, R.id.login_account_edit_clear, "field 'loginAccountEditClear'");
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = finder.castView(view, R.id.get_code_btn, "field 'getCodeBtn'");
    // The listener goes on the variable just found, so each find must stay directly before its
    // setOnClickListener. DebouncingOnClickListener drops taps that come in quick succession, so a
    // double tap sends one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.code_divider, "field 'codeDivider'");
    target.codeDivider = view;
    view = finder.findRequiredView(source, R.id.code_edt, "field 'codeEdt'");
    target.codeEdt = finder.castView(view, R.id.code_edt, "field 'codeEdt'");
    view = finder.findRequiredView(source, R.id.invite_code_edt, "field 'inviteCodeEdt'");
    target.inviteCodeEdt = finder.castView(view, R.id.invite_code_edt, "field 'inviteCodeEdt'");
    view = finder.findRequiredView(source, R.id.invite_code_layout, "field 'inviteCodeLayout'");
    target.inviteCodeLayout = view;
    view = finder.findRequiredView(source, R.id.get_voice_code_link, "field 'getVoiceCodeLink' and method 'onClick'");
    target.getVoiceCodeLink = finder.castView(view, R.id.get_voice_code_link, "field 'getVoiceCodeLink'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_protocol_label, "field 'userProtocolLabel'");
    target.userProtocolLabel = finder.castView(view, R.id.user_protocol_label, "field 'userProtocolLabel'");
    view = finder.findRequiredView(source, R.id.user_protocol_link, "field 'userProtocolLink' and method 'onClick'");
    target.userProtocolLink = finder.castView(view, R.id.user_protocol_link, "field 'userProtocolLink'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.titleLayout = null;
    target.logo = null;
    target.phoneDivider = null;
    target.phoneEdt = null;
    target.loginAccountEditClear = null;
    target.getCodeBtn = null;
    target.codeDivider = null;
    target.codeEdt = null;
    target.inviteCodeEdt = null;
    target.inviteCodeLayout = null;
    target.getVoiceCodeLink = null;
    target.loginBtn = null;
    target.userProtocolLabel = null;
    target.userProtocolLink = null;
  }
}
