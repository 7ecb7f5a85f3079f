/*
 * One payment slip as parsed by Gson. It holds ids and a trade number, a reason and creation time,
 * a direction code and an action code, and the amount with its tip. It also holds status text,
 * bank info, uploaded image links and the cost rows behind it. It is Serializable, and its costs
 * list holds CostItem, which is Serializable as well.
 */
package com.talneria.trip.payment.protocal;

import com.google.gson.annotations.SerializedName;
import com.talneria.trip.order.protocol.CostItem;

import java.io.Serializable;
import java.util.List;

/**
 * 打款单
 */
public class PaymentItem implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("trade_no")
    private String tradeNo;
    @SerializedName("reason")
    private String reason;
    @SerializedName("ctime")
    private String ctime;
    /** 1：付款 2：收款 */
    @SerializedName("type")
    private int type;
    /** 1：可付款 2：可确认收款 */
    @SerializedName("opt_type")
    private int optType;
    /**
     * The amount is a string and is never checked against the costs rows, so the server alone
     * keeps them consistent.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("amount_tip")
    private String amountTip;
    @SerializedName("status_desc")
    private String statusDesc;
    @SerializedName("bank_info")
    private String bankInfo;
    /**
     * A list of image strings that is null when nothing was uploaded or the key is missing.
     */
    @SerializedName("upload_img")
    private List<String> uploadImg;
    @SerializedName("costs")
    private List<CostItem> costs;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getReason() {
        return reason;
    }

    public String getCtime() {
        return ctime;
    }

    /**
     * Returns the raw code. A value of 0 means the key was missing, since Gson leaves the int at
     * its default.
     */
    public int getType() {
        return type;
    }

    public int getOptType() {
        return optType;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountTip() {
        return amountTip;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public List<String> getUploadImg() {
        return uploadImg;
    }

    public List<CostItem> getCosts() {
        return costs;
    }
}
