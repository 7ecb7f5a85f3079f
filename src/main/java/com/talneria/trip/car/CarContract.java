/*
 * View–presenter contract: the view renders a ParkingListInfo, and the presenter adds onDestroy to
 * BasePresenter.
 */
package com.talneria.trip.car;

import com.talneria.trip.car.protocol.ParkingListInfo;
import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;

public interface CarContract {

    interface View extends BaseView<Presenter> {

        void updateView(ParkingListInfo parkingListInfo);
    }

    interface Presenter extends BasePresenter {

        void onDestroy();
    }
}
