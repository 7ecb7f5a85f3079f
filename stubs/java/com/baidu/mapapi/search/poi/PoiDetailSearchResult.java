/* Stand-in for the Baidu search SDK (not served by any registry): a POI search result type the app only receives. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
