/* Stand-in for Baidu face liveness module (not served by any registry): reads error_code/error_msg of a reply; a non-zero code becomes a FaceException */
package com.baidu.aip.fp.utils;

import com.baidu.aip.fp.exception.FaceException;
import com.baidu.aip.fp.model.LivenessVsIdcardResult;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineLivenessResultParser implements Parser<LivenessVsIdcardResult> {
    @Override
    public LivenessVsIdcardResult parse(String json) throws FaceException {
        try {
            JSONObject jObject = new JSONObject(json);
            int errorCode = jObject.optInt("error_code");
            if (errorCode != 0) {
                throw new FaceException(errorCode, jObject.optString("error_msg"));
            }
            return new LivenessVsIdcardResult(json);
        } catch (JSONException e) {
            throw new FaceException(HttpUtil.ERROR_BAD_REPLY, e.getMessage());
        }
    }
}
