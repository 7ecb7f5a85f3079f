/*
 * Builds a plain-text ACTION_SEND intent from a ShareLineInfo and opens it through a chooser. When
 * a CallBackFunction is supplied, it is always called after the attempt with the Gson JSON of a
 * JsResultInfo, even when nothing was shared.
 */
package com.talneria.trip.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.web.JsResultInfo;
import com.talneria.trip.jsbridge.CallBackFunction;

/**
 * Sharing hands the text and link to the system share sheet; no share SDK is used.
 * A web page that asked for the share gets a JsResultInfo telling whether the sheet opened.
 */
public class ShareUtils {

    private final Activity mActivity;
    private final CallBackFunction mCallBack;

    public ShareUtils(Activity activity) {
        this(activity, null);
    }

    public ShareUtils(Activity activity, CallBackFunction callBack) {
        mActivity = activity;
        mCallBack = callBack;
    }

    public void share(ShareLineInfo info) {
        // Stays false for a null info, a missing or finishing activity, or when no activity can
        // take the chooser.
        boolean started = false;
        if (info != null && mActivity != null && !mActivity.isFinishing()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The title serves as subject, as the first text line and as the chooser heading.
            if (!TextUtils.isEmpty(info.getTitle())) {
                intent.putExtra(Intent.EXTRA_SUBJECT, info.getTitle());
            }
            intent.putExtra(Intent.EXTRA_TEXT, getShareText(info));
            try {
                mActivity.startActivity(Intent.createChooser(intent, info.getTitle()));
                started = true;
            } catch (ActivityNotFoundException e) {
                LogUtil.w("share", e);
            }
        }
        // The page gets an answer on every path, so its callback is never left waiting.
        if (mCallBack != null) {
            mCallBack.onCallBack(new Gson().toJson(new JsResultInfo(started)));
        }
    }

    /**
     * Joins the non-empty title, desc and link with newlines. For example, title "A", an empty
     * desc and link "L" give "A" and "L" on two lines.
     */
    private static String getShareText(ShareLineInfo info) {
        StringBuilder sb = new StringBuilder();
        appendLine(sb, info.getTitle());
        appendLine(sb, info.getDesc());
        appendLine(sb, info.getLink());
        return sb.toString();
    }

    private static void appendLine(StringBuilder sb, String text) {
        if (!TextUtils.isEmpty(text)) {
            // A newline goes only before the second and later non-empty parts, so there is no
            // leading or trailing separator.
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(text);
        }
    }
}
