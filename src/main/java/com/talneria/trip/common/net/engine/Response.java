/*
 * Gson target for every server reply, with code, message and data fields plus a local,
 * non-serialized exception. isSuccess and isTokenError compare the code with 0 and 1001.
 */
package com.talneria.trip.common.net.engine;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器返回的统一结构：{"code":0,"message":"","data":{}}
 * 本地错误码：-2 无网络，-3 网络或 HTTP 错误，-4 数据解析错误
 */
public class Response<T> {
    public static final int CODE_SUCCESS = 0;
    /**
     * token 失效，需要重新登录
     */
    public static final int CODE_TOKEN_ERROR = 1001;

    /**
     * Defaults to -1 so that a body without "code" counts as neither success nor token error.
     */
    @SerializedName("code")
    private int code = -1;
    /**
     * Accepts either "message" or "msg" from the server.
     */
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;
    @SerializedName("data")
    private T data;

    /**
     * transient keeps Gson from reading or writing it, so it is never cached by
     * ProtocolUtils.saveToCache.
     */
    private transient Exception throwable;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Exception getThrowable() {
        return throwable;
    }

    public void setThrowable(Exception throwable) {
        this.throwable = throwable;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isTokenError() {
        return code == CODE_TOKEN_ERROR;
    }

    @Override
    public String toString() {
        return "Response{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
