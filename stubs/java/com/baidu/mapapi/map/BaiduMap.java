/* Stand-in for the Baidu map SDK (not served by any registry): the map behind a MapView. It keeps overlays and camera
 * in memory and calls the registered listeners on the main looper; clickMarker and clickMap
 * let a test play a tap. */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {
    private static final LatLng DEFAULT_TARGET = new LatLng(30.2700, 120.1390);
    private static final float DEFAULT_ZOOM = 12f;

    private final MapView mMapView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> mOverlays = new ArrayList<>();
    private final List<OnMarkerClickListener> mMarkerClickListeners = new CopyOnWriteArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private final Projection mProjection = new Projection(this);
    private MapStatus mMapStatus = new MapStatus(DEFAULT_TARGET, DEFAULT_ZOOM, null);
    private OnMapClickListener mOnMapClickListener;
    private OnMapStatusChangeListener mOnMapStatusChangeListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    int getViewWidth() {
        return mMapView.getWidth();
    }

    int getViewHeight() {
        return mMapView.getHeight();
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> overlays = new ArrayList<>();
        if (options != null) {
            for (OverlayOptions option : options) {
                overlays.add(addOverlay(option));
            }
        }
        return overlays;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
    }

    /** Overlays now on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(mOverlays));
    }

    public void clear() {
        for (Overlay overlay : mOverlays) {
            overlay.mMap = null;
        }
        mOverlays.clear();
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    /**
     * In the real SDK this moves the camera without animation; here it takes the same path as
     * animateMapStatus, and listeners get the same calls.
     */
    public void setMapStatus(MapStatusUpdate update) {
        changeMapStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeMapStatus(update);
    }

    /**
     * The new camera is readable at once; the listener hears start, change and finish later on the main looper,
     * as after a real (animated) move.
     */
    private void changeMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        final MapStatus status = update.apply(mMapStatus, getViewWidth(), getViewHeight());
        mMapStatus = status;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = mOnMapStatusChangeListener;
                if (listener == null) {
                    return;
                }
                listener.onMapStatusChangeStart(status);
                listener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
                listener.onMapStatusChange(status);
                listener.onMapStatusChangeFinish(status);
            }
        });
    }

    public Projection getProjection() {
        return mProjection;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /**
     * Nothing is shown in this stub, unlike the real map, which draws the window's view above its
     * position.
     */
    public void showInfoWindow(InfoWindow infoWindow) {
    }

    public void hideInfoWindow() {
    }

    public void setBuildingsEnabled(boolean enabled) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    /**
     * The my-location layer is not drawn in this stub, so its data is dropped.
     */
    public void setMyLocationData(MyLocationData data) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    /** Called once, on the main looper, as soon as the map has been "drawn". */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mOnMapStatusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !mMarkerClickListeners.contains(listener)) {
            mMarkerClickListeners.add(listener);
        }
    }

    public void removeMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListeners.remove(listener);
    }

    /** Plays a tap on a marker of this map; true when a listener consumed it. */
    public boolean clickMarker(Marker marker) {
        if (marker == null || marker.mMap != this) {
            return false;
        }
        for (OnMarkerClickListener listener : mMarkerClickListeners) {
            if (listener.onMarkerClick(marker)) {
                return true;
            }
        }
        return false;
    }

    /** Plays a tap on the map at the given point. */
    public void clickMap(LatLng point) {
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(point);
        }
    }
}
