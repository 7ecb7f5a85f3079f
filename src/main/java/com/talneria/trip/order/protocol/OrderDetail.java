/*
 * Holds the full detail of one order as Gson parses it from the detail endpoint. That covers
 * status and order info, times, car and places, and the amounts. It also covers an extra grouped
 * price breakdown and a flat cost list, plus the mileage, time, daily, service, overflow, day-cap
 * and reduction charges. Beyond that it carries company and reimbursement data, traffic
 * violations, extra expense data, return rewards, rescue records, and pick-up and return photos.
 * Nested static classes model the order info, the grouped price lists and each violation. Every
 * amount stays a server string, so no sum or rounding happens here.
 */
package com.talneria.trip.order.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情：费用、违章、救援和取还车照片
 */
public class OrderDetail {
    @SerializedName("order_id")
    private String orderId;
    /**
     * A raw int status code that this class does not map. A missing key reads as 0.
     */
    @SerializedName("order_status")
    private int orderStatus;
    /**
     * Holds the description lines and an int key for the order. It is null when the key is absent.
     */
    @SerializedName("order_info")
    private OrderInfoBean orderInfo;
    @SerializedName("booking_time")
    private String bookingTime;
    /**
     * The return time comes twice: once as display text and once as a long timestamp. The long
     * type holds values beyond int range, such as millisecond timestamps.
     */
    @SerializedName("return_time")
    private String returnTime;
    @SerializedName("return_timestamp")
    private long returnTimeStamp;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("license")
    private String license;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("car_detail_url")
    private String carDetailUrl;
    @SerializedName("borrow_place")
    private String borrowPlace;
    @SerializedName("return_place")
    private String returnPlace;
    /**
     * The actual, overdue and car-use amounts are strings, so their formatting, for example
     * "12.50", comes from the server.
     */
    @SerializedName("actually_amount")
    private String actuallyAmount;
    @SerializedName("overdue_amount")
    private String overdueAmount;
    @SerializedName("use_car_amount")
    private String useCarAmount;
    /**
     * extPrice groups price rows into out, reduce and other lists, while costList is a separate
     * flat list. Either can be null if its key is missing.
     */
    @SerializedName("ext_price")
    private ExtPriceBean extPrice;
    @SerializedName("cost_list")
    private List<CostItem> costList;
    @SerializedName("order_mileage")
    private String orderMileage;
    @SerializedName("mileage_amount")
    private String mileageAmount;
    /**
     * The mileage, time and daily-meal tags are booleans that read false whenever the server
     * leaves them out.
     */
    @SerializedName("mileage_amount_tag")
    private boolean mileageAmountTag;
    @SerializedName("order_time_rent")
    private String orderTimeRent;
    @SerializedName("time_rent_amount")
    private String timeRentAmount;
    @SerializedName("order_time_tag")
    private boolean orderTimeTag;
    @SerializedName("daily_amount")
    private String dailyAmount;
    @SerializedName("daily_desc")
    private String dailyDesc;
    @SerializedName("daily_meal_tag")
    private boolean dailyMealTag;
    @SerializedName("service_num")
    private String serviceNum;
    @SerializedName("service_amount")
    private String serviceAmount;
    /**
     * Overflow, day-cap and reduction charges each pair a text or count with an amount. All are
     * strings and independent of each other.
     */
    @SerializedName("overflow_tip")
    private String overflowTip;
    @SerializedName("overflow_amount")
    private String overflowAmount;
    @SerializedName("day_cap")
    private String dayCap;
    @SerializedName("day_cap_amount")
    private String dayCapAmount;
    @SerializedName("reduced_num")
    private String reducedNum;
    @SerializedName("reduced_amount")
    private String reducedAmount;
    @SerializedName("reduce_tip")
    private String reduceTip;
    @SerializedName("coupon_id")
    private String couponId;
    /**
     * When companyTag is absent it reads false. The company amount, discount and description are
     * separate strings.
     */
    @SerializedName("company_tag")
    private boolean companyTag;
    @SerializedName("company_amount")
    private String companyAmount;
    @SerializedName("company_discount")
    private String companyDiscount;
    @SerializedName("company_desc")
    private String companyDesc;
    @SerializedName("package_rule")
    private String packageRule;
    /**
     * The JSON key is package_time while the field and getter say packageInfo. Renaming the field
     * is harmless, but changing the annotation would stop it from being filled.
     */
    @SerializedName("package_time")
    private String packageInfo;
    @SerializedName("reimburse_tag")
    private boolean reimburseTag;
    @SerializedName("peccancy_desc")
    private String peccancyDesc;
    @SerializedName("peccancy_detail_desc")
    private String peccancyDetailDesc;
    /**
     * Declared as ArrayList, so the getter exposes that concrete type. It is null when no
     * violations are sent.
     */
    @SerializedName("peccancy_info")
    private ArrayList<PeccancyInfoBean> peccancyInfo;
    /**
     * The violation-flow tag and link come as a pair, with the link read as plain text.
     */
    @SerializedName("peccancy_flow_tag")
    private boolean peccancyFlowTag;
    @SerializedName("peccancy_flow_url")
    private String peccancyFlowUrl;
    /**
     * Expense fields hold a tag, raw status string, status text, type, amount, creation time and
     * actually paid amount. None of them is interpreted here.
     */
    @SerializedName("expense_tag")
    private boolean expenseTag;
    @SerializedName("expense_status")
    private String expenseStatus;
    @SerializedName("expense_status_desc")
    private String expenseStatusDesc;
    @SerializedName("expense_type")
    private String expenseType;
    @SerializedName("expense_amount")
    private String expenseAmount;
    @SerializedName("expense_ctime")
    private String expenseCtime;
    @SerializedName("expense_actually_amount")
    private String expenseActuallyAmount;
    /**
     * restConfirmTime is a long whose unit is not stated, and a missing key reads as 0.
     */
    @SerializedName("rest_confirm_time")
    private long restConfirmTime;
    @SerializedName("price_adjustment_type")
    private String priceAdjustmentType;
    /**
     * The return reward fields are a tag, discount, reward type, amount and remark, all read as
     * given.
     */
    @SerializedName("return_tag")
    private boolean returnTag;
    @SerializedName("return_discount")
    private String returnDiscount;
    @SerializedName("reward_type")
    private String rewardType;
    @SerializedName("return_amount")
    private String returnAmount;
    @SerializedName("return_remark")
    private String returnRemark;
    /**
     * The key must stay spelled rescure_info, because Gson matches it literally against the
     * server's JSON.
     */
    @SerializedName("rescure_info")
    private List<OrderRescueInfo> rescureInfo;
    /**
     * Pick-up and return photos each come as a URL plus a time text.
     */
    @SerializedName("pick_car_pic_url")
    private String pickCarPicUrl;
    @SerializedName("return_car_pic_url")
    private String returnCarPicUrl;
    @SerializedName("pick_img_time")
    private String pickImgTime;
    @SerializedName("return_img_time")
    private String returnImgTime;

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public long getReturnTimeStamp() {
        return returnTimeStamp;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLicense() {
        return license;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCarDetailUrl() {
        return carDetailUrl;
    }

    public String getBorrowPlace() {
        return borrowPlace;
    }

    public String getReturnPlace() {
        return returnPlace;
    }

    public String getActuallyAmount() {
        return actuallyAmount;
    }

    public String getOverdueAmount() {
        return overdueAmount;
    }

    public String getUseCarAmount() {
        return useCarAmount;
    }

    public ExtPriceBean getExtPrice() {
        return extPrice;
    }

    /**
     * Returns the stored list itself, so callers share it with this object.
     */
    public List<CostItem> getCostList() {
        return costList;
    }

    public String getOrderMileage() {
        return orderMileage;
    }

    public String getMileageAmount() {
        return mileageAmount;
    }

    public boolean isMileageAmountTag() {
        return mileageAmountTag;
    }

    public String getOrderTimeRent() {
        return orderTimeRent;
    }

    public String getTimeRentAmount() {
        return timeRentAmount;
    }

    public boolean isOrderTimeTag() {
        return orderTimeTag;
    }

    public String getDailyAmount() {
        return dailyAmount;
    }

    public String getDailyDesc() {
        return dailyDesc;
    }

    public boolean isDailyMealTag() {
        return dailyMealTag;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public String getOverflowTip() {
        return overflowTip;
    }

    public String getOverflowAmount() {
        return overflowAmount;
    }

    public String getDayCap() {
        return dayCap;
    }

    public String getDayCapAmount() {
        return dayCapAmount;
    }

    public String getReducedNum() {
        return reducedNum;
    }

    public String getReducedAmount() {
        return reducedAmount;
    }

    public String getReduceTip() {
        return reduceTip;
    }

    public String getCouponId() {
        return couponId;
    }

    public boolean isCompanyTag() {
        return companyTag;
    }

    public String getCompanyAmount() {
        return companyAmount;
    }

    public String getCompanyDiscount() {
        return companyDiscount;
    }

    public String getCompanyDesc() {
        return companyDesc;
    }

    public String getPackageRule() {
        return packageRule;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public boolean isReimburseTag() {
        return reimburseTag;
    }

    public String getPeccancyDesc() {
        return peccancyDesc;
    }

    public String getPeccancyDetailDesc() {
        return peccancyDetailDesc;
    }

    public ArrayList<PeccancyInfoBean> getPeccancyInfo() {
        return peccancyInfo;
    }

    public boolean isPeccancyFlowTag() {
        return peccancyFlowTag;
    }

    public String getPeccancyFlowUrl() {
        return peccancyFlowUrl;
    }

    public boolean isExpenseTag() {
        return expenseTag;
    }

    public String getExpenseStatus() {
        return expenseStatus;
    }

    public String getExpenseStatusDesc() {
        return expenseStatusDesc;
    }

    public String getExpenseType() {
        return expenseType;
    }

    public String getExpenseAmount() {
        return expenseAmount;
    }

    public String getExpenseCtime() {
        return expenseCtime;
    }

    public String getExpenseActuallyAmount() {
        return expenseActuallyAmount;
    }

    public long getRestConfirmTime() {
        return restConfirmTime;
    }

    public String getPriceAdjustmentType() {
        return priceAdjustmentType;
    }

    public boolean isReturnTag() {
        return returnTag;
    }

    public String getReturnDiscount() {
        return returnDiscount;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public String getReturnRemark() {
        return returnRemark;
    }

    public List<OrderRescueInfo> getRescureInfo() {
        return rescureInfo;
    }

    public String getPickCarPicUrl() {
        return pickCarPicUrl;
    }

    public String getReturnCarPicUrl() {
        return returnCarPicUrl;
    }

    public String getPickImgTime() {
        return pickImgTime;
    }

    public String getReturnImgTime() {
        return returnImgTime;
    }

    /**
     * Order info holds a list of description lines and an int key. A missing desc key leaves the
     * list null.
     */
    public static class OrderInfoBean {
        @SerializedName("desc")
        private ArrayList<String> desc;
        @SerializedName("order_key")
        private int orderKey;

        public ArrayList<String> getDesc() {
            return desc;
        }

        public int getOrderKey() {
            return orderKey;
        }
    }

    /**
     * Three separate CostItem lists for the out, reduce and other price groups. Each can be null
     * on its own.
     */
    public static class ExtPriceBean {
        @SerializedName("out_prices")
        private List<CostItem> outPrices;
        @SerializedName("reduce_prices")
        private List<CostItem> reducePrices;
        @SerializedName("other_prices")
        private List<CostItem> otherPrices;

        public List<CostItem> getOutPrices() {
            return outPrices;
        }

        public List<CostItem> getReducePrices() {
            return reducePrices;
        }

        public List<CostItem> getOtherPrices() {
            return otherPrices;
        }
    }

    /**
     * One traffic violation, with its time, address, detail, charge, demerit points, raw handling
     * state and that state's text. All are strings, so a demerit value such as "3" stays text.
     */
    public static class PeccancyInfoBean {
        @SerializedName("peccancy_time")
        private String peccancyTime;
        @SerializedName("address")
        private String address;
        @SerializedName("detail")
        private String detail;
        @SerializedName("charge_amount")
        private String chargeAmount;
        @SerializedName("demerit_point")
        private String demeritPoint;
        @SerializedName("handle_state")
        private String handleState;
        @SerializedName("handle_state_desc")
        private String handleStateDesc;

        public String getPeccancyTime() {
            return peccancyTime;
        }

        public String getAddress() {
            return address;
        }

        public String getDetail() {
            return detail;
        }

        public String getChargeAmount() {
            return chargeAmount;
        }

        public String getDemeritPoint() {
            return demeritPoint;
        }

        public String getHandleState() {
            return handleState;
        }

        public String getHandleStateDesc() {
            return handleStateDesc;
        }
    }
}
