/*
 * One page of credit score deduction records as Gson maps them from JSON, each record with its own
 * list of evidence images.
 */
package com.talneria.trip.power.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 信用分扣分记录，分页
 */
public class PowerNegativeRecord {
    /**
     * The totals span all pages, while list holds this page only.
     */
    @SerializedName("total_rows")
    private int totalRows;
    @SerializedName("total_page")
    private int totalPage;
    /**
     * Null when the key is missing.
     */
    @SerializedName("list")
    private ArrayList<ListBean> list;

    public int getTotalRows() {
        return totalRows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        @SerializedName("negative_time")
        private String negativeTime;
        /**
         * Amount and time are strings as sent, so parse them before computing.
         */
        @SerializedName("negative_amount")
        private String negativeAmount;
        @SerializedName("negative_reason")
        private String negativeReason;
        @SerializedName("negative_remark")
        private String negativeRemark;
        /**
         * Null when a record has no negative_image key, so check it before iterating.
         */
        @SerializedName("negative_image")
        private ArrayList<NegativeImageBean> negativeImage;

        public String getNegativeTime() {
            return negativeTime;
        }

        public String getNegativeAmount() {
            return negativeAmount;
        }

        public String getNegativeReason() {
            return negativeReason;
        }

        public String getNegativeRemark() {
            return negativeRemark;
        }

        public ArrayList<NegativeImageBean> getNegativeImage() {
            return negativeImage;
        }

        public static class NegativeImageBean {
            @SerializedName("image_url")
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
