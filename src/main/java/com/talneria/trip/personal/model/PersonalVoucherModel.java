/*
 * Lists and redeems vouchers through PersonalProtocol, with each method building one call and
 * enqueueing it on the default NetClient. A listing returns a Voucher result, and a redemption
 * returns a single nested Voucher.ListBean.
 */
package com.talneria.trip.personal.model;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.protocol.PersonalProtocol;
import com.talneria.trip.personal.protocol.Voucher;

import retrofit2.Call;

public class PersonalVoucherModel {
    /**
     * 获取优惠券列表
     * @param page 页数
     */
    public void getVoucherList(int status, int page, OnResponseListener<Voucher> onResponseListener) {
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // Status and page are forwarded as given, with no bounds check, so the server decides what
        // page 0 or a negative page means.
        Call<Response<Voucher>> call = protocol.getVoucherList(status, page);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 兑换优惠券
     * @param code 优惠券兑换码
     */
    public void exchangeVoucher(String code, OnResponseListener<Voucher.ListBean> onResponseListener) {
        PersonalProtocol protocol = ProtocolUtils.create(PersonalProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // The redemption code is sent unchanged, so any trimming or format checks must happen
        // before this call.
        Call<Response<Voucher.ListBean>> call = protocol.exchangeVoucher(code);
        netManager.enqueue(call, onResponseListener);
    }
}
