/*
 * Issues payment and wallet requests: recharge, pre-authorization, wallet balance, recharge
 * offers, deposit, authorization codes and payment-result lookup. Each method creates a
 * PersonalProtocol proxy, builds one Retrofit call and enqueues it on the default NetClient, and
 * the typed result is delivered to the listener. Recharge and the offer query also read the
 * manager registered under MANAGER_LOCATION, so that manager must be available before they run. No
 * state is kept between calls.
 */
package com.talneria.trip.personal.model;

import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.protocol.AccountAmount;
import com.talneria.trip.personal.protocol.DepositRechargeData;
import com.talneria.trip.personal.protocol.NetComPayResultInfo;
import com.talneria.trip.personal.protocol.PersonalProtocol;
import com.talneria.trip.personal.protocol.PreAuthorizationInfo;
import com.talneria.trip.personal.protocol.Recharge;
import com.talneria.trip.personal.protocol.RechargePrivilege;
import com.talneria.trip.personal.protocol.RechargePrivilegeStatus;

import java.math.BigDecimal;

import retrofit2.Call;

public class PersonalRechargeModel {
    /**
     * 充值
     * @param amount 充值金额（元），提交时换算为分
     * @param chargeType 充值方式
     */
    public void recharge(String amount, int chargeType, String payParams, String orderId, String goodsExtra,
                         OnResponseListener<Recharge> onResponseListener) {
        // Converts yuan to fen with exact decimal arithmetic, and BigDecimal keeps the input's
        // scale. For example, "12.5" times 100 gives "1250.0" (scale 1), while "12" gives "1200".
        // A null amount throws NullPointerException and a non-numeric one throws
        // NumberFormatException, both before any request is built.
        String amount_fen = new BigDecimal(amount).multiply(new BigDecimal(100)).toString();
        // Manager slot MANAGER_LOCATION is cast to MyLocationManager; the current longitude, latitude and city
        // are sent with every recharge.
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // Longitude, latitude and city are read at call time, so the request carries whatever the
        // location manager holds at the moment recharge runs.
        Call<Response<Recharge>> call = protocol.recharge(amount_fen, chargeType, payParams, orderId, goodsExtra,
                locationManager.getNowLongitude(), locationManager.getNowLatitude(), locationManager.getCity());
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 预授权
     */
    public void preAuthorization(int type, String amount, OnResponseListener<PreAuthorizationInfo> onResponseListener) {
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        // Unlike recharge, the amount is forwarded exactly as given, with no yuan-to-fen
        // conversion.
        Call<Response<PreAuthorizationInfo>> call = protocol.preAuthorization(type, amount);
        NetClient.getDefault().enqueue(call, onResponseListener);
    }

    /**
     * 钱包个人信息
     */
    public void getUserWallet(OnResponseListener<AccountAmount> onResponseListener) {
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<AccountAmount>> call = protocol.getUserWallet();
        netManager.enqueue(call, onResponseListener);
    }

    /**
     *  获取充值优惠信息
     * @param longitude 经度
     * @param latitude 纬度
     */
    public void getRechargePrivilege(double longitude, double latitude,
                                        OnResponseListener<RechargePrivilege> onResponseListener) {
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // The caller supplies the coordinates, but the city name comes from the location manager,
        // so the two values can come from different sources.
        Call<Response<RechargePrivilege>> call = protocol.rechargePrivilege(longitude, latitude, getCurCityName());
        netManager.enqueue(call, onResponseListener);
    }
    /** 获取每日首冲等信息 */
    public void getRechargePrivilegeStatus(OnResponseListener<RechargePrivilegeStatus> onResponseListener) {
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<RechargePrivilegeStatus>> call = protocol.rechargePrivilegeStatus();
        netManager.enqueue(call, onResponseListener);
    }

    public void getDepositRecharge(OnResponseListener<DepositRechargeData> onResponseListener) {
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // Takes no arguments; the DepositRechargeData result depends entirely on the server's
        // response.
        Call<Response<DepositRechargeData>> call = protocol.getDeposit();
        netManager.enqueue(call, onResponseListener);
    }

    public void aliPayAuth(String dutAliPay, OnResponseListener<Object> onResponseListener) {
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // Forwards the given string unchanged, and the response body is left untyped as Object.
        Call<Response<Object>> call = protocol.aliPayAuth(dutAliPay);
        netManager.enqueue(call, onResponseListener);
    }

    public void zmxyAuth(String authCode, OnResponseListener<Object> onResponseListener) {
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // Forwards the authorization code unchanged; as with aliPayAuth, only success or failure
        // reaches the listener and the body is untyped.
        Call<Response<Object>> call = protocol.zmxyAuth(authCode);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 重新查询网联交易详情
     * @param outTradeNo 商户订单号
     */
    public void getNetComPayResultInfo(String outTradeNo, OnResponseListener<NetComPayResultInfo> onResponseListener) {
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // Nothing is cached locally, so every call sends a fresh query for the given order number.
        Call<Response<NetComPayResultInfo>> call = protocol.getNetComPayResultInfo(outTradeNo);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Reads the city from the location manager on every call, so the value reflects the manager's
     * current state.
     */
    private String getCurCityName() {
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        return locationManager.getCity();
    }
}
