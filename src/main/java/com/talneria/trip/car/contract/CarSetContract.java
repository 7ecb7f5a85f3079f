/*
 * Links the car ordering screen to its presenter: the presenter loads the order packages for a
 * device ID and places an order, and the view has a success and an error callback for each of
 * these two requests.
 */
package com.talneria.trip.car.contract;

import com.talneria.trip.car.protocol.CarSetConfirmInfo;
import com.talneria.trip.car.protocol.OrderCarInfo;
import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.common.net.engine.Response;

public interface CarSetContract {

    interface View extends BaseView<Presenter> {
        void showGetCarOrderPackageSuccess(CarSetConfirmInfo obj);

        void showGetCarOrderPackageError(String obj);

        void showGetOrderCarSuccess(OrderCarInfo data);

        /**
         * The package error only receives a message string, but an order failure gives the view
         * the whole Response.
         */
        void showGetOrderCarError(Response<OrderCarInfo> obj);
    }

    interface Presenter extends BasePresenter {
        void onDestroy();

        void getCarOrderPackage(String deviceId);

        void orderCar(String carId, double latitude, double longitude, int route, boolean manual, String pricePlanNo, int localDate, boolean coupon, int weekendDayFree);
    }
}
