/*
 * Pairs the order-detail view and presenter: the view asks for an order by id with
 * getOrderDetailData, and the presenter answers through showOrderDetailSuccess or
 * showOrderDetailError.
 */
package com.talneria.trip.order.contract;

import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.order.protocol.OrderDetail;

/**
 * @desc OrderDetailContract
 */

public interface OrderDetailContract {
    interface Presenter extends BasePresenter {
        void getOrderDetailData(String orderId);
    }

    interface View extends BaseView<Presenter> {
        //订单详情
        void showOrderDetailSuccess(OrderDetail info);

        /**
         * Receives a message string describing the failed load.
         */
        void showOrderDetailError(String info);
    }
}
