/*
 * TextView that scrolls its single line as a marquee at all times, without needing focus.
 */
package com.talneria.trip.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 一直滚动的跑马灯TextView，不需要获取焦点
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
        init();
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A marquee only runs on single-line text that overflows the view; shorter text stays
        // still.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit, and setSelected(true) starts it once the text
        // overflows.
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    // The marquee only runs on a focused view, so this view always reports focus.
    @Override
    public boolean isFocused() {
        return true;
    }
}
