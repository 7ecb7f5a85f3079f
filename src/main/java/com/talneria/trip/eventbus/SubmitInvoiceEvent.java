/*
 * Invoice submission event with two independent flags, success and whether a refresh is needed;
 * each stays false until its setter runs.
 */
package com.talneria.trip.eventbus;

public class SubmitInvoiceEvent {
    private boolean isSuccess;
    private boolean isNeedRefresh;
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        isNeedRefresh = needRefresh;
    }
}
