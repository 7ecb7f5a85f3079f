/*
 * Draws return-parking points on a Baidu map as markers, tracks one selected point, and builds a
 * camera bound around points near a given position. A list passed to updateUsingMapMarker is
 * stored and drawn. The map is cleared, the route is added back, and one marker per point is
 * placed, keyed by place id in mParkingMarkers and titled with a prefix plus that id. Clicking a
 * marker parses the id back out of its title, looks the point up in the stored list and selects
 * it. Selecting redraws the old and new markers with matching icons, tells the fragment, and
 * centers the map. init must run before any clicks are handled, because it registers both
 * listeners.
 */
package com.talneria.trip.car;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.utils.DistanceUtil;
import com.talneria.trip.R;
import com.talneria.trip.car.protocol.ReturnParkingListInfo;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CarMapReturnView extends BaseCarMapView implements BaiduMap.OnMapClickListener,
        View.OnClickListener {
    private CarModel mCarModel = new CarModel();

    /**
     * Marker titles are this prefix followed by the place id, and the marker click listener relies
     * on that exact format to recover the id.
     */
    private static final String MARKER_TITLE_PREFIX_PARKING = "parking_";

    /**
     * Holds the last non-null list, which getParking and getAroundParkingStatus read from.
     */
    private ReturnParkingListInfo mParkingListInfo;
    /**
     * Kept by reference, but isSelectParking compares by place id, so a point from a newer list
     * with the same id still draws as selected.
     */
    private ReturnParkingListInfo.ParkingBean mSelectParking;
    /**
     * Maps place id to the marker now on the map, so updateMarker can remove the previous marker
     * and each id keeps at most one marker.
     */
    protected Map<Integer, Marker> mParkingMarkers = new HashMap<>(16);
    private Activity mContext;

    /**
     * Only stores references; listeners are registered later in init.
     */
    public CarMapReturnView(CarMapFragmentInterface carMapFragment, BaiduMap mapView,
                            Activity context) {
        this.mCarMapFragment = carMapFragment;
        mBaiduMap = mapView;
        mContext = context;
    }

    @Override
    public void init() {
        super.init();
        mBaiduMap.setOnMapClickListener(this);
        setOnMarkerClickListener(mOnMarkerClickListener);
    }

    @Override
    protected void loadRoute(PlanNode startNode, PlanNode endNode) {

    }

    /**
     * A null list is ignored and the previously stored list stays in use.
     */
    public void updateUsingMapMarker(ReturnParkingListInfo parkingList) {
        if (parkingList == null) {
            return;
        }
        mParkingListInfo = parkingList;
        updateUsingMapMarker(parkingList.getParkingList());
    }

    /**
     * Redraws from the stored list and does nothing until one has been stored.
     */
    private void updateUsingMapMarker() {
        if (mParkingListInfo != null) {
            updateUsingMapMarker(mParkingListInfo.getParkingList());
        }
    }

    private void updateUsingMapMarker(List<ReturnParkingListInfo.ParkingBean> parkingBeanList) {
        if (parkingBeanList == null || mBaiduMap == null) {
            return;
        }
        LogUtil.d("updateUsingMapMarker parkingBeanList.size():" + parkingBeanList.size());
        // Clearing the map also removes the route overlay, which is why addRoute follows, and the
        // stored markers are gone too, so the id map is emptied.
        mBaiduMap.clear();
        addRoute();
        mParkingMarkers.clear();
        // Points are drawn from the last entry to the first. With duplicate ids, each later call
        // removes the earlier marker, so the entry nearest the front of the list is the one left
        // on the map.
        for (int i = parkingBeanList.size() - 1; i >= 0; i--) {
            ReturnParkingListInfo.ParkingBean parkingBean = parkingBeanList.get(i);
            updateMarker(parkingBean);
        }
    }

    /**
     * Re-runs selection on the stored point, redrawing its marker, notifying the fragment and
     * recentering, for example after a full redraw has cleared the map.
     */
    public void reloadSelectMarker() {
        if (mSelectParking != null) {
            selectParking(mSelectParking);
        }
    }

    /**
     * Picks the selected or unselected icon, loading each resource once and caching it under its
     * key, then swaps out any existing marker for this id.
     */
    private void updateMarker(ReturnParkingListInfo.ParkingBean parking) {
        boolean isSelect = isSelectParking(parking.getParkingPlaceId());
        String key = isSelect ? "parking_select" : "parking_unselect";
        BitmapDescriptor icon = mBitmapDescriptorCache.get(key);
        if (icon == null) {
            if (isSelect) {
                icon = BitmapDescriptorFactory.fromResource(R.drawable.map_parking_no_number_select);
            } else {
                icon = BitmapDescriptorFactory.fromResource(R.drawable.map_parking_no_number);
            }
            mBitmapDescriptorCache.put(key, icon);
        }
        Marker marker = mParkingMarkers.get(parking.getParkingPlaceId());
        if (marker != null) {
            marker.remove();
        }
        marker = addMarker(icon, parking.getLatitude(), parking.getLongitude(), 7, false);
        marker.setTitle(MARKER_TITLE_PREFIX_PARKING + parking.getParkingPlaceId());
        mParkingMarkers.put(parking.getParkingPlaceId(), marker);
    }

    /**
     * False whenever nothing is selected.
     */
    private boolean isSelectParking(int placeId) {
        return mSelectParking != null && mSelectParking.getParkingPlaceId() == placeId;
    }

    public ReturnParkingListInfo.ParkingBean getSelectParking() {
        return mSelectParking;
    }

    @Override
    public boolean hasSelectParking() {
        return mSelectParking != null;
    }

    @Override
    protected LatLng getSelectParkingLatLng() {
        if (mSelectParking != null) {
            return new LatLng(mSelectParking.getLatitude(), mSelectParking.getLongitude());
        }
        return null;
    }

    /**
     * Linear scan that returns the first point with a matching id, or null when no list is stored,
     * the list is empty, or no id matches.
     */
    private ReturnParkingListInfo.ParkingBean getParking(int placeId) {
        if (mParkingListInfo != null && !CommonUtils.isEmpty(mParkingListInfo.getParkingList())) {
            List<ReturnParkingListInfo.ParkingBean> parkingList = mParkingListInfo.getParkingList();
            for (ReturnParkingListInfo.ParkingBean parking : parkingList) {
                if (parking.getParkingPlaceId() == placeId) {
                    return parking;
                }
            }
        }
        return null;
    }

    /**
     * An unknown id returns null and leaves the current selection unchanged.
     */
    public ReturnParkingListInfo.ParkingBean selectParking(int placeId) {
        ReturnParkingListInfo.ParkingBean parking = getParking(placeId);
        if (parking != null) {
            selectParking(parking);
        }
        return parking;
    }


    /**
     * The field is set before any redraw so updateMarker picks the right icons. For example, with
     * id 3 selected, selecting id 5 redraws 3 as unselected and 5 as selected. Reselecting the
     * same object skips the first redraw.
     */
    private void selectParking(ReturnParkingListInfo.ParkingBean parking) {
        ReturnParkingListInfo.ParkingBean oldSelectPark = mSelectParking;
        mSelectParking = parking;
        if (oldSelectPark != null && oldSelectPark != parking) {
            updateMarker(oldSelectPark);
        }
        updateMarker(parking);
        showInfoWindow(parking);

        LatLng center = new LatLng(parking.getLatitude(), parking.getLongitude());
        moveMapToCenter(center);
    }

    /**
     * The field is cleared first so the old marker redraws with the unselected icon.
     */
    public void clearSelectParking() {
        ReturnParkingListInfo.ParkingBean oldSelected = mSelectParking;
        mSelectParking = null;
        if (oldSelected != null) {
            updateMarker(oldSelected);
        }
        clearRoute();
    }

    private void showInfoWindow(ReturnParkingListInfo.ParkingBean parkingInfo) {
        mCarMapFragment.showUsingParking(parkingInfo);
    }

    /**
     * Hiding the info window also drops the selection and its route.
     */
    @Override
    public void hideInfoWindow() {
        clearSelectParking();
        mCarMapFragment.hideParkingLayout();
    }

    /**
     * Clicks on parking markers are consumed by returning true even when the id is no longer in
     * the stored list; other markers return false.
     */
    private BaiduMap.OnMarkerClickListener mOnMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            String title = marker.getTitle();
            LogUtil.d("onMarkerClick title:" + title);
            if (!TextUtils.isEmpty(title) && title.startsWith(MARKER_TITLE_PREFIX_PARKING)) {
                // Titles set by updateMarker always end in an integer id, so the parse succeeds
                // for them.
                int parkingId = Integer.parseInt(marker.getTitle().substring(MARKER_TITLE_PREFIX_PARKING.length()));
                ReturnParkingListInfo.ParkingBean parkingBean = getParking(parkingId);
                if (parkingBean != null) {
                    // 将地图移致该点击的停车点
                    selectParking(parkingBean);
                }
                return true;
            }

            return false;
        }
    };

    @Override
    public void onMapClick(LatLng latLng) {
        LogUtil.d("onMapClick");
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getMarkerHeight() {
        // Converted from dp to pixels for the current screen density.
        return UIUtils.dp2px(47.0F);
    }

    @Override
    protected int getHalfMarkerWidth() {
        return UIUtils.dp2px(22.0F);
    }

    /**
     * 获取周边停车点坐标集合，构建地图的MapStatusUpdate对象
     *
     * @param target 当前车的地址
     */
    public MapStatusUpdate getAroundParkingStatus(LatLng target) {
        // Returns null when no list is stored, the list is empty, or no point lies within the
        // maximum distance.
        if (mParkingListInfo == null) {
            return null;
        }
        List<ReturnParkingListInfo.ParkingBean> parkingList = mParkingListInfo.getParkingList();
        if (CommonUtils.isEmpty(parkingList)) {
            return null;
        }
        //利用自动排序的TreeMap
        Map<Double, LatLng> train = new TreeMap<>();
        for (ReturnParkingListInfo.ParkingBean bean : parkingList) {
            LatLng pos = new LatLng(bean.getLatitude(), bean.getLongitude());
            double distance = DistanceUtil.getDistance(target, pos);
            // Parks farther than SEARCH_PARKING_DISTANCE_MAX m from the target never take part in the bounds. If all
            // parks are that far away, null is returned.
            if (distance <= SEARCH_PARKING_DISTANCE_MAX) {
                // Points at exactly the same distance share a key, so only the last one seen is
                // kept.
                train.put(distance, pos);
            }
        }
        if (train.size() > 0) {
            List<LatLng> optimizedPosition = new ArrayList<>();
            Set<Map.Entry<Double, LatLng>> entrySet = train.entrySet();
            for (Map.Entry<Double, LatLng> entry : entrySet) {
                // Parks are visited nearest first because TreeMap keys are distances. Every park
                // within SEARCH_PARKING_DISTANCE_BEST m is kept. The first park beyond that is kept only when nothing
                // closer exists, so the bounds never collapse to the target alone. For example,
                // distances 300, 800, 2500 keep the first two; distances 2500, 4000 keep only
                // 2500.
                if (entry.getKey() > SEARCH_PARKING_DISTANCE_BEST){
                    //当最短距离超过1公里话，至少需要将放一个进去供地图对象使用
                    if (optimizedPosition.isEmpty()) {
                        optimizedPosition.add(entry.getValue());
                    }
                    break;
                }
                optimizedPosition.add(entry.getValue());
            }
            if (!optimizedPosition.isEmpty()) {
                // The target is added last so the bounds always contain the car's position. For
                // example, points at 300 and 800 give bounds over those two points plus the
                // target.
                optimizedPosition.add(target);
                return buildBoundsStatus(optimizedPosition);
            }
        }
        return null;
    }
}
