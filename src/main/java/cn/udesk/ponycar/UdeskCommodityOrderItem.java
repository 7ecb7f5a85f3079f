/*
 * Adds an order's display fields, all held as strings, to the base commodity item. They are set
 * together by the constructor and can then be read or replaced one at a time.
 */
package cn.udesk.ponycar;

import cn.udesk.model.UdeskCommodityItem;

public class UdeskCommodityOrderItem extends UdeskCommodityItem {
    /**
     * The empty-string defaults never survive construction, because the single constructor assigns
     * every field, so a null argument leaves that field null.
     */
    private String udeskOrderStatus = "";
    private String udeskOrderStartPlace = "";
    private String udeskOrderEndPlace = "";
    private String udeskOrderAmount = "";
    private String udeskOrderTime = "";
    /**
     * udeskOrderID is the value sent as order_id in the detail link, while idForShow is only
     * displayed as the order number.
     */
    private String udeskOrderID = "";
    private String idForShow = "";

    /**
     * Arguments arrive in a different order from the fields: status, start, end, amount,
     * idForShow, orderID, then time. The seventh argument is stored as udeskOrderTime. The
     * implicit super() call needs an accessible no-argument constructor in the base item.
     */
    public UdeskCommodityOrderItem(String udever_order_status, String udeskOrderStartPlace, String udeskOrderEndPlace, String udeskOrderAmount,String idForShow,String udeskOrderID,String udeskOrderDriverTime) {
        this.udeskOrderStatus = udever_order_status;
        this.udeskOrderStartPlace = udeskOrderStartPlace;
        this.udeskOrderEndPlace = udeskOrderEndPlace;
        this.udeskOrderAmount = udeskOrderAmount;
        this.idForShow = idForShow;
        this.udeskOrderID = udeskOrderID;
        this.udeskOrderTime = udeskOrderDriverTime;

    }

    public String getUdeskOrderStatus() {
        return udeskOrderStatus;
    }

    public void setUdeskOrderStatus(String udeskOrderStatus) {
        this.udeskOrderStatus = udeskOrderStatus;
    }

    public String getUdeskOrderStartPlace() {
        return udeskOrderStartPlace;
    }

    public void setUdeskOrderStartPlace(String udeskOrderStartPlace) {
        this.udeskOrderStartPlace = udeskOrderStartPlace;
    }

    public String getUdeskOrderEndPlace() {
        return udeskOrderEndPlace;
    }

    public void setUdeskOrderEndPlace(String udeskOrderEndPlace) {
        this.udeskOrderEndPlace = udeskOrderEndPlace;
    }

    public String getUdeskOrderAmount() {
        return udeskOrderAmount;
    }

    public void setUdeskOrderAmount(String udeskOrderAmount) {
        this.udeskOrderAmount = udeskOrderAmount;
    }

    public String getUdeskOrderTime() {
        return udeskOrderTime;
    }

    public void setUdeskOrderTime(String udeskOrderTime) {
        this.udeskOrderTime = udeskOrderTime;
    }

    public String getUdeskOrderID() {
        return udeskOrderID;
    }

    public void setUdeskOrderID(String udeskOrderID) {
        this.udeskOrderID = udeskOrderID;
    }

    public String getIdForShow() {
        return idForShow;
    }

    public void setIdForShow(String idForShow) {
        this.idForShow = idForShow;
    }
}
