/*
 * Holds the inputs of the return-confirm screen. The constructor fills every field and there are
 * no setters, so the values are read back unchanged after the activity is recreated. Being
 * Serializable it can be put into a Bundle, and that only works while every field stays
 * serializable.
 */
package com.talneria.trip.car.protocol;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable snapshot of the return-confirm screen, restored across activity recreation.
 */
public class CarReturnConfirmSaveDataInfo implements Serializable {
    private String mOrderId;
    private String mRemark;
    private String mChoosefloor;
    private String mCouponId;
    private int mReturnPlaceId;
    /**
     * An ArrayList rather than a List, because ArrayList is Serializable. The constructor keeps
     * the caller's list itself, so later changes to that list show here too.
     */
    private ArrayList<String> mImgList;

    public CarReturnConfirmSaveDataInfo(String orderId, String remark, String choosefloor, String couponId, int returnPlaceId, ArrayList<String> imgList) {
        this.mOrderId = orderId;
        this.mRemark = remark;
        this.mChoosefloor = choosefloor;
        this.mCouponId = couponId;
        this.mReturnPlaceId = returnPlaceId;
        this.mImgList = imgList;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getRemark() {
        return mRemark;
    }

    public String getChoosefloor() {
        return mChoosefloor;
    }

    public String getCouponId() {
        return mCouponId;
    }

    public int getReturnPlaceId() {
        return mReturnPlaceId;
    }

    public ArrayList<String> getImgList() {
        return mImgList;
    }
}
