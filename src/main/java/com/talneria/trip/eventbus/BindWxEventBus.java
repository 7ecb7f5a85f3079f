/*
 * Event carrying whether a WeChat binding succeeded; the flag is fixed at construction and read
 * back unchanged.
 */
package com.talneria.trip.eventbus;

/**
 *  绑定微信状态
 */
public class BindWxEventBus {

    private boolean isBindSucess;
    public BindWxEventBus(boolean isBindSucess) {
        this.isBindSucess = isBindSucess;
    }

    public boolean getBindWxEventBus(){
        return isBindSucess;
    }
}
