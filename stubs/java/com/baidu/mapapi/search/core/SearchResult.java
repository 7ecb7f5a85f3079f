/* Stand-in for the Baidu search SDK (not served by any registry): base of all search results, with the error code. */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD
    }

    public SearchResult() {
    }

    protected SearchResult(ERRORNO error) {
        this.error = error;
    }
}
