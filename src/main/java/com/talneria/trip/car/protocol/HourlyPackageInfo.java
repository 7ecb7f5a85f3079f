/*
 * Hourly rental package as Gson decodes it: cost and time text, an hour range, a preselected hour,
 * a template id and a list of selectable periods. Fields are plain storage, and nothing checks
 * that minHour ≤ defultHour ≤ maxHour, so a caller that relies on that order must enforce it. This
 * class and its nested period type both implement Serializable.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HourlyPackageInfo implements Serializable {

    @SerializedName("pre_cost")
    private String preCost;
    @SerializedName("pre_time")
    private String preTime;

    /**
     * The hour bounds are primitive ints, so a missing key yields 0 rather than null.
     */
    @SerializedName("min_hour")
    private int minHour;
    @SerializedName("max_hour")
    private int maxHour;
    /**
     * This is bound to the key pre_hour, not to a key matching the field name. Renaming the field
     * keeps decoding working, but changing this string breaks it.
     */
    @SerializedName("pre_hour")
    private int defultHour;

    //条文活动入口说明
    @SerializedName("pre_tip")
    private String preTip;

    @SerializedName("rule_url")
    private String ruleUrl;

    /**
     * Null when the key is absent, so callers that iterate it must check first.
     */
    @SerializedName("period_config")
    private List<PeriodConfigBean> periodConfig;

    public int getDefultHour() {
        return defultHour;
    }

    public void setDefultHour(int defultHour) {
        this.defultHour = defultHour;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    /**
     * It is declared after its accessors. Neither Java nor Gson depends on field order, so it is
     * bound to template_id like the others.
     */
    @SerializedName("template_id")
    private long templateId;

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

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public List<PeriodConfigBean> getPeriodConfig() {
        return periodConfig;
    }

    public void setPeriodConfig(List<PeriodConfigBean> periodConfig) {
        this.periodConfig = periodConfig;
    }

    public static class PeriodConfigBean implements Serializable {

        @SerializedName("period_id")
        private String periodId;
        @SerializedName("desc")
        private String desc;
        @Expose(serialize = false, deserialize = false)
        private boolean isChoose;

        public boolean getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }

        public String getPeriodId() {
            return periodId;
        }

        public void setPeriodId(String periodId) {
            this.periodId = periodId;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }


    }
}
