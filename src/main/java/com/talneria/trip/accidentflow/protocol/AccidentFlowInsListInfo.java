/*
 * Gson model for the insurances attached to an accident: a list of beans, each with a type, trade
 * number, company name and company id. The list is null when the response omits it, which the list
 * fragment checks before use.
 */
package com.talneria.trip.accidentflow.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 本次事故需上传的保险
 */
public class AccidentFlowInsListInfo {
    @SerializedName("list")
    private List<AccidentFlowInsListInfoBean> list;

    public List<AccidentFlowInsListInfoBean> getList() {
        return list;
    }

    public static class AccidentFlowInsListInfoBean {
        /** 1：赔付保险；2：第三方保险 */
        @SerializedName("ins_type")
        private int insType;
        @SerializedName("trade_no")
        private String tradeNo;
        @SerializedName("company")
        private String company;
        @SerializedName("company_id")
        private String companyId;

        public int getInsType() {
            return insType;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getCompany() {
            return company;
        }

        public String getCompanyId() {
            return companyId;
        }
    }
}
