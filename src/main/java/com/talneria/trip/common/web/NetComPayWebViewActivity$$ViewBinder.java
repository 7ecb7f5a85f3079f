/*
 * Connects the activity's view fields to the views of its layout and later releases them. bind
 * looks up each of five ids with findRequiredView, passing a field description for its error
 * message, then casts the found view to the field's type. unbind sets the same five fields back to
 * null.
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

public class NetComPayWebViewActivity$$ViewBinder<T extends NetComPayWebViewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_no_net, "field 'viewNoNet'");
    target.viewNoNet = finder.castView(view, R.id.view_no_net, "field 'viewNoNet'");
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.webview_progress_bar, "field 'webViewProgressBar'");
    target.webViewProgressBar = finder.castView(view, R.id.webview_progress_bar, "field 'webViewProgressBar'");
    view = finder.findRequiredView(source, R.id.bridge_webview, "field 'bridgeWebview'");
    target.bridgeWebview = finder.castView(view, R.id.bridge_webview, "field 'bridgeWebview'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity must not use these views; several of its callbacks check the
    // progress bar, title bar or WebView for null before touching them.
    target.viewNoNet = null;
    target.commonTitleBar = null;
    target.webViewProgressBar = null;
    target.bridgeWebview = null;
    target.llContent = null;
  }
}
