/*
 * Supports identity face verification: it turns face SDK error codes into user messages, loads and
 * saves the auth control settings, and reports verification results to the server. Auth control
 * settings live in the global data manager. getAuthControl fetches them, saveAuthControlToCache
 * writes them to an encrypted file named per app version and device, and readAuthControlFromCache
 * restores them only when nothing is loaded yet. isFaceVerify and getAuthControlBean read those
 * settings and choose the inland or gat section by the user's identity. Cache work runs on a
 * background executor and logs its own errors instead of throwing them.
 */
package com.talneria.trip.auth;

import android.text.TextUtils;

import com.baidu.aip.fp.exception.FaceException;
import com.google.gson.Gson;
import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.GlobalDataManager;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.auth.protocol.AuthControlInfo;
import com.talneria.trip.auth.protocol.FaceProtocol;
import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.security.MD5;
import com.talneria.trip.common.storage.file.UserDirHelper;
import com.talneria.trip.common.thread.ExecutorUtil;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.PhoneUtils;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.personal.utils.PersonalUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.io.FileUtils;

import retrofit2.Call;

public class FaceAuthModel {

    /**
     * needHandleError checks against these three codes, and the two nonzero ones also share one
     * message in getFaceExceptionMsg.
     */
    public static final int CODE_SUCCESS=  0;
    public static final int CODE_222350 = 222350;
    public static final int CODE_222355 = 222355;

    /**
     * 人脸失败提示
     */
    public String getFaceExceptionMsg(FaceException e) {
        String msg;
        // Codes without a case fall back to the exception's own message. Codes grouped under one
        // case share a single string resource; for example, 222022 and 222353 both give the id
        // format error text.
        switch (e.getErrorCode()) {
            case 4:
                msg = ResourceUtil.getString(R.string.personal_identity_police_error_code_4_toast);
                break;
            case 17:
                msg = ResourceUtil.getString(R.string.personal_identity_police_error_code_17_toast);
                break;
            case 19:
                msg = ResourceUtil.getString(R.string.personal_identity_police_error_code_19_toast);
                break;
            case 100:
                msg = ResourceUtil.getString(R.string.personal_identity_police_error_code_100_toast);
                break;
            case 110:
                msg = ResourceUtil.getString(R.string.personal_identity_police_error_code_110_toast);
                break;
            case 111:
                msg = ResourceUtil.getString(R.string.personal_identity_police_error_code_111_toast);
                break;
            case 223120://在线人脸核身活体检测没通过
                msg = ResourceUtil.getString(R.string.personal_identity_face_online_liveness_failed_toast);
                break;
            case 222022:
            case 222353:
                msg = ResourceUtil.getString(R.string.personal_identity_police_verify_id_format_error_toast);
                break;
            case CODE_222350:
            case CODE_222355:
                msg = ResourceUtil.getString(R.string.personal_identity_police_verify_face_not_find_toast);
                break;
            case 222351:
                msg = ResourceUtil.getString(R.string.personal_identity_police_verify_id_not_match_name_toast);
                break;
            case 222023:
            case 222352:
                msg = ResourceUtil.getString(R.string.personal_identity_police_verify_name_format_error_toast);
                break;
            case 222354:
                msg = ResourceUtil.getString(R.string.personal_identity_police_verify_id_not_find_toast);
                break;
            case 222360:
                msg = ResourceUtil.getString(R.string.personal_identity_police_verify_id_name_error_toast);
                break;

            default:
                msg = e.getMessage();
                break;
        }
        return msg;
    }

    /**
     * The listener receives the raw response. Unlike ServerModel.getAuthControl, nothing here
     * stores the result.
     */
    public void getAuthControl(OnResponseListener<AuthControlInfo> listener) {
        FaceProtocol protocol = ProtocolUtils.create(FaceProtocol.class);
        NetClient client = NetClient.getDefault();
        Call<Response<AuthControlInfo>> call = protocol.getAuthControl();
        client.enqueue(call, listener);
    }

