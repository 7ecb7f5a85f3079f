/* Stand-in for Baidu OCR SDK (not served by any registry): the licence/access-token check always refuses, so no recognition runs here */
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static volatile OCR sInstance;

    private OCR() {
    }

    public static OCR getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OCR.class) {
                if (sInstance == null) {
                    sInstance = new OCR();
                }
            }
        }
        return sInstance;
    }

    /**
     * No licence file ships with this build, so the token request is refused every time.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        if (listener != null) {
            listener.onError(new OCRError(OCRError.LICENSE_REFUSED, "OCR licence check refused"));
        }
    }

    /**
     * Recognition needs the access token, which is never granted.
     */
    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        if (listener != null) {
            listener.onError(new OCRError(OCRError.LICENSE_REFUSED, "OCR has no access token"));
        }
    }

    /**
     * There is no licence to hand to the camera.
     */
    public String getLicense() {
        return null;
    }

    public void release() {
    }
}
