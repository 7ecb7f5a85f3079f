/*
 * Mutable carrier for a token-failure notice, holding the token the failed request used and the
 * server's message.
 */
package com.talneria.trip.common.net;

/**
 * token 失效事件，带出失效请求所用的 token 和服务器提示
 */
public class TokenErrorEvent {
    private String token;
    private String error;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
