/*
 * Holds one page of fine-payment records with its notice text and paging totals; Gson builds the
 * list field from the JSON list array, turning each element into a ListBean.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 描述：代缴罚款数据协议
 */

public class PeccancyListInfo {

    /**
     * 代缴罚款通知
     */
    @SerializedName("peccancy_notice_info")
    private String peccancyNoticeInfo;

    /**
     * 总数量
     */
    @SerializedName("total_rows")
    private int totalRows;
    /**
     * 总页数
     */
    @SerializedName("total_page")
    private int totalPage;
    /**
     * 订单列表
     */
    @SerializedName("list")
    private List<ListBean> list;

    public String getPeccancyNoticeInfo() {
        return peccancyNoticeInfo;
    }

    public void setPeccancyNoticeInfo(String peccancyNoticeInfo) {
        this.peccancyNoticeInfo = peccancyNoticeInfo;
    }

    /**
     * totalRows and totalPage are stored as received and are not checked here against the size of
     * list, so they can disagree with it; both read 0 when absent.
     */
    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object;
     * null when the list key is absent, and for a List field Gson fills in an ArrayList.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the given reference as is; later changes to the caller's list show through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so an element holds no hidden reference to an enclosing PeccancyListInfo and can be
     * created on its own, as Gson does for each array item.
     */
    public static class ListBean {

        /**
         * 罚款流程链接地址
         */
        @SerializedName("peccancy_flow_url")
        private String peccancyFlowUrl;

        /**
         * 处理状态
         */
        @SerializedName("handle_state_code")
        private int handleStateCode;
        /**
         * 订单号
         */
        @SerializedName("order_id")
        private String orderId;
        /**
         * 0：未处理，1：已处理，3：图片为空（无效）
         */
        @SerializedName("status")
        private int status;
        /**
         * 处理状态描述
         */
        @SerializedName("handle_state_desc")
        private String handleStateDesc;
        /**
         * 代缴费用
         */
        @SerializedName("charge_amount")
        private String chargeAmount;
        /**
         * 扣分
         */
        @SerializedName("demerit_point")
        private int demeritPoint;
        /**
         * 限缴日期
         */
        @SerializedName("limit_date")
        private String limitDate;
        /**
         * 违章时间
         */
        @SerializedName("peccancy_time")
        private String peccancyTime;
        /**
         * 违章地址
         */
        @SerializedName("address")
        private String address;
        /**
         * 违章原因
         */
        @SerializedName("reason")
        private String reason;
        /**
         * 使用时间
         */
        @SerializedName("use_car_time")
        private String useCarTime;
        /**
         * 取车地址
         */
        @SerializedName("pick_car_address")
        private String pickCarAddress;
        /**
         * 违章信息描述（逗号隔开方式出现）
         */
        @SerializedName("peccancy_info")
        private String peccancyInfo;

        /**
         * 罚款订单详情
         */
        @SerializedName("order_detail_url")
        private String orderDetailUrl;

        /**
         * Null when peccancy_flow_url is absent.
         */
        public String getPeccancyFlowUrl() {
            return peccancyFlowUrl;
        }

        public void setPeccancyFlowUrl(String peccancyFlowUrl) {
            this.peccancyFlowUrl = peccancyFlowUrl;
        }

        /**
         * handleStateCode and status come from separate keys; setting one does not touch the
         * other.
         */
        public int getHandleStateCode() {
            return handleStateCode;
        }

        public void setHandleStateCode(int handleStateCode) {
            this.handleStateCode = handleStateCode;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Stored without validation, so codes beyond those listed pass through; a missing key
         * reads as 0, the same code as an unhandled record.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getHandleStateDesc() {
            return handleStateDesc;
        }

        public void setHandleStateDesc(String handleStateDesc) {
            this.handleStateDesc = handleStateDesc;
        }

        /**
         * A String here, while AccountAmount maps its own charge_amount key to a float; the two
         * classes parse independently.
         */
        public String getChargeAmount() {
            return chargeAmount;
        }

        public void setChargeAmount(String chargeAmount) {
            this.chargeAmount = chargeAmount;
        }

        /**
         * 0 when demerit_point is absent, which looks the same as a record with no points
         * deducted.
         */
        public int getDemeritPoint() {
            return demeritPoint;
        }

        public void setDemeritPoint(int demeritPoint) {
            this.demeritPoint = demeritPoint;
        }

        /**
         * Dates and times in this class are kept as the strings received, with no parsing.
         */
        public String getLimitDate() {
            return limitDate;
        }

        public void setLimitDate(String limitDate) {
            this.limitDate = limitDate;
        }

        public String getPeccancyTime() {
            return peccancyTime;
        }

        public void setPeccancyTime(String peccancyTime) {
            this.peccancyTime = peccancyTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getUseCarTime() {
            return useCarTime;
        }

        public void setUseCarTime(String useCarTime) {
            this.useCarTime = useCarTime;
        }

        public String getPickCarAddress() {
            return pickCarAddress;
        }

        public void setPickCarAddress(String pickCarAddress) {
            this.pickCarAddress = pickCarAddress;
        }

        /**
         * Holds the comma-joined text whole; if a caller splits it with String.split(","), an
         * empty string still yields one empty element, not zero.
         */
        public String getPeccancyInfo() {
            return peccancyInfo;
        }

        public void setPeccancyInfo(String peccancyInfo) {
            this.peccancyInfo = peccancyInfo;
        }

        /**
         * Null when order_detail_url is absent, so check before opening it.
         */
        public String getOrderDetailUrl() {
            return orderDetailUrl;
        }

        public void setOrderDetailUrl(String orderDetailUrl) {
            this.orderDetailUrl = orderDetailUrl;
        }

    }
}
