/*
 * Shows a payment page by building a small HTML form that posts the caller's JSON request to the
 * given URL and submits itself inside the WebView. init reads the URL, title and request data from
 * the starting Intent, configures the WebView and its clients, and then calls checkNet. checkNet
 * either loads at once or shows a no-network view whose refresh retries the load. The web client
 * passes page events on to overridable hooks and closes the screen on one fixed URL, while the
 * chrome client drives the title bar, progress bar, alert dialogs and file choosing. A file
 * request is held in one of two callback fields until the image picker or onActivityResult answers
 * it through sendWebPicture.
 */
package com.talneria.trip.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.view.CommonNoNetView;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.jsbridge.BridgeWebView;
import com.talneria.trip.jsbridge.MyWebViewClient;

import java.io.File;

/**
 * 带有标题栏的WebView界面，以表单POST方式提交支付数据并打开支付页面
 */
public class NetComPayWebViewActivity extends BaseActivity {
    /**
     * Set to this activity in init; the web client and the alert dialog builder use it.
     */
    private Context mContext;

    //打开网页的url
    protected String mUrl;
    //网页的标题
    protected String mWebTitle;
    /**
     * Title passed by the caller; when it is non-empty it stays on the title bar and page titles
     * do not replace it.
     */
    private String mTitle;
    /**
     * JSON request text that is posted as the form's jsonRequestData field.
     */
    private String mJsonData;
    /**
     * Read under the same key as mJsonData; Bundle's typed getters return null when the stored
     * value has another type, so normally only one of the two is non-null.
     */
    private Bundle mExtraParams;

    public interface BrowserParams {
        public static final String PARAMS_URL = "url";
        public static final String PARAMS_TITLE = "title";
        /**
         * One key serves both the string form and the Bundle form of the extra data.
         */
        public static final String PARAMS_EXTRA_PARAMS = "jsonData";
    }

    /**
     * Assigned by the generated view binder from the layout set in setLayout.
     */
    CommonNoNetView viewNoNet;
    protected CommonTitleBar commonTitleBar;
    ProgressBar webViewProgressBar;
    protected BridgeWebView bridgeWebview;
    LinearLayout llContent;


    @Override
    protected void setLayout() {
        setContentView(R.layout.common_webview);
    }

    @Override
    public void init(Bundle savedInstanceState, View v) {
        super.init(savedInstanceState, v);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //读取网页链接
        Intent intent = getIntent();
        mContext = this;
        mUrl = intent.getStringExtra(BrowserParams.PARAMS_URL);
        mTitle = intent.getStringExtra(BrowserParams.PARAMS_TITLE);
        mJsonData = intent.getStringExtra(BrowserParams.PARAMS_EXTRA_PARAMS);
        mExtraParams = intent.getBundleExtra(BrowserParams.PARAMS_EXTRA_PARAMS);
        // Extra parameters are merged into the URL only when the Bundle has at least one entry; an
        // empty or absent Bundle leaves the URL as given.
        if (mExtraParams != null && mExtraParams.size() > 0) {
            mUrl = HttpUtils.getUrlWithParams(mUrl, mExtraParams);
        }
        LogUtil.d(TAG, "url:" + mUrl + " ,title:" + mTitle + ",extraParams.size():" + (mExtraParams != null ? mExtraParams.size() : "null"));
        if (!TextUtils.isEmpty(mTitle)) {
            commonTitleBar.setTitleText(mTitle);
        }
        // Settings and both clients are set up before checkNet, because checkNet may start loading
        // the page right away.
        initSetting();
        initWebClient();
        checkNet();

    }

    /**
     * 初始化网页的一些配置
     */
    private void initSetting() {
        // 获取bridgeWebview的WebSettings对象，该对象用来配置WebView的方法
        WebSettings webSettings = bridgeWebview.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // Form fields and passwords typed into the payment page are not stored by the WebView.
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        // 不支持缩放
        webSettings.setSupportZoom(false);
    }

