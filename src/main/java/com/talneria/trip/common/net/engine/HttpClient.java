/*
 * Runs Retrofit calls and folds every outcome into a Response: with no network it returns code -2
 * without sending anything, an unsuccessful HTTP status or any other exception gives -3 with the
 * network message, a Gson parse failure gives -4 with the data message, and a successful call
 * returns the parsed body itself. enqueue runs execute on ExecutorUtil and hands the result to the
 * listener on the main thread. After a successful call, execute may refresh the server clock from
 * the Date header. If the body reports a token error, it posts a TokenErrorEvent on the default
 * EventBus. mCurToken is written by each execute and read back by getToken.
 */
package com.talneria.trip.common.net.engine;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.talneria.trip.common.net.NetworkUtils;
import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.TokenErrorEvent;
import com.talneria.trip.common.thread.ExecutorUtil;
import com.talneria.trip.common.thread.HandlerUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ServerTimeUtils;

import java.util.Date;
import java.util.concurrent.ExecutionException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 网络请求执行类
 *
 */

public class HttpClient extends NetClient {
    /**
     * Message for -4 results; it stays null until setDataErrorMsg is called.
     */
    private static String dataErrorMsg;
    /**
     * Message for -2 and -3 results; it stays null until setNetErrorMsg is called.
     */
    private static String netErrorMsg;
    /**
     * Token read from ProtocolUtils just before the latest call was sent; getToken falls back to
     * it when the request body is not a form.
     */
    private String mCurToken;

    public static void setNetErrorMsg(String netErrorMsg) {
        HttpClient.netErrorMsg = netErrorMsg;
    }

    public static void setDataErrorMsg(String dataErrorMsg) {
        HttpClient.dataErrorMsg = dataErrorMsg;
    }

    /**
     * 执行网络请求
     *
     * @param call 网络请求具体参数
     * @param <T>  返回的数据类
     * @return 数据对象
     */
    @Override
    public <T> Response<T> execute(Call<Response<T>> call) {
        Response<T> netResponse = new Response<T>();
        if (!NetworkUtils.isNetworkConnected()) {//网络没打开
            netResponse.setCode(-2);
            netResponse.setMessage(netErrorMsg);
            return netResponse;
        }
        try {
            //记录当时发出请求时的token
            mCurToken = ProtocolUtils.getCurToken();
            retrofit2.Response<Response<T>> execute = call.execute();
            if (execute.isSuccessful()) {
                // Only a successful response's Date header can feed the server clock, and only
                // when ServerTimeUtils reports it is due.
                if (ServerTimeUtils.needUpdateTime()) {
                    String dateStr = execute.headers().get("Date");
                    setServerTime(dateStr);
                }
                // The body replaces the placeholder Response; a successful reply without a body
                // leaves it null, which handleCommonError tolerates and the caller receives as is.
                netResponse = execute.body();
                handleCommonError(execute.raw().request(), netResponse);
            } else {
                LogUtil.w("Http error url:" + call.request().url() + ",code:" + execute.code() + ",message:" + execute.message());
                netResponse.setCode(-3);
                netResponse.setMessage(netErrorMsg);
            }
        } catch (MalformedJsonException | JsonParseException ex) {
            // Gson's MalformedJsonException is an IOException, so this clause must stay ahead of
            // the general catch or JSON errors would be reported as network errors (-3).
            LogUtil.w("Http MalformedJsonException url:" + call.request().url(), ex);
            netResponse.setCode(-4);
            netResponse.setMessage(dataErrorMsg);
            netResponse.setThrowable(ex);
        } catch (Exception e) {
            LogUtil.w("Http Exception url:" + call.request().url(), e);
            netResponse.setCode(-3);
            netResponse.setMessage(netErrorMsg);
            netResponse.setThrowable(e);
        }
        return netResponse;
    }


    /**
     * 异步请求接口
     *
     * @param call     网络请求具体参数
     * @param listener 进行回调的接口
     * @param <T>      返回的数据类
     */
    @Override
    public <T> void enqueue(final Call<Response<T>> call, final OnResponseListener<T> listener) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Skips the request entirely if it was cancelled before the worker picked it up.
                if (call.isCanceled()) {
                    return;
                }
                final Response<T> response = execute(call);
                if (listener != null) {
                    HandlerUtils.toMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread, so a call cancelled while the
                            // request ran delivers nothing.
                            if (call.isCanceled()) {
                                return;
                            }
                            try {
                                listener.onResponse(response);
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        };

        ExecutorUtil.execute(runnable);
    }

    private void setServerTime(String dateStr) {
        LogUtil.d("setServerTime " + dateStr);
        try {
            if (dateStr != null) {
                // Date.parse turns an HTTP date into epoch milliseconds; malformed text throws
                // IllegalArgumentException, which the catch below logs, and a non-positive result
                // is ignored.
                long time = Date.parse(dateStr);
                if (time > 0) {
                    ServerTimeUtils.setServerTime(time);
                }
            }
        } catch (Exception e) {
            LogUtil.w("parse time error dateStr:" + dateStr);
        }
    }

    /**
     * Token已失效
     */
    private void handleCommonError(Request request, Response netResponse) {
        // Only a non-null body flagged by isTokenError triggers the event.
        if (netResponse != null && netResponse.isTokenError()) {
            TokenErrorEvent tokenErrorEvent = new TokenErrorEvent();
            String token = getToken(request);
            tokenErrorEvent.setToken(token);
            tokenErrorEvent.setError(netResponse.getMessage());
            if (!TextUtils.isEmpty(token)) {
                // With a known token the response's message is blanked, while the event still
                // carries the server's original text as its error.
                netResponse.setMessage("");
            }
            EventBus.getDefault().post(tokenErrorEvent);
        }
    }

    /**
     * 获取请求所用的token
     */
    private String getToken(Request request) {
        String token = null;
        RequestBody rqBody = request.body();
        // Form bodies are searched for the first field named token, and if none has that name the
        // result is null with no fallback to mCurToken; any other body, including none as on a
        // GET, uses the token captured in execute.
        if (rqBody instanceof FormBody) {
            FormBody rb = (FormBody) rqBody;
            int size = rb.size();
            for (int i = 0; i < size; i++) {
                if ("token".equals(rb.name(i))) {
                    token = rb.value(i);
                    break;
                }
            }
        } else {
            token = mCurToken;
        }
        LogUtil.d("getToken found:" + !TextUtils.isEmpty(token));
        return token;
    }
}
