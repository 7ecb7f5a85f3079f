/*
 * Hosts a bridge-enabled web page. It reads a URL, a title, extra query parameters and an order id
 * from the launching intent, checks connectivity, then configures the WebView and loads the page.
 * Loading starts at once, or waits behind a no-network view until the user retries with a
 * connection. Page events are forwarded to overridable hooks, and native handlers are registered
 * on the bridge for sharing, login and other page requests. File-chooser requests from the page
 * are answered through an image picker and onActivityResult. The activity stays subscribed to the
 * event bus from init until onDestroy for wx binding and login results.
 */
package com.talneria.trip.common.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonBottomDialog;
import com.talneria.trip.common.dialog.CommonBottomDialogInterface;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.image.PickImageUtils;
import com.talneria.trip.common.net.HttpUtils;
import com.talneria.trip.common.net.NetworkUtils;
import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.view.CommonNoNetView;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.eventbus.BindWxEventBus;
import com.talneria.trip.eventbus.LoginEvent;
import com.talneria.trip.jsbridge.BridgeHandler;
import com.talneria.trip.jsbridge.BridgeWebView;
import com.talneria.trip.jsbridge.CallBackFunction;
import com.talneria.trip.jsbridge.MyWebViewClient;
import com.talneria.trip.share.ShareLineInfo;
import com.talneria.trip.share.ShareUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseWebActivity extends BaseActivity {
    @Bind(R.id.view_no_net)
    CommonNoNetView viewNoNet;
    @Bind(R.id.common_title_bar)
    protected CommonTitleBar commonTitleBar;
    @Bind(R.id.webview_progress_bar)
    ProgressBar webViewProgressBar;
    @Bind(R.id.bridge_webview)
    protected BridgeWebView bridgeWebview;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Starts as the intent URL and is rewritten in place: extra params, then common H5 params,
     * then order_id. setWebView appends to it on every call, so running loadData twice appends the
     * parameters twice.
     */
    protected String mUrl;
    /**
     * Last title reported by the page. It is kept even when the intent title is the one shown, and
     * subclasses can read it.
     */
    protected String mWebTitle;
    /**
     * Title from the intent; when non-empty it takes priority over the page's own title in
     * onReceivedTitle.
     */
    private String mTitle;
    /**
     * Optional bundle, merged into the URL through HttpUtils.getUrlWithParams only when it holds
     * at least one entry.
     */
    private Bundle mExtraParams;
    /**
     * Pending single-Uri callback from the openFileChooser overloads; sendWebPicture clears it
     * once it has been answered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending Uri-array callback from onShowFileChooser. sendWebPicture checks it first, so if
     * both callbacks are set only this one is answered.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private Context mContext;
    /**
     * Read from the literal "order_id" extra rather than a BrowserParams key, and appended to the
     * URL only when non-empty.
     */
    private String mOrderId;


    @Override
    protected void setLayout() {
        setContentView(R.layout.common_webview);
    }

    @Override
    public void init(Bundle inState, View rootView) {
        super.init(inState, rootView);
        Intent intent = getIntent();
        mContext = BaseWebActivity.this;
        mUrl = intent.getStringExtra(BrowserParams.PARAMS_URL);
        mTitle = intent.getStringExtra(BrowserParams.PARAMS_TITLE);
        mExtraParams = intent.getBundleExtra(BrowserParams.PARAMS_EXTRA_PARAMS);
        mOrderId = intent.getStringExtra("order_id");
        // Extra params are merged here, before setWebView adds the common H5 params, so they come
        // first in the final query.
        if (mExtraParams != null && mExtraParams.size() > 0) {
            mUrl = HttpUtils.getUrlWithParams(mUrl, mExtraParams);
        }
        LogUtil.d(TAG, "url:" + mUrl + ",title:" + mTitle + ",extraParams.size():"
                + (mExtraParams == null ? "null" : mExtraParams.size()));
        // A missing or empty title leaves the bar for onReceivedTitle to fill from the page.
        if (!TextUtils.isEmpty(mTitle)) {
            commonTitleBar.setTitleText(mTitle);
        }
        // Paired with the unregister in onDestroy; registering the same instance twice on the
        // default bus throws, so init must run only once per activity.
        EventBus.getDefault().register(this);
        // The page is not loaded here directly; checkNet decides whether loadData runs now or
        // after a retry.
        checkNet();

    }

    /**
     * 页面网络检测
     */
    private void checkNet() {
        // Without a connection, the progress bar is hidden and the no-net view takes over the
        // screen.
        if (!NetworkUtils.isNetworkConnected()) {
            if (webViewProgressBar != null) {
                webViewProgressBar.setVisibility(View.INVISIBLE);
            }
            viewNoNet.setVisibility(View.VISIBLE);
            viewNoNet.setOnClickToRefreshListener(new CommonNoNetView.OnClickToRefreshListener() {
                @Override
                public void onClickToRefresh(View v, CommonNoNetView view) {
                    // Connectivity is checked again on every tap. On success the page loads, the
                    // no-net view is removed from layout and the progress bar is shown again;
                    // otherwise only a toast appears.
                    if (NetworkUtils.isNetworkConnected()) {
                        loadData();
                        view.setVisibility(View.GONE);
                        if (webViewProgressBar != null) {
                            webViewProgressBar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showToast(getString(R.string.common_no_net));
                    }
                }

                @Override
                public void onClickToOpenNet(View v) {
                    // No reload happens on this path; the user must still tap refresh after
                    // turning the network on.
                    setNet();
                }
            });
        } else {
            loadData();
        }
    }

    @Override
    public void loadData() {
        // Base loadData runs first, then the web view is configured and loaded; both network paths
        // in checkNet arrive here.
        super.loadData();
        setWebView();
    }

    private void setWebView() {
        if (webViewProgressBar != null) {
            webViewProgressBar.setVisibility(View.VISIBLE);
        }
        WebSettings websettings = bridgeWebview.getSettings();
        bridgeWebview.requestFocus();
        // 启用JavaScript
        websettings.setJavaScriptEnabled(true);
        // 允许JavaScript自动打开窗口
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Turns on localStorage/sessionStorage and the geolocation API for the loaded page.
        websettings.setDomStorageEnabled(true);
        websettings.setGeolocationEnabled(true);
        // Only URLs starting with "http" get the common H5 params. The separator depends on an
        // existing query: "page?a=1" gets the params string appended directly, while "page" first
        // gets "?" and then the params.
        if ((mUrl.startsWith("http") || mUrl.startsWith("https"))) {
            if (mUrl.contains("?")) {
                mUrl += ProtocolUtils.buildCommonParamsForH5();
            } else {
                mUrl += "?" + ProtocolUtils.buildCommonParamsForH5();
            }
        }

        // Appended with a leading "&" after any common params, so it relies on a query string
        // already being present.
        if (!TextUtils.isEmpty(mOrderId)) {
            mUrl += "&order_id=" + mOrderId;
        }
        // runOnUiThread runs the load immediately when already on the main thread, and otherwise
        // posts it to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bridgeWebview.loadUrl(mUrl);
            }
        });
        LogUtil.d(mUrl);
        //添加webview的客户端,对页面加载和错误的处理
        bridgeWebview.setWebViewClient(new MyWebViewClient(bridgeWebview, this, mContext) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.d("onPageStarted " + url);
                BaseWebActivity.this.onPageStarted(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d("onPageFinished " + url);
                BaseWebActivity.this.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.w("onReceivedError " + failingUrl);
                BaseWebActivity.this.onReceivedError(view, errorCode, description, failingUrl);
            }

        });
        //监听html中的进度
        bridgeWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String curTitle) {
                super.onReceivedTitle(view, curTitle);
                //如果没有从上个页面带来titule的话，使用网页中的title
                if (TextUtils.isEmpty(mTitle)) {
                    if (null != commonTitleBar) {
                        commonTitleBar.setTitleText(curTitle);
                    }
                }
                // Stored regardless of which title is displayed, so subclasses always see the
                // page's own title.
                mWebTitle = curTitle;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Replaces the native alert with a one-button dialog; the button confirms the
                // JsResult, which releases the page's blocked alert call.
                CommonDialog mAlertDialog = new CommonDialog.Builder(mContext)
                        .setMessage(message).
                                setOneButton(R.string.btn_confirm, new CommonDialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(CommonDialog dialog, int which) {
                                        result.confirm();
                                        dialog.dismiss();
                                    }
                                }).create();


                mAlertDialog.show();
                // Returning true tells the WebView the alert is handled here, so no default dialog
                // is shown.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Below 100, updates apply only while the bar is not
                // INVISIBLE, so once hidden it stays hidden until made visible again. Values under
                // 15 are raised to 15 (5 shows as 15, 40 stays 40), and the raised value is also
                // what super receives.
                if (newProgress == 100) {
                    if (webViewProgressBar != null) {
                        webViewProgressBar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (webViewProgressBar != null && webViewProgressBar.getVisibility() != View.INVISIBLE) {
                        if (newProgress < 15) {
                            newProgress = 15;
                        }
                        webViewProgressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            // These two overloads carry no @Override and simply delegate to the three-argument
            // form with nulls for the missing arguments.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                LogUtil.d("openFileChooser valueCallback, null, null");
                openFileChooser(uploadMsg, null, null);

            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                LogUtil.d("openFileChooser valueCallback, acceptType, null");
                openFileChooser(uploadMsg, acceptType, null);

            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                LogUtil.d("openFileChooser valueCallback, acceptType, capture");
                // acceptType and capture are ignored; every request stores the single-Uri callback
                // and opens the image picker.
                uploadMessage = uploadMsg;
                openImageChooser();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtil.d("onShowFileChooser valueCallback, getMode:" + fileChooserParams.getMode());
                // Any previous array callback is overwritten without being answered.
                uploadMessageAboveL = filePathCallback;
                openImageChooser();
                // Returning true claims the request, so filePathCallback must later receive
                // exactly one value, which sendWebPicture supplies.
                return true;
            }
        });
        // The native handlers are registered on every call to setWebView, and registerJSInterface
        // runs only after all of them.
        shareFriends();
        applyReimbursementSuccess();
        returnBack();
        traceTalkingData();
        copyText();
        bindWX();
        bindLogin();
        bindZmxy();
        bridgeWebview.registerJSInterface();
    }

    /**
     * 分享至微信好友
     */
    private void shareFriends() {
        bridgeWebview.registerHandler("shareToFriends", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Rapid repeat calls are dropped without calling back to the page.
                if (isFastDoubleClick()) {
                    return;
                }
                LogUtil.d("shareToFriends" + data);
                // fromJson returns null for a null or empty payload, in which case nothing is
                // shared and the page gets no callback; malformed JSON throws instead.
                ShareLineInfo curShareLineInfo = new Gson().fromJson(data, ShareLineInfo.class);
                if (null != curShareLineInfo) {
                    // The page's bridge callback is passed along with the share request.
                    ShareUtils curShareUtils = new ShareUtils(BaseWebActivity.this, function);
                    curShareUtils.share(curShareLineInfo);
                }
            }

        });

    }

    /**
     * 复制文本
     */
    private void copyText() {
        // This and the following helpers delegate to handlers built into BridgeWebView; only
        // shareToFriends, h5Login and callZmxy are registered in this class.
        bridgeWebview.copyTxt(this);
    }

    /**
     * 报销单申请成功
     */
    private void applyReimbursementSuccess() {
        bridgeWebview.applyReimbursementSuccess(this);
    }

    /**
     * 返回
     */
    private void returnBack() {
        bridgeWebview.returnBack(this);
    }

    /**
     * 埋点统计
     */
    private void traceTalkingData() {
        bridgeWebview.traceTalkingData();
    }

    /**
     * 绑定微信
     */
    private void bindWX() {
        bridgeWebview.bindWX();
    }

    /**
     * H5调用登录
     */
    private void bindLogin() {
        bridgeWebview.registerHandler("h5Login", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.d("bindLogin:" + data);
                // The payload is only logged and the bridge callback is never invoked; the page
                // closes later in onEventLoginInfo once a successful LoginEvent arrives.
                ActivityUtils.toLogin(BaseWebActivity.this);
            }
        });
    }

    /**
     * 芝麻信用。
     */
    private void bindZmxy() {
        bridgeWebview.registerHandler("callZmxy", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.d("bindZmxy:" + data);
                // The payload is ignored; the screen ends with RESULT_OK so that a caller which
                // started it for a result sees success.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 微信绑定回调
     *
     * @param bindWxEventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthInfo(BindWxEventBus bindWxEventBus) {
        // A null event counts as failure, and both outcomes are reported back to the page through
        // bindWXCallBack.
        if (null != bindWxEventBus && bindWxEventBus.getBindWxEventBus()) {
            showToast(getString(R.string.bind_wx_success));
            bridgeWebview.bindWXCallBack(true);
        } else {
            showToast(getString(R.string.bind_wx_fail));
            bridgeWebview.bindWXCallBack(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重新启动 webview timer
        if (bridgeWebview != null) {
            // resumeTimers and pauseTimers act on every WebView in the process, not just this one,
            // so the two calls are paired in onResume and onPause.
            bridgeWebview.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 暂停 webview timer
        if (bridgeWebview != null) {
            bridgeWebview.pauseTimers();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back moves through the web history first; the activity handles back only when there
            // is no earlier page to return to.
            if (bridgeWebview != null && bridgeWebview.canGoBack()) {
                bridgeWebview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭 webview，释放资源
        if (null != bridgeWebview) {
            // super.onDestroy runs first, then child views are removed before the WebView is
            // destroyed, and the bus subscription from init is released last.
            bridgeWebview.removeAllViews();
            bridgeWebview.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 底部弹出对话框,选择照片。
     */
    private void openImageChooser() {
        // Cancelling the picker sheet still answers the pending file callback with null, so the
        // page's file request does not stay open.
        PickImageUtils.showChoosePicWindow(BaseWebActivity.this, PictureConfig.CHOOSE_REQUEST,
                new CommonBottomDialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(CommonBottomDialog dialog) {
                        sendWebPicture(null);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK && data != null) {
                    String imagePath = PictureSelector.obtainSingleFileResult(data);
                    Uri curUri = Uri.fromFile(new File(imagePath));
                    sendWebPicture(curUri);
                } else {
                    sendWebPicture(null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 将选择的图片回传给web端
     *
     * @param uri
     */
    private void sendWebPicture(Uri uri) {
        // Exactly one pending callback is answered and then cleared, so a later call with nothing
        // pending does nothing. For the array callback a null uri yields null rather than an empty
        // array.
        if (uploadMessageAboveL != null) {
            if (null != uri) {
                Uri[] uris = {uri};
                uploadMessageAboveL.onReceiveValue(uris);
            } else {
                uploadMessageAboveL.onReceiveValue(null);
            }
            uploadMessageAboveL = null;

        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(uri);
            uploadMessage = null;
        }
    }

    /**
     * 登录成功后关闭页面
     *
     * @param loginEventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginInfo(LoginEvent loginEventBus) {
        // Only a non-null event reporting a logged-in state closes the page; other login events
        // are ignored.
        if (null != loginEventBus && loginEventBus.getIsLogin()) {
            finish();
        }
    }

    /**
     * Empty hooks called after MyWebViewClient's own handling; subclasses override them to react
     * to page starts and finishes.
     */
    protected void onPageStarted(WebView view, String url) {
    }

    protected void onPageFinished(WebView view, String url) {
    }

    /**
     * Report an error to the host application. These errors are unrecoverable
     * (i.e. the WebView is aborting the load). The errorCode parameter
     * corresponds to one of the ERROR_* constants.
     *
     * @param view The WebView that is initiating the callback.
     * @param errorCode The error code corresponding to an ERROR_* value.
     * @param description A String describing the error.
     * @param failingUrl The url that failed to load.
     */
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
    }

    /**
     * Keys for the intent extras read in init; the order id uses its own literal key instead.
     */
    public interface BrowserParams {
        //要加载页面的url
        String PARAMS_URL = "url";
        //页面拼接参数key
        String PARAMS_EXTRA_PARAMS = "extra_params";
        //页面title
        String PARAMS_TITLE = "title";
    }

}
