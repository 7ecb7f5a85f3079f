/*
 * Sends the requests behind changing the bound phone number: initial info, old ID-card check, SMS
 * code check, face comparison and the final update. Each one builds a PersonalProtocol Call and
 * enqueues it on the default NetClient, answering only through the caller's listener. The model
 * keeps no state, so the caller decides the order of the steps. faceVerify is the only one that
 * moves work off the calling thread, because the image must first be read and Base64-encoded.
 */
package com.talneria.trip.personal.model;

import com.talneria.trip.common.image.BitmapUtils;
import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.thread.ExecutorUtil;
import com.talneria.trip.personal.protocol.PersonalProtocol;
import com.talneria.trip.personal.protocol.UpdatePhoneInitInfo;

import retrofit2.Call;

/**
 * 更换绑定手机
 */
public class PersonalChangePhoneModel {

    /**
     * 更换绑定
     *
     * @param code
     * @param phone
     * @param updateType
     * @param onResponseListener
     */
    public void updatePhone(String code, String phone, int updateType, OnResponseListener<Object> onResponseListener) {
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // code, phone and updateType are forwarded exactly as given; nothing here validates them.
        Call<Response<Object>> call = mProtocol.updatePhone(code, phone, updateType);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 旧手机身份证校验
     *
     * @param cardId
     * @param onResponseListener
     */
    public void authCarIDCheck(String cardId, OnResponseListener<Object> onResponseListener) {
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // The fixed 2 fills the same argument slot where the identity-auth model's authCarIDCheck
        // passes 1; the comment there marks 2 as the phone-rebinding case.
        Call<Response<Object>> call = mProtocol.authCarIDCheck(cardId, 2);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 验证短信验证码
     *
     * @param code
     * @param phone
     * @param onResponseListener
     */
    public void checkSmsVcode(String code, String phone, OnResponseListener<Object> onResponseListener) {
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Object>> call = mProtocol.checkSmsVcode(code, phone);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 人脸比对
     *
     * @param faceImagePath
     * @param onResponseListener
     */
    public void faceVerify(final String faceImagePath, final OnResponseListener<Object> onResponseListener) {
        // ExecutorUtil runs the work on another thread, so this method returns at once. The
        // listener is reached only after the encoding and enqueueing have finished on that thread.
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                faceVerifyInternal(faceImagePath, onResponseListener);
            }
        });
    }

    /**
     * 人脸比对内部实现
     *
     * @param faceImagePath
     * @param onResponseListener
     */
    private void faceVerifyInternal(final String faceImagePath, final OnResponseListener<Object> onResponseListener) {
        // The whole image file is read into a single Base64 string in memory; this is the file
        // work that faceVerify keeps off the caller's thread.
        String image = BitmapUtils.fileToBase64(faceImagePath);
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Object>> call = mProtocol.faceVerify(image);
        // Unlike the sibling methods, this Call is enqueued from the executor thread rather than
        // from the caller's thread.
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 获取更换绑定手机与旧身份证验证接口所需信息
     *
     * @param onResponseListener
     */
    public void getUpdatePhoneInitInfo(OnResponseListener<UpdatePhoneInitInfo> onResponseListener) {
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<UpdatePhoneInitInfo>> call = mProtocol.getUpdatePhoneInitInfo();
        netManager.enqueue(call, onResponseListener);
    }


}
