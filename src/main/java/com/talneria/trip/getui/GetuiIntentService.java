/*
 * Receives pass-through push messages from the Getui SDK, parses each JSON payload into a
 * MsgItemBean and shows it. While the app is in the background it posts a system notification, and
 * a tap on it broadcasts to NotificationClickReceiver with the real target intent inside; in the
 * foreground it posts a NoticeTipsInfo on the default EventBus instead. The target comes from
 * MessageDetailsUtils.intentMakerByType, and a logged-out user or a type with no target falls back
 * to MainActivity. Notification ids are fixed for some types and otherwise come from a counter
 * stored in GlobalPreferenceManager.
 */
package com.talneria.trip.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.talneria.trip.R;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.app.MainActivity;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.message.protocol.MessageBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class GetuiIntentService extends GTIntentService {
   /**
    * Static log of each payload that got through parsing, one per line, kept for the life of the
    * process; nothing in this class clears it, so it grows with every message.
    */
   public static StringBuilder payloadData = new StringBuilder();


    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    /**
     * 接收服务器消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A null message is ignored, and a null payload skips everything below.
        if(msg == null) return;
        byte[] payload = msg.getPayload();
        if (payload != null) {
            try {
                // The bytes are decoded with the platform default charset.
                String data = new String(payload);
                LogUtil.d("onReceiveMessageData:" + data);
                MessageBean.MsgItemBean curModel = null;
                // An empty payload leaves curModel null, so showNotification logs and returns, yet
                // an empty line is still appended below.
                if(!TextUtils.isEmpty(data)){
                    // Malformed JSON makes Gson throw a runtime exception, which the outer catch
                    // takes, so that message is neither shown nor added to payloadData.
                    curModel = new Gson().fromJson(data, MessageBean.MsgItemBean.class);
                }
                try {
                    showNotification(curModel);
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
                payloadData.append(data);
                payloadData.append("\n");
            } catch(RuntimeException e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtil.i("onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtil.i("onReceiveOnlineState -> " + "online = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }
    /**
     * 应用在后台时发送通知栏消息；在前台时发出顶部弹框提示事件
     * @param curContent
     */
    void showNotification( MessageBean.MsgItemBean curContent) throws PendingIntent.CanceledException {
        // Null content, which comes from an empty payload, produces neither a notification nor a
        // banner.
        if (curContent == null) {
            LogUtil.d("showNotification  出现了null");
            return;
        }
        try {
            // Can be null, for a type the switch does not handle or for a web or activity message
            // without a URL.
            Intent curIntent = MessageDetailsUtils.intentMakerByType(curContent, AppContext.get().getApplicationContext());
            // Manager MANAGER_LOGIN is cast to LoginManager; the cast fails with a runtime exception if
            // that slot holds another type.
            LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
            NotificationManager nm = getNotificationManger();
            LoginInfo loginInfo = loginManager.getLoginInfo();
            // The background state chooses between a system notification and an in-app banner.
            if (AppContext.get().isBackGround()) {
                LogUtil.d("onEventNoticeTips 应用在后台");
                // Opening the target directly needs both a login record and a target; otherwise
                // the tap opens MainActivity.
                if (loginInfo != null && curIntent != null) {
                    LogUtil.d("loginInfo != null && curIntent != null");
                    // NEW_TASK is needed because the intent is later started from a broadcast
                    // receiver context, not from an activity.
                    curIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    curIntent.putExtra("getuiContent", curContent);
                    // NotificationClickReceiver reads the type and id back to report the message
                    // as read.
                    curIntent.putExtra(MessageDetailsUtils.EXTRA_MSG_TYPE, curContent.getMsgType());
                    curIntent.putExtra(MessageDetailsUtils.EXTRA_MSG_ID, curContent.getMsgId());
                    dealNotification(curContent, nm, curIntent);
                } else {
                    Intent mainIntent = new Intent(AppContext.get().getApplicationContext(), MainActivity.class );
                    // The clz tag lets NotificationClickReceiver finish a MainActivity already on
                    // top before it starts this one. No type or id extras are added, so on this
                    // path the read report gets nulls.
                    mainIntent.putExtra("clz", MainActivity.class.getSimpleName());
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dealNotification(curContent, nm, mainIntent);
                }

            } else {
                LogUtil.d("onEventNoticeTips 应用在前台");
                // The banner intent may be null and lacks the extras and flags that the background
                // branch adds.
                EventBus.getDefault().post(new NoticeTipsInfo(curIntent, curContent.getNoticeText(), R.drawable.notice_dialog_bg_white));
            }
        } catch (RuntimeException e) {
            // Runtime failures, such as a login manager of the wrong type, are logged and the
            // message is dropped.
            LogUtil.w("RuntimeException", e.toString());
        }
    }

    /**
     * 往底部通知栏发送消息
     *
     * @param curContent
     * @param nm
     * @param realIntent 真正需要启动的intent
     */
    private void dealNotification(MessageBean.MsgItemBean curContent, NotificationManager nm, Intent realIntent) {
        // Taps go through NotificationClickReceiver rather than straight to the target, so the
        // receiver can close a duplicate top activity and report the read before it launches
        // realIntent.
        Intent clickIntent  = new Intent(AppContext.get().getApplicationContext(), NotificationClickReceiver.class);

        clickIntent.putExtra("realIntent", realIntent);

        Notification notification=null;
        int curId = getCurId(curContent);
        // 没有固定id的消息类型使用递增的通知id
        if(curId==0){
            // The counter is stored in preferences, so ids keep rising across restarts: a stored 5
            // gives this notification id 5 and stores 6.
            GlobalPreferenceManager preferenceManager = new GlobalPreferenceManager();
            curId = preferenceManager.getNotifyId();
            preferenceManager.setNotifyId(curId+1);
        }
        // curId is also the request code, so with FLAG_UPDATE_CURRENT a later message of a
        // fixed-id type replaces the extras of the earlier pending intent, while each counter id
        // gets its own.
        PendingIntent pd = PendingIntent.getBroadcast(AppContext.get().getApplicationContext(),  curId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Lollipop and later add public lock-screen visibility and a subtext; older versions show
        // the title as ticker text instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification = new Notification.Builder(AppContext.get().getApplicationContext())
                    .setSmallIcon(R.drawable.push)
                    .setSubText(curContent.getNoticeTitle())
                    .setContentTitle(curContent.getNoticeTitle())
                    .setContentText(curContent.getNoticeText())
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setFullScreenIntent(pd,true)
                    .setContentIntent(pd).build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = new Notification.Builder(AppContext.get().getApplicationContext())
                    .setSmallIcon(R.drawable.push)
                    .setTicker(curContent.getNoticeTitle())
                    .setContentTitle(curContent.getNoticeTitle())
                    .setContentText(curContent.getNoticeText())
                    .setFullScreenIntent(pd,true)
                    .setContentIntent(pd).build();
        } else {
            // Before Jelly Bean, Notification.Builder has no build(), so getNotification() is
            // used, with the service itself as context.
            notification = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.push)
                    .setTicker(curContent.getNoticeTitle())
                    .setContentTitle(curContent.getNoticeTitle())
                    .setContentText(curContent.getNoticeText())
                    .setFullScreenIntent(pd,true)
                    .setContentIntent(pd).getNotification();
        }

        // 调用系统默认响铃
        if(curContent!=null){
            // carRemind messages play a bundled sound addressed by an android.resource URI with a
            // numeric resource id; every other type uses the default sound.
            if (Constants.MSG_TYPE_CARREMIND.equals(curContent.getMsgType())) {
                notification.sound = Uri.parse("android.resource://" +  AppContext.get().getPackageName() + "/2131623936");

            } else {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
        }
        // 调用系统默认闪灯
         notification.defaults |= Notification.DEFAULT_LIGHTS;
         //添加震动
         notification.defaults |= Notification.DEFAULT_VIBRATE;
        // 点击自动消失
         notification.flags |= Notification.FLAG_AUTO_CANCEL;
         // When an update reuses an id that is still showing, as fixed-id types do, it does not
         // sound, vibrate or flash again.
         notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        // Posting with an id that is already showing replaces that notification.
        nm.notify(curId, notification);
    }

    /**
     * Maps the types that have a fixed notification id; any other type returns 0, which
     * dealNotification takes as a request for the counter. For example, card gives 1000011 and
     * orderDetail gives 0.
     */
    private int getCurId(MessageBean.MsgItemBean curContent) {
        int curId  = 0 ;
        if (Constants.MSG_TYPE_COUPON.equals(curContent.getMsgType())){
            curId = Constants.geTuiMsgTypeOfCoupon;
        }else  if (Constants.MSG_TYPE_CARD.equals(curContent.getMsgType())){
            curId = Constants.geTuiMsgTypeOfOrderDetail;
        }else  if (Constants.MSG_TYPE_PECCANCY.equals(curContent.getMsgType())){
            curId = Constants.geTuiMsgTypeOfPeccancy;
        }
        else  if (Constants.MSG_TYPE_PARKINGRATE.equals(curContent.getMsgType())){
            curId = Constants.geTuiMsgTypeOfParkingRate;
        } else  if (Constants.MSG_TYPE_UDESK.equals(curContent.getMsgType())){
            curId = Constants.geTuiMsgTypeOfUdeskMessage;
        }

        return curId;
    }

    public NotificationManager getNotificationManger() {
        return (NotificationManager) AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE);
    }


}
