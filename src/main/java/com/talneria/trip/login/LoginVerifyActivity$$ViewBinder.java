/*
 * Binds the verification layout's description text and its WeChat and face buttons into the fields
 * of a LoginVerifyActivity. Clicks on both buttons go to that activity's onClick. unbind clears
 * the three fields again.
 */
package com.talneria.trip.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class LoginVerifyActivity$$ViewBinder<T extends LoginVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout has no view with this id, so
    // the layout must define all three ids.
    view = finder.findRequiredView(source, R.id.verify_desc_txt, "field 'verifyDescTxt'");
    target.verifyDescTxt = finder.castView(view, R.id.verify_desc_txt, "field 'verifyDescTxt'");
    view = finder.findRequiredView(source, R.id.weixin_btn, "field 'weixinBtn' and method 'onClick'");
    target.weixinBtn = finder.castView(view, R.id.weixin_btn, "field 'weixinBtn'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap cannot start WeChat or face
    // verification twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.face_btn, "field 'faceBtn' and method 'onClick'");
    target.faceBtn = finder.castView(view, R.id.face_btn, "field 'faceBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the binder from holding views after the activity no longer needs
    // them.
    target.verifyDescTxt = null;
    target.weixinBtn = null;
    target.faceBtn = null;
  }
}
