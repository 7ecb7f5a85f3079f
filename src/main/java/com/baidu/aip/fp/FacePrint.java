/*
 * Sends face images to the face verification REST endpoints through the shared HttpUtil, either
 * for a liveness check alone or for a check against a name and ID card number. Each call hands the
 * parsed reply to the caller's listener. The token stored by setAccessToken is appended to every
 * request URL, so it has to be set before posting. initAccessToken only passes the fetched token
 * to its listener and does not store it.
 */
package com.baidu.aip.fp;

import android.content.Context;

import com.baidu.aip.fp.model.AccessToken;
import com.baidu.aip.fp.model.DynamicParams;
import com.baidu.aip.fp.model.LivenessVsIdcardResult;
import com.baidu.aip.fp.utils.HttpUtil;
import com.baidu.aip.fp.utils.OnlineLivenessResultParser;
import com.baidu.aip.fp.utils.PoliceCheckResultParser;

import java.io.File;

/**
 * 百度AI FacePrint 接口
 */

public class FacePrint  {
    private static final String ACCESS_TOEKN_URL =
            "https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=key&client_secret=secret";
    private static final String ONLINE_LIVENESS_URL
            = "https://aip.baidubce.com/rest/2.0/face/v2/faceverify?";
    private static final String LIVENESS_VS_IDCARD_URL
            = "https://aip.baidubce.com/rest/2.0/face/v2/person/verify?";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile FacePrint instance = null;

    private String accessToken;

    private FacePrint() {
        // do nothing
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static FacePrint getInstance() {
        if (instance == null) {
            synchronized (FacePrint.class) {
                if (instance == null) {
                    instance = new FacePrint();
                }
            }
        }
        return instance;
    }

    /**
     * Prepares the shared HttpUtil that every request below goes through.
     */
    public void init(Context appContext) {
        HttpUtil.getInstance().init();


    }
    public void setAccessToken(String accessToken){
        this.accessToken =accessToken;
    }


    public void initAccessToken(
        OnResultListener<AccessToken> listener) {

        HttpUtil.getInstance().getAccessToken(listener, ACCESS_TOEKN_URL,"");
    }

    /**
     * 活体检测：上传检测图片，直接返回结果
     * @param listener
     * @param files
     */


    public void onlineLiveness(OnResultListener listener, File files) {
        DynamicParams params = new DynamicParams();
        // Asks the service to return quality and liveness fields for the uploaded face.
        params.putParam("face_fields","qualities,faceliveness");
        params.putFile("image", files);
        OnlineLivenessResultParser parser = new OnlineLivenessResultParser();
        HttpUtil.getInstance()
            .post(urlAppendCommonParams(ONLINE_LIVENESS_URL), "image", params, parser, listener);
    }

    /**
     * 联网：上传检测图片，直接返回结果
     * @param listener
     */


    public void policeVerify(String userName, String userID, String imageType,float facelivenessConf,
                                    String imageFile, OnResultListener<LivenessVsIdcardResult> listener) {
        DynamicParams params = new DynamicParams();
        params.putParam("name",userName);
        params.putParam("id_card_number",userID);
        params.putParam("faceliveness","use");
        // Sends the threshold as text, so 0.5f becomes "0.5".
        params.putParam("faceliveness_conf",""+facelivenessConf);
        params.putFile("image", new File(imageFile));
        PoliceCheckResultParser parser = new PoliceCheckResultParser();
        HttpUtil.getInstance()
            .post(urlAppendCommonParams(LIVENESS_VS_IDCARD_URL), "image", params, parser, listener);
    }




    /**
     * Both base URLs end in "?", so a token abc gives ...faceverify?access_token=abc. A token that
     * was never set is appended as the text "null".
     */
    private String urlAppendCommonParams(String baseUrl) {
        StringBuilder sb = new StringBuilder(baseUrl);
        String accessToken = this.accessToken;

        sb.append("access_token=");
        sb.append(accessToken);
        return sb.toString();
    }


}
