/*
 * Holds the return-location choices for a car as read from JSON by Gson, with each @SerializedName
 * key bound straight to a field. Many values come in pairs, a plain key and one ending in _phone,
 * such as list and list_phone, and Gson fills each into its own field independently. Two nested
 * types hold list entries: ReturnPlacesBean carries one floor string per place, and CouponListBean
 * describes each offered coupon. Apart from two toString overrides, each method only reads or
 * stores one field.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Keys absent from the JSON leave String and List fields null, booleans false and ints 0. The
 * outer class does not implement Serializable, unlike ReturnPlacesBean.
 */
public class ReturnCarListInfo {
    @SerializedName("parking_id")
    private String parkingId;

    public String getParkingId() {
        return parkingId;
    }

    public void setParkingId(String parkingId) {
        this.parkingId = parkingId;
    }

    /**
     * Reads the value of the parking_id_phone key, which is stored apart from parking_id.
     */
    public String getUserParkingId() {
        return userParkingId;
    }

    public void setUserParkingId(String userParkingId) {
        this.userParkingId = userParkingId;
    }

    @SerializedName("parking_id_phone")
    private String userParkingId;

    /**
     * Returns the list read from list_phone. It is a separate list from the one under list, and
     * either can be null on its own.
     */
    public List<ReturnCarListInfo.ReturnPlacesBean> getReturnCarPhoneList() {
        return returnCarPhoneList;
    }

    public void setReturnCarPhoneList(List<ReturnCarListInfo.ReturnPlacesBean> returnCarPhoneList) {
        this.returnCarPhoneList = returnCarPhoneList;
    }

    @SerializedName("parking_name")
    private String parkingName;

    /**
     * The JSON key is simply list. This list is what toString prints.
     */
    @SerializedName("list")
    private List<ReturnPlacesBean> returnCarList;

    @SerializedName("list_phone")
    private List<ReturnPlacesBean> returnCarPhoneList;
    @SerializedName("parking_full_desc")
    private String parkingFullDesc;
    @SerializedName("parking_amount")
    private String parkingAmount;
    @SerializedName("coupon_list")
    private List<CouponListBean> couponList;
    @SerializedName("parking_name_phone")
    private String parkingNamePhone;
    @SerializedName("service_fee_phone")
    private String serviceFeePhone;
    @SerializedName("parking_full_desc_phone")
    private String parkingFullDescPhone;
    @SerializedName("remark_tag")
    private boolean remarkTag;
    @SerializedName("remark_tag_phone")
    private boolean remarkTagPhone;
    /**
     * The key use_parking_phone is stored as isShowChangeDot. Its accessors are isShowChangeDot
     * and setShowChangeDot, so a search for the key name will not find them.
     */
    @SerializedName("use_parking_phone")
    private boolean isShowChangeDot;
    @SerializedName("expense_tag")
    private boolean expenseTag;

    @SerializedName("can_switch")
    private boolean canSwitch;

    @SerializedName("service_fee")
    private String serviceFee;

    @SerializedName("move_fee_return")
    private boolean moveFeeReturn;

    @SerializedName("move_fee_return_phone")
    private boolean moveFeeReturnPhone;

    /**
     * An int, so a missing return_pic_num reads as 0.
     */
    @SerializedName("return_pic_num")
    private int returnPicNum;

    public int getReturnPicNum() {
        return returnPicNum;
    }

    public void setReturnPicNum(int returnPicNum) {
        this.returnPicNum = returnPicNum;
    }

    public String getParkingNamePhone() {
        return parkingNamePhone;
    }

    public void setParkingNamePhone(String parkingNamePhone) {
        this.parkingNamePhone = parkingNamePhone;
    }

    public boolean isShowChangeDot() {
        return isShowChangeDot;
    }

    /**
     * Assigns without this. because the parameter name differs from the field.
     */
    public void setShowChangeDot(boolean showChangeDot) {
        isShowChangeDot = showChangeDot;
    }

    public boolean isRemarkTagPhone() {
        return remarkTagPhone;
    }

    public void setRemarkTagPhone(boolean remarkTagPhone) {
        this.remarkTagPhone = remarkTagPhone;
    }

