/*
 * Shows a Baidu map where the user picks a return parking point for one order; the order id comes
 * from the fragment arguments. After the layout is inflated, init reads the last known position
 * and configures the map and its own-location layer. It then subscribes to sticky location events
 * and builds a CarMapReturnView, which shows the order's return parking list loaded through
 * CarModel. Location fixes and orientation readings both end in updateMapMyLocation, and the first
 * fix also centres the map. Search results either select a parking point in the return view or
 * drop a separate search marker, while showUsingParking passes a chosen parking to the host.
 */
package com.talneria.trip.car;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.talneria.trip.R;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.car.protocol.ParkingListInfo;
import com.talneria.trip.car.protocol.ReturnParkingListInfo;
import com.talneria.trip.car.protocol.SearchPlaceInfo;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.image.BitmapUtils;
import com.talneria.trip.common.location.LocationFailedEvent;
import com.talneria.trip.common.location.LocationService;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.BaiduMapUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarMapReturnFragment extends BaseFragment implements CarMapFragmentInterface, CarUsingFragment.CarUsingCallback {

    /**
     * Action name and data key that showUsingParking uses when it reports a chosen parking to the
     * host callback.
     */
    public static final String ACTION_MAP_SELECT = "map_select";
    public static final String EXTRA_MAP_SELECT_RESULT = "map_select_result";
    /**
     * Argument key that newInstance writes and init reads.
     */
    public static final String EXTRA_ORDER_ID = "order_id";
    /**
     * Zoom used for the initial map status and for general moves; the move to the user's own
     * position uses the wider MAP_FIND_LOCATE_ZOOM.
     */
    private static final int MAP_DEFAULT_ZOOM = 17;
    private static final int MAP_FIND_LOCATE_ZOOM = 16;
    /**
     * Filled in by the view binder. It is null before binding and after unbind.
     */
    MapView mapView;
    private CarModel mCarModel = new CarModel();
    private BaiduMap mBaiduMap = null;
    private LocationService mLocationService = new LocationService();
    /**
     * Cleared by the first location event, so only that event recentres the map on the user.
     */
    private boolean firstLoc = true; // 是否首次定位
    private MyOrientationListener myOrientationListener;
    /**
     * Last orientation reading, truncated to int, drawn as the heading of the own-location icon.
     */
    private int mXDirection;
    /**
     * Null until the location manager has a position; updateMapMyLocation and moveToMyLocation do
     * nothing while it is null.
     */
    private LatLng nowLatLng;// 当前经纬度
    /**
     * Set in initCustomMap when the style file exists, and applied once the map has loaded.
     */
    private boolean mMapCustom; // 是否自定义了地图
    private BitmapDescriptor mSearchMarkerDesc;
    /**
     * The single search marker, which is removed before a new one is added.
     */
    private Marker mSearchMarker;
    private String orderId;
    private CarMapReturnView mCarMapUsingView;
    private CarUsingFragment mCarUsingFragment;
    /**
     * Only the first height change resizes mapView. For example, a change from 0 to 1800 sets the
     * map's layout height to 1800, while a later change from 1800 to 1200 is only logged.
     */
    private View.OnLayoutChangeListener mRootLayoutChangeListener = new View.OnLayoutChangeListener() {
        private boolean isFirstLayout = true;

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            LogUtil.i(TAG, "onLayoutChange RootLayout :" + left + "," + top + ",:" + right + "," + bottom);
            int height = bottom - top;
            int oldHeight = oldBottom - oldTop;
            if (height != oldHeight) {
                LogUtil.i(TAG, "onLayoutChange RootLayout  oldHeight:" + oldHeight + ",height:" + height);
                if (isFirstLayout) {
                    mapView.getLayoutParams().height = height;
                }
                isFirstLayout = false;
            }
        }
    };
    /**
     * Because the subscriptions are sticky, registering in init at once delivers the last posted
     * BDLocation or LocationFailedEvent on the main thread. The map can therefore show a position
     * before a new fix arrives.
     */
    private Object mLocationSubscriber = new Object() {
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onEventMainThread(BDLocation location) {
            // The event's own BDLocation is not read; the position is taken from the location
            // manager instead.
            initNowLatLng();
            if (mBaiduMap != null) {
                updateMapMyLocation();
            }
            if (firstLoc) {
                firstLoc = false;
                moveToMyLocation();
            }
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LocationFailedEvent event) {
            LogUtil.i(TAG, "onEventMainThread666:" + event);
            // Shows a toast only when locating failed and no earlier position is known.
            checkLocationFailed();
        }
    };

    /**
     * Records every listener passed to setOnMarkerClickListener, so that
     * clearOnMarkerClickListener can remove each one from the map.
     */
    private List<BaiduMap.OnMarkerClickListener> mOnMarkerClickListener = Collections.synchronizedList(new ArrayList<BaiduMap.OnMarkerClickListener>());

    /**
     * init reads the order id from the arguments, so the fragment needs the bundle that this
     * method creates.
     */
    public static CarMapReturnFragment newInstance(String orderId) {
        CarMapReturnFragment fragment = new CarMapReturnFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString(EXTRA_ORDER_ID, orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation, because the inflated layout creates the MapView.
        BaiduMapUtils.init(AppContext.get());
        return inflater.inflate(R.layout.car_map_return_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        orderId = getArguments().getString(EXTRA_ORDER_ID);
        initNowLatLng();
        // initBaiduMap must run before registering. A sticky location event can arrive during
        // register and call updateMapMyLocation and moveToMyLocation, which use mBaiduMap.
        // CarMapReturnView also receives mBaiduMap.
        initBaiduMap();
        EventBus.getDefault().register(mLocationSubscriber);
        updateMapUsingView(orderId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach comes before the layout is inflated, so the style path is set before the
        // MapView is created.
        initCustomMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
        // Unregistering stops location events from reaching a map whose view has been destroyed.
        EventBus.getDefault().unregister(mLocationSubscriber);
    }

    /**
     * 初始化地图 图标
     */
    private void initBaiduMap() {
        mapView.showZoomControls(false);
        mapView.setPadding(0, 0, 0, (int) ResourceUtil.getDimension(R.dimen.map_pull_down_info_bg_radius));
        mBaiduMap = mapView.getMap();
        mBaiduMap.setBuildingsEnabled(false);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        Bitmap currentLocationMap = BitmapUtils.readBitmap(getActivity(), R.drawable.map_where, 66, 82);
        BitmapDescriptor currentLocationMapBD = BitmapDescriptorFactory.fromBitmap(currentLocationMap);
        currentLocationMap.recycle();
        // NORMAL mode with direction enabled, so the heading from mXDirection is drawn on the
        // custom location icon.
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, currentLocationMapBD);
        mBaiduMap.setMyLocationConfiguration(config);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(MAP_DEFAULT_ZOOM));
        // The custom style is switched on or off only after the map has loaded, using the flag set
        // by initCustomMap.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                MapView.setMapCustomEnable(mMapCustom);
            }
        });
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        // Rotation and overlooking gestures are turned off, so the map stays flat and is not
        // rotated by touch.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        // The listener is created here; onStart starts it and onStop stops it, both after a null
        // check.
        initOritationListener();
    }

    private void initCustomMap() {
        File configFile = mCarModel.getMapCustomFile(getActivity());
        LogUtil.d("configFile:" + configFile + ",exist:" + configFile.exists());
        // If the file is missing, mMapCustom stays false and the default style is used.
        if (configFile.exists()) {
            mMapCustom = true;
            MapView.setCustomMapStylePath(configFile.getAbsolutePath());
        }
    }

    /**
     * Returns the selected parking, or null. For search type 2 with a matching parking id, the
     * parking is selected, no marker is added and the info window stays. For type 2 with no match,
     * a toast appears and the info window is hidden. For any other type, a search marker is added
     * and the info window is hidden. If the return view does not exist, type 2 shows no toast and
     * changes nothing.
     */
    public ReturnParkingListInfo.ParkingBean setSearchResult(SearchPlaceInfo.PlaceBean placeBean) {

        ReturnParkingListInfo.ParkingBean parkingBean = null;
        // Any marker from an earlier search is removed first, whatever the result type.
        clearSearchMarker();
        boolean needAddSearchMarker = false;
        boolean needClearSelectParking = true;
        // 搜索类型 2：停车点
        if (placeBean.getSearchType() == 2) {
            if (mCarMapUsingView != null) {
                parkingBean = mCarMapUsingView.selectParking(placeBean.getParkingPlaceId());
                if (parkingBean == null) {
                    showToast(getString(R.string.search_parking_using_no_toast));
                } else {
                    needClearSelectParking = false;
                }
            }
        } else {
            needAddSearchMarker = true;
            needClearSelectParking = true;
        }
        if (needAddSearchMarker) {
            addSearchMarker(placeBean);
        }
        if (needClearSelectParking) {
            clearSelectParing();
        }
        return parkingBean;
    }

    private void addSearchMarker(SearchPlaceInfo.PlaceBean placeBean) {
        LatLng ll = new LatLng(placeBean.getLatitude(), placeBean.getLongitude());
        MapStatusUpdate mapStatusUpdate = null;
        if (mCarMapUsingView != null) {
            // If the return view can give a status that frames the parking around the point, that
            // status is used. Otherwise the map centres on the point at the default zoom.
            mapStatusUpdate = mCarMapUsingView.getAroundParkingStatus(ll);
        }
        if (mapStatusUpdate != null) {
            mBaiduMap.setMapStatus(mapStatusUpdate);
        } else {
            moveToLocation(ll);
        }
        addSearchMarker(ll);
    }

    private void clearSelectParing() {
        if (mCarMapUsingView != null && mCarMapUsingView.isShowInfoWindow()) {
            mCarMapUsingView.hideInfoWindow();
        }
    }

    private void clearSearchMarker() {
        if (mSearchMarker != null) {
            mSearchMarker.remove();
        }
    }

    private void addSearchMarker(LatLng ll) {
        clearSearchMarker();
        // The marker icon is created once and reused for later searches.
        if (mSearchMarkerDesc == null) {
            mSearchMarkerDesc = BitmapDescriptorFactory.fromResource(R.drawable.main_search_place_marker);
        }
        mSearchMarker = BaseCarMapView.addMarker(mBaiduMap, mSearchMarkerDesc,
                ll.latitude, ll.longitude, 10, false);
    }

    @Override
    public ReturnParkingListInfo.ParkingBean getSelectReturnParking() {
        // Null when the return view has not been created.
        ReturnParkingListInfo.ParkingBean parking = null;
        if (mCarMapUsingView != null) {
            parking = mCarMapUsingView.getSelectParking();
        }
        return parking;
    }

    /**
     * 启动定位
     */
    private void startLocate() {
        mLocationService.start();
    }

    /**
     * 停止定位
     */
    private void stopLocate() {
        mLocationService.stop();
    }

    /**
     * 初始化方向传感器监听
     */
    private void initOritationListener() {
        // Built with the application context, so the listener holds no reference to the activity.
        myOrientationListener = new MyOrientationListener(getActivity().getApplicationContext());
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mXDirection = (int) x;
                updateMapMyLocation();
            }
        });
    }

    /**
     * 更新地图当前位置
     */
    private void updateMapMyLocation() {
        // Before the first position is known there is nothing to draw.
        if (nowLatLng == null) return;
        try {
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0) // 不显示精确误差圈
                    .direction(mXDirection)
                    .latitude(nowLatLng.latitude)
                    .longitude(nowLatLng.longitude).build();
            mBaiduMap.setMyLocationData(locData);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void moveToMyLocation() {
        if (nowLatLng != null) {
            // Uses zoom 16, one level wider than moveToLocation's default of 17.
            moveToLocation(nowLatLng, MAP_FIND_LOCATE_ZOOM);
        }
    }

    /**
     * 把地图移动到某一处
     */
    private void moveToLocation(LatLng ll) {
        moveToLocation(ll, MAP_DEFAULT_ZOOM);
    }

    private void moveToLocation(LatLng ll, float zoom) {
        LogUtil.d("moveToLocation:" + ll);
        Rect mapRect = getMapDisplayRect();
        // Places the target at the centre of the display rect. For a 1080 by 1600 map, the rect is
        // (0,0,1080,1600) and the point is (540,800). Before layout both sizes are 0, so the point
        // becomes (0,0).
        Point targetScreen = new Point(mapRect.centerX(), mapRect.centerY());
        MapStatus centerStatus = new MapStatus.Builder().zoom(zoom).target(ll).targetScreen(targetScreen).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(centerStatus));
    }

    /**
     * Destroys the return view and drops the references, so the next updateMapUsingView builds a
     * fresh view.
     */
    private void destroyCarMapUsingView() {
        if (mCarMapUsingView != null) {
            mCarMapUsingView.destroy();
            mCarMapUsingView = null;
        }
        if (mCarUsingFragment != null) {
            mCarUsingFragment = null;
        }
    }

    /**
     * 更新地图，同时用于显示所有还车点信息
     */
    public void updateMapUsingView(String orderId) {
        // The view is created only once and needs mBaiduMap from initBaiduMap. Later calls only
        // reload the parking list.
        if (mCarMapUsingView == null) {
            mCarMapUsingView = new CarMapReturnView(this, mBaiduMap, getActivity());
            mCarMapUsingView.init();
        }
        getAllReturnParking(orderId);
    }

    /**
     * 获得所有停车点 回车点的数据
     */
    public void getAllReturnParking(String orderId) {
        // The dialog is dismissed in the response callback, on both success and failure.
        showLoadingDialog();
        mCarModel.getReturnParkingList(orderId, new OnResponseListener<ReturnParkingListInfo>() {
            @Override
            public void onResponse(Response<ReturnParkingListInfo> response) {
                LogUtil.d("getAllReturnParking onResponse:" + response);
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    ReturnParkingListInfo parkingListInfo = response.getData();
                    // The view may have been destroyed before the response arrives.
                    if (mCarMapUsingView != null) {
                        mCarMapUsingView.updateUsingMapMarker(parkingListInfo);
                        // An existing selection stays in view; otherwise the map centres on the
                        // user.
                        if (mCarMapUsingView.hasSelectParking()) {
                            mCarMapUsingView.reloadSelectMarker();
                        } else {
                            moveToMyLocation();
                        }
                    }
                } else {
                    // On failure, the message from the response is shown.
                    showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The orientation listener and the location service run only between onStart and onStop.
        if (myOrientationListener != null) {
            myOrientationListener.start();
        }
        startLocate();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (myOrientationListener != null) {
            myOrientationListener.stop();
        }
        stopLocate();
    }

    @Override
    public void setOnMarkerClickListener(BaiduMap.OnMarkerClickListener listener) {
        mOnMarkerClickListener.add(listener);
        mBaiduMap.setOnMarkerClickListener(listener);
    }

    @Override
    public void clearOnMarkerClickListener() {
        // Removes every recorded listener from the map, then empties the list; an empty list makes
        // this a no-op.
        Iterator<BaiduMap.OnMarkerClickListener> iterator = mOnMarkerClickListener.iterator();
        while (iterator.hasNext()) {
            mBaiduMap.removeMarkerClickListener(iterator.next());
        }
        mOnMarkerClickListener.clear();
    }

    /**
     * 用于取得地图当前窗体宽度，用于移动地图时centerScreen的计算
     */
    public int getMapWidth() {
        // Returns 0 before the view is bound and after it is unbound.
        if (mapView != null) {
            return mapView.getWidth();
        }
        return 0;
    }

    /**
     * 用于取得地图当前窗体高度，用于移动地图时centerScreen的计算
     */
    public int getMapHeight() {
        if (mapView != null) {
            return mapView.getHeight();
        }
        return 0;
    }

    /**
     * Both paddings are fixed at 0, so the display rect covers the whole map view.
     */
    public int getMapTopPadding() {
        return 0;
    }

    public int getMapBottomPadding() {
        return 0;
    }

    @Override
    public Rect getMapDisplayRect() {
        // For a 1080 by 1600 view with zero padding, the rect is (0,0,1080,1600).
        return new Rect(0, getMapTopPadding(), getMapWidth(), getMapHeight() - getMapBottomPadding());
    }

    @Override
    public void hideParkingLayout() {

    }

    @Override
    public void getCarList(ParkingListInfo.ParkingBean parkingBean) {
    }

    @Override
    public void hideParkingCarList() {

    }

    @Override
    public void showUsingParking(ReturnParkingListInfo.ParkingBean parkingInfo) {
        // Wraps the parking under EXTRA_MAP_SELECT_RESULT and sends it to the host with
        // ACTION_MAP_SELECT.
        Map<String, Object> data = new HashMap<>();
        data.put(EXTRA_MAP_SELECT_RESULT, parkingInfo);
        notifyFragmentCallback(ACTION_MAP_SELECT, data);
    }

    private void initNowLatLng() {
        // The manager is fetched by its fixed key MANAGER_LOCATION in AppRuntime.
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        // The result may be null; checkLocationFailed tests for that case.
        nowLatLng = locationManager.getNowLatLng();
    }

    private void checkLocationFailed() {
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        // A failure while an earlier position is known shows no toast.
        if (locationManager.isLocationFailed() && locationManager.getNowLatLng() == null) {
            showToast(getString(R.string.location_failed_tip));
        }
    }
}
