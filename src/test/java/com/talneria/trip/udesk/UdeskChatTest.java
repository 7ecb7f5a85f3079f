package com.talneria.trip.udesk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.order.adapter.OrderListAdapter;
import com.talneria.trip.order.protocol.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;

import cn.udesk.activity.UdeskChatActivity;
import cn.udesk.ponycar.UdeskCommodityOrderItem;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UdeskChatTest {

    @Test
    public void consultOnAnOrderOpensTheChatWithItsCard() {
        TripTestSupport.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Order> orders = new ArrayList<>();
        orders.add(new Gson().fromJson("{\"order_id\":\"100042\",\"consult_order_id\":\"42\",\"order_status\":\"6\","
                + "\"order_status_desc\":\"已完成\",\"borrow_place\":\"人民广场\",\"return_place\":\"西湖\",\"actually_amount\":\"25.00\","
                + "\"booking_time\":\"2024-05-01 10:00\"}", Order.class));
        OrderListAdapter adapter = new OrderListAdapter(host);
        adapter.setOrderListAdapter(orders);
        adapter.setChoosePos(0);
        View row = adapter.getView(0, null, new FrameLayout(host));
        row.findViewById(R.id.order_choose_consult_txt).performClick();

        Intent chat = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(UdeskChatActivity.class.getName(), chat.getComponent().getClassName());
        UdeskCommodityOrderItem card = UdeskManager.getInstance().getCommodityItem();
        assertEquals("100042", card.getUdeskOrderID());
        assertEquals("42", card.getIdForShow());
        assertEquals("25.00元", card.getUdeskOrderAmount());
        assertEquals("人民广场", card.getUdeskOrderStartPlace());
        assertEquals(0, UdeskManager.getInstance().getUnreadCount());
    }
}
