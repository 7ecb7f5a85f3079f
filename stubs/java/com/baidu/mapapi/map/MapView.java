/* Stand-in for the Baidu map SDK (not served by any registry): a plain FrameLayout whose BaiduMap keeps overlays and camera in memory; nothing is rendered. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private static boolean sMapCustomEnable;
    private static String sCustomMapStylePath;

    private BaiduMap mBaiduMap;
    private boolean mZoomControlsShown = true;
    private boolean mResumed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setMapCustomEnable(boolean enable) {
        sMapCustomEnable = enable;
    }

    public static void setCustomMapStylePath(String path) {
        sCustomMapStylePath = path;
    }

    public static boolean isMapCustomEnable() {
        return sMapCustomEnable;
    }

    public static String getCustomMapStylePath() {
        return sCustomMapStylePath;
    }

    public BaiduMap getMap() {
        if (mBaiduMap == null) {
            mBaiduMap = new BaiduMap(this);
        }
        return mBaiduMap;
    }

    public void showZoomControls(boolean show) {
        mZoomControlsShown = show;
    }

    public boolean isZoomControlsShown() {
        return mZoomControlsShown;
    }

    public void onResume() {
        mResumed = true;
    }

    public void onPause() {
        mResumed = false;
    }

    public boolean isResumed() {
        return mResumed;
    }
}
