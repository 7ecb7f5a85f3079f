/* Stand-in for the Baidu search SDK (not served by any registry): result of a forward geocode (never requested by the app). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
