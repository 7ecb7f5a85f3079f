/*
 * Hosts a page in a BridgeWebView and wires that page to native screens of the app. init reads the
 * address, title, extra bundle and order id from the launching Intent and extends the address with
 * query parameters. It then either loads the page or shows the no-network view with a retry. Each
 * load also registers the JavaScript bridge handlers, which turn page calls into dialogs, activity
 * launches or a payment flow. Answers go back to the page through callHandler, driven by EventBus
 * events for login, WX binding and payment, and by onActivityResult for picked files. Subclasses
 * can replace the address source and hook page events and extra handlers.
 */
package com.talneria.trip.common.web;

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

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.talneria.trip.R;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonBottomDialog;
import com.talneria.trip.common.dialog.CommonBottomDialogInterface;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.image.PickImageUtils;
import com.talneria.trip.common.net.HttpUtils;
import com.talneria.trip.common.net.NetworkUtils;
import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.view.CommonNoNetView;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.eventbus.BindWxEventBus;
import com.talneria.trip.eventbus.LoginEvent;
import com.talneria.trip.eventbus.PayStatus;
import com.talneria.trip.jsbridge.BridgeHandler;
import com.talneria.trip.jsbridge.BridgeWebView;
import com.talneria.trip.jsbridge.CallBackFunction;
import com.talneria.trip.jsbridge.MyWebViewClient;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.mall.MallConstants;
import com.talneria.trip.mall.activity.MallMyActivity;
import com.talneria.trip.payment.ChoosePayWayDialog;
import com.talneria.trip.personal.activity.NoDepositAuthActivity;
import com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity;
import com.talneria.trip.personal.model.JsDepositZmxy;
import com.talneria.trip.personal.model.JsShortRent;
import com.talneria.trip.personal.model.PaySettingModel;
import com.talneria.trip.personal.protocol.AgreementCheckInfo;
import com.talneria.trip.personal.utils.JsOrderParam;
import com.talneria.trip.personal.utils.RechargeHelper;
import com.talneria.trip.share.ShareLineInfo;
import com.talneria.trip.share.ShareUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 基础 WebView 界面
 */
public class CommonWebViewActivity extends BaseActivity {

    /**
     * Keys under which callers put the address, a fixed title and an extra query bundle into the
     * launching Intent; init reads each one.
     */
    public interface BrowserParams {

        // 加载地址
        String PARAMS_URL = "url";

        // 集成网页标题
        String PARAMS_TITLE = "title";

        // 额外的参数
        String PARAMS_EXTRA_PARAMS = "extra_params";
    }

    // 普通显示错误页
    CommonNoNetView viewNoNet;

    /**
     * A non-empty Intent title is set here once in init; otherwise onReceivedTitle copies each
     * loaded page's title into it.
     */
    protected CommonTitleBar commonTitleBar;

    /**
     * 顶部进度条
     */
    ProgressBar webViewProgressBar;

    // 浏览器
    protected BridgeWebView bridgeWebview;

    // 上下文
    private Context mContext;

    /**
     * Bound by the view binder together with the other layout views.
     */
    LinearLayout llContent;

    // 加载网页地址
    protected String mUrl;

    // 网页标题
    private String mTitle;

    // 额外参数
    private Bundle mExtraParams;

    // 网页的真实主题
    protected String mWebTitle;

    /**
     * Kept after the user confirms a pay way, so onResume and a failed PayStatus event reach the
     * same recharge flow; it stays null until then.
     */
    private RechargeHelper rechargeHelper;

    /**
     * Read from the "order_id" extra; when non-empty it is appended to the address as an order_id
     * query parameter after the common parameters.
     */
    private String mOrderId;// 订单id

    /**
     * Supplies the layout whose ids the view binder looks up.
     */
    @Override
    protected void setLayout() {
        setContentView(R.layout.common_webview);
    }

