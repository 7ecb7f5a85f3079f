/*
 * Wraps the accident and rescue endpoints of AccidentFlowProtocol, plus two multipart uploads
 * declared on DutyDetailProtocol, as methods that each build one Retrofit call and pass it with
 * the caller's listener to NetClient.getDefault().enqueue. The class holds no fields, so its
 * methods can be called in any order and from any instance. Each method builds a fresh protocol
 * proxy through ProtocolUtils.create. The upload methods build one part map in three steps: named
 * image files first, then a list of photo paths, then text fields passed through
 * ProtocolUtils.buildCommonParams. The static toInsuranceInfo converts an insurance list response
 * into InsuranceInfo items.
 */
package com.talneria.trip.accidentflow.model;

import com.talneria.trip.accidentflow.protocol.AccidentFlowAcdListInfo;
import com.talneria.trip.accidentflow.protocol.AccidentFlowDeclareInfo;
import com.talneria.trip.accidentflow.protocol.AccidentFlowInfo;
import com.talneria.trip.accidentflow.protocol.AccidentFlowInsAmtInfo;
import com.talneria.trip.accidentflow.protocol.AccidentFlowInsExpInfo;
import com.talneria.trip.accidentflow.protocol.AccidentFlowInsListInfo;
import com.talneria.trip.accidentflow.protocol.AccidentFlowProcResult;
import com.talneria.trip.accidentflow.protocol.AccidentFlowProtocol;
import com.talneria.trip.accidentflow.protocol.AccidentFlowRepairInfo;
import com.talneria.trip.accidentflow.protocol.AccidentFlowRescueRspInfo;
import com.talneria.trip.accidentflow.protocol.AccidentFlowStopInfo;
import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.dutydetail.protocol.DutyDetailProtocol;
import com.talneria.trip.dutydetail.protocol.InsuranceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class AccidentFlowModel {
    /**
     * Posts the rescue id as the rescure_id form field; the reply is parsed into AccidentFlowInfo
     * and handed to the listener through NetClient.
     */
    public void getAcdFlow(String rescure_id, OnResponseListener<AccidentFlowInfo> onResponseListener) {
        AccidentFlowProtocol protocol = ProtocolUtils.create(AccidentFlowProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AccidentFlowInfo>> call = protocol.getAcdFlow(rescure_id);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Uses the Rescure_info/rescure_stop endpoint, while userRescureStop below posts the same
     * field to Rescure/stop; both replies use the AccidentFlowStopInfo type.
     */
    public void rescureStop(String rescure_id, OnResponseListener<AccidentFlowStopInfo> onResponseListener) {
        AccidentFlowProtocol protocol = ProtocolUtils.create(AccidentFlowProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AccidentFlowStopInfo>> call = protocol.rescureStop(rescure_id);
        netManager.enqueue(call, onResponseListener);
    }

    public void userRescureStop(String rescureId, OnResponseListener<AccidentFlowStopInfo> onResponseListener) {
        AccidentFlowProtocol protocol = ProtocolUtils.create(AccidentFlowProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AccidentFlowStopInfo>> call = protocol.userRescureStop(rescureId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * The page number is sent unchanged as the cur_page field; the reply's totalPage tells callers
     * how far paging can go.
     */
    public void getAcdList(int page, OnResponseListener<AccidentFlowAcdListInfo> onResponseListener) {
        AccidentFlowProtocol protocol = ProtocolUtils.create(AccidentFlowProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AccidentFlowAcdListInfo>> call = protocol.getAcdList(page);
        netManager.enqueue(call, onResponseListener);
    }


    /**
     * The reply type is Object, so the listener learns only whether the write succeeded, not any
     * typed payload.
     */
    public void updateInsExp(String rescure_id, String exp_num,  String exp_name, OnResponseListener<Object> onResponseListener) {
        AccidentFlowProtocol protocol = ProtocolUtils.create(AccidentFlowProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Object>> call = protocol.updateInsExp(rescure_id, exp_num, exp_name);
        netManager.enqueue(call, onResponseListener);
    }

    public void getInsExpInfo(String rescure_id, OnResponseListener<AccidentFlowInsExpInfo> onResponseListener) {
        AccidentFlowProtocol protocol = ProtocolUtils.create(AccidentFlowProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AccidentFlowInsExpInfo>> call = protocol.getInsExpInfo(rescure_id);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * amt_ins is passed through as text with no formatting or range check here.
     */
    public void updateInsAmt(String rescure_id, String amt_ins, OnResponseListener<Object> onResponseListener) {
        AccidentFlowProtocol protocol = ProtocolUtils.create(AccidentFlowProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Object>> call = protocol.updateInsAmt(rescure_id, amt_ins);
        netManager.enqueue(call, onResponseListener);
    }

    public void getInsAmt(String rescure_id, OnResponseListener<AccidentFlowInsAmtInfo> onResponseListener) {
        AccidentFlowProtocol protocol = ProtocolUtils.create(AccidentFlowProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AccidentFlowInsAmtInfo>> call = protocol.getInsAmt(rescure_id);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Static and independent of any request; an initial capacity of 2 is only a sizing hint. A
     * null response or a null list yields an empty list rather than null, so callers can iterate
     * the result directly.
     */
    public static ArrayList<InsuranceInfo> toInsuranceInfo(AccidentFlowInsListInfo insListInfo) {
        ArrayList<InsuranceInfo> insuranceInfoList = new ArrayList<InsuranceInfo>(2);
        if (insListInfo != null && insListInfo.getList() != null) {
            List<AccidentFlowInsListInfo.AccidentFlowInsListInfoBean> list = insListInfo.getList();
            for (AccidentFlowInsListInfo.AccidentFlowInsListInfoBean listBean : list) {
                InsuranceInfo info = new InsuranceInfo();
                info.setInsType(listBean.getInsType());
                info.setTradeNo(listBean.getTradeNo());
                info.setCompany(listBean.getCompany());
                info.setCompanyId(listBean.getCompanyId());
                // Maps the server's insurance type onto the claim type: insType 1 gives clmType 0,
                // and any other value, for example 2, gives clmType 1.
                if(info.getInsType() == 1){//1：赔付保险；2：第三方保险
                    info.setClmType(0);//0 赔付保险
                }else {
                    info.setClmType(1);
                }
                // Both image lists start empty and mutable, so later code can add paths without a
                // null check.
                info.setFileImgList(new ArrayList<String>());
                info.setMessageImgList(new ArrayList<String>());
                insuranceInfoList.add(info);
            }
        }
        return insuranceInfoList;
    }

    public void getInsList(String rescureId, OnResponseListener<AccidentFlowInsListInfo> onResponseListener) {
        AccidentFlowProtocol protocol = ProtocolUtils.create(AccidentFlowProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AccidentFlowInsListInfo>> call = protocol.getInsList(rescureId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Carries only the rescue id; the Object reply signals success or failure alone.
     */
    public void updateCarRtn(String rescure_id, OnResponseListener<Object> onResponseListener) {
        AccidentFlowProtocol protocol = ProtocolUtils.create(AccidentFlowProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Object>> call = protocol.updateCarRtn(rescure_id);
        netManager.enqueue(call, onResponseListener);
    }

    public void rescureRepair(String rescure_id, OnResponseListener<AccidentFlowRepairInfo> onResponseListener) {
        AccidentFlowProtocol protocol = ProtocolUtils.create(AccidentFlowProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AccidentFlowRepairInfo>> call = protocol.rescureRepair(rescure_id);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * The AccidentFlowProcResult reply combines a description, per-category amounts and a payment
     * sheet.
     */
    public void getProcessResult(String rescure_id, OnResponseListener<AccidentFlowProcResult> onResponseListener) {
        AccidentFlowProtocol protocol = ProtocolUtils.create(AccidentFlowProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AccidentFlowProcResult>> call = protocol.getProcessResult(rescure_id);
        netManager.enqueue(call, onResponseListener);
    }

    public void getDeclareInfo(String rescureId, OnResponseListener<AccidentFlowDeclareInfo> onResponseListener){
        AccidentFlowProtocol protocol = ProtocolUtils.create(AccidentFlowProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AccidentFlowDeclareInfo>> call = protocol.getDeclareInfo(rescureId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 开始上传现场救援服务
     *@param rescureId 救援ID
     * @param phone 报案手机号
     * @param picPathList 照片本地路径数组
     * @param onResponseListener
     */
    public void uploadAccidentRescueOpst(String rescureId, String phone,HashMap<String,String> requestHashMap, List<String> picPathList,
                                         OnResponseListener<AccidentFlowRescueRspInfo> onResponseListener) {
        DutyDetailProtocol protocol = ProtocolUtils.create(DutyDetailProtocol.class);
        NetClient netManager = NetClient.getDefault();

        // Named files go in first and photo paths are added to that same map, so a photo part
        // whose key matches a named file's key replaces it.
        HashMap<String, RequestBody> curRequestBodyMap = getRequestBodyList(picPathList, getRequestBodyHashMap(requestHashMap));
        Map<String, String> finalParams = getStringParams(rescureId, phone);
        // Only the entries returned by ProtocolUtils.buildCommonParams are sent, not finalParams
        // directly.
        Set<Map.Entry<String, String>> entrySet = ProtocolUtils.buildCommonParams(finalParams).entrySet();

        for (Map.Entry<String, String> entry : entrySet) {
            // Each text value becomes its own part. Because these puts come last, a text key equal
            // to an earlier file key overwrites that file part.
            curRequestBodyMap.put(entry.getKey(), RequestBody.create(MediaType.parse("multipart/form-data"), entry.getValue()));
        }
        // Posts the combined map through DutyDetailProtocol.updateDutyAscription and reports the
        // AccidentFlowRescueRspInfo reply to the listener.
        Call<Response<AccidentFlowRescueRspInfo>> call = protocol.updateDutyAscription(curRequestBodyMap);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 开始上传现场救援服务
     *@param rescureId 救援ID
     * @param phone 报案手机号
     * @param picPathList 照片本地路径数组
     * @param onResponseListener
     */
    public void uploadAccidentRescueOpstInfo(String rescureId, String phone,HashMap<String,String> requestHashMap, List<String> picPathList,
                                         OnResponseListener<Object> onResponseListener) {
        DutyDetailProtocol protocol = ProtocolUtils.create(DutyDetailProtocol.class);
        NetClient netManager = NetClient.getDefault();

        // requestHashMap must not be null, because getRequestBodyHashMap reads its entrySet
        // directly.
        HashMap<String, RequestBody> curRequest = getRequestBodyHashMap(requestHashMap);

        HashMap<String, RequestBody> curRequestBodyMap = getRequestBodyList(picPathList, curRequest);

        Map<String, String> finalParams = getStringParams(rescureId, phone);
        Set<Map.Entry<String, String>> entrySet = ProtocolUtils.buildCommonParams(finalParams).entrySet();

        for (Map.Entry<String, String> entry : entrySet) {
            curRequestBodyMap.put(entry.getKey(), RequestBody.create(MediaType.parse("multipart/form-data"), entry.getValue()));
        }
        // Builds the same parts as uploadAccidentRescueOpst but calls updateDutyAscriptionInfo,
        // whose Object reply carries no typed payload.
        Call<Response<Object>> call = protocol.updateDutyAscriptionInfo(curRequestBodyMap);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Adds to the map it receives and returns that same instance rather than a copy. When
     * CommonUtils.isEmpty reports the list empty, the map comes back unchanged.
     */
    private HashMap<String, RequestBody> getRequestBodyList(List<String> curList, HashMap<String, RequestBody> curRequestBodyMap) {
        if(!CommonUtils.isEmpty(curList)){
            for(String curUrl : curList){
                File file = new File(curUrl);
                // 文件名拼进part名里，每张图片得到不同的key
                curRequestBodyMap.put("opst_pic_svy[]\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
            }

        }
        return curRequestBodyMap;
    }

    /**
     * Returns a new map. Each key is a part name and each value a local file path; every file is
     * sent as image/png. Retrofit writes the key inside name="..." of the part header, so the
     * appended quote and filename attribute make the server see the part as a file upload.
     */
    private HashMap<String, RequestBody> getRequestBodyHashMap(HashMap<String,String> requestHashMap){
        HashMap<String, RequestBody> curRequestBodyMap = new HashMap<>();
        for (Map.Entry<String, String> entry : requestHashMap.entrySet()) {
            Object key = entry.getKey();
            String filePath = entry.getValue();
            File file = new File(filePath);
            // For example, key "a" with path /x/y.jpg gives the part name a";filename="y.jpg.
            curRequestBodyMap.put(key + "\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        return curRequestBodyMap;
    }

    /**
     * Both values are stored as given; HashMap accepts null, so a null id or phone is passed on to
     * buildCommonParams unchanged.
     */
    private Map<String, String> getStringParams(String rescureId, String phone){
        Map<String, String> finalParams = new HashMap<>();
        finalParams.put("rescure_id", rescureId);
        finalParams.put("opst_phone", phone);
        return finalParams;
    }
}
