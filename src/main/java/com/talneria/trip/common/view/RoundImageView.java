/*
 * RoundedImageView variant that sets the shape and the white border in a single call.
 */
package com.talneria.trip.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角/圆形图片，可加白色边框
 */
public class RoundImageView extends RoundedImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param type 0 圆角，1 圆形
     * @param showBorder 是否显示白色边框
     */
    public void setType(int type, boolean showBorder) {
        // The border flag is stored before setType, so the invalidate inside it redraws with both
        // values. Type 0 matches TYPE_ROUND and type 1 matches TYPE_CIRCLE.
        mShowBorder = showBorder;
        setType(type);
    }
}
