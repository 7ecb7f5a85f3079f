/*
 * Lets the return-finish screen request the return detail for an order number; the view receives
 * the full Response on success and only a message string on failure.
 */
package com.talneria.trip.car.contract;

import com.talneria.trip.car.protocol.ReturnCarDetailInfo;
import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.common.net.engine.Response;

public interface ReturnCarFinishContract {

    interface View extends BaseView<Presenter> {
        void showGetReturnCarDetailSuccess(Response<ReturnCarDetailInfo> response);

        void showGetReturnCarDetailError(String error);

    }

    interface Presenter extends BasePresenter {
        void onDestroy();

        void getReturnCarDetail(String orderNo);

    }

}
