/*
 * Payment result event with public mutable fields: a success flag, a channel code and a purpose
 * code, with the code values as listed beside each field; toString prints all three.
 */
package com.talneria.trip.eventbus;

public class PayStatus{
    public  boolean isSuccess ;
    public int type;//0:微信，1：阿里，2：余额
    public int payType; //1：充值         2：支付（包月包年、违章）
    public PayStatus(boolean isSuccess, int type,int payType) {
        this.isSuccess = isSuccess;
        this.type = type;
        this.payType = payType;
    }

    @Override
    public String toString() {
        return "PayStatus{" +
                "isSuccess=" + isSuccess +
                ", type=" + type +
                ", payType=" + payType +
                '}';
    }
}
