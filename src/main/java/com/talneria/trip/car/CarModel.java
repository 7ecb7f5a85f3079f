/*
 * Gathers the car client's server requests, battery display helpers, hand-off to an installed map
 * app for navigation, parking icon loading and local image records into one object. Most request
 * methods create a CarProtocol through ProtocolUtils and build a Call from their arguments, often
 * adding the current position or city from the location manager. They then enqueue the Call on the
 * default NetClient, and the result reaches the caller's OnResponseListener; pickCarImg and
 * returnCarImg instead execute the Call and return its Response. The return-car uploads put image
 * parts and text fields into one multipart map before sending. Navigation checks which of two map
 * apps is installed, offers them in a bottom dialog and launches the chosen one with a built URI,
 * while the static loadIcon methods turn parking icon URLs into bitmaps before notifying a
 * listener.
 */
package com.talneria.trip.car;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.car.activity.ParkingImageWebViewActivity;
import com.talneria.trip.car.protocol.ApplyReturnInfo;
import com.talneria.trip.car.protocol.BlueToothReportInfo;
import com.talneria.trip.car.protocol.CarBlueToothTokenInfo;
import com.talneria.trip.car.protocol.CarProtocol;
import com.talneria.trip.car.protocol.CarSetConfirmInfo;
import com.talneria.trip.car.protocol.CarSpendingInfo;
import com.talneria.trip.car.protocol.ChangeCarGuidanceDataInfo;
import com.talneria.trip.car.protocol.CheckReturnCarInfo;
import com.talneria.trip.car.protocol.DotParkingInfo;
import com.talneria.trip.car.protocol.ForcePlaceInfo;
import com.talneria.trip.car.protocol.HomeNotice;
import com.talneria.trip.car.protocol.MenuListInfo;
import com.talneria.trip.car.protocol.OpenCarRemindInfo;
import com.talneria.trip.car.protocol.OrderCarInfo;
import com.talneria.trip.car.protocol.OrderStatus;
import com.talneria.trip.car.protocol.ParkingCarListInfo;
import com.talneria.trip.car.protocol.ParkingIconInfo;
import com.talneria.trip.car.protocol.ParkingListInfo;
import com.talneria.trip.car.protocol.PickCarImgReportInfo;
import com.talneria.trip.car.protocol.PreCostInfo;
import com.talneria.trip.car.protocol.RecentParkingInfo;
import com.talneria.trip.car.protocol.RecommendReturnParkingInfo;
import com.talneria.trip.car.protocol.ReturnCarApplyStatus;
import com.talneria.trip.car.protocol.ReturnCarApplyWaitingInfo;
import com.talneria.trip.car.protocol.ReturnCarDetailInfo;
import com.talneria.trip.car.protocol.ReturnCarImgReportInfo;
import com.talneria.trip.car.protocol.ReturnCarListInfo;
import com.talneria.trip.car.protocol.ReturnParkingListInfo;
import com.talneria.trip.car.protocol.SearchPlaceInfo;
import com.talneria.trip.car.protocol.UseCarIconInfo;
import com.talneria.trip.common.dialog.CommonBottomDialog;
import com.talneria.trip.common.dialog.CommonBottomDialogInterface;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.dialog.DialogUtils;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.NetClient;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.AppUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.CoodinateCovertor;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.db.DbManager;
import com.talneria.trip.db.PickCarImgInfo;
import com.talneria.trip.db.ReturnCarImgInfo;
import com.talneria.trip.order.protocol.CarAppointOrder;
import com.talneria.trip.order.protocol.CarUsingOrder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class CarModel {

    /**
     * Click handler for the one-button dialog in showFeeRulerDialog. It only logs the button and
     * dismisses, so pressing the button closes the dialog with no other effect.
     */
    private CommonDialogInterface.OnClickListener mIKnowListener = new CommonDialogInterface.OnClickListener() {
        @Override
        public void onClick(CommonDialog dialog, int button) {
            LogUtil.d("mIKnowListener:button:" + button + ",dialog:" + dialog);
            dialog.dismiss();
        }
    };

    /**
     * Tags passed to showSingleMap to choose what its single option launches: GAO_DE_MAP goes to
     * dealGaodeMap, and any other value goes to dealBaiduMap.
     */
    private static final int GAO_DE_MAP = 1;
    private static final int BAI_DU_MAP = 2;

    /**
     * Navigation modes accepted by showNavigation and showMapNavigation. The URI builders map
     * modes 1 to 3 onto each app's own mode. MAP_RIDING has no mapping in either builder, so its
     * Baidu URI leaves mode empty and its Gaode URI has no t field.
     */
    public static final int MAP_WALK_NAVI = 1; //步行导航
    public static final int MAP_DRIVER_NAVI = 2; //驾车导航
    public static final int MAP_TRANSIT_NAVI = 3; //公交导航
    public static final int MAP_RIDING = 4; //骑行导航

    /**
     * Distance in meters, compared with DistanceUtil.getDistance in showMapNavigation. A walking
     * request longer than this, with distance checking on, becomes transit navigation.
     */
    private static final int MAP_DISTANCE = 2000;

    /**
     * Asset path of the map style file. getMapCustomFile also reuses it, prefixed with "0_", as
     * the location of the copy under the cache directory.
     */
    private static final String BAIDU_MAP_CUSTOM_CONFIG_PATH = "baidu_config/baidumap_custom_config.json";


    /**
     * Coordinates are sent as their decimal string form, e.g. 116.4 becomes "116.4". The city
     * comes from the location manager at call time, not from these coordinates.
     */
    public void getParkingList(double longitude, double latitude, int seatCountType,
                               OnResponseListener<ParkingListInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<ParkingListInfo>> call = protocol.getParkingList("" + longitude, "" + latitude,
                seatCountType, getCurCityName());
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Unlike getParkingList, the position comes from the current fix. When there is no fix,
     * getNowLongitude and getNowLatitude send empty strings and the request still goes out.
     */
    public void getMenuList(OnResponseListener<MenuListInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<MenuListInfo>> call = protocol.getMenuList(getNowLongitude(), getNowLatitude(), getCurCityName());
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Handles its arguments the same way as getParkingList, sending the coordinates as strings
     * plus the current city to the recent-parking endpoint.
     */
    public void getRecentParking(double longitude, double latitude, int seatCountType,
                                 OnResponseListener<RecentParkingInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<RecentParkingInfo>> call = protocol.getRecentParking("" + longitude, "" + latitude,
                seatCountType, getCurCityName());
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Creates the protocol with the extra 30L argument, as the other order-changing calls here do.
     * set is sent as a string and redPacket as the int from CommonUtils.booleanToInt; periodId,
     * preHour and dayPackageType pass through unchanged.
     */
    public void orderCar(String carId, double longitude, double latitude, int set, boolean tag, String periodId, int preHour, boolean redPacket, int dayPackageType,
                         OnResponseListener<OrderCarInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class, 30L);
        NetClient netManager = NetClient.getDefault();
        Call<Response<OrderCarInfo>> call = protocol.orderCar(carId, "" + longitude, "" + latitude, "" + set, tag, periodId, preHour, CommonUtils.booleanToInt(redPacket), dayPackageType);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Also uses the 30L protocol. The response reaches the listener as an untyped map, with no
     * parsing done here.
     */
    public void cancelOrderCar(String orderId, OnResponseListener<Map<String, Object>> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class, 30L);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Map<String, Object>>> call = protocol.cancelOrderCar(orderId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Location is read at call time. With no fix, both coordinates go out as empty strings and the
     * request is still made, so it carries no position instead of failing locally.
     */
    public void pickCar(String orderId, OnResponseListener<Map<String, Object>> onResponseListener) {
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        LatLng ll = locationManager.getNowLatLng();
        String longitude = "";
        String latitude = "";
        if (ll != null) {
            longitude = ll.longitude + "";
            latitude = ll.latitude + "";
        }
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class, 30L);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Map<String, Object>>> call = protocol.pickCar(orderId, longitude, latitude);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * ctrlType is forwarded untouched and its range is not checked here, so callers decide which
     * control codes they send.
     */
    public void controlCar(String orderId, int ctrlType, OnResponseListener<Map<String, Object>> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class, 30L);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Map<String, Object>>> call = protocol.controlCar(orderId, ctrlType);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Battery and seat filters arrive as strings and coordinates as doubles; all are passed
     * straight to the endpoint, together with curPage for paging and the order id.
     */
    public void changeCarGuidance(String batteryLifeStr, String seatSumStr, double longitude, double latitude, int curPage, String orderId, OnResponseListener<ChangeCarGuidanceDataInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class, 30L);
        NetClient netManager = NetClient.getDefault();
        Call<Response<ChangeCarGuidanceDataInfo>> call = protocol.changeCarGuidance(batteryLifeStr, seatSumStr, longitude, latitude, curPage, orderId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * orderID and type are forwarded as given. Unlike the order-changing calls, this one uses the
     * default protocol without the 30L argument.
     */
    public void getCarBTToken(String orderID, int type, OnResponseListener<CarBlueToothTokenInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<CarBlueToothTokenInfo>> call = protocol.getCarBTToken(orderID, type);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Unlike returnCar, a missing location fix stops the request here. The user sees a toast,
     * nothing is enqueued and onResponseListener is never called, so callers must not wait on it
     * in that case.
     */
    public void forceReturnCar(String orderId, String returnPlaceId, String floor, String mark, String couponId, List<String> imgList, List<String> parkingImgList, String returnTotalMileage, String carLongitude, String carLatitude, String blueToothToken, String bluetoothStatus, boolean payService,
                               OnResponseListener<Map<String, Object>> onResponseListener) {
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        LatLng ll = locationManager.getNowLatLng();
        if (ll != null) {
            String longitude = ll.longitude + "";
            String latitude = ll.latitude + "";
            CarProtocol protocol = ProtocolUtils.create(CarProtocol.class, 30L);
            NetClient netManager = NetClient.getDefault();
            // Image parts are added first, under car_img for car photos and park_img for parking
            // photos. A null list adds no parts of that kind.
            java.util.HashMap<String, okhttp3.RequestBody> curRequestBodyMap = new java.util.HashMap<>();
            if (imgList != null) {
                ProtocolUtils.addImgRequestBody(curRequestBodyMap, "car_img", imgList);
            }
            if (parkingImgList != null) {
                ProtocolUtils.addImgRequestBody(curRequestBodyMap, "park_img", parkingImgList);
            }
            // getStringMap returns the fields already merged by ProtocolUtils.buildCommonParams,
            // so the common parameters also travel as form parts.
            Map<String, String> finalParams = this.getStringMap(orderId, returnPlaceId, floor, mark, longitude, latitude, couponId, returnTotalMileage, carLongitude, carLatitude, blueToothToken, bluetoothStatus, payService);
            Set<Map.Entry<String, String>> entrySet = finalParams.entrySet();
            // Each text field becomes its own multipart/form-data body keyed by its field name.
            // These go into the same map as the image parts, after them.
            for (Map.Entry<String, String> entry : entrySet) {
                curRequestBodyMap.put(entry.getKey(), RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), entry.getValue()));
            }
            Call<Response<Map<String, Object>>> call = protocol.forceReturnCar(curRequestBodyMap);
            netManager.enqueue(call, onResponseListener);
        } else {
            ToastUtils.showToast("定位失败，请检查手机设置");
        }

    }

    /**
     * Builds the field set for a forced return. payService becomes the booleanToInt value as a
     * string. The map returned is the one produced by buildCommonParams, not the local params map.
     */
    private Map<String, String> getStringMap(String orderId, String returnPlaceId, String floor, String mark, String longitude, String latitude, String couponId, String returnTotalMileage, String carLongitude, String carLatitude, String blueToothToken, String bluetoothStatus, boolean payService) {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("order_id", orderId);
        params.put("return_place_id", returnPlaceId);
        params.put("floor", floor);
        params.put("remark", mark);
        params.put("longitude", longitude + "");
        params.put("latitude", latitude + "");
        params.put("coupon_id", couponId);
        params.put("return_total_mileage", returnTotalMileage);
        params.put("car_longitude", carLongitude);
        params.put("car_latitude", carLatitude);
        params.put("btooth_token", blueToothToken);
        params.put("btooth_status", bluetoothStatus);
        params.put("pay_service", "" + CommonUtils.booleanToInt(payService));
        Map<String, String> finalParams = ProtocolUtils.buildCommonParams(params);
        return finalParams;
    }


    private java.util.HashMap<String, okhttp3.RequestBody> getRequestBodyHashMap(List<String> imgList) {
        java.util.HashMap<String, okhttp3.RequestBody> curRequestBodyMap = new java.util.HashMap<>();
        for (String path : imgList) {
            File file = new File(path);
            LogUtil.d("car_img[]\";filename=\"" + file.getName());
            curRequestBodyMap.put("car_img[]\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        }
        return curRequestBodyMap;
    }

    /**
     * Coordinates are the current fix at call time, or empty strings when there is none.
     * returnPlaceId is an int here, whereas applyReturnCar and forceReturnCar take it as a string.
     */
    public void returnCar(String orderId, int returnPlaceId,
                          String floor, String remark, String couponId, boolean payService,
                          OnResponseListener<CarSpendingInfo> onResponseListener) {
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        LatLng ll = locationManager.getNowLatLng();
        String longitude = "";
        String latitude = "";
        if (ll != null) {
            longitude = ll.longitude + "";
            latitude = ll.latitude + "";
        }
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class, 30L);
        NetClient netManager = NetClient.getDefault();
        Call<Response<CarSpendingInfo>> call = protocol.returnCar(orderId, returnPlaceId,
                floor, remark, longitude, latitude, couponId, CommonUtils.booleanToInt(payService));
        netManager.enqueue(call, onResponseListener);
    }

    public void checkReturnCar(String orderId, int parkingId, boolean payService,
                               OnResponseListener<CheckReturnCarInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class, 30L);
        NetClient netManager = NetClient.getDefault();
        String parkingIdStr;
        // A parkingId that is zero or negative is sent as an empty string, e.g. 0 and -1 both
        // become "", while 15 becomes "15".
        if (parkingId > 0) {
            parkingIdStr = parkingId + "";
        } else {
            parkingIdStr = "";
        }
        Call<Response<CheckReturnCarInfo>> call = protocol.checkReturnCar(orderId, parkingIdStr, getNowLongitude(), getNowLatitude(), CommonUtils.booleanToInt(payService));
        netManager.enqueue(call, onResponseListener);
    }

    public void getCarList(int parkingPlaceId, int seatCountType,
                           OnResponseListener<ParkingCarListInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<ParkingCarListInfo>> call = protocol.getCarList(parkingPlaceId, seatCountType);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Asks for the current order with the default protocol; the listener receives the response as
     * an untyped map.
     */
    public void getCurrentOrder(String orderId,
                                OnResponseListener<Map<String, Object>> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Map<String, Object>>> call = protocol.getCurrentOrder();
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Delegates to getOrderStatus with an empty order id, so the status query goes out without
     * naming an order.
     */
    public void getCurrentOrderStatus(OnResponseListener<OrderStatus> onResponseListener) {
        this.getOrderStatus("", onResponseListener);
    }

    /**
     * orderId is forwarded as given, including the empty string that getCurrentOrderStatus passes.
     */
    public void getOrderStatus(String orderId, OnResponseListener<OrderStatus> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<OrderStatus>> call = protocol.getOrderStatus(orderId);
        netManager.enqueue(call, onResponseListener);
    }

    public void getReserveOrder(String orderId,
                                OnResponseListener<CarAppointOrder> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<CarAppointOrder>> call = protocol.getCarAppointOrder(orderId);
        netManager.enqueue(call, onResponseListener);
    }

    public void getUsingOrder(String orderId,
                              OnResponseListener<CarUsingOrder> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<CarUsingOrder>> call = protocol.getCarUsingOrder(orderId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Takes no arguments; the response is parsed as CarUsingOrder, the same type getUsingOrder
     * returns.
     */
    public void reportUsingArrearsAlert(OnResponseListener<CarUsingOrder> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<CarUsingOrder>> call = protocol.reportUsingArrearsAlert();
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * This overload sends the coordinates to getReturnCarInfo. The two-id overload below calls a
     * different endpoint, returnCarInfo, with only the place and order ids.
     */
    public void getReturnCarInfo(String returnPlaceId, String orderId,
                                 double longitude, double latitude,
                                 OnResponseListener<ReturnCarListInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<ReturnCarListInfo>> call = protocol.getReturnCarInfo(returnPlaceId, orderId, longitude, latitude);
        netManager.enqueue(call, onResponseListener);
    }

    public void getReturnCarInfo(String returnPlaceId, String orderId,
                                 OnResponseListener<ReturnCarListInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<ReturnCarListInfo>> call = protocol.returnCarInfo(returnPlaceId, orderId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Unlike forceReturnCar, the caller supplies longitude and latitude and no location check
     * happens here, so the request is sent whether or not a fix exists.
     */
    public void applyReturnCar(String btoothStatus, String btoothToken,
                               String orderId, String returnPlaceId,
                               String floor, String remark,
                               String longitude, String latitude,
                               List<String> carImgs,
                               List<String> parkingImgs,
                               String returnTotalMileage, String carLongitude, String carLatitude,
                               boolean payService,
                               OnResponseListener<ApplyReturnInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Map<String, String> finalParams = this.getStringParams(btoothStatus, btoothToken, orderId, returnPlaceId, floor, remark, longitude, latitude, returnTotalMileage, carLongitude, carLatitude, payService);
        // Parking images are added before car images. getStringParams builds only the return
        // fields, and ProtocolUtils.addCommonParamsAndStringRequestBody then merges in the common
        // parameters. forceReturnCar does that merge earlier, through buildCommonParams.
        HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
        if (parkingImgs != null) {
            ProtocolUtils.addImgRequestBody(requestBodyMap, "park_img", parkingImgs);
        }
        if (carImgs != null) {
            ProtocolUtils.addImgRequestBody(requestBodyMap, "car_img", carImgs);
        }
        ProtocolUtils.addCommonParamsAndStringRequestBody(requestBodyMap, finalParams);
        Call<Response<ApplyReturnInfo>> call = protocol.applyReturnCar(requestBodyMap);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Plain field map with no coupon field, unlike getStringMap. Values are stored as given, so a
     * null argument stays a null entry.
     */
    private Map<String, String> getStringParams(String btoothStatus, String blueToothToken, String orderId, String returnPlaceId, String floor, String remark, String longitude, String latitude, String returnTotalMileage, String carLongitude, String carLatitude, boolean payService) {
        Map<String, String> finalParams = new HashMap<>();
        finalParams.put("btooth_status", btoothStatus);
        finalParams.put("btooth_token", blueToothToken);
        finalParams.put("order_id", orderId);
        finalParams.put("return_place_id", returnPlaceId);
        finalParams.put("floor", floor);
        finalParams.put("remark", remark);
        finalParams.put("longitude", longitude);
        finalParams.put("latitude", latitude);
        finalParams.put("return_total_mileage", returnTotalMileage);
        finalParams.put("car_longitude", carLongitude);
        finalParams.put("car_latitude", carLatitude);
        finalParams.put("pay_service", "" + CommonUtils.booleanToInt(payService));
        return finalParams;
    }

    /**
     * Needs only the order id; the recommended return parking arrives typed as
     * RecommendReturnParkingInfo.
     */
    public void getRecommendReturnParking(String orderId,
                                          OnResponseListener<RecommendReturnParkingInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<RecommendReturnParkingInfo>> call = protocol.getRecommendReturnParking(orderId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Lists return parkings for the order; no position is sent, unlike the parking queries above.
     */
    public void getReturnParkingList(String orderId, OnResponseListener<ReturnParkingListInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<ReturnParkingListInfo>> call = protocol.getReturnParkingList(orderId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * parkingPlaceId is a string here, while getCarList takes the parking id as an int.
     */
    public void getDotParking(String parkingPlaceId, OnResponseListener<DotParkingInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<DotParkingInfo>> call = protocol.getDotParking(parkingPlaceId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Fetches the return details of one order with the default protocol.
     */
    public void getReturnCarDetail(String orderId,
                                   OnResponseListener<ReturnCarDetailInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<ReturnCarDetailInfo>> call = protocol.getReturnCarDetail(orderId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Takes the position from MyLocationManager's own longitude and latitude getters, not from
     * this class's getNowLongitude helpers, so the value sent with no fix is whatever those
     * getters return.
     */
    public void getCarSet(String carId, OnResponseListener<CarSetConfirmInfo> onResponseListener) {
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<CarSetConfirmInfo>> call = protocol.getCarOrderPackage(carId, locationManager.getNowLongitude(), locationManager.getNowLatitude());
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Reports a Bluetooth operation. content, status and operateType are strings passed through
     * unchanged.
     */
    public void blueToothReportInfo(String orderId, String content, String status, String operateType,
                                    OnResponseListener<BlueToothReportInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<BlueToothReportInfo>> call = protocol.blueToothReportInfo(orderId, content, status, operateType);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Check keyed only by carId; the response stays an untyped map.
     */
    public void getCarAppointCheck(String carId, OnResponseListener<Map<String, Object>> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Map<String, Object>>> call = protocol.getCarAppointCheck(carId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Sends empty coordinate strings when there is no fix, the same way pickCar does, and the
     * request is still made.
     */
    public void getForcePlaceInfo(String orderId, OnResponseListener<ForcePlaceInfo> onResponseListener) {
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        LatLng ll = locationManager.getNowLatLng();
        String longitude = "";
        String latitude = "";
        if (ll != null) {
            longitude = ll.longitude + "";
            latitude = ll.latitude + "";
        }
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<ForcePlaceInfo>> call = protocol.getForcePlaceInfo(orderId, longitude, latitude);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Here the coordinates with no fix are null, not the empty strings used by pickCar or
     * getForcePlaceInfo. The city comes from the location manager, and page is forwarded for
     * paging.
     */
    public void searchPlace(String keyword, int page, OnResponseListener<SearchPlaceInfo> onResponseListener) {
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        LatLng ll = locationManager.getNowLatLng();
        String longitude = null;
        String latitude = null;
        if (ll != null) {
            longitude = ll.longitude + "";
            latitude = ll.latitude + "";
        }
        String cityName = locationManager.getCity();

        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<SearchPlaceInfo>> call = protocol.searchPlace(longitude, latitude, cityName, keyword, page);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Takes no arguments and returns the notice through the listener.
     */
    public void getHomeNotice(OnResponseListener<HomeNotice> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<HomeNotice>> call = protocol.getHomeNotice();
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * The point comes from the caller, not from the current fix; a null point sends null
     * coordinates. The city is still the location manager's current city.
     */
    public void getParkingIconInfo(LatLng ll, OnResponseListener<ParkingIconInfo> onResponseListener) {
        String longitude = null;
        String latitude = null;
        if (ll != null) {
            longitude = ll.longitude + "";
            latitude = ll.latitude + "";
        }

        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<ParkingIconInfo>> call = protocol.getParkingIconInfo(longitude, latitude, getCurCityName());
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Same argument handling as getParkingIconInfo, aimed at the use-car icon endpoint.
     */
    public void getUseCarIconInfo(LatLng ll, OnResponseListener<UseCarIconInfo> onResponseListener) {
        String longitude = null;
        String latitude = null;
        if (ll != null) {
            longitude = ll.longitude + "";
            latitude = ll.latitude + "";
        }

        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<UseCarIconInfo>> call = protocol.getUseCarIconInfo(longitude, latitude, getCurCityName());
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Forwards every pricing input unchanged, including clickType.
     */
    public void doPreCostInfo(String templateId, String periodId, int preHour, int clickType, OnResponseListener<PreCostInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<PreCostInfo>> call = protocol.preCostInfo(templateId, periodId, preHour, clickType);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Reads the city from the location manager on each call, so every request uses the latest
     * reported city.
     */
    private String getCurCityName() {
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        return locationManager.getCity();
    }

    /**
     * Six icons indexed by the battery layer 0..5 that getBatterDrawableId computes. The array
     * must keep six entries to match the range of Math.round(percent / 100 * 5).
     */
    private int[] mBatteryDrawableId = new int[]{
            R.drawable.car_battery_power0,
            R.drawable.car_battery_power1,
            R.drawable.car_battery_power2,
            R.drawable.car_battery_power3,
            R.drawable.car_battery_power4,
            R.drawable.car_battery_power5
    };

    /**
     * Low-power set with the same six-entry indexing, used when lowPower is true.
     */
    private int[] mLowBatteryDrawableId = new int[]{
            R.drawable.low_car_battery_power0,
            R.drawable.low_car_battery_power1,
            R.drawable.low_car_battery_power2,
            R.drawable.low_car_battery_power3,
            R.drawable.low_car_battery_power4,
            R.drawable.low_car_battery_power5
    };

    /**
     * getBatterColor uses index 0 for low power and index 1 otherwise.
     */
    private int[] mBatteryColor = {
            Color.parseColor("#eb424d"),  //红色
            Color.parseColor("#1dce74"), //绿色
    };

    /**
     * Progress drawable for each battery layer 0..5. Layers 0 and 1 share red and layers 4 and 5
     * share green, so 30% (layer 2) gets yellow and 60% (layer 3) gets blue.
     */
    private int[] mBatteryProgressDrawableId = new int[]{
            R.drawable.car_set_progressbar_red,
            R.drawable.car_set_progressbar_red,
            R.drawable.car_set_progressbar_yellow,
            R.drawable.car_set_progressbar_blue,
            R.drawable.car_set_progressbar_green,
            R.drawable.car_set_progressbar_green
    };

    /**
     * A non-empty priceUrl takes priority and opens the browser. The local dialog with message and
     * powerDesc appears only when priceUrl is null or empty.
     */
    public void showFeeRuler(Activity activity, String message, String powerDesc, String priceUrl) {
        if (!TextUtils.isEmpty(priceUrl)) {
            ActivityUtils.toBrowser(activity, priceUrl);
        } else {
            showFeeRulerDialog(activity, message, powerDesc);
        }
    }

    public void showFeeRulerDialog(Activity activity, String message, String powerDesc) {
        View contentView = UIUtils.inflate(R.layout.car_fee_ruler_dialog);
        TextView messageTxt = (TextView) contentView.findViewById(R.id.msg_txt);
        messageTxt.setText(message);
        // The power description and its divider are made visible only when powerDesc is non-empty;
        // otherwise they keep the layout's default visibility.
        if (!TextUtils.isEmpty(powerDesc)) {
            TextView powerDescTxt = (TextView) contentView.findViewById(R.id.power_desc_txt);
            View dividerView = contentView.findViewById(R.id.divider_view);
            powerDescTxt.setText(powerDesc);
            powerDescTxt.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }

        // Single button bound to mIKnowListener. The message is not centred because of
        // setMessageCenter(false).
        CommonDialog commonDialog = new CommonDialog.Builder(activity)
                .setTitle(R.string.main_parking_car_ruler)
                .setOneButton(R.string.i_know, mIKnowListener)
                .setView(contentView)
                .setMessageCenter(false)
                .setTitleTextColor(ResourceUtil.getColor(R.color.c333333))
                .create();
        commonDialog.show();
    }

    /**
     * Clamps to 0..100, then scales to a layer 0..5 with Math.round. For example, 47% gives
     * round(2.35) = 2, 50% gives round(2.5) = 3, 120% is clamped to 100 and gives 5, and -10%
     * gives 0.
     */
    public int getBatterDrawableId(float batterPercent, boolean lowPower) {
        if (batterPercent > 100) {
            batterPercent = 100F;
        }
        int batteryLayer = Math.round((float) (batterPercent < 0 ? 0 : batterPercent) / 100F * 5F);
        int[] drawableId = lowPower ? mLowBatteryDrawableId : mBatteryDrawableId;
        return drawableId[batteryLayer];
    }

    /**
     * The colour depends only on lowPower; batterPercent is ignored, so every charge level gets
     * the same colour for a given flag.
     */
    public int getBatterColor(float batterPercent, boolean lowPower) {
        if (lowPower) {
            return mBatteryColor[0];
        } else {
            return mBatteryColor[1];
        }
    }

    /**
     * Expects the formatted resource text to put batteryLife at index 3. The span colours exactly
     * batteryLife.length() characters from there, e.g. "80km" colours characters 3 to 6. If the
     * text before the value changes length, the coloured range shifts.
     */
    public CharSequence getLifeText(String batteryLife, int color) {
        String str = ResourceUtil.getResource().getString(R.string.main_parking_car_life, batteryLife);
        int start = 3;
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(color), start, start + batteryLife.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * Same clamping and rounding as getBatterDrawableId, but returns an entry of
     * mBatteryProgressDrawableId and logs the computed layer.
     */
    public int getBatterProgressColor(float batterPercent) {
        if (batterPercent > 100) {
            batterPercent = 100F;
        }
        int batteryLayer = Math.round((float) (batterPercent < 0 ? 0 : batterPercent) / 100F * 5F);
        LogUtil.e(ImageLoader.TAG, "getBatterProgressColor batteryLayer=" + batteryLayer);
        return mBatteryProgressDrawableId[batteryLayer];
    }

    /**
     * Checks which of the two navigation apps is installed and may switch walking to transit for
     * long trips. It then shows a toast if neither app is installed, a one-option dialog if
     * exactly one is, or a two-option dialog if both are.
     */
    public void showMapNavigation(Activity curContext, boolean isJudgeDistance, final int naviType, LatLng curCurrentLatLng, LatLng curGoLatLng, final String startPlace, final String endPlace) {
        boolean isMiniMap = false;
        boolean isBaiduMap = false;
        if (AppUtils.isAvilible(curContext, "com.autonavi.minimap")) {
            isMiniMap = true;
        }
        if (AppUtils.isAvilible(curContext, "com.baidu.BaiduMap")) {
            isBaiduMap = true;
        }

        // distance stays 0 when either point is null, so the switch from walking to transit needs
        // both points.
        double distance = 0;
        if (curCurrentLatLng != null && curGoLatLng != null) {
            distance = DistanceUtil.getDistance(curCurrentLatLng, curGoLatLng);
        }
        final int mapType;
        // Example: with isJudgeDistance true, MAP_WALK_NAVI and points 2500 m apart, the mode
        // becomes MAP_TRANSIT_NAVI. At exactly 2000 m, or when driving is requested, the original
        // mode is kept.
        if (distance > MAP_DISTANCE && isJudgeDistance && naviType == MAP_WALK_NAVI) {
            mapType = MAP_TRANSIT_NAVI;
        } else {
            mapType = naviType;
        }
        if (!isMiniMap && !isBaiduMap) {
            ToastUtils.showToast(curContext.getString(R.string.car_navi_no_find_app));
        } else if (isMiniMap && !isBaiduMap) {
            showSingleMap(curContext, mapType, curCurrentLatLng, curGoLatLng, startPlace, endPlace, curContext.getResources().getString(R.string.car_gaode_map_navi), GAO_DE_MAP);
        } else if (!isMiniMap && isBaiduMap) {
            showSingleMap(curContext, mapType, curCurrentLatLng, curGoLatLng, startPlace, endPlace, curContext.getResources().getString(R.string.car_baidu_map_navi), BAI_DU_MAP);
        } else {
            showMap(curContext, mapType, curCurrentLatLng, curGoLatLng, startPlace, endPlace);
        }
    }

    /**
     * Uses the current fix as the start point. If that fix is null, showMapNavigation skips the
     * distance check and the Gaode URI carries no start coordinates.
     */
    public void showNavigation(Activity curContext, boolean isJudgeDistance, final int naviType, LatLng curGoLatLng, final String startPlace, final String endPlace) {
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        LatLng curCurrentLatLng = locationManager.getNowLatLng();
        showMapNavigation(curContext, isJudgeDistance, naviType, curCurrentLatLng, curGoLatLng, startPlace, endPlace);
    }

    /**
     * 显示单个地图
     */
    private void showSingleMap(final Activity curContext, final int naviType, final LatLng curCurrentLatLng,
                               final LatLng curGoLatLng, final String startPlace, final String endPlace,
                               String title, final int mapType) {
        // Tapping the single option dismisses the dialog and launches the app chosen by mapType.
        // The launch only runs when the callback receives a non-null dialog.
        new CommonBottomDialog.Builder(curContext)
                .setTopText(title, new CommonBottomDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonBottomDialog dialog, int button) {
                        if (dialog != null) {
                            dialog.dismiss();
                            if (mapType == GAO_DE_MAP) {
                                dealGaodeMap(curContext, naviType,
                                        endPlace, curCurrentLatLng, curGoLatLng);
                            } else {
                                dealBaiduMap(curContext, naviType, curCurrentLatLng,
                                        curGoLatLng, startPlace, endPlace);
                            }
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * 显示对应多个地图
     */
    private void showMap(final Activity curContext, final int naviType, final LatLng curCurrentLatLng,
                         final LatLng curGoLatLng, final String startPlace, final String endPlace) {
        // The top option launches the Gaode route and the centre option the Baidu route; each
        // dismisses the dialog before launching.
        new CommonBottomDialog.Builder(curContext)
                .setTopText(curContext.getString(R.string.car_gaode_map_navi),
                        new CommonBottomDialogInterface.OnClickListener() {
                            @Override
                            public void onClick(CommonBottomDialog dialog, int button) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                    dealGaodeMap(curContext, naviType,
                                            endPlace, curCurrentLatLng, curGoLatLng);
                                }
                            }
                        })
                .setCenterText(R.string.car_baidu_map_navi, new CommonBottomDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonBottomDialog dialog, int button) {
                        if (dialog != null) {
                            dialog.dismiss();
                            dealBaiduMap(curContext, naviType, curCurrentLatLng,
                                    curGoLatLng, startPlace, endPlace);
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Catches RuntimeException from the launch, so a failure is only printed and navigation does
     * nothing.
     */
    private void dealBaiduMap(Activity curContext, int naviType, LatLng curCurrentLatLng,
                              LatLng curGoLatLng, String startPlace, String endPlace) {
        try {
            callLocalBaiduMap(curContext, naviType, curCurrentLatLng,
                    curGoLatLng, startPlace, endPlace);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * startActivity throws ActivityNotFoundException when the pinned app cannot take the intent.
     * This catch only logs it and shows no toast, unlike the Baidu path.
     */
    private void dealGaodeMap(Activity curContext, int naviType,
                              String endPlace, LatLng curNowLatLng, LatLng curGoLatLng) {
        try {
            callGaodeMap(curContext, naviType, endPlace, curNowLatLng, curGoLatLng);
        } catch (Exception e) {
            LogUtil.i("CarModel", e.toString());
        }
    }


    /**
     * 调用系统内安装的百度地图
     *
     * @param curActivity    当前Activity
     * @param naviType       导航类型
     * @param curNowLatLng   起点经纬度
     * @param curGoLatLng    终点经纬度
     * @param curLocationName 起点
     * @param goWhere        目的地
     */
    private void callLocalBaiduMap(Activity curActivity, int naviType, LatLng curNowLatLng, LatLng curGoLatLng, String curLocationName, String goWhere) {
        NaviParaOption para = new NaviParaOption();
        para.startName(curLocationName);
        para.endName(goWhere);
        if (curNowLatLng != null) {
            para.startPoint(curNowLatLng);
        }
        if (curGoLatLng != null) {
            para.endPoint(curGoLatLng);
        }
        try {
            // The intent has no action or package; Android resolves it from the baidumap data URI.
            // An ActivityNotFoundException means no installed app handles that scheme.
            StringBuffer strBuffer = getBaiduNaviStr(naviType, goWhere, curNowLatLng, curGoLatLng);

            Intent intentBaidu = new Intent();
            intentBaidu.setData(Uri.parse(strBuffer.toString()));
            curActivity.startActivity(intentBaidu);
        } catch (BaiduMapAppNotSupportNaviException e) {
            BaiduMapNavigation.setSupportWebNavi(false);
            LogUtil.w("BaiduMapAppNotSupportNaviException:", e);
        } catch (ActivityNotFoundException e) {
            BaiduMapNavigation.setSupportWebNavi(false);
            LogUtil.w("ActivityNotFoundException:", e);
            ToastUtils.showToast(curActivity.getString(R.string.car_no_install_baidu_map));
        } catch (Exception e) {
            LogUtil.w("Exception:", e);
            ToastUtils.showToast(curActivity.getString(R.string.car_no_install_baidu_map));
        }
    }

    /**
     * 调用系统安装的高德地图
     *
     * @param curActivity  当前Activity
     * @param goWhere      目的地
     * @param curNowLatLng 当前位置经纬度
     * @param curGoLatlng  目的地经纬度
     */
    private void callGaodeMap(Activity curActivity, int naviType, String goWhere, LatLng curNowLatLng, LatLng curGoLatlng) {
        // Without a destination nothing is launched and a toast reports the empty destination. A
        // null start is allowed and only drops the start coordinates from the URI.
        if (curGoLatlng != null) {
            LatLng curNow = null;
            if (curNowLatLng != null) {
                // Both points go through CoodinateCovertor.bd_decrypt before being written. The
                // Baidu URI uses the points as given.
                curNow = CoodinateCovertor.bd_decrypt(curNowLatLng);
            }
            LatLng curGo = CoodinateCovertor.bd_decrypt(curGoLatlng);

            StringBuffer curStringBuffer = getGaodeNaviStr(naviType, goWhere, curNow, curGo);

            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(curStringBuffer.toString()));
            // Pinning the package means only that app can receive the intent. If it is absent,
            // startActivity throws and dealGaodeMap logs the exception.
            intent.setPackage("com.autonavi.minimap");
            curActivity.startActivity(intent);
        } else {
            ToastUtils.showToast(curActivity.getString(R.string.map_destination_is_empty));
        }
    }

    /**
     * 获取高德地图url
     *
     * @param naviType 地图导航类型
     * @param goWhere  目的地
     * @param sLatLng  起点
     * @param dLatlng  终点
     */
    private StringBuffer getGaodeNaviStr(int naviType, String goWhere, LatLng sLatLng, LatLng dLatlng) {
        // Fields are appended in this order: fixed source and start label, then the destination
        // name (a default label when goWhere is empty), optional start coordinates, destination
        // coordinates, dev and the mode. dLatlng must be non-null, which callGaodeMap checks
        // before calling.
        StringBuffer curStringBuffer = new StringBuffer("androidamap://route?sourceApplication=PonyCar");
        curStringBuffer.append("&sname=我的位置");

        if (!TextUtils.isEmpty(goWhere)) {
            curStringBuffer.append("&dname=");
            curStringBuffer.append(goWhere);
        } else {
            curStringBuffer.append("&dname=目的地");
        }
        if (sLatLng != null) {
            curStringBuffer.append("&slat=");
            curStringBuffer.append(sLatLng.latitude);
            curStringBuffer.append("&slon=");
            curStringBuffer.append(sLatLng.longitude);
        }
        curStringBuffer.append("&dlat=");
        curStringBuffer.append(dLatlng.latitude);
        curStringBuffer.append("&dlon=");
        curStringBuffer.append(dLatlng.longitude);
        // dev is fixed at 0. t is then 2 for driving, 4 for walking and 1 for transit; any other
        // naviType, including MAP_RIDING, appends no t.
        curStringBuffer.append("&dev=0");
        //将次参数变量改为数字（2：驾车导航，4：步行导航,...）
        if (naviType == MAP_DRIVER_NAVI) {
            curStringBuffer.append("&t=2");
        } else if (naviType == MAP_WALK_NAVI) {
            curStringBuffer.append("&t=4");
        } else if (naviType == MAP_TRANSIT_NAVI) {
            curStringBuffer.append("&t=1");
        }

        return curStringBuffer;
    }

    /**
     * 获取百度地图url
     *
     * @param naviType 地图导航类型
     * @param goWhere  目的地
     * @param sLatLng  起点
     * @param dLatlng  终点
     */
    private StringBuffer getBaiduNaviStr(int naviType, String goWhere, LatLng sLatLng, LatLng dLatlng) {
        StringBuffer curStringBuffer = new StringBuffer("baidumap://map/direction?");
        curStringBuffer.append("mode=");

        /**
         * 将次参数变量改为字符串（driving：驾车导航，walking：步行导航）
         */
        if (naviType == MAP_WALK_NAVI) {
            curStringBuffer.append("walking");
        } else if (naviType == MAP_DRIVER_NAVI) {
            curStringBuffer.append("driving");
        } else if (naviType == MAP_TRANSIT_NAVI) {
            curStringBuffer.append("transit");
        }

        if (dLatlng != null) {
            curStringBuffer.append("&destination=latlng:");
            curStringBuffer.append(dLatlng.latitude);
            curStringBuffer.append(",");
            curStringBuffer.append(dLatlng.longitude);

            if (!TextUtils.isEmpty(goWhere)) {
                curStringBuffer.append("|name:");
                curStringBuffer.append(goWhere);
            } else {
                curStringBuffer.append("|name:目的地");
            }

        }
        return curStringBuffer;
    }

    /**
     * Reads from the mLocationManager field, which is fetched once when this object is built. Most
     * other methods here call AppRuntime.getManager on each call instead.
     */
    public LatLng getNowLatLng() {
        return mLocationManager.getNowLatLng();
    }

    /**
     * Returns an empty string when there is no fix; a fix at longitude 116.4 gives "116.4".
     */
    private String getNowLongitude() {
        LatLng ll = getNowLatLng();
        return ll != null ? (ll.longitude + "") : ("");
    }

    private String getNowLatitude() {
        LatLng ll = getNowLatLng();
        return ll != null ? (ll.latitude + "") : ("");
    }

    /**
     * Opens the parking image web view with the configured page URL. A one-entry Bundle under
     * "extra_params" carries the parking id as "pid".
     */
    public void toParkingImage(Activity activity, String parkingId) {
        Bundle params = new Bundle(1);
        params.putString("pid", parkingId);
        Intent intent = new Intent(activity, ParkingImageWebViewActivity.class);
        intent.putExtra("url", AppConfig.PARKING_IMAGE);
        intent.putExtra("extra_params", params);
        activity.startActivity(intent);
    }

    /**
     * Field initializers run before the constructor body, so this is set before any method here
     * can call getNowLatLng.
     */
    private MyLocationManager mLocationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);

    /**
     * 返回拷贝后的地图配置文件
     *
     * @return 返回配置文件
     */
    public File getMapCustomFile(Context context) {
        // The copy lives at <cacheDir>/0_baidu_config/baidumap_custom_config.json. Once it exists
        // it is returned without copying again, so a changed asset only arrives once the cached
        // copy is gone.
        long starTime = SystemClock.elapsedRealtime();
        String moduleName = context.getCacheDir().getAbsolutePath();
        File f = new File(moduleName + "/0_" + BAIDU_MAP_CUSTOM_CONFIG_PATH);
        if (f.exists()) {
            return f;
        }
        copyMapCustomFile(context, f);
        // The returned File is the target path even when copying failed, so it may not exist. The
        // timing log covers only the copy branch.
        LogUtil.d("getMapCustomFile time: " + (SystemClock.elapsedRealtime() - starTime));
        return f;
    }

    /**
     * 从assets复制百度地图配置文件
     */
    private void copyMapCustomFile(Context context, File f) {
        // Reads the asset into a buffer sized by available() with one read, creates the parent
        // directory and the file, then writes the buffer. IOExceptions are logged, and both
        // streams are closed in finally.
        FileOutputStream out = null;
        InputStream in = null;
        try {
            in = context.getAssets().open(BAIDU_MAP_CUSTOM_CONFIG_PATH);
            byte[] b = new byte[in.available()];
            in.read(b);

            // mkdirs is needed because the target sits in a subdirectory of the cache that may not
            // exist yet.
            f.getParentFile().mkdirs();
            f.createNewFile();
            out = new FileOutputStream(f);
            out.write(b);
        } catch (IOException e) {
            LogUtil.w("getMapCustomFile", e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.w("getMapCustomFile", e);
            }
        }

    }

    /**
     * 查询归还申请审核进度
     */
    public void returnCarApplyStatus(String orderId, OnResponseListener<ReturnCarApplyStatus> onResponseListener) {
        // This and the following return-application calls take the order id and use the default
        // protocol without the 30L argument.
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<ReturnCarApplyStatus>> call = protocol.returnCarApplyStatus(orderId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 归还申请待审核信息
     */
    public void returnCarApplyWaitingInfo(String orderId, OnResponseListener<ReturnCarApplyWaitingInfo> onResponseListener) {
        // Fetches the details of a return application that is still waiting for review, keyed by
        // order id.
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<ReturnCarApplyWaitingInfo>> call = protocol.returnCarApplyWaitingInfo(orderId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 取消归还申请
     */
    public void returnCarApplyCancel(String orderId, OnResponseListener<Object> onResponseListener) {
        // The response is typed as Object, so listeners get no parsed fields, only the outcome.
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Object>> call = protocol.returnCarApplyCancel(orderId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 催促审核
     */
    public void returnCarApplyUrge(String orderId, OnResponseListener<Object> onResponseListener) {
        // Sends an urge request for the pending review; like cancel, the result is an untyped
        // Object.
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Object>> call = protocol.returnCarApplyUrge(orderId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 提交补充的车辆图片
     */
    public void returnCarApplyAddImg(String orderId, String imgPath, OnResponseListener<Object> onResponseListener) {
        // Uploads one image under car_img together with order_id.
        // addCommonParamsAndStringRequestBody adds the common parameters and turns the text fields
        // into parts, as in applyReturnCar.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        List<String> imgList = new ArrayList<>(1);
        imgList.add(imgPath);
        ProtocolUtils.addImgRequestBody(requestBodyMap, "car_img", imgList);
        ProtocolUtils.addCommonParamsAndStringRequestBody(requestBodyMap, params);
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Object>> call = protocol.returnCarApplyAddImg(requestBodyMap);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 搜索地址
     */
    public void returnCarApplySearchPlace(
            String orderId,
            String keyword,
            int page,
            OnResponseListener<SearchPlaceInfo> onResponseListener) {
        // Like getCarSet, the position and city come straight from MyLocationManager's getters,
        // and orderId ties the search to the return application.
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<SearchPlaceInfo>> call = protocol.returnCarApplySearchPlace(
                orderId, locationManager.getNowLongitude(), locationManager.getNowLatitude(),
                locationManager.getCity(), keyword, page);
        netManager.enqueue(call, onResponseListener);
    }


    /**
     * 打开车辆提醒
     */
    public void openCarRemind(String parkingId, String duration, OnResponseListener<OpenCarRemindInfo> onResponseListener) {
        // duration is a string forwarded as given, together with the parking id.
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<OpenCarRemindInfo>> call = protocol.openCarRemind(parkingId, duration);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * 关闭消息提醒
     */
    public void closeCarRemind(String parkingId, OnResponseListener<Object> onResponseListener) {
        // Needs only the parking id; the response is an untyped Object.
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Object>> call = protocol.closeCarRemind(parkingId);
        netManager.enqueue(call, onResponseListener);
    }


    /**
     * True only for powerType 1 or 2; every other value, including 0 and negatives, gives false.
     */
    public static boolean isFuelCar(int powerType) {
        return powerType == 1 || powerType == 2;
    }

    /**
     * Both tips show a one-button dialog through DialogUtils; the guidance tip uses the variant
     * with a centred message.
     */
    public static void showFuelCarTip(Activity activity, String msg) {
        DialogUtils.showIKnowDialog(activity, msg);
    }

    public static void showChangeCarGuidenTip(Activity activity, String msg) {
        DialogUtils.showIKnowMessageCenterDialog(activity, msg);
    }

    /**
     * load the parking icon bitmaps
     */
    public static void loadIcon(final Collection<ParkingIconInfo.ParkingIcon> parkingIconSet, final ImageUtils.AllImageLoadedListener listener, final boolean setValue) {
        // Keys are icon URLs with null placeholder values. A URL shared by several icons appears
        // only once, so it is requested once and looked up for every icon that uses it.
        final Map<String, Bitmap> images = new HashMap<>();
        for (ParkingIconInfo.ParkingIcon parkingIcon : parkingIconSet) {
            putImageUrl(images, parkingIcon.getParkingSelectIcon());
            putImageUrl(images, parkingIcon.getParkingNormalIcon());
            putImageUrl(images, parkingIcon.getParkingNoCarIcon());
            putImageUrl(images, parkingIcon.getParkingFullIcon());
            putImageUrl(images, parkingIcon.getParkingFullSelectIcon());
        }
        // After ImageUtils reports completion, setValue true stores the bitmaps found by URL into
        // each icon, null where a URL was empty or no bitmap was stored. setValue false clears the
        // map and only notifies the listener.
        ImageUtils.loadIcon(images, new ImageUtils.AllImageLoadedListener() {
            @Override
            public void onLoadingComplete() {
                if (setValue) {
                    for (ParkingIconInfo.ParkingIcon parkingIcon : parkingIconSet) {
                        parkingIcon.setParkingSelectBitmap(images.get(parkingIcon.getParkingSelectIcon()));
                        parkingIcon.setParkingNormalBitmap(images.get(parkingIcon.getParkingNormalIcon()));
                        parkingIcon.setParkingNoCarBitmap(images.get(parkingIcon.getParkingNoCarIcon()));
                        parkingIcon.setParkingFullBitmap(images.get(parkingIcon.getParkingFullIcon()));
                        parkingIcon.setParkingFullSelectBitmap(images.get(parkingIcon.getParkingFullSelectIcon()));
                    }
                } else {
                    images.clear();
                }
                // listener may be null, in which case completion is silent.
                if (listener != null) {
                    listener.onLoadingComplete();
                }
            }
        });
    }

    /**
     * load the parking icon bitmaps
     */
    public static void loadIcon(final ParkingIconInfo.ParkingIcon parkingIcon, final ImageUtils.AllImageLoadedListener listener) {
        // Loads the select, normal, no-car and full icons of one entry. The full-select icon is
        // not included here, unlike the collection overload, so its bitmap is left as it was.
        final Map<String, Bitmap> images = new HashMap<>();
        putImageUrl(images, parkingIcon.getParkingSelectIcon());
        putImageUrl(images, parkingIcon.getParkingNormalIcon());
        putImageUrl(images, parkingIcon.getParkingNoCarIcon());
        putImageUrl(images, parkingIcon.getParkingFullIcon());
        LogUtil.d("images:" + images);
        ImageUtils.loadIcon(images, new ImageUtils.AllImageLoadedListener() {
            @Override
            public void onLoadingComplete() {
                LogUtil.d("getParkingIconInfo isAllImageLoaded true");
                LogUtil.d("images:" + images);
                parkingIcon.setParkingSelectBitmap(images.get(parkingIcon.getParkingSelectIcon()));
                parkingIcon.setParkingNormalBitmap(images.get(parkingIcon.getParkingNormalIcon()));
                parkingIcon.setParkingNoCarBitmap(images.get(parkingIcon.getParkingNoCarIcon()));
                parkingIcon.setParkingFullBitmap(images.get(parkingIcon.getParkingFullIcon()));
                if (listener != null) {
                    listener.onLoadingComplete();
                }
            }
        });
    }

    /**
     * Null or empty URLs are skipped, so later lookups for them return null and the matching
     * bitmap setter receives null.
     */
    public static void putImageUrl(Map<String, Bitmap> images, String url) {
        if (!TextUtils.isEmpty(url)) {
            images.put(url, null);
        }
    }

    /**
     * 提车图
     *
     * @param orderId      订单ID
     * @param authCode     标示码
     * @param complete     是否取完车
     * @param imgPath      车体图片
     * @param faultImgPath 故障图片
     * @return response
     */
    public Response<Object> pickCarImg(String orderId, String authCode, boolean complete,
                                       String imgPath, String faultImgPath) {
        // Waits for NetClient.execute and returns its Response instead of using a listener. The
        // text fields plus the common parameters are added through
        // addCommonParamsAndStringRequestBody.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("auth_code", authCode);
        params.put("complete", "" + CommonUtils.booleanToInt(complete));
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        List<String> imgList = new ArrayList<>(1);
        // The one-element list is reused: it is cleared before the fault image, so the fault_img
        // part is built from faultImgPath alone. An empty path leaves its part out and the request
        // still goes.
        if (!TextUtils.isEmpty(imgPath)) {
            imgList.add(imgPath);
            ProtocolUtils.addImgRequestBody(requestBodyMap, "car_img", imgList);
        }
        if (!TextUtils.isEmpty(faultImgPath)) {
            imgList.clear();
            imgList.add(faultImgPath);
            ProtocolUtils.addImgRequestBody(requestBodyMap, "fault_img", imgList);
        }
        ProtocolUtils.addCommonParamsAndStringRequestBody(requestBodyMap, params);
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Object>> call = protocol.pickCarImg(requestBodyMap);
        return netManager.execute(call);
    }

    /**
     * 还车图
     *
     * @param orderId        订单ID
     * @param authCode       标示码
     * @param complete       是否还完车
     * @param imgPath        车体图片
     * @param parkingImgPath 停车图片
     * @return response
     */
    public Response<Object> returnCarImg(String orderId, String authCode, boolean complete,
                                         String imgPath, String parkingImgPath) {
        // Same structure as pickCarImg, but the second image is sent under park_img instead of
        // fault_img, and the Response is returned directly.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("auth_code", authCode);
        params.put("complete", "" + CommonUtils.booleanToInt(complete));
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        List<String> imgList = new ArrayList<>(1);
        if (!TextUtils.isEmpty(imgPath)) {
            imgList.add(imgPath);
            ProtocolUtils.addImgRequestBody(requestBodyMap, "car_img", imgList);
        }
        if (!TextUtils.isEmpty(parkingImgPath)) {
            imgList.clear();
            imgList.add(parkingImgPath);
            ProtocolUtils.addImgRequestBody(requestBodyMap, "park_img", imgList);
        }
        ProtocolUtils.addCommonParamsAndStringRequestBody(requestBodyMap, params);
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<Object>> call = protocol.returnCarImg(requestBodyMap);
        return netManager.execute(call);
    }

    /**
     * Queries the pick-up image report for the order asynchronously through the listener.
     */
    public void pickCarImgReport(String orderId, OnResponseListener<PickCarImgReportInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<PickCarImgReportInfo>> call = protocol.pickCarImgReport(orderId);
        netManager.enqueue(call, onResponseListener);
    }

    /**
     * Return-side counterpart of pickCarImgReport, parsed as ReturnCarImgReportInfo.
     */
    public void returnCarImgReport(String orderId, OnResponseListener<ReturnCarImgReportInfo> onResponseListener) {
        CarProtocol protocol = ProtocolUtils.create(CarProtocol.class);
        NetClient netManager = NetClient.getDefault();
        Call<Response<ReturnCarImgReportInfo>> call = protocol.returnCarImgReport(orderId);
        netManager.enqueue(call, onResponseListener);
    }

    public void savePickCarImg(PickCarImgInfo carImgInfo) {
        // Local image records are saved through the DAO from the manager registered under MANAGER_DB.
        DbManager dbManager = AppRuntime.getManager(IManagerName.MANAGER_DB);
        dbManager.getPickCarImgInfoDao().save(carImgInfo);
    }

    /**
     * Removes the record through the same pick-car DAO that savePickCarImg writes to.
     */
    public void deletePickCarImg(PickCarImgInfo carImgInfo) {
        DbManager dbManager = AppRuntime.getManager(IManagerName.MANAGER_DB);
        dbManager.getPickCarImgInfoDao().delete(carImgInfo);
    }

    /**
     * Return-image records use their own DAO, separate from the pick-car records.
     */
    public void saveReturnCarImg(ReturnCarImgInfo carImgInfo) {
        DbManager dbManager = AppRuntime.getManager(IManagerName.MANAGER_DB);
        dbManager.getReturnCarImgInfoDao().save(carImgInfo);
    }

    public void deleteReturnCarImg(ReturnCarImgInfo carImgInfo) {
        DbManager dbManager = AppRuntime.getManager(IManagerName.MANAGER_DB);
        dbManager.getReturnCarImgInfoDao().delete(carImgInfo);
    }

}
