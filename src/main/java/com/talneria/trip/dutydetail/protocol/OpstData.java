/*
 * Holds the Rescure_info/opst_data reply that DutyDetailProtocol.opstData requests by rescure_id;
 * Gson fills each field from its @SerializedName key, and absent keys stay null.
 */
package com.talneria.trip.dutydetail.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpstData {
    @SerializedName("opst_phone")
    private String opstPhone;
    @SerializedName("opst_pic")
    private String opstPic;
    @SerializedName("opst_back_pic")
    private String opstBackPic;
    /**
     * The only list here: opst_pic and opst_back_pic are single strings, while opst_pic_svy is a
     * JSON array whose list the getter returns as is.
     */
    @SerializedName("opst_pic_svy")
    private List<String> opstPicSvy;

    public String getOpstPhone() {
        return opstPhone;
    }

    public void setOpstPhone(String opstPhone) {
        this.opstPhone = opstPhone;
    }

    public String getOpstPic() {
        return opstPic;
    }

    public void setOpstPic(String opstPic) {
        this.opstPic = opstPic;
    }

    public String getOpstBackPic() {
        return opstBackPic;
    }

    public void setOpstBackPic(String opstBackPic) {
        this.opstBackPic = opstBackPic;
    }

    public List<String> getOpstPicSvy() {
        return opstPicSvy;
    }

    public void setOpstPicSvy(List<String> opstPicSvy) {
        this.opstPicSvy = opstPicSvy;
    }
}
