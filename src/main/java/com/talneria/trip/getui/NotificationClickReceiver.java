/*
 * Handles the broadcast sent when a push notification is tapped: it launches the wrapped target
 * intent and reports the message as read.
 */
package com.talneria.trip.getui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talneria.trip.app.ActivityStackManager;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.message.model.PersonalMsgAndAdvModel;
import com.talneria.trip.message.protocol.MsgReport;
import com.talneria.trip.udesk.UdeskManager;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // GetuiIntentService.dealNotification puts the target here; the code below dereferences it
        // without a check.
        Intent realIntent = intent.getParcelableExtra("realIntent");

        Activity curActivity = ActivityStackManager.getInstance().topActivity();

        // When the top activity's simple class name equals clz, that activity is finished first so
        // the target opens fresh rather than stacking a copy, for example a tap on an order push
        // while OrderDetailActivity is on top.
        if(null != curActivity && (curActivity.getClass().getSimpleName().equals(realIntent.getStringExtra("clz")))) {
            if (!curActivity.isFinishing()) curActivity.finish();
        }
        LogUtil.e("NotificationClickReceiver","UdeskChatActivity realIntent1");


        context.startActivity(realIntent);
        // Chat pushes open MainActivity first, then UdeskManager's startChat is called.
        if("UdeskChatActivity".equals(realIntent.getStringExtra("clz"))){
            UdeskManager.getInstance().startChat(AppContext.get().getApplicationContext());
        }

        // These extras exist only on the logged-in background path; otherwise both read as null.
        String msgType = realIntent.getStringExtra(MessageDetailsUtils.EXTRA_MSG_TYPE);
        String msgId = realIntent.getStringExtra(MessageDetailsUtils.EXTRA_MSG_ID);
        LogUtil.d("msgType:" + msgType + ",msgId:" + msgId);
        PersonalMsgAndAdvModel msgAndAdvModel =new PersonalMsgAndAdvModel();
        // The type value goes to setAdvRead unchanged, and the response is only logged.
        int type = 4;
        msgAndAdvModel.setAdvRead(msgId, type, new OnResponseListener<MsgReport>() {
            @Override
            public void onResponse(Response<MsgReport> response) {
                LogUtil.d("setAdvRead:" + response);
            }
        });
    }
}