    /**
     * The steps run in a fixed order. The address is resolved, then extra parameters are merged,
     * then common H5 parameters are added, then the order id, and only then is the page loaded.
     * The EventBus registration here pairs with the unregister in onDestroy.
     */
    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);

        // 设置半透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        Intent intent = getIntent();
        // 上下文设置
        mContext = this;
        // Overridable, and it must leave mUrl non-empty before the steps below read and extend it.
        initUrl();
        mTitle = intent.getStringExtra(BrowserParams.PARAMS_TITLE);
        mExtraParams = intent.getBundleExtra(BrowserParams.PARAMS_EXTRA_PARAMS);
        mOrderId = intent.getStringExtra("order_id");
        // Extra bundle entries are merged through HttpUtils.getUrlWithParams first, so the common
        // H5 parameters end up after them.
        if (mExtraParams != null && mExtraParams.size() > 0) {
            mUrl = HttpUtils.getUrlWithParams(mUrl, mExtraParams);
        }
        LogUtil.d(TAG, "url:" + mUrl + " ," + "title:" + mTitle + ",extraParams.size():"
                + (mExtraParams != null ? mExtraParams.size() : "null"));
        if (mUrl.startsWith("http") || mUrl.startsWith("https")) {
            if (mUrl.contains("?")) {
                mUrl += ProtocolUtils.buildCommonParamsForH5();
            } else {
                mUrl += ("?" + ProtocolUtils.buildCommonParamsForH5());
            }
        }
        if (!TextUtils.isEmpty(mOrderId)) {
            mUrl += "&order_id=" + mOrderId;
        }
        LogUtil.d("url:" + mUrl);
        // 设置标题
        if (!TextUtils.isEmpty(mTitle)) {
            // A fixed title wins, because onReceivedTitle only writes to the title bar while
            // mTitle is empty.
            commonTitleBar.setTitleText(mTitle);
        }

        // 客户端
        initWebClient();
        // 注册
        EventBus.getDefault().register(this);
        // Either loads the page now or leaves it unloaded until the user retries from the
        // no-network view.
        checkNet();
    }

    protected void initUrl() {
        mUrl = getIntent().getStringExtra(BrowserParams.PARAMS_URL);
    }

    /**
     * Installs two clients. A MyWebViewClient subclass forwards page start, finish and error to
     * this activity's overridable hooks. A chrome client handles titles, alerts, the progress bar
     * and file choosing.
     */
    private void initWebClient() {

        bridgeWebview.setWebViewClient(new MyWebViewClient(bridgeWebview, this, mContext) {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                LogUtil.d("onPageStarted " + s);
                // Forwarded after super, so MyWebViewClient's own handling has already run when a
                // subclass hook sees the event.
                CommonWebViewActivity.this.onPageStarted(webView, s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                LogUtil.d("onPageFinished " + s);
                CommonWebViewActivity.this.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.w("onReceivedError " + failingUrl);
                CommonWebViewActivity.this.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        bridgeWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String curTitle) {
                super.onReceivedTitle(view, curTitle);
                if (TextUtils.isEmpty(mTitle)) {
                    if (commonTitleBar != null) {
                        commonTitleBar.setTitleText(curTitle);
                    }
                }
                // Records the latest page title even while a fixed title is shown, so subclasses
                // can read the page's own title.
                mWebTitle = curTitle;
            }

            // Shows the page's alert as an app dialog instead. Returning true tells the web view
            // the alert is handled, and result.confirm() in the button lets the page's script
            // continue.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                CommonDialog commonDialog = new CommonDialog.Builder(mContext)
                        .setMessage(message)
                        .setOneButton(R.string.btn_confirm, new CommonDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog, int which) {
                                result.confirm();
                                dialog.dismiss();
                            }
                        })
                        .create();
                if (!isFinishing()) {
                    commonDialog.show();
                }
                return true;
            }

            // At 100 the bar is hidden. Below 100 it only updates while the bar is still visible,
            // with a floor of 15: a report of 5 shows as 15 and 40 shows as 40. Once hidden, the
            // bar stays hidden until setWebView or a retry makes it visible again.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    if (webViewProgressBar != null) {
                        webViewProgressBar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (webViewProgressBar != null) {
                        // 进度条已隐藏时不再更新进度
                        if (webViewProgressBar.getVisibility() != View.INVISIBLE) {
                            if (newProgress < 15) {
                                newProgress = 15;
                            }
                            webViewProgressBar.setProgress(newProgress);
                        }
                    }
                }
                // super receives the clamped value, so a low report reaches it as 15.
                super.onProgressChanged(view, newProgress);
            }

            // The one- and two-argument forms fill the missing arguments with null and end in the
            // three-argument form.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                LogUtil.d("openFileChooser valueCallback, null, null");
                openFileChooser(valueCallback, null, null);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                LogUtil.d("openFileChooser valueCallback, acceptType, null");
                openFileChooser(valueCallback, acceptType, null);
            }

            // Stores the single-Uri callback for sendWebPicture to answer later, then opens the
            // picture chooser.
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                LogUtil.d("openFileChooser valueCallback, acceptType, capture");
                uploadMessage = valueCallback;
                openImageChooser();
            }

            // Stores the Uri[] callback and returns true, which tells the web view that the app
            // will answer it; sendWebPicture does so with the picked file or null.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtil.d("onShowFileChooser valueCallback, getMode:" + fileChooserParams.getMode());
                uploadMessageAboveL = filePathCallback;
                openImageChooser();
                return true;
            }
        });
    }

    /**
     * With no network, it hides the progress bar and shows the no-network view. A refresh tap
     * loads and hides that view only if a connection exists by then; otherwise it shows a toast
     * and the view stays.
     */
    private void checkNet() {
        if (!com.talneria.trip.common.net.NetworkUtils.isNetworkConnected()) {
            if (webViewProgressBar != null) {
                webViewProgressBar.setVisibility(View.INVISIBLE);
            }
            viewNoNet.setVisibility(View.VISIBLE);
            viewNoNet.setOnClickToRefreshListener(new CommonNoNetView.OnClickToRefreshListener() {
                @Override
                public void onClickToRefresh(View v, CommonNoNetView commonNoNetView) {
                    if (NetworkUtils.isNetworkConnected()) {
                        loadData();
                        commonNoNetView.setVisibility(View.GONE);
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

    /**
     * Runs the base loadData and then setWebView, so every successful retry repeats the full
     * setup, handler registration included.
     */
    @Override
    public void loadData() {
        super.loadData();
        setWebView();
    }

    /**
     * For addresses of the app's own server, it POSTs the token bytes from ProtocolUtils. If those
     * bytes are null or the server is another one, it falls back to a plain load.
     */
    private void loadUrl(String url) {
        // 附加 基础参数
        if (ProtocolUtils.isSelfServerUrl(url)) {
            byte[] postParams = ProtocolUtils.getTokenBytesParamsForH5();
            if (postParams != null) {
                bridgeWebview.postUrl(mUrl, postParams);
                return;
            }
        }
        bridgeWebview.loadUrl(mUrl);
    }

    /**
     * Shows the progress bar and loads the page, then registers every bridge handler. The subclass
     * hook registerJsInterface runs before bridgeWebview.registerJSInterface, so subclass handlers
     * are in place before that final step.
     */
    private void setWebView() {
        if (webViewProgressBar != null) {
            webViewProgressBar.setVisibility(View.VISIBLE);
        }
        bridgeWebview.requestFocus();
        loadUrl(mUrl);
        // 分享好友
        shareFriends();
        // 标记获取报销
        applyReimbursementSuccess();
        // 返回逻辑
        returnBack();
        // 追踪器
        traceTalkingData();
        // 复制文本
        copyText();

        // 绑定微信
        bindWX();
        // 绑定登录
        bindLogin();
        // 绑定芝麻信用
        bindZmxy();
        // 自定义window
        registerCreateWindow();
        // 租借
        registerShortRent();
        // 充值
        registerRecharge();
        // 页面跳转
        registerForward();
        // 注册
        registerJsInterface();
        // 押金芝麻入口
        registerDepositZmxy();
        // 注册js方法
        bridgeWebview.registerJSInterface();
    }

    /**
     * Empty hook where subclasses register their own bridge handlers.
     */
    protected void registerJsInterface() {
    }

    /**
     * "shareToFriends" ignores a fast double tap and parses the JSON into ShareLineInfo. It hands
     * the page's CallBackFunction to ShareUtils so that share can answer the page.
     */
    private void shareFriends() {
        bridgeWebview.registerHandler("shareToFriends", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                if (isFastDoubleClick()) {
                    return;
                }
                LogUtil.d("shareToFriends:" + data);
                // 解析数据
                Gson gson = new Gson();
                ShareLineInfo curShareLineInfo = gson.fromJson(data, ShareLineInfo.class);
                // 开启分享
                if (curShareLineInfo != null) {
                    new ShareUtils(CommonWebViewActivity.this, function).share(curShareLineInfo);
                }
            }

        });
    }

    /**
     * This and the next few wrappers leave handler registration to BridgeWebView, passing the
     * activity where that handler needs one.
     */
    private void copyText() {
        bridgeWebview.copyTxt(this);
    }

    private void applyReimbursementSuccess() {
        bridgeWebview.applyReimbursementSuccess(this);
    }

    private void returnBack() {
        bridgeWebview.returnBack(this);
    }

    private void traceTalkingData() {
        bridgeWebview.traceTalkingData();
    }

    private void bindWX() {
        bridgeWebview.bindWX();
    }

    /**
     * "h5Login" opens the login screen and does not answer the page directly; the outcome reaches
     * the page later through LoginEvent and onEventLoginInfo.
     */
    private void bindLogin() {
        bridgeWebview.registerHandler("h5Login", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.d("bindLogin:" + data);
                ActivityUtils.toLogin(CommonWebViewActivity.this);
            }
        });
    }

    /**
     * "callZmxy" ignores its data and closes this screen with RESULT_OK, which is what the
     * launching activity receives.
     */
    private void bindZmxy() {
        bridgeWebview.registerHandler("callZmxy", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.d("bindZmxy:" + data);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * "short_rent" parses JsShortRent; a JSON null produces no object and ends the call silently.
     */
    private void registerShortRent() {
        bridgeWebview.registerHandler("short_rent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.d("short_rent:" + data);
                Gson gson = new Gson();
                JsShortRent info = gson.fromJson(data, JsShortRent.class);
                if (info == null) {
                    return;
                }
                toShortRent(info);
            }
        });
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities above
     * it are closed, this one included. It receives the parking id as "extra_select_parking_id".
     */
    private void toShortRent(JsShortRent info) {
        Intent intent = new Intent(AppContext.get().getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_select_parking_id", info.getParkingId());
        startActivity(intent);
    }

    /**
     * Description: 监听绑定微信的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthInfo(BindWxEventBus bindWxEventBus) {
        // A null event and a false flag both count as failure. The page gets the same boolean
        // through bindWXCallBack as the toast shows.
        if (bindWxEventBus != null && bindWxEventBus.getBindWxEventBus()) {
            showToast(getString(R.string.bind_wx_success));
            bridgeWebview.bindWXCallBack(true);
        } else {
            showToast(getString(R.string.bind_wx_fail));
            bridgeWebview.bindWXCallBack(false);
        }
    }

    /**
     * Description: 监听登录状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginInfo(LoginEvent loginEventBus) {
        // true sends "appLogin" with the user's data to the page; false sends "appLogout".
        if (loginEventBus.getIsLogin()) {
            loginSuccess();
        } else {
            logoutSuccess();
        }
    }

    /**
     * Resumes the timers paused in onPause and passes the resume on to the recharge flow if one
     * was started.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bridgeWebview != null) {
            bridgeWebview.resumeTimers();
        }
        if (rechargeHelper != null) {
            rechargeHelper.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bridgeWebview != null) {
            bridgeWebview.pauseTimers();
        }
    }

    /**
     * The back key walks the page history first; only when there is none does the activity's
     * default back handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && bridgeWebview != null && bridgeWebview.canGoBack()) {
            bridgeWebview.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Detaches child views before destroying the web view, then unregisters from EventBus to match
     * the registration in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (bridgeWebview != null) {
            bridgeWebview.removeAllViews();
            bridgeWebview.destroy();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the picture chooser with PictureConfig.CHOOSE_REQUEST. Cancelling it sends null, so
     * the pending page callback is answered instead of left waiting.
     */
    private void openImageChooser() {
        PickImageUtils.showChoosePicWindow(this, PictureConfig.CHOOSE_REQUEST, new CommonBottomDialogInterface.OnCancelListener() {
            @Override
            public void onCancel(CommonBottomDialog dialog) {
                sendWebPicture(null);
            }
        });
    }

    /**
     * Answers whichever callback is pending, the Uri[] one first. A chosen file becomes a
     * one-element array for it. The used callback is cleared, so a second answer for the same
     * request does nothing.
     */
    private void sendWebPicture(Uri uri) {
        if (uploadMessageAboveL != null) {
            if (uri != null) {
                Uri[] results = new Uri[]{uri};
                uploadMessageAboveL.onReceiveValue(results);
            } else {
                uploadMessageAboveL.onReceiveValue(null);
            }
            uploadMessageAboveL = null;
        } else {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(uri);
                uploadMessage = null;
            }
        }
    }

    /**
     * Ignores every request code but the picture request. A success with data sends the picked
     * file's Uri; any other result, cancel included, sends null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PictureConfig.CHOOSE_REQUEST) {
            return;
        }
        // 执行回调
        if (resultCode == RESULT_OK && data != null) {
            String imagePath = PictureSelector.obtainSingleFileResult(data);
            Uri uri = Uri.fromFile(new File(imagePath));

            sendWebPicture(uri);
        } else {
            sendWebPicture(null);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 空实现
    ///////////////////////////////////////////////////////////////////////////
    protected void onPageStarted(WebView webView, String s) {

    }

    /**
     * Empty hook called after the base client has handled a finished page.
     */
    protected void onPageFinished(WebView webView, String s) {

    }

    /**
     * Empty hook for load errors, called after MyWebViewClient's handling; here errors only get
     * logged.
     */
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {

    }

    /**
     * Pending callback from openFileChooser; null when no choice is waiting.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser; sendWebPicture answers this one before
     * uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    // 触发登录的回调
    private void loginSuccess() {
        // Builds the "appLogin" JSON from the login manager. "user_id" is always included; "token"
        // is added only while the page shown belongs to the app's own server. So another host gets
        // {"user_id":...} alone. The page's reply is only logged.
        LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        LoginInfo loginInfo = loginManager.getLoginInfo();
        String curJson;
        Map<String, String> data = new HashMap<>();
        data.put("user_id", loginInfo.getUserId());
        // Uses the address shown now rather than mUrl, so after the page navigates away the new
        // host decides whether the token is sent.
        String currentUrl = bridgeWebview.getUrl();
        if (currentUrl != null && ProtocolUtils.isSelfServerUrl(currentUrl)) {
            data.put("token", loginInfo.getToken());
        }
        curJson = new Gson().toJson(data);
        LogUtil.i("appLogin user_id:" + loginInfo.getUserId());
        bridgeWebview.callHandler("appLogin", curJson, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtil.d("appLogin onCallBack()  " + data);
            }
        });
    }

    // 触发登出的回调
    private void logoutSuccess() {
        // Sends "appLogout" with no data; the reply is only logged.
        bridgeWebview.callHandler("appLogout", null, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtil.d("appLogout onCallBack()  " + data);
            }
        });
    }

    // 页面新开
    private void registerCreateWindow() {
        // "createWindow" opens the given address in a new browser screen through
        // ActivityUtils.toBrowser, leaving this one in place.
        bridgeWebview.registerHandler("createWindow", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.d("createWindow:" + data);
                // 解析数据
                Gson gson = new Gson();
                CreateWindowInfo info = gson.fromJson(data, CreateWindowInfo.class);
                if (info == null) {
                    return;
                }
                // 新建调用
                ActivityUtils.toBrowser(CommonWebViewActivity.this, info.getUrl());

            }

        });
    }

    // 充值
    private void registerRecharge() {
        // "recharge" parses a JsOrderParam and, if present, opens the pay-way dialog for it.
        bridgeWebview.registerHandler("recharge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.d("recharge:" + data);
                // 解析数据
                Gson gson = new Gson();
                JsOrderParam info = gson.fromJson(data, JsOrderParam.class);
                if (info == null) {
                    return;
                }
                showChoosePayWayDialog(info);
            }
        });
    }

    /**
     * Wraps the outcome in JsResultInfo, serialises it with Gson and sends it to the page's
     * "rechargeResult" handler without waiting for a reply.
     */
    private void rechargeResult(boolean result) {
        Gson gson = new Gson();
        String data = gson.toJson(new JsResultInfo(result));
        LogUtil.d("rechargeResult  " + data);
        bridgeWebview.callHandler("rechargeResult", data, null);
    }

    // 页面跳转
    private void registerForward() {
        // "forward" maps two page names to the two MallMyActivity types; any other name is
        // ignored.
        bridgeWebview.registerHandler("forward", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.d("recharge:" + data);
                // 解析数据
                Gson gson = new Gson();
                JsForwardInfo info = gson.fromJson(data, JsForwardInfo.class);
                if (info == null) {
                    return;
                }
                String page = info.getPage();
                if (page.equals("mall_my_membership_card")) {
                    // 我的会员卡
                    toMallMyCard(MallConstants.GOODS_TYPE_CARD);
                } else if (page.equals("mall_my_coupon")) {
                    // 未使用优惠券
                    toMallMyCard(MallConstants.GOODS_TYPE_COUPON);
                }
            }
        });
    }

    /**
     * Finishes this screen after starting the mall screen, so going back from there does not
     * return to the web page.
     */
    private void toMallMyCard(int type) {
        Intent intent = new Intent(this, MallMyActivity.class);
        intent.putExtra(MallConstants.EXTRA_TYPE, type);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the amount and charge type. On OK, it builds a RechargeHelper for the chosen pay type
     * and stores it in rechargeHelper before starting the recharge. The cast of mContext holds
     * because init sets it to this activity. An exception from building or starting is only
     * logged, and the page is not told.
     */
    private void showChoosePayWayDialog(final JsOrderParam info) {
        String amount = info.getAmount();
        new ChoosePayWayDialog.Builder(mContext).setAmount(amount)
                .setChargeType(info.getChargeType())
                .setOnOkClickListener(new ChoosePayWayDialog.OnOkClickListener() {
                    @Override
                    public void onClick(int payType) {
                        try {
                            // 充值
                            rechargeHelper = new RechargeHelper.Builder()
                                    .setActivity((BaseActivity) mContext)
                                    .setAmount(info.getAmount())
                                    .setChargeType(info.getChargeType())
                                    .setPayType(payType)
                                    .setOrderId(info.getOrderId())
                                    .setGoodsExtra(info.getGoodsExtra())
                                    .create();
                            rechargeHelper.dealRecharge();
                        } catch (Exception e) {
                            LogUtil.w("dealRecharge", e);
                        }
                    }
                }).show();
    }

    /**
     * Every pay status is reported to the page first. Only a failure also shows the helper's fail
     * dialog, and only if a recharge was started from this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayStatus(PayStatus payStatus) {
        LogUtil.d("onEventPayStatus " + payStatus);
        rechargeResult(payStatus.isSuccess);
        if (!payStatus.isSuccess) {
            if (rechargeHelper != null) {
                rechargeHelper.showChargeFailDialog();
            }
        }
    }
    ///////////////////////////////////////////////////////////////////////////
    // 押金芝麻
    ///////////////////////////////////////////////////////////////////////////

    private void registerDepositZmxy() {
        // "deposit_zmxy" ignores a fast double tap, parses JsDepositZmxy and hands it to
        // clickZmxyBtn.
        bridgeWebview.registerHandler("deposit_zmxy", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (isFastDoubleClick()) {
                    return;
                }
                LogUtil.d("deposit_zmxy:" + data);
                Gson gson = new Gson();
                JsDepositZmxy info = gson.fromJson(data, JsDepositZmxy.class);
                if (info == null) {
                    return;
                }
                clickZmxyBtn(info);
            }
        });
    }

    /**
     * Only status 3 goes on to the agreement check. Statuses 0 to 2 each get their own dialog
     * through showZmxyAuditError, and any other value, such as 5, shows nothing.
     */
    private void clickZmxyBtn(JsDepositZmxy info) {
        int auditStatus = info.getAuditStatus();// 审核状态，0：未认证 1：待审核 2：认证失败 3：已认证
        if (auditStatus == 3) {
            // 进入”轻松免押金确认“页面
            checkOpenPayStatus();
        } else {
            showZmxyAuditError(auditStatus);
        }
    }

    private void showZmxyAuditError(int auditStatus) {
        switch (auditStatus) {
            case 0:
                showAuditNoDialog(getString(R.string.personal_guarantee_zmxy_audit_no_dialog_content));
                break;
            case 1:
                showAuditWaitingDialog(getString(R.string.personal_guarantee_zmxy_audit_waiting_dialog_content));
                break;
            case 2:
                showAuditFailedDialog(getString(R.string.personal_guarantee_zmxy_audit_failed_dialog_content));
                break;
            default:
                break;
        }
    }

    /**
     * The left button closes the dialog and opens identity authentication; the right one only
     * carries the cancel text.
     */
    private void showAuditNoDialog(String msg) {
        CommonDialog commonDialog = new CommonDialog.Builder(mContext)
                .setMessage(msg)
                .setLeftButton(R.string.personal_guarantee_zmxy_audit_no_dialog_left_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int btnId) {
                        dialog.dismiss();
                        toAuth();
                    }
                })
                .setRightButton(getString(R.string.common_cancel)).create();
        commonDialog.show();
    }

    /**
     * Informational only; its single button takes no action in this code.
     */
    private void showAuditWaitingDialog(String msg) {
        CommonDialog commonDialog = new CommonDialog.Builder(mContext)
                .setMessage(msg)
                .setOneButton(R.string.i_know)
                .create();
        commonDialog.show();
    }

    /**
     * Same flow as showAuditNoDialog but with the failed-audit texts; the left button again leads
     * to identity authentication.
     */
    private void showAuditFailedDialog(String msg) {
        CommonDialog commonDialog = new CommonDialog.Builder(mContext)
                .setMessage(msg)
                .setRightButton(getString(R.string.common_cancel))
                .setLeftButton(R.string.personal_guarantee_zmxy_audit_failed_dialog_left_btn, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int btnId) {
                        dialog.dismiss();
                        toAuth();
                    }
                }).create();
        commonDialog.show();
    }

    private void toAuth() {
        Intent intent = new Intent(this, PersonalEditIdentityAuthActivity.class);
        startActivity(intent);
    }


    //押金免单，押金芝麻
    private void checkOpenPayStatus() {
        // Shows a loading dialog and dismisses it in the response callback on both outcomes.
        // Success opens NoDepositAuthActivity, and the returned AgreementCheckInfo is not read.
        // Failure shows the response message as a toast.
        showLoadingDialog();
        PaySettingModel model = new PaySettingModel();
        model.agreementCheck(new OnResponseListener<AgreementCheckInfo>() {
            @Override
            public void onResponse(Response<AgreementCheckInfo> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    toNoDepositAuth();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void toNoDepositAuth() {
        Intent intent = new Intent(this, NoDepositAuthActivity.class);
        startActivity(intent);
    }
}