    /**
     * Returns false while no auth control info is loaded, for example before either the cache read
     * or the network request has finished.
     */
    public boolean isFaceVerify(int userIdentity) {
        boolean isFaceVerify = false;
        GlobalDataManager globalDataManager = AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA);
        AuthControlInfo authControlInfo = globalDataManager.getAuthControlInfo();
        if (authControlInfo != null) {
            AuthControlInfo.AuthControlBean authControlBean = getAuthControlBean(authControlInfo, userIdentity);
            isFaceVerify = authControlBean.isFaceVerify();
        }
        return isFaceVerify;
    }

    public AuthControlInfo.AuthControlBean getAuthControlBean(AuthControlInfo authControlInfo, int userIdentity) {
        AuthControlInfo.AuthControlBean authControlBean;
        // PersonalUtils.isInland decides the section, and every identity it rejects gets the gat
        // section.
        if (PersonalUtils.isInland(userIdentity)) {
            authControlBean = authControlInfo.getInland();
        } else {
            authControlBean = authControlInfo.getGat();
        }
        return authControlBean;
    }

    public void saveAuthControlToCache(final AuthControlInfo authControlInfo) {
        // Null input returns before any thread work, so no file is written for it.
        if (authControlInfo == null) {
            return;
        }
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = getAuthControlCacheFile();
                    Gson gson = new Gson();
                    // The data is serialized, encrypted with the device-based key, then written.
                    // readAuthControlFromCache must undo these steps in reverse order for the file
                    // to be usable.
                    String json = gson.toJson(authControlInfo);// 转成json数据
                    json = CommonUtils.encryptByDeviceId(json);//对json进行加密
                    FileUtils.write(file, json);//写入文件
                    LogUtil.i("saveAuthControlToCache success");
                } catch (Exception e) {
                    LogUtil.w("saveAuthControlToCache Exception", e);
                }
            }
        });
    }

    public void readAuthControlFromCache() {
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                // The path is computed inside the background task, so the hashing and the device
                // id lookup run off the caller's thread.
                File file = getAuthControlCacheFile();
                try {
                    if (!file.exists()) {
                        return;
                    }
                    String json = FileUtils.readFileToString(file);
                    if (TextUtils.isEmpty(json)) {
                        return;
                    }
                    json = CommonUtils.decryptByDeviceId(json);
                    Gson gson = new Gson();
                    AuthControlInfo authControlInfo = gson.fromJson(json, AuthControlInfo.class);
                    GlobalDataManager globalDataManager = AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA);
                    // Only an empty slot is filled, so a result already set from the network is
                    // kept over the older cached copy.
                    if (authControlInfo != null && globalDataManager.getAuthControlInfo() == null) {
                        globalDataManager.setAuthControlInfo(authControlInfo);
                    }
                    LogUtil.i("readAuthControlFromCache success");
                } catch (Exception e) {
                    LogUtil.w("readAuthControlFromCache Exception", e);
                    // Any failure in reading, decrypting or parsing deletes the file, so a bad
                    // cache is dropped instead of failing again on the next read.
                    FileUtils.deleteQuietly(file);
                }
            }
        });
    }

    private File getAuthControlCacheFile() {
        File file = UserDirHelper.getDataCacheDir();
        // The name mixes the app version and the device id and is then MD5-hashed. After an app
        // update, or on another device, a different file is looked up and the old cache is simply
        // not found.
        String fileName = PhoneUtils.getVersionName() +
                "_auth_control_" + PhoneUtils.getDeviceUniqueId();
        fileName = MD5.encodeString(fileName);
        LogUtil.d("getAuthControlCacheFile fileNameMd5:" + fileName);
        file = new File(file, fileName);

        return file;
    }

    /**
     * @param authSource 认证来源
     * @param authScore  认证分数
     * @param authData   认证数据
     * @param useScene   使用场景
     * @param faceImg    人脸照片地址
     */
    public void reportBaiduAuth(String authSource, String authScore, String authData, String useScene, String faceImg) {
        HashMap<String, RequestBody> params = new HashMap<>();
        if (!TextUtils.isEmpty(faceImg)) {
            File file = new File( faceImg);
            // The file's name is embedded in the part key after a quote-and-semicolon sequence;
            // for example, a file a.png gives the key face_img";filename="a.png. No image part is
            // added when faceImg is empty, and the image is always declared as image/png.
            params.put("face_img\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        //封装参数
        Map<String,String> newParams = new HashMap<>();
        newParams.put("auth_source", authSource);//认证来源
        newParams.put("auth_score", authScore);
        newParams.put("auth_data", authData);
        newParams.put("use_scene", useScene);

        // Common parameters are merged in before the loop, so every entry, the four auth fields
        // included, is sent as its own multipart/form-data text part.
        newParams = ProtocolUtils.buildCommonParams(newParams);
        Set<Map.Entry<String, String>> sets = newParams.entrySet();
        for (Map.Entry<String, String> entry : sets) {
            String key = entry.getKey();
            String value = entry.getValue();
            params.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), value));
        }

        FaceProtocol protocol = ProtocolUtils.create(FaceProtocol.class);
        NetClient  client = NetClient.getDefault();
        Call<Response<Object>> call = protocol.reportBaiduAuth(params);
        // The response is only logged, and the caller gets no result or error back.
        client.enqueue(call, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) throws ExecutionException, InterruptedException {
                LogUtil.d("reportBaiduAuth:" + response);
            }
        });


    }

    public static String getLivenessLevel(float livenessScore) {
        String livenessLevel;
        // Thresholds are tested from highest down, so the first one reached wins: 0.95 gives HIGH,
        // 0.5 gives NORMAL, 0.1 gives LOW and 0.01 gives NONE.
        if (CommonUtils.isLargeOrEqual(livenessScore, 0.9d)) {
            livenessLevel = "HIGH";
        } else if (CommonUtils.isLargeOrEqual(livenessScore, 0.3d)) {
            livenessLevel = "NORMAL";
        } else if (CommonUtils.isLargeOrEqual(livenessScore, 0.05d)) {
            livenessLevel = "LOW";
        } else {
            livenessLevel = "NONE";
        }
        return livenessLevel;
    }

    public boolean needHandleError(int  errorCode) {
        // Returns true only for success and the two codes 222350 and 222355. Every other code,
        // including other face errors, gives false.
        if (errorCode == CODE_SUCCESS||errorCode == CODE_222350||errorCode == CODE_222355 ) {
            return true;
        }
        return false;
    }
}
