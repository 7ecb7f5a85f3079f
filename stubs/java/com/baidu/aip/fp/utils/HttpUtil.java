/* Stand-in for Baidu face liveness module (not served by any registry): the face service is outside, so the token request is refused and every post fails */
package com.baidu.aip.fp.utils;

import com.baidu.aip.fp.OnResultListener;
import com.baidu.aip.fp.exception.FaceException;
import com.baidu.aip.fp.model.AccessToken;
import com.baidu.aip.fp.model.DynamicParams;

public class HttpUtil {
    public static final int ERROR_TOKEN_REFUSED = -1;
    public static final int ERROR_NO_SERVICE = -2;
    public static final int ERROR_BAD_REPLY = -3;

    private static volatile HttpUtil sInstance;

    private HttpUtil() {
    }

    public static HttpUtil getInstance() {
        if (sInstance == null) {
            synchronized (HttpUtil.class) {
                if (sInstance == null) {
                    sInstance = new HttpUtil();
                }
            }
        }
        return sInstance;
    }

    public void init() {
    }

    /**
     * Both requests call onError at once on the caller's thread, before returning; the real
     * HttpUtil answers later, after its HTTP call ends.
     */
    public void getAccessToken(OnResultListener<AccessToken> listener, String url, String param) {
        if (listener != null) {
            listener.onError(new FaceException(ERROR_TOKEN_REFUSED, "face access token refused"));
        }
    }

    public <T> void post(String url, String fileKey, DynamicParams params, Parser<T> parser,
                         OnResultListener<T> listener) {
        if (listener != null) {
            listener.onError(new FaceException(ERROR_NO_SERVICE, "face service not reachable"));
        }
    }
}
