/*
 * Holds the Rescure_info/opst_detail reply fetched by DutyDetailProtocol.dutyAscription; every
 * field is a raw string from the key in its @SerializedName.
 */
package com.talneria.trip.dutydetail.protocol;

import com.google.gson.annotations.SerializedName;

public class DutyAscriptionInfo {

    @SerializedName("type_rsp")
    private String typeRsp;
    @SerializedName("type_rsp_desc")
    private String typeRspDesc;
    /**
     * pic_info and pic_rsp are each a single string, unlike the List fields pic_acd and
     * opst_pic_svy elsewhere in this package.
     */
    @SerializedName("pic_info")
    private String picInfo;
    @SerializedName("pic_rsp")
    private String picRsp;
    /**
     * The Java name picPlcSign does not match the key pic_plc_sms; Gson uses only the key, so
     * search for pic_plc_sms when tracing server data.
     */
    @SerializedName("pic_plc_sms")
    private String picPlcSign;

    public String getTypeRsp() {
        return typeRsp;
    }

    public void setTypeRsp(String typeRsp) {
        this.typeRsp = typeRsp;
    }

    public String getTypeRspDesc() {
        return typeRspDesc;
    }

    public void setTypeRspDesc(String typeRspDesc) {
        this.typeRspDesc = typeRspDesc;
    }

    public String getPicInfo() {
        return picInfo;
    }

    public void setPicInfo(String picInfo) {
        this.picInfo = picInfo;
    }

    public String getPicRsp() {
        return picRsp;
    }

    public void setPicRsp(String picRsp) {
        this.picRsp = picRsp;
    }

    public String getPicPlcSign() {
        return picPlcSign;
    }

    public void setPicPlcSign(String picPlcSign) {
        this.picPlcSign = picPlcSign;
    }
}
