/*
 * Pairs a view that shows ParkingListInfo through updateFindView with a presenter whose only own
 * method is onDestroy.
 */
package com.talneria.trip.car.contract;

import com.talneria.trip.car.protocol.ParkingListInfo;
import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;

public interface CarContract {

    interface View extends BaseView<Presenter> {
        void updateFindView(ParkingListInfo obj);
    }

    interface Presenter extends BasePresenter {
        void onDestroy();
    }
}
