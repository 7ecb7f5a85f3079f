package com.talneria.trip.car.contract;

import com.talneria.trip.car.protocol.CarSpendingInfo;
import com.talneria.trip.car.protocol.ReturnCarListInfo;
import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;

/**
 * MVP contract for returning a car: loading the return data, then submitting the return. Errors
 * arrive as message strings.
 */
public interface ReturnCarContract {

    interface View extends BaseView<Presenter> {
        void showGetReturnCarInfoSuccess(ReturnCarListInfo returnCarInfo);

        void showGetReturnCarInfoError(String error);

        void showReturnCarSuccess(CarSpendingInfo carSpendingInfo);

        void showReturnCarError(String error);

    }

    interface Presenter extends BasePresenter {
        void onDestroy();

        /**
         * 获取车辆还车数据
         *
         * @param deviceId 设备 ID
         */
        void getReturnCarInfo(String deviceId, String orderNo);

        /**
         * 还车
         *
         * @param orderNo     订单号
         * @param returnStyle 还车类型
         * @param lng         经度
         * @param lat         纬度
         * @param parkingId   停车点Id
         */
        void returnCar(String orderNo, int returnStyle, String lng, String lat, String parkingId);
    }

}
