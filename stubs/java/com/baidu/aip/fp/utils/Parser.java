/* Stand-in for Baidu face liveness module (not served by any registry): turns a service reply into a result */
package com.baidu.aip.fp.utils;

import com.baidu.aip.fp.exception.FaceException;

public interface Parser<T> {
    T parse(String json) throws FaceException;
}
