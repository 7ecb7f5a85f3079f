/*
 * Maps six-digit card BIN numbers to bank, card and card-type names from a fixed table filled in a
 * static block.
 */
package com.talneria.trip.common.util;

import android.util.LongSparseArray;

/**
 * Bank lookup by the first six digits (BIN) of a card number
 */
public class BankUtils {

    /**
     * LongSparseArray keeps its keys sorted and finds them by binary search; a repeated put would
     * replace the earlier name.
     */
    private static final LongSparseArray<String> BANK_BIN = new LongSparseArray<>();

    static {
        BANK_BIN.put(622202L, "中国工商银行-牡丹灵通卡-借记卡");
        BANK_BIN.put(621226L, "中国工商银行-牡丹灵通卡-借记卡");
        BANK_BIN.put(622848L, "中国农业银行-金穗通宝卡-借记卡");
        BANK_BIN.put(621700L, "中国建设银行-龙卡储蓄卡-借记卡");
        BANK_BIN.put(622700L, "中国建设银行-龙卡储蓄卡-借记卡");
        BANK_BIN.put(436742L, "中国建设银行-龙卡-借记卡");
        BANK_BIN.put(621660L, "中国银行-长城电子借记卡-借记卡");
        BANK_BIN.put(621661L, "中国银行-长城电子借记卡-借记卡");
        BANK_BIN.put(456351L, "中国银行-长城电子借记卡-借记卡");
        BANK_BIN.put(622588L, "招商银行-一卡通-借记卡");
        BANK_BIN.put(621483L, "招商银行-一卡通-借记卡");
        BANK_BIN.put(622260L, "交通银行-太平洋借记卡-借记卡");
        BANK_BIN.put(622262L, "交通银行-太平洋借记卡-借记卡");
        BANK_BIN.put(621799L, "中国邮政储蓄银行-绿卡通-借记卡");
        BANK_BIN.put(622188L, "中国邮政储蓄银行-绿卡-借记卡");
    }

    /**
     * "bank-card name-card type", or an empty string for an unknown BIN.
     */
    public static String getNameOfBank(long bin) {
        // The caller passes the digits as a number, so a card starting 622848 looks up 622848L and
        // gets the third entry; a BIN not listed returns the empty string.
        String name = BANK_BIN.get(bin);
        return name == null ? "" : name;
    }
}
