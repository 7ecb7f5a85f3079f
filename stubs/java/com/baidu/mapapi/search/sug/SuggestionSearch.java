/* Stand-in for the Baidu search SDK (not served by any registry): completion answered from its input: the keyword itself, placed at the configured current
 * point (trip.location.lat / trip.location.lng) in the requested city. The result reaches the listener on the
 * main looper. */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchPlace;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class SuggestionSearch {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener mListener;
    private boolean mDestroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (mDestroyed) {
            throw new IllegalStateException("BDMapSDKException: SuggestionSearch is null, please call newInstance() first.");
        }
        if (option == null || option.mKeyword == null) {
            return false;
        }
        final SuggestionResult result = new SuggestionResult();
        String keyword = option.mKeyword.trim();
        if (keyword.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = keyword;
            info.city = option.mCity == null || option.mCity.trim().isEmpty() ? SearchPlace.city() : option.mCity.trim();
            info.district = "";
            // The one suggestion is always the keyword itself at the configured current point, not
            // at the place it names. The Baidu service instead returns matching places from its
            // data.
            info.pt = SearchPlace.here();
            info.uid = SearchPlace.coordinates(info.pt);
            result.mSuggestions = new ArrayList<>();
            result.mSuggestions.add(info);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetSuggestionResult(result);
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
