/* Stand-in for Baidu OCR SDK (not served by any registry): error passed to OnResultListener.onError */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    /**
     * Used by the stand-in for every refused licence/token check.
     */
    public static final int LICENSE_REFUSED = -1;

    private final int mErrorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
