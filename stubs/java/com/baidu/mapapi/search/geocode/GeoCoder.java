/* Stand-in for the Baidu search SDK (not served by any registry): reverse geocoding answered from the point itself: the address is the configured city plus the
 * coordinates. The result reaches the listener on the main looper. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchPlace;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class GeoCoder {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;
    private boolean mDestroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (mDestroyed) {
            throw new IllegalStateException("BDMapSDKException: GeoCoder is null, please call newInstance() first.");
        }
        if (option == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.mLocation == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.mLocation = option.mLocation;
            // In this stub the address is the configured city plus the coordinates, the POI list
            // is always empty and the detail holds only the city, unlike the Baidu service, which
            // looks up the real address.
            result.mAddress = SearchPlace.address(option.mLocation);
            result.mSematicDescription = SearchPlace.coordinates(option.mLocation) + "附近";
            result.mPoiList = new ArrayList<>();
            result.mAddressDetail = new ReverseGeoCodeResult.AddressComponent();
            result.mAddressDetail.city = SearchPlace.city();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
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
