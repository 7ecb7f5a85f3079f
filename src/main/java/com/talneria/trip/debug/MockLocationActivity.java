/*
 * Debug screen for setting a fake position in the app's location manager. The user types a city
 * and a keyword, and the typing or the search button sends a Baidu suggestion request.
 * onGetSuggestionResult then fills a drop-down list, and picking an entry builds a BDLocation,
 * passes it to setMockLocation and switches to the position panel with a map marker. initView
 * picks between the input panel and the position panel by asking the location manager
 * isMockLocation, so the screen always follows the manager's state. The close button clears the
 * fake position and returns to the input panel.
 */
package com.talneria.trip.debug;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.talneria.trip.R;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.image.BitmapUtils;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.util.BaiduMapUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MockLocationActivity extends BaseActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener {
    private static final int MAP_DEFAULT_ZOOM = 17;//地图默认的缩放比率
    /**
     * Bound by the view binder; it is shown when suggestions arrive and made INVISIBLE by a pick,
     * by a touch outside it, or by onSpaceTouch.
     */
    ListView mAddressList;//联想搜索出来的地名列表
    private Button closeMockPositionBtn;

    View inputLayout;

    private View positionLayout;

    private TextView positionTxt;

    private MapView mapView;

    private PoiSearch mPoiSearch = null;//使用百度服务接口api进行地址查找结果
    private SuggestionSearch mSuggestionSearch = null;//在检索关键字时提供“联想”功能,用于一边输入，一边提供备选项供用户从中进行选择。
    /**
     * Holds the keys of the latest suggestions in the same order as the shownInfos list built next
     * to it, so a list position indexes both.
     */
    private List<String> suggest;

    private BaiduMap mBaiduMap = null;
    private EditText editCity = null;
    private EditText keyWorldsView = null;
    private ArrayAdapter<String> sugAdapter = null;

    /**
     * Map setup runs before setContentView, so it is done before the layout that holds the MapView
     * is inflated.
     */
    @Override
    protected void setLayout() {
        //百度地图init
        BaiduMapUtils.init(AppContext.get());
        setContentView(R.layout.mock_location_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        // initView must stay last: it uses inputLayout from the view binder and the map, text
        // fields and panels looked up below.
        super.init(savedInstanceState, view);
        // 百度地图控件
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        // 初始化建议搜索模块，注册建议搜索事件监听
        // 建议搜索也是搜POI，但它可以通过拼音、简拼匹配到更多的结果。
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);

        editCity = (EditText) findViewById(R.id.city_edt);
        keyWorldsView = (EditText) findViewById(R.id.search_key_edt);
        // mTextWatcher is set by its field initializer when the activity is built, so it is
        // already non-null here.
        keyWorldsView.addTextChangedListener(mTextWatcher);

        mapView = (MapView) findViewById(R.id.map_view);
        mBaiduMap = mapView.getMap();

        positionTxt = (TextView) findViewById(R.id.position_txt);

        closeMockPositionBtn = (Button) findViewById(R.id.close_mock_position_btn);
        positionLayout = findViewById(R.id.position_layout);

        initBaiduMap();
        initView();
    }


    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause （）,实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume （）,实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Both search objects are released before the map and before super.onDestroy.
        mPoiSearch.destroy();
        mSuggestionSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * stopMockLocation runs first so that initView sees isMockLocation false and shows the input
     * panel again.
     */
    void onCloseBtnClick() {
        ToastUtils.showToast("已关闭虚拟定位");
        stopMockLocation();
        initView();
    }

    /**
     * Both inputs are trimmed and required: a city of only spaces counts as empty and only shows a
     * toast. The results arrive later in onGetSuggestionResult.
     */
    void onSearchBtnClick() {
        LogUtil.d("search_btn onClick");
        String city = editCity.getText().toString().trim();
        if (TextUtils.isEmpty(city)) {
            ToastUtils.showToast("请输入城市");
            return;
        }
        String address = keyWorldsView.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("请输入地址");
            return;
        }
        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(address).city(city));
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or RESULT_NOT_FOUND ends with a toast; a successful result is not shown on
        // this screen.
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(MockLocationActivity.this, "未找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

            // Lists each suggested city followed by a comma: for cities A and B the text is
            // "在A,B,找到结果".
            String strInfo = "在";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(MockLocationActivity.this, strInfo, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(MockLocationActivity.this, "抱歉，未找到结果",
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(MockLocationActivity.this, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // Clearing the field sends no request, so the last suggestions stay in the list.
            if (charSequence.length() <= 0) {
                return;
            }

            // Unlike the search button, this sends the untrimmed text and the current city, which
            // may be empty.
            mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                    .keyword(charSequence.toString()).city(editCity.getText().toString()));
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    public void onGetSuggestionResult(final SuggestionResult res) {

        LogUtil.d("onGetSuggestionResult:" + res);
        // A null result or a null suggestion list leaves the current list and adapter unchanged.
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        // 获取在线建议检索结果
        suggest = new ArrayList<String>();
        final List<SuggestionResult.SuggestionInfo> shownInfos = new ArrayList<SuggestionResult.SuggestionInfo>();
        // Entries with a null key are skipped in both lists together, so they stay aligned.
        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            if (info.key != null) {
                suggest.add(info.key);
                shownInfos.add(info);
            }
        }
        keyWorldsView.requestFocus();
        // Each new result replaces the adapter and the item listener below, so a click always
        // works on the latest lists.
        sugAdapter = new ArrayAdapter<String>(MockLocationActivity.this, R.layout.mock_location_address_list_item, R.id.address_txt, suggest);
        mAddressList.setVisibility(View.VISIBLE);
        mAddressList.setAdapter(sugAdapter);
        mAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    LogUtil.d("onItemClick:" + position + "," + suggest.get(position));
                    mAddressList.setVisibility(View.INVISIBLE);
                    // This looks up the shown items by the clicked position, so skipped keys do
                    // not shift it. A bad index is caught below and only logged.
                    SuggestionResult.SuggestionInfo suggestionInfo = shownInfos.get(position);
                    // An entry without coordinates cannot become a location, so it only shows a
                    // toast and leaves the mode as it is.
                    if (suggestionInfo.pt == null) {
                        ToastUtils.showToast("经纬度为空");
                        return;
                    }
                    startMockLocation(suggestionInfo);

                    // Called after startMockLocation so that isMockLocation is true and the
                    // position panel is shown.
                    initView();

                    hideSystemKeyBoard();
                    showToast("已开启虚拟定位");

                } catch (Exception ex) {

                    LogUtil.w("keyWorldsView onItemClick", ex);
                }
            }
        });
    }

    private void moveMap(LatLng ll) {

        // Centering and zoom are set in one status update, always at MAP_DEFAULT_ZOOM.
        MapStatus mapStatus = (new MapStatus.Builder().zoom(MAP_DEFAULT_ZOOM).target(ll).build());
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    /**
     * Built on first use in initMockView and reused by later markers.
     */
    private BitmapDescriptor mSearchMarkerDesc;

    private void initMockView(final LatLng ll) {

        // Shows the position panel and hides the input panel, the reverse of initInputView.
        positionLayout.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.GONE);

        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        positionTxt.setText(locationManager.getAddressName()
                + "\n" + "经度：" + ll.longitude + "，纬度：" + ll.latitude);

        //地图中心移动
        moveMap(ll);

        //添加标志位
        if (mSearchMarkerDesc == null) {
            mSearchMarkerDesc = BitmapDescriptorFactory
                    .fromResource(R.drawable.main_search_place_marker);
        }
        MarkerOptions option = new MarkerOptions().position(ll).icon(mSearchMarkerDesc);
        // The map is cleared before the marker is added, so at most one marker is shown.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(option);

    }

    private void initInputView(final LatLng ll) {

        positionLayout.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);

        // The city is filled from the location manager only when the field is empty, so a city the
        // user typed is kept when the panels switch back.
        if (TextUtils.isEmpty(editCity.getText())) {
            MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
            editCity.setText(locationManager.getCity());
        }
        if (!TextUtils.isEmpty(editCity.getText())) {
            keyWorldsView.requestFocus();
            LogUtil.d("initInputView keyWorldsView.requestFocus()");
        }

        // A null position from the manager leaves the map where it is.
        if (ll != null) {
            moveMap(ll);
        }
        // Removes the marker left by the position panel.
        mBaiduMap.clear();

    }

    /**
     * 初始化界面
     */
    private void initView() {
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        // The same position is handed to whichever panel is chosen below.
        final LatLng ll = locationManager.getNowLatLng();

        if (locationManager.isMockLocation()) {
            initMockView(ll);
        } else {
            initInputView(ll);
        }

    }

    /**
     * 百度地图初始化
     */
    private void initBaiduMap() {
        //去除3D楼块效果
        mBaiduMap.setBuildingsEnabled(false);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // The icon for the location layer is read from map_where, with 66 and 82 passed to
        // BitmapUtils.readBitmap.
        Bitmap bitmap = BitmapUtils.readBitmap(MockLocationActivity.this, R.drawable.map_where, 66, 82);
        BitmapDescriptor currentLocation = BitmapDescriptorFactory
                .fromBitmap(bitmap);
        bitmap.recycle();
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true, currentLocation);
        //设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效
        mBaiduMap.setMyLocationConfiguration(config);

        // Sets the starting zoom; moveMap later applies the same level with a target.
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(MAP_DEFAULT_ZOOM);
        mBaiduMap.setMapStatus(u);

        UiSettings uiSettings = mBaiduMap.getUiSettings();
        // Rotation and tilt gestures are turned off and the compass is hidden.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        //是否显示指南针
        uiSettings.setCompassEnabled(false);
    }

    /**
     * 停止虚拟定位
     */
    private void stopMockLocation() {

        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        locationManager.clearMockLocation();
    }

    /**
     * 开启虚拟定位
     */
    private void startMockLocation(SuggestionResult.SuggestionInfo suggestionInfo) {
        // Takes latitude and longitude from the suggestion's point, which the item click has
        // checked is non-null.
        BDLocation mockLocation = new BDLocation();
        mockLocation.setLatitude(suggestionInfo.pt.latitude);
        mockLocation.setLongitude(suggestionInfo.pt.longitude);
        Address address = new Address.Builder().city(suggestionInfo.city).district(suggestionInfo.district).build();
        mockLocation.setAddr(address);
        // The description is the suggestion key with "(虚拟)" in front, for example "(虚拟)" followed
        // by the chosen place name.
        mockLocation.setLocationDescribe("(虚拟)" + suggestionInfo.key);
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        locationManager.setMockLocation(mockLocation);
    }

    /**
     * Reused on every touch down to hold the list's on-screen bounds.
     */
    private Rect mListRect = new Rect();

    @Override
    protected void onSpaceTouch() {
        super.onSpaceTouch();
        mAddressList.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and only while the list is visible. A touch outside the
        // list hides it, and a touch inside hides the keyboard. The event is always passed to
        // super, so a tap on an item still reaches the item listener.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (mAddressList.getVisibility() == View.VISIBLE) {
                mAddressList.getGlobalVisibleRect(mListRect);
                if (!mListRect.contains((int) ev.getX(), (int) ev.getY())) {
                    mAddressList.setVisibility(View.INVISIBLE);
                } else {
                    hideSystemKeyBoard();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
