/*
 * Process-wide holder for the customer-service chat. It launches UdeskChatActivity, optionally
 * carrying an order card, and keeps the last card sent and an unread counter. Every launch resets
 * the counter, and logout clears both values. All callers share the single instance from
 * getInstance.
 */
package com.talneria.trip.udesk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.udesk.activity.UdeskChatActivity;
import cn.udesk.ponycar.UdeskCommodityOrderItem;

/**
 * 在线客服(Udesk): opens the chat screen, keeps the order card to send into it and the count of
 * unread messages.
 */
public class UdeskManager {

    /**
     * Created lazily; getInstance is synchronized, so two threads cannot each create an instance.
     */
    private static UdeskManager sInstance;

    private int mUnreadCount;
    private UdeskCommodityOrderItem mCommodityItem;

    public static synchronized UdeskManager getInstance() {
        if (sInstance == null) {
            sInstance = new UdeskManager();
        }
        return sInstance;
    }

    /**
     * Opening the chat reads every message, so the unread count goes back to 0.
     */
    public void startChat(Context context) {
        startChat(context, null);
    }

    private void startChat(Context context, UdeskCommodityOrderItem commodityItem) {
        Intent intent = new Intent(context, UdeskChatActivity.class);
        // A plain chat passes null here, so the chat screen receives the extra with no order.
        intent.putExtra(UdeskChatActivity.EXTRA_COMMODITY, commodityItem);
        // Starting an activity from a non-Activity context such as the application needs a new
        // task, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Reset before the launch, so getUnreadCount already reads 0 while the chat opens.
        mUnreadCount = 0;
        context.startActivity(intent);
    }

    /**
     * Opens the chat with the order as its commodity card; the argument order is the one of
     * UdeskCommodityOrderItem's constructor.
     */
    public void sendOrder(Context context, String status, String startPlace, String endPlace, String amount,
                          String idForShow, String orderId, String orderTime) {
        // Kept in the field, so getCommodityItem returns the last order sent until logout.
        mCommodityItem = new UdeskCommodityOrderItem(status, startPlace, endPlace, amount, idForShow, orderId, orderTime);
        startChat(context, mCommodityItem);
    }

    public UdeskCommodityOrderItem getCommodityItem() {
        return mCommodityItem;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    /**
     * Forgets the user's chat state.
     */
    public void logout() {
        mUnreadCount = 0;
        mCommodityItem = null;
    }
}
