/*
 * Holds the app's current location as a real fix from the SDK, plus an optional mock fix that wins
 * in every read. Each change to the effective fix is posted as a sticky BDLocation on EventBus,
 * and a newly seen city name is saved to GlobalPreferenceManager. Reading the city falls back from
 * the fix's own city to a reverse-geocoded city, which starts as the city saved on an earlier run.
 * LocationService feeds it through setLocation, setReverseGeoCodeCity and the failure flag.
 */
package com.talneria.trip.common.location;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.talneria.trip.R;
import com.talneria.trip.common.manager.IManager;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class MyLocationManager implements IManager {

    /**
     * Set together with mockLocation in setMockLocation and cleared together with it in
     * clearMockLocation.
     */
    private LatLng mockLatLng;

    private LatLng realLatLng;

    private BDLocation mockLocation;

    private BDLocation realLocation;

    /**
     * The city last saved to preferences. updateLocation compares against it so that an unchanged
     * city is not written again.
     */
    private String mLastCity;

    private GlobalPreferenceManager mGlobalPreferenceManager;
    private String reverseGeoCodeCity;

    private boolean locationFailed = false;

    public MyLocationManager() {
        mGlobalPreferenceManager = new GlobalPreferenceManager();
        initCityFromLocal();
    }

    /**
     * Reads the saved coordinates as strings. It returns null when either one is empty or does not
     * parse: "abc" is logged and gives null.
     */
    private LatLng initFromLocal() {
        LatLng nowLatLng = null;

        GlobalPreferenceManager preferenceManager = new GlobalPreferenceManager();
        String latitudeStr = preferenceManager.getNowLocationLatitude();
        String longitudeStr = preferenceManager.getNowLocationLongitude();
        if (!TextUtils.isEmpty(latitudeStr) && !TextUtils.isEmpty(longitudeStr)) {
            try {
                double latitude = Double.parseDouble(latitudeStr);
                double longitude = Double.parseDouble(longitudeStr);
                nowLatLng = new LatLng(latitude, longitude);
                LogUtil.d("initFromLocal latitude:" + latitude + ",longitude:" + longitude);
            } catch (Exception e) {
                LogUtil.w("get latitude ", e);
            }
        }
        return nowLatLng;
    }

    /**
     * Stores both values as decimal strings for initFromLocal to parse; a null argument writes
     * nothing.
     */
    private void saveToLocate(LatLng nowLatLng) {
        if (nowLatLng != null) {
            GlobalPreferenceManager preferenceManager = new GlobalPreferenceManager();

            preferenceManager.setNowLocationLatitude("" + nowLatLng.latitude);
            preferenceManager.setNowLocationLongitude("" + nowLatLng.longitude);

        }
    }

    private void initCityFromLocal() {
        mLastCity = mGlobalPreferenceManager.getLastLocationCity();
        // Seeding this field with the saved city makes hasCity true once any city has ever been
        // saved, so LocationService then skips reverse geocoding.
        reverseGeoCodeCity = mLastCity;
        LogUtil.d("initCityFromLocal mLastCity:" + mLastCity);
    }

    private void saveCityLocate(String city) {
        mGlobalPreferenceManager.setLastLocationCity(city);
        LogUtil.d("saveCityLocate:" + city);
    }

    @Override
    public void destroy() {

    }

    public LatLng getNowLatLng() {
        if (mockLatLng != null) {
            // The toast appears on every call while a mock is active.
            ToastUtils.showToast(ResourceUtil.getString(R.string.mock_location_toast));
            return mockLatLng;
        }
        return realLatLng;
    }

    public LatLng getRealLatLng() {
        return realLatLng;
    }

    public BDLocation getLocation() {
        return mockLocation != null ? mockLocation : realLocation;
    }

    public void setLocation(BDLocation location) {
        // The real fix is always recorded but is posted only when there is no mock, so subscribers
        // keep seeing the mock.
        realLocation = location;
        realLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (!isMockLocation()) {
            updateLocation(location);
        }
    }

    private void updateLocation(BDLocation location) {
        EventBus.getDefault().postSticky(location);
        // Only a non-empty city that differs from the last one is saved; the same city arriving
        // again causes no write.
        if (!TextUtils.isEmpty(location.getCity()) && !location.getCity().equals(mLastCity)) {
            mLastCity = location.getCity();
            saveCityLocate(mLastCity);
        }
    }

    public BDLocation getMockLocation() {
        return mockLocation;
    }

    public void setMockLocation(BDLocation location) {
        mockLocation = location;
        mockLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Posted at once, so the mock becomes the effective fix for sticky subscribers.
        updateLocation(location);
    }

    public void clearMockLocation() {
        // Reposts the real fix, when one exists, so subscribers go back to it. This does not go
        // through updateLocation, so the saved last city stays whatever the mock set.
        mockLocation = null;
        mockLatLng = null;
        if (realLocation != null) {
            EventBus.getDefault().postSticky(realLocation);
        }
    }

    public boolean isMockLocation() {
        return mockLocation != null;
    }

    public String getNowLongitude() {
        LatLng nowLatLng = getNowLatLng();
        // Returns an empty string when there is neither a mock nor a real fix.
        return nowLatLng != null ? nowLatLng.longitude + "" : "";
    }

    public String getNowLatitude() {
        LatLng nowLatLng = getNowLatLng();
        return nowLatLng != null ? nowLatLng.latitude + "" : "";
    }

    public String getCity() {
        String city = null;
        BDLocation bdLocation = getLocation();
        if (bdLocation != null) {
            city = bdLocation.getCity();
        }
        // Falls back to the reverse-geocoded city, which is the saved city until a lookup replaces
        // it.
        if (TextUtils.isEmpty(city)) {
            city = reverseGeoCodeCity;
        }
        return city;
    }

    public boolean hasCity() {
        String city = getCity();
        return !TextUtils.isEmpty(city);
    }

    public String getReverseGeoCodeCity() {
        return reverseGeoCodeCity;
    }

    public void setReverseGeoCodeCity(String reverseGeoCodeCity) {
        this.reverseGeoCodeCity = reverseGeoCodeCity;
    }

    public String getAddressName() {
        String address = null;
        BDLocation bdLocation = getLocation();
        if (bdLocation != null) {
            address = bdLocation.getLocationDescribe();
        }
        return address;
    }

    public String getAddressDetail() {
        String address = null;
        BDLocation bdLocation = getLocation();
        if (bdLocation != null) {
            // Reads the address field of the structured address attached to the effective fix.
            address = bdLocation.getAddress().address;
        }
        return address;
    }

    public boolean isLocationFailed() {
        return locationFailed;
    }

    /**
     * LocationService sets this to true on the first failed fix and reads it to decide whether to
     * post again.
     */
    public void setLocationFailed(boolean locationFailed) {
        this.locationFailed = locationFailed;
    }
}
