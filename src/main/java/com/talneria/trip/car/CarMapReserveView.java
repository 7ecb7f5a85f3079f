/*
 * Draws a reserved car order on the Baidu map: a parking marker showing the distance and, if
 * available, a custom icon, an optional car marker and a walking route from the current location.
 * updateOrder stores the order, then sets the icon id set, redraws the markers, requests the route
 * and loads icons, in that order. When no current location is known, loadRoute clears
 * mHasNowLatLng, and the sticky BDLocation subscriber retries the route on each location event
 * until one succeeds. init registers that subscriber and the marker click handler; destroy
 * unregisters the subscriber.
 */
package com.talneria.trip.car;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.talneria.trip.R;
import com.talneria.trip.app.ActivityStackManager;
import com.talneria.trip.car.protocol.ParkingIconInfo;
import com.talneria.trip.car.protocol.ReturnParkingListInfo;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.order.protocol.CarAppointOrder;

import java.util.HashSet;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarMapReserveView extends BaseCarMapView {
    private ReturnParkingListInfo.ParkingBean mSelectParking; // 当前选择的停车点
    private CarAppointOrder mOrder;
    /**
     * Starts true, so location events do nothing until a route attempt has failed for lack of a
     * location.
     */
    private boolean mHasNowLatLng = true;

    /**
     * Any marker click, on the parking marker or the car marker alike, opens navigation to the
     * order's parking point with the order's name; it reads mOrder, so an order must have been
     * stored first.
     */
    private BaiduMap.OnMarkerClickListener mOnMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            LatLng latLng = new LatLng(mOrder.getLatitude(), mOrder.getLongitude());
            new CarModel().showNavigation(ActivityStackManager.getInstance().topActivity(),
                true, 1, latLng, "", mOrder.getName());
            // Returning true consumes the click so the map does no default handling of it.
            return true;
        }
    };

    public CarMapReserveView(CarMapFragment carMapFragment, BaiduMap baiduMap) {
        mCarMapFragment = carMapFragment;
        mBaiduMap = baiduMap;
    }

    @Override
    protected void init() {
        super.init();
        setOnMarkerClickListener(mOnMarkerClickListener);
        // Because the subscriber method is sticky, registering delivers the last posted BDLocation
        // right away if there is one.
        EventBus.getDefault().register(mLocationSubscriber);
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(mLocationSubscriber);
    }

    public void updateOrder(CarAppointOrder order) {
        // A null order keeps the previous order, markers and route unchanged.
        if (order == null) {
            return;
        }

        mOrder = order;

        initParkingData(order);

        updateReserveMapMarker(order);

        loadRoute(order);

        loadIcon();
    }

    /**
     * Replaces the icon id set with one that holds only this order's parking icon id, or an empty
     * set when that id is empty or null.
     */
    private void initParkingData(CarAppointOrder order) {
        HashSet<String> iconIdSet = new HashSet<>();
        if (!TextUtils.isEmpty(order.getParkingIconId())) {
            iconIdSet.add(order.getParkingIconId());
        }
        mIconIdSet = iconIdSet;
    }

    @Override
    protected void updateMapMarker() {
        super.updateMapMarker();
        // Before the first updateOrder there is no order, so only the base markers are drawn.
        if (mOrder != null) {
            updateReserveMapMarker(mOrder);
        }
    }

    private void updateReserveMapMarker(CarAppointOrder order) {
        LogUtil.d("updateReserveMapMarker " + order);

        // Clearing removes every overlay, so the route and both markers are drawn again on each
        // call.
        mBaiduMap.clear();

        // 行驶路线
        addRoute();

        // 停车点大头针
        View parkingLayout = View.inflate(UIUtils.getContext(), R.layout.car_map_parking_reserve_layout, null);
        parkingLayout.setLayoutParams(
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        View carNumTxt = parkingLayout.findViewById(R.id.car_num_txt);
        TextView distanceTxt = parkingLayout.findViewById(R.id.recent_mark);

        // The distance label is measured to the order's parking coordinates, not the car's.
        String distance = CommonUtils.getFormatDistance(new LatLng(order.getLatitude(), order.getLongitude()));
        updateDistance(distanceTxt, distance);

        ParkingIconInfo.ParkingIcon parkingIcon = getParkingIcon(order.getParkingIconId());
        // Only when the icon check passes does the custom bitmap replace the car count background;
        // otherwise the layout's default stays.
        if (isUseNewIcon(parkingIcon)) {
            Bitmap bitmap = parkingIcon.getParkingNormalBitmap();
            carNumTxt.setBackground(new BitmapDrawable(carNumTxt.getResources(), bitmap));
        }

        // Renders the inflated layout to a bitmap, so the distance and icon must be set before
        // this step.
        BitmapDescriptor parkingCar = BitmapDescriptorFactory.fromView(parkingLayout);
        addMarkerNoAnim(parkingCar, order.getLatitude(), order.getLongitude());

        // 车辆图标
        if (!CommonUtils.equalsZero(order.getCarLatitude()) && !CommonUtils.equalsZero(order.getCarLongitude())) {

            // Reached only when neither car coordinate equals zero, so a zero latitude or
            // longitude counts as an unknown car position and no car marker is drawn.
            BitmapDescriptor carIcon = BitmapDescriptorFactory.fromResource(R.drawable.car_position);
            addMarkerNoAnim(carIcon, order.getCarLatitude(), order.getCarLongitude());
        }
    }

    @Override
    protected Map<String, ParkingIconInfo.ParkingIcon> getParkingIconMap() {
        // Uses the reserve icon map; it is null until icon info has been loaded.
        return mParkingIconInfo != null ? mParkingIconInfo.getReserveParkingIconMap() : null;
    }

    private Object mLocationSubscriber = new Object() {
        // Runs on the main thread; a location only triggers a route reload after a previous
        // attempt found no current location.
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onEventMainThread(BDLocation aMessage) {
            LogUtil.d("onEventMainThread:" + aMessage);
            if (!mHasNowLatLng) {
                reloadRoute();
            }
        }
    };

    private void loadRoute(CarAppointOrder order) {
        LogUtil.d("loadRoute");
        LatLng nowLatLng = getNowLatLng();
        if (nowLatLng == null) {
            LogUtil.d("loadRoute nowLatLng == null");
            // Flags the missing location so the next BDLocation event retries through reloadRoute.
            mHasNowLatLng = false;
            return;
        }
        // Once set, later location events stop reloading the route.
        mHasNowLatLng = true;
        if (order != null) {
            LatLng toLL = new LatLng(order.getLatitude(), order.getLongitude());
            loadRoute(nowLatLng, toLL);
        }
    }

    public void reloadRoute() {
        if (mOrder != null) {
            loadRoute(mOrder);
        }
    }

    @Override
    protected void loadRoute(PlanNode fromNode, PlanNode toNode) {
        // A reserved order is reached on foot, so a walking route is asked for instead of the base
        // route.
        loadWalkingRoute(fromNode, toNode);
    }

    @Override
    protected int getMarkerHeight() {
        // Marker height of 47 dp converted to pixels for the current screen density.
        return UIUtils.dp2px(47);
    }

    @Override
    protected boolean hasSelectParking() {
        // A reserved order always counts as having a selected parking point.
        return true;
    }

    @Override
    protected LatLng getSelectParkingLatLng() {
        // Returns null when no parking point has been selected.
        if (mSelectParking != null) {
            return new LatLng(mSelectParking.getLatitude(), mSelectParking.getLongitude());
        }
        return null;
    }

    @Override
    protected int getHalfMarkerWidth() {
        // Half the marker width, 22 dp, converted to pixels.
        return UIUtils.dp2px(22);
    }

    @Override
    public void updateSelectParking() {
        super.updateSelectParking();
        // Redraws the markers after the base update, so the reserve markers and route are restored
        // whenever an order is present.
        updateMapMarker();
    }
}
