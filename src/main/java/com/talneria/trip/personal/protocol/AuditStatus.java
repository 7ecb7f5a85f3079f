package com.talneria.trip.personal.protocol;

/**
 * 描述：显示用户与认证相关的状态
 */

public interface AuditStatus {

    /**
     * 未认证
     */
    int NO = 0;

    /**
     * 正在等待认证
     */
    int WAITING = 1;

    /**
     * 认证失败
     */
    int FAILED = 2;

    /**
     * 认证通过
     */
    int SUCCESS = 3;
}
