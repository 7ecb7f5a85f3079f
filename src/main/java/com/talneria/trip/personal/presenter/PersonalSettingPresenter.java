/*
 * Asks the model whether an update exists for the given version code and passes the view either
 * the UpdateCheck data or the response message.
 */
package com.talneria.trip.personal.presenter;

import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.contract.PersonalSettingContract;
import com.talneria.trip.personal.model.PersonalSettingModel;
import com.talneria.trip.personal.protocol.UpdateCheck;

public class PersonalSettingPresenter implements PersonalSettingContract.Presenter {
    private PersonalSettingContract.View mView;
    private PersonalSettingModel mModel;

    public PersonalSettingPresenter(PersonalSettingContract.View view) {
        this.mModel = new PersonalSettingModel();
        this.mView = view;
    }

    @Override
    public void checkUpdate(String versionCode) {
        // versionCode goes to the model as an unchanged String; any comparison with a newer
        // version happens outside this class.
        mModel.checkUpdate(versionCode, new OnResponseListener<UpdateCheck>() {
            @Override
            public void onResponse(Response<UpdateCheck> response) {
                if (response.isSuccess()){
                    // The decision whether to prompt for an update is left to the view.
                    mView.showCheckUpdateSuccess(response.getData());
                }else {
                    mView.showCheckUpdateError(response.getMessage());
                }
            }
        });
    }
}
