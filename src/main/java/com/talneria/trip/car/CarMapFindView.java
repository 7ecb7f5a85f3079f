/*
 * Shows parking points on a Baidu map at three levels picked from the zoom: city markers up to
 * zoom 11, district markers up to 13, and single parkings above that. updateView flattens the
 * nested area tree into a list and an id map. updateMapMarker then works out the level from the
 * zoom and redraws only when it differs from the level last drawn. At parking level, markers are
 * limited to a load area one screen larger than the view on every side, and are cached by parking
 * id so a marker whose seat count has not changed is reused. Marker titles pack a prefix, level,
 * id and text; the click listener parses them to zoom into an area or to act on a parking.
 * mSelectParking, the route overlay and the recent flags are shared by all of these paths.
 */
package com.talneria.trip.car;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.utils.DistanceUtil;
import com.talneria.trip.R;
import com.talneria.trip.app.ActivityStackManager;
import com.talneria.trip.car.protocol.CarProtocol;
import com.talneria.trip.car.protocol.ParkingIconInfo;
import com.talneria.trip.car.protocol.ParkingListInfo;
import com.talneria.trip.common.stat.StatManager;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.UIUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 查找车辆地图试图
 */
public class CarMapFindView extends BaseCarMapView {

    /**
     * Display levels kept in mLevel and written into area marker titles. LEVEL_INIT never matches
     * a level computed from the zoom, so setting it forces the next updateMapMarker call to
     * redraw.
     */
    private static final int LEVEL_DISTRICT = 1;
    private static final int LEVEL_CITY = 2;
    private static final int LEVEL_INIT = -1;
    private static final int LEVEL_PARKING = 0;

    /**
     * Area marker titles start with this prefix; the click listener compares the parsed prefix
     * with it and with MARKER_TITLE_PREFIX_PARKING to decide how to react.
     */
    private static final String MARKER_TITLE_PREFIX_AREA = "area";

    /**
     * A zoom of 11 or less shows cities; above 11 up to and including 13 shows districts; above 13
     * shows parkings. Clicking an area zooms to its threshold plus one (12 or 14), which lands in
     * the next, finer level.
     */
    private static final float ZOOM_LEVEL_CITY = 11;
    private static final float ZOOM_LEVEL_DISTRICT = 13;

    /**
     * Last non-null data passed to updateView; it is the root of the area tree that every lookup
     * below walks.
     */
    private ParkingListInfo mParkingListInfo;
    /**
     * Flat list of every city's direct child areas. updateView resets it to null, and the first
     * district-level draw builds it.
     */
    private List<ParkingListInfo.AreaBean> mDistrictList;
    // 缓存所有停车点数据
    private List<ParkingListInfo.ParkingBean> mParkingList;
    /**
     * Parkings keyed by parkingPlaceId, built together with mParkingList. If two parkings share an
     * id, the one put later wins.
     */
    private SparseArray<ParkingListInfo.ParkingBean> mAllParkingMap;
    private int mSeatCountType = CarProtocol.SEAT_COUNT_TYPE_ALL;// 座位显示方式

    /**
     * Level last drawn. updateMapMarker compares the level computed from the zoom against it to
     * skip redundant redraws.
     */
    private int mLevel = LEVEL_INIT;

    /**
     * Set by initParkingData to the first parking flagged recent in flattened order, or later by
     * updateRecentParking.
     */
    private ParkingListInfo.ParkingBean mRecentParking; // 最近的网点
    /**
     * Changed only by setSelectParking and clearSelectParking. It decides the selected icon,
     * priority 10, and whether a tap on that parking opens navigation.
     */
    private ParkingListInfo.ParkingBean mSelectParking;

    /**
     * Only stores its collaborators; listeners are attached later in init.
     */
    public CarMapFindView(CarMapFragment carMapFragment, BaiduMap baiduMap) {
        mCarMapFragment = carMapFragment;
        mBaiduMap = baiduMap;
    }

    /**
     * Attaches the status, marker-click and map-click listeners, then clears the map.
     * mParkingMarkerCache is not reset here.
     */
    @Override
    public void init() {
        super.init();

        mBaiduMap.setOnMapStatusChangeListener(mOnMapStatusChangeListener);

        setOnMarkerClickListener(mOnMarkerClickListener);
        mBaiduMap.setOnMapClickListener(mOnMapClickListener);
        mBaiduMap.clear();
    }

    /**
     * Removes the status listener and empties the marker cache. Emptying it also sets
     * mNeedClearMap, so the next parking-level draw starts from a cleared map.
     */
    @Override
    public void destroy() {
        super.destroy();
        mBaiduMap.setOnMapStatusChangeListener(null);
        clearMarkerCache();
    }

    private BaiduMap.OnMapClickListener mOnMapClickListener = new BaiduMap.OnMapClickListener() {
        /**
         * 地图单击事件回调函数
         *
         * @param point 点击的地图位置
         */
        public void onMapClick(LatLng point) {
            // A tap on empty map space closes the fragment's parking car list; POI taps are
            // ignored.
            mCarMapFragment.hideParkingCarList();

        }

        /**
         * 地图内 Poi 单击事件回调函数
         *
         * @param mapPoi 点击的 poi 信息
         */
        public void onMapPoiClick(MapPoi mapPoi) {
        }
    };

    /**
     * Linear search returning the first area whose id string equals id, or null when none does.
     */
    private ParkingListInfo.AreaBean getAreaBean(List<ParkingListInfo.AreaBean> areaBeanList, String id) {
        ParkingListInfo.AreaBean areaBean = null;
        for (ParkingListInfo.AreaBean item : areaBeanList) {
            if (item.getId().equals(id)) {
                areaBean = item;
                break;
            }
        }

        return areaBean;
    }

