/* Stand-in for the Baidu search SDK (not served by any registry): a nearby search answered from its input: the first page holds one POI named after the
 * keyword at the searched point, later pages are empty. Results reach the listener on the main looper. */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchPlace;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class PoiSearch {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener mListener;
    private boolean mDestroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (mDestroyed) {
            throw new IllegalStateException("BDMapSDKException: PoiSearch is null, please call newInstance() first.");
        }
        if (option == null || option.mLocation == null || option.mKeyword == null) {
            return false;
        }
        final PoiResult result = new PoiResult();
        // Only page 0 with a non-blank keyword gives a result: one POI named after the keyword at
        // the searched point. Radius, page size and sort order are ignored, unlike the Baidu
        // service, which searches real POIs around the point.
        if (option.mPageNum > 0 || option.mKeyword.trim().isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            PoiInfo info = new PoiInfo();
            info.name = option.mKeyword;
            info.location = option.mLocation;
            info.address = SearchPlace.address(option.mLocation);
            info.city = SearchPlace.city();
            info.uid = SearchPlace.coordinates(option.mLocation);
            result.mPois = new ArrayList<>();
            result.mPois.add(info);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
