/*
 * Event carrying a single flag for whether an app update needs installing, fixed in the
 * constructor and never changed.
 */
package com.talneria.trip.eventbus;

/**
 *  app 是否需要更新安装通知
 */
public class InstallEventBus {

    private boolean isNeedInstall;

    public InstallEventBus(boolean curIsNeedInstall) {
        isNeedInstall= curIsNeedInstall;
    }

    public boolean getInstallEventBus(){
        return isNeedInstall;
    }
}
