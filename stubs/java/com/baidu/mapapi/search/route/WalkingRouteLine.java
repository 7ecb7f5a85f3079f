/* Stand-in for the Baidu search SDK (not served by any registry): one planned route. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class WalkingRouteLine extends RouteLine {
}
