package com.talneria.trip.common.net.engine;

import java.util.concurrent.ExecutionException;

/**
 * 缓存的监听
 */
public abstract class CacheOnResponseListener<T> extends OnResponseListener<T> {

    /**
     * 从缓存中获取数据后会回调
     */
    public void onCache(Response<T> response) throws ExecutionException, InterruptedException {

    }
}
