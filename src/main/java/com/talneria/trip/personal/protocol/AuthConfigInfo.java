/*
 * Holds OCR settings and the recognized ID and driving-licence numbers that Gson maps from JSON;
 * it is Serializable and has only String and primitive fields.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthConfigInfo implements Serializable {

    /**
     * 识别作用 0：身份证识别，1：健康证识别
     */
    @SerializedName("identity_source")
    private int identitySource;

    /**
     * 是否开启身份证、驾驶证号码的OCR识别
     */
    @SerializedName("recognize_id_card")
    private boolean recognizeIdCard;

    /**
     * 识别的身份证号
     */
    @SerializedName("card_id")
    private String cardId;

    /**
     * 识别的驾驶证号
     */
    @SerializedName("driving_archives_id")
    private String drivingArchivesId;


    /**
     * Stored as sent with no check, so values other than 0 and 1 pass through, and a missing key
     * reads as 0.
     */
    public int getIdentitySource() {
        return identitySource;
    }

    public void setIdentitySource(int identitySource) {
        this.identitySource = identitySource;
    }

    /**
     * False when recognize_id_card is absent or null.
     */
    public boolean isRecognizeIdCard() {
        return recognizeIdCard;
    }

    public void setRecognizeIdCard(boolean recognizeIdCard) {
        this.recognizeIdCard = recognizeIdCard;
    }


    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }


    /**
     * Null unless the JSON carries driving_archives_id.
     */
    public String getDrivingArchivesId() {
        return drivingArchivesId;
    }

    public void setDrivingArchivesId(String drivingArchivesId) {
        this.drivingArchivesId = drivingArchivesId;
    }

}
