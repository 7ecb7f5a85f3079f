/*
 * Base for Baidu-map views that draw parking markers and route lines, sizing them against a host
 * fragment reached through mCarMapFragment. Both mCarMapFragment and mBaiduMap must be set before
 * init(), which resets the info window and listeners and creates the route search with this object
 * as its listener. A route request goes through the abstract loadRoute to a driving or walking
 * search, and the result callback draws the first returned line as the only overlay, then fits its
 * start and end into the host's display rect. Subclasses supply marker sizes, the selected parking
 * and the icon map. destroy() sets a flag so a late icon-load callback does not redraw.
 */
package com.talneria.trip.car;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.car.protocol.ParkingIconInfo;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.util.UIUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public abstract class BaseCarMapView implements OnGetRoutePlanResultListener {

    /**
     * Resolved at runtime, so logs carry the concrete subclass name.
     */
    private final String TAG = getClass().getSimpleName();

    protected static final int SEARCH_PARKING_DISTANCE_MAX = 10000;
    protected static final int SEARCH_PARKING_DISTANCE_BEST = 1000;

    private static final int MARKER_Z_INDEX = 7;
    /**
     * Higher z draws on top: normal 7, parking with a car 8, recent 9, selected 10.
     */
    protected static final int MARKER_Z_INDEX_PARKING_HAVE_CAR = MARKER_Z_INDEX + 1;

    protected static final int MARKER_Z_INDEX_PARKING_RECENT = MARKER_Z_INDEX_PARKING_HAVE_CAR + 1;
    protected static final int MARKER_Z_INDEX_PARKING_SELECT = MARKER_Z_INDEX_PARKING_RECENT + 1;

    protected static final int MARKER_Z_INDEX_PARKING_NORMAL = MARKER_Z_INDEX;

     protected static final String MARKER_TITLE_SEPARATOR = "_";
    protected static final String MARKER_TITLE_PREFIX_PARKING = "parking";

    protected static final int ROUTE_MAX_DISTANCE = 5000;

    /**
     * Converted from dp once per instance, at construction time.
     */
    protected final int MIN_ROUTE_PADDING = UIUtils.dp2px(10);
    protected final int MIN_MAP_PADDING_PARKING = UIUtils.dp2px(50);

    protected CarMapFragmentInterface mCarMapFragment;
    protected BaiduMap mBaiduMap = null;

    protected ParkingIconInfo mParkingIconInfo;

    // 需要重复加载图片的ID
    protected Collection<String> mIconIdSet = new HashSet<String>();
    /**
     * Holds the fitted route, set only by dealRouteLineBounds; hasRouteLine and adjustMapCenter
     * read it to choose between refitting and centering.
     */
    protected RouteLine routeLine;

    private RoutePlanSearch mSearch = null;
    protected OverlayManager routeOverlay = null;

    /**
     * Cleared on destroy and after icons finish loading, so subclasses build fresh descriptors
     * from the newly loaded bitmaps.
     */
    protected Map<String, BitmapDescriptor> mBitmapDescriptorCache =
            new HashMap<String, BitmapDescriptor>(16);
    /**
     * Read by the icon-load callback, which may arrive after destroy().
     */
    private boolean destroyed = false;

    /**
     * Stays accurate only while info windows are shown and hidden through showInfoWindow and
     * hideInfoWindow, not by calling mBaiduMap directly.
     */
    private boolean mShowInfoWindow = false;


    /**
     * Dereferences mBaiduMap and mCarMapFragment, so both must already be assigned.
     */
    protected void init() {
        LogUtil.d(TAG, "init");
        hideInfoWindow();
        initSearch();

        clearOnMarkerClickListener();

        mBaiduMap.setOnMapClickListener(null);
    }

    /**
     * The flag is set first so that an icon-load callback still in flight returns without touching
     * the cleared map. With mSearch null afterwards, loadRoute(LatLng, LatLng) returns early.
     */
    public void destroy() {
        LogUtil.d(TAG, "destroy");
        destroyed = true;
        hideInfoWindow();

        destroySearch();
        mBaiduMap.clear();
        clearOnMarkerClickListener();
        mBaiduMap.setOnMapClickListener(null);

        mBitmapDescriptorCache.clear();
    }

    /**
     * Driving and walking results are delivered to the onGet...RouteResult methods of this object.
     */
    protected void initSearch() {
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
    }

    protected void destroySearch() {
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
    }


    /**
     * Base z-index, with the marker placed without the grow animation.
     */
    protected Marker addMarkerNoAnim(BitmapDescriptor icon, double latitude, double longitude) {
        return addMarker(icon, latitude, longitude, MARKER_Z_INDEX, false);
    }

    protected Marker addMarker(BitmapDescriptor icon, double latitude, double longitude) {
        return addMarker(icon, latitude, longitude, MARKER_Z_INDEX);
    }

    protected Marker addMarker(BitmapDescriptor icon, double latitude, double longitude, int zIndex) {
        return addMarker(icon, latitude, longitude, zIndex, true);
    }

    protected Marker addMarker(BitmapDescriptor icon, double latitude, double longitude, int zIndex, boolean anim) {
        return addMarker(mBaiduMap, icon, latitude, longitude, zIndex, anim);
    }

    /**
     * Static and taking the map as an argument, so it can add a marker to a map other than
     * mBaiduMap.
     */
    protected static Marker addMarker(BaiduMap baiduMap, BitmapDescriptor icon, double latitude, double longitude, int zIndex, boolean anim) {
        LatLng ll = new LatLng(latitude, longitude);
        return addMarker(baiduMap, icon, ll, zIndex, anim);
    }

    protected static Marker addMarker(BaiduMap baiduMap, BitmapDescriptor icon, LatLng ll, int zIndex, boolean anim) {
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions markerOptions = getMarkerOptions(icon, ll, zIndex, anim);
        // 在地图上添加Marker，并显示
        return (Marker) baiduMap.addOverlay(markerOptions);
    }

    protected static MarkerOptions getMarkerOptions(BitmapDescriptor icon, double latitude, double longitude, int zIndex, boolean anim) {
        return getMarkerOptions(icon, new LatLng(latitude, longitude), zIndex, anim);
    }

    /**
     * Perspective is turned off, and anim chooses between the grow and none animate types.
     */
    protected static MarkerOptions getMarkerOptions(BitmapDescriptor icon, LatLng ll, int zIndex, boolean anim) {
        MarkerOptions markerOptions = new MarkerOptions().
                position(ll).
                icon(icon).
                perspective(false).
                zIndex(zIndex);
        if (anim) {
            markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
        } else {
            markerOptions.animateType(MarkerOptions.MarkerAnimateType.none);
        }

        return markerOptions;
    }


    /**
     * 设置 markerClickListener 回调
     */
    protected void setOnMarkerClickListener(BaiduMap.OnMarkerClickListener listener) {
        mCarMapFragment.setOnMarkerClickListener(listener);
    }

    /**
     * 清空 markerClickListener 回调
     */
    protected void clearOnMarkerClickListener() {
        mCarMapFragment.clearOnMarkerClickListener();
    }


    public LatLng getNowLatLng() {
        // MANAGER_LOCATION: 定位管理器
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
       return locationManager.getNowLatLng();
    }


    /**
     * Returns silently before init() or after destroy(), when there is no search object.
     */
    protected void loadRoute(LatLng from, LatLng to) {
        if (mSearch == null) {
            return;
        }


        // 构造开始/结束节点
        final PlanNode fromNode = PlanNode.withLocation(from);
        final PlanNode toNode = PlanNode.withLocation(to);

        // 加载路线
        loadRoute(fromNode, toNode);
    }

    /**
     * Subclasses choose the mode, typically by calling loadDrivingRoute or loadWalkingRoute.
     */
    protected abstract void loadRoute(PlanNode fromNode, PlanNode toNode);


    /**
     * routeLine is reset only when an overlay exists; with no overlay the call does nothing.
     */
    public void clearRoute() {
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
            routeOverlay = null;
            routeLine = null;
        }
    }

    /**
     * Draws the current overlay again without a new search; it does nothing when no route is held.
     */
    protected void addRoute() {
        if (routeOverlay != null) {
            routeOverlay.addToMap();
        }
    }


    /**
     * @param fromNode 开始位置
     * @param toNode   结束位置
     */
    protected void loadDrivingRoute(PlanNode fromNode, PlanNode toNode) {
        DrivingRoutePlanOption opt = new DrivingRoutePlanOption();
        opt.from(fromNode).to(toNode);
        // 距离优先
        opt.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
        // Asynchronous; the answer arrives in onGetDrivingRouteResult. Unlike loadRoute(LatLng,
        // LatLng), this does not check mSearch, so it must run only between initSearch and
        // destroySearch.
        mSearch.drivingSearch(opt);
    }

    /**
     * @param fromNode 开始位置
     * @param toNode   结束位置
     */
    protected void loadWalkingRoute(PlanNode fromNode, PlanNode toNode) {
        // 构造步行路线规划导航路线，可以通过setter或getter方法修改属性。
        WalkingRoutePlanOption opt = new WalkingRoutePlanOption();
        opt.from(fromNode).to(toNode);
        // Asynchronous; the answer arrives in onGetWalkingRouteResult, with the same mSearch
        // precondition as driving.
        mSearch.walkingSearch(opt);
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        LogUtil.d("onGetWalkingRouteResult:" + result);
        // A null result or a search error leaves the current route and map view untouched.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            //创建WalkingRouteOverlay实例
            if (result.getRouteLines().size() >= 1) {
                // The previous overlay is removed first, so at most one route is drawn at a time.
                clearRoute();
                WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);

                //获取路径规划数据,(以返回的第一条线路为例)
                //为WalkingRouteOverlay实例设置路径数据
                WalkingRouteLine route = result.getRouteLines().get(0);
                overlay.setData(route);

                overlay.addToMap();
                routeOverlay = overlay;

                // 适当地缩放地图
                dealRouteLineBounds(route);

            } else {
                LogUtil.w("route result 结果数<0");
            }

        }

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        LogUtil.d("onGetDrivingRouteResult:" + result);
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.getRouteLines().size() >= 1) {
                clearRoute();
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                //获取路径规划数据,(以返回的第一条线路为例)
                //为DrivingRouteOverlay实例设置路径数据
                DrivingRouteLine route = result.getRouteLines().get(0);
                overlay.setData(route);

                overlay.addToMap();
                routeOverlay = overlay;

                // 适当地缩放地图
                dealRouteLineBounds(route);

            } else {
                LogUtil.w("route result 结果数<0");
            }

        }
    }

    /**
     * Transit, mass-transit, indoor and biking searches are never issued here, so these callbacks
     * only log.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        LogUtil.d("onGetTransitRouteResult");
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
        LogUtil.d("onGetMassTransitRouteResult");
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        LogUtil.d("onGetIndoorRouteResult");
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        LogUtil.d("onGetBikingRouteResult");
    }

    protected void showToast(String msg){
        ToastUtils.showToast(msg);
    }

    /**
     * dealBaiduMapBounds halves this again for the side inset: with 40 returned and a 30 px
     * padding, each side shrinks by 20 + 30 = 50 px.
     */
    protected abstract int getHalfMarkerWidth();

    protected abstract int getMarkerHeight();

    protected abstract boolean hasSelectParking();

    protected abstract LatLng getSelectParkingLatLng();

    protected void hideInfoWindow() {
        mBaiduMap.hideInfoWindow();
        mShowInfoWindow = false;
    }

    public boolean isShowInfoWindow() {
        return mShowInfoWindow;
    }

    public void showInfoWindow(InfoWindow mInfoWindow) {
        mBaiduMap.showInfoWindow(mInfoWindow);
        mShowInfoWindow = true;
    }

    public boolean hasRouteLine() {
        return routeLine != null;
    }

    public void reDealRouteLineBounds() {
        if (routeLine != null) {
            dealRouteLineBounds(routeLine);
        }
    }

    /**
     * The route is stored and fitted only when a host fragment exists; without one the overlay
     * stays drawn but hasRouteLine() returns false.
     */
    private void dealRouteLineBounds(RouteLine route) {
        if (mCarMapFragment != null) {
            this.routeLine = route;
            // Only the starting and terminal locations are fitted, not the intermediate path
            // points.
            dealBaiduMapBounds(route.getStarting().getLocation(), route.getTerminal().getLocation());
        }
    }


    /**
     * 让起点和终点都显示在地图可见区域内
     *
     * @param selectParkingLatLng 起点
     * @param nowLatLng 终点
     */
    private void dealBaiduMapBounds(LatLng selectParkingLatLng, LatLng nowLatLng) {
        if (mBaiduMap != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            LatLngBounds latlngBounds = builder.include(selectParkingLatLng).include(nowLatLng).build();

            // 需要减去marker 的宽度的一半,以及padding
            // 只考虑目的地在中央的空间占用，目的地没有考虑到尖尖
            Rect mapRect = getMapDisplayRect();
            mapRect.left += getHalfMarkerWidth() / 2 + MIN_ROUTE_PADDING;
            mapRect.right -= getHalfMarkerWidth() / 2 + MIN_ROUTE_PADDING;
            mapRect.top += MIN_ROUTE_PADDING;
            mapRect.bottom -= MIN_ROUTE_PADDING;

            //  把起点终点都当中央对待
            if (CommonUtils.isEqual(latlngBounds.northeast.latitude, nowLatLng.latitude)) {
                mapRect.top += getMarkerHeight() / 2;
            }

            // newLatLngBounds picks a zoom that fits the bounds into a box of the inset width and
            // height. The second status update keeps that zoom and target and only moves the
            // screen anchor to the inset rect's center, so the fit lands inside the shifted area.
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(latlngBounds, mapRect.width(), mapRect.height());
            mBaiduMap.setMapStatus(update);

            // 设置中心点
            Point targetScreen = new Point(mapRect.centerX(), mapRect.centerY());
            MapStatus centerStatus = new MapStatus.Builder(mBaiduMap.getMapStatus()).
                    targetScreen(targetScreen).
                    build();

            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(centerStatus));

        }
    }

    protected Rect getMapDisplayRect() {
        return mCarMapFragment.getMapDisplayRect();
    }

    /**
     * Returns null for a null or empty list; buildBoundsStatus hands that null straight on to
     * newLatLngBounds.
     */
    protected LatLngBounds buildBounds(List<LatLng> llList) {
        LatLngBounds latlngBounds = null;
        if (llList != null && !llList.isEmpty()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng ll : llList) {
                builder = builder.include(ll);
            }

            latlngBounds = builder.build();
        }

        return latlngBounds;
    }

    protected MapStatusUpdate buildBoundsStatus(List<LatLng> llList) {
        LatLngBounds latlngBounds = buildBounds(llList);
        Rect mapRect = getMapDisplayRect();
        // The padding is taken off both sides: a 1080 px wide rect with 150 px padding leaves 1080
        // − 300 = 780 px.
        int width = mapRect.width() - MIN_MAP_PADDING_PARKING * 2;
        int height = mapRect.height() - MIN_MAP_PADDING_PARKING * 2;
        return MapStatusUpdateFactory.newLatLngBounds(latlngBounds, width, height);
    }

    public void moveMapToCenter() {
        moveMapToCenter(null);
    }

    /**
     * 把目的地的经纬度放到中央
     * 如果 targetLl = null 的话，只调整屏幕中心点
     *
     * @param targetLl
     */
    protected void moveMapToCenter(LatLng targetLl) {
        // The builder starts empty rather than from the current status. With targetLl null only
        // targetScreen is set, so the view re-anchors on its current target, and the change is
        // animated.
        Rect mapRect = getMapDisplayRect();
        // 处理目的地一直在屏幕中央的车辆，另一端可能因为是尖尖，看不见的情况
        if (hasSelectParking()) {
            mapRect.top += getMarkerHeight() / 2;
        }
        Point targetScreen = new Point(mapRect.centerX(), mapRect.centerY());
        MapStatus.Builder builder = new MapStatus.Builder().
                targetScreen(targetScreen);
        if(targetLl != null) {
            builder.target(targetLl);
        }
        MapStatus centerStatus = builder.build();

        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(centerStatus));
    }

    /**
     * A stored route takes priority and is refitted; otherwise the map centers on the selected
     * parking, or only re-anchors when that is null.
     */
    public void adjustMapCenter() {
        if(hasRouteLine()) {
            reDealRouteLineBounds();
        } else {
            LatLng latLng = getSelectParkingLatLng();
            moveMapToCenter(latLng);
        }
    }


    /**
     * Called after parking icons finish loading and the descriptor cache is cleared.
     */
    protected void updateMapMarker() {
       // 默认不做处理，由子类实现
    }


    public void setParkingIconInfo(ParkingIconInfo parkingIconInfo) {
        this.mParkingIconInfo = parkingIconInfo;
    }


    /**
     * Returns null for an empty id or a null or empty map. Because the base getParkingIconMap
     * returns null, this always yields null unless a subclass overrides it.
     */
    protected ParkingIconInfo.ParkingIcon getParkingIcon(String iconId) {
        if (TextUtils.isEmpty(iconId)) {
            return null;
        }

        Map<String, ParkingIconInfo.ParkingIcon> parkingIconMap = getParkingIconMap();

        if (!CommonUtils.isEmpty(parkingIconMap)) {
            return parkingIconMap.get(iconId);
        }

        return null;
    }


    protected Map<String, ParkingIconInfo.ParkingIcon> getParkingIconMap() {
        return null;
    }


    /**
     * True only once the icon's normal bitmap has been loaded.
     */
    protected boolean isUseNewIcon(ParkingIconInfo.ParkingIcon parkingIcon) {
        return parkingIcon != null && parkingIcon.getParkingNormalBitmap() != null;
    }


    /**
     * Collects the icons whose normal bitmap is still missing; ids that resolve to no icon are
     * skipped, and the HashSet keeps each icon once. Nothing is requested when the id set is empty
     * or every icon is already loaded.
     */
    protected void loadIcon() {
        Collection<String> iconIdSet = mIconIdSet;
        if (iconIdSet.isEmpty()) {
            return;
        }

        Collection<ParkingIconInfo.ParkingIcon> parkingIconSet = new HashSet<ParkingIconInfo.ParkingIcon>();

        for (String iconId : iconIdSet) {
            ParkingIconInfo.ParkingIcon parkingIcon = getParkingIcon(iconId);
            if (parkingIcon != null && parkingIcon.getParkingNormalBitmap() == null) {
                parkingIconSet.add(parkingIcon);
            }
        }

        loadIcon(parkingIconSet);
    }

    private void loadIcon(Collection<ParkingIconInfo.ParkingIcon> parkingIconSet) {
        if (!parkingIconSet.isEmpty()) {
            CarModel.loadIcon(parkingIconSet, new ImageUtils.AllImageLoadedListener() {
                @Override
                public void onLoadingComplete() {
                    LogUtil.i("getParkingIconInfo isAllImageLoaded destroyed:" + destroyed);

                    // After destroy() the map has been cleared, so redrawing markers is skipped.
                    if(destroyed) {
                        return;
                    }

                    // The cache is cleared before updateMapMarker so the rebuilt markers use
                    // descriptors made from the new bitmaps.
                    clearCache();
                    updateMapMarker();
                }
            }, true);
        }
    }

    /**
     * 清空 BitmapDescriptor 缓存
     */
    public void clearCache() {
        mBitmapDescriptorCache.clear();
    }

    protected void updateDistance(TextView recentMark, String distance) {
        CharSequence distanceSpan = getDigitSpan(ResourceUtil.getString(R.string.main_car_distance_mark, distance));
        Drawable drawable = ResourceUtil.getDrawable(R.drawable.map_parking_navigation);
        // setCompoundDrawables draws with the drawable's existing bounds, so they must be set
        // before the call below.
        CommonUtils.setBounds(drawable);
        recentMark.setVisibility(View.VISIBLE);
        recentMark.setText(distanceSpan);
        recentMark.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Colors each digit separately, so "1.2km" gets spans on '1' and '2' but not on '.'. A null or
     * empty input is returned as is.
     */
    private CharSequence getDigitSpan(String serviceFee) {
        if (TextUtils.isEmpty(serviceFee)) {
            return serviceFee;
        }

        SpannableStringBuilder style = new SpannableStringBuilder(serviceFee);
        for (int i = 0; i < serviceFee.length(); i++) {
            if (Character.isDigit(serviceFee.charAt(i))) {
                style.setSpan(
                        new ForegroundColorSpan(ResourceUtil.getColor(R.color.c1dce74)),
                        i,
                        i + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );
            }
        }

        return style;
    }

    /**
     * 预留方法
     */
    public void updateSelectParking() {
    }

}
