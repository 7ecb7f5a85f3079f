/* Stand-in for the Baidu search SDK (not served by any registry): a page of POIs. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    List<PoiInfo> mPois;
    List<CityInfo> mSuggestCities;

    public List<PoiInfo> getAllPoi() {
        return mPois;
    }

    public List<CityInfo> getSuggestCityList() {
        return mSuggestCities;
    }
}
