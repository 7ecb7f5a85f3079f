/*
 * Declares what a rising-number view offers: an animation duration, an int or float target value,
 * a start call, and an end callback of type RiseNumberTextView.EndListener.
 */
package com.talneria.trip.personal.commoninterface;

import com.talneria.trip.personal.weight.RiseNumberTextView;

public interface IRiseNumber {
    /**
     * 设置动画执行的时间
     */
    public void setDuration(long duration);

    /**
     * 执行数字动画
     */
    public void withNumber(int number);

    /**
     * 执行小数点动画
     */
    public void withNumber(float number);

    public void start();

    /**
     * 设置动画的结束回调
     */
    public void setOnEndListener(RiseNumberTextView.EndListener callback);
}
