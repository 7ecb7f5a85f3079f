/*
 * Supplies the title count, one title view per index and an indicator; init calls all three each
 * time it rebuilds.
 */
package com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * 提供CommonNavigator的标签数量、标签View和指示器
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
