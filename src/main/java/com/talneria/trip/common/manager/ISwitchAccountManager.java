package com.talneria.trip.common.manager;

/**
 * 与账号相关的 Manager：退出登录或切换账号时被销毁，下次获取时重新创建
 */
public interface ISwitchAccountManager extends IManager {
}