    /**
     * Pending answer for the older single-file chooser, kept until sendWebPicture hands it a
     * result.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending answer for onShowFileChooser, which takes an array of URIs.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    private void initWebClient() {
        bridgeWebview.setWebViewClient(new MyWebViewClient(bridgeWebview, this, mContext) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.d("onPageStarted " + url);
                NetComPayWebViewActivity.this.onPageStarted(view, url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigating to this exact URL closes the screen; the call to super below still
                // runs afterward.
                if(url.equals("http://cmbnprm_ponycar/")) {
                    finish();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d("onPageFinished " + url);
                NetComPayWebViewActivity.this.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.w("onReceivedError " + failingUrl);
                NetComPayWebViewActivity.this.onReceivedError(view, errorCode, description, failingUrl);
            }

        });
        bridgeWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String curTitle) {
                super.onReceivedTitle(view, curTitle);
                // A page title replaces the title bar text only when the caller gave no title,
                // while mWebTitle records every title received.
                if (TextUtils.isEmpty(mTitle) && commonTitleBar != null) {
                    commonTitleBar.setTitleText(curTitle);
                }
                mWebTitle = curTitle;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The page's alert waits until the button calls result.confirm; returning true
                // tells the WebView that this code handles the alert.
                CommonDialog alertDialog = new CommonDialog.Builder(mContext)
                        .setMessage(message)
                        .setOneButton(com.talneria.trip.R.string.btn_confirm, new CommonDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int which) {
                                result.confirm();
                                dialog.dismiss();
                            }
                        })
                        .create();
                if (!NetComPayWebViewActivity.this.isFinishing()) {
                    alertDialog.show();
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Below it is updated only while not INVISIBLE, so after
                // a finished load it stays hidden until setWebView or the refresh handler shows it
                // again.
                if (newProgress == 100) {
                    if (webViewProgressBar != null) {
                        webViewProgressBar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (webViewProgressBar != null && webViewProgressBar.getVisibility() != View.INVISIBLE) {
                        // Small values are raised to 15 so some progress shows at once: 8 becomes
                        // 15 and 40 stays 40, and super then receives the raised value.
                        if (newProgress < 15) {
                            newProgress = 15;
                        }
                        webViewProgressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            // The one- and two-argument overloads fill the missing arguments with null and forward
            // to the three-argument version.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                LogUtil.d("openFileChooser valueCallback, null, null");
                openFileChooser(valueCallback, null, null);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                LogUtil.d("openFileChooser valueCallback, acceptType, null");
                openFileChooser(valueCallback, acceptType, null);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                LogUtil.d("openFileChooser valueCallback, acceptType, capture");
                // acceptType and capture are not used; every request here opens the same image
                // picker.
                uploadMessage = valueCallback;

                openImageChooser();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams)
            {
                LogUtil.d("onShowFileChooser valueCallback, getMode:" + fileChooserParams.getMode());
                // Returning true below means this activity takes over the request and must later
                // answer filePathCallback through sendWebPicture.
                uploadMessageAboveL = filePathCallback;

                openImageChooser();
                return true;
            }
        });

    }

    /**
     * 检查网络是否连接
     */
    private void checkNet() {
        // When offline, the progress bar is hidden and the no-network view is shown with a
        // listener; when online, the page loads at once.
        if (!NetworkUtils.isNetworkConnected()) {
            if (webViewProgressBar != null) {
                webViewProgressBar.setVisibility(View.INVISIBLE);
            }
            viewNoNet.setVisibility(View.VISIBLE);
            viewNoNet.setOnClickToRefreshListener(new CommonNoNetView.OnClickToRefreshListener() {
                @Override
                public void onClickToRefresh(View v, CommonNoNetView view) {
                    // A refresh retries only when the network is back, then hides this view and
                    // shows the progress bar; otherwise it only shows a toast.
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
                    setNet();
                }
            });
        } else {
            loadData();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // setWebView runs after the base class's loadData has finished.
        setWebView();
    }

    /**
     * 生成并自动提交支付表单
     */
    private void setWebView() {
        if (webViewProgressBar != null) {
            webViewProgressBar.setVisibility(View.VISIBLE);
        }
        bridgeWebview.requestFocus();

        // Values go into single-quoted attributes, so escapeAttr must encode quote characters as
        // well as angle brackets and ampersands; the inline script submits the form as soon as the
        // markup is parsed.
        String postData = "<form id=\"paysubmit\" name=\"paysubmit\" action='" + escapeAttr(mUrl) + "' method=\"post\">\n" +
                "    <input type=\"hidden\" name=\"jsonRequestData\" value='" + escapeAttr(mJsonData) + "'>\n" +
                "    <input style=\"display:none;\" type=\"submit\" value=\"提交\">\n" +
                "</form>\n" +
                "<script>document.forms['paysubmit'].submit();</script>";

        // loadDataWithBaseURL takes the markup as data, not as a URL. The form's action
        // supplies the real target, and JavaScript must stay enabled for the auto-submit to run.
        bridgeWebview.loadDataWithBaseURL(null, postData, "text/html", "utf-8", null);
    }

    /**
     * 转义HTML属性值，null 保持为 null
     */
    private static String escapeAttr(String value) {
        // TextUtils.htmlEncode replaces markup characters with entities, for example a<b becomes
        // a&lt;b.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bridgeWebview != null) {
            // Timers paused in onPause start again when the screen returns.
            bridgeWebview.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bridgeWebview != null) {
            bridgeWebview.pauseTimers();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && bridgeWebview != null) {
            // Back moves through the WebView history first, and leaves the screen when only the
            // self-submitting form page is behind the current one.
            if (bridgeWebview.canGoBackOrForward(-2)) {
                // With a history of form page, payment page and result page, back on the result
                // page returns to the payment page; on the payment page only one entry lies behind
                // it, so super handles the key.
                bridgeWebview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bridgeWebview != null) {
            // Cleanup runs after super.onDestroy and only if the view was bound.
            bridgeWebview.removeAllViews();
            bridgeWebview.destroy();
        }
    }

    /**
     * Empty hooks for subclasses; the web client calls each one after the base client's own
     * handling.
     */
    protected void onPageStarted(WebView view, String url){}
    protected void onPageFinished(WebView view, String url){}
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){}


