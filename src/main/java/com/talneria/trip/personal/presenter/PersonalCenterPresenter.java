/*
 * Loads the user's personal data through the model and gives the view either the data, on success,
 * or the response message. Unlike the other presenters here, it listens with a
 * CacheOnResponseListener. Its view still sees the same success-or-error split.
 */
package com.talneria.trip.personal.presenter;

import com.talneria.trip.common.net.engine.CacheOnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.contract.PersonalCenterContract;
import com.talneria.trip.personal.model.PersonalCenterModel;
import com.talneria.trip.personal.protocol.PersonalData;

public class PersonalCenterPresenter implements PersonalCenterContract.Presenter {
    private PersonalCenterContract.View mView;
    private PersonalCenterModel mModel;

    public PersonalCenterPresenter(PersonalCenterContract.View view) {
        this.mModel = new PersonalCenterModel();
        this.mView = view;
    }

    @Override
    public void getPersonalData() {
        // Whatever this listener type adds over OnResponseListener, onResponse here only branches
        // on isSuccess.
        this.mModel.getPrsonalData(new CacheOnResponseListener<PersonalData>() {
            @Override
            public void onResponse(Response<PersonalData> response) {
                if (response.isSuccess()) {
                    // The data goes on without any checks, so the view handles any validation.
                    mView.showPersonalDataSuccess(response.getData());
                } else {
                    mView.showPersonalDataError(response.getMessage());
                }
            }
        });
    }
}
