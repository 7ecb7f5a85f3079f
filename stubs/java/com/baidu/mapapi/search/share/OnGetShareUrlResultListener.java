/* Stand-in for the Baidu search SDK (not served by any registry): receives share links. */
package com.baidu.mapapi.search.share;

public interface OnGetShareUrlResultListener {
    void onGetPoiDetailShareUrlResult(ShareUrlResult result);

    void onGetLocationShareUrlResult(ShareUrlResult result);

    void onGetRouteShareUrlResult(ShareUrlResult result);
}
