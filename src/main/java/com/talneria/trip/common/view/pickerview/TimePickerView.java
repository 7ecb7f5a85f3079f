/*
 * Builds, in code, a dialog pinned to the bottom with cancel and confirm buttons above five
 * NumberPicker wheels for year, month, day, hour and minute. The type only hides wheels; hidden
 * ones still carry values into the result. Changing year or month recalculates how many days the
 * day wheel offers. Confirm dismisses and hands the listener the wheels' time, while cancel just
 * dismisses. The wheels start at the current time, and setTime may be called before show to change
 * them.
 */
package com.talneria.trip.common.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.talneria.trip.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器：底部弹出，年月日时分滚轮，点确定回调选中的时间
 */
public class TimePickerView {

    /**
     * ALL shows every wheel, YEAR_MONTH_DAY hides hour and minute, HOURS_MINS hides the three date
     * wheels.
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS
    }

    /**
     * Year wheel range; setTime clamps years outside it to the nearest end.
     */
    private static final int START_YEAR = 1990;
    private static final int END_YEAR = 2100;

    private final Dialog mDialog;
    private final NumberPicker mYearPicker;
    private final NumberPicker mMonthPicker;
    private final NumberPicker mDayPicker;
    private final NumberPicker mHourPicker;
    private final NumberPicker mMinutePicker;
    private OnTimeSelectListener mOnTimeSelectListener;

    public TimePickerView(Context context, Type type) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelTxt = createButton(context, R.string.common_cancel, Gravity.START | Gravity.CENTER_VERTICAL);
        TextView confirmTxt = createButton(context, R.string.btn_confirm, Gravity.END | Gravity.CENTER_VERTICAL);
        // Equal weights give each button half the bar, one aligned left and one right.
        titleBar.addView(cancelTxt, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirmTxt, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleBar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mYearPicker = createPicker(context, wheels, START_YEAR, END_YEAR, type != Type.HOURS_MINS);
        mMonthPicker = createPicker(context, wheels, 1, 12, type != Type.HOURS_MINS);
        mDayPicker = createPicker(context, wheels, 1, 31, type != Type.HOURS_MINS);
        mHourPicker = createPicker(context, wheels, 0, 23, type != Type.YEAR_MONTH_DAY);
        mMinutePicker = createPicker(context, wheels, 0, 59, type != Type.YEAR_MONTH_DAY);
        root.addView(wheels);

        // Only year and month change the day count, so the day wheel itself has no listener.
        NumberPicker.OnValueChangeListener dayRangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        mYearPicker.setOnValueChangedListener(dayRangeListener);
        mMonthPicker.setOnValueChangedListener(dayRangeListener);

        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        confirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time is read after dismissing; the wheels keep their values, so the result
                // is the same.
                mDialog.dismiss();
                if (mOnTimeSelectListener != null) {
                    mOnTimeSelectListener.onTimeSelect(getTime());
                }
            }
        });

        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            // Transparent background, bottom gravity and full width make the dialog a sheet across
            // the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setTime(new Date());
    }

    private static TextView createButton(Context context, int textId, int gravity) {
        TextView textView = new TextView(context);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(gravity);
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor("#1dce74"));
        textView.setText(textId);
        return textView;
    }

    private static NumberPicker createPicker(Context context, LinearLayout parent, int min, int max, boolean visible) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Blocking descendant focus keeps the wheel's text field from taking focus, so values
        // change by scrolling rather than typing.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Visible wheels share the row equally; GONE wheels take no space.
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // Cleared so no time fields leak in; the date is the first of the chosen month, with the
        // month made 0-based.
        calendar.clear();
        calendar.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A day past the new end is pulled down to it, e.g. day 31 becomes 30 when the month
        // changes to 4.
        if (mDayPicker.getValue() > maxDay) {
            mDayPicker.setValue(maxDay);
        }
        mDayPicker.setMaxValue(maxDay);
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // Years outside START_YEAR to END_YEAR are clamped, since the wheel cannot show them.
        int year = Math.max(START_YEAR, Math.min(END_YEAR, calendar.get(Calendar.YEAR)));
        mYearPicker.setValue(year);
        mMonthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        // Called directly because setting a value in code does not fire the change listener; it
        // must come before the day, or a day of 31 would be cut to the old month's shorter end.
        updateDayRange();
        mDayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        mHourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        mMinutePicker.setValue(calendar.get(Calendar.MINUTE));
    }

    /**
     * 当前滚轮上的时间；隐藏的滚轮保留setTime给的值
     */
    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Seconds are set to 0 and clear() zeroes milliseconds, so the result falls on a whole
        // minute.
        calendar.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, mDayPicker.getValue(),
                mHourPicker.getValue(), mMinutePicker.getValue(), 0);
        return calendar.getTime();
    }

    /**
     * 滚轮是否循环滚动
     */
    public void setCyclic(boolean cyclic) {
        mYearPicker.setWrapSelectorWheel(cyclic);
        mMonthPicker.setWrapSelectorWheel(cyclic);
        mDayPicker.setWrapSelectorWheel(cyclic);
        mHourPicker.setWrapSelectorWheel(cyclic);
        mMinutePicker.setWrapSelectorWheel(cyclic);
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        // Controls both the back key and touches outside the sheet.
        mDialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show() {
        mDialog.show();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        mOnTimeSelectListener = onTimeSelectListener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
