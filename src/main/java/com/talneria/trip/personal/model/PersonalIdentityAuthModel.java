/*
 * Sends identity-verification requests through the PersonalProtocol service and passes each
 * asynchronous result to the caller's listener. The read path builds one call and enqueues it on
 * the shared default NetClient. The update path builds a multipart form from one image part and
 * three text fields, which are first merged with the parameters from
 * ProtocolUtils.buildCommonParams and then wrapped one by one as RequestBody parts. No state is
 * kept between calls, so the methods can be used in any order.
 */
package com.talneria.trip.personal.model;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.protocol.AuthUserInfo;
import com.talneria.trip.personal.protocol.PersonalProtocol;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class PersonalIdentityAuthModel {
    /**
     * 获取用户审核信息，认证状态在此获取获知
     */
    public void getUserAuthData(OnResponseListener<AuthUserInfo> onResponseListener) {
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AuthUserInfo>> call = protocol.getUserAuthInfo();
        netManager.enqueue(call, onResponseListener);
    }

    public void updateUserAuthInfo(String identifyType, String cardId, String driving_archives_id, String picPath,
                                    OnResponseListener<Object> onResponseListener) {
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        HashMap<String, RequestBody> curRequestBodyMap = new HashMap<>();
        File file = new File(picPath);
        // The key puts a filename into the part name so the multipart header carries both the
        // field name and the file name; for example, a path ending in id.png gives the key
        // hand_card_img";filename="id.png. RequestBody.create with a File reads the file only when
        // the request is written, so a missing file is not detected here.
        curRequestBodyMap.put("hand_card_img\";filename=\"" + file.getName(),
                RequestBody.create(MediaType.parse("image/png"), file));
        Map<String, String> finalParams = getStringParams(identifyType, cardId, driving_archives_id);
        // The three fields are merged with the common parameters before wrapping, and each
        // resulting entry becomes its own form-data part under its map key.
        Set<Map.Entry<String, String>> entrySet = ProtocolUtils.buildCommonParams(finalParams).entrySet();
        for (Map.Entry<String, String> entry: entrySet) {
            curRequestBodyMap.put(entry.getKey(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), entry.getValue()));
        }
        Call<Response<Object>> call = protocol.updateUserAuthInfo(curRequestBodyMap);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Maps the arguments to the fixed field names the server expects and passes the values through
     * unchanged.
     */
    private Map<String, String> getStringParams(String identifyType, String cardId, String driving_archives_id) {
        Map<String, String> finalParams = new HashMap<>();
        finalParams.put("identify_type", identifyType);
        finalParams.put("card_id", cardId);
        finalParams.put("driving_archives_id", driving_archives_id);
        return finalParams;
    }

}
