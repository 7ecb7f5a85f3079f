/*
 * Builds and sends the identity-auth submission and its supporting requests: form config,
 * post-auth coupon, and the card and driving-licence check. upLoadIdentityAuthData first turns the
 * picked images into multipart parts whose keys carry a filename. It then adds each non-null text
 * field, taken from the map ProtocolUtils builds, as a form-data part in the same map, and
 * enqueues a single multipart call. The image map must hold before_img, after_img, driving_license
 * and driving_license_back; hand_card_img is optional.
 */
package com.talneria.trip.personal.model;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.personal.FileInput;
import com.talneria.trip.personal.protocol.AuthConfigInfo;
import com.talneria.trip.personal.protocol.AuthReceiveCoupon;
import com.talneria.trip.personal.protocol.PersonalProtocol;
import com.talneria.trip.personal.protocol.UpLoadUserAuthInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class PersonalEditIdentityAuthModel {

    /**
     * 上传身份认证接口
     *
     * @param userName
     * @param cardId
     * @param gender
     * @param drivingArchivesId
     * @param faceVerify
     * @param identitySource
     * @param issuePlace
     * @param cardIdDeadline
     * @param drivingId
     * @param requestHashMap
     * @param onResponseListener
     * @param cardSignDate
     */
    public void upLoadIdentityAuthData(String userName, String cardId, int gender, String drivingArchivesId, boolean faceVerify, int identitySource, String issuePlace, String cardIdDeadline, String drivingId,
                                       HashMap<String, FileInput> requestHashMap, OnResponseListener<UpLoadUserAuthInfo> onResponseListener, String cardSignDate) {
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // The image parts are built first, and the text fields below go into the same map. A text
        // key cannot match an image key, because every image key has a filename embedded in it.
        HashMap<String, RequestBody> curRequestBodyMap = getRequestBodyHashMap(requestHashMap);
        HashMap<String, String> params = new HashMap<>();
        params.put("name", userName);
        params.put("card_id", cardId);
        // face_verify and identity_source are sent as decimal strings, built by concatenating with
        // an empty string.
        params.put("face_verify", "" + CommonUtils.booleanToInt(faceVerify));
        params.put("identity_source", "" + identitySource);
        params.put("card_id_deadline", cardIdDeadline);
        params.put("card_id_sign_date", cardSignDate);
        params.put("driver_lic_no", drivingId);
        params.put("issue_place", issuePlace);
        if (gender == 1 || gender == 2) {//设置进去(有可能获取不了性别)

            // gender is added only when it is 1 or 2; any other value, such as 0, leaves the key
            // out of the request entirely.
            params.put("gender", gender + "");
        }
        params.put("driving_archives_id", drivingArchivesId);
        // The map returned by buildCommonParams, not params itself, is what gets sent, so
        // everything it holds travels as form parts.
        Map<String, String> finalParams = ProtocolUtils.buildCommonParams(params);
        for (Map.Entry<String, String> curEntry : finalParams.entrySet()) {
            // Null values are skipped because RequestBody.create cannot take a null string. A null
            // cardIdDeadline or issuePlace, for example, is simply left out of the request.
            if (curEntry.getValue() == null)
                continue;
            // Each text value becomes its own multipart/form-data part, keyed by the plain
            // parameter name.
            curRequestBodyMap.put(curEntry.getKey(),
                    RequestBody.create(MediaType.parse(
                            "multipart/form-data"), curEntry.getValue()));
        }
        // All image and text parts travel in this one call, and the listener receives the
        // UpLoadUserAuthInfo result; nothing is retried here.
        Call<Response<UpLoadUserAuthInfo>> call = mProtocol.uploadIdentityAuth(curRequestBodyMap);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 获取身份认证后优惠券
     *
     * @param onResponseListener
     */
    public void getIdentityAuthReceiveCoupon(OnResponseListener<AuthReceiveCoupon> onResponseListener) {
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AuthReceiveCoupon>> call = mProtocol.getAuthReceiveCoupon();
        netManager.enqueue(call, onResponseListener);
    }


    /**
     * 身份认证填写界面的参数接口
     *
     * @param onResponseListener
     */
    public void getAuthConfigInfo(OnResponseListener<AuthConfigInfo> onResponseListener) {
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AuthConfigInfo>> call = mProtocol.getAuthConfigInfo();
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 组合HashMap数据体
     *
     * @param requestHashMap
     * @return
     */
    private HashMap<String, RequestBody> getRequestBodyHashMap(HashMap<String, FileInput> requestHashMap) {
        // Each key is the form field name followed by a quote and a filename clause. With
        // Retrofit's part-map quoting, FileInput filename front.png under card_img yields the
        // header name="card_img";filename="front.png", which is how the file name reaches the
        // server.
        HashMap<String, RequestBody> curRequestBodyMap = new HashMap<String, RequestBody>();
        // hand_card_img is the only optional image; when its key is absent, no part is added for
        // it.
        if (requestHashMap.containsKey("hand_card_img")) {
            // Every image part is labelled image/png, and okhttp reads the File when it writes the
            // request, so the file must still exist when the call runs.
            curRequestBodyMap.put("hand_card_img" + "\";filename=\"" + requestHashMap.get("hand_card_img").filename, RequestBody.create(MediaType.parse("image/png"), requestHashMap.get("hand_card_img").file));
        }
        // The input keys differ from the form names: before_img is sent as card_img, after_img as
        // card_back_img, driving_license as driving_img, and driving_license_back as
        // driving_back_img. If any of these keys is missing, get returns null and the .filename
        // access throws NullPointerException.
        curRequestBodyMap.put("card_img" + "\";filename=\"" + requestHashMap.get("before_img").filename, RequestBody.create(MediaType.parse("image/png"), requestHashMap.get("before_img").file));
        curRequestBodyMap.put("card_back_img" + "\";filename=\"" + requestHashMap.get("after_img").filename, RequestBody.create(MediaType.parse("image/png"), requestHashMap.get("after_img").file));
        curRequestBodyMap.put("driving_img" + "\";filename=\"" + requestHashMap.get("driving_license").filename, RequestBody.create(MediaType.parse("image/png"), requestHashMap.get("driving_license").file));
        curRequestBodyMap.put("driving_back_img" + "\";filename=\"" + requestHashMap.get("driving_license_back").filename, RequestBody.create(MediaType.parse("image/png"), requestHashMap.get("driving_license_back").file));
        return curRequestBodyMap;
    }

    /**
     * 行驶证信息失败接口
     * rely_type 固定为1身份认证（2为更换绑定手机）
     *
     * @param cardID
     * @param identitySource
     * @param cardIdDeadline
     * @param drivingId
     * @param drivingArchivesId
     * @param onResponseListener
     */
    public void authCarIDCheck(String cardID, int identitySource, String cardIdDeadline, String drivingId, String drivingArchivesId, OnResponseListener<Object> onResponseListener) {
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // The card and licence values are forwarded unchanged and unchecked. The fixed 1 sits in
        // the slot where the phone-rebinding check sends 2.
        Call<Response<Object>> call = mProtocol.authCarIDCheck(cardID, 1, identitySource, cardIdDeadline, drivingId, drivingArchivesId);
        netManager.enqueue(call, onResponseListener);
    }


}
