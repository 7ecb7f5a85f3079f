/*
 * Alias of NestedGridView that adds no behaviour of its own. It grows to show all its items so it
 * can sit inside a ScrollView, and passes the three usual view constructors through.
 */
package com.talneria.trip.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 显示全部条目的GridView，用在ScrollView中
 */
public class MyGridView extends NestedGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