    public boolean isExpenseTag() {
        return expenseTag;
    }

    public void setExpenseTag(boolean expenseTag) {
        this.expenseTag = expenseTag;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getParkingFullDesc() {
        return parkingFullDesc;
    }

    public void setParkingFullDesc(String parkingFullDesc) {
        this.parkingFullDesc = parkingFullDesc;
    }

    public boolean isMoveFeeReturn() {
        return moveFeeReturn;
    }

    public void setMoveFeeReturn(boolean moveFeeReturn) {
        this.moveFeeReturn = moveFeeReturn;
    }

    public String getServiceFeePhone() {
        return serviceFeePhone;
    }

    public void setServiceFeePhone(String serviceFeePhone) {
        this.serviceFeePhone = serviceFeePhone;
    }

    public String getParkingFullDescPhone() {
        return parkingFullDescPhone;
    }

    public void setParkingFullDescPhone(String parkingFullDescPhone) {
        this.parkingFullDescPhone = parkingFullDescPhone;
    }

    public boolean isMoveFeeReturnPhone() {
        return moveFeeReturnPhone;
    }

    public void setMoveFeeReturnPhone(boolean moveFeeReturnPhone) {
        this.moveFeeReturnPhone = moveFeeReturnPhone;
    }

    public List<ReturnPlacesBean> getReturnCarList() {
        return returnCarList;
    }

    /**
     * Stores the given list by reference under the field bound to key list. Later changes to the
     * caller's list show through here.
     */
    public void setReturnCarList(List<ReturnPlacesBean> paringList) {
        this.returnCarList = paringList;
    }

    public boolean isRemarkTag() {
        return remarkTag;
    }

    public void setRemarkTag(boolean remarkTag) {
        this.remarkTag = remarkTag;
    }

    public String getParkingAmount() {
        return parkingAmount;
    }

    public void setParkingAmount(String parkingAmount) {
        this.parkingAmount = parkingAmount;
    }

    public List<ReturnCarListInfo.CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<ReturnCarListInfo.CouponListBean> couponList) {
        this.couponList = couponList;
    }

    public boolean isCanSwitch() {
        return canSwitch;
    }

    public void setCanSwitch(boolean canSwitch) {
        this.canSwitch = canSwitch;
    }


    /**
     * Prints only parkingName and returnCarList, and list items use ReturnPlacesBean.toString. For
     * example, name "P1" with one place on floor "B2" gives ReturnCarListInfo{parkingName='P1',
     * returnCarList=[ParkingBean{floor='B2'}]}, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "ReturnCarListInfo{" +
                "parkingName='" + parkingName + '\'' +
                ", returnCarList=" + returnCarList +
                '}';
    }

    /**
     * Implements Serializable, so a place can be written with Java object serialization; its only
     * state is the floor string.
     */
    public static class ReturnPlacesBean implements Serializable {
        @SerializedName("floor")
        private String floor;

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        /**
         * The output is labelled ParkingBean rather than with this class's name, e.g.
         * ParkingBean{floor='B2'}, or floor='null' when the key was absent.
         */
        @Override
        public String toString() {
            return "ParkingBean{" +
                    "floor='" + floor + '\'' +
                    '}';
        }
    }

    /**
     * One offered coupon. The ids and the start and end times stay as strings exactly as received.
     */
    public static class CouponListBean {
        @SerializedName("record_id")
        private String recordId;
        @SerializedName("coupon_name")
        private String couponName;
        @SerializedName("start_time")
        private String startTime;
        @SerializedName("end_time")
        private String endTime;
        @SerializedName("festival_coupon_id")
        private String festivalCouponId;
        /**
         * An int read from is_choose, 0 when the key is absent. What each value means is decided
         * by whoever reads it.
         */
        @SerializedName("is_choose")
        private int isChoose;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getFestivalCouponId() {
            return festivalCouponId;
        }

        public void setFestivalCouponId(String festivalCouponId) {
            this.festivalCouponId = festivalCouponId;
        }

        public int getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(int isChoose) {
            this.isChoose = isChoose;
        }
    }


}
