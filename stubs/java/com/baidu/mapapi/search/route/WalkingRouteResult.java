/* Stand-in for the Baidu search SDK (not served by any registry): the planned routes. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class WalkingRouteResult extends SearchResult {
    List<WalkingRouteLine> mRouteLines;

    public List<WalkingRouteLine> getRouteLines() {
        return mRouteLines;
    }
}
