/*
 * Lets the user pick a place on a Baidu map and hands it back to the caller as a share link plus
 * name, address and coordinates. init sets up the map, starts a device location fix and creates
 * the list adapter. Each fix recenters the map, replaces the marker and runs a nearby search, and
 * each pan the user finishes runs another search around the new map center. Results from either a
 * paged POI search or a reverse geocode fill mInfoList, and its first entry becomes the default
 * selection held in the select* fields. Confirming with the title button, or returning from the
 * search screen, requests a location share URL, and that callback sets the result intent and
 * finishes.
 */
package com.talneria.trip.udesk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.share.LocationShareURLOption;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.ShareUrlResult;
import com.baidu.mapapi.search.share.ShareUrlSearch;
import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.image.BitmapUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.view.CommonTitleBar;
import com.talneria.trip.common.view.SwipeRefreshView;
import com.talneria.trip.createaccident.activity.CreateAccidentOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own POI-search and pull-to-refresh listener; the fields below without modifiers
 * are the ones the view binder assigns.
 */
public class BaiduLocationActivity extends BaseActivity implements OnGetPoiSearchResultListener, SwipeRefreshLayout.OnRefreshListener {

    CommonTitleBar orderDetailTitleTxt;
    TextView tvSearch;
    LinearLayout llInputSearch;

    MapView bmapView;

    ImageView ivMidMarker;
    ImageView ivLocationBtn;
    private static double x_pi = 52.35987755982988;
    private LocationClient locationClient = null;
    /**
     * Latest device fix; stays null until the first location callback, which is why the locate
     * button falls back to starting a new fix.
     */
    private LatLng mLoactionLatLng;
    private BaiduMap baiduMap;
    /**
     * Set in initBaidu from the same layout id the binder uses for bmapView; all map lifecycle
     * forwarding goes through this reference.
     */
    private MapView mMapView;
    /**
     * The single location marker: each fix removes the old one before adding a new one, and every
     * user pan that finishes moves it to the map center.
     */
    private Marker mMarker;
    private String myAdderss = "";
    // 选择地址所具有属性
    private String selecePoi = ""; // poiid
    /**
     * The current selection is filled from the first list entry, from a tapped row, or from the
     * search screen result, and is then sent in the share request and the result intent.
     */
    private String selectAddressName = "";
    private String selectAddressDetail = "";
    private String showAddress;
    /**
     * Seeded from the map center in getimgxy, so refresh and paging have a point before any fix
     * arrives.
     */
    private LatLng selectLatLng;

    // 定位相关
    boolean isFirstLoc = true;// 是否首次定位
    TextView tvLocationName;
    TextView tvLocationDetail;
    LinearLayout llLocationDetail;
    ListView mymapListView;

    // 列表适配器和搜索
    private List<PoiInfo> mInfoList;
    private PlaceListAdapter customListAdpter;
    private ShareUrlSearch mShareUrlSearch;
    private GeoCoder mGeoCoder = null;

    /**
     * Request code used when opening the address search screen.
     */
    private final int START_ACTIVITY_SEARCH = 1;

    /**
     * Plain coordinates of the selection; the confirm handler treats 0 in either one as no
     * selection, and onActivityResult defaults missing extras to 0.
     */
    private double selectLat;
    private double selectLng;

    private Context mContext;
    /**
     * Zero-based page of the POI nearby search: 0 starts a fresh search that replaces the list,
     * and higher values append to it. The reverse geocode path ignores it.
     */
    private int mPage = 0;

    /**
     * Set once the search screen returns a place; after that, onGetPoiResult leaves the list
     * untouched.
     */
    private boolean isChooseLocation = false;
    /**
     * Set right after a list tap starts an animation, so the map-status finish that follows skips
     * the re-search; every finish clears it again.
     */
    private boolean isAutoMoveMap = false;// 是否由地图自动处理位置

    SwipeRefreshView swipeLy;

