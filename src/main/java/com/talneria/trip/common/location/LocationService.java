/*
 * Runs the Baidu location SDK and feeds each usable fix into the shared MyLocationManager taken
 * from AppRuntime. start creates the client on first use with a 3000 ms repeating request,
 * registers the listener and starts the client; stop unregisters it and stops the client. Each fix
 * goes through dealLocationResult. A latitude equal to Double.MIN_VALUE counts as a failure and
 * leads to a sticky LocationFailedEvent. A move of under 2 meters is dropped. Otherwise the fix is
 * stored and, if no city is known yet, a city is looked up by reverse geocoding.
 */
package com.talneria.trip.common.location;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.UIUtils;

import org.greenrobot.eventbus.EventBus;

public class LocationService {
    /**
     * Compared against DistanceUtil's result, which is in meters.
     */
    private final static int MIN_UPDATE_DISTANCE = 2;//最小更新距离
    /**
     * A fix whose latitude equals this value is treated as failed; the check goes through
     * CommonUtils.isEqual.
     */
    private final static double BAIDU_ERROR_LOCATION = Double.MIN_VALUE;
    /**
     * When true, the listener calls stop on the first non-null fix.
     */
    private boolean mNeedLocationOnlyOne = false;//是否只需要探测一次
    /**
     * 定位SDK的核心类
     */
    private LocationClient mLocationClient = null;

    public boolean isFromApply() {
        return isFromApply;
    }

    public void setFromApply(boolean fromApply) {
        isFromApply = fromApply;
    }

    /**
     * Set by callers for a location request coming from the application form. It is read and
     * cleared only in the failure branch of dealLocationResult.
     */
    private boolean isFromApply = false;//判断是不是来自填写申请表的定位

    //定位结果监听
    private BDLocationListener mLocationListener = new MyLocationListener();

    public LocationService() {
        this(false);
    }

    public LocationService(boolean needLocationOnlyOne) {
        this.mNeedLocationOnlyOne = needLocationOnlyOne;
    }

    private void initLocate() {
        // Uses the context from UIUtils rather than any caller's context. Results come back in
        // bd09ll coordinates, and simulated GPS fixes are not filtered out.
        mLocationClient = new LocationClient(UIUtils.getContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(3000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setIsNeedLocationDescribe(true);
        option.setProdName("yirong");
        option.setEnableSimulateGps(true);//不过滤mock定位
        mLocationClient.setLocOption(option);
    }

    public void start() {
        // The client is built only once; later start calls reuse it and register the same listener
        // again.
        if (mLocationClient == null) {
            initLocate();
        }
        mLocationClient.registerLocationListener(mLocationListener);    //注册监听函数
        mLocationClient.start();
    }

    public void stop() {
        // Acts only on a started client, so calling stop before start, or calling it twice, does
        // nothing.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            if (mLocationListener != null) {
                mLocationClient.unRegisterLocationListener(mLocationListener);
            }
            mLocationClient.stop();//关闭定位SDK
        }
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null) {
                return;
            }

            // Stopping first ends further callbacks, but the fix that has just arrived is still
            // handled below.
            if (mNeedLocationOnlyOne) {
                stop();// 获取到位置信息后停止
            }
            dealLocationResult(location);
        }
    }

    /**
     * Manager slot MANAGER_LOCATION is assumed to hold the MyLocationManager; the cast fails otherwise.
     */
    private void dealLocationResult(BDLocation location) {
        // MANAGER_LOCATION: location manager
        MyLocationManager myLocationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        // The first failure sets the flag and posts the event. Later failures stay silent unless
        // isFromApply is set; in that case one more event is posted, the flag is cleared and
        // updates stop. This class only ever sets locationFailed to true.
        if (CommonUtils.isEqual(BAIDU_ERROR_LOCATION,location.getLatitude())) {
            if (!myLocationManager.isLocationFailed()) {
                LogUtil.w("dealLocationResult location.getLatitude():" + location.getLatitude());
                myLocationManager.setLocationFailed(true);
                EventBus.getDefault().postSticky(new LocationFailedEvent());
            } else {
                if (isFromApply) {
                    setFromApply(false);
                    EventBus.getDefault().postSticky(new LocationFailedEvent());
                    stop();
                }
            }
            return;
        }
        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
        // The distance is measured from the last real fix, ignoring any mock location. A move of
        // 1.5 m returns early, so nothing is stored or posted.
        LatLng nowLatLng = myLocationManager.getRealLatLng();
        if (nowLatLng != null) {
            double distance = DistanceUtil.getDistance(nowLatLng, ll);
            if (distance < MIN_UPDATE_DISTANCE) {
                return;
            }
            LogUtil.d("distanceTxt:" + distance);
        }
        LogUtil.d("onReceiveLocation:" + location.getAddrStr() + "," + location.getLatitude() + ","
            + location.getLongitude());

        LogUtil.d("onReceiveLocation:city:" + location.getCity() + ",cityCode:" + location.getCityCode() + ","
            + "getBuildingName:" + location.getBuildingName() + ",getAddress.address:" + location.getAddress().address
            + ",getAddrStr:" + location.getAddrStr() + ",getLocationDescribe:" + location.getLocationDescribe());
        myLocationManager.setLocation(location);
        // Reverse geocoding runs only if neither this fix nor the cached city in the manager
        // supplies a city name.
        if (!myLocationManager.hasCity()) {
            reverseGeoCodeCity(location.getLatitude(), location.getLongitude());
        }
    }

    private void reverseGeoCodeCity(double latitude, double longitude) {
        // A new GeoCoder is made on each call, and its result arrives later through the listener.
        // An error or an empty city is only logged or ignored.
        GeoCoder search = GeoCoder.newInstance();
        search.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详情请查看SearchResult类
                    LogUtil.w("onGetReverseGeoCodeResult:" + result);
                } else {//经纬度所在位置相关信息
                    ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();
                    if (addressDetail != null && !TextUtils.isEmpty(addressDetail.city)) {
                        MyLocationManager myLocationManager = AppRuntime
                            .getManager(IManagerName.MANAGER_LOCATION);
                        myLocationManager.setReverseGeoCodeCity(addressDetail.city);
                    }
                }
            }
        });
        LatLng ptCenter = new LatLng(latitude, longitude);
        //反Geo搜索
        search.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
    }
}
