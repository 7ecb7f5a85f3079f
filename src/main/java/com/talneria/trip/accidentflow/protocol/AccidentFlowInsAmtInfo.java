/*
 * Gson model for the policy details shown when an insurance payout is confirmed: report number,
 * frame number, trade number, insurer, plate and insurance phone. getInsAmt in AccidentFlowModel
 * fills it from Rescure_info/ins_amt. Every field is a String and stays null when absent from the
 * reply.
 */
package com.talneria.trip.accidentflow.protocol;

import com.google.gson.annotations.SerializedName;

public class AccidentFlowInsAmtInfo {
    @SerializedName("ins_order")
    private String insOrder;  //	String	报案单号
    @SerializedName("frame_num")
    private String frameNum; // 	String	车架号
    @SerializedName("trade_no")
    private String tradeNo;  //	String	交易单号
    @SerializedName("company")
    private String company; // 	String	保险公司名称
    @SerializedName("license")
    private String license; // 	String	车牌号
    @SerializedName("ins_phone")
    private String insPhone;     //String	保险电话

    public String getInsPhone() {
        return insPhone;
    }

    public void setInsPhone(String insPhone) {
        this.insPhone = insPhone;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getFrameNum() {
        return frameNum;
    }

    public void setFrameNum(String frameNum) {
        this.frameNum = frameNum;
    }

    /**
     * The trade number is returned as text, so any leading zeros are kept.
     */
    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getInsOrder() {
        return insOrder;
    }

    public void setInsOrder(String insOrder) {
        this.insOrder = insOrder;
    }
}
