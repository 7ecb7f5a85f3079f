package com.talneria.trip.common.net.engine;

import java.util.concurrent.ExecutionException;

/**
 * 监听网络请求的返回成功或者失败，异步
 *
 */
public abstract class OnResponseListener<T> {

    /**
     * 请求返回后回调
     */
    public abstract void onResponse(Response<T> response) throws ExecutionException, InterruptedException;
}
