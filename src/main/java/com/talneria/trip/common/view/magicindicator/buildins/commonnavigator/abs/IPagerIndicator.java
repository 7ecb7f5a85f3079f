/*
 * Drawn over the title row; it receives the row once before being added, then the same pager
 * events as the titles.
 */
package com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

/**
 * 标签下方的指示器；按标签容器中各标签的位置绘制
 */
public interface IPagerIndicator {

    void onTitleContainerProvide(ViewGroup titleContainer);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
