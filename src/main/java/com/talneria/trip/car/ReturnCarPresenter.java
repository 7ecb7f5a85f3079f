/*
 * Forwards a return-car info request to CarModel and routes the response to the view. Success data
 * goes to showGetReturnCarInfoSuccess; otherwise the response message goes to
 * showGetReturnCarInfoError.
 */
package com.talneria.trip.car;

import com.talneria.trip.car.protocol.ReturnCarListInfo;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;

/**
 * 还车
 */
public class ReturnCarPresenter implements ReturnCarContract.Presenter {

    private ReturnCarContract.View mView;
    private CarModel mCarMode;

    public ReturnCarPresenter(ReturnCarContract.View view) {
        // The view reference is held for the presenter's whole life and is used inside the
        // response callback.
        mCarMode = new CarModel();
        mView = view;
    }

    @Override
    public void getReturnCarInfo(String returnPlaceId, String orderId, double lon, double lat) {
        mCarMode.getReturnCarInfo(returnPlaceId, orderId, lon, lat, new OnResponseListener<ReturnCarListInfo>() {
            @Override
            public void onResponse(Response<ReturnCarListInfo> response) {
                // A non-success response passes on only its message; its data is not read.
                if (response.isSuccess()) {
                    ReturnCarListInfo info = response.getData();
                    mView.showGetReturnCarInfoSuccess(info);
                } else {
                    mView.showGetReturnCarInfoError(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
    }
}
