/*
 * Collects the personal-center requests (auth status, voucher count, wallet and profile) plus the
 * jump to the enterprise-member web page. Most methods just enqueue a PersonalProtocol Call on the
 * default NetClient. getPrsonalData is different: it keys a cache by the logged-in user's id and
 * asks ProtocolUtils to serve that key to the listener. It then sends the network request and
 * overwrites the cache on success, so the listener can receive a response from both the cache read
 * and the network.
 */
package com.talneria.trip.personal.model;

import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.CacheOnResponseListener;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.personal.protocol.AccountAmount;
import com.talneria.trip.personal.protocol.AuthUserInfo;
import com.talneria.trip.personal.protocol.PersonalData;
import com.talneria.trip.personal.protocol.PersonalProtocol;
import com.talneria.trip.personal.protocol.VoucherCount;

import java.util.concurrent.ExecutionException;

import retrofit2.Call;

public class PersonalCenterModel {

    /**
     * 获取用户认证信息
     *
     * @param onResponseListener
     */
    public void getUserAuthData(OnResponseListener<AuthUserInfo> onResponseListener) {
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AuthUserInfo>> call = mProtocol.getUserAuthInfo();
        netManager.enqueue(call, onResponseListener);
    }

    public void getVoucherCount(OnResponseListener<VoucherCount> onResponseListener) {
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<VoucherCount>> call = mProtocol.getVoucherCount();
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 获取用户钱包信息
     *
     * @param onResponseListener
     */
    public void getUserWallet(OnResponseListener<AccountAmount> onResponseListener) {
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AccountAmount>> call = mProtocol.getUserWallet();
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 获取用户信息
     *
     * @param onResponseListener
     */
    public void getPrsonalData(final CacheOnResponseListener<PersonalData> onResponseListener) {
        // MANAGER_LOGIN = login manager
        LoginManager mLoginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        // A login is required: if getLoginInfo returns null, getUserId throws NullPointerException
        // before any request is sent.
        LoginInfo loginInfo = mLoginManager.getLoginInfo();
        // The key is per user, so user id 42 gives personal_data_42, and profiles of different
        // users are stored under different keys.
        final String CACHE_KEY = "personal_data_" + loginInfo.getUserId();
        PersonalProtocol mProtocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<PersonalData>> call = mProtocol.getPersonalData();
        // The cache read is issued before the network call is enqueued, so cached data can reach
        // the listener ahead of the fresh response. The anonymous TypeToken carries the
        // PersonalData type needed to deserialize the stored value.
        ProtocolUtils.<PersonalData>readFromCache(CACHE_KEY, new TypeToken<PersonalData>() {
        }, onResponseListener);
        // The caller's listener is wrapped rather than passed straight through, so that a
        // successful response can also be written back to the cache.
        netManager.enqueue(call, new OnResponseListener<PersonalData>() {
            @Override
            public void onResponse(Response<PersonalData> response) throws ExecutionException, InterruptedException {
                // The listener gets the response whether it succeeded or not, and before caching
                // happens; with a null listener the response is still cached.
                if (onResponseListener != null) {
                    onResponseListener.onResponse(response);
                }
                // Only successful responses are stored, so a failed request leaves the last good
                // profile under the key for the next cache read.
                if (response.isSuccess()) {
                    ProtocolUtils.saveToCache(CACHE_KEY, response);
                }
            }
        });
    }

    /**
     * 跳转到企业会员页面
     *
     * @param mContext
     * @param isCompanyTag
     */
    public void goCompanyVip(Context mContext, boolean isCompanyTag) {
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        // isCompanyTag only decides which of the two AppConfig URLs goes into the url extra; the
        // title extra is the same in both cases.
        if (isCompanyTag) {
            intent.putExtra("url", AppConfig.ENTERPRISE_VIP_GOT);
        } else {
            intent.putExtra("url", AppConfig.ENTERPRISE_VIP_NOT_GOT);
        }
        intent.putExtra("title", mContext.getString(R.string.personal_enterprise_vip));
        // mContext must be able to start activities; on Android, a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK fails at this call.
        mContext.startActivity(intent);
    }


}