    /**
     * True selects the paged POI search in searchNearby and false selects the reverse geocode;
     * init sets it from the calling screen.
     */
    private boolean mShowBuilding = true;

    @Override
    protected void setLayout() {
        // The layout must contain every id the view binder looks up, or binding fails.
        setContentView(R.layout.activity_udesk_map_location);
    }

    /**
     * 初始化百度地图
     */
    private void initBaidu() {
        mMapView = (MapView) findViewById(R.id.bmapView);
        mMapView.showZoomControls(false); // 隐藏缩放控件

        baiduMap = mMapView.getMap();
        // Initial zoom is 17; later recentering in updateMyLocationMap and after list taps uses
        // 20.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(17);
        baiduMap.setMapStatus(mapStatusUpdate);

        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // The first fix calls searchNearby, which needs mPoiSearch (created just below) or
        // mGeoCoder (created in onResume), depending on the mode.
        startMyLocation();
        //初始化 POI 搜素 并设置监听器
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        mShareUrlSearch = ShareUrlSearch.newInstance();
        // This callback is what finishes the activity with a result.
        mShareUrlSearch.setOnGetShareUrlResultListener(shareUrlResultListener);

    }

    /**
     * 初始化视图
     */
    private void initView() {
        // A failure while registering the map listener is only logged; the click listeners below
        // are still set.
        try {
            ivMidMarker.setVisibility(View.VISIBLE);
            baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    // Only user-driven moves reach this branch: the marker follows the new center,
                    // and a fresh page-0 search runs there.
                    if (!isAutoMoveMap) {
                        if (mMarker != null) {
                            mMarker.setPosition(mapStatus.target);
                        }
                        mPage = 0;
                        searchNearby(mapStatus.target);
                    }
                    // Cleared on every finish, so only the single animation started by a list tap
                    // is skipped.
                    isAutoMoveMap = false;
                }
            });

        } catch (Exception e) {
            LogUtil.e("", e.toString());
        }
        llInputSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, AddressLocationActivity.class);
                // The picked place comes back through onActivityResult.
                startActivityForResult(intent, START_ACTIVITY_SEARCH);
            }
        });

        ivLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a known fix the map is only recentered; otherwise a new fix is requested,
                // and its callback both recenters and searches.
                if (mLoactionLatLng != null) {
                    updateMyLocationMap(mLoactionLatLng);
                } else {
                    startMyLocation();
                }
            }
        });

    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mContext = this;
        // The caller's class name decides the mode. When it equals CreateAccidentOrderActivity's
        // simple name, the title's confirm text is shown and nearby search switches to reverse
        // geocoding. A missing or different extra keeps the POI search.
        String mClz = getIntent().getStringExtra("clz");
        if (!TextUtils.isEmpty(mClz) && mClz.equals(CreateAccidentOrderActivity.class.getSimpleName())) {
            orderDetailTitleTxt.setRightTextVisible(View.VISIBLE, "确定", ContextCompat.getColor(this, R.color.common_title_bar_text_color));
            mShowBuilding = false;
        } else {
            mShowBuilding = true;
        }
        // Order matters: initView and getimgxy both read baiduMap, which initBaidu creates.
        initBaidu();
        initView();
        getimgxy();

        if (swipeLy != null) {
            swipeLy.setOnRefreshListener(this);
        }
    }


    public BDLocationListener myLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // Callbacks that arrive after the map is gone are ignored.
            if (location == null || mMapView == null || baiduMap == null) {
                return;
            }
            myAdderss = location.getAddrStr();
            // 创建位置覆盖物
            mLoactionLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(100)           // 设置方向
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locData);    // 设置定位数据
            // A new fix replaces the selection point with the device position, so later refreshes
            // and pages search around it.
            selectLatLng = mLoactionLatLng;
            Bitmap curBitMap = BitmapUtils.readBitmap(mContext, R.drawable.point_white, 4, 4);
            updateMyLocationMap(selectLatLng);
            // Only one marker is kept: the previous one is removed before the new draggable marker
            // is added.
            if (mMarker != null) {
                mMarker.remove();
            }
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(curBitMap);
            OverlayOptions option = new MarkerOptions().position(mLoactionLatLng).icon(bitmapDescriptor).zIndex(9).draggable(true);
            mMarker = (Marker) (baiduMap.addOverlay(option));
            searchNearby(selectLatLng);
            // Stopping after the first fix means each startMyLocation call yields one update,
            // despite the 5000 ms scan span.
            if (locationClient != null) {
                locationClient.stop();
            }
        }
    };

    OnGetGeoCoderResultListener mGeoListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {

            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Results that arrive while the activity is finishing are dropped before any view is
            // touched.
            if (isFinishing()) {
                return;
            }
            // Both the refresh and load-more spinners stop even when the result carries an error.
            swipeLy.setRefreshing(false);
            swipeLy.setLoading(false);
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                // A reverse geocode always replaces the whole list, since it has no paging.
                mInfoList.clear();
                PoiInfo poSelfInfo = new PoiInfo();
                poSelfInfo.address = result.getAddress();
                poSelfInfo.location = result.getLocation();
                poSelfInfo.name = result.getSematicDescription();
                // The first row describes the center point itself, with the semantic description
                // as its name. It is added only when both name and address are non-empty, so the
                // list may start directly with the nearby POIs.
                if (!TextUtils.isEmpty(poSelfInfo.name) && !TextUtils.isEmpty(poSelfInfo.address)) {
                    mInfoList.add(poSelfInfo);
                }
                LogUtil.d("onGetReverseGeoCodeResult " + poSelfInfo.address + "," + poSelfInfo.location + "," + poSelfInfo.name);
                List<PoiInfo> poiInfos = result.getPoiList();
                if (!CommonUtils.isEmpty(poiInfos)) {
                    mInfoList.addAll(poiInfos);
                }
                if (!CommonUtils.isEmpty(mInfoList)) {
                    // Row 0 is marked and copied into the select* fields, so confirming without a
                    // tap returns the top row.
                    customListAdpter.clearSelection(0);
                    initSelect();
                }
                customListAdpter.notifyDataSetChanged();
                if (CommonUtils.isEmpty(mInfoList)) {
                    showToast(R.string.select_location_no_result);
                } else {
                    mymapListView.setSelection(0);
                }
            }
        }
    };

    OnGetShareUrlResultListener shareUrlResultListener = new OnGetShareUrlResultListener() {
        @Override
        public void onGetPoiDetailShareUrlResult(ShareUrlResult result) {
            LogUtil.e(TAG, "onGetPoiDetailShareUrlResult url =" + result.getUrl());
        }

        @Override
        public void onGetLocationShareUrlResult(ShareUrlResult result) {
            // Reached after a request from the confirm button or from the search screen result;
            // the loading dialog those paths opened is closed here.
            dismissLoadingDialog();
            LogUtil.e(TAG, "onGetLocationShareUrlResult url =" + result.getUrl());
            LogUtil.e(TAG, "onGetLocationShareUrlResult selectAddressName =" + selectAddressName);
            Intent intent = new Intent();
            // Four extras carry the selection back: the URL, name, address and coordinates.
            intent.putExtra("location_share_url", result.getUrl());
            intent.putExtra("location_share_name", selectAddressName);
            intent.putExtra("location_share_address", selectAddressDetail);
            intent.putExtra("location_share_latlng", selectLatLng);
            LogUtil.d("onGetLocationShareUrlResult selectLatLng " + selectLatLng.longitude + "," + selectLatLng.latitude);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @Override
        public void onGetRouteShareUrlResult(ShareUrlResult result) {
            LogUtil.e(TAG, "onGetRouteShareUrlResult url =" + result.getUrl());
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // The geocoder is created only on the first resume, so reverse-geocode searches work only
        // once onResume has run.
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
            mGeoCoder.setOnGetGeoCodeResultListener(mGeoListener);
        }
    }

    // 点击事件
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the title bar's right button is handled here; init shows its confirm text when the
        // caller is the accident order screen.
        if (view.getId() == R.id.common_title_right_btn) {
            // A selection counts only if it has a name and both coordinates are non-zero;
            // otherwise the first list entry, if any, is taken. For example, a selection at
            // latitude 0 is treated as missing.
            if (!TextUtils.isEmpty(selectAddressName) && selectLat != 0 && selectLng != 0) {
                if (selectLatLng == null) {
                    selectLatLng = new LatLng(selectLat, selectLng);
                }
            } else {
                initSelect();
            }
            // The share request's result arrives in shareUrlResultListener, which returns the
            // selection and finishes.
            showLoadingDialog();
            LogUtil.d("requestLocationShareUrl selectLatLng " + selectLatLng.longitude + "," + selectLatLng.latitude);
            mShareUrlSearch.requestLocationShareUrl((new LocationShareURLOption())
                    .location(selectLatLng)
                    .snippet(selectAddressDetail)
                    .name(selectAddressName));
        }
    }

    // 生命周期相关
    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Each SDK object is released before the map view and before super, and each is
        // null-checked because it may never have been created.
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(myLocationListener);
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mShareUrlSearch != null) {
            mShareUrlSearch.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops location updates and finishes. The method returns false for every key, back
        // included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (locationClient != null) {
                locationClient.stop();
            }
            finish();
        }
        return false;
    }

    /**
     * 开始定位
     */
    private void startMyLocation() {
        // A new client is made on every call; the previous one is stopped and unregistered first.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(myLocationListener);
            locationClient.stop();
        }
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(myLocationListener); // 注册定位监听函数
        setLocationOption();
        // 开始定位
        locationClient.start();
    }

    private void updateMyLocationMap(LatLng ll) {
        // Animates to zoom 20, closer than the initial 17. The map-status finish this causes runs
        // a search unless isAutoMoveMap is set.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 20);
        baiduMap.animateMapStatus(u);
    }

    /**
     * 初始化选择地址
     */
    private void initSelect() {
        // Does nothing when the list is null or empty. Otherwise entry 0's name, address, location
        // and uid become the selection, so entry 0 must have a location.
        if (mInfoList != null && mInfoList.size() > 0) {
            selectAddressName = mInfoList.get(0).name;
            selectAddressDetail = mInfoList.get(0).address;
            selectLat = mInfoList.get(0).location.latitude;
            selectLng = mInfoList.get(0).location.longitude;
            selectLatLng = new LatLng(selectLat, selectLng);
            selecePoi = mInfoList.get(0).uid;
        }
    }

    private void setLocationOption() {
        LocationClientOption mOption = new LocationClientOption();
        mOption.setOpenGps(true); // 打开gps
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置高精度定位模式
        mOption.setCoorType("bd09ll"); // 设置坐标类型
        // The listener stops the client after its first fix, so this interval does not produce
        // repeated updates.
        mOption.setScanSpan(5000); // 设置发起定位请求的间隔,单位ms
        // Needed for the address string the listener reads from each fix.
        mOption.setIsNeedAddress(true);
        mOption.setNeedDeviceDirect(true);
        locationClient.setLocOption(mOption);
    }

    private void getimgxy() {
        // Creates the list and adapter. It must run after initBaidu, because the initial selection
        // point is taken from the current map center.
        mInfoList = new ArrayList<>();
        selectLatLng = baiduMap.getMapStatus().target;
        customListAdpter = new PlaceListAdapter(getLayoutInflater(), mInfoList);
        mymapListView.setAdapter(customListAdpter);
        mymapListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int index, long id) {
                // The tapped row becomes the adapter's marked row before the list redraws.
                customListAdpter.clearSelection(index);
                customListAdpter.notifyDataSetChanged();
                // Clearing the map removes every overlay, the location marker included.
                baiduMap.clear();

                PoiInfo mPoiInfo = (PoiInfo) customListAdpter.getItem(index);
                LatLng ptLatlng = mPoiInfo.location;
                selectLat = ptLatlng.latitude;
                selectLng = ptLatlng.longitude;
                selectAddressName = mPoiInfo.name;
                selectAddressDetail = mPoiInfo.address;
                selectLatLng = new LatLng(ptLatlng.latitude, ptLatlng.longitude);
                LogUtil.d("setOnItemClickListener selectLatLng" + selectLatLng.longitude + "," + selectLatLng.latitude);
                selecePoi = mPoiInfo.uid;
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(selectLatLng, 20);
                baiduMap.animateMapStatus(u);
                // Set after the animation request, so the map-status finish it causes leaves the
                // list and the tapped selection as they are.
                isAutoMoveMap = true;
            }
        });
    }

    private PoiSearch mPoiSearch;

    private void searchNearby(LatLng latLng) {
        // POI mode asks for page mPage, with 10 results per page within 500 m, nearest first. The
        // other mode reverse geocodes the point, and its results ignore mPage.
        if (mShowBuilding) {
            PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
            nearbySearchOption
                    .keyword("房子")
                    .location(latLng)
                    .radius(500)
                    .pageNum(mPage)
                    .pageCapacity(10)
                    .sortType(PoiSortType.distance_from_near_to_far);
            mPoiSearch.searchNearby(nearbySearchOption);
        } else {
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned intent is used, whatever the request or result code; a missing latitude or
        // longitude becomes 0.
        if (data != null) {
            showLoadingDialog();
            selectLat = data.getDoubleExtra("latitude", 0);
            selectLng = data.getDoubleExtra("longitude", 0);
            selectAddressName = data.getStringExtra("addressName");
            selectAddressDetail = data.getStringExtra("addressDetail");
            selecePoi = data.getStringExtra("uid");
            selectLatLng = new LatLng(selectLat, selectLng);
            Log.e("onActivityResult", "selectAddressName =" + selectAddressName);
            // From here on, POI results no longer change the list.
            isChooseLocation = true;
            mShareUrlSearch.requestLocationShareUrl((new LocationShareURLOption())
                    .location(selectLatLng)
                    .snippet(selectAddressDetail)
                    .name(selectAddressName));
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Like the geocode callback, this stops both spinners first. It then ignores a null result
        // or RESULT_NOT_FOUND; other error codes still pass through.
        if (isFinishing()) {
            return;
        }
        swipeLy.setRefreshing(false);
        swipeLy.setLoading(false);
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            return;
        }
        try {
            if (!isChooseLocation) {
                // Page 0 replaces the list; later pages append to it.
                if (mPage == 0) {
                    mInfoList.clear();
                }
                if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                    mInfoList.addAll(poiResult.getAllPoi());
                    // Only the first page resets the selection to row 0, so loading more keeps the
                    // user's pick.
                    if (mPage == 0) {
                        customListAdpter.clearSelection(0);
                        initSelect();
                    }
                    // The load-more handler is registered again on each non-empty page. It asks
                    // for the next page around selectLatLng, so after a list tap, paging continues
                    // around the tapped place.
                    swipeLy.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
                        @Override
                        public void onLoad() {
                            mPage++;
                            searchNearby(selectLatLng);
                        }
                    });
                }
                customListAdpter.notifyDataSetChanged();
                if (CommonUtils.isEmpty(mInfoList)) {
                    showToast(R.string.select_location_no_result);
                }
            }
        } catch (RuntimeException e) {
        }

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 0 around the current selection point, and does nothing
        // while that point is still null.
        mPage = 0;
        if (selectLatLng != null) {
            searchNearby(selectLatLng);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
