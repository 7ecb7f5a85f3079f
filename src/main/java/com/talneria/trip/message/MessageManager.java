/*
 * Holds the unread flags for notices and for activities. The flags are volatile, so a write from a
 * network callback is seen by later reads on the UI thread. destroy, reached through
 * ISwitchAccountManager, resets both flags to false.
 */
package com.talneria.trip.message;

import com.talneria.trip.common.manager.ISwitchAccountManager;
import com.talneria.trip.message.protocol.MessageUnreadInfo;

/**
 * 消息和活动的未读状态
 */
public class MessageManager implements ISwitchAccountManager {
    private volatile boolean mMessageUnread;
    private volatile boolean mActivityUnread;

    public void setUnreadInfo(MessageUnreadInfo unreadInfo) {
        // A null result keeps the previous flags rather than clearing them.
        if (unreadInfo == null) {
            return;
        }
        mMessageUnread = unreadInfo.isMessageUnread();
        mActivityUnread = unreadInfo.isActivityUnread();
    }

    public boolean isMessageUnread() {
        return mMessageUnread;
    }

    public boolean isActivityUnread() {
        return mActivityUnread;
    }

    /**
     * Changes only the activity flag; the message flag keeps the value last set by setUnreadInfo.
     */
    public void setActivityUnread(boolean activityUnread) {
        mActivityUnread = activityUnread;
    }

    /**
     * 消息或活动有未读
     */
    public boolean isMsgAndActivityUnread() {
        return mMessageUnread || mActivityUnread;
    }

    @Override
    public synchronized void destroy() {
        mMessageUnread = false;
        mActivityUnread = false;
    }
}
