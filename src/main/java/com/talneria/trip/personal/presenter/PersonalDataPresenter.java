/*
 * Fetches the user's auth info through the model and passes the view either the AuthUserInfo from
 * a successful response or the response message on failure.
 */
package com.talneria.trip.personal.presenter;

import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.contract.PersonalDataContract;
import com.talneria.trip.personal.model.PersonalDataModel;
import com.talneria.trip.personal.protocol.AuthUserInfo;

public class PersonalDataPresenter implements PersonalDataContract.Presenter {
    private PersonalDataContract.View mView;
    private PersonalDataModel mModel;

    public PersonalDataPresenter(PersonalDataContract.View view) {
        // Each presenter builds its own model, so models are never shared between views.
        this.mModel = new PersonalDataModel();
        this.mView = view;
    }

    @Override
    public void getUserAuthData() {
        mModel.getUserAuthData(new OnResponseListener<AuthUserInfo>() {
            @Override
            public void onResponse(Response<AuthUserInfo> response) {
                if (response.isSuccess()) {
                    // The data is forwarded as is, so any checks on its fields belong to the view.
                    AuthUserInfo data = response.getData();
                    mView.showAuthUserInfoSuccess(data);
                } else {
                    mView.showAuthUserInfoError(response.getMessage());
                }
            }
        });
    }
}
