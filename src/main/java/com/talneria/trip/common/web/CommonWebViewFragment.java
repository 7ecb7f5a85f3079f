/*
 * Hosts a web page in a JS-bridge WebView inside a fragment, building the page address from the
 * launching Intent and wiring page requests to native screens. init reads the Intent from the
 * arguments, composes the URL with extra and common query parameters, installs the page and chrome
 * clients, registers with EventBus and then either loads or shows a no-network view. Loading
 * registers named bridge handlers (share, login, new window, short rent, recharge, forward) that
 * the page calls, while native results go back to the page through callHandler. File picks for
 * upload are parked in two callback fields until the picker result or a cancel answers them, and
 * login and payment events arrive on the main thread through EventBus.
 */
package com.talneria.trip.common.web;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.talneria.trip.common.base.BaseFragment;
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
import com.talneria.trip.personal.model.JsShortRent;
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

public class CommonWebViewFragment extends BaseFragment {
    /**
     * Key under which newInstance stores the launching Intent in the arguments; getIntent reads it
     * back with the same key.
     */
    public static final String EXTRA_INTENT = "intent";
    /**
     * Assigned directly by the generated ViewBinder, which needs package access, and set back to
     * null on unbind, hence the null checks on the progress bar.
     */
    ProgressBar webViewProgressBar;
    protected BridgeWebView bridgeWebview;
    ViewGroup llContent;

    private Activity mContext;
    private String mTitle;
    private Bundle mExtraParams;
    /**
     * Last title the page reported through onReceivedTitle; null until a page reports one.
     */
    protected String mWebTitle;
    /**
     * Address that is finally loaded: initUrl sets the base, then initParam appends query
     * parameters, so a subclass overriding initUrl still gets the parameters added.
     */
    protected String mUrl;
    /**
     * Pending file-chooser answers: the single-Uri form comes from openFileChooser, the array form
     * from onShowFileChooser. sendWebPicture answers whichever is set and clears it, so each
     * request is answered once.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Created only after the user picks a pay way; kept so onResume and a failed PayStatus can
     * reach the running recharge.
     */
    private RechargeHelper rechargeHelper;

    /**
     * The Intent rides in the arguments Bundle, which Android keeps across fragment recreation;
     * getIntent assumes arguments exist, so the fragment has to be created through this method.
     */
    public static CommonWebViewFragment newInstance(Intent intent) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle bundle = new Bundle(1);
        bundle.putParcelable(EXTRA_INTENT, intent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_webview_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        // Order matters here: mContext is read by the clients and dialogs built in initWebClient,
        // and the URL must be complete before checkNet, which may start loading at once.
        super.init(savedInstanceState, view);
        mContext = getActivity();

        initUrlAndParam();
        initWebClient();
        EventBus.getDefault().register(this);
        checkNet();
    }


