/* Stand-in for the Baidu search SDK (not served by any registry): address of a point. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    String mAddress;
    String mSematicDescription;
    LatLng mLocation;
    List<PoiInfo> mPoiList;
    AddressComponent mAddressDetail;

    public static class AddressComponent {
        public String city;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getSematicDescription() {
        return mSematicDescription;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    public List<PoiInfo> getPoiList() {
        return mPoiList;
    }

    public AddressComponent getAddressDetail() {
        return mAddressDetail;
    }
}
