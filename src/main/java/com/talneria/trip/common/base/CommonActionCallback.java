/*
 * Contract through which a fragment reports a named action together with its parameter map.
 */
package com.talneria.trip.common.base;

import java.util.Map;

/**
 * Fragment页面关联的Callback回调
 */
public interface CommonActionCallback {
    void onAction(String action, Map<String, Object> params);
}
