/*
 * Models the Rescure_info/process_info reply that DutyDetailProtocol.acdDealDetail requests by
 * rescure_id. The top level carries status and description strings plus three nested parts: one
 * CarInfoBean under car_info, and lists of InsInfoBean and ProcessInfoBean under ins_info and
 * process_info. Gson builds the whole tree from the JSON keys in @SerializedName and creates the
 * nested static classes itself, so none of them needs a constructor. Absent keys leave object and
 * list fields null, int fields 0 and boolean fields false, so callers check car_info and both
 * lists before using them.
 */
package com.talneria.trip.dutydetail.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AcdDetailInfo {

    @SerializedName("comment_desc")
    private String commentDesc;
    /**
     * Kept as a string here, while RescureCheckInfo reads process_status as an int; compare the
     * two by text, for example 3 there against "3" here, not by type.
     */
    @SerializedName("process_status")
    private String processStatus;
    @SerializedName("process_status_desc")
    private String processStatusDesc;
    @SerializedName("process_desc")
    private String processDesc;
    /**
     * A single nested object, not a list; it is null when the reply has no car_info key.
     */
    @SerializedName("car_info")
    private CarInfoBean carInfo;
    /**
     * Zero or more InsInfoBean entries, kept in the order of the JSON array; null when ins_info is
     * absent.
     */
    @SerializedName("ins_info")
    private List<InsInfoBean> insInfo;
    /**
     * ProcessInfoBean entries in the order the server sends them; nothing here sorts them by
     * process_date or process_time.
     */
    @SerializedName("process_info")
    private List<ProcessInfoBean> processInfo;

    public String getCommentDesc() {
        return commentDesc;
    }

    public void setCommentDesc(String commentDesc) {
        this.commentDesc = commentDesc;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getProcessStatusDesc() {
        return processStatusDesc;
    }

    public void setProcessStatusDesc(String processStatusDesc) {
        this.processStatusDesc = processStatusDesc;
    }

    public String getProcessDesc() {
        return processDesc;
    }

    public void setProcessDesc(String processDesc) {
        this.processDesc = processDesc;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    public List<InsInfoBean> getInsInfo() {
        return insInfo;
    }

    public void setInsInfo(List<InsInfoBean> insInfo) {
        this.insInfo = insInfo;
    }

    public List<ProcessInfoBean> getProcessInfo() {
        return processInfo;
    }

    public void setProcessInfo(List<ProcessInfoBean> processInfo) {
        this.processInfo = processInfo;
    }

    /**
     * Car and order summary inside the detail reply. orderId and longOrderId come from separate
     * JSON keys, order_id and long_order_id, and are stored independently with no check that they
     * agree.
     */
    public static class CarInfoBean {
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("long_order_id")
        private String longOrderId;
        @SerializedName("display_name")
        private String displayName;
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("license")
        private String license;
        /**
         * Read as an int: Gson accepts a JSON number or a numeric string here, while a non-numeric
         * value makes parsing of the whole reply fail; a missing key leaves 0.
         */
        @SerializedName("order_status")
        private int orderStatus;
        @SerializedName("order_status_desc")
        private String orderStatusDesc;
        @SerializedName("disregard_abatement_desc")
        private String disregardAbatementDesc;

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getLongOrderId() {
            return longOrderId;
        }

        public void setLongOrderId(String longOrderId) {
            this.longOrderId = longOrderId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getDisregardAbatementDesc() {
            return disregardAbatementDesc;
        }

        public void setDisregardAbatementDesc(String disregardAbatementDesc) {
            this.disregardAbatementDesc = disregardAbatementDesc;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getOrderStatusDesc() {
            return orderStatusDesc;
        }

        public void setOrderStatusDesc(String orderStatusDesc) {
            this.orderStatusDesc = orderStatusDesc;
        }
    }

    /**
     * One entry of ins_info; all four values are plain strings, so ins_phone keeps whatever
     * formatting the server sends.
     */
    public static class InsInfoBean {
        @SerializedName("ins_type")
        private String insType;
        @SerializedName("ins_order")
        private String insOrder;
        @SerializedName("ins_company")
        private String insCompany;
        @SerializedName("ins_phone")
        private String insPhone;

        public String getInsType() {
            return insType;
        }

        public void setInsType(String insType) {
            this.insType = insType;
        }

        public String getInsOrder() {
            return insOrder;
        }

        public void setInsOrder(String insOrder) {
            this.insOrder = insOrder;
        }

        public String getInsCompany() {
            return insCompany;
        }

        public void setInsCompany(String insCompany) {
            this.insCompany = insCompany;
        }

        public String getInsPhone() {
            return insPhone;
        }

        public void setInsPhone(String insPhone) {
            this.insPhone = insPhone;
        }
    }

    /**
     * One step of process_info. The date and time arrive as two separate strings, process_date and
     * process_time, and nothing here combines or validates them.
     */
    public static class ProcessInfoBean {
        @SerializedName("process_note")
        private String processNote;
        @SerializedName("process_time")
        private String processTime;
        @SerializedName("process_date")
        private String processDate;
        @SerializedName("exp_status")
        private String expStatus;
        @SerializedName("process_tip")
        private String processTip;

        /**
         * Another raw string; the class does not relate label_mark to processTip or processNote.
         */
        @SerializedName("label_mark")
        private String labelMark;
        /**
         * Boolean from edit_tag; a reply without the key leaves it false.
         */
        @SerializedName("edit_tag")
        private boolean editTag;

        public boolean isEditTag() {
            return editTag;
        }

        public void setEditTag(boolean editTag) {
            this.editTag = editTag;
        }

        public String getProcessTip() {
            return processTip;
        }

        public String getLabelMark() {
            return labelMark;
        }

        public void setLabelMark(String labelMark) {
            this.labelMark = labelMark;
        }

        public void setProcessTip(String processTip) {
            this.processTip = processTip;
        }

        public String getProcessNote() {
            return processNote;
        }

        public String getProcessDate() {
            return processDate;
        }

        public void setProcessDate(String processDate) {
            this.processDate = processDate;
        }

        public void setProcessNote(String processNote) {
            this.processNote = processNote;
        }

        public String getProcessTime() {
            return processTime;
        }

        public void setProcessTime(String processTime) {
            this.processTime = processTime;
        }

        public String getExpStatus() {
            return expStatus;
        }

        public void setExpStatus(String expStatus) {
            this.expStatus = expStatus;
        }
    }
}
