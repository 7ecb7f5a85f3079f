/*
 * Mutable event holding the new phone number after a change succeeds; the value stays null until
 * setNewPhone runs.
 */
package com.talneria.trip.eventbus;

/**
 * 更换手机号成功事件
 */
public class ChangePhoneSuccessEvent {
    private String newPhone;

    public String getNewPhone() {
        return newPhone;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }
}
