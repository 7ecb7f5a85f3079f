/*
 * Bank card details for a claim payout (card number, bank name, card picture), read by Gson from
 * snake_case JSON keys. Only getters exist, and any missing key reads back as null.
 */
package com.talneria.trip.dutydetail.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 理赔收款银行卡
 */
public class BankCarInfo {
    @SerializedName("card_num")
    private String cardNum;
    @SerializedName("card_bank")
    private String cardBank;
    @SerializedName("card_pic")
    private String cardPic;

    public String getCardNum() {
        return cardNum;
    }

    public String getCardBank() {
        return cardBank;
    }

    public String getCardPic() {
        return cardPic;
    }
}
