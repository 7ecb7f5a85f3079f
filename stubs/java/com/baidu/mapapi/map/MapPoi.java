/* Stand-in for the Baidu map SDK (not served by any registry): a point of interest of the base map that was tapped. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {
    String mName;
    LatLng mPosition;

    public String getName() {
        return mName;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
