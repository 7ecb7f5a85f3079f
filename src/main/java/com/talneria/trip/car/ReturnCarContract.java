/*
 * Pairs the return-car view and presenter. The presenter requests return-car audit info and
 * reports back through the view's success or error callback.
 */
package com.talneria.trip.car;

import com.talneria.trip.car.protocol.ReturnCarListInfo;
import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;

/**
 * 还车Contract
 */
public interface ReturnCarContract {

    interface View extends BaseView<Presenter> {

        /**
         * 请求审核信息成功
         */
        void showGetReturnCarInfoSuccess(ReturnCarListInfo info);

        /**
         * 请求审核信息失败
         */
        void showGetReturnCarInfoError(String msg);
    }

    interface Presenter extends BasePresenter {

        /**
         * Takes a return place id, an order id and a longitude/latitude pair. Results arrive
         * through the View callbacks, not a return value.
         */
        void getReturnCarInfo(String returnPlaceId, String orderId, double lon, double lat);

        void onDestroy();

    }
}
