/*
 * Connects the order detail view to OrderListModel. The constructor makes its own model and
 * registers itself with the view. getOrderDetailData then fetches one order and passes either the
 * parsed OrderDetail or the server's message back to that view. Only the view and model references
 * are kept, so nothing about previous requests is held.
 */
package com.talneria.trip.order.presenter;

import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.order.contract.OrderDetailContract;
import com.talneria.trip.order.model.OrderListModel;
import com.talneria.trip.order.protocol.OrderDetail;

/**
 * Loads one order's detail for the detail screen.
 */
public class OrderDetailPresenter implements OrderDetailContract.Presenter {
    private OrderDetailContract.View mView;
    private OrderListModel mModel;

    public OrderDetailPresenter(OrderDetailContract.View view) {
        this.mView = view;
        this.mModel = new OrderListModel();
        // Registering inside the constructor means the view has its presenter as soon as this
        // object exists, with no separate wiring call.
        view.setPresenter(this);
    }

    @Override
    public void getOrderDetailData(String orderId) {
        mModel.getOrderDetail(orderId, new OnResponseListener<OrderDetail>() {
            @Override
            public void onResponse(Response<OrderDetail> response) {
                // Exactly one view method runs per reply. A failed reply passes only the message,
                // never partial data.
                if (response.isSuccess()) {
                    mView.showOrderDetailSuccess(response.getData());
                } else {
                    mView.showOrderDetailError(response.getMessage());
                }
            }
        });
    }
}
