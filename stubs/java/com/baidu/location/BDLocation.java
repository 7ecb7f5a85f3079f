/* Stand-in for the Baidu location SDK (not served by any registry): one location fix. A new fix has Double.MIN_VALUE as latitude and longitude, the value the
 * SDK gives for a failed fix. */
package com.baidu.location;

public class BDLocation {
    private double mLatitude = Double.MIN_VALUE;
    private double mLongitude = Double.MIN_VALUE;
    private Address mAddress = new Address.Builder().build();
    private String mBuildingName;
    private String mLocationDescribe;

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public Address getAddress() {
        return mAddress;
    }

    public void setAddr(Address address) {
        mAddress = address == null ? new Address.Builder().build() : address;
    }

    public String getAddrStr() {
        return mAddress.address;
    }

    public String getCity() {
        return mAddress.city;
    }

    public String getCityCode() {
        return mAddress.cityCode;
    }

    /**
     * No setter exists here, so this is always null in the stub; the real BDLocation fills it from
     * the fix.
     */
    public String getBuildingName() {
        return mBuildingName;
    }

    public String getLocationDescribe() {
        return mLocationDescribe;
    }

    public void setLocationDescribe(String describe) {
        mLocationDescribe = describe;
    }
}
