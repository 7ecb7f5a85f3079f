/* Stand-in for the Baidu search SDK (not served by any registry): share links built locally as geo: URIs from the point and its name; the result reaches the
 * listener on the main looper. */
package com.baidu.mapapi.search.share;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchPlace;
import com.baidu.mapapi.search.core.SearchResult;

public class ShareUrlSearch {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetShareUrlResultListener mListener;
    private boolean mDestroyed;

    private ShareUrlSearch() {
    }

    public static ShareUrlSearch newInstance() {
        return new ShareUrlSearch();
    }

    public void setOnGetShareUrlResultListener(OnGetShareUrlResultListener listener) {
        mListener = listener;
    }

    public boolean requestLocationShareUrl(LocationShareURLOption option) {
        if (mDestroyed) {
            throw new IllegalStateException("BDMapSDKException: ShareUrlSearch is null, please call newInstance() first.");
        }
        if (option == null) {
            return false;
        }
        final ShareUrlResult result = new ShareUrlResult();
        if (option.mLocation == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            String coordinates = SearchPlace.coordinates(option.mLocation);
            String label = option.mName == null ? "" : "(" + option.mName + ")";
            // In this stub the link is a local geo: URI and the snippet is ignored, unlike the
            // Baidu service, which returns a short web link from its server.
            result.mUrl = "geo:" + coordinates + "?q=" + Uri.encode(coordinates + label);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetLocationShareUrlResult(result);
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
