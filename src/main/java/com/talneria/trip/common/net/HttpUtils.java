/*
 * Appends query parameters to a URL, either from a Bundle, whose entries it percent-encodes into
 * "k=v&k=v", or from a string that is already encoded. Both paths end in the string overload,
 * which picks the separator and keeps any "#fragment" at the end.
 */
package com.talneria.trip.common.net;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * URL 参数拼接
 */
public class HttpUtils {

    /**
     * 把 Bundle 中的值（toString）作为参数追加到 URL 后
     */
    public static String getUrlWithParams(String url, Bundle params) {
        // A null or empty Bundle returns the url unchanged, even when the url is null.
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Uri.encode is applied to both key and value, and a null value becomes "key="; for
            // example {q: "a b"} gives "q=a%20b".
            sb.append(Uri.encode(key)).append('=').append(value == null ? "" : Uri.encode(value.toString()));
        }
        return getUrlWithParams(url, sb.toString());
    }

    /**
     * 追加已编码的参数串，如 "a=1&b=2"
     */
    public static String getUrlWithParams(String url, String params) {
        // Empty params return the url untouched, so a null url stays null here, while a null url
        // with params becomes "?params".
        if (TextUtils.isEmpty(params)) {
            return url;
        }
        if (url == null) {
            url = "";
        }
        // The fragment is cut off and re-added after the params; for example "/p?x=1#top" with
        // "b=2" gives "/p?x=1&b=2#top".
        String fragment = "";
        int fragmentIndex = url.indexOf('#');
        if (fragmentIndex >= 0) {
            fragment = url.substring(fragmentIndex);
            url = url.substring(0, fragmentIndex);
        }
        // Adds '&' only when the query doesn't already end in '?' or '&', and adds '?' when the
        // URL has no query yet.
        if (url.contains("?")) {
            if (!url.endsWith("?") && !url.endsWith("&")) {
                url += "&";
            }
        } else {
            url += "?";
        }
        return url + params + fragment;
    }
}
