/*
 * Empty-result placeholder showing an image and a message, both supplied in code.
 */
package com.talneria.trip.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneria.trip.R;

/**
 * 某个模块对应“无”结果展示
 */
public class CommonNoResultView extends LinearLayout {
    public CommonNoResultView(Context context, String text, int drawableResId) {
        // Chains to the XML constructor, which inflates nothing, then inflates the layout here, so
        // an instance created from XML stays empty.
        this(context, null);
        View view = LayoutInflater.from(context).inflate(R.layout.common_no_result, this, true);
        ImageView imgView = view.findViewById(R.id.common_empty_img);
        TextView txtView = view.findViewById(R.id.common_empty_text);
        // Applied as a background, so the drawable is stretched to the ImageView's bounds.
        imgView.setBackgroundResource(drawableResId);
        txtView.setText(text);
    }

    public CommonNoResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
