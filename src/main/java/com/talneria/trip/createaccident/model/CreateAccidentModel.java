/*
 * Sends three accident-related requests to the server, each through a CreateAccidentProtocol made
 * by ProtocolUtils and queued on the default NetClient, with the parsed result handed to the
 * caller's listener. rescureAdd builds one multipart map: it adds the image parts under "pic_acd"
 * first, then takes the text fields from getStringParams, runs them through
 * ProtocolUtils.buildCommonParams, and puts each one into the same map as a form-data part.
 * rescureOrder and callPhoneInfo send plain form fields. No state is kept between calls, and each
 * method creates its own protocol instance.
 */
package com.talneria.trip.createaccident.model;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.createaccident.protocol.CallPhoneInfo;
import com.talneria.trip.createaccident.protocol.CreateAccidentProtocol;
import com.talneria.trip.createaccident.protocol.RescueAddInfo;
import com.talneria.trip.createaccident.protocol.RescureOrderInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class CreateAccidentModel {


    /**
     * Returns as soon as the call is queued, and the listener later gets the RescueAddInfo
     * response; imgList and the eight text fields all go out in one multipart request.
     */
    public void rescureAdd(String userId, String orderId, String hasDth, String timeAcd, String posAcd, String longitude,
                           String latitude, String typeAcd, List<String> imgList, OnResponseListener<RescueAddInfo> onResponseListener) {
        CreateAccidentProtocol protocol = ProtocolUtils.create(CreateAccidentProtocol.class);
        NetClient netManager = NetClient.getDefault();
        {
            HashMap<String, RequestBody> curRequestBodyMap = new HashMap<>();
            //追加服务端需要的图片格式文件
            ProtocolUtils.addImgRequestBody(curRequestBodyMap, "pic_acd", imgList);
            Map<String, String> finalParams = getStringParams(userId, orderId, hasDth, timeAcd, posAcd, longitude, latitude, typeAcd);
            Set<Map.Entry<String, String>> entrySet = ProtocolUtils.buildCommonParams(finalParams).entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                // Each text value becomes its own part with the "multipart/form-data" media type,
                // and sits in the same map as the image parts.
                curRequestBodyMap.put(entry.getKey(), RequestBody.create(MediaType.parse("multipart/form-data"), entry.getValue()));
            }
            final Call<Response<RescueAddInfo>> call = protocol.rescureAdd(curRequestBodyMap);
            netManager.enqueue(call, onResponseListener);
        }
    }

    /**
     * Asks for rescue order details of one order, sent as the single form field order_id.
     */
    public void rescureOrder(String orderId, OnResponseListener<RescureOrderInfo> onResponseListener) {
        CreateAccidentProtocol protocol = ProtocolUtils.create(CreateAccidentProtocol.class);
        NetClient netManager = NetClient.getDefault();
        final Call<Response<RescureOrderInfo>> call = protocol.rescureOrder(orderId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Asks for contact phone numbers at the given coordinates, sent as longitude and latitude form
     * fields.
     */
    public void callPhoneInfo(String longitude, String latitude, OnResponseListener<CallPhoneInfo> onResponseListener) {
        CreateAccidentProtocol protocol = ProtocolUtils.create(CreateAccidentProtocol.class);
        NetClient netManager = NetClient.getDefault();
        final Call<Response<CallPhoneInfo>> call = protocol.callPhoneInfo(longitude, latitude);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Maps each argument to its server field name; HashMap keeps null values, so a null argument
     * still gives its key.
     */
    private Map<String, String> getStringParams(String userId, String orderId, String hasDth, String timeAcd,
                                                String posAcd, String longitude, String latitude, String typeAcd) {
        Map<String,String> finalParams = new HashMap<>();
        finalParams.put("user_id", userId);
        finalParams.put("order_id", orderId);
        finalParams.put("has_dth", hasDth);
        finalParams.put("pos_acd", posAcd);
        finalParams.put("time_acd", timeAcd);
        finalParams.put("longitude", longitude);
        finalParams.put("latitude", latitude);
        finalParams.put("type_acd", typeAcd);
        return finalParams;
    }
}
