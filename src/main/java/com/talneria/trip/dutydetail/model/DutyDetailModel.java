/*
 * Sends each duty-detail request for an accident rescue by creating a DutyDetailProtocol proxy
 * through ProtocolUtils and queueing the resulting call on the default NetClient together with the
 * caller's listener. No method returns a value and the class keeps no fields, so results reach the
 * caller only through that listener. Simple queries pass their ids straight to the protocol
 * method. The three uploads each build a map of request bodies: image files go in first, under
 * keys that carry a file name, and then string fields are run through
 * ProtocolUtils.buildCommonParams and added as text parts.
 */
package com.talneria.trip.dutydetail.model;

import com.google.gson.GsonBuilder;
import com.talneria.trip.accidentflow.protocol.AccidentFlowRescueRspInfo;
import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.dutydetail.protocol.AcdBaseInfo;
import com.talneria.trip.dutydetail.protocol.AcdDetailInfo;
import com.talneria.trip.dutydetail.protocol.AcdListInfo;
import com.talneria.trip.dutydetail.protocol.BankCarInfo;
import com.talneria.trip.dutydetail.protocol.DutyAscriptionInfo;
import com.talneria.trip.dutydetail.protocol.DutyDetailProtocol;
import com.talneria.trip.dutydetail.protocol.ExpressClaimInfo;
import com.talneria.trip.dutydetail.protocol.ExpressDetailInfo;
import com.talneria.trip.dutydetail.protocol.InsuranceDetailInfo;
import com.talneria.trip.dutydetail.protocol.InsuranceInfo;
import com.talneria.trip.dutydetail.protocol.OpstData;
import com.talneria.trip.dutydetail.protocol.RescureCheckInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class DutyDetailModel {

    /**
     * 服务评价。
     *
     * @param onResponseListener
     */
    public void serviceEvaluation(String rescueId, int attitudeStarCount, int efficiencyStarCount,
                                  String content, OnResponseListener<Object> onResponseListener) {
        // Star counts go to the server exactly as given, and no range check happens here.
        DutyDetailProtocol protocol = ProtocolUtils.create(DutyDetailProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Object>> call = protocol.serviceEvaluation(rescueId, attitudeStarCount, efficiencyStarCount
                , content);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 事故救援列表
     *
     * @param curPage
     * @param onResponseListener
     */
    public void rescureList(String curPage, OnResponseListener<AcdListInfo> onResponseListener) {
        DutyDetailProtocol protocol = ProtocolUtils.create(DutyDetailProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // The page number is passed through as a string, unparsed. Its AcdListInfo.ListBean
        // entries are the element type that AccidentRescueListAdapter displays.
        Call<Response<AcdListInfo>> call = protocol.rescureList(curPage);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 事故救援详情
     *
     * @param rescureId rescureId
     * @param onResponseListener
     */
    public void acdDealDetail(String rescureId, OnResponseListener<AcdDetailInfo> onResponseListener) {
        DutyDetailProtocol protocol = ProtocolUtils.create(DutyDetailProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AcdDetailInfo>> call = protocol.acdDealDetail(rescureId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 更新保险
     *
     * @param rescueId
     * @param insuranceInfoList
     * @param onResponseListener
     */
    public void updateInsurance(String rescueId, List<InsuranceInfo> insuranceInfoList,
                                OnResponseListener<Object> onResponseListener) {
        // Only InsuranceInfo fields marked with Gson's @Expose end up in the insure_info JSON. The
        // list must be non-null, because the loop below iterates it.
        String insuranceInfoStr = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(insuranceInfoList);
        HashMap<String, String> params = new HashMap<>();
        // The id is sent under rescure_id, the same key the bank and responsibility uploads use.
        params.put("rescure_id", rescueId);
        params.put("insure_info", insuranceInfoStr);

        Map<String, RequestBody> curRequestBodyMap = new HashMap<>();
        // Each insurance entry adds its survey photos under its getPicSvy key and its handover
        // photos under its getPicAcpt key. An entry with no photos adds nothing.
        for (InsuranceInfo insuranceInfo : insuranceInfoList) {
            addFile(curRequestBodyMap, insuranceInfo.getPicSvy(), insuranceInfo.getFileImgList());
            //交接照片数据
            addFile(curRequestBodyMap, insuranceInfo.getPicAcpt(), insuranceInfo.getMessageImgList());
        }

        // Text fields are added after the photos and use plain keys, so they sit beside the file
        // parts rather than replacing them.
        Map<String, String> finalParams = ProtocolUtils.buildCommonParams(params);
        Set<Map.Entry<String, String>> entrySet = finalParams.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            // Each string value, including any field buildCommonParams adds, becomes a text part
            // typed multipart/form-data.
            curRequestBodyMap.put(entry.getKey(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), entry.getValue()));
        }

        DutyDetailProtocol protocol = ProtocolUtils.create(DutyDetailProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Object>> call = protocol.updateInsurance(curRequestBodyMap);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 保险信息详情
     *
     * @param rescueId
     * @param onResponseListener
     */
    public void getInsurance(String rescueId, OnResponseListener<InsuranceDetailInfo> onResponseListener) {
        DutyDetailProtocol protocol = ProtocolUtils.create(DutyDetailProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<InsuranceDetailInfo>> call = protocol.getInsurance(rescueId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 拼接File数据
     *
     * @param curRequestBodyMap
     * @param key
     * @param fileList
     */
    private void addFile(Map<String, RequestBody> curRequestBodyMap, String key, List<String> fileList) {
        // A list that CommonUtils.isEmpty rejects adds no parts.
        if (!CommonUtils.isEmpty(fileList)) {
            for (String filePath : fileList) {
                File file = new File(filePath);
                // The key is shaped to sit inside the quoted part name of a Content-Disposition
                // header. For example, key pic and path /sdcard/a.png give pic[]";filename="a.png,
                // which there reads as name="pic[]";filename="a.png", an array-style field
                // carrying a file name. Two paths with the same file name under the same key
                // produce the same map key, and the later one replaces the earlier. Every file is
                // labelled image/png whatever its real format.
                curRequestBodyMap.put(key + "[]\";filename=\"" + file.getName(),
                        RequestBody.create(MediaType.parse("image/png"), file));
            }
        }
    }

    /**
     * 事故救援详情-归责
     *
     * @param rescureId          rescureId
     * @param onResponseListener
     */
    public void dutyAscriptionDetail(String rescureId, OnResponseListener<DutyAscriptionInfo> onResponseListener) {
        DutyDetailProtocol protocol = ProtocolUtils.create(DutyDetailProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<DutyAscriptionInfo>> call = protocol.dutyAscription(rescureId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 快递
     *
     * @param rescureId
     * @param onResponseListener
     */
    public void expressDetail(String rescureId, OnResponseListener<ExpressDetailInfo> onResponseListener) {
        DutyDetailProtocol protocol = ProtocolUtils.create(DutyDetailProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<ExpressDetailInfo>> call = protocol.expressDetail(rescureId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 快递理赔
     *
     * @param rescureId
     * @param onResponseListener
     */
    public void expressClaim(String rescureId, OnResponseListener<ExpressClaimInfo> onResponseListener) {
        DutyDetailProtocol protocol = ProtocolUtils.create(DutyDetailProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<ExpressClaimInfo>> call = protocol.expressClaim(rescureId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 快递信息维护
     *
     * @param rescureId          救援id
     * @param expNumber          快递编号
     * @param expCompony         快递公司
     * @param onResponseListener
     */
    public void addExpressInfo(String rescureId, String expNumber, String expCompony,
                               OnResponseListener<Object> onResponseListener) {
        DutyDetailProtocol protocol = ProtocolUtils.create(DutyDetailProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // Number and company are both plain strings passed in this order, so swapping them at the
        // call site would not be caught here.
        Call<Response<Object>> call = protocol.addExpInfo(rescureId, expNumber, expCompony);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 事故救援基本信息
     */
    public void acdBaseInfo(String rescureId, OnResponseListener<AcdBaseInfo> onResponseListener) {
        DutyDetailProtocol protocol = ProtocolUtils.create(DutyDetailProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AcdBaseInfo>> call = protocol.acdBaseInfo(rescureId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 获取银行卡信息
     *
     * @param onResponseListener
     */
    public void bankCardInfo(String rescureId, OnResponseListener<BankCarInfo> onResponseListener) {
        DutyDetailProtocol protocol = ProtocolUtils.create(DutyDetailProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<BankCarInfo>> call = protocol.bankCardInfo(rescureId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 事故现场和拍片数据获取
     *
     * @param rescureId
     * @param onResponseListener
     */
    public void opstData(String rescureId, OnResponseListener<OpstData> onResponseListener) {
        DutyDetailProtocol protocol = ProtocolUtils.create(DutyDetailProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<OpstData>> call = protocol.opstData(rescureId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Unlike the neighbouring queries, this check is keyed by an order id instead of a rescue id.
     */
    public void rescureCheck(String orderID, OnResponseListener<RescureCheckInfo> onResponseListener) {
        DutyDetailProtocol protocol = ProtocolUtils.create(DutyDetailProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<RescureCheckInfo>> call = protocol.rescureCheck(orderID);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 网络请求：上传或更新银行卡数据信息
     *
     * @param cardNum            卡号
     * @param cardBankName       银行名称
     * @param curHashMap         图片地址
     * @param skip               是否跳过
     * @param onResponseListener 监听
     */
    public void uploadBankCarInfo(String rescureId, String cardNum, String cardBankName,
                                  Map<String, String> curHashMap, String skip,
                                  OnResponseListener<Object> onResponseListener) {
        // Each caller key carries one file path. Unlike addFile, no [] is appended, so each key
        // names a single file part.
        final Map<String, RequestBody> curRequestBodyMap = new HashMap<>();
        Set<Map.Entry<String, String>> fileEntrySet = curHashMap.entrySet();//图片
        for (Map.Entry<String, String> entry : fileEntrySet) {
            String key = entry.getKey();
            String filePath = entry.getValue();
            // No existence check is made on the path here.
            File file = new File(filePath);
            // For key k and path /x/b.png, the map key becomes k";filename="b.png, which places
            // the file name after the quoted part name in the same way as addFile.
            curRequestBodyMap.put(key + "\";" + "filename=\"" + file.getName(),
                    RequestBody.create(MediaType.parse("image/png"), file));
        }
        // The four card fields pass through buildCommonParams before becoming text parts, so any
        // common fields it adds are sent too.
        Map<String, String> finalParams = getModifyBankStringParams(rescureId, cardNum, cardBankName, skip);//基本参数
        Set<Map.Entry<String, String>> entrySet = ProtocolUtils.buildCommonParams(finalParams).entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            curRequestBodyMap.put(entry.getKey(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), entry.getValue()));
        }
        DutyDetailProtocol dutyDetailProtocol = ProtocolUtils.create(DutyDetailProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Object>> call = dutyDetailProtocol.uploadCardInfo(curRequestBodyMap);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 获取公共传递的字符串参数
     *
     * @param cardNum
     * @param cardBankName
     * @param skip
     * @return
     */
    private Map<String, String> getModifyBankStringParams(String rescureId, String cardNum, String cardBankName, String skip) {
        Map<String, String> finalParams = new HashMap<>();
        finalParams.put("rescure_id", rescureId);
        finalParams.put("card_num", cardNum);
        finalParams.put("card_bank", cardBankName);
        // skip travels as a string, not a boolean, and is put into the map whatever its value.
        finalParams.put("skip", skip);
        return finalParams;
    }

    /**
     * 归责图片
     *
     * @param rescureId          救援id
     * @param typeRsp            事故责任人
     * @param onResponseListener 监听
     */
    public void modifyDutyAscriptionPic(String rescureId, String typeRsp,
                                        HashMap<String, String> requestHashMap,
                                        OnResponseListener<AccidentFlowRescueRspInfo> onResponseListener) {
        DutyDetailProtocol dutyDetailProtocol = ProtocolUtils.create(DutyDetailProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // getRequestBodyHashMap builds a fresh map, so adding the text parts below leaves the
        // caller's path map untouched.
        final HashMap<String, RequestBody> curRequestBodyMap = getRequestBodyHashMap(requestHashMap);//图片
        Map<String, String> finalParams = getStringParams(rescureId, typeRsp);//基本参数
        Set<Map.Entry<String, String>> entrySet = ProtocolUtils.buildCommonParams(finalParams).entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            curRequestBodyMap.put(entry.getKey(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), entry.getValue()));
        }
        // Unlike the other two uploads, this reply is parsed as AccidentFlowRescueRspInfo rather
        // than Object.
        Call<Response<AccidentFlowRescueRspInfo>> call =
                dutyDetailProtocol.updateDutyAscription(curRequestBodyMap);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 获取RequestBody数据
     *
     * @param requestHashMap 图片
     * @return 返回requestBody
     */
    private HashMap<String, RequestBody> getRequestBodyHashMap(HashMap<String, String> requestHashMap) {
        // Keys follow the same naming as the bank upload: one file per key, each typed image/png.
        final HashMap<String, RequestBody> curRequestBodyMap = new HashMap<>();
        Set<Map.Entry<String, String>> fileEntrySet = requestHashMap.entrySet();
        for (Map.Entry<String, String> entry : fileEntrySet) {
            String key = entry.getKey();
            String filePath = entry.getValue();
            File file = new File(filePath);
            curRequestBodyMap.put(key + "\";" + "filename=\"" + file.getName(),
                    RequestBody.create(MediaType.parse("image/png"), file));
        }
        return curRequestBodyMap;
    }

    /**
     * 获取公共传递的字符串参数
     *
     * @param typeRsp
     * @return
     */
    private Map<String, String> getStringParams(String rescureId, String typeRsp) {
        Map<String, String> finalParams = new HashMap<>();
        finalParams.put("rescure_id", rescureId);
        // type_rsp carries the caller's responsible-party value alongside the rescue id.
        finalParams.put("type_rsp", typeRsp);
        return finalParams;
    }
}
