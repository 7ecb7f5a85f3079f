/*
 * Declares the view and presenter interfaces for the parking car list screen. The view is given a
 * ParkingCarListInfo to draw, and the presenter adds an onDestroy hook on top of BasePresenter.
 */
package com.talneria.trip.car;

import com.talneria.trip.car.contract.CarContract;
import com.talneria.trip.car.protocol.ParkingCarListInfo;
import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;

public class ParkingCarListContract{

	interface View extends BaseView<CarContract.Presenter> {
		void updateView(ParkingCarListInfo parkingCarListInfo);
	}

	interface Presenter extends BasePresenter {

		void onDestroy();
	}
}
