/*
 * Ties the page lifecycle to BridgeWebView: page start reopens its message queue, and page finish
 * injects the bridge script and flushes queued messages. When an activity was given, URLs whose
 * scheme is not http, https, file, about or javascript go to an ACTION_VIEW intent instead of
 * loading in the WebView.
 */
package com.talneria.trip.jsbridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.talneria.trip.common.util.LogUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * BridgeWebView 的 WebViewClient：页面加载完后注入消息桥；非 http(s) 的链接（tel:、mailto: 等）交给系统打开
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView mWebView;
    private final Activity mActivity;

    public BridgeWebViewClient(BridgeWebView webView) {
        // With this constructor mActivity is null, so shouldOverrideUrlLoading always lets the
        // WebView load the URL itself.
        this(webView, null, null);
    }

    public BridgeWebViewClient(BridgeWebView webView, Activity activity, Context context) {
        mWebView = webView;
        mActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || mActivity == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // A URL without a scheme also stays in the WebView.
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "file".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme)
                || "javascript".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            LogUtil.w("no activity for " + url);
        }
        // Returns true even when no app can open the URL, so the WebView never tries to load such
        // a URL itself.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mWebView.onBridgePageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mWebView.onBridgePageFinished();
    }
}
