/* Stand-in for Baidu OCR SDK (not served by any registry): access token value; the stand-in never grants one */
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String mAccessToken;

    public AccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
