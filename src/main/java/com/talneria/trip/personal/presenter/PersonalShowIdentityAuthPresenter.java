/*
 * Checks the user's auth state through the model. On success the view gets the CheckAuth data, on
 * failure the response message.
 */
package com.talneria.trip.personal.presenter;

import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.contract.PersonalShowIdentityAuthContract;
import com.talneria.trip.personal.model.PersonalShowIdentityAuthModel;
import com.talneria.trip.personal.protocol.CheckAuth;

public class PersonalShowIdentityAuthPresenter implements PersonalShowIdentityAuthContract.Presenter {
    private PersonalShowIdentityAuthContract.View mView;
    private PersonalShowIdentityAuthModel mModel;

    public PersonalShowIdentityAuthPresenter(PersonalShowIdentityAuthContract.View view) {
        this.mModel = new PersonalShowIdentityAuthModel();
        this.mView = view;
    }

    @Override
    public void checkAuth() {
        // The request takes no arguments, so the model or the network layer must supply the user
        // identity.
        mModel.checkAuth(new OnResponseListener<CheckAuth>() {
            @Override
            public void onResponse(Response<CheckAuth> response) {
                if (response.isSuccess()){
                    // What the CheckAuth data means for the screen is decided in the view.
                    mView.showCheckAuthSuccess(response.getData());
                }else {
                    mView.showCheckAuthError(response.getMessage());
                }
            }
        });
    }
}
