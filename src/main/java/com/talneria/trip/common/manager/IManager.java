package com.talneria.trip.common.manager;

/**
 * Manager 接口，由 AppRuntime 按 IManagerName 的 key 创建并缓存
 */
public interface IManager {

    /**
     * 释放资源，退出应用或切换账号时调用
     */
    void destroy();
}
