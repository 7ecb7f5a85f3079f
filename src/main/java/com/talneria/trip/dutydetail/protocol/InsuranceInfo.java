/*
 * Models one claim entry that Gson both reads and writes: it reads the pic_svy_url and
 * pic_acpt_url lists and writes the pic_svy and pic_acpt strings. The @Expose flags choose the
 * direction for each field, but only when Gson is built with excludeFieldsWithoutExposeAnnotation;
 * a default Gson ignores them and reads and writes every non-transient field. fileImgList,
 * messageImgList and checked are never exposed and have no @SerializedName, so under that setting
 * they stay on the device only. Implementing Serializable lets an instance be passed through Java
 * serialization.
 */
package com.talneria.trip.dutydetail.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 理赔申请信息
 */
public class InsuranceInfo implements Serializable {

    /**
     * 三者赔偿
     */
    public static final int COMPENSATION_TYPE_THREE_DIRECT = 0;
    /**
     * 车损赔偿
     */
    public static final int COMPENSATION_TYPE_NORMAL = 1;
    /**
     * 保险类型
     */
    @Expose
    @SerializedName("ins_type")
    private int insType;
    /**
     * 理赔协议号
     */
    @Expose
    @SerializedName("trade_no")
    private String tradeNo;
    /**
     * 理赔公司
     */
    @Expose
    @SerializedName("company")
    private String company;
    /**
     * 理赔公司代码
     */
    @Expose
    @SerializedName("company_id")
    private String companyId;
    /**
     * 赔偿类型
     */
    @Expose
    @SerializedName("clm_type")
    private int clmType;
    /**
     * 订单号
     */
    @Expose
    @SerializedName("ins_order")
    private String insOrder;
    /**
     * 现场照片
     */
    @Expose(serialize = false, deserialize = true)
    @SerializedName("pic_svy_url")
    private List<String> picSvyUrl;
    /**
     * 验收照片
     */
    @Expose(serialize = false, deserialize = true)
    @SerializedName("pic_acpt_url")
    private List<String> picAcptUrl;
    /**
     * 现场照片
     */
    @Expose(serialize = false, deserialize = false)
    private List<String> fileImgList;
    /**
     * 验收照片
     */
    @Expose(serialize = false, deserialize = false)
    private List<String> messageImgList;

    @Expose(serialize = false, deserialize = false)
    private boolean checked;

    /**
     * 上传的图片
     */
    @Expose(serialize = true, deserialize = false)
    @SerializedName("pic_svy")
    private String picSvy;

    /**
     * Written out but never read back under the Expose filter, like picSvy; it is one string,
     * while the reply side gives pic_acpt_url as a list.
     */
    @Expose(serialize = true, deserialize = false)
    @SerializedName("pic_acpt")
    private String picAcpt;

    public int getInsType() {
        return insType;
    }

    public void setInsType(int insType) {
        this.insType = insType;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getInsOrder() {
        return insOrder;
    }

    public void setInsOrder(String insOrder) {
        this.insOrder = insOrder;
    }

    public String getPicSvy() {
        return picSvy;
    }

    public void setPicSvy(String picSvy) {
        this.picSvy = picSvy;
    }

    public String getPicAcpt() {
        return picAcpt;
    }

    public void setPicAcpt(String picAcpt) {
        this.picAcpt = picAcpt;
    }

    /**
     * If clmType holds the COMPENSATION_TYPE_* codes, a missing clm_type reads as 0, the same
     * value as COMPENSATION_TYPE_THREE_DIRECT, so the default and that code cannot be told apart.
     */
    public int getClmType() {
        return clmType;
    }

    public void setClmType(int clmType) {
        this.clmType = clmType;
    }

    public List<String> getFileImgList() {
        return fileImgList;
    }

    public void setFileImgList(List<String> fileImgList) {
        this.fileImgList = fileImgList;
    }

    public List<String> getMessageImgList() {
        return messageImgList;
    }

    public void setMessageImgList(List<String> messageImgList) {
        this.messageImgList = messageImgList;
    }

    /**
     * Filled only from the reply; under the Expose filter these URL lists are never sent back to
     * the server.
     */
    public List<String> getPicSvyUrl() {
        return picSvyUrl;
    }

    public void setPicSvyUrl(List<String> picSvyUrl) {
        this.picSvyUrl = picSvyUrl;
    }

    public List<String> getPicAcptUrl() {
        return picAcptUrl;
    }

    public void setPicAcptUrl(List<String> picAcptUrl) {
        this.picAcptUrl = picAcptUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
