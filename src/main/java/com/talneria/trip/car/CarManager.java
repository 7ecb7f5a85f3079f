/*
 * Holds the current car order status and answers whether an order is still unfinished. Other code
 * sets and reads the status, and destroy leaves it in place.
 */
package com.talneria.trip.car;

import com.talneria.trip.car.protocol.OrderStatus;
import com.talneria.trip.common.manager.IManager;
import com.talneria.trip.common.manager.ISwitchAccountManager;
import com.talneria.trip.order.protocol.OrderProtocol;

public class CarManager implements IManager, ISwitchAccountManager {
    protected final static String TAG = CarManager.class.getSimpleName();

    /**
     * Null until setOrderStatus is called, and it can be set back to null, which
     * hasUnfinishedOrder reads as no order.
     */
    private OrderStatus mOrderStatus;

    @Override
    public synchronized void destroy() {
    }

    public OrderStatus getOrderStatus() {
        return mOrderStatus;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.mOrderStatus = orderStatus;
    }

    /**
     * ORDER_STATUS_RESERVE and ORDER_STATUS_USING are treated as unfinished; a null status counts as none.
     */
    public boolean hasUnfinishedOrder() {
        return mOrderStatus != null && (mOrderStatus.getOrderStatus() == OrderProtocol.ORDER_STATUS_RESERVE || mOrderStatus.getOrderStatus() == OrderProtocol.ORDER_STATUS_USING);
    }
}
