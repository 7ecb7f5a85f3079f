/*
 * Deposit review state, the refund page address and the refund reason options, as Gson maps them
 * from JSON.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 押金状态；list 为退押金的原因选项
 */
public class DepositAuth {
    /**
     * Stays 0 when the key is missing, since Gson leaves absent ints at their default.
     */
    @SerializedName("audit_status")
    private int auditStatus;
    @SerializedName("audit_desc")
    private String auditDesc;
    @SerializedName("refund_url")
    private String refundUrl;
    /**
     * Null when the key is missing, so check it before showing the options.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getAuditDesc() {
        return auditDesc;
    }

    public String getRefundUrl() {
        return refundUrl;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One refund reason option: a type code and its display text.
     */
    public static class ListBean {
        @SerializedName("type")
        private int type;
        @SerializedName("desc")
        private String desc;

        public int getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }
    }
}
