/* Stand-in for the Baidu search SDK (not served by any registry): a point to share, with its name and description. */
package com.baidu.mapapi.search.share;

import com.baidu.mapapi.model.LatLng;

public class LocationShareURLOption {
    LatLng mLocation;
    String mName;
    String mSnippet;

    public LocationShareURLOption location(LatLng location) {
        mLocation = location;
        return this;
    }

    public LocationShareURLOption name(String name) {
        mName = name;
        return this;
    }

    public LocationShareURLOption snippet(String snippet) {
        mSnippet = snippet;
        return this;
    }
}