    private void openImageChooser() {
        // Request code CHOOSE_REQUEST must match the case in onActivityResult. Cancelling the picker still
        // answers the page with null, so the file input is released.
        PickImageUtils.showChoosePicWindow(this, PictureConfig.CHOOSE_REQUEST, new CommonBottomDialogInterface.OnCancelListener() {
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
            case PictureConfig.CHOOSE_REQUEST: {
                // A successful pick with data becomes a file URI for the single chosen path; any
                // other result answers null so the page's pending chooser is not left waiting.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String imagePath = PictureSelector.obtainSingleFileResult(data);
                    Uri imgUri = Uri.fromFile(new File(imagePath));
                    sendWebPicture(imgUri);
                }
                else {
                    sendWebPicture(null);
                }
                break;
            }
        }
    }

    private void sendWebPicture(Uri uri) {
        // The array callback is checked first, and the callback that is answered is cleared, which
        // keeps a later answer from reaching that same callback again.
        if (uploadMessageAboveL != null) {
            if (uri != null) {
                // A picked image is passed as a one-element array, and null tells the page that
                // nothing was chosen.
                Uri[] values = new Uri[1];
                values[0] = uri;

                uploadMessageAboveL.onReceiveValue(values);
            } else {
                uploadMessageAboveL.onReceiveValue(null);
            }
            uploadMessageAboveL = null;
        }
        else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(uri);
            uploadMessage = null;
        }
    }
}
