/* Stand-in for the Baidu map SDK (not served by any registry): a plain FrameLayout whose BaiduMap keeps overlays and camera in memory; nothing is rendered. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private BaiduMap mBaiduMap;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setMapCustomEnable(boolean enable) {
    }

    public static void setCustomMapStylePath(String path) {
    }

    public BaiduMap getMap() {
        if (mBaiduMap == null) {
            mBaiduMap = new BaiduMap(this);
        }
        return mBaiduMap;
    }

    public void showZoomControls(boolean show) {
    }

    /**
     * Nothing is rendered in this stub, so these lifecycle calls do nothing; the real view
     * resumes, pauses and frees its map renderer here.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
