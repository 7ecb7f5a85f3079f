/* Stand-in for the Baidu search SDK (not served by any registry): completions of a keyword. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    List<SuggestionInfo> mSuggestions;

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public LatLng pt;
        public String uid;

        @Override
        public String toString() {
            return "SuggestionInfo: key = " + key + "; city = " + city + "; district = " + district + "; pt = " + pt;
        }
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return mSuggestions;
    }
}
