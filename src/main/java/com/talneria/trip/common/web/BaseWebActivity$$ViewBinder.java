/*
 * Binds BaseWebActivity's five annotated view fields by looking up each id in the given source and
 * casting the found view to the field's type. It also clears all five fields on unbind.
 * findRequiredView fails when an id is absent, and castView fails on a type mismatch. The layout
 * ids and the field types must therefore stay in step with the @Bind annotations on the activity.
 */
package com.talneria.trip.common.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.view.CommonNoNetView;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.jsbridge.BridgeWebView;

public class BaseWebActivity$$ViewBinder<T extends BaseWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used only in the error message when the lookup or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.view_no_net, "field 'viewNoNet'");
    target.viewNoNet = (CommonNoNetView) finder.castView(view, R.id.view_no_net, "field 'viewNoNet'");
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = (CommonTitleBar) finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.webview_progress_bar, "field 'webViewProgressBar'");
    target.webViewProgressBar = (ProgressBar) finder.castView(view, R.id.webview_progress_bar, "field 'webViewProgressBar'");
    view = finder.findRequiredView(source, R.id.bridge_webview, "field 'bridgeWebview'");
    target.bridgeWebview = (BridgeWebView) finder.castView(view, R.id.bridge_webview, "field 'bridgeWebview'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, every bound field is null, so the activity must not touch these views again
    // without binding first.
    target.viewNoNet = null;
    target.commonTitleBar = null;
    target.webViewProgressBar = null;
    target.bridgeWebview = null;
    target.llContent = null;
  }
}
