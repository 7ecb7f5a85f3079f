/*
 * Backs the wallet screen with three separate model requests: deposit refund, deposit auth and the
 * user's wallet amounts. Each one forwards its reply to its own pair of view callbacks. Nothing
 * orders the three calls, and no result is stored here. The view is the only place the replies
 * land.
 */
package com.talneria.trip.personal.presenter;

import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.contract.PersonalWalletContract;
import com.talneria.trip.personal.model.PersonalWalletModel;
import com.talneria.trip.personal.protocol.AccountAmount;
import com.talneria.trip.personal.protocol.DepositAuth;
import com.talneria.trip.personal.protocol.DepositRefund;

public class PersonalWalletPresenter implements PersonalWalletContract.Presenter {
    private PersonalWalletContract.View mView;
    private PersonalWalletModel mModel;

    public PersonalWalletPresenter(PersonalWalletContract.View view) {
        this.mModel = new PersonalWalletModel();
        this.mView = view;
    }

    @Override
    public void depositeRefund(int payType) {
        // The presenter method is spelled depositeRefund, while the model method is depositRefund;
        // payType passes through unchanged.
        mModel.depositRefund(payType, new OnResponseListener<DepositRefund>() {
            @Override
            public void onResponse(Response<DepositRefund> response) {
                if (response.isSuccess()) {
                    // On success the view gets the response message rather than the DepositRefund
                    // data, which is never read here.
                    mView.showDepositeRefunSuccess(response.getMessage());
                } else {
                    mView.showDepositeRefunError(response.getMessage());
                }
            }
        });
    }

    @Override
    public void depositeAuth() {
        mModel.depositeAuth(new OnResponseListener<DepositAuth>() {
            @Override
            public void onResponse(Response<DepositAuth> response) {
                if (response.isSuccess()) {
                    // Unlike the refund path, success here passes the DepositAuth data itself.
                    mView.showDepositeAuthSuccess(response.getData());
                } else {
                    mView.showDepositeAuthError(response.getMessage());
                }
            }
        });
    }

    @Override
    public void getMyWallet() {
        // Calls the model's getUserWallet but reports through the view's my-wallet callbacks.
        this.mModel.getUserWallet(new OnResponseListener<AccountAmount>() {
            @Override
            public void onResponse(Response<AccountAmount> response) {
                if (response.isSuccess()) {
                    mView.showMyWalletSuccess(response.getData());
                } else {
                    mView.showMyWalletError(response.getMessage());
                }
            }
        });
    }
}
