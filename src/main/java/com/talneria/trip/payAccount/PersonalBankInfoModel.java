/*
 * Starts requests for the user's bank account. Each method builds a PayAccountProtocol through
 * ProtocolUtils.create, takes the Call for its endpoint, and hands it to the default NetClient
 * together with the caller's listener, which receives the result. Neither method returns a value
 * or keeps state between calls.
 */
package com.talneria.trip.payAccount;

import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.payment.protocal.EditBankInfo;
import com.talneria.trip.payAccount.protocal.PayAccountProtocol;
import com.talneria.trip.payment.protocal.ViewBankInfo;

import retrofit2.Call;

public class PersonalBankInfoModel {

    /**
     * 查看个人银行账户信息
     */
    public void viewBankInfo(OnResponseListener<ViewBankInfo> onResponseListener) {
        PayAccountProtocol protocol = ProtocolUtils.create(PayAccountProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<ViewBankInfo>> call = protocol.viewUserBankInfo();
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 编辑个人银行账户信息
     */
    public void editBankInfo(int bankInfoId, String bankName,
            String bankAccount, String bankCardNo, String bankBranch,
            OnResponseListener<EditBankInfo> onResponseListener) {
        PayAccountProtocol protocol = ProtocolUtils.create(PayAccountProtocol.class);
        NetClient netManager = NetClient.getDefault();
        // The five arguments pass through unchanged and unchecked, in the same order that
        // editUserBankInfo takes them.
        Call<Response<EditBankInfo>> call = protocol
                .editUserBankInfo(bankInfoId, bankName, bankAccount, bankCardNo, bankBranch);
        netManager.enqueue(call, onResponseListener);
    }

}
