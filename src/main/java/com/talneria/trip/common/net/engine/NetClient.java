package com.talneria.trip.common.net.engine;

import retrofit2.Call;

/**
 * 网络请求执行入口，默认实现为 HttpClient
 */
public abstract class NetClient {

    /**
     * volatile makes the double-checked locking in getDefault publish a fully built HttpClient to
     * other threads.
     */
    private static volatile NetClient sDefault;

    public static NetClient getDefault() {
        if (sDefault == null) {
            synchronized (NetClient.class) {
                if (sDefault == null) {
                    sDefault = new HttpClient();
                }
            }
        }
        return sDefault;
    }

    /**
     * 同步执行请求，在当前线程返回结果
     */
    public abstract <T> Response<T> execute(Call<Response<T>> call);

    /**
     * 异步执行请求，结果在主线程回调
     */
    public abstract <T> void enqueue(Call<Response<T>> call, OnResponseListener<T> listener);
}
