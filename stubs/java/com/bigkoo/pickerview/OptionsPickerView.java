/* Stand-in for Android-PickerView 3.x (not served by any registry): a bottom dialog with one wheel of choices; the confirmed pick goes to OnOptionsSelectListener */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder mBuilder;
    private final List<T> mOptions = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<T> options) {
        mOptions.clear();
        if (options != null) {
            mOptions.addAll(options);
        }
    }

    /**
     * Shows nothing while there are no choices.
     */
    public void show() {
        if (mOptions.isEmpty()) {
            return;
        }
        final Builder b = mBuilder;
        final Context context = b.mContext;
        final Dialog dialog = new Dialog(context);
        int padding = dp(context, 12);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.mBgColor);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(b.mTitleBgColor);
        TextView cancel = textView(context, b.mCancelText, b.mCancelColor, 16, padding);
        TextView title = textView(context, b.mTitleText, b.mTitleColor, b.mTitleSize, padding);
        title.setGravity(Gravity.CENTER);
        final TextView submit = textView(context, b.mSubmitText, b.mSubmitColor, 16, padding);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        root.addView(titleBar);

        View divider = new View(context);
        divider.setBackgroundColor(b.mDividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        boolean hasLabel = !TextUtils.isEmpty(b.mLabel1) && !TextUtils.isEmpty(b.mLabel1.trim());
        String[] values = new String[mOptions.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(mOptions.get(i)) + (hasLabel && !b.mCenterLabel ? b.mLabel1.trim() : "");
        }
        final NumberPicker picker = new NumberPicker(context);
        picker.setDisplayedValues(values);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setValue(Math.max(0, Math.min(b.mSelectOption, values.length - 1)));
        // NumberPicker gained setTextColor and setTextSize only in Android Q, so on older devices
        // the wheel keeps the platform's text colour and size. The library's own wheel always uses
        // the configured ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(b.mTextColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.mContentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setGravity(Gravity.CENTER);
        wheelRow.addView(picker);
        if (hasLabel && b.mCenterLabel) {
            wheelRow.addView(textView(context, b.mLabel1.trim(), b.mTextColorCenter, b.mContentTextSize, padding));
        }
        root.addView(wheelRow);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (b.mListener != null) {
                    b.mListener.onOptionsSelect(picker.getValue(), 0, 0, submit);
                }
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(b.mBgColor));
            window.setGravity(Gravity.BOTTOM);
            // The outer mask colour only sets how dark the screen behind gets.
            window.setDimAmount(Color.alpha(b.mBackgroundId) / 255f);
        }
        dialog.show();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView textView(Context context, String text, int color, int sizeSp, int padding) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private String mTitleText = "";
        private String mCancelText = "取消";
        private String mSubmitText = "确定";
        private int mTitleSize = 18;
        private int mContentTextSize = 18;
        private int mSelectOption;
        private int mDividerColor = 0xFFD5D5D5;
        private int mBgColor = Color.WHITE;
        private int mTitleBgColor = 0xFFF5F5F5;
        private int mTitleColor = Color.BLACK;
        private int mCancelColor = 0xFF057DFF;
        private int mSubmitColor = 0xFF057DFF;
        private int mTextColorCenter = 0xFF2A2A2A;
        private String mLabel1;
        private boolean mCenterLabel = true;
        private int mBackgroundId = 0x66000000;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setTitleText(String titleText) {
            mTitleText = titleText;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            mTitleSize = titleSize;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            mContentTextSize = contentTextSize;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            mSelectOption = option1;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            mDividerColor = dividerColor;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            mBgColor = bgColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            mTitleBgColor = titleBgColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            mTitleColor = titleColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            mCancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            mSubmitColor = submitColor;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            mCancelText = cancelText;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            mTextColorCenter = textColorCenter;
            return this;
        }

        /**
         * Only one wheel is shown, so only the first label is used.
         */
        public Builder setLabels(String label1, String label2, String label3) {
            mLabel1 = label1;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            mCenterLabel = centerLabel;
            return this;
        }

        public Builder setBackgroundId(int backgroundId) {
            mBackgroundId = backgroundId;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
