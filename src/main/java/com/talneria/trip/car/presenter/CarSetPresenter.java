/*
 * Drives the car ordering screen. Each request goes to a CarModel created in the constructor with
 * an OnResponseListener. When the response arrives, response.isSuccess() picks the view's success
 * or error method. No state is shared between the two requests beyond mView and mCarModel.
 */
package com.talneria.trip.car.presenter;

import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.contract.CarSetContract;
import com.talneria.trip.car.protocol.CarSetConfirmInfo;
import com.talneria.trip.car.protocol.OrderCarInfo;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;

public class CarSetPresenter implements CarSetContract.Presenter {

    private CarSetContract.View mView;
    private CarModel mCarModel;

    public CarSetPresenter(CarSetContract.View view) {
        mCarModel = new CarModel();
        mView = view;
    }

    @Override
    public void getCarOrderPackage(String deviceId) {
        mCarModel.getCarSet(deviceId, new OnResponseListener<CarSetConfirmInfo>() {
            @Override
            public void onResponse(Response<CarSetConfirmInfo> response) {
                if (response.isSuccess()) {
                    CarSetConfirmInfo info = response.getData();
                    mView.showGetCarOrderPackageSuccess(info);
                } else {
                    // On failure the view receives only the message text.
                    mView.showGetCarOrderPackageError(response.getMessage());
                }
            }
        });
    }

    @Override
    public void orderCar(String carId, double latitude, double longitude, int route, boolean manual, String pricePlanNo, int localDate, boolean coupon, int weekendDayFree) {
        // All nine order arguments are passed to CarModel unchanged and in the same order.
        mCarModel.orderCar(carId, latitude, longitude, route, manual, pricePlanNo, localDate, coupon, weekendDayFree, new OnResponseListener<OrderCarInfo>() {
            @Override
            public void onResponse(Response<OrderCarInfo> response) {
                // The data is read before the check, but only the success branch uses it; the
                // error branch hands over the whole Response so the view can look beyond the
                // message.
                OrderCarInfo info = response.getData();
                if (response.isSuccess()) {
                    mView.showGetOrderCarSuccess(info);
                } else {
                    mView.showGetOrderCarError(response);
                }
            }
        });
    }


    /**
     * Releases nothing: mView stays set, and nothing here stops listeners already given to
     * CarModel from reaching the view.
     */
    @Override
    public void onDestroy() {

    }
}
