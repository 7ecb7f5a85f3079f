/*
 * Declares a callback that receives one untyped object on dismissal.
 */
package com.talneria.trip.common.view.pickerview.listener;

/**
 * 返回选择项Object
 * Description: 可根据实际类型转换使用
 */
public interface OnDismissListener {
    void onDismiss(Object obj);
}
