/*
 * Request layer for the payment screens. Each method builds a call from PaymentProtocol and hands
 * it to the default NetClient with the caller's listener, without returning a result. The class
 * keeps no state, so methods may be called in any order and on any instance.
 */
package com.talneria.trip.payment;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.payment.protocal.EditBankInfo;
import com.talneria.trip.payment.protocal.PaymentListInfo;
import com.talneria.trip.payment.protocal.PaymentProtocol;
import com.talneria.trip.payment.protocal.ViewBankInfo;

import retrofit2.Call;

public class PaymentModel {

    public void viewBankInfo(OnResponseListener<ViewBankInfo> onResponseListener) {
        // A protocol proxy is created on every request, and nothing is cached between calls.
        final PaymentProtocol paymentProtocol = ProtocolUtils.create(PaymentProtocol.class);
        final NetClient netManager = NetClient.getDefault();
        Call<Response<ViewBankInfo>> call = paymentProtocol.viewUserBankInfo();
        // The result is not returned here; it reaches the caller only through the listener passed
        // to the client.
        netManager.enqueue(call, onResponseListener);
    }

    public void editBankInfo(int bankInfoId, String bankName, String bankAccount,
                             String bankCardNo, String bankBranch,
                             OnResponseListener<EditBankInfo> onResponseListener) {
        final PaymentProtocol paymentProtocol = ProtocolUtils.create(PaymentProtocol.class);
        final NetClient netManager = NetClient.getDefault();
        // Arguments are forwarded in the order the protocol method declares them.
        Call<Response<EditBankInfo>> call = paymentProtocol.editUserBankInfo(bankInfoId, bankName, bankAccount, bankCardNo, bankBranch);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 拆单列表
     *
     **/
    public void paymentList(int type, int page, OnResponseListener<PaymentListInfo> onResponseListener) {
        final PaymentProtocol paymentProtocol = ProtocolUtils.create(PaymentProtocol.class);
        final NetClient netManager = NetClient.getDefault();
        // type and page are forwarded unchanged, with no range check.
        Call<Response<PaymentListInfo>> call = paymentProtocol.paymentList(type, page);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 拆单付款请求
     *
     **/
    public void paymentConfirm(String id, OnResponseListener<Object> onResponseListener) {
        final PaymentProtocol paymentProtocol = ProtocolUtils.create(PaymentProtocol.class);
        final NetClient netManager = NetClient.getDefault();
        // The body is typed as Object, so callers get no typed payload from this request.
        Call<Response<Object>> call = paymentProtocol.paymentConfirm(id);
        netManager.enqueue(call, onResponseListener);
    }

}
