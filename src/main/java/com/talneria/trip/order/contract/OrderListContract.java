/*
 * Pairs the order-list view and presenter for two requests. One asks for a page of orders and is
 * answered by showOrderListSuccess or showOrderListError. The other asks for one order's state and
 * is answered by the status-item pair.
 */
package com.talneria.trip.order.contract;

import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.order.protocol.AllOrder;
import com.talneria.trip.order.protocol.Order;

/**
 * @desc OrderListContract
 */

public interface OrderListContract {
    interface Presenter extends BasePresenter {
        /**
         * All three arguments are strings; the list fragment sends page and state as decimal text
         * and consult_type as "" or "1".
         */
        void getOrderListData(String page, String state, String consult_type);

        void getOrderStatusItemInfo(String state);
    }

    interface View extends BaseView<Presenter> {
        void showOrderListSuccess(AllOrder info);

        void showOrderListError(String info);

        void showOrderStatusItemInfoSuccess(Order info);

        void showOrderStatusItemInfoError(String info);

    }
}
