/* Stand-in for Baidu face liveness module (not served by any registry): error with the service's numeric code */
package com.baidu.aip.fp.exception;

public class FaceException extends Exception {
    private final int mErrorCode;

    public FaceException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