    /**
     * Rebuilds mUrl from scratch each time, starting from the Intent's url extra, so calling it
     * again does not stack parameters on an earlier result.
     */
    private void initUrlAndParam() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        initUrl();
        initParam(intent);
        LogUtil.d("url:" + mUrl);
    }

    private Intent getIntent() {
        return getArguments().getParcelable(EXTRA_INTENT);
    }

    /**
     * Overridable source of the base address; reload calls it again, so an override must give the
     * same base on repeat calls.
     */
    protected void initUrl() {
        mUrl = getIntent().getStringExtra("url");
    }

    private void initParam(Intent intent) {
        mExtraParams = intent.getBundleExtra("extra_params");
        // Extra parameters are merged only when the Bundle is present and holds at least one
        // entry.
        if (this.mExtraParams != null && this.mExtraParams.size() > 0) {
            mUrl = HttpUtils.getUrlWithParams(mUrl, mExtraParams);
        }
        LogUtil.d(TAG, "url:" + mUrl + " ,title:" + mTitle + ",extraParams.size():" + (mExtraParams == null ? "null" : mExtraParams.size()));

        if (mUrl.startsWith("http") || mUrl.startsWith("https")) {
            if (mUrl.contains("?")) {
                mUrl += ProtocolUtils.buildCommonParamsForH5();
            } else {
                mUrl += '?' + ProtocolUtils.buildCommonParamsForH5();
            }
        }
    }

    private void initWebClient() {
        // Each page callback runs MyWebViewClient's own handling first and then forwards to the
        // fragment's overridable hook, so subclasses see start, finish and error without replacing
        // the bridge client.
        bridgeWebview.setWebViewClient(new MyWebViewClient(bridgeWebview, mContext, mContext) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                LogUtil.d("onPageStarted " + url);
                CommonWebViewFragment.this.onPageStarted(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                LogUtil.d("onPageFinished " + url);
                CommonWebViewFragment.this.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                LogUtil.w("onReceivedError " + failingUrl);
                CommonWebViewFragment.this.onReceivedError(view, errorCode, description, failingUrl);
            }
        });


        bridgeWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String curTitle) {
                super.onReceivedTitle(view, curTitle);
                mWebTitle = curTitle;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                CommonDialog commonDialog = new CommonDialog.Builder(mContext).setMessage(message).setOneButton(R.string.btn_confirm, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        result.confirm();
                        dialog.dismiss();
                    }
                }).create();
                if (!isDetached()) {
                    commonDialog.show();
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden, and later values skip the update because it is then
                // INVISIBLE until setWebView or a refresh shows it again. Below 100 the value is
                // raised to at least 15, e.g. 5 shows as 15 and 40 stays 40; the raised value is
                // also what super receives.
                if (newProgress == 100) {
                    if (webViewProgressBar != null) {
                        webViewProgressBar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (webViewProgressBar != null && webViewProgressBar.getVisibility() != View.INVISIBLE) {
                        newProgress = newProgress < 15 ? 15 : newProgress;
                        webViewProgressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            // Shorter chooser overloads funnel into the three-argument form, so every path stores
            // uploadMessage and opens the same picker.
            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                LogUtil.d("openFileChooser valueCallback, null, null");
                openFileChooser(valueCallback, null, null);
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                LogUtil.d("openFileChooser valueCallback, acceptType, null");
                openFileChooser(valueCallback, acceptType, null);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                LogUtil.d("openFileChooser valueCallback, acceptType, capture");
                uploadMessage = valueCallback;
                openImageChooser();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtil.d("onShowFileChooser valueCallback, getMode:" + fileChooserParams.getMode());
                uploadMessageAboveL = filePathCallback;
                openImageChooser();
                return true;
            }
        });
    }

    private void checkNet() {
        // With no connection, the progress bar is hidden and a no-network view is added to the
        // content; loading then waits for a refresh tap that finds the network back. With a
        // connection, loading starts at once.
        if (!NetworkUtils.isNetworkConnected()) {
            if (webViewProgressBar != null) {
                webViewProgressBar.setVisibility(View.INVISIBLE);
            }
            final CommonNoNetView viewNoNet = new CommonNoNetView(mContext);
            llContent.addView(viewNoNet);
            viewNoNet.setClickable(true);
            viewNoNet.setVisibility(View.VISIBLE);
            viewNoNet.setOnClickToRefreshListener(new CommonNoNetView.OnClickToRefreshListener() {
                @Override
                public void onClickToRefresh(View v, CommonNoNetView parent) {
                    // Loads only when connected again; the no-network view is hidden with GONE and
                    // stays in the layout.
                    if (NetworkUtils.isNetworkConnected()) {//检测网络才加载
                        loadData();
                        parent.setVisibility(View.GONE);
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
     * 打开网络设置界面
     */
    protected void setNet() {
        // Above API 10 the public wireless-settings action is used; older releases start the
        // settings app's screen by component name. Request code 0 has no case in onActivityResult,
        // so nothing happens on return.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            startActivityForResult(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS), 0);
        } else {
            Intent intent = new Intent();
            ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
            intent.setComponent(component);
            intent.setAction(Intent.ACTION_VIEW);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void loadData() {
        // Loading means setWebView, which both starts the page and registers the bridge handlers.
        super.loadData();
        setWebView();
    }

    private void loadUrl(String url) {
        // Own-server pages are posted with the token bytes as the body when a token is available;
        // any other page, or a missing token, gets a plain GET load.
        if (ProtocolUtils.isSelfServerUrl(url)) {
            byte[] tokenParam = ProtocolUtils.getTokenBytesParamsForH5();
            if (tokenParam != null) {
                bridgeWebview.postUrl(url, tokenParam);
                return;
            }
        }

        bridgeWebview.loadUrl(url);
    }

    private void reload() {
        // Rebuilds the URL from the Intent so a reload starts from a fresh base, and an own-server
        // page is posted again with the current token.
        initUrlAndParam();
        loadUrl(mUrl);
    }

    private void setWebView() {
        // The page load starts before the handlers are registered. registerJsInterface, the
        // subclass hook, runs after the built-in handlers and before the bridge's own
        // registerJSInterface.
        if (webViewProgressBar != null) {
            webViewProgressBar.setVisibility(View.VISIBLE);
        }
        bridgeWebview.requestFocus();
        loadUrl(mUrl);
        shareFriends();
        applyReimbursementSuccess();
        returnBack();
        traceTalkingData();
        copyText();
        bindWX();
        bindLogin();

        registerCreateWindow();
        registerShortRent();
        registerRecharge();
        registerForward();

        registerJsInterface();
        bridgeWebview.registerJSInterface();
    }

    /**
     * Empty hook where subclasses add their own bridge handlers.
     */
    protected void registerJsInterface() {

    }

    private void shareFriends() {
        bridgeWebview.registerHandler("shareToFriends", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Taps that isFastDoubleClick reports as repeats are dropped, so one tap opens one
                // share.
                if (isFastDoubleClick()) {
                    return;
                }
                LogUtil.d("shareToFriends:" + data);
                // Gson returns null for null or empty data, in which case nothing is shared.
                // ShareUtils is handed the bridge callback along with the parsed info.
                ShareLineInfo curShareLineInfo = new Gson().fromJson(data, ShareLineInfo.class);
                if (curShareLineInfo != null) {
                    ShareUtils shareUtils = new ShareUtils(mContext, function);
                    shareUtils.share(curShareLineInfo);
                }
            }
        });
    }

    private void copyText() {
        bridgeWebview.copyTxt(getActivity());
    }

    private void applyReimbursementSuccess() {
        bridgeWebview.applyReimbursementSuccess(getActivity());
    }

    private void returnBack() {
        bridgeWebview.returnBack(getActivity());
    }

    private void traceTalkingData() {
        bridgeWebview.traceTalkingData();
    }

    private void bindWX() {
        bridgeWebview.bindWX();
    }

    private void bindLogin() {
        // The page asks for the native login screen; this handler does not answer the callback,
        // and the fragment's reaction to login comes through onEventLoginInfo.
        bridgeWebview.registerHandler("h5Login", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.d("bindLogin:" + data);
                ActivityUtils.toLogin(getActivity());
            }
        });
    }

    /**
     * Sends the page's appLogin handler a JSON object with user_id and token from the login
     * manager; the page's reply is only logged.
     */
    private void loginSuccess() {
        LoginManager loginComponent = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        LoginInfo loginInfo = loginComponent.getLoginInfo();
        Map<String, String> data = new HashMap<>();
        data.put("user_id", loginInfo.getUserId());
        data.put("token", loginInfo.getToken());
        String curJson = new Gson().toJson(data);
        LogUtil.i("appLogin user_id:" + loginInfo.getUserId());
        bridgeWebview.callHandler("appLogin", curJson, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtil.d("appLogin onCallBack()  " + data);
            }
        });
    }

    private void logoutSuccess() {
        // appLogout carries no data; the page's reply is only logged.
        bridgeWebview.callHandler("appLogout", null, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtil.d("appLogout onCallBack()  " + data);
            }
        });
    }

    private void registerCreateWindow() {
        bridgeWebview.registerHandler("createWindow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.d("createWindow:" + data);
                Gson gson = new Gson();
                // Null or empty data yields null and stops here; otherwise the given url opens in
                // a browser screen through ActivityUtils.
                CreateWindowInfo info = gson.fromJson(data, CreateWindowInfo.class);
                if (info == null) {
                    return;
                }
                ActivityUtils.toBrowser(getActivity(), info.getUrl());
            }
        });
    }

    private void registerShortRent() {
        bridgeWebview.registerHandler("short_rent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.d("short_rent:" + data);
                JsShortRent info = new Gson().fromJson(data, JsShortRent.class);
                if (info == null) {
                    return;
                }
                toShortRent(info);
            }
        });
    }

    private void toShortRent(JsShortRent info) {
        Intent intent = new Intent(AppContext.get().getApplicationContext(), MainActivity.class);
        // CLEAR_TOP closes the activities above an existing MainActivity in the task, bringing the
        // main screen forward with the parking id passed as extra_select_parking_id.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
        intent.putExtra("extra_select_parking_id", info.getParkingId());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthInfo(BindWxEventBus bindWxEventBus) {
        // A null event counts as failure; either way the result is shown as a toast and passed
        // back to the page through bindWXCallBack.
        if (bindWxEventBus != null && bindWxEventBus.getBindWxEventBus()) {
            showToast(getString(R.string.bind_wx_success));
            bridgeWebview.bindWXCallBack(true);
        } else {
            showToast(getString(R.string.bind_wx_fail));
            bridgeWebview.bindWXCallBack(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bridgeWebview != null) {

            // JavaScript timers follow the fragment: resumed here, paused in onPause.
            bridgeWebview.resumeTimers();
        }
        // Null until a recharge has started; otherwise the helper is told the screen is back in
        // front.
        if (rechargeHelper != null) {
            rechargeHelper.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bridgeWebview != null) {

            bridgeWebview.pauseTimers();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (bridgeWebview != null) {

            bridgeWebview.removeAllViews();
            bridgeWebview.destroy();
        }
        // Pairs with the register call in init, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginInfo(LoginEvent loginEventBus) {
        // Only own-server pages depend on the login state; other pages are left as they are, while
        // own pages are rebuilt and reloaded with the current token.
        if (!ProtocolUtils.isSelfServerUrl(mUrl)) {
            return;
        }
        reload();
    }


    private void openImageChooser() {
        // Cancelling the picker answers the pending upload with null; a chosen image comes back
        // through onActivityResult under CHOOSE_REQUEST.
        PickImageUtils.showChoosePicWindow(mContext, PictureConfig.CHOOSE_REQUEST, new CommonBottomDialogInterface.OnCancelListener() {
            @Override
            public void onCancel(CommonBottomDialog dialog) {
                sendWebPicture(null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // A success with data gives the single chosen file, turned into a file Uri; any
                // other outcome answers the upload with null.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    String imagePath = PictureSelector.obtainSingleFileResult(intent);
                    Uri uri = Uri.fromFile(new File(imagePath));
                    sendWebPicture(uri);
                } else {
                    sendWebPicture(null);
                }
                break;
        }
    }


    private void sendWebPicture(Uri uri) {
        // The array callback wins if both are set. A null uri sends null to the array form rather
        // than an empty array.
        if (uploadMessageAboveL != null) {
            if (uri != null) {
                Uri[] result = new Uri[]{uri};
                uploadMessageAboveL.onReceiveValue(result);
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
     * Empty hooks called by the page client after its own handling; subclasses override them to
     * react to page events.
     */
    protected void onPageStarted(WebView view, String url) {

    }

    protected void onPageFinished(WebView view, String url) {

    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }


    private void registerRecharge() {
        bridgeWebview.registerHandler("recharge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.d("recharge:" + data);
                // Null or empty data stops here; otherwise the user chooses a pay way before any
                // charge is made.
                JsOrderParam info = new Gson().fromJson(data, JsOrderParam.class);
                if (info == null) {
                    return;
                }
                showChoosePayWayDialog(info);
            }
        });
    }

    /**
     * Tells the page's rechargeResult handler the outcome as a JsResultInfo in JSON, without
     * asking for a reply.
     */
    private void rechargeResult(boolean result) {
        JsResultInfo info = new JsResultInfo(result);
        String data = new Gson().toJson(info);
        LogUtil.d("rechargeResult  " + data);
        bridgeWebview.callHandler("rechargeResult", data, null);
    }


    private void registerForward() {
        bridgeWebview.registerHandler("forward", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.d("recharge:" + data);
                // Only two page names are recognised, each opening MallMyActivity on the matching
                // goods type; any other name does nothing.
                JsForwardInfo info = new Gson().fromJson(data, JsForwardInfo.class);
                if (info == null) {
                    return;
                }
                String page = info.getPage();

                if (page.equals("mall_my_membership_card")) {
                    toMallMyCard(MallConstants.GOODS_TYPE_CARD);
                } else if (page.equals("mall_my_coupon")) {
                    toMallMyCard(MallConstants.GOODS_TYPE_COUPON);
                }
            }
        });
    }

    private void toMallMyCard(int type) {
        Intent intent = new Intent(getActivity(), MallMyActivity.class);
        intent.putExtra(MallConstants.EXTRA_TYPE, type);
        startActivity(intent);
    }

    private void showChoosePayWayDialog(final JsOrderParam info) {
        // The dialog shows the page's amount and charge type; on OK a new RechargeHelper replaces
        // any earlier one and starts the charge with the chosen pay type, order id and goods
        // extra.
        String amount = info.getAmount();
        new ChoosePayWayDialog.Builder(mContext)
                .setAmount(amount)
                .setChargeType(info.getChargeType())
                .setOnOkClickListener(new ChoosePayWayDialog.OnOkClickListener() {
                    @Override
                    public void onClick(int payType) {
                        try {
                            // Building the helper needs the host to be a BaseActivity; any
                            // exception from building it or from dealRecharge is logged and
                            // dropped, so this path sends no rechargeResult.
                            rechargeHelper = new RechargeHelper.Builder().setActivity((BaseActivity) mContext).
                                    setAmount(info.getAmount())
                                    .setChargeType(info.getChargeType()).setPayType(payType).setOrderId(info.getOrderId())
                                    .setGoodsExtra(info.getGoodsExtra()).create();
                            rechargeHelper.dealRecharge();

                        } catch (Exception e) {
                            LogUtil.w("dealRecharge", e);
                        }
                    }

                })
                .show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayStatus(PayStatus payStatus) {
        // Every pay status posted on the bus is reported to the page, including ones not started
        // here; the fail dialog appears only when this fragment has created a helper.
        LogUtil.d("onEventPayStatus " + payStatus);
        rechargeResult(payStatus.isSuccess);
        if (!payStatus.isSuccess&&rechargeHelper!=null) {
            rechargeHelper.showChargeFailDialog();
        }
    }


}
