/* Stand-in for the Baidu search SDK (not served by any registry): details of one POI. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    String mName;
    String mAddress;

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }
}
