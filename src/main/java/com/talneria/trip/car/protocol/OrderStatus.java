/*
 * Holds an order id, a numeric status and status text decoded by Gson, with value equality over
 * all three fields. hashCode mixes only orderId and orderStatus. That still keeps the
 * equals/hashCode contract, because objects equal in all three fields also agree on those two.
 */
package com.talneria.trip.car.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 获取用车返回的订单信息
 */
public class OrderStatus implements Serializable {

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("order_status")
    private int orderStatus;

    /**
     * The JSON key is spelled order_status_descrition and must match the incoming key exactly. The
     * accessors keep that spelling, while the field does not.
     */
    @SerializedName("order_status_descrition")
    private String orderStatusDescription;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusDescrition() {
        return orderStatusDescription;
    }

    public void setOrderStatusDescrition(String orderStatusDescrition) {
        this.orderStatusDescription = orderStatusDescrition;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderStatus that = (OrderStatus) o;

        if (orderStatus != that.orderStatus) return false;
        // The comparison is null-safe: two null ids count as equal, while a null and a non-null id
        // do not.
        if (orderId != null ? !orderId.equals(that.orderId) : that.orderId != null)
            return false;
        return orderStatusDescription != null ? orderStatusDescription.equals(that.orderStatusDescription) : that.orderStatusDescription == null;
    }

    @Override
    public int hashCode() {
        int result = orderId != null ? orderId.hashCode() : 0;
        // This is the usual 31-multiplier combine. For example, an orderId hash of 5 and a status
        // of 2 give 31*5+2 = 157.
        result = 31 * result + orderStatus;
        return result;
    }

    @Override
    public String toString() {
        return "OrderStatus{" +
                "orderId='" + orderId + '\'' +
                ", orderStatus=" + orderStatus +
                ", orderStatusDescription='" + orderStatusDescription + '\'' +
                '}';
    }
}
