/* Stand-in for Baidu face liveness module (not served by any registry): result callback used by FacePrint and HttpUtil */
package com.baidu.aip.fp;

import com.baidu.aip.fp.exception.FaceException;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(FaceException error);
}
