/*
 * Holds the Rescure_info/express_detail reply that DutyDetailProtocol.expressDetail requests by
 * rescure_id: a list of ListBean rows, each with the number, name, time, status text and note the
 * server sends as strings. addExpInfo posts similar data with the form keys exp_num and exp_name,
 * so the request key for the number differs from the reply key exp_number read here.
 */
package com.talneria.trip.dutydetail.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: 快递信息
 */
public class ExpressDetailInfo {
    /**
     * Null when the reply has no list key; the getter hands back this same list, not a copy.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        @SerializedName("exp_number")
        private String expNumber;
        @SerializedName("exp_name")
        private String expName;
        @SerializedName("exp_time")
        private String expTime;
        @SerializedName("exp_status_desc")
        private String expStatusDesc;
        @SerializedName("exp_note")
        private String expNote;

        public String getExpNumber() {
            return expNumber;
        }

        public void setExpNumber(String expNumber) {
            this.expNumber = expNumber;
        }

        public String getExpName() {
            return expName;
        }

        public void setExpName(String expName) {
            this.expName = expName;
        }

        public String getExpTime() {
            return expTime;
        }

        public void setExpTime(String expTime) {
            this.expTime = expTime;
        }

        public String getExpStatusDesc() {
            return expStatusDesc;
        }

        public void setExpStatusDesc(String expStatusDesc) {
            this.expStatusDesc = expStatusDesc;
        }

        public String getExpNote() {
            return expNote;
        }

        public void setExpNote(String expNote) {
            this.expNote = expNote;
        }
    }
}
