/*
 * Immutable event payload for a Bluetooth operation result, carrying a numeric type, a report text
 * and the operation type. All three are fixed in the constructor and stored exactly as passed.
 */
package com.talneria.trip.eventbus;

/**
 * 蓝牙操作结果（错误码 3000 起），由订阅方上报服务器
 */
public class BlueToothOprErrorEventBus {
    private int type;
    /**
     * 上报的说明
     */
    private String content;
    /**
     * 蓝牙操作类型
     */
    private String operateType;

    public BlueToothOprErrorEventBus(int type, String content, String operateType) {
        this.type = type;
        this.content = content;
        this.operateType = operateType;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getOperateType() {
        return operateType;
    }
}
