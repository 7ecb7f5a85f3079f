/*
 * Connects the main screen view to MainModel. checkUpdate passes the version name to the model,
 * and the response callback picks exactly one of the view's two update methods.
 */
package com.talneria.trip.car;

import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.protocol.UpdateCheck;

public class MainPresenter implements MainContract.Presenter {
    private MainContract.View mView;

    private MainModel mModel;

    public MainPresenter(MainContract.View view) {
        mModel = new MainModel();
        mView = view;
    }

    @Override
    public void checkUpdate(String version_name) {
        mModel.checkUpdate(version_name, new OnResponseListener<UpdateCheck>() {
            @Override
            public void onResponse(Response<UpdateCheck> response) {
                // On success the view gets the response data. Otherwise it gets the server's
                // message.
                if (response.isSuccess()) {
                    mView.showCheckUpdateSuccess(response.getData());
                } else {
                    mView.showCheckUpdateError(response.getMessage());
                }
            }
        });
    }
}
