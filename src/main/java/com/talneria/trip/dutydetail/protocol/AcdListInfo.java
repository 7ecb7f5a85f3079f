/*
 * Models one page of the Rescure_info/acd_list reply, which DutyDetailProtocol.rescureList
 * requests by cur_page. total_page gives the page count a caller can compare its cur_page against,
 * and list holds the rows of the requested page as ListBean objects. Each ListBean carries a
 * rescure_id, the same form key the other DutyDetailProtocol calls send to fetch that record's
 * details.
 */
package com.talneria.trip.dutydetail.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AcdListInfo {
    /**
     * Kept as a string, unlike totalPage, so parse it before any arithmetic such as adding page
     * counts.
     */
    @SerializedName("total_rows")
    private String totalRows;
    /**
     * Stays 0 when the reply omits total_page, so a loop of the form page < totalPage fetches
     * nothing further.
     */
    @SerializedName("total_page")
    private int totalPage;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public String getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(String totalRows) {
        this.totalRows = totalRows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Read from the key rescure_id, spelled exactly as in the protocol's request fields.
         */
        @SerializedName("rescure_id")
        private String rescureId;
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("time_acd")
        private String timeAcd;
        @SerializedName("pos_acd")
        private String posAcd;
        @SerializedName("has_dth")
        private String hasDth;
        @SerializedName("type_acd")
        private String typeAcd;
        @SerializedName("type_rsp")
        private String typeRsp;
        @SerializedName("process_status_desc")
        private String processStatusDesc;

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

        public String getHasDth() {
            return hasDth;
        }

        public void setHasDth(String hasDth) {
            this.hasDth = hasDth;
        }

        public String getTypeAcd() {
            return typeAcd;
        }

        public void setTypeAcd(String typeAcd) {
            this.typeAcd = typeAcd;
        }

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
