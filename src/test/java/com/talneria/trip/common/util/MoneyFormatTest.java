/*
 * Checks MoneyUtil's exact decimal add and subtract, its input filter on an EditText, and the
 * display formats of NumberFormatManager, each by fixed input and expected output pairs.
 */
package com.talneria.trip.common.util;

import android.widget.EditText;

import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Money arithmetic and the number formats the screens show */
@RunWith(RobolectricTestRunner.class)
public class MoneyFormatTest {

    /** Invoice totals: decimal sums without float noise, a bad amount counts as 0 */
    @Test
    public void amountsAddUpExactly() {
        TripTestSupport.server();
        assertEquals("0.30", MoneyUtil.moneyAdd("0.1", "0.2"));
        assertEquals("15.50", MoneyUtil.moneyAdd("12.5", "3"));
        // 0.07 has no exact binary float value, so a repeated double sum could drift; adding it
        // ten times here must give exactly 0.70, and subtracting it back exactly 0.00.
        String total = "0";
        for (int i = 0; i < 10; i++) {
            total = MoneyUtil.moneyAdd(total, "0.07");
        }
        assertEquals("0.70", total);
        for (int i = 0; i < 10; i++) {
            total = MoneyUtil.moneySub(total, "0.07");
        }
        assertEquals("0.00", total);
        // Empty, "n/a" and null each count as 0.
        assertEquals("5.00", MoneyUtil.moneyAdd("", "5"));
        assertEquals("5.00", MoneyUtil.moneyAdd("5", "n/a"));
        // The third decimal 5 rounds up: 1.005 gives 1.01.
        assertEquals("1.01", MoneyUtil.moneyAdd("1.005", null));
    }

    /** The amount field of the accident flow takes only an amount with two decimals */
    @Test
    public void amountInputIsLimited() {
        TripTestSupport.server();
        EditText amount = new EditText(AppContext.get());
        MoneyUtil.limitInput(amount);
        // Each pair is the typed text and what the field keeps: a leading zero is dropped, a
        // leading dot gets a 0, decimals past two are cut rather than rounded (12.345 to 12.34), a
        // second dot and letters are dropped.
        String[][] typed = {{"05", "5"}, {".5", "0.5"}, {"12.345", "12.34"}, {"1.2.3", "1.23"}, {"0.05", "0.05"},
                {"1a2", "12"}, {"100", "100"}};
        for (String[] t : typed) {
            // setText replaces the whole text, so each pair is checked on its own.
            amount.setText(t[0]);
            // The typed text is the failure message.
            assertEquals(t[0], t[1], amount.getText().toString());
        }
    }

    @Test
    public void displayFormats() {
        TripTestSupport.server();
        // prices with two decimals; text that is not a number is kept
        assertEquals("12.50", NumberFormatManager.formatPrice("12.5"));
        assertEquals("1.01", NumberFormatManager.formatPrice("1.005"));
        assertEquals("0.00", NumberFormatManager.formatPrice(null));
        assertEquals("待定", NumberFormatManager.formatPrice("待定"));
        // recharge rewards computed in float: no float noise, no trailing zeros
        assertEquals("10", NumberFormatManager.removeTailZeroTwoDecimal(5f * 200 / 100));
        // 3 times 0.1f is not exactly 0.3 in float, but two-decimal rounding shows "0.3".
        assertEquals("0.3", NumberFormatManager.removeTailZeroTwoDecimal(3 * 0.1f));
        assertEquals("12.35", NumberFormatManager.removeTailZeroTwoDecimal(12.345f));
        assertEquals("0", NumberFormatManager.removeTailZeroTwoDecimal(0f));
        // return-apply waiting progress
        assertEquals("46%", NumberFormatManager.formatPercent(0.456f));
        assertEquals("99%", NumberFormatManager.formatPercent(0.99f));
        // The middle four digits of an 11-digit number are masked.
        assertEquals("138****5678", NumberFormatManager.replacePhoneWithCharacter("13812345678"));
    }
}
