/* Stand-in for the Baidu search SDK (not served by any registry): a planned route from a start node to a terminal node. */
package com.baidu.mapapi.search.core;

public class RouteLine {
    private RouteNode mStarting;
    private RouteNode mTerminal;
    private int mDistance;

    public RouteNode getStarting() {
        return mStarting;
    }

    public void setStarting(RouteNode starting) {
        mStarting = starting;
    }

    public RouteNode getTerminal() {
        return mTerminal;
    }

    public void setTerminal(RouteNode terminal) {
        mTerminal = terminal;
    }

    /** Length in metres. */
    public int getDistance() {
        return mDistance;
    }

    public void setDistance(int distance) {
        mDistance = distance;
    }
}
