/*
 * Gson model of the waiting state after a return-car application: current and application time
 * points, maximum wait, remaining image-change and refresh counts, a tips list and a warning. It
 * stores the values as received and derives nothing from them.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnCarApplyWaitingInfo {
    /**
     * 当前时间点
     */
    @SerializedName("cur_time")
    private int curTime;

    /**
     * 发起还车申请的时间点
     */
    @SerializedName("apply_time")
    private int applyTime;

    /**
     * 最大的等待时间
     */
    @SerializedName("total_wait_time")
    private int totalWaitTime;

    /**
     * 剩余的修改图片的次数
     */
    @SerializedName("add_img_remaining_times")
    private int addImgRemainingTimes;

    /**
     * 剩余的刷新次数
     */
    @SerializedName("push_remaining_times")
    private int pushRemainingTimes;

    /**
     * 还车申请的tips
     */
    @SerializedName("tips")
    private List<String> tips;

    /**
     * 还车警告提示
     */
    @SerializedName("warning")
    private String warning;

    /**
     * warning is null when the payload has no warning key, since no default is assigned.
     */
    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    /**
     * curTime, applyTime and totalWaitTime are plain ints whose unit this class does not fix; a
     * key absent from the JSON leaves its field at 0.
     */
    public int getTotalWaitTime() {
        return totalWaitTime;
    }

    public void setTotalWaitTime(int totalWaitTime) {
        this.totalWaitTime = totalWaitTime;
    }

    public int getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(int applyTime) {
        this.applyTime = applyTime;
    }

    public int getCurTime() {
        return curTime;
    }

    public void setCurTime(int curTime) {
        this.curTime = curTime;
    }

    /**
     * Remaining counts are stored as sent; nothing in this class decrements them or checks that
     * they stay non-negative.
     */
    public int getAddImgRemainingTimes() {
        return addImgRemainingTimes;
    }

    public void setAddImgRemainingTimes(int addImgRemainingTimes) {
        this.addImgRemainingTimes = addImgRemainingTimes;
    }

    public int getPushRemainingTimes() {
        return pushRemainingTimes;
    }

    public void setPushRemainingTimes(int pushRemainingTimes) {
        this.pushRemainingTimes = pushRemainingTimes;
    }

    /**
     * Returns the stored list reference, or null when the payload had no tips key, so callers that
     * iterate it see null rather than an empty list.
     */
    public List<String> getTips() {
        return tips;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }
}
