/*
 * Runs a JSON message bridge between native code and the page shown in this WebView. Page messages
 * arrive through the AppJsBridge interface off the main thread, are posted to the main thread, and
 * go to handleMessageFromJs. That method either completes a pending native callback or calls the
 * BridgeHandler registered under handlerName. Native messages built by callHandler pass through
 * queueMessage, which holds them until BridgeWebViewClient reports the page finished; at that
 * point BRIDGE_JS is injected and the queue is flushed in order. registerJSInterface has to be
 * called before any page message can reach this code.
 */
package com.talneria.trip.jsbridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.talneria.trip.common.stat.StatManager;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.web.CommonBuriedNameModel;
import com.talneria.trip.common.web.CommonWebCopyTxt;
import com.talneria.trip.common.web.JsResultInfo;
import com.talneria.trip.wxapi.WXModel;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView与H5的消息桥。
 * H5 -> App：页面调用 window.WebViewJavascriptBridge.callHandler(name, data, callback)，
 * 消息经 JS 接口 AppJsBridge.send(json) 到达 registerHandler 注册的 BridgeHandler；
 * App -> H5：callHandler(name, data, callback)，页面用 WebViewJavascriptBridge.registerHandler 接收。
 * 消息是 JSON：handlerName、data、callbackId，回复为 responseId、responseData。
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    private static final String TAG = "BridgeWebView";
    /**
     * Exposed to the page as window.AppJsBridge and concatenated into BRIDGE_JS, so a rename
     * changes both ends together.
     */
    static final String JS_INTERFACE_NAME = "AppJsBridge";
    /**
     * Native callback ids combine a running counter with the current millis. For example, the
     * first call at time t gives java_cb_1_t, and the counter alone already keeps ids unique
     * within this view.
     */
    private static final String CALLBACK_ID_FORMAT = "java_cb_%s_%s";

    // Injected when each page finishes loading; it defines window.WebViewJavascriptBridge.
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=1;"
            + "function toStr(d){return d==null||typeof d==='string'?d:JSON.stringify(d);}"
            + "function send(m){window." + JS_INTERFACE_NAME + ".send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,callback){var m={handlerName:name,data:toStr(data)};"
            + "if(callback){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=callback;m.callbackId=id;}send(m);},"
            + "send:function(data,callback){this.callHandler(null,data,callback);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var respond=m.callbackId?function(d){send({responseId:m.callbackId,responseData:toStr(d)});}:function(){};"
            + "var h=handlers[m.handlerName];if(h){h(m.data,respond);}}"
            + "};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);"
            + "})();";

    /**
     * Passed to handlers when the page asked for no reply, so a handler may always call its
     * function without a null check; whatever it passes is dropped.
     */
    private static final CallBackFunction EMPTY_CALLBACK = new CallBackFunction() {
        @Override
        public void onCallBack(String data) {
        }
    };

    /**
     * One handler per name; registering the same name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> mMessageHandlers = new HashMap<>();
    /**
     * Native callbacks waiting for a page reply, keyed by callbackId. Each is removed when its
     * reply arrives; one whose reply never comes stays here.
     */
    private final Map<String, CallBackFunction> mResponseCallbacks = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    // Messages for the page wait here until the bridge script is in the page; null once it is.
    private List<JsonObject> mStartupMessages = new ArrayList<>();
    /**
     * Pre-incremented, so the first id uses 1; it is never reset, even across page loads.
     */
    private long mUniqueId;
    /**
     * Ensures addJavascriptInterface runs only once, however often registerJSInterface is called.
     */
    private boolean mJsInterfaceAdded;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
        }
        // This client reports page start and finish back to this view, which is how the bridge
        // script gets injected on every load. Replacing it with another client stops the injection
        // and leaves native messages queued.
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * 注册 JS 接口，H5 的消息由此进入
     */
    public void registerJSInterface() {
        if (mJsInterfaceAdded) {
            return;
        }
        mJsInterfaceAdded = true;
        addJavascriptInterface(new JsInterface(), JS_INTERFACE_NAME);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler unregisters the name; later page calls to that name are logged and
        // dropped.
        if (handler == null) {
            mMessageHandlers.remove(handlerName);
        } else {
            mMessageHandlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JsonObject message = new JsonObject();
        if (handlerName != null) {
            message.addProperty("handlerName", handlerName);
        }
        if (data != null) {
            message.addProperty("data", data);
        }
        if (callBack != null) {
            // The callback is stored before the message is queued, so it is registered before any
            // reply can arrive.
            String callbackId = String.format(CALLBACK_ID_FORMAT, ++mUniqueId, System.currentTimeMillis());
            mResponseCallbacks.put(callbackId, callBack);
            message.addProperty("callbackId", callbackId);
        }
        queueMessage(message);
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        callHandler(null, data, responseCallback);
    }

    private void queueMessage(final JsonObject message) {
        // Calls from other threads are reposted to the main thread, so the startup queue is read
        // and dispatched in one thread, in call order.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    queueMessage(message);
                }
            });
            return;
        }
        // While the bridge script is not yet in the page, messages wait here; after that they are
        // sent immediately.
        if (mStartupMessages != null) {
            mStartupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JsonObject message) {
        // The message travels as a JSON string literal, so quotes and line breaks are escaped.
        String script = "WebViewJavascriptBridge._handleMessageFromNative(" + mGson.toJson(message.toString()) + ");";
        // Example: {"handlerName":"a"} becomes
        // _handleMessageFromNative("{\"handlerName\":\"a\"}"), which the page script turns back
        // into an object with JSON.parse; the script's result is ignored.
        evaluateJavascript(script, null);
    }

    void onBridgePageStarted() {
        // A new load starts queueing again. A queue left over from an earlier, unfinished load is
        // kept, so its messages go to the next page that finishes.
        if (mStartupMessages == null) {
            mStartupMessages = new ArrayList<>();
        }
    }

    void onBridgePageFinished() {
        // The script must run before the flush because every queued message calls
        // WebViewJavascriptBridge. The script returns early if that object already exists, so a
        // repeat injection into the same page does nothing.
        evaluateJavascript(BRIDGE_JS, null);
        List<JsonObject> messages = mStartupMessages;
        // Cleared before dispatch, so from now until the next onBridgePageStarted, queueMessage
        // sends straight to the page.
        mStartupMessages = null;
        if (messages != null) {
            for (JsonObject message : messages) {
                dispatchMessage(message);
            }
        }
    }

    /**
     * 处理H5发来的消息：对App调用的回复，或调用已注册的BridgeHandler。需在主线程调用
     */
    void handleMessageFromJs(String json) {
        JsonObject message;
        try {
            // Valid JSON that is not an object, such as an array or a number, is dropped silently;
            // malformed text is logged.
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject()) {
                return;
            }
            message = element.getAsJsonObject();
        } catch (JsonSyntaxException e) {
            LogUtil.w(TAG, "bad message " + json);
            return;
        }
        // A responseId marks a reply to an earlier callHandler, and such a message never reaches a
        // BridgeHandler.
        String responseId = getString(message, "responseId");
        if (responseId != null) {
            // Because the callback is removed here, each one fires at most once; a duplicate or
            // unknown responseId is ignored.
            CallBackFunction function = mResponseCallbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(getString(message, "responseData"));
            }
            return;
        }
        final String callbackId = getString(message, "callbackId");
        CallBackFunction responseFunction = EMPTY_CALLBACK;
        if (callbackId != null) {
            // The reply goes back as a new message with responseId set, through queueMessage, so a
            // handler may answer later or from another thread.
            responseFunction = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    JsonObject response = new JsonObject();
                    response.addProperty("responseId", callbackId);
                    if (data != null) {
                        response.addProperty("responseData", data);
                    }
                    queueMessage(response);
                }
            };
        }
        String handlerName = getString(message, "handlerName");
        // Example: the page's send(data) posts handlerName as null, and getString returns null for
        // JSON null, so the message is logged below and dropped.
        BridgeHandler handler = handlerName == null ? null : mMessageHandlers.get(handlerName);
        // With no handler, the page's callback, if it supplied one, is never answered.
        if (handler == null) {
            LogUtil.w(TAG, "no handler for " + handlerName);
            return;
        }
        handler.handler(getString(message, "data"), responseFunction);
    }

    private static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        // Strings come back unquoted and numbers as text (5 becomes "5"); objects and arrays come
        // back as their JSON text, so handlers always receive a string or null.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 页面通用的 handler
    ///////////////////////////////////////////////////////////////////////////

    /**
     * copyTxt：把 copy_txt 复制到剪贴板并提示 msg
     */
    public void copyTxt(final Activity activity) {
        registerHandler("copyTxt", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                CommonWebCopyTxt info = parse(data, CommonWebCopyTxt.class);
                // Unparsable data or a missing activity ends the call here without any reply to
                // the page.
                if (info == null || activity == null) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, info.getCopyTxt()));
                }
                if (!TextUtils.isEmpty(info.getMsg())) {
                    ToastUtils.showToast(info.getMsg());
                }
                // The page receives a JsResultInfo whose flag says whether the clipboard service
                // was available.
                function.onCallBack(mGson.toJson(new JsResultInfo(clipboard != null)));
            }
        });
    }

    /**
     * applyReimbursementSuccess：报销申请成功，页面结果记为 RESULT_OK
     */
    public void applyReimbursementSuccess(final Activity activity) {
        registerHandler("applyReimbursementSuccess", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only sets the activity result: the activity stays open and the page gets no
                // reply.
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                }
            }
        });
    }

    /**
     * returnBack：H5 要求关闭当前页面
     */
    public void returnBack(final Activity activity) {
        registerHandler("returnBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // An activity that is already finishing is skipped, so repeated requests do not
                // call finish again.
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * traceTalkingData：H5 埋点，buried_name 为事件名的字符串资源名
     */
    public void traceTalkingData() {
        registerHandler("traceTalkingData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                CommonBuriedNameModel info = parse(data, CommonBuriedNameModel.class);
                if (info == null || TextUtils.isEmpty(info.getBuriedName())) {
                    return;
                }
                Context context = getContext();
                // Resolves a string resource named by buried_name in this app's package, so "abc"
                // gives R.string.abc's id; getIdentifier returns 0 when no such resource exists.
                int eventId = context.getResources().getIdentifier(info.getBuriedName(), "string", context.getPackageName());
                if (eventId != 0) {
                    StatManager.get().onEvent(eventId, info.getLabel());
                } else {
                    LogUtil.d(TAG, "traceTalkingData unknown event " + info.getBuriedName());
                }
            }
        });
    }

    /**
     * bindWX：拉起微信授权绑定，结果由页面收到 BindWxEventBus 后调 bindWXCallBack 回传
     */
    public void bindWX() {
        registerHandler("bindWX", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The argument ends in a random number, so it differs on every call; the page's
                // callback is not answered here.
                WXModel.wxAuth("yirong_wechat" + new SecureRandom().nextDouble());
            }
        });
    }

    /**
     * Sent with no callback, so no reply from the page is awaited.
     */
    public void bindWXCallBack(boolean success) {
        callHandler("bindWXCallBack", mGson.toJson(new JsResultInfo(success)), null);
    }

    private <T> T parse(String data, Class<T> clazz) {
        // Null or empty data yields null without calling Gson; every caller treats null as "do
        // nothing".
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return mGson.fromJson(data, clazz);
        } catch (JsonSyntaxException e) {
            LogUtil.w(TAG, "bad data " + data);
            return null;
        }
    }

    /**
     * The only object added to the page; its single method is the entry point for every
     * page-to-native message.
     */
    private class JsInterface {

        @JavascriptInterface
        public void send(final String json) {
            // Called on the WebView's JavaBridge thread; handlers run on the main thread.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromJs(json);
                }
            });
        }
    }
}
