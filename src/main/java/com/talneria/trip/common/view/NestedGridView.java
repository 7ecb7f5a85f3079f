/*
 * GridView that measures itself tall enough for every item, so an outer scroller moves it instead
 * of the grid scrolling inside a fixed box.
 */
package com.talneria.trip.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌套在滚动布局中的GridView，高度为全部条目的高度
 */
public class NestedGridView extends GridView {

    public NestedGridView(Context context) {
        super(context);
    }

    public NestedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge limit makes GridView measure the height of all its rows.
        // Shifting by 2 keeps the size within the 30 bits a MeasureSpec holds for size; a larger
        // value would spill into the mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