    private BaiduMap.OnMarkerClickListener mOnMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        /**
         * 地图 Marker 覆盖物点击事件监听函数
         *
         * @param marker 被点击的 marker
         */
        public boolean onMarkerClick(Marker marker) {
            String title = marker.getTitle();
            // Returning false leaves a click on an untitled marker unconsumed by this listener.
            if (TextUtils.isEmpty(title)) {
                return false;
            }
            LogUtil.d("onMarkerClick title:" + title);
            // Titles have the form prefix, level, id and text joined by MARKER_TITLE_SEPARATOR, as
            // built in getMarkerOptions and addAreaMarker.
            MarkerTitle markerTitle = MarkerTitle.parseMarkerTitle(title);
            String prefix = markerTitle.getPrefix();
            int level = markerTitle.getLevel();
            int id = markerTitle.getId();
            if (prefix.equals(MARKER_TITLE_PREFIX_PARKING)) {
                clickParkingId(id);
            } else if (prefix.equals(MARKER_TITLE_PREFIX_AREA)) {
                float zoom;
                List<ParkingListInfo.AreaBean> areaBeanList;
                // A city marker is looked up in the top-level list and zooms to 12, which is
                // district level. A district marker is looked up in mDistrictList and zooms to 14,
                // which is parking level. The numeric id is turned back into a string because area
                // ids are strings.
                if (level == LEVEL_CITY) {
                    areaBeanList = getCityList(mParkingListInfo);
                    zoom = ZOOM_LEVEL_CITY + 1;
                } else {
                    areaBeanList = mDistrictList;
                    zoom = ZOOM_LEVEL_DISTRICT + 1;
                }
                ParkingListInfo.AreaBean areaBean = getAreaBean(areaBeanList, "" + id);
                if (areaBean != null) {
                    LatLng latLng = new LatLng(areaBean.getLatitude(), areaBean.getLongitude());
                    zoomIn(latLng, zoom);
                }
            }

            // Every titled marker click is reported as consumed, even when no area matched its id.
            return true;
        }
    };

    /**
     * Animates to the target and zoom. The status change listener then redraws markers for
     * whatever level the new zoom falls in.
     */
    private void zoomIn(LatLng latLng, float zoom) {
        LogUtil.d("zoom:" + zoom);
        MapStatus mapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(zoom)
                .build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    /**
     * A tap on a parking that is not selected calls selectParking, which requests its car list and
     * route, and logs a stat event with its address when the id is known. A tap on the parking
     * already held in mSelectParking opens navigation to it instead. Always returns true.
     */
    private boolean clickParkingId(int id) {
        LogUtil.d("onMarkerClick parkingId:" + id);

        if (!isSelectParking(id)) {
            ParkingListInfo.ParkingBean parking = selectParking(id);
            if (parking != null) {
                StatManager.get().onEvent(R.string.tk_1_2, parking.getAddress());
            }
        } else {
            CarModel carModel = new CarModel();
            carModel.showNavigation(ActivityStackManager.getInstance().topActivity(), true, 1,
                    mSelectParking.getLatLng(), "", mSelectParking.getName());
        }

        return true;
    }


    /**
     * Asks the fragment for the cars at this parking, then draws a route to it or centres the map
     * on it, depending on distance.
     */
    private void useCar(ParkingListInfo.ParkingBean mSelectParking) {
        mCarMapFragment.getCarList(mSelectParking);
        loadRoute(mSelectParking);
    }


    /**
     * Null input is ignored and the previous data stays shown.
     */
    public void updateView(ParkingListInfo parkingListInfo) {
        if (parkingListInfo == null) {
            return;
        }

        mParkingListInfo = parkingListInfo;

        // 初始化
        mDistrictList = null;
        mParkingList = null;
        initParkingData(parkingListInfo);

        // Resetting the level forces a full redraw for the current zoom. clearMarkerCache sets
        // mNeedClearMap, so a parking-level draw also wipes the old overlays first.
        mLevel = LEVEL_INIT;
        clearMarkerCache();


        // 更新marker
        updateMapMarker(parkingListInfo);

        // 加载icon
        loadIcon();
    }

    /**
     * Flattens the whole tree depth-first; each area's child parkings come before its own. For
     * example, a city with district D holding p1 and p2, plus its own p3, gives [p1, p2, p3]. It
     * also builds the id map, picks the first recent parking, and collects each distinct non-empty
     * icon id.
     */
    private void initParkingData(ParkingListInfo parkingListInfo) {
        List<ParkingListInfo.ParkingBean> parkingList = new ArrayList<>();
        getParkingList(parkingListInfo.getAreaList(), parkingList);

        int size = CommonUtils.getCollectionSize(parkingList);

        SparseArray<ParkingListInfo.ParkingBean> parkingMap = new SparseArray<>(size);
        ParkingListInfo.ParkingBean recentParking = null;
        Collection<String> iconIdSet = new HashSet<>();
        for (ParkingListInfo.ParkingBean info : parkingList) {
            parkingMap.put(info.getParkingPlaceId(), info);

            if (recentParking == null && info.isIsRecent()) {
                recentParking = info;
            }
            if (!TextUtils.isEmpty(info.getIconId())) {
                iconIdSet.add(info.getIconId());
            }
        }

        // The four fields are assigned together after the loop, so they always describe the same
        // data set.
        mParkingList = parkingList;
        mAllParkingMap = parkingMap;
        mRecentParking = recentParking;
        mIconIdSet = iconIdSet;
    }

    /**
     * Null until updateView has run once.
     */
    private List<ParkingListInfo.ParkingBean> getAllParkingList() {

        return mParkingList;
    }

    /**
     * 获取当前city停车点列表
     */
    private List<ParkingListInfo.ParkingBean> getCurCityParkingList() {
        // Null when no data has been loaded yet.
        if (mParkingListInfo == null) {
            return null;
        }

        return getParkingList(mParkingListInfo.getCurrentCityId());
    }

    /**
     * 根据city id获取对应的停车点列表
     */
    private List<ParkingListInfo.ParkingBean> getParkingList(String cityId) {
        // Returns null when there is no area tree, and an empty list when no top-level area has
        // cityId.
        if (mParkingListInfo == null || mParkingListInfo.getAreaList() == null) {
            return null;
        }

        List<ParkingListInfo.ParkingBean> parkingBeanList = new ArrayList<>();
        List<ParkingListInfo.AreaBean> cityList = mParkingListInfo.getAreaList();
        for (ParkingListInfo.AreaBean city : cityList) {
            if (city.getId().equals(cityId)) {
                getParkingList(cityList, parkingBeanList);
                break;
            }
        }

        return parkingBeanList;
    }

    /**
     * 获取指定city和district内的所有parking
     */
    private List<ParkingListInfo.ParkingBean> getParkingList(String cityId, String districtId) {
        // Only the first city whose id matches is examined. The loop stops there even when no
        // district matches, which leaves the returned list empty. The list is newly created, so
        // adding to it does not change the tree.
        if (mParkingListInfo == null || mParkingListInfo.getAreaList() == null) {
            return null;
        }

        List<ParkingListInfo.AreaBean> cityList = mParkingListInfo.getAreaList();

        List<ParkingListInfo.ParkingBean> parkingBeanList = new ArrayList<>();
        for (ParkingListInfo.AreaBean city : cityList) {
            if (city.getId().equals(cityId)) {
                List<ParkingListInfo.AreaBean> districtList = city.getAreaList();
                if (!CommonUtils.isEmpty(districtList)) {
                    for (ParkingListInfo.AreaBean district : districtList) {
                        if (district.getId().equals(districtId)) {
                            getParkingList(districtList, parkingBeanList);
                            break;
                        }
                    }
                }
                break;
            }
        }

        return parkingBeanList;
    }

    /**
     * Top-level areas are the city level.
     */
    private List<ParkingListInfo.AreaBean> getCityList(ParkingListInfo parkingListInfo) {
        return parkingListInfo.getAreaList();
    }

    /**
     * Concatenates each city's direct children, skipping cities that have none. Deeper areas are
     * not included.
     */
    private List<ParkingListInfo.AreaBean> getDistrictList(ParkingListInfo parkingListInfo) {
        List<ParkingListInfo.AreaBean> districtBeanList = new ArrayList<>();
        List<ParkingListInfo.AreaBean> cityList = parkingListInfo.getAreaList();
        for (ParkingListInfo.AreaBean item : cityList) {
            if (CommonUtils.isEmpty(item.getAreaList())) {
                continue;
            }

            districtBeanList.addAll(item.getAreaList());
        }

        return districtBeanList;
    }

    /**
     * Recursive, depth-first: child areas are visited before the area's own parkings, and results
     * are appended to parkingBeanList. Null or empty lists are skipped at every depth.
     */
    private void getParkingList(List<ParkingListInfo.AreaBean> areaBeanList,
                                List<ParkingListInfo.ParkingBean> parkingBeanList) {
        if (CommonUtils.isEmpty(areaBeanList)) {
            return;
        }

        for (ParkingListInfo.AreaBean areaBean : areaBeanList) {
            List<ParkingListInfo.AreaBean> childAreaBeanList = areaBean.getAreaList();

            if (!CommonUtils.isEmpty(childAreaBeanList)) {
                getParkingList(childAreaBeanList, parkingBeanList);
            }

            List<ParkingListInfo.ParkingBean> parkingList = areaBean.getParkingList();
            if (!CommonUtils.isEmpty(parkingList)) {
                parkingBeanList.addAll(parkingList);
            }
        }
    }

    /**
     * Tags top-level areas with LEVEL_CITY and their direct children with LEVEL_DISTRICT; deeper
     * areas keep their level.
     */
    private void initData(ParkingListInfo parkingListInfo) {
        List<ParkingListInfo.AreaBean> areaBeanList = parkingListInfo.getAreaList();
        if (CommonUtils.isEmpty(areaBeanList)) {
            return;
        }

        for (ParkingListInfo.AreaBean areaBean : areaBeanList) {
            List<ParkingListInfo.AreaBean> childAreaBeanList = areaBean.getAreaList();
            areaBean.setLevel(LEVEL_CITY);

            if (CommonUtils.isEmpty(childAreaBeanList)) {
                continue;
            }

            for (ParkingListInfo.AreaBean childAreaBean  : childAreaBeanList) {
                childAreaBean.setLevel(LEVEL_DISTRICT);
            }
        }
    }

    @Override
    public void clearCache() {
        super.clearCache();
        clearMarkerCache();
    }

    /**
     * Only forgets the cached markers; their overlays stay on the map. The flag makes the next
     * parking-level draw call mBaiduMap.clear() so the forgotten markers are not left on the map
     * beside new ones. The flag is set only here or initially, when the cache is empty. So
     * clearing the map never leaves a cached marker pointing at a removed overlay.
     */
    protected void clearMarkerCache() {
        mNeedClearMap = true;
        mParkingMarkerCache.clear();
    }

    /**
     * Removes one parking's marker from the map and from the cache. Does nothing if the parking
     * has no cached marker.
     */
    private void clearMarker(ParkingListInfo.ParkingBean parkingBean) {
        int index = mParkingMarkerCache.indexOfKey(parkingBean.getParkingPlaceId());
        if (index >= 0) {
            Marker marker = mParkingMarkerCache.valueAt(index);
            if (marker != null) {
                marker.remove();
            }
            mParkingMarkerCache.removeAt(index);
        }
    }

    /**
     * Geographic bounds of the area loaded at parking level. Parkings outside it are not drawn,
     * and containsVisible compares the view against it.
     */
    private LatLngBounds mLoadBounds;
    /**
     * Corners of the load area in the order top-left, top-right, bottom-right, bottom-left.
     */
    private List<LatLng> mLoadLls = new ArrayList<>();
    /**
     * True when the map must be cleared before the next parking-level draw.
     */
    private boolean mNeedClearMap = true;

    /**
     * Draws mLoadLls as an outlined polygon. The corner order set in initLoadBounds goes round the
     * rectangle, so the edges do not cross.
     */
    private void addLoadRect() {
        OverlayOptions ooPolygon = new PolygonOptions().points(mLoadLls)
                .stroke(new Stroke(5, 0xAA00FF00)).fillColor(0xFFFFFF);
        mBaiduMap.addOverlay(ooPolygon);
    }

    /**
     * With fact 1 the load rectangle extends one full view width and height past each edge, three
     * times the view in each direction. For example, a 1080x1920 view at the origin gives
     * (-1080,-1920) to (2160,3840). Without a projection the previous bounds are kept.
     */
    private void initLoadBounds() {
        Projection projection = mBaiduMap.getProjection();
        if (projection == null) {
            return;
        }
        float fact = 1;
        Rect rect = getCheckRect(fact);
        Point pLL = new Point(rect.left, rect.top);
        Point pLR = new Point(rect.right, rect.top);
        Point pRL = new Point(rect.left, rect.bottom);
        Point pRR = new Point(rect.right, rect.bottom);

        List<Point> points = new ArrayList<>(4);
        points.add(pLL);
        points.add(pLR);
        points.add(pRR);
        points.add(pRL);

        mLoadLls.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        LatLng ll;
        for (Point point : points) {
            // Each screen corner is turned into a coordinate; the builder's bounds cover all four.
            ll = projection.fromScreenLocation(point);
            builder = builder.include(ll);
            mLoadLls.add(ll);
        }

        mLoadBounds = builder.build();
    }

    /**
     * Grows the display rect by fact times its width on the left and right, and by fact times its
     * height on the top and bottom.
     */
    private Rect getCheckRect(float fact) {
        Rect visibleRect = getMapDisplayRect();
        Rect rect = new Rect((int)(visibleRect.left - visibleRect.width() * fact),
                (int) (visibleRect.top - visibleRect.height() * fact),
                (int) (visibleRect.right + visibleRect.width() * fact),
                (int) (visibleRect.bottom + visibleRect.height() * fact));

        return rect;
    }

    //判断是否在边界范围内，如果不在则重新更新
    private boolean containsVisible() {
        // Uses a rectangle a quarter view larger on each side and checks its top-left and
        // bottom-right corners against mLoadBounds. The load area reaches a full view past each
        // edge, so panning by more than about three quarters of a view makes this return false.
        // Returns false before any load area exists.
        if (mLoadBounds == null) {
            return false;
        }

        float fact = 0.25f;
        Rect rect = getCheckRect(fact);
        Point pLT = new Point(rect.left, rect.top);
        Point pRB = new Point(rect.right, rect.bottom);

        List<Point> points = new ArrayList<>(2);
        points.add(pLT);
        points.add(pRB);

        Projection projection = mBaiduMap.getProjection();
        LatLng ll;
        for (Point point : points) {
            ll = projection.fromScreenLocation(point);
            if (!mLoadBounds.contains(ll)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Forces a redraw at the current zoom even when the level has not changed.
     */
    @Override
    public void updateMapMarker() {
        super.updateMapMarker();
        updateMapMarker(true);
    }

    /**
     * true resets mLevel so the current level redraws. false redraws only if the zoom now falls in
     * another level.
     */
    public void updateMapMarker(boolean isSet) {
        if (isSet) {
            mLevel = LEVEL_INIT;
        }
        updateMapMarker(mParkingListInfo);
    }

    private BaiduMap.OnMapStatusChangeListener mOnMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

        }

        // Called repeatedly while the map moves. It only redraws when the zoom crosses a level
        // threshold, because otherwise the level matches mLevel.
        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            updateMapMarker(mParkingListInfo);
        }

        // After a move at parking level, reloads the markers once the view has left the load area.
        // The cache is kept, so unchanged markers are reused and only new ones are added.
        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            if (mLevel == LEVEL_PARKING) {
                boolean containsVisible = containsVisible();
                if (!containsVisible) {
                    LogUtil.d("not containsVisible");
                    updateMapMarker(true);
                }
            }
        }
    };



    /**
     * Returns without drawing if there is no data or the area list is null.
     */
    private void updateMapMarker(ParkingListInfo parkingListInfo) {

        if (parkingListInfo == null) {
            return;
        }

        List<ParkingListInfo.AreaBean> areaBeanList = parkingListInfo.getAreaList();


        if (areaBeanList == null) {
            return;
        }

        float zoomLevel = mBaiduMap.getMapStatus().zoom;
        int level = mLevel;

        // Examples: zoom 11 gives city, 12.5 gives district, 13 gives district, 13.5 gives
        // parking.
        if (zoomLevel <= ZOOM_LEVEL_CITY) {//11
            level = LEVEL_CITY;
            if (level != mLevel) {
                areaBeanList = getCityList(parkingListInfo);
                updateMapMarker(areaBeanList, level);
            }
        } else if (zoomLevel > ZOOM_LEVEL_CITY && zoomLevel <= ZOOM_LEVEL_DISTRICT) {//13
            level = LEVEL_DISTRICT;
            if (level != mLevel) {
                // Built lazily; updateView resets it to null for new data.
                if (mDistrictList == null) {
                    mDistrictList = getDistrictList(parkingListInfo);
                }

                areaBeanList = mDistrictList;
                updateMapMarker(areaBeanList, level);
            }
        } else {
            level = LEVEL_PARKING;
            if (level != mLevel) {
                // The load bounds must be set before the draw, because the draw filters parkings
                // by them.
                initLoadBounds();

                //显示全部
                List<ParkingListInfo.ParkingBean> parkingBeanList = getAllParkingList();
                // On a forced refresh (mLevel reset to LEVEL_INIT), the cache is kept so markers
                // with an unchanged seat count are reused. Coming from an area level, the cache is
                // cleared and the map is marked for clearing.
                if (mLevel != LEVEL_INIT) {
                    clearMarkerCache();
                }
                updateMapMarker(parkingBeanList);

            }
        }
        // mLevel is updated only after drawing, so the check above still sees the previous level.
        if (mLevel != level) {
            LogUtil.d("level:" + level + ",mLevel:" + mLevel);
            mLevel = level;
        }
    }

    /**
     * Walks the list from its end. It skips parkings outside mLoadBounds and reuses a cached
     * marker when the text in its title equals the current seat count, for example a title ending
     * in 5 for 5 seats. Only parkings without a usable marker get new options. count is the number
     * of markers added.
     */
    private void updateMapMarker(List<ParkingListInfo.ParkingBean> parkingBeanList) {
        LogUtil.d("updateMapMarker parkingBeanList.size():" + parkingBeanList.size());
        boolean needClearMap = mNeedClearMap;
        if (needClearMap) {
            mNeedClearMap = false;
            mBaiduMap.clear();
        }

        // 64 is only the list's starting capacity; more than 64 options can be added.
        final int MAX_SIZE_NUM = 64;
        List<OverlayOptions> ooCs = new ArrayList<>(MAX_SIZE_NUM);
        ParkingListInfo.ParkingBean parking;

        int count = 0;
        Marker marker;
        int size = parkingBeanList.size();
        for (int i = size - 1; i >= 0; i--) {
            parking = parkingBeanList.get(i);
            if (mLoadBounds != null && !mLoadBounds.contains(parking.getLatLng())) {
                continue;
            }

            boolean canUseCache = false;
            marker = mParkingMarkerCache.get(parking.getParkingPlaceId());
            if (marker != null) {
                MarkerTitle markerTitle = MarkerTitle.parseMarkerTitle(marker.getTitle());
                if (markerTitle != null) {
                    int num = getSeatCount(parking);
                    String text = num + "";
                    if (text.equals(markerTitle.getText())) {
                        canUseCache = true;
                    }
                }
            }

            if (!canUseCache) {
                ooCs.add(getMarkerOptions(parking, isSelectParking(parking.getParkingPlaceId())));
                count++;
            }
        }

        addParkingMarker(ooCs);
        // Clearing the map also removed the route overlay, so it is redrawn.
        if (needClearMap) {
            addRoute();
        }

        LogUtil.d("updateMapMarker count:" + count);
    }

    /**
     * Area levels start from an empty map. The route and the selected parking are redrawn first,
     * so both stay visible while areas are shown. The area markers follow in reverse list order.
     */
    private void updateMapMarker(List<ParkingListInfo.AreaBean> areaBeanList, int level) {
        LogUtil.d("updateMapMarker areaBeanList.size():" + areaBeanList.size());
        clearMarkerCache();
        mBaiduMap.clear();
        addRoute();

        if (mSelectParking != null) {
            addParkingMarker(mSelectParking, true);
        }

        int size = areaBeanList.size();
        ParkingListInfo.AreaBean areaBean;
        for (int i = size - 1; i >= 0; i--) {
            areaBean = areaBeanList.get(i);
            addAreaMarker(areaBean, level);
        }
    }


    /**
     * Seat count shown on the marker. It is also the value compared when deciding whether a cached
     * marker can be reused.
     */
    private int getSeatCount(ParkingListInfo.ParkingBean parking) {
        return parking.getPlaceCount();
    }

    /**
     * Cache key built from every input that changes the bitmap. For example, 3 seats with icon id
     * 7, not recent, not selected, no red packet and no service gives
     * noService_noRedPacket_unselect_normal_3_7. A selected marker also includes its distance
     * text, so a new distance produces a new bitmap.
     */
    private BitmapDescriptor getDescriptor(ParkingListInfo.ParkingBean parking, int seatCount, boolean isSelect) {
        String key = seatCount + "_" + parking.getIconId();

        if (parking.isIsRecent()) {
            key = "recent_" + key;
        } else {
            key = "normal_" + key;
        }

        String text = null;
        if (isSelect) {
            text = CommonUtils.getFormatDistance(parking.getLatLng());
            key = text + "_select_" + key;
        } else {
            key = "unselect_" + key;
        }

        // 图标运营标识
        if (parking.isRedPacket()) {
            key = "redPacket_" + key;
        } else {
            key = "noRedPacket_" + key;
        }

        if (parking.isHasService()) {
            key = "hasService_" + key;
        } else {
            key = "noService_" + key;
        }

        BitmapDescriptor bdd = mBitmapDescriptorCache.get(key);

        if (bdd == null) {
            // One layout is inflated once and reconfigured for every parking bitmap. Each branch
            // below therefore sets the state of every view it uses, overriding the previous
            // rendering.
            if (mParkingLayoutHolder == null) {
                View parkingLayout = View.inflate(UIUtils.getContext(),
                        R.layout.car_map_parking_find_layout, null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                parkingLayout.setLayoutParams(layoutParams);
                mParkingLayoutHolder = new ParkingViewHolder(parkingLayout);
            }

            if (isSelect) {
                updateDistance(mParkingLayoutHolder.recentMark, text);
            } else {
                if (parking.isIsRecent()) {
                    mParkingLayoutHolder.recentMark.setVisibility(View.VISIBLE);
                    mParkingLayoutHolder.recentMark.setText(ResourceUtil.getString(R.string.main_car_recent_mark));
                    mParkingLayoutHolder.recentMark.setCompoundDrawables(null, null, null, null);
                } else {
                    mParkingLayoutHolder.recentMark.setVisibility(View.GONE);
                }
            }
            // 标识
            if (parking.isRedPacket()) {
                mParkingLayoutHolder.redPacketFlagImg.setVisibility(View.VISIBLE);
                mParkingLayoutHolder.redPacketGuideView.setVisibility(View.VISIBLE);
            } else {
                mParkingLayoutHolder.redPacketFlagImg.setVisibility(View.GONE);
                mParkingLayoutHolder.redPacketGuideView.setVisibility(View.GONE);
            }

            ParkingIconInfo.ParkingIcon parkingIcon = getParkingIcon(parking.getIconId());
            if (isUseNewIcon(parkingIcon)) {
                String textColor;
                Bitmap bitmap;
                if (isSelect) {
                    textColor = parkingIcon.getParkingSelectTextColor();
                    bitmap = parkingIcon.getParkingSelectBitmap();
                } else if (seatCount > 0) {
                    textColor = parkingIcon.getParkingNormalTextColor();
                    bitmap = parkingIcon.getParkingNormalBitmap();
                } else {
                    textColor = parkingIcon.getParkingNoCarTextColor();
                    bitmap = parkingIcon.getParkingNoCarBitmap();
                }

                if (!TextUtils.isEmpty(textColor)) {
                    // Adds a missing leading '#', so FF0000 becomes #FF0000 before
                    // Color.parseColor, which throws on a malformed string.
                    if (textColor.charAt(0) != '#') {
                        textColor = "#" + textColor;
                    }
                    int color = Color.parseColor(textColor);
                    mParkingLayoutHolder.carNumTxt.setTextColor(color);
                }

                mParkingLayoutHolder.carNumTxt.setBackground(new BitmapDrawable(
                        mParkingLayoutHolder.carNumTxt.getResources(), bitmap));
            } else {
                int colorId;
                int drawableId;
                // Selected takes precedence, then parkings with seats, then parkings with no cars.
                if (isSelect) {
                    colorId = R.color.c1dce74;
                    drawableId = R.drawable.map_parking_select;
                } else if (seatCount > 0) {
                    colorId = R.color.common_text_color_white;
                    drawableId = R.drawable.map_parking_have_car;
                } else {
                    colorId = R.color.common_text_color_white;
                    drawableId = R.drawable.map_parking_no_car;
                }

                mParkingLayoutHolder.carNumTxt.setTextColor(ResourceUtil.getColor(colorId));
                mParkingLayoutHolder.carNumTxt.setBackground(ResourceUtil.getDrawable(drawableId));
            }
            mParkingLayoutHolder.carNumTxt.setText(seatCount + "");

            if (parking.isHasService()) {
                mParkingLayoutHolder.serviceFlagImg.setVisibility(View.VISIBLE);
            } else {
                mParkingLayoutHolder.serviceFlagImg.setVisibility(View.GONE);
            }

            // Renders the configured layout into a bitmap now, so later changes to the shared
            // holder do not affect cached descriptors.
            bdd = BitmapDescriptorFactory.fromView(mParkingLayoutHolder.parkingLayout);

            mBitmapDescriptorCache.put(key, bdd);
        }

        return bdd;
    }

    /**
     * Null until icon info has been loaded.
     */
    @Override
    protected Map<String, ParkingIconInfo.ParkingIcon> getParkingIconMap() {
        return mParkingIconInfo != null ? mParkingIconInfo.getParkingIconMap() : null;
    }

    /**
     * Keyed by name only, since the name is the only thing drawn; areas with the same name share
     * one bitmap.
     */
    private BitmapDescriptor getAreaDescriptor(ParkingListInfo.AreaBean areaBean) {
        String key = "area_" + areaBean.getName();

        BitmapDescriptor bdd = mBitmapDescriptorCache.get(key);

        if (bdd == null) {
            if (mAreaViewHolder == null) {
                View view = UIUtils.inflate(R.layout.car_map_cluster_layout);
                mAreaViewHolder = new AreaViewHolder(view);
            }

            mAreaViewHolder.text.setText(areaBean.getName());

            bdd = BitmapDescriptorFactory.fromView(mAreaViewHolder.rootLayout);

            mBitmapDescriptorCache.put(key, bdd);
        }

        return bdd;
    }

    /**
     * Replaces the parking's cached marker with one drawn for the current selection state.
     */
    public void updateParkingMarker(ParkingListInfo.ParkingBean parking) {
        addParkingMarker(parking, isSelectParking(parking.getParkingPlaceId()));
    }

    /**
     * Priorities: 10 for selected, 9 for recent, 8 with seats, 7 with no seats, which is the same
     * as area markers. The title uses level 0, which is LEVEL_PARKING. For id 42 with 5 seats, it
     * joins the parking prefix, 0, 42 and 5 with the separator.
     */
    private MarkerOptions getMarkerOptions(ParkingListInfo.ParkingBean parking, boolean isSelect) {
        int num = getSeatCount(parking);

        BitmapDescriptor bdc = getDescriptor(parking, num, isSelect);

        int priority;
        if (isSelect) {
            priority = 10;
        } else if (parking.isIsRecent()) {
            priority = 9;
        } else {
            if (num > 0) {
                priority = 8;
            } else {
                priority = 7;
            }
        }

        MarkerOptions ooc = getMarkerOptions(bdc, parking.getLatLng(), priority, false);

        ooc.title(MARKER_TITLE_PREFIX_PARKING + MARKER_TITLE_SEPARATOR + 0 + MARKER_TITLE_SEPARATOR
                + parking.getParkingPlaceId() + MARKER_TITLE_SEPARATOR + num);

        return ooc;
    }

    /**
     * The new marker is added before clearMarker removes the old cached one, then the new one is
     * cached under the same id.
     */
    private void addParkingMarker(ParkingListInfo.ParkingBean parking, boolean isSelect) {
        MarkerOptions ooc = getMarkerOptions(parking, isSelect);
        Marker marker = (Marker) mBaiduMap.addOverlay(ooc);

        clearMarker(parking);
        mParkingMarkerCache.put(parking.getParkingPlaceId(), marker);
    }

    /**
     * All options come from getMarkerOptions, so each overlay is a Marker. Each marker is cached
     * under the id parsed back from its title.
     */
    private void addParkingMarker(List<OverlayOptions> ooCs) {
        List<Overlay> markerList = mBaiduMap.addOverlays(ooCs);
        for (Overlay item : markerList) {
            Marker marker = (Marker) item;
            MarkerTitle markerTitle = MarkerTitle.parseMarkerTitle(marker.getTitle());
            if (markerTitle != null) {
                mParkingMarkerCache.put(markerTitle.getId(), marker);
            }
        }
    }

    /**
     * The title carries the area's id, level and name. The click listener parses the id with
     * Integer.parseInt, so area ids must be numeric.
     */
    private void addAreaMarker(ParkingListInfo.AreaBean areaBean, int level) {
        BitmapDescriptor bdc = getAreaDescriptor(areaBean);
        int priority = 7;
        Marker marker = addMarker(bdc, areaBean.getLatitude(),
                areaBean.getLongitude(), priority, false);

        marker.setTitle(MARKER_TITLE_PREFIX_AREA + MARKER_TITLE_SEPARATOR + level + MARKER_TITLE_SEPARATOR + areaBean.getId() + MARKER_TITLE_SEPARATOR + areaBean.getName());
    }

    public ParkingListInfo.ParkingBean getRecentParking() {
        return mRecentParking;
    }

    // 更新最近网点
    public void updateRecentParking(ParkingListInfo.ParkingBean parking, String cityId, String districtId) {
        // Looks only inside the given city and district. With no data loaded this returns early,
        // so the fields used below are never touched before updateView.
        List<ParkingListInfo.ParkingBean> parkingBeanList = getParkingList(cityId, districtId);

        if (CommonUtils.isEmpty(parkingBeanList)) {
            return;
        }

        boolean isExist = false;
        boolean isUpdated = false;

        int id = parking.getParkingPlaceId();
        // The matching parking becomes recent and every other parking in the scope loses the flag.
        for (ParkingListInfo.ParkingBean item : parkingBeanList) {
            if (item.getParkingPlaceId() == id) {
                if (!item.isIsRecent()) {
                    item.setIsRecent(true);
                    isUpdated = true;
                }
                isExist = true;
                mRecentParking = item;
            } else {
                item.setIsRecent(false);
            }
        }

        // An unknown parking is put first in the local list, and first in mParkingList and
        // mAllParkingMap if its id is new everywhere.
        if (!isExist) {
            parkingBeanList.add(0, parking);
            parking.setIsRecent(true);
            if (mAllParkingMap.get(id) == null) {
                mParkingList.add(0, parking);
                mAllParkingMap.put(id, parking);
            }
            mRecentParking = parking;
            isUpdated = true;
        }

        // The cache must be emptied because marker reuse checks only the seat count. Without that,
        // markers would keep their old recent styling.
        if (isUpdated) {
            clearMarkerCache();
            updateMapMarker(true);
        }
    }

    private boolean isSelectParking(int parkingId) {
        return mSelectParking != null && mSelectParking.getParkingPlaceId() == parkingId;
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
     * The overloads pass reload false unless told otherwise. reload true skips the shortcut for
     * the parking already selected.
     */
    public ParkingListInfo.ParkingBean selectParking(int parkingId, String cityId) {
        return selectParking(parkingId, cityId, false);
    }

    public ParkingListInfo.ParkingBean selectParking(int parkingId) {
        return selectParking(parkingId, null, false);
    }

    public ParkingListInfo.ParkingBean selectParking(int parkingId, boolean reload) {
        return selectParking(parkingId, null, reload);
    }

    /**
     * If the parking is already selected, it is returned without requesting cars again. Returns
     * null with no data or an unknown id. mSelectParking is not changed here; setSelectParking
     * does that.
     */
    private ParkingListInfo.ParkingBean selectParking(int parkingId, String cityId, boolean reload) {
        if (!reload && mSelectParking != null && mSelectParking.getParkingPlaceId() == parkingId) {
            return mSelectParking;
        }

        if (mAllParkingMap == null || mAllParkingMap.size() == 0) {
            return null;
        }

        ParkingListInfo.ParkingBean parking = mAllParkingMap.get(parkingId);
        if (parking != null) {
            useCar(parking);
        }

        return parking;
    }

    /**
     * At parking level the parking is redrawn unselected so it stays visible. At area levels its
     * marker was present only because it was selected, so it is removed. The route is cleared in
     * both cases.
     */
    public void clearSelectParking() {
        if (mSelectParking != null) {
            if (mLevel == LEVEL_PARKING) {
                addParkingMarker(mSelectParking, false);
            } else {
                clearMarker(mSelectParking);
            }
            mSelectParking = null;
        }
        clearRoute();
    }

    /**
     * The previous selection is redrawn unselected first, then the new one is drawn selected.
     * isSelect is passed explicitly, so assigning mSelectParking afterwards does not affect either
     * marker.
     */
    public void setSelectParking(ParkingListInfo.ParkingBean parking) {
        if (parking == null) {
            return;
        }

        if (mSelectParking != null) {
            addParkingMarker(mSelectParking, false);
        }

        addParkingMarker(parking, true);
        mSelectParking = parking;
    }

    /**
     * Draws a walking route only when the parking lies within ROUTE_MAX_DISTANCE m of the current location; a
     * parking farther away gets the map centred on it.
     */
    private void loadRoute(ParkingListInfo.ParkingBean parking) {
        // Nothing happens when the current location is unknown.
        LatLng fromLatLng = getNowLatLng();

        if (parking == null || fromLatLng == null) {
            return;
        }

        LatLng toLatLng = new LatLng(parking.getLatitude(), parking.getLongitude());
        double distanceValue = DistanceUtil.getDistance(fromLatLng, toLatLng);
        LogUtil.d("distance:" + CommonUtils.formatDistance(distanceValue));
        if (distanceValue <= ROUTE_MAX_DISTANCE) {
            loadRoute(fromLatLng, toLatLng);
        } else {
            // The old route is cleared so a route to an earlier parking does not stay drawn while
            // the map centres here.
            clearRoute();
            moveMapToCenter(toLatLng);
        }

    }

    /**
     * A TreeMap keyed by distance sorts positions nearest first; two parkings at exactly the same
     * distance keep only the later one. For distances d1 < d2 ≤ SEARCH_PARKING_DISTANCE_BEST < d3
     * ≤ SEARCH_PARKING_DISTANCE_MAX, the bounds cover d1, d2 and the centre. If even the nearest
     * lies beyond BEST, only that one and the centre are used. Returns null when no parking is
     * within MAX.
     */
    public MapStatusUpdate getAroundParkingStatus(LatLng centerLatLng) {
        List<ParkingListInfo.ParkingBean> parkingBeanList = getAllParkingList();
        if (CommonUtils.isEmpty(parkingBeanList)) {
            return null;
        }

        double distance;
        Map<Double, LatLng> allPosition = new TreeMap<>();
        for (ParkingListInfo.ParkingBean parkingBean : parkingBeanList) {
            LatLng infoLatLng = parkingBean.getLatLng();
            distance = DistanceUtil.getDistance(centerLatLng, infoLatLng);

            if (distance <= SEARCH_PARKING_DISTANCE_MAX) {
                allPosition.put(distance, infoLatLng);
            }
        }

        if (allPosition.size() > 0) {

            List<LatLng> positionList = new ArrayList<>();
            Set<Map.Entry<Double, LatLng>> entrySet = allPosition.entrySet();
            for (Map.Entry<Double, LatLng> entry : entrySet) {
                if (entry.getKey() <= SEARCH_PARKING_DISTANCE_BEST) {
                    positionList.add(entry.getValue());
                } else {
                    if (positionList.isEmpty()) {
                        positionList.add(entry.getValue());
                    }

                   break;
                }
            }

            if (!positionList.isEmpty()) {
                positionList.add(centerLatLng);
                MapStatusUpdate mapStatusUpdate = buildBoundsStatus(positionList);
                return mapStatusUpdate;
            }
        }

        return null;
    }

    /**
     * Routes from this view are walking routes.
     */
    @Override
    protected void loadRoute(PlanNode fromNode, PlanNode toNode) {
        loadWalkingRoute(fromNode, toNode);
    }

    public void setSeatCountType(int type) {
        this.mSeatCountType = type;
    }

    /**
     * Marker footprint in pixels reported to the base class.
     */
    @Override
    protected int getMarkerHeight() {
        return UIUtils.dp2px(76);
    }

    @Override
    protected int getHalfMarkerWidth() {
        return UIUtils.dp2px(30);
    }

    /**
     * Redraws the selected marker. Its distance text is part of the bitmap key, so a changed
     * distance gives a fresh bitmap.
     */
    @Override
    public void updateSelectParking() {
        super.updateSelectParking();
        if (mSelectParking != null) {
            updateParkingMarker(mSelectParking);
        }
    }

    /**
     * Parking id to the marker currently drawn for it; only parking markers are stored here.
     */
    protected SparseArray<Marker> mParkingMarkerCache = new SparseArray<>(64);
    
    /**
     * Inflated once and reused for every area bitmap.
     */
    private AreaViewHolder mAreaViewHolder;

    /**
     * Fields are package-private so the binder in the same package can assign them directly.
     */
    static class AreaViewHolder {
        TextView text;
        View rootLayout;

        AreaViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inflated once in getDescriptor and reused for every parking bitmap.
     */
    private ParkingViewHolder mParkingLayoutHolder;

    static class ParkingViewHolder {
        TextView recentMark;
        TextView carNumTxt;
        View parkingLayout;
        View serviceFlagImg;
        View redPacketFlagImg;
        View redPacketGuideView;

        ParkingViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Parsed form of a marker title: prefix, level, id, then text (a seat count or an area name).
     */
    private static class MarkerTitle {
        String prefix;
        int level;
        int id;
        String text;

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Returns null for an empty title. split takes a regular expression and drops trailing
         * empty strings. A title with fewer than four non-empty parts, or a non-numeric level or
         * id, throws. Parts after the fourth are ignored.
         */
        private static MarkerTitle parseMarkerTitle(String title) {
            if (TextUtils.isEmpty(title)) {
                return null;
            }

            MarkerTitle markerTitle = new MarkerTitle();

            String[] parts = title.split(MARKER_TITLE_SEPARATOR);

            markerTitle.setPrefix(parts[0]);
            markerTitle.setLevel(Integer.parseInt(parts[1]));
            markerTitle.setId(Integer.parseInt(parts[2]));
            markerTitle.setText(parts[3]);

            return markerTitle;
        }
    }
}
