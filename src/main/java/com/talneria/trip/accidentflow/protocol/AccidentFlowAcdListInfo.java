/*
 * Gson model for the paged accident list returned by getAcdList: page counters plus one row per
 * rescue case. The counters arrive as strings, so paging logic must parse totalPage before
 * comparing it with the requested page number. Each row's rescue id is the key that the other flow
 * requests in AccidentFlowModel take.
 */
package com.talneria.trip.accidentflow.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccidentFlowAcdListInfo {
    /**
     * total_rows : 2  总数量
     * total_page : 1  总页数
     */

    @SerializedName("total_rows")
    private String totalRows; //  总数量
    @SerializedName("total_page")
    private String totalPage; // 总页数
    @SerializedName("list")
    private List<ListBean> list;

    /**
     * Returns the raw text of total_rows; it is null when the field is absent from the reply.
     */
    public String getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(String totalRows) {
        this.totalRows = totalRows;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Null when the reply has no list field, so check it before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One accident row. Every field is declared as a String, including flags and codes, so
     * comparisons must be made on text.
     */
    public static class ListBean {
        /**
         * has_dth : true
         * process_status_desc : 您的事故定责申诉订单已完结
         * rescure_id : RY20180201100005
         * time_acd : 2018-07-09 11:26
         * order_id : YR20001
         * type_rsp : 1
         */

        @SerializedName("has_dth")
        private String hasDth;  //true or false
        @SerializedName("process_status_desc")
        private String processStatusDesc; // 您的事故定责申诉订单已完结
        @SerializedName("rescure_id")
        private String rescureId;    // 	救援ID
        @SerializedName("time_acd")
        private String timeAcd;  //	事故时间，时间格式 YYYY-mm-dd HH:mm
        @SerializedName("order_id")
        private String orderId;    // 	订单号
        @SerializedName("pos_acd")
        private String posAcd;    // 	事故时车辆当前位置
        @SerializedName("type_rsp")
        private String typeRsp;    // 	救援业务类型，1事故申诉 2代位求偿 3保险理赔 4第三方垫款理赔 5公里包自损
        @SerializedName("type_acd")
        private String typeAcd;   //  0：自损；1：第三者

        public String getRescureId() {
            return rescureId;
        }

        public void setRescureId(String rescureId) {
            this.rescureId = rescureId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }


        /**
         * Returns the time as received, not parsed; convert it with the documented pattern before
         * doing any date arithmetic.
         */
        public String getTimeAcd() {
            return timeAcd;
        }

        public void setTimeAcd(String timeAcd) {
            this.timeAcd = timeAcd;
        }

        public String getPosAcd() {
            return posAcd;
        }

        public void setPosAcd(String posAcd) {
            this.posAcd = posAcd;
        }

        /**
         * Returns the text "true" or "false" rather than a boolean; Boolean.parseBoolean maps
         * anything other than "true" (ignoring case) to false.
         */
        public String getHasDth() {
            return hasDth;
        }

        public void setHasDth(String hasDth) {
            this.hasDth = hasDth;
        }


        /**
         * A code held as text, so compare it with "0" or "1", not with ints.
         */
        public String getTypeAcd() {
            return typeAcd;
        }

        public void setTypeAcd(String typeAcd) {
            this.typeAcd = typeAcd;
        }

        /**
         * Compare this code as text, for example "1".equals(getTypeRsp()); a null value means the
         * field was absent.
         */
        public String getTypeRsp() {
            return typeRsp;
        }

        public void setTypeRsp(String typeRsp) {
            this.typeRsp = typeRsp;
        }

        public String getProcessStatusDesc() {
            return processStatusDesc;
        }

        public void setProcessStatusDesc(String processStatusDesc) {
            this.processStatusDesc = processStatusDesc;
        }
    }
}
