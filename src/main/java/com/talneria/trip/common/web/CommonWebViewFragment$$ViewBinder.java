/*
 * Fills the fragment's three view fields from the inflated layout and clears them again on unbind.
 * Each view is looked up by id as a required view and then cast to the field's type, so a missing
 * id or a wrong view class fails during bind rather than leaving a field null.
 */
package com.talneria.trip.common.web;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.jsbridge.BridgeWebView;

public class CommonWebViewFragment$$ViewBinder<T extends com.talneria.trip.common.web.CommonWebViewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.webview_progress_bar, "field 'webViewProgressBar'");
        target.webViewProgressBar = (ProgressBar) finder.castView(view, R.id.webview_progress_bar, "field 'webViewProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.bridge_webview, "field 'bridgeWebview'");
        target.bridgeWebview = (BridgeWebView) finder.castView(view, R.id.bridge_webview, "field 'bridgeWebview'");
        view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = (ViewGroup) finder.castView(view, R.id.ll_content, "field 'llContent'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references after the views are gone; the fragment null-checks
        // webViewProgressBar, so it copes with this cleared state.
        target.webViewProgressBar = null;
        target.bridgeWebview = null;
        target.llContent = null;
    }
}
