/*
 * Declares the callbacks the car map views make on their fragment: hiding parking panels, reading
 * the visible map area, loading a parking point's cars, toggling a loading dialog and setting or
 * clearing the map's marker click handler.
 */
package com.talneria.trip.car;

import android.graphics.Rect;

import com.baidu.mapapi.map.BaiduMap;
import com.talneria.trip.car.protocol.ParkingListInfo;
import com.talneria.trip.car.protocol.ReturnParkingListInfo;

interface CarMapFragmentInterface {
    void hideParkingCarList();

    void hideParkingLayout();

    Rect getMapDisplayRect();

    void getCarList(ParkingListInfo.ParkingBean parking);

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showUsingParking(ReturnParkingListInfo.ParkingBean parking);

    void setOnMarkerClickListener(BaiduMap.OnMarkerClickListener onMarkerClickListener);

    void clearOnMarkerClickListener();
}
