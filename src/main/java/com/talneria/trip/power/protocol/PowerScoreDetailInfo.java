/*
 * Holds one page of score history returned by power/power_record for the cur_page sent in
 * getScoreDetail. totalRows and totalPage describe the whole history, so a caller can compare its
 * page with totalPage to decide whether to ask for more. list holds only this page's entries and
 * is null when the key is missing.
 */
package com.talneria.trip.power.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PowerScoreDetailInfo {

    @SerializedName("total_rows")
    private int totalRows;
    @SerializedName("total_page")
    private int totalPage;
    @SerializedName("list")
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One history entry; recordTime and powerAmount stay as the server's text and are not parsed
     * into a time or a number here.
     */
    public static class ListBean {

        /**
         * PowerProtocol defines SCORE_ADJUST_TYPE_INCREASE as 1 and SCORE_ADJUST_TYPE_DECREASE as
         * 2, but nothing here checks that adjustType holds one of them.
         */
        @SerializedName("adjust_type")
        private int adjustType;
        @SerializedName("power_type_desc")
        private String powerTypeDesc;
        @SerializedName("record_time")
        private String recordTime;
        @SerializedName("power_amount")
        private String powerAmount;

        public int getAdjustType() {
            return adjustType;
        }

        public void setAdjustType(int adjustType) {
            this.adjustType = adjustType;
        }

        public String getPowerTypeDesc() {
            return powerTypeDesc;
        }

        public void setPowerTypeDesc(String powerTypeDesc) {
            this.powerTypeDesc = powerTypeDesc;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getPowerAmount() {
            return powerAmount;
        }

        public void setPowerAmount(String powerAmount) {
            this.powerAmount = powerAmount;
        }
    }
}
