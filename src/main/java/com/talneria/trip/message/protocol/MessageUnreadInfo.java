/*
 * Gson-mapped unread status made of three independent boolean flags read from is_unread,
 * is_message_unread and is_activity_unread. If a key is absent, its flag stays false. toString
 * prints all three flags for logging.
 */
package com.talneria.trip.message.protocol;

import com.google.gson.annotations.SerializedName;

public class MessageUnreadInfo {

    /**
     * Gson can build the object through this no-argument constructor, and every flag starts false
     * until its key is read.
     */
    public MessageUnreadInfo() {
    }

    /**
     * is_unread is stored on its own and is not computed from the other two flags here, so a
     * response can carry any mix of values.
     */
    @SerializedName("is_unread")
    private boolean unread;

    @SerializedName("is_message_unread")
    private boolean messageUnread;

    @SerializedName("is_activity_unread")
    private boolean activityUnread;

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isMessageUnread() {
        return messageUnread;
    }

    public void setMessageUnread(boolean messageUnread) {
        this.messageUnread = messageUnread;
    }

    public boolean isActivityUnread() {
        return activityUnread;
    }

    public void setActivityUnread(boolean activityUnread) {
        this.activityUnread = activityUnread;
    }

    @Override
    public String toString() {
        return "MessageUnreadInfo{" +
                "unread=" + unread +
                ", messageUnread=" + messageUnread +
                ", activityUnread=" + activityUnread +
                '}';
    }
}
