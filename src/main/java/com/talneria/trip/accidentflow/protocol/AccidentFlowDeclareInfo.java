/*
 * Gson model for the declare-info reply; a missing bank_card_status field leaves the int at its
 * default of 0.
 */
package com.talneria.trip.accidentflow.protocol;

import com.google.gson.annotations.SerializedName;

public class AccidentFlowDeclareInfo {
    @SerializedName("bank_card_status")
    private int bankCardStatus;     //int	银行卡录入状态：0 未录入；1，已录入；

    public int getBankCardStatus() {
        return bankCardStatus;
    }

    public void setBankCardStatus(int bankCardStatus) {
        this.bankCardStatus = bankCardStatus;
    }
}
