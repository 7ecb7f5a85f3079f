/*
 * Number of usable vouchers as Gson maps it, 0 when the key is missing.
 */
package com.talneria.trip.personal.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * 可用优惠券张数
 */
public class VoucherCount {
    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }
}
