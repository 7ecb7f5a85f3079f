/*
 * Serializable holder for the state of a car-return form: the return-place list, the chosen
 * parking id, name and floor, a remark flag with its text, a default index, the order id, and a
 * map from Integer keys to String values. The fields are read and written through plain getters
 * and setters. Collections are stored and returned as the same references, with no copying. The
 * class has no logic besides construction, so the caller keeps any link between fields, such as an
 * index into the list.
 */
package com.talneria.trip.car;

import com.talneria.trip.car.protocol.ReturnCarListInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Java serialization writes every field below, so each value put in the list or map must itself be
 * serializable for writing to succeed.
 */
public class ApplyReturnSaveDataInfo implements Serializable{

    private int choosePicType;
    private ArrayList<ReturnCarListInfo.ReturnPlacesBean> returnPlacesList;
    private boolean isBlueReturnCar;
    private String orderId;
    private HashMap<Integer, String> choosePicMap;

    private String returnParkingId;
    private String choosefloor;
    private boolean isRemarkTag;
    /**
     * Plain int with no range check, either here or in its setter.
     */
    private int defultChooseIndex;
    private String returnParkingName;
    private String remarks;


    /**
     * The list argument is kept as the very reference passed in, so later changes made by the
     * caller show through this object.
     */
    public ApplyReturnSaveDataInfo(ArrayList<ReturnCarListInfo.ReturnPlacesBean> returnPlacesList, boolean isBlueReturnCar, String orderId, String returnParkingId, String choosefloor, boolean isRemarkTag, int defultChooseIndex,String returnParkingName,String remarks) {
        this.choosePicType = choosePicType;
        this.returnPlacesList = returnPlacesList;
        this.isBlueReturnCar = isBlueReturnCar;
        this.orderId = orderId;
        this.choosePicMap = choosePicMap;
        this.returnParkingId = returnParkingId;
        this.choosefloor = choosefloor;
        this.isRemarkTag = isRemarkTag;
        this.defultChooseIndex = defultChooseIndex;
        this.returnParkingName = returnParkingName;
        this.remarks = remarks;
    }


    public int getChoosePicType() {
        return choosePicType;
    }

    public void setChoosePicType(int choosePicType) {
        this.choosePicType = choosePicType;
    }


    public String getReturnParkingName() {
        return returnParkingName;
    }

    public void setReturnParkingName(String returnParkingName) {
        this.returnParkingName = returnParkingName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object.
     */
    public ArrayList<ReturnCarListInfo.ReturnPlacesBean> getReturnPlacesList() {
        return returnPlacesList;
    }

    public void setReturnPlacesList(ArrayList<ReturnCarListInfo.ReturnPlacesBean> returnPlacesList) {
        this.returnPlacesList = returnPlacesList;
    }

    public String getReturnParkingId() {
        return returnParkingId;
    }

    public void setReturnParkingId(String returnParkingId) {
        this.returnParkingId = returnParkingId;
    }

    public String getChoosefloor() {
        return choosefloor;
    }

    public void setChoosefloor(String choosefloor) {
        this.choosefloor = choosefloor;
    }

    /**
     * Boolean accessors follow the isX/setX bean pattern, and the setter parameter drops the "is"
     * prefix.
     */
    public boolean isRemarkTag() {
        return isRemarkTag;
    }

    public void setRemarkTag(boolean remarkTag) {
        isRemarkTag = remarkTag;
    }

    public int getDefultChooseIndex() {
        return defultChooseIndex;
    }

    public void setDefultChooseIndex(int defultChooseIndex) {
        this.defultChooseIndex = defultChooseIndex;
    }

    public boolean isBlueReturnCar() {
        return isBlueReturnCar;
    }

    public void setBlueReturnCar(boolean blueReturnCar) {
        isBlueReturnCar = blueReturnCar;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the stored map itself; it is null until setChoosePicMap has supplied one.
     */
    public HashMap<Integer, String> getChoosePicMap() {
        return choosePicMap;
    }

    public void setChoosePicMap(HashMap<Integer, String> choosePicMap) {
        this.choosePicMap = choosePicMap;
    }
}
