/*
 * Keeps the view and a new CarModel for the parking screen; besides its constructor it has only an
 * empty onDestroy.
 */
package com.talneria.trip.car.presenter;

import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.contract.CarContract;

public class CarPresenter implements CarContract.Presenter {

    private CarContract.View mView;
    private CarModel mCarMode;

    public CarPresenter(CarContract.View view) {
        mCarMode = new CarModel();
        mView = view;
    }

    @Override
    public void onDestroy() {

    }
}
