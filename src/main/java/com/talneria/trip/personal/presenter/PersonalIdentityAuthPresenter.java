/*
 * Requests the user's auth info from its own model and forwards the result to the view: the
 * AuthUserInfo on success, the response message otherwise. The flow matches
 * PersonalDataPresenter's but runs through a separate contract and model.
 */
package com.talneria.trip.personal.presenter;

import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.contract.PersonalIdentityAuthContract;
import com.talneria.trip.personal.model.PersonalIdentityAuthModel;
import com.talneria.trip.personal.protocol.AuthUserInfo;

public class PersonalIdentityAuthPresenter implements PersonalIdentityAuthContract.Presenter {
    private PersonalIdentityAuthContract.View mView;
    private PersonalIdentityAuthModel mModel;

    public PersonalIdentityAuthPresenter(PersonalIdentityAuthContract.View view) {
        this.mModel = new PersonalIdentityAuthModel();
        this.mView = view;
    }

    @Override
    public void getUserAuthData() {
        // One model call per invocation; repeated calls start repeated requests, with no guard
        // here.
        mModel.getUserAuthData(new OnResponseListener<AuthUserInfo>() {
            @Override
            public void onResponse(Response<AuthUserInfo> response) {
                if (response.isSuccess()) {
                    AuthUserInfo data = response.getData();
                    // Data is passed on unchecked.
                    mView.showAuthUserInfoSuccess(data);
                } else {
                    mView.showAuthUserInfoError(response.getMessage());
                }
            }
        });
    }
}
