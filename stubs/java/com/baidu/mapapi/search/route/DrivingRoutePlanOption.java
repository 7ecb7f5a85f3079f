/* Stand-in for the Baidu search SDK (not served by any registry): a driving route request. */
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
    PlanNode mFrom;
    PlanNode mTo;
    DrivingPolicy mPolicy = DrivingPolicy.ECAR_TIME_FIRST;

    public enum DrivingPolicy {
        ECAR_AVOID_JAM, ECAR_TIME_FIRST, ECAR_DIS_FIRST, ECAR_FEE_FIRST
    }

    public DrivingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        mPolicy = policy;
        return this;
    }
}
