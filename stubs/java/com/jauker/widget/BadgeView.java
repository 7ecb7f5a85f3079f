/* Stand-in for the BadgeView library (not served by any registry): a TextView that shows a count and hides itself at zero */
package com.jauker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BadgeView extends TextView {
    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
