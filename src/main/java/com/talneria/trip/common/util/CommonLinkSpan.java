/*
 * A ClickableSpan that hands clicks on to an optional listener and draws the link green without an
 * underline; getSpannable builds text whose tail is such a link.
 */
package com.talneria.trip.common.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talneria.trip.R;

/**
 * Clickable link text, e.g. the 《user agreement》 behind a check box. The TextView needs a
 * LinkMovementMethod.
 */
public class CommonLinkSpan extends ClickableSpan {

    private final View.OnClickListener mListener;

    public CommonLinkSpan(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (mListener != null) {
            mListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the link colour from the text appearance is never used and the
        // colour is always this one.
        ds.setColor(ResourceUtil.getColor(R.color.c12bc65));
        ds.setUnderlineText(false);
    }

    /**
     * The link runs from start to the end of the text; a negative start leaves the text plain.
     */
    public static SpannableString getSpannable(String text, View.OnClickListener listener, int start) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // A start at or past the length also leaves the text plain. For "我已阅读《用户协议》" with start 4,
        // the link covers 《用户协议》.
        if (start >= 0 && start < spannable.length()) {
            spannable.setSpan(new CommonLinkSpan(listener), start, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
