/*
 * Builds the intent that a push or a message-list entry should open, chosen by message type, and
 * launches it behind a login check. intentMakerByType returns null when a type has no target, and
 * goDetailActivity then does nothing. Several targets carry a clz extra with an activity simple
 * name that NotificationClickReceiver compares with the top activity. Instance helpers cancel one
 * notification or all of them.
 */
package com.talneria.trip.getui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.udesk.activity.UdeskChatActivity;

import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.login.LoginActivity;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.mall.activity.MallActivity;
import com.talneria.trip.message.activity.AdWebViewActivity;
import com.talneria.trip.message.activity.MessageActivity;
import com.talneria.trip.message.protocol.MessageBean;
import com.talneria.trip.order.activity.OrderDetailActivity;
import com.talneria.trip.payment.activity.PaymentActivity;
import com.talneria.trip.personal.activity.PersonalMyWalletActivity;
import com.talneria.trip.personal.activity.PersonalVoucherActivity;

/**
 * Description:   根据消息类型 ，封装intent以及特殊的跳转逻辑处理
 */

public class MessageDetailsUtils {
    /**
     * Same value as Constants.MSG_TYPE_ACTIVITY; the switch below matches on the Constants field.
     */
    public static final String MSG_TYPE_ACTIVITY = "activity";
    /**
     * Keys for the message type and id that GetuiIntentService puts on background notification
     * intents and NotificationClickReceiver reads for the read report.
     */
    public static final String EXTRA_MSG_TYPE = "notification_msg_type";
    public static final String EXTRA_MSG_ID  = "notification_msg_id";

    private MessageDetailsUtils() {
    }

    public static Intent intentMakerByType(MessageBean.MsgItemBean curContent, Context curContext) {
        // A null or empty type opens MainActivity rather than returning null.
        if(TextUtils.isEmpty(curContent.getMsgType())){
            return new  Intent(AppContext.get().getApplicationContext(), MainActivity.class );
        }
        Intent curIntent = null;
        switch (curContent.getMsgType()) {
            case Constants.MSG_TYPE_UDESK:
                // Chat messages open MainActivity with clz naming UdeskChatActivity;
                // NotificationClickReceiver matches that name and calls startChat after launching.
                curIntent  = new Intent(AppContext.get().getApplicationContext(), MainActivity.class);
                //必须把 Intent 的 Flag 设置成Intent.FLAG_ACTIVITY_CLEAR_TOP
                curIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                curIntent.putExtra("clz", UdeskChatActivity.class.getSimpleName());

                break;
            case Constants.MSG_TYPE_ORDERDETAIL:
            case Constants.MSG_TYPE_PECCANCY:
            case Constants.MSG_TYPE_PARKINGRATE:
                // Order detail, violation and parking-rate messages all open the order detail
                // screen for the message's order id.
                curIntent = new Intent(curContext, OrderDetailActivity.class);
                curIntent.putExtra("order_id", curContent.getOrderId());
                curIntent.putExtra("clz", OrderDetailActivity.class.getSimpleName());

                break;
            // Both types go through getBrowserIntent, which yields null when the message has no
            // URL.
            case Constants.MSG_TYPE_WEB:
            case Constants.MSG_TYPE_ACTIVITY: {
                //跳转网页界面
                curIntent = getBrowserIntent( curContent);
            }
            break;
            case Constants.MSG_TYPE_SYSTEMNOTICE:
                //跳转到我的通知界面
                curIntent = new Intent(AppContext.get().getApplicationContext(), MessageActivity.class);
                curIntent.putExtra("clz", MessageActivity.class.getSimpleName());
                break;
            case Constants.MSG_TYPE_CARREMIND:
                //跳转到首页
                curIntent = new Intent(AppContext.get().getApplicationContext(), MainActivity.class);
                curIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The home screen receives the message's parking id under the selection extra.
                curIntent.putExtra("extra_select_parking_id", curContent.getParkingId());
                break;
            // The payment and wallet targets carry no extras and no clz tag.
            case Constants.MSG_TYPE_PAYMENT:
                //跳转到支付界面
                curIntent = new Intent(AppContext.get().getApplicationContext(), PaymentActivity.class);

                break;
            case Constants.MSG_TYPE_WALLET:
                //跳转到我的钱包界面
                curIntent = new Intent(AppContext.get().getApplicationContext(), PersonalMyWalletActivity.class);
                break;
            case Constants.MSG_TYPE_COUPON:
                //跳转到优惠券界面
                curIntent = new Intent(curContext, PersonalVoucherActivity.class);
                curIntent.putExtra("clz", PersonalVoucherActivity.class.getSimpleName());
                break;
            // The invite page opens through a browser intent built from the configured invite URL
            // and a localized title.
            case Constants.MSG_TYPE_INVITE:
                //跳转到邀请好友
                curIntent = ActivityUtils.getToBrowserIntent(AppContext.get().getApplicationContext(), AppConfig.APP_INVITE, ResourceUtil.getString(R.string.personal_invite));
                break;

            case Constants.MSG_TYPE_MALL:
                //跳转到商城
                curIntent = new Intent(AppContext.get().getApplicationContext(), MallActivity.class);
                break;
            // Unknown types leave the intent null.
            default:
                break;
        }

        return curIntent;
    }

