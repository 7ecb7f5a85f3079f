/*
 * Static facade over one ManagerDispatcher built from IManagerName. It gives process-wide access
 * to managers by integer key and destroys them as a group.
 */
package com.talneria.trip.app;

import com.talneria.trip.common.manager.IManager;
import com.talneria.trip.common.manager.ManagerDispatcher;

/**
 * 运行时的 Manager 入口，key 见 IManagerName
 */
public class AppRuntime {

    private static final ManagerDispatcher sDispatcher = new ManagerDispatcher(IManagerName.class);

    /**
     * 获取 key 对应的 Manager，首次获取时创建
     */
    public static <T extends IManager> T getManager(int key) {
        // The generic return type is chosen by the caller and must match the manager registered
        // for key.
        return sDispatcher.getManager(key);
    }

    /**
     * 退出登录：销毁与账号相关的 Manager
     */
    public static void destroySwitchAccountManagers() {
        sDispatcher.destroySwitchAccountManagers();
    }

    public static void destroyAllManagers() {
        sDispatcher.destroyAll();
    }
}
