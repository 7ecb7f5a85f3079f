/*
 * Fetches the return detail for an order number through a CarModel and reports back to the view:
 * the whole Response on success, only its message on failure.
 */
package com.talneria.trip.car.presenter;

import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.contract.ReturnCarFinishContract;
import com.talneria.trip.car.protocol.ReturnCarDetailInfo;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;

public class ReturnCarFinishPresenter implements ReturnCarFinishContract.Presenter {

    private ReturnCarFinishContract.View mView;
    private CarModel mCarMode;

    public ReturnCarFinishPresenter(ReturnCarFinishContract.View view) {
        mCarMode = new CarModel();
        mView = view;
    }

    @Override
    public void getReturnCarDetail(String orderNo) {
        mCarMode.getReturnCarDetail(orderNo, new OnResponseListener<ReturnCarDetailInfo>() {
            @Override
            public void onResponse(Response<ReturnCarDetailInfo> response) {
                if (response.isSuccess()) {
                    // The view gets the full Response, as the contract's success method requires.
                    mView.showGetReturnCarDetailSuccess(response);
                } else {
                    mView.showGetReturnCarDetailError(response.getMessage());
                }
            }
        });
    }


    /**
     * Does nothing; the view reference is kept.
     */
    @Override
    public void onDestroy() {

    }
}
