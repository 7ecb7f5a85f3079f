/* Stand-in for the Baidu search SDK (not served by any registry): a keyword to complete, in a city. */
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String mKeyword;
    String mCity;

    public SuggestionSearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        mCity = city;
        return this;
    }
}
