/*
 * Holds the payment type and the use-balance flag for a charge request. Gson writes them under the
 * keys "pay_type" and "remainder". The constructor sets both fields, and the setters can change
 * them later.
 */
package com.talneria.trip.personal.params;

import com.google.gson.annotations.SerializedName;

public class ToChargeParams {
    @SerializedName("pay_type")
    private int payType;//支付类型
    @SerializedName("remainder")
    private boolean remainder;//是否使用余额

    public ToChargeParams(int curPayType, boolean curRemainder) {
        payType = curPayType;
        remainder = curRemainder;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isRemainder() {
        return remainder;
    }

    public void setRemainder(boolean remainder) {
        this.remainder = remainder;
    }
}
