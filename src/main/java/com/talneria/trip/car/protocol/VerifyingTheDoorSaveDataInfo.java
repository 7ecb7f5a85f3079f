/*
 * Serializable snapshot of the door-verification photo step. It holds the latest order id, whether
 * pictures are picked rather than shot, the configured photo list, the map of chosen photos and
 * the current chosen type. The only constructor assigns every field, so the empty list and map
 * from the initializers are replaced by whatever is passed, including null. The getters hand out
 * those same collections, so changes made through them alter this object.
 */
package com.talneria.trip.car.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class VerifyingTheDoorSaveDataInfo implements Serializable {
    private String mOrderId;//最新订单id
    private boolean isUsePickImg;//选择照片还是图片
    private ArrayList<String> mImgList = new ArrayList<>();//配置拍照图片

    private HashMap<String, String> mChoosePicMap = new HashMap<>();//选择已拍照片
    private String mChoosePicType;//选择已拍照片当前类型

    public VerifyingTheDoorSaveDataInfo(String orderId, boolean isUsePickImg, ArrayList<String> imgList, HashMap<String, String> mChoosePicMap, String mChoosePicType) {
        this.mOrderId = orderId;
        this.isUsePickImg = isUsePickImg;
        this.mImgList = imgList;
        this.mChoosePicMap = mChoosePicMap;
        this.mChoosePicType = mChoosePicType;
    }

    public String getmOrderId() {
        return mOrderId;
    }

    public void setmOrderId(String mOrderId) {
        this.mOrderId = mOrderId;
    }

    public boolean isUsePickImg() {
        return isUsePickImg;
    }

    public void setUsePickImg(boolean usePickImg) {
        isUsePickImg = usePickImg;
    }

    public ArrayList<String> getmImgList() {
        return mImgList;
    }

    public void setmImgList(ArrayList<String> mImgList) {
        this.mImgList = mImgList;
    }

    public HashMap<String, String> getmChoosePicMap() {
        return mChoosePicMap;
    }

    public void setmChoosePicMap(HashMap<String, String> mChoosePicMap) {
        this.mChoosePicMap = mChoosePicMap;
    }

    public String getmChoosePicType() {
        return mChoosePicType;
    }

    public void setmChoosePicType(String mChoosePicType) {
        this.mChoosePicType = mChoosePicType;
    }
}
