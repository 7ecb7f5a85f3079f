/*
 * Carries the data returned by the recharge call in PersonalProtocol. Gson fills each field from
 * the key named in its SerializedName, so the wire keys, some snake_case and some camelCase, are
 * fixed by the annotations and not by the field names. Any key missing from the response leaves
 * its field null.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

/**
 充值返回数据
 */

public class Recharge {
    @SerializedName("pay_extra_id")
    private String payExtraId;//生腾通道user_no，杉德通道memberid,网付通道的newPayKey
    @SerializedName("pay_extra_key")
    private String payExtraKey;//生腾通道PUBLIC_KEY，杉德通道signType,网付通道的newPayKey

    /**
     * This key and the next two are camelCase on the wire, unlike the other keys here.
     */
    @SerializedName("payUrl")
    private String payUrl;//通道地址

    @SerializedName("formData")
    private String formData;

    @SerializedName("jsonRequestData")
    private String jsonRequestData;

    /**
     * Gson sets this field directly by reflection, so parsing does not go through
     * setAliOderstring.
     */
    @SerializedName("ali_orderstring")
    private String aliOrderstring;

    /**
     * Same key name as the form field that getNetComPayResultInfo sends.
     */
    @SerializedName("out_trade_no")
    private String outTradeNo;

    /**
     * Filled from trade_no, a different key from out_trade_no above.
     */
    @SerializedName("trade_no")
    private String tradeNo;

    @SerializedName("subject")
    private String subject;//金额(单位:元或积分@符号）@RChgxxxx

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }


    public String getFormData() {
        return formData;
    }

    public void setFormData(String formData) {
        this.formData = formData;
    }

    public String getJsonRequestData() {
        return jsonRequestData;
    }

    public void setJsonRequestData(String jsonRequestData) {
        this.jsonRequestData = jsonRequestData;
    }

    public String getAliOrderstring() {
        return aliOrderstring;
    }

    public void setAliOderstring(String aliOderstring) {
        this.aliOrderstring = aliOderstring;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPayExtraId() {
        return payExtraId;
    }

    public void setPayExtraId(String payExtraId) {
        this.payExtraId = payExtraId;
    }

    public String getPayExtraKey() {
        return payExtraKey;
    }

    public void setPayExtraKey(String payExtraKey) {
        this.payExtraKey = payExtraKey;
    }
}
