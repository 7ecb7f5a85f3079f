/*
 * Generated ButterKnife binder for LoginActivity. bind looks up each required view in the source,
 * assigns it to the activity's package-private field, and attaches debounced click listeners that
 * route taps to onClick or switchServer. unbind clears the same fields afterwards. Each lookup has
 * to match an id in the inflated layout, or binding fails with the description string naming the
 * field or method.
 */
package com.talneria.trip.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in ButterKnife's error message when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.phone_edt, "field 'phoneEdt'");
    target.phoneEdt = finder.castView(view, R.id.phone_edt, "field 'phoneEdt'");
    view = finder.findRequiredView(source, R.id.code_edt, "field 'codeEdt'");
    target.codeEdt = finder.castView(view, R.id.code_edt, "field 'codeEdt'");
    view = finder.findRequiredView(source, R.id.invite_code_edt, "field 'inviteCodeEdt'");
    target.inviteCodeEdt = finder.castView(view, R.id.invite_code_edt, "field 'inviteCodeEdt'");
    view = finder.findRequiredView(source, R.id.invite_code_layout, "field 'inviteCodeLayout'");
    // Stored as a plain View with no cast because the field type is View.
    target.inviteCodeLayout = view;
    // The description names both the field and the method because this view is stored and also
    // gets a click listener.
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = finder.castView(view, R.id.get_code_btn, "field 'getCodeBtn'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot send two code or
    // login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_voice_code_link, "field 'getVoiceCodeLink' and method 'onClick'");
    target.getVoiceCodeLink = finder.castView(view, R.id.get_voice_code_link, "field 'getVoiceCodeLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.login_btn, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_protocol_link, "field 'userProtocolLink' and method 'onClick'");
    target.userProtocolLink = finder.castView(view, R.id.user_protocol_link, "field 'userProtocolLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is routed to switchServer, not onClick, so LoginActivity.onClick has no case for
    // it.
    view = finder.findRequiredView(source, R.id.debug_setting_txt, "field 'debugSettingTxt' and method 'switchServer'");
    target.debugSettingTxt = finder.castView(view, R.id.debug_setting_txt, "field 'debugSettingTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchServer();
      }
    });
    // Only a listener is attached and no field is stored, which is why unbind has nothing to clear
    // for this view.
    view = finder.findRequiredView(source, R.id.weixin_login_txt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.phoneEdt = null;
    target.codeEdt = null;
    target.inviteCodeEdt = null;
    target.inviteCodeLayout = null;
    target.getCodeBtn = null;
    target.getVoiceCodeLink = null;
    target.btnLogin = null;
    target.userProtocolLink = null;
    target.debugSettingTxt = null;
  }
}
