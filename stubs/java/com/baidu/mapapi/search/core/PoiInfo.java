/* Stand-in for the Baidu search SDK (not served by any registry): a point of interest. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String uid;
    public String address;
    public String city;
    public LatLng location;

    @Override
    public String toString() {
        return "PoiInfo: name = " + name + "; uid = " + uid + "; address = " + address + "; location = " + location;
    }
}
