/*
 * Covers the fee page and the completion page after a car is returned. returnedOrder returns the
 * car through CarModel directly, skipping the return screens. It hands back the order id and also
 * passes out the charged amount through a one-element array. The test server stays unpaid until
 * markPaid is called, and that call alone switches what the fee page and the completion page show.
 */
package com.talneria.trip.car.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.protocol.CarSpendingInfo;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The fee page stays unpaid until the server marks it paid */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    @Before
    public void setUp() {
        ReturnSteps.setUp();
    }

    @After
    public void tearDown() {
        ReturnSteps.tearDown();
    }

    /** A finished ride awaiting payment: the amount the server charged */
    private static String returnedOrder(String[] amount) {
        // The order is returned at parking 101, floor B1, spot A-1. The remaining arguments are
        // passed as they stand.
        String orderId = ReturnSteps.usingOrder("1001", ReturnSteps.PARKING_101);
        Response<CarSpendingInfo> returned = ReturnSteps.call((OnResponseListener<CarSpendingInfo> l)
                -> new CarModel().returnCar(orderId, 101, "B1", "A-1", "", false, l));
        assertTrue(returned.getMessage(), returned.isSuccess());
        // amount is an out parameter: slot 0 receives the server's actual charge because the
        // return value is already the order id.
        amount[0] = returned.getData().getActuallyAmount();
        return orderId;
    }

    private static Intent payIntent(String orderId) {
        return new Intent(AppContext.get(), OrderPayConfirmActivity.class).putExtra("extra_order_id", orderId);
    }

    @Test
    public void payStaysUnpaidUntilServerPaysThenOpensCompletion() {
        String[] amount = new String[1];
        String orderId = returnedOrder(amount);

        OrderPayConfirmActivity pay = Robolectric.buildActivity(OrderPayConfirmActivity.class, payIntent(orderId)).setup().get();
        TextView realPay = pay.findViewById(R.id.order_detail_real_pay_money_txt);
        // The fee is loaded asynchronously. Once it shows, it must equal the returned amount
        // exactly as a string.
        TripTestSupport.await(() -> realPay.getText().length() > 0);
        assertEquals(amount[0], realPay.getText().toString());
        View confirmPay = pay.findViewById(R.id.order_confirm_pay_ll);
        View paid = pay.findViewById(R.id.order_detail_recharge_success_ll);
        assertEquals(View.VISIBLE, confirmPay.getVisibility());

        // the payment SDKs never pay: the server refuses and the page keeps asking
        pay.findViewById(R.id.order_user_pay_txt).performClick();
        // Any toast ends the wait. The refusal text must contain 充值, and both views keep their
        // unpaid visibility.
        TripTestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(TripTestSupport.toast(), TripTestSupport.toast().contains("充值"));
        assertEquals(View.VISIBLE, confirmPay.getVisibility());
        assertEquals(View.GONE, paid.getVisibility());

        // After markPaid, the same pay button leads to the paid view instead of the refusal.
        TripTestSupport.server().markPaid(orderId);
        pay.findViewById(R.id.order_user_pay_txt).performClick();
        TripTestSupport.await(() -> paid.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, confirmPay.getVisibility());

        // Clicking the paid view starts the completion page for this order and finishes the fee
        // page.
        paid.performClick();
        Intent done = ReturnSteps.nextStarted(pay);
        assertEquals(OrderPayCompletionActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(orderId, done.getStringExtra("extra_order_id"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void completionSharesRedPacketAndGoesHome() {
        String[] amount = new String[1];
        String orderId = returnedOrder(amount);
        // The order is paid before the completion page opens, and reimburse_tag is false, so the
        // reimburse button is expected to be GONE.
        TripTestSupport.server().markPaid(orderId);
        Intent intent = new Intent(AppContext.get(), OrderPayCompletionActivity.class)
                .putExtra("extra_order_id", orderId).putExtra("reimburse_tag", false);
        OrderPayCompletionActivity done = Robolectric.buildActivity(OrderPayCompletionActivity.class, intent).setup().get();
        View redPacket = done.findViewById(R.id.red_packet_img);
        // the red-packet answer hides the charge entry
        TripTestSupport.await(() -> done.findViewById(R.id.charge_power_rl).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, redPacket.getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.to_reiburse_btn).getVisibility());

        redPacket.performClick();
        // The red-packet click opens a dialog, and the latest one is taken as the share sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("恭喜获得行程红包", ((TextView) sheet.findViewById(R.id.red_packet_title)).getText().toString());
        sheet.findViewById(R.id.wx_friend).performClick();
        // Choosing a share target closes the sheet. Only then is the started chooser read.
        TripTestSupport.await(() -> !sheet.isShowing());
        Intent chooser = ReturnSteps.nextStarted(done);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, whose text must carry the red-packet link for
        // this order.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("h5/red_packet?order_id=" + orderId));

        done.findViewById(R.id.to_main_btn).performClick();
        assertEquals(MainActivity.class.getName(), ReturnSteps.nextStarted(done).getComponent().getClassName());
    }

    @Test
    public void unpaidOrderGetsNoRedPacket() {
        String[] amount = new String[1];
        String orderId = returnedOrder(amount);
        // This order is not marked paid and no reimburse_tag is passed. The red packet stays
        // INVISIBLE, which keeps its layout space, rather than GONE.
        Intent intent = new Intent(AppContext.get(), OrderPayCompletionActivity.class).putExtra("extra_order_id", orderId);
        OrderPayCompletionActivity done = Robolectric.buildActivity(OrderPayCompletionActivity.class, intent).setup().get();
        TripTestSupport.await(() -> done.findViewById(R.id.charge_power_rl).getVisibility() == View.GONE);
        assertEquals(View.INVISIBLE, done.findViewById(R.id.red_packet_img).getVisibility());
    }
}
