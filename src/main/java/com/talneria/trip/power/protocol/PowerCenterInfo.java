/*
 * Holds the reply of power/personal_center, which PowerProtocol.getPowerCenter declares as
 * Response<PowerCenterInfo>. Gson fills the fields by reflection using the @SerializedName keys. A
 * JSON key that is absent leaves an int at 0 and a String at null, and parsing does not need the
 * setters.
 */
package com.talneria.trip.power.protocol;

import com.google.gson.annotations.SerializedName;

public class PowerCenterInfo {

    /**
     * The current and full score arrive here as ints, while each history entry in
     * PowerScoreDetailInfo carries power_amount as a String.
     */
    @SerializedName("power_amount")
    private int powerAmount;
    @SerializedName("power_full_amount")
    private int powerFullAmount;
    @SerializedName("power_grade")
    private String powerGrade;
    @SerializedName("power_guide_url")
    private String powerGuideUrl;
    /**
     * The return texts stay Strings, so the discount keeps whatever formatting the server sends.
     */
    @SerializedName("return_desc")
    private String returnDesc;
    @SerializedName("return_discount")
    private String returnDiscount;
    /**
     * The count is 0 both when there are no records and when the key is absent.
     */
    @SerializedName("negative_record_count")
    private int negativeRecordCount;
    @SerializedName("price_adjustment_type")
    private int priceAdjustmentType;

    public int getPowerAmount() {
        return powerAmount;
    }

    public void setPowerAmount(int powerAmount) {
        this.powerAmount = powerAmount;
    }

    public int getPowerFullAmount() {
        return powerFullAmount;
    }

    public void setPowerFullAmount(int powerFullAmount) {
        this.powerFullAmount = powerFullAmount;
    }

    public String getPowerGrade() {
        return powerGrade;
    }

    public void setPowerGrade(String powerGrade) {
        this.powerGrade = powerGrade;
    }

    public String getPowerGuideUrl() {
        return powerGuideUrl;
    }

    public void setPowerGuideUrl(String powerGuideUrl) {
        this.powerGuideUrl = powerGuideUrl;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public String getReturnDiscount() {
        return returnDiscount;
    }

    public void setReturnDiscount(String returnDiscount) {
        this.returnDiscount = returnDiscount;
    }

    public int getNegativeRecordCount() {
        return negativeRecordCount;
    }

    public void setNegativeRecordCount(int negativeRecordCount) {
        this.negativeRecordCount = negativeRecordCount;
    }

    public int getPriceAdjustmentType() {
        return priceAdjustmentType;
    }

    public void setPriceAdjustmentType(int priceAdjustmentType) {
        this.priceAdjustmentType = priceAdjustmentType;
    }
}
