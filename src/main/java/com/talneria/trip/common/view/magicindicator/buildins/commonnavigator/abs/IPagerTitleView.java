/*
 * Per-title callbacks from CommonNavigator: selected or deselected on a page change, and leave or
 * enter with the scroll offset while the pager moves between pages.
 */
package com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs;

/**
 * 标签View；实现类必须是View
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * 从选中滑向未选中，leavePercent 0 为选中，1 为未选中
     */
    void onLeave(int index, int totalCount, float leavePercent);

    /**
     * 从未选中滑向选中，enterPercent 0 为未选中，1 为选中
     */
    void onEnter(int index, int totalCount, float enterPercent);
}
