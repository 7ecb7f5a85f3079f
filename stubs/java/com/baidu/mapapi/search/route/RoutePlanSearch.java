/* Stand-in for the Baidu search SDK (not served by any registry): route planning answered from its input: one straight line from the start to the end node,
 * its length by the haversine formula. Results reach the listener on the main looper. */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;

public class RoutePlanSearch {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener mListener;
    private boolean mDestroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        checkAlive();
        if (option == null || option.mFrom == null || option.mTo == null) {
            return false;
        }
        final DrivingRouteResult result = new DrivingRouteResult();
        DrivingRouteLine line = new DrivingRouteLine();
        result.mRouteLines = new ArrayList<>();
        if (fill(line, option.mFrom, option.mTo)) {
            result.mRouteLines.add(line);
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        checkAlive();
        if (option == null || option.mFrom == null || option.mTo == null) {
            return false;
        }
        final WalkingRouteResult result = new WalkingRouteResult();
        WalkingRouteLine line = new WalkingRouteLine();
        result.mRouteLines = new ArrayList<>();
        if (fill(line, option.mFrom, option.mTo)) {
            result.mRouteLines.add(line);
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    private static boolean fill(RouteLine line, PlanNode from, PlanNode to) {
        if (from.mLocation == null || to.mLocation == null) {
            return false;
        }
        line.setStarting(new RouteNode(from.mLocation));
        line.setTerminal(new RouteNode(to.mLocation));
        // The route is the straight-line distance rounded to whole metres, with no steps, and the
        // driving policy is never read. The Baidu service instead plans along roads and paths.
        line.setDistance((int) Math.round(DistanceUtil.getDistance(from.mLocation, to.mLocation)));
        return true;
    }

    private void checkAlive() {
        if (mDestroyed) {
            throw new IllegalStateException("BDMapSDKException: RoutePlanSearch is null, please call newInstance() first.");
        }
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
