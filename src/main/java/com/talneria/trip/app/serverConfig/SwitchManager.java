/*
 * Holds one SwitchControl in memory for whoever sets it and logs each set. destroy does nothing,
 * so the held value stays until it is replaced.
 */
package com.talneria.trip.app.serverConfig;

import com.talneria.trip.common.manager.IManager;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.message.MessageManager;

public class SwitchManager implements IManager {
    protected static final String TAG = MessageManager.class.getSimpleName();

    private SwitchControl switchControl;

    public SwitchControl getSwitchControl() {
        return switchControl;
    }

    /**
     * Accepts null, which clears the held value.
     */
    public void setSwitchControl(SwitchControl switchControl) {
        LogUtil.i(TAG, "setSwitchControl begin");
        this.switchControl = switchControl;
    }

    @Override
    public synchronized void destroy() {

    }
}
