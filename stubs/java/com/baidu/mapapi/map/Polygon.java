/* Stand-in for the Baidu map SDK (not served by any registry): a filled polygon on the map. */
package com.baidu.mapapi.map;

public final class Polygon extends Overlay {
}
