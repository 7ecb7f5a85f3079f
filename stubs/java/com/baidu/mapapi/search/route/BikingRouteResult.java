/* Stand-in for the Baidu search SDK (not served by any registry): a route result type the app only receives. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
