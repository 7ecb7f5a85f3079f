/*
 * Title bar with a title text, optional left and right buttons and a bottom divider. It is
 * configured from XML attributes in init and can be adjusted afterwards through the setters. A
 * button with neither text nor drawable is hidden. Otherwise its text, colour and drawable are
 * applied, with the left icon placed before its text and the right icon after. Every constructor
 * funnels into the three-argument one, so init runs once per instance.
 */
package com.talneria.trip.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;

/**
 * 公共头部TitleBar
 */
public class CommonTitleBar extends RelativeLayout {
    private Button mLeftBtn;
    private Button mRightBtn;
    private TextView mTitleTxt;

    // 再底部启用此分割线
    private View mDividerView;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates with this view as the root, so the children exist before the findViewById calls
        // below.
        inflate(context, R.layout.common_title_bar, this);
        mTitleTxt = findViewById(R.id.common_title_txt);
        mLeftBtn = findViewById(R.id.common_title_left_btn);
        mRightBtn = findViewById(R.id.common_title_right_btn);
        mDividerView = findViewById(R.id.common_title_divider_view);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        // Indices into the CommonTitleBar styleable: 7 is the title; 2 and 5 are the left and
        // right text; 8, 3 and 6 are their colours; 1 and 4 are the drawables; 0 is the divider
        // colour.
        String titleText = typedArray.getString(7);
        String leftText = typedArray.getString(2);
        String rightText = typedArray.getString(5);
        // Text colours default to the shared title bar colour; the divider defaults to 0, which is
        // fully transparent.
        int titleColor = typedArray.getColor(8, ContextCompat.getColor(context, R.color.common_title_bar_text_color));
        int leftTextColor = typedArray.getColor(3, ContextCompat.getColor(context, R.color.common_title_bar_text_color));
        int rightTextColor = typedArray.getColor(6, ContextCompat.getColor(context, R.color.common_title_bar_text_color));
        Drawable leftDrawable = typedArray.getDrawable(1);
        Drawable rightDrawable = typedArray.getDrawable(4);
        int dividerColor = typedArray.getColor(0, 0);
        typedArray.recycle();
        mTitleTxt.setText(titleText);
        mTitleTxt.setTextColor(titleColor);
        // Either text or an icon is enough to show a button; with only an icon, the text is set to
        // null and shows as empty.
        if (TextUtils.isEmpty(leftText) && leftDrawable == null) {
            mLeftBtn.setVisibility(GONE);
        } else {
            setBtn(mLeftBtn, leftText, leftTextColor);
            // Intrinsic bounds keep the drawable at its natural size; a null drawable clears any
            // icon.
            mLeftBtn.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        }

        if (TextUtils.isEmpty(rightText) && rightDrawable == null) {
            mRightBtn.setVisibility(GONE);
        } else {
            setBtn(mRightBtn, rightText, rightTextColor);
            mRightBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        }

        // 设置底部分割线颜色
        mDividerView.setBackgroundColor(dividerColor);
    }

    private void setBtn(Button btn, String text, int textColor) {
        btn.setText(text);
        btn.setTextColor(textColor);
    }

    public void setTitleText(String curText) {
        mTitleTxt.setText(curText);
    }

    /**
     * Text and colour are set unconditionally, so null text clears the label; visible takes
     * View.VISIBLE, INVISIBLE or GONE.
     */
    public void setRightTextVisible(int visible, String rightText, int rightTextColor) {
        mRightBtn.setText(rightText);
        mRightBtn.setTextColor(rightTextColor);
        mRightBtn.setVisibility(visible);
    }

    /**
     * Replaces the end drawable without touching visibility; a button hidden in init stays GONE
     * until setRightBtnVisible or setRightTextVisible shows it.
     */
    public void setRightDrawable(Drawable drawable) {
        mRightBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setLeftBtnVisible(int visible) {
        if (mLeftBtn != null) {
            mLeftBtn.setVisibility(visible);
        }
    }

    public void setRightBtnVisible(int visible) {
        if (mRightBtn != null) {
            mRightBtn.setVisibility(visible);
        }
    }
}
