/*
 * TextView that sets centered gravity in its constructors.
 */
package com.talneria.trip.personal.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 文字居中显示的TextView
 */
public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        this(context, null);
    }

    /**
     * Gravity is set after super has applied the attributes, so it overrides any gravity from XML.
     */
    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
