/*
 * Holds the reply to rescureCheck: an int process_status code and the rescure_id that the other
 * DutyDetailProtocol calls post.
 */
package com.talneria.trip.dutydetail.protocol;

import com.google.gson.annotations.SerializedName;

public class RescureCheckInfo {
    /**
     * 事故流程状态代码
     */
    @SerializedName("process_status")
    private int processStatus;
    /**
     * 事故唯一订单号
     */
    @SerializedName("rescure_id")
    private String rescureId;

    /**
     * A reply without process_status reads as 0, indistinguishable from a sent 0.
     */
    public int getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    public String getRescureId() {
        return rescureId;
    }

    public void setRescureId(String rescureId) {
        this.rescureId = rescureId;
    }
}
