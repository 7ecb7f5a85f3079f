/* Stand-in for Baidu face liveness module (not served by any registry): face-vs-ID-card check result, kept as the service's JSON */
package com.baidu.aip.fp.model;

public class LivenessVsIdcardResult {
    private final String mJsonRes;

    public LivenessVsIdcardResult(String jsonRes) {
        mJsonRes = jsonRes;
    }

    public String getJsonRes() {
        return mJsonRes;
    }
}
