/*
 * Robolectric test of the bank account screen, run as the seed user against the in-process server.
 * It types a card number and checks the grouping and bank lookup, then clicks save until
 * validation lets the save through. A second activity then shows that the saved account comes back
 * from the server.
 */
package com.talneria.trip.payment;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.order.TripTestViews;
import com.talneria.trip.payment.activity.PayAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PayAccountTest {

    @Before
    public void setUp() {
        TripTestSupport.server();
        // Zero lets the repeated save clicks through. The static is put back to 500 after the
        // test.
        BaseActivity.DOUBLE_CLICK_INTERVAL = 0;
    }

    @After
    public void tearDown() {
        BaseActivity.DOUBLE_CLICK_INTERVAL = 500;
    }

    @Test
    public void cardNumberIsGroupedAndItsBankLookedUpAndSavedCardShowsAgain() {
        TripTestSupport.login(TripTestSupport.SEED_PHONE);
        Activity activity = Robolectric.buildActivity(PayAccountActivity.class).setup().get();
        TripTestSupport.idle();
        EditText card = activity.findViewById(R.id.card_number_edt);
        card.setText("123");
        // Three digits are not enough to look up a bank, so the bank field stays empty.
        assertEquals("", ((EditText) activity.findViewById(R.id.bank_edt)).getText().toString());
        card.setText("6222021234567890");
        // Sixteen digits are shown in groups of four, and the bank field fills in from the number.
        assertEquals("6222 0212 3456 7890", card.getText().toString());
        assertEquals("中国工商银行", ((EditText) activity.findViewById(R.id.bank_edt)).getText().toString());

        TripTestViews.click(activity.findViewById(R.id.save_bank_info_txt));
        // Each click fixes one missing input at a time: first the branch, then the agreement.
        assertEquals(activity.getString(R.string.personal_bank_account_bankbranch_empty), TripTestSupport.toast());
        ((EditText) activity.findViewById(R.id.bank_branch_edt)).setText("杭州西湖支行");
        CheckBox agreement = activity.findViewById(R.id.agreement_cb);
        agreement.setChecked(false);
        TripTestViews.click(activity.findViewById(R.id.save_bank_info_txt));
        assertEquals(activity.getString(R.string.pay_account_add_agreement_toast), TripTestSupport.toast());

        agreement.setChecked(true);
        TripTestViews.click(activity.findViewById(R.id.save_bank_info_txt));
        // The activity finishes only after the save succeeds; the wait covers the server round
        // trip.
        TripTestSupport.await(activity::isFinishing);
        Activity again = Robolectric.buildActivity(PayAccountActivity.class).setup().get();
        EditText branch = again.findViewById(R.id.bank_branch_edt);
        // The saved account loads asynchronously into the new activity, so the test waits for the
        // branch to fill.
        TripTestSupport.await(() -> branch.getText().length() > 0);
        assertEquals("杭州西湖支行", branch.getText().toString());
        assertEquals("6222 0212 3456 7890", ((EditText) again.findViewById(R.id.card_number_edt)).getText().toString());
    }
}
