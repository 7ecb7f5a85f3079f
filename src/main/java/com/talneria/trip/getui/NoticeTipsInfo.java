/*
 * Payload posted on the EventBus when a push arrives while the app is in the foreground: the
 * intent to open on a tap, which may be null, the text to show and a drawable resource id for the
 * banner background. Each field can be replaced through its setter.
 */
package com.talneria.trip.getui;

import android.content.Intent;

/**
 * <p>
 *     应用在前台时,弹出顶部弹框提示信息
 */

public class NoticeTipsInfo {
    private Intent intent ;
    private String noticeTips;
    private int noticeBgId;
    public NoticeTipsInfo(Intent curIntent,String curNoticeTips,int curNoticeBgId){
          intent = curIntent;
          noticeTips = curNoticeTips;
          noticeBgId = curNoticeBgId;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public String getNoticeTips() {
        return noticeTips;
    }

    public void setNoticeTips(String noticeTips) {
        this.noticeTips = noticeTips;
    }

    public int getNoticeBgId() {
        return noticeBgId;
    }

    public void setNoticeBgId(int noticeBgId) {
        this.noticeBgId = noticeBgId;
    }
}
