/*
 * Reads and updates supplementary verification data through UserProtocol. The text update sends
 * its three values as separate call arguments. The face update builds a multipart map instead: an
 * optional image part plus the face_verify flag merged with the common parameters, each wrapped as
 * its own RequestBody. Every method enqueues one call on the default NetClient and reports through
 * the listener, and no state is shared between them.
 */
package com.talneria.trip.personal.model;

import android.text.TextUtils;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.protocol.SupplementaryAuthInfo;
import com.talneria.trip.user.protocol.UserProtocol;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class SupplementaryIdentityModel {
  public void getSupplementaryAuthInfo(OnResponseListener<SupplementaryAuthInfo> onResponseListener) {
    UserProtocol protocol = ProtocolUtils.create(UserProtocol.class);
    NetClient netClient = NetClient.getDefault();
    Call<Response<SupplementaryAuthInfo>> call = protocol.getSupplementaryAuthInfo();
    netClient.enqueue(call, onResponseListener);
  }

  public void updateSupplementaryAuthInfo(
      int identifyType, String cardId, String driving_archives_id,
      OnResponseListener<Object> onResponseListener) {
    UserProtocol protocol = ProtocolUtils.create(UserProtocol.class);
    NetClient netClient = NetClient.getDefault();
    Call<Response<Object>> call =
        protocol.updateSupplementaryAuthInfo(identifyType, cardId, driving_archives_id);
    netClient.enqueue(call, onResponseListener);
  }

  public void updateSupplementaryFaceInfo(int faceVerify, String handCardImgPath,
                                           OnResponseListener<Object> onResponseListener) {
    UserProtocol protocol = ProtocolUtils.create(UserProtocol.class);
    NetClient netManager = NetClient.getDefault();
    HashMap<String, RequestBody> curRequestBodyMap = new HashMap<>();
    // The image part is added only for a non-empty path, so a null or "" path sends a form with
    // text fields only.
    if (!TextUtils.isEmpty(handCardImgPath)) {
      File file = new File(handCardImgPath);
      // The filename is embedded in the key so the part header carries both the field name and the
      // file name, as in PersonalIdentityAuthModel.
      curRequestBodyMap.put("hand_card_img\";filename=\"" + file.getName(),
          RequestBody.create(MediaType.parse("image/png"), file));
    }
    Map<String, String> finalParams = getStringParams(faceVerify);
    Set<Map.Entry<String, String>> entrySet ;
    // Merges face_verify with the common parameters, and every entry becomes a form-data text
    // part; without an image, these parts make up the whole form.
    entrySet = ProtocolUtils.buildCommonParams(finalParams).entrySet();
    for (Map.Entry<String, String> entry : entrySet) {
      curRequestBodyMap.put(entry.getKey(),
          RequestBody.create(MediaType.parse("multipart/form-data"), entry.getValue()));
    }
    Call<Response<Object>> call = protocol.updateSupplementaryFaceInfo(curRequestBodyMap);
    netManager.enqueue(call, onResponseListener);
  }

  /**
   * Turns the int flag into its decimal string; for example, 1 becomes "1".
   */
  private Map<String, String> getStringParams(int faceVerify) {
    Map<String, String> finalParams = new HashMap<>();
    finalParams.put("face_verify", String.valueOf(faceVerify));
    return finalParams;
  }
}
