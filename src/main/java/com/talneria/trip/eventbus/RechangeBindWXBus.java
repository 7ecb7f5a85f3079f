/*
 * Immutable event payload asking whether to rebind a WeChat account that is already bound
 * elsewhere. It carries the message to show plus a user id, openId and unionId, all set once in
 * the constructor and only readable afterwards.
 */
package com.talneria.trip.eventbus;

/**
 * 微信已绑定其他账号，询问是否改绑
 */
public class RechangeBindWXBus {
    private String message;
    private String userId;
    private String openId;
    private String unionId;

    public RechangeBindWXBus(String message, String userId, String openId, String unionId) {
        this.message = message;
        this.userId = userId;
        this.openId = openId;
        this.unionId = unionId;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }
}
