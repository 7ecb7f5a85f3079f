/*
 * Fetches server-side configuration and red-envelope activity data over the network and spreads
 * the results into preferences and the global data manager. Each request method builds a
 * ServerProtocol through ProtocolUtils and queues the call on the default NetClient, so results
 * arrive later through the listener. initSwitchControl stores the switch settings once a
 * successful response with data arrives. getAuthControl loads a cached auth control setting while
 * also requesting a fresh one. The service phone number is kept in a static field shared by all
 * instances.
 */
package com.talneria.trip.app.serverConfig;

import android.text.TextUtils;

import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.GlobalDataManager;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.auth.FaceAuthModel;
import com.talneria.trip.auth.protocol.AuthControlInfo;
import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;

import java.util.concurrent.ExecutionException;

import retrofit2.Call;

public class ServerModel {
    /**
     * 服务电话的联系方式
     */
    private static String sServicePhoneNumber;
    /**
     * 获取服务电话的联系方式
     */
    public static String getServicePhoneNumber() {
        // The value is loaded lazily: an empty field triggers a preference read, and if the
        // preference is also empty a fixed fallback number is used, so callers never get an empty
        // string.
        if (TextUtils.isEmpty(sServicePhoneNumber)) {
            GlobalPreferenceManager pf = new GlobalPreferenceManager();
            sServicePhoneNumber = pf.getServicePhoneNumber();
            if (TextUtils.isEmpty(sServicePhoneNumber)) {
                sServicePhoneNumber = "000-00000000";
            }
        }
        return sServicePhoneNumber;
    }

    /**
     * 设置服务电话的联系方式
     */
    private static void setServicePhoneNumber(String servicePhoneNumber) {
        GlobalPreferenceManager pf = new GlobalPreferenceManager();
        // The raw value is saved even when empty. Only the in-memory copy falls back to the fixed
        // number, so the preference and the field can differ.
        pf.setServicePhoneNumber(servicePhoneNumber);
        if (TextUtils.isEmpty(servicePhoneNumber)) {
            sServicePhoneNumber = "000-00000000";
        } else {
            sServicePhoneNumber = servicePhoneNumber;
        }
    }

    /**
     * 功能描述：获取开关配置
     *
     * @param listener 回调
     */
    public void getSwitchControl(OnResponseListener<SwitchControl> listener) {
        ServerProtocol serverProtocol = ProtocolUtils.create(ServerProtocol.class);
        NetClient client = NetClient.getDefault();
        Call<Response<SwitchControl>> call = serverProtocol.getSwitchControl();
        client.enqueue(call, listener);
    }

    /**
     * 功能描述：初始化开关配置
     */
    public void initSwitchControl() {
        getSwitchControl(new OnResponseListener<SwitchControl>() {
            @Override
            public void onResponse(Response<SwitchControl> response) {
                // A failed response, or one without data, changes nothing and leaves earlier
                // preferences and the cached phone number in place.
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        SwitchControl switchControl = response.getData();

                        GlobalPreferenceManager pf = new GlobalPreferenceManager();
                        pf.setInvoiceShowTag(switchControl.isInvoiceTag());
                        pf.setInvoiceDesc(switchControl.getInvoiceDesc());

                        // This goes through setServicePhoneNumber so that the preference and the
                        // static field are updated together.
                        setServicePhoneNumber(switchControl.getServiceTel());

                        // Manager slot MANAGER_GLOBAL_DATA is cast to GlobalDataManager; the switch data is kept
                        // there as well as in preferences.
                        GlobalDataManager manager = AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA);
                        manager.setSwitchControl(switchControl);
                    }
                }
            }
        });

    }

    /**
     * 获取红包活动信息
     *
     * @param order_id 订单编号
     */
    public void getRedConf(String order_id, OnResponseListener<RedActive> listener) {
        ServerProtocol serverProtocol = ProtocolUtils.create(ServerProtocol.class);
        NetClient client = NetClient.getDefault();
        Call<Response<RedActive>> call = serverProtocol.getRedConf(order_id);
        client.enqueue(call, listener);
    }

    /**
     * 生成分享信息
     *
     * @param order_id 订单编号
     * @param red_id   活动编号
     */
    public void getRedGeneration(String order_id, String red_id, OnResponseListener<RedGeneration> listener) {
        ServerProtocol serverProtocol = ProtocolUtils.create(ServerProtocol.class);
        NetClient client = NetClient.getDefault();
        Call<Response<RedGeneration>> call = serverProtocol.getRedGeneration(order_id, red_id);
        client.enqueue(call, listener);
    }


    /**
     * 获取人证核身配置
     */
    public void getAuthControl() {
        final FaceAuthModel faceAuthModel = new FaceAuthModel();
        // The cache read and the network request both run asynchronously, and either may finish
        // first. The cache read only fills the global value while it is still empty, so a fresh
        // server result is not replaced by the cached one.
        faceAuthModel.readAuthControlFromCache();
        faceAuthModel.getAuthControl(new OnResponseListener<AuthControlInfo>() {
            @Override
            public void onResponse(Response<AuthControlInfo> response) throws ExecutionException, InterruptedException {
                if (response.isSuccess()) {
                    GlobalDataManager manager = AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA);
                    // The global value is set before the cache write. The cache write itself
                    // returns at once when the data is null.
                    manager.setAuthControlInfo(response.getData());
                    faceAuthModel.saveAuthControlToCache(response.getData());
                }
            }

        });
    }

}
