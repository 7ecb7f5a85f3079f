/*
 * Draws parking markers on a Baidu map, tracks which parking the user selected, and reacts to
 * taps. A list given to updateUsingMapMarker is stored, its icon IDs are collected, and one marker
 * is added per parking. Each marker is titled with its parking ID so taps and the ID-to-marker map
 * can find it. Tapping a marker first fetches fresh details and selects it, and tapping the
 * selected one again starts navigation. Selecting redraws the old and new markers, shows the
 * parking in the fragment and plans a route, while a map tap clears it all. Marker bitmaps are
 * rendered from one shared layout and cached by a key describing their look.
 */
package com.talneria.trip.car;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.utils.DistanceUtil;
import com.talneria.trip.R;
import com.talneria.trip.app.ActivityStackManager;
import com.talneria.trip.car.protocol.DotParkingInfo;
import com.talneria.trip.car.protocol.ParkingIconInfo;
import com.talneria.trip.car.protocol.RecommendReturnParkingInfo;
import com.talneria.trip.car.protocol.ReturnParkingListInfo;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CarMapUsingView extends BaseCarMapView
        implements BaiduMap.OnMapClickListener, View.OnClickListener {

    /**
     * Marker titles are this prefix plus the parking ID, e.g. "parking_42", and getParkingId
     * reverses it.
     */
    private static final String MARKER_TITLE_PREFIX_PARKING = "parking_";

    private Activity mContext;
    private ReturnParkingListInfo mParkingListInfo;
    /**
     * Maps parking ID to its marker so one marker can be removed and redrawn alone; it is emptied
     * whenever all markers are redrawn.
     */
    protected Map<Integer, Marker> mParkingMarkers = new HashMap<>(16);
    private CarModel mCarModel = new CarModel();
    /**
     * One inflated layout reused for every marker bitmap, created lazily in getDescriptor.
     */
    private ParkingViewHolder mParkingLayoutHolder;
    /**
     * The selected parking, or null; getDescriptor reads it to pick the selected look, so it must
     * be set before markers are redrawn.
     */
    private ReturnParkingListInfo.ParkingBean mSelectParking;

    /**
     * Only stores its collaborators; init must be called afterwards to register the map and marker
     * click listeners.
     */
    public CarMapUsingView(CarMapFragment carMapFragment, BaiduMap baiduMap, Activity curContext) {
        super();
        mCarMapFragment = carMapFragment;
        mBaiduMap = baiduMap;
        mContext = curContext;
    }

    public void init() {
        super.init();
        mBaiduMap.setOnMapClickListener(this);
        setOnMarkerClickListener(mOnMarkerClickListener);
    }

    /**
     * Returns the ID encoded in a marker title, e.g. "parking_42" gives 42. A null, empty or
     * differently prefixed title gives -1, and a suffix that is not an integer makes parseInt
     * throw NumberFormatException.
     */
    private int getParkingId(String title) {
        if (!TextUtils.isEmpty(title) && title.startsWith(MARKER_TITLE_PREFIX_PARKING)) {
            return Integer.parseInt(title.substring(MARKER_TITLE_PREFIX_PARKING.length()));
        }
        return -1;
    }

    private BaiduMap.OnMarkerClickListener mOnMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            String title = marker.getTitle();
            LogUtil.d("onMarkerClick title:" + title);
            int parkingId = getParkingId(marker.getTitle());
            // Markers that are not parkings return false so the map's default click handling still
            // applies.
            if (parkingId < 0) {
                return false;
            }
            LogUtil.d("onMarkerClick parkingId:" + parkingId);
            // A tap on an unselected parking fetches its details and selects it; a tap on the
            // parking already selected starts navigation to it.
            if (!isSelectParking(parkingId)) {
                final ReturnParkingListInfo.ParkingBean parking = getParking(parkingId);
                // An ID missing from the current list is ignored, but the tap is still consumed.
                if (parking != null) {
                    mCarMapFragment.showLoadingDialog();
                    mCarModel.getDotParking(parkingId + "", new OnResponseListener<DotParkingInfo>() {
                        @Override
                        public void onResponse(Response<DotParkingInfo> response) {
                            mCarMapFragment.dismissLoadingDialog();
                            // On failure the bean keeps its old values but is still selected, so a
                            // network error does not block selection.
                            if (response.isSuccess()) {
                                DotParkingInfo parkingInfo = response.getData();
                                parking.setFull(parkingInfo.isFull());
                                parking.setServiceFee(parkingInfo.getServiceFee());
                                parking.setServiceFeeLong(parkingInfo.getServiceFeeLong());
                                parking.setServiceFeeUrl(parkingInfo.getServiceFeeUrl());
                                parking.setMoveFee(parkingInfo.getMoveFee());
                                parking.setRedParkingDesc(parkingInfo.getRedParkingDesc());
                                parking.setRedParkingDiscount(parkingInfo.getRedParkingDiscount());
                                parking.setIconId(parkingInfo.getIconId());
                                parking.setDotParkingInfo(parkingInfo);
                            }
                            selectParking(parking);
                        }
                    });
                }
            } else {
                CarModel carModel = new CarModel();
                // Navigation is launched from whatever activity is on top of the stack, toward the
                // selected parking's coordinates.
                Activity activity = ActivityStackManager.getInstance().topActivity();
                carModel.showNavigation(activity, true, 2,
                        new LatLng(mSelectParking.getLatitude(), mSelectParking.getLongitude()), "",
                        mSelectParking.getName());
            }
            // Returning true marks the click as handled.
            return true;
        }
    };

    /**
     * Null input or a null list is ignored and keeps the previous list. Otherwise the list is
     * stored for later redraws and lookups, its icon IDs are collected, markers are redrawn and
     * loadIcon runs.
     */
    public void updateUsingMapMarker(ReturnParkingListInfo parkingListInfo) {
        if (parkingListInfo == null || parkingListInfo.getParkingList() == null) {
            return;
        }
        mParkingListInfo = parkingListInfo;
        initParkingData(parkingListInfo);
        updateUsingMapMarker(parkingListInfo.getParkingList());
        loadIcon();
    }

    /**
     * Replaces mIconIdSet with the distinct non-empty icon IDs of the list; an ID shared by
     * several parkings appears once.
     */
    private void initParkingData(ReturnParkingListInfo parkingListInfo) {
        Set<String> iconIdSet = new HashSet<>();
        for (ReturnParkingListInfo.ParkingBean parkingBean : parkingListInfo.getParkingList()) {
            if (!TextUtils.isEmpty(parkingBean.getIconId())) {
                iconIdSet.add(parkingBean.getIconId());
            }
        }
        mIconIdSet = iconIdSet;
    }

    @Override
    public void updateMapMarker() {
        // The base redraw runs first, then parking markers are rebuilt from the stored list.
        super.updateMapMarker();
        if (mParkingListInfo != null) {
            updateUsingMapMarker(mParkingListInfo.getParkingList());
        }
    }

    private void updateUsingMapMarker(final List<ReturnParkingListInfo.ParkingBean> parkingBeanList) {
        if (parkingBeanList == null || mBaiduMap == null) {
            return;
        }
        LogUtil.d("updateUsingMapMarker parkingBeanList.size():" + parkingBeanList.size());
        // mBaiduMap.clear removes every overlay, including the markers held in mParkingMarkers, so
        // that map is emptied first. addRoute runs after the clear so that what it adds stays on
        // the map.
        clearMarker();
        mBaiduMap.clear();
        addRoute();
        List<OverlayOptions> ooCs = new ArrayList<>(64);
        // Options are built from the last element of the list to the first.
        for (int i = parkingBeanList.size() - 1; i >= 0; i--) {
            ReturnParkingListInfo.ParkingBean parking = parkingBeanList.get(i);
            ooCs.add(getMarkerOptions(parking));
        }
        addParkingMarker(ooCs);
    }

    /**
     * Re-runs the full selection for the current parking: marker redraw, info display and route.
     */
    public void reloadSelectMarker() {
        if (mSelectParking != null) {
            selectParking(mSelectParking);
        }
    }

    private void addParkingMarker(List<OverlayOptions> ooCs) {
        // addOverlays returns the created overlays. Each is cast to Marker because every option
        // built here is a MarkerOptions, and each is stored under the ID parsed from its title,
        // with a later duplicate ID replacing an earlier one.
        List<Overlay> markerList = mBaiduMap.addOverlays(ooCs);
        for (Overlay overlay : markerList) {
            Marker marker = (Marker) overlay;
            int parkingId = getParkingId(marker.getTitle());
            mParkingMarkers.put(parkingId, marker);
        }
    }

    /**
     * Replaces one parking's marker with a new one whose bitmap reflects the current selection and
     * data; when there is no old marker, it just adds one.
     */
    private void updateMarker(ReturnParkingListInfo.ParkingBean parking) {
        Marker oldMarker = mParkingMarkers.get(parking.getParkingPlaceId());
        if (oldMarker != null) {
            oldMarker.remove();
        }
        MarkerOptions ooc = getMarkerOptions(parking);
        Marker marker = (Marker) mBaiduMap.addOverlay(ooc);
        mParkingMarkers.put(parking.getParkingPlaceId(), marker);
    }

    private MarkerOptions getMarkerOptions(ReturnParkingListInfo.ParkingBean parking) {
        BitmapDescriptor descriptor = getDescriptor(parking);
        MarkerOptions ooc = getMarkerOptions(descriptor, parking.getLatitude(), parking.getLongitude(), 7, false);
        // The title carries the parking ID so click handling and addParkingMarker can recover it.
        ooc.title(MARKER_TITLE_PREFIX_PARKING + parking.getParkingPlaceId());
        return ooc;
    }

    private void clearMarker() {
        mParkingMarkers.clear();
    }

    /**
     * Returns a cached bitmap when one exists for this look; otherwise it renders the shared
     * layout and caches the result.
     */
    private BitmapDescriptor getDescriptor(ReturnParkingListInfo.ParkingBean parking) {
        boolean isSelect = isSelectParking(parking.getParkingPlaceId());
        int carCount = parking.getCarNum();
        // The cache key encodes everything drawn. An unselected, non-full parking with icon ID
        // "a", 3 cars and a service gives "hasService_parking_a_unselect_3". A selected full one
        // without service gives "noService_parking_a", then the distance text, then
        // "_select_full". The distance is part of the key because only a selected marker shows it.
        String bdKey = "parking_" + parking.getIconId();
        String distance = null;
        if (isSelect) {
            distance = CommonUtils.getFormatDistance(new LatLng(parking.getLatitude(), parking.getLongitude()));
            bdKey += distance + "_select";
        } else {
            bdKey += "_unselect";
        }
        if (parking.isFull()) {
            bdKey += "_full";
        } else {
            bdKey += "_" + carCount;
        }
        if (parking.isHasService()) {
            bdKey = "hasService_" + bdKey;
        } else {
            bdKey = "noService_" + bdKey;
        }
        BitmapDescriptor descriptor = mBitmapDescriptorCache.get(bdKey);
        if (descriptor == null) {
            ParkingIconInfo.ParkingIcon parkingIcon = getParkingIcon(parking.getIconId());
            // The layout is inflated once and reused. Every render overwrites the same views
            // before the snapshot, so any property not set here keeps its value from the previous
            // render.
            if (mParkingLayoutHolder == null) {
                View parkingLayout = View.inflate(UIUtils.getContext(), R.layout.car_map_parking_find_layout, null);
                parkingLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mParkingLayoutHolder = new ParkingViewHolder(parkingLayout);
            }
            // isUseNewIcon chooses between the bitmaps and colors of parkingIcon and the app's own
            // drawables below.
            if (isUseNewIcon(parkingIcon)) {
                String textColorStr;
                Bitmap bitmap;
                if (parking.isFull()) {
                    if (isSelect) {
                        textColorStr = parkingIcon.getParkingNormalTextColor();
                        bitmap = parkingIcon.getParkingFullSelectBitmap();
                        // A full, selected parking without its own selected bitmap falls back to
                        // the full bitmap.
                        if (bitmap == null) {
                            bitmap = parkingIcon.getParkingFullBitmap();
                        }
                    } else {
                        textColorStr = parkingIcon.getParkingNormalTextColor();
                        bitmap = parkingIcon.getParkingFullBitmap();
                    }
                } else {
                    if (isSelect) {
                        textColorStr = parkingIcon.getParkingSelectTextColor();
                        bitmap = parkingIcon.getParkingSelectBitmap();
                    } else {
                        textColorStr = parkingIcon.getParkingNormalTextColor();
                        bitmap = parkingIcon.getParkingNormalBitmap();
                    }
                }
                // An empty color string leaves the text color set by the previous render.
                if (!TextUtils.isEmpty(textColorStr)) {
                    int textColor;
                    // A color without a leading '#' gets one, e.g. "3366cc" becomes "#3366cc";
                    // Color.parseColor throws IllegalArgumentException on anything it cannot
                    // parse.
                    if (textColorStr.charAt(0) != '#') {
                        textColorStr = "#" + textColorStr;
                    }
                    textColor = Color.parseColor(textColorStr);
                    mParkingLayoutHolder.carNumTxt.setTextColor(textColor);
                }
                mParkingLayoutHolder.carNumTxt.setBackground(new BitmapDrawable(mParkingLayoutHolder.carNumTxt.getResources(),
                        bitmap));
            } else {
                // Without a usable icon, colors and backgrounds come from app resources chosen by
                // the full and selected state.
                int textColorId;
                int bgDrawableId;
                if (parking.isFull()) {
                    if (isSelect) {
                        textColorId = R.color.common_text_color_white;
                        bgDrawableId = R.drawable.map_parking_return_full_select;
                    } else {
                        textColorId = R.color.common_text_color_white;
                        bgDrawableId = R.drawable.map_parking_return_full;
                    }
                } else {
                    if (isSelect) {
                        textColorId = R.color.c1dce74;
                        bgDrawableId = R.drawable.map_parking_select;
                    } else {
                        textColorId = R.color.common_text_color_white;
                        bgDrawableId = R.drawable.map_parking_have_car;
                    }
                }
                mParkingLayoutHolder.carNumTxt.setTextColor(ResourceUtil.getColor(textColorId));
                mParkingLayoutHolder.carNumTxt.setBackground(ResourceUtil.getDrawable(bgDrawableId));
            }
            // A full parking shows no text; otherwise it shows the car count, or "P" when the
            // count is zero or less.
            if (parking.isFull()) {
                mParkingLayoutHolder.carNumTxt.setText("");
            } else {
                if (carCount > 0) {
                    mParkingLayoutHolder.carNumTxt.setText(carCount + "");
                } else {
                    mParkingLayoutHolder.carNumTxt.setText("P");
                }
            }
            // Only the selected marker shows its distance; the others hide the mark.
            if (isSelect) {
                updateDistance(mParkingLayoutHolder.recentMark, distance);
            } else {
                mParkingLayoutHolder.recentMark.setVisibility(View.GONE);
            }
            if (parking.isHasService()) {
                mParkingLayoutHolder.serviceFlagImg.setVisibility(View.VISIBLE);
            } else {
                mParkingLayoutHolder.serviceFlagImg.setVisibility(View.GONE);
            }
            // fromView snapshots the layout as it is now, so every view update above must come
            // before it.
            descriptor = BitmapDescriptorFactory.fromView(mParkingLayoutHolder.parkingLayout);
            mBitmapDescriptorCache.put(bdKey, descriptor);
        }
        return descriptor;
    }

    protected Map<String, ParkingIconInfo.ParkingIcon> getParkingIconMap() {
        // Null when no icon info has been loaded.
        return mParkingIconInfo != null ? mParkingIconInfo.getUsingParkingIconMap() : null;
    }

    private boolean isSelectParking(int parkingId) {
        // False whenever nothing is selected.
        return (mSelectParking != null && mSelectParking.getParkingPlaceId() == parkingId);
    }

    public ReturnParkingListInfo.ParkingBean getSelectParking() {
        return mSelectParking;
    }

    public boolean hasSelectParking() {
        return mSelectParking != null;
    }

    protected LatLng getSelectParkingLatLng() {
        // Null when nothing is selected; otherwise a new LatLng built from the selected parking.
        return mSelectParking != null ?
                new LatLng(mSelectParking.getLatitude(), mSelectParking.getLongitude()) : null;
    }

    /**
     * Within ROUTE_MAX_DISTANCE m a driving route is planned; beyond that any old route is cleared and the map
     * only moves to the parking.
     */
    private void loadRoute(ReturnParkingListInfo.ParkingBean parkingBean) {
        // Does nothing without a current location or a parking; the distance is the straight-line
        // distance in meters between the two points.
        LatLng nowLatLng = getNowLatLng();
        if (parkingBean == null || nowLatLng == null) {
            return;
        }
        LatLng toLL = new LatLng(parkingBean.getLatitude(), parkingBean.getLongitude());
        double distance = DistanceUtil.getDistance(nowLatLng, toLL);
        LogUtil.d("distance:" + CommonUtils.formatDistance(distance));
        if (distance <= ROUTE_MAX_DISTANCE) {
            loadRoute(nowLatLng, toLL);
        } else {
            clearRoute();
            moveMapToCenter(toLL);
        }
    }

    public void reloadRoute() {
        if (mSelectParking != null) {
            loadRoute(mSelectParking);
        }
    }

    @Override
    protected void loadRoute(PlanNode from, PlanNode to) {
        // Routes for this view are always planned as driving routes.
        loadDrivingRoute(from, to);
    }

    /**
     * Searches the stored list by ID and returns the first match. Returns null when the list is
     * absent or empty, or does not contain the ID.
     */
    private ReturnParkingListInfo.ParkingBean getParking(int parkingId) {
        ReturnParkingListInfo parkingListInfo = mParkingListInfo;
        if (parkingListInfo == null || CommonUtils.isEmpty(parkingListInfo.getParkingList())) {
            return null;
        }
        List<ReturnParkingListInfo.ParkingBean> parkingBeanList = parkingListInfo.getParkingList();
        for (ReturnParkingListInfo.ParkingBean parking : parkingBeanList) {
            if (parking.getParkingPlaceId() == parkingId) {
                return parking;
            }
        }
        return null;
    }

    /**
     * Returns the selected parking, or null when the ID is not in the list, in which case the
     * current selection is unchanged.
     */
    public ReturnParkingListInfo.ParkingBean selectParking(int parkingPlaceId) {
        ReturnParkingListInfo.ParkingBean parking = getParking(parkingPlaceId);
        if (parking != null) {
            selectParking(parking);
        }
        return parking;
    }

    private void selectParking(ReturnParkingListInfo.ParkingBean parking) {
        // The field is set before any redraw because getDescriptor reads it to choose the selected
        // look. The previous parking is redrawn as unselected unless it is the same one, so
        // re-selecting draws it only once.
        ReturnParkingListInfo.ParkingBean lastSelectParking = mSelectParking;
        mSelectParking = parking;
        if (lastSelectParking != null && lastSelectParking != parking) {
            updateMarker(lastSelectParking);
        }
        updateMarker(parking);
        // Shows the parking in the fragment, then either plans a route or moves the map, depending
        // on distance.
        showInfoWindow(parking);
        loadRoute(parking);
    }

    public void clearSelectParking() {
        ReturnParkingListInfo.ParkingBean lastSelectParking = mSelectParking;
        // Cleared before the redraw so the old marker is drawn as unselected.
        mSelectParking = null;
        if (lastSelectParking != null) {
            updateMarker(lastSelectParking);
        }
        clearRoute();
    }

    private void showInfoWindow(ReturnParkingListInfo.ParkingBean parkingBean) {
        mCarMapFragment.showUsingParking(parkingBean);
    }

    /**
     * Deselects first, then hides the fragment's parking layout.
     */
    public void hideInfoWindow() {
        clearSelectParking();
        mCarMapFragment.hideParkingLayout();
    }

    public void onMapClick(final LatLng latLng) {
        LogUtil.d("onMapClick");
        // Any tap on the map outside a marker deselects the parking.
        hideInfoWindow();
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
    }

    @Override
    public void onClick(View v) {
    }

    public void setRecommend(RecommendReturnParkingInfo recommendReturnParkingInfo) {
        // A null recommendation, or one whose ID is not in the list, selects nothing.
        if (recommendReturnParkingInfo != null) {
            selectParking(recommendReturnParkingInfo.getParkingPlaceId());
        }
    }

    @Override
    protected int getMarkerHeight() {
        // Marker height of 47 dp, converted to pixels for the screen density.
        return UIUtils.dp2px(47f);
    }

    @Override
    protected int getHalfMarkerWidth() {
        // Half the marker width: 22 dp in pixels.
        return UIUtils.dp2px(22f);
    }
    
    /**
     * 获取目标点附近站点的显示范围：1km 内的全部站点，没有则取 10km 内最近的一个，再加上目标点；附近没有站点时返回 null
     */
    public MapStatusUpdate getAroundParkingStatus(LatLng target) {
        // Returns null when there are no parkings or none within SEARCH_PARKING_DISTANCE_MAX m of the target.
        if (mParkingListInfo == null) {
            return null;
        }
        List<ReturnParkingListInfo.ParkingBean> parkingBeanList = mParkingListInfo.getParkingList();
        if (CommonUtils.isEmpty(parkingBeanList)) {
            return null;
        }
        // TreeMap orders the nearby parkings by distance, nearest first. Two parkings at exactly
        // the same distance share a key, and the later one replaces the earlier.
        Map<Double, LatLng> allPosition = new TreeMap<>();
        for (ReturnParkingListInfo.ParkingBean parking : parkingBeanList) {
            LatLng ll = new LatLng(parking.getLatitude(), parking.getLongitude());
            double distance = DistanceUtil.getDistance(target, ll);
            if (distance <= SEARCH_PARKING_DISTANCE_MAX) {
                allPosition.put(distance, ll);
            }
        }
        if (allPosition.size() > 0) {
            List<LatLng> positionList = new ArrayList<>();
            Set<Map.Entry<Double, LatLng>> entrySet = allPosition.entrySet();
            for (Iterator<Map.Entry<Double, LatLng>> it = entrySet.iterator(); it.hasNext(); ) {
                Map.Entry<Double, LatLng> entry = it.next();
                // Once past SEARCH_PARKING_DISTANCE_BEST m the loop stops; the farther parking is kept only when nothing
                // lay within SEARCH_PARKING_DISTANCE_BEST m, e.g. distances 300, 800, 1500 keep the first two.
                if (entry.getKey() > SEARCH_PARKING_DISTANCE_BEST) {
                    if (positionList.isEmpty()) {
                        positionList.add(entry.getValue());
                    }
                    break;
                }
                positionList.add(entry.getValue());
            }
            if (!positionList.isEmpty()) {
                // The target itself joins the bounds so it stays in view together with the
                // parkings.
                positionList.add(target);
                return buildBoundsStatus(positionList);
            }
        }
        return null;
    }
    
    @Override
    public void updateSelectParking() {
        // After the base update, the selected marker is redrawn so its bitmap picks up current
        // data such as its distance.
        super.updateSelectParking();
        if (mSelectParking != null) {
            updateMarker(mSelectParking);
        }
    }
    
    /**
     * Holds the five text views of a parking detail layout, filled by its ViewBinder when
     * constructed.
     */
    static class ViewHolder {
        TextView parkingImg;
        TextView parkingNameTxt;
        TextView parkingAddressTxt;
        TextView distanceTxt;
        TextView serviceChargeTxt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the marker layout that getDescriptor fills and snapshots for each bitmap.
     */
    static class ParkingViewHolder {
        TextView recentMark;
        TextView carNumTxt;
        View parkingLayout;
        View serviceFlagImg;

        ParkingViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
