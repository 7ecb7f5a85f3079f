/*
 * Holds constant strings for third-party services: a base URL for a face-recognition API and
 * analytics app ids, with a separate debug-named id.
 */
package com.talneria.trip.app;

public class ThirdPartConfig {


    /**
     * 第三方 人脸识别 baidu_face_url
     */
    public static final String BAIDU_FACE_URL = "https://aip.baidubce.com/";
    /**
     * TalkingData key
     */
    public static final String TALKING_DATA_APP_ID = "YOUR_TALKING_DATA_APP_ID";
    public static final String TALKING_DATA_APP_ID_DEBUG = "YOUR_TALKING_DATA_APP_ID_DEBUG";
}