    /**
     * 通过消息类型跳转对应的页面
     */
    public static  void goDetailActivity(Activity activity, String id, String msgType, String url) {
        // Only the type, URL and id are set, so order and parking ids are not supplied from here.
        final MessageBean.MsgItemBean curContent = new MessageBean.MsgItemBean();
        curContent.setMsgType(msgType);
        curContent.setWebUrl(url);
        curContent.setMsgId(id);
        goDetailActivity(curContent, activity);
    }

    /**
     * 通过消息类型跳转对应的页面
     *
     * @param curContent
     * @param curContext
     */
    public static void goDetailActivity(MessageBean.MsgItemBean curContent, final Activity curContext) {
        // A null intent, from an unknown type or a missing URL, means no navigation at all.
        final Intent intent = intentMakerByType(curContent, curContext);
        if (intent != null) {
            LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
            // A logged-out user is sent to LoginActivity, with the target passed along under
            // login_next_intent.
            if (!loginManager.isLogin()) {
                //跳转到登陆页面
                Intent loginIntent = new Intent(curContext, LoginActivity.class);
                loginIntent.putExtra("login_next_intent", intent);
                curContext.startActivity(loginIntent);
            } else {
                curContext.startActivity(intent);
            }
        }
    }




    /**
     * Returns null when the URL is null or empty. The screen is AdWebViewActivity, but clz names
     * CommonWebViewActivity, so NotificationClickReceiver compares the top activity against
     * CommonWebViewActivity.
     */
    public static Intent getBrowserIntent( MessageBean.MsgItemBean curContent) {
        Intent curIntent = null;
        if (!TextUtils.isEmpty(curContent.getWebUrl())) {
            curIntent = new Intent(AppContext.get().getApplicationContext(), AdWebViewActivity.class);
            curIntent.putExtra("url", curContent.getWebUrl());
            //这里必须都是传公共的CommonWebViewActivity.class.getSimpleName()
            curIntent.putExtra("clz", CommonWebViewActivity.class.getSimpleName());
            curIntent.putExtra("title", curContent.getWebTitle());
        }
        return curIntent;
    }

    public NotificationManager getNotificationManager(){
        return (NotificationManager) AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 清空通知栏信息
     */
    public void clearNotifiaction( int messageId ) {

        final NotificationManager nm = getNotificationManager();
        // Removes only the notification posted with this id, such as a fixed per-type id.
        nm.cancel(messageId);
    }

    /**
     * 清空通知栏信息
     */
    public void clearAllMsgNotifiaction( ) {

        final NotificationManager nm = getNotificationManager();
        // Removes every notification this app has posted.
        nm.cancelAll();
    }
}
