/*
 * Amounts are parsed from strings as BigDecimal, so there is no binary rounding. Results are
 * rounded half up to two places. limitInput attaches a watcher that rewrites field text into a
 * valid amount through fix.
 */
package com.talneria.trip.common.util;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts as decimal strings with two places
 */
public class MoneyUtil {

    private static final int SCALE = 2;

    /**
     * "12.5" + "3" gives "15.50"; an empty or bad value counts as 0.
     */
    public static String moneyAdd(String a, String b) {
        return format(toDecimal(a).add(toDecimal(b)));
    }

    public static String moneySub(String a, String b) {
        // The result can be negative: "10" minus "12.5" gives "-2.50".
        return format(toDecimal(a).subtract(toDecimal(b)));
    }

    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            LogUtil.w("MoneyUtil", "not a number: " + value);
            return BigDecimal.ZERO;
        }
    }

    private static String format(BigDecimal value) {
        // HALF_UP works on the exact decimal, so "1.005" gives "1.01".
        return value.setScale(SCALE, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Lets the field take only an amount: digits with at most two decimals, no leading zeros and
     * a leading "." turned into "0.".
     */
    public static void limitInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String fixed = fix(text);
                // The replace fires afterTextChanged again. On that second pass the text is
                // already fixed, so this check ends the repeat.
                if (!fixed.equals(text)) {
                    s.replace(0, s.length(), fixed);
                }
            }
        });
    }

    /**
     * Anything other than digits and dots is dropped, along with a second dot and digits past two
     * decimals. Traces: ".5" gives "0.5", "007" gives "7", "12.3.4" gives "12.34", "1.234" gives
     * "1.23".
     */
    private static String fix(String text) {
        StringBuilder sb = new StringBuilder();
        boolean hasDot = false;
        int decimals = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                if (hasDot) {
                    continue;
                }
                hasDot = true;
                if (sb.length() == 0) {
                    sb.append('0');
                }
                sb.append(c);
            } else if (c >= '0' && c <= '9') {
                if (hasDot) {
                    if (decimals >= SCALE) {
                        continue;
                    }
                    decimals++;
                } else if (sb.length() == 1 && sb.charAt(0) == '0') {
                    // "05" becomes "5"
                    sb.setLength(0);
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
