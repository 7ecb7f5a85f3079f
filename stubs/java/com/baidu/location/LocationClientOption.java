/* Stand-in for the Baidu location SDK (not served by any registry): how a LocationClient locates; kept in memory. */
package com.baidu.location;

public class LocationClientOption {
    LocationMode mLocationMode = LocationMode.Hight_Accuracy;
    /**
     * The coordinate type is stored but never read here, so fixes are not converted into it as the
     * real SDK does.
     */
    String mCoorType = "gcj02";
    int mScanSpan;
    boolean mIsNeedAddress;
    boolean mNeedDeviceDirect;
    boolean mOpenGps;
    boolean mIsNeedLocationDescribe;
    boolean mEnableSimulateGps;
    String mProdName;

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    /** Interval between fixes in ms; below 1000 the client locates once. */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        mNeedDeviceDirect = needDeviceDirect;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        mIsNeedLocationDescribe = isNeedLocationDescribe;
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
        mEnableSimulateGps = enableSimulateGps;
    }

    public void setProdName(String prodName) {
        mProdName = prodName;
    }
}
