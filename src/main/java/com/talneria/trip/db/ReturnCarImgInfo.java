package com.talneria.trip.db;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

import java.util.List;

/**
 * 还车照片记录：车辆照片和停车位照片的本地路径，上传完成后删除
 */
@Entity(nameInDb = "return_car_img")
public class ReturnCarImgInfo {
    @Id(autoincrement = true)
    private Long id;
    @NotNull
    @Property(nameInDb = "user_id")
    private String userId;
    @NotNull
    @Property(nameInDb = "order_id")
    private String orderId;
    @NotNull
    @Property(nameInDb = "auth_code")
    private String authCode;
    @Convert(converter = StringConverter.class, columnType = String.class)
    @Property(nameInDb = "car_img")
    private List<String> carImg;
    @Convert(converter = StringConverter.class, columnType = String.class)
    @Property(nameInDb = "parking_img")
    private List<String> parkingImg;

    @Generated
    public ReturnCarImgInfo(Long id, String userId, String orderId, String authCode, List<String> carImg, List<String> parkingImg) {
        this.id = id;
        this.userId = userId;
        this.orderId = orderId;
        this.authCode = authCode;
        this.carImg = carImg;
        this.parkingImg = parkingImg;
    }

    @Generated
    public ReturnCarImgInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public List<String> getCarImg() {
        return this.carImg;
    }

    public void setCarImg(List<String> carImg) {
        this.carImg = carImg;
    }

    public List<String> getParkingImg() {
        return this.parkingImg;
    }

    public void setParkingImg(List<String> parkingImg) {
        this.parkingImg = parkingImg;
    }
}
