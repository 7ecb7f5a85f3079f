/*
 * Gson model for a rescue's flow timeline: a list of processing steps, each with its step code,
 * label, name, status text and completion time. getAcdFlow in AccidentFlowModel fills it from the
 * rescure/flow endpoint. The list is null when the reply lacks it.
 */
package com.talneria.trip.accidentflow.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccidentFlowInfo {


    /**
     * list : [{"stp":"08","label_mark":"stp_08","name":"现场救援","status":"现场救援","utime":"2018-07-09 12:30:02"}]
     */

    @SerializedName("list")
    private List<AccidentFlowInfo.AccidentFlowStatusInfo> list;

    public List<AccidentFlowStatusInfo> getList() {
        return list;
    }

    public void setList(List<AccidentFlowStatusInfo> list) {
        this.list = list;
    }

    /**
     * One step in the timeline. All values stay as the server's text, with no parsing or
     * validation.
     */
    public static class AccidentFlowStatusInfo {
        /**
         * stp : 08		处理节点
         * label_mark : stp_08		对应的app标识
         * name : 现场救援  		对于处理节点中文名字
         * status : 现场救援 		状态描述
         * utime : 2018-07-09 12:30:02  处理完成时间
         */

        @SerializedName("stp")
        private String stp;
        @SerializedName("label_mark")
        private String labelMark;
        @SerializedName("name")
        private String name;
        @SerializedName("status")
        private String status;
        @SerializedName("utime")
        private String utime;

        /**
         * Kept as a string so codes with leading zeros, such as "08", keep their form when
         * compared or joined into labels.
         */
        public String getStp() {
            return stp;
        }

        public void setStp(String stp) {
            this.stp = stp;
        }

        /**
         * The label mark pairs with the step code, as in stp 08 and stp_08, so either one can be
         * used to pick the matching UI entry.
         */
        public String getLabelMark() {
            return labelMark;
        }

        public void setLabelMark(String labelMark) {
            this.labelMark = labelMark;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the completion time as plain text; it is not converted to a date here.
         */
        public String getUtime() {
            return utime;
        }

        public void setUtime(String utime) {
            this.utime = utime;
        }
    }
}
