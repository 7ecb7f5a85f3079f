/*
 * Gson model for a cost estimate: an id, estimated hours, cost and time text, an hour range, a tip
 * and a charge flag, with plain getters and setters and no logic of its own.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

public class PreCostInfo {
    /**
     * Neither equals nor hashCode is overridden, so two estimates with the same id still compare
     * by identity.
     */
    @SerializedName("id")
    private String id;
    /**
     * 预估时长（小时）
     */
    @SerializedName("pre_hour")
    private int preHour;
    /**
     * 预估费用
     */
    @SerializedName("pre_cost")
    private String preCost;
    /**
     * 预估时间
     */
    @SerializedName("pre_time")
    private String preTime;
    /**
     * 最小时间
     */
    @SerializedName("min_hour")
    private int minHour;
    /**
     * 最大时间
     */
    @SerializedName("max_hour")
    private int maxHour;
    /**
     * 提示
     */
    @SerializedName("pre_tip")
    private String preTip;
    /**
     * 是否需要充值
     */
    @SerializedName("need_charge")
    private int needCharge;

    /**
     * preHour, minHour and maxHour are ints, and the setters accept any value with no check that
     * preHour lies between minHour and maxHour.
     */
    public int getPreHour() {
        return preHour;
    }

    public void setPreHour(int preHour) {
        this.preHour = preHour;
    }

    /**
     * preCost and preTime are kept as strings exactly as sent; nothing here parses or formats
     * them.
     */
    public String getPreCost() {
        return preCost;
    }

    public void setPreCost(String preCost) {
        this.preCost = preCost;
    }

    public String getPreTime() {
        return preTime;
    }

    public void setPreTime(String preTime) {
        this.preTime = preTime;
    }

    public int getMinHour() {
        return minHour;
    }

    public void setMinHour(int minHour) {
        this.minHour = minHour;
    }

    public int getMaxHour() {
        return maxHour;
    }

    public void setMaxHour(int maxHour) {
        this.maxHour = maxHour;
    }

    public String getPreTip() {
        return preTip;
    }

    public void setPreTip(String preTip) {
        this.preTip = preTip;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * needCharge is an int rather than a boolean, so a missing need_charge key leaves 0, and the
     * class gives no meaning to any particular value.
     */
    public int getNeedCharge() {
        return needCharge;
    }

    public void setNeedCharge(int needCharge) {
        this.needCharge = needCharge;
    }
}
