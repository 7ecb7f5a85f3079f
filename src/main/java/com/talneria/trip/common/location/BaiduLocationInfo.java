/*
 * Plain data holder for one location: address text, coordinates and city.
 */
package com.talneria.trip.common.location;

/**
 * 百度封装类
 */
public class BaiduLocationInfo {
    public String locationAddr;
    public double latitude;//纬度
    public double logitude;//经度
    public String city;
}
