/* Stand-in for the Baidu search SDK (not served by any registry): a share link. */
package com.baidu.mapapi.search.share;

import com.baidu.mapapi.search.core.SearchResult;

public class ShareUrlResult extends SearchResult {
    String mUrl;

    public String getUrl() {
        return mUrl;
    }
}
