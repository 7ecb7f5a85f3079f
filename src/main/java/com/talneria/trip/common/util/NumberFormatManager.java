/*
 * Turns floats and price strings into display text and masks phone numbers; all methods are static
 * and keep no state.
 */
package com.talneria.trip.common.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for display
 */
public class NumberFormatManager {

    /**
     * 0.456f gives "46%".
     */
    public static String formatPercent(float value) {
        // Math.round on a float returns an int, so 0.456f becomes 45.6 and then "46%".
        return Math.round(value * 100) + "%";
    }

    /**
     * "12.5" gives "12.50"; text that is not a number is shown as it is.
     */
    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0.00";
        }
        try {
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // The text that is not a number comes back untrimmed.
            return price;
        }
    }

    /**
     * Two decimals at most with trailing zeros dropped: 10.00 gives "10", 12.50 gives "12.5".
     */
    public static String removeTailZeroTwoDecimal(float value) {
        // Float.toString gives the short decimal form, so 0.1f is read as "0.1" and not as its
        // longer binary value. toPlainString keeps 1000f as "1000" instead of "1E+3" after
        // trailing zeros are stripped.
        BigDecimal decimal = new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // Zero is compared by value, so a zero with any scale gives "0".
        return decimal.compareTo(BigDecimal.ZERO) == 0 ? "0" : decimal.toPlainString();
    }

    /**
     * Hides the middle four digits of a mobile number: 138****5678.
     */
    public static String replacePhoneWithCharacter(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Only lengths under 11 are returned as they are. A longer string keeps everything from
        // index 7 on, so "13812345678" gives "138****5678".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
