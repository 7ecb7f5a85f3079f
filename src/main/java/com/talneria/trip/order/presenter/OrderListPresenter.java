/*
 * Drives the order list screen through OrderListModel. getOrderListData loads one page of orders
 * for the given state and consult filters. getOrderStatusItemInfo fetches one order's current
 * status, so a single row can be updated without reloading the page. Each reply goes to the
 * matching success or error method on the view. The presenter holds nothing but the view and the
 * model.
 */
package com.talneria.trip.order.presenter;

import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.order.contract.OrderListContract;
import com.talneria.trip.order.model.OrderListModel;
import com.talneria.trip.order.protocol.AllOrder;
import com.talneria.trip.order.protocol.Order;

/**
 * Loads order pages and refreshes a single row's status.
 */
public class OrderListPresenter implements OrderListContract.Presenter {
    private OrderListContract.View mView;
    private OrderListModel mModel;

    public OrderListPresenter(OrderListContract.View view) {
        this.mView = view;
        this.mModel = new OrderListModel();
        // The view receives this presenter during construction, so callers need no setPresenter
        // call of their own.
        view.setPresenter(this);
    }

    /**
     * The state argument is sent as the model's orderType, so filtering by state happens on the
     * server.
     */
    @Override
    public void getOrderListData(String page, String state, String consultType) {
        mModel.getOrderList(page, state, consultType, new OnResponseListener<AllOrder>() {
            @Override
            public void onResponse(Response<AllOrder> response) {
                if (response.isSuccess()) {
                    mView.showOrderListSuccess(response.getData());
                } else {
                    mView.showOrderListError(response.getMessage());
                }
            }
        });
    }

    /**
     * Uses the status endpoint, which returns a single Order rather than an AllOrder page. The
     * result is meant for one list row only.
     */
    @Override
    public void getOrderStatusItemInfo(String orderId) {
        mModel.getOrderStatus(orderId, new OnResponseListener<Order>() {
            @Override
            public void onResponse(Response<Order> response) {
                if (response.isSuccess()) {
                    mView.showOrderStatusItemInfoSuccess(response.getData());
                } else {
                    mView.showOrderStatusItemInfoError(response.getMessage());
                }
            }
        });
    }
}
