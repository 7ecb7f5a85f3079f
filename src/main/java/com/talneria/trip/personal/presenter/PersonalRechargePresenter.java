/*
 * Drives the recharge screen with two independent model requests: the user's wallet amounts and
 * the recharge privileges at a location. Each reply goes to its own pair of view callbacks, the
 * data on success and the response message on failure. The presenter keeps no state beyond its
 * view and its own model.
 */
package com.talneria.trip.personal.presenter;

import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.contract.PersonalRechargeContract;
import com.talneria.trip.personal.model.PersonalRechargeModel;
import com.talneria.trip.personal.protocol.AccountAmount;
import com.talneria.trip.personal.protocol.RechargePrivilege;

public class PersonalRechargePresenter implements PersonalRechargeContract.Presenter {
    private PersonalRechargeContract.View mView;
    private PersonalRechargeModel mModel;

    public PersonalRechargePresenter(PersonalRechargeContract.View view) {
        this.mModel = new PersonalRechargeModel();
        this.mView = view;
    }

    @Override
    public void getUserWallet() {
        // Separate from getRechargePrivilege; neither call waits for the other, so their replies
        // may arrive in either order.
        this.mModel.getUserWallet(new OnResponseListener<AccountAmount>() {
            @Override
            public void onResponse(Response<AccountAmount> response) {
                if (response.isSuccess()) {
                    mView.showWalletSuccess(response.getData());
                } else {
                    mView.showWalletError(response.getMessage());
                }
            }
        });
    }

    @Override
    public void getRechargePrivilege(double lng, double lat) {
        // Longitude comes before latitude, both here and in the model call. Swapping the arguments
        // at either end would send the coordinates reversed.
        this.mModel.getRechargePrivilege(lng, lat, new OnResponseListener<RechargePrivilege>() {
            @Override
            public void onResponse(Response<RechargePrivilege> response) {
                if (response.isSuccess()) {
                    mView.showRechargePrivilegeSuccess(response.getData());
                } else {
                    mView.showRechargePrivilegeError(response.getMessage());
                }
            }
        });
    }
}
