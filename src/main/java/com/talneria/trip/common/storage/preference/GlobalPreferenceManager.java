/*
 * Wraps one private SharedPreferences file with a typed getter and setter per key, covering login
 * details, server environment, one-time prompts, red-dot badges and the last known location. Every
 * instance opens the same file, so a value written through one is seen by all. Writes go through
 * apply, which updates memory at once and saves to disk in the background; only setUrlTest commits
 * synchronously. Each getter supplies its own default for a missing key, and that default decides
 * what a fresh install sees.
 */
package com.talneria.trip.common.storage.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.talneria.trip.common.util.UIUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 与用户无关的全局配置
 */
public class GlobalPreferenceManager {
    /**
     * The file name; changing it would leave every stored value behind in the old file.
     */
    private static final String PREFERENCE_NAME = "global_preference";

    /**
     * These key strings are what is saved on disk, so changing one drops the value stored under
     * it.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_URL_TEST = "url_test";
    private static final String KEY_GUIDE_VERSION = "guide_version";
    private static final String KEY_SHOW_NOTIFICATION = "show_notification";
    private static final String KEY_NOTIFY_ID = "notify_id";
    private static final String KEY_LAST_MAIN_AD_UPDATE_TIME = "last_main_ad_update_time";
    private static final String KEY_LAST_MAIN_AD_DISPLAY_TIME = "last_main_ad_display_time";
    private static final String KEY_SERVICE_PHONE_NUMBER = "service_phone_number";
    private static final String KEY_INVOICE_SHOW_TAG = "invoice_show_tag";
    private static final String KEY_INVOICE_DESC = "invoice_desc";
    private static final String KEY_PARKING_FEATURE_ID = "parking_feature_id";
    private static final String KEY_TIP_REIMBURSEMENT = "tip_reimbursement";
    private static final String KEY_TIP_ORDER_KEEP_TIME = "tip_order_keep_time";
    private static final String KEY_CHANGE_CAR_GUIDE = "change_car_guide";
    private static final String KEY_CUSTOM_RED = "need_show_custom_red";
    private static final String KEY_ACCIDENT_RED = "need_show_accident_red";
    private static final String KEY_REIMBURSEMENT_RED = "need_show_reimbursement_red";
    private static final String KEY_INVITE_RED_VERSION = "invite_red_version";
    private static final String KEY_NOW_LOCATION_LATITUDE = "now_location_latitude";
    private static final String KEY_NOW_LOCATION_LONGITUDE = "now_location_longitude";
    private static final String KEY_LAST_LOCATION_CITY = "last_location_city";

    private final SharedPreferences mPreferences;

    public GlobalPreferenceManager() {
        // Relies on UIUtils.getContext() returning a context at the time the manager is
        // constructed.
        mPreferences = UIUtils.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    // 账号
    public String getUserId() {
        // Returns null when no id is stored, including after removeUserId.
        return mPreferences.getString(KEY_USER_ID, null);
    }

    public void putUserId(String userId) {
        mPreferences.edit().putString(KEY_USER_ID, userId).apply();
    }

    public void removeUserId() {
        // remove deletes the key instead of storing an empty string, so the getter falls back to
        // its null default.
        mPreferences.edit().remove(KEY_USER_ID).apply();
    }

    public String getPhone() {
        return mPreferences.getString(KEY_PHONE, null);
    }

    public void putPhone(String phone) {
        mPreferences.edit().putString(KEY_PHONE, phone).apply();
    }

    public void removePhone() {
        mPreferences.edit().remove(KEY_PHONE).apply();
    }

    /**
     * 加密后的 token
     */
    public String getToken() {
        // Returns the string exactly as putToken stored it; no decoding happens here.
        return mPreferences.getString(KEY_TOKEN, null);
    }

    public void putToken(String token) {
        mPreferences.edit().putString(KEY_TOKEN, token).apply();
    }

    public void removeToken() {
        mPreferences.edit().remove(KEY_TOKEN).apply();
    }

    /**
     * 服务器环境：""=测试，"preOnLine"，"online"，"dev"
     */
    public String getUrlTest() {
        // A missing key reads as the empty string, never null.
        return mPreferences.getString(KEY_URL_TEST, "");
    }

    public void setUrlTest(String urlTest) {
        // commit blocks until the file is written, so the new environment is on disk before the
        // method returns, even if the process ends right after.
        mPreferences.edit().putString(KEY_URL_TEST, urlTest).commit();
    }

    public int getGuideVersion() {
        // 0 when no guide version has been stored.
        return mPreferences.getInt(KEY_GUIDE_VERSION, 0);
    }

    public void putGuideVersion(int version) {
        mPreferences.edit().putInt(KEY_GUIDE_VERSION, version).apply();
    }

    /**
     * 是否已提示过打开通知
     */
    public boolean getShowNotification() {
        // Starts false; setNotification turns it to true and nothing in this class sets it back.
        return mPreferences.getBoolean(KEY_SHOW_NOTIFICATION, false);
    }

    public void setNotification() {
        mPreferences.edit().putBoolean(KEY_SHOW_NOTIFICATION, true).apply();
    }

    public int getNotifyId() {
        return mPreferences.getInt(KEY_NOTIFY_ID, 0);
    }

    public void setNotifyId(int notifyId) {
        mPreferences.edit().putInt(KEY_NOTIFY_ID, notifyId).apply();
    }

    public long getLastMainAdUpdateTime() {
        // 0L until the first setLastMainAdUpdateTime call.
        return mPreferences.getLong(KEY_LAST_MAIN_AD_UPDATE_TIME, 0L);
    }

    public void setLastMainAdUpdateTime(long time) {
        mPreferences.edit().putLong(KEY_LAST_MAIN_AD_UPDATE_TIME, time).apply();
    }

    public void setLastMainAdDisplayTime(long time) {
        mPreferences.edit().putLong(KEY_LAST_MAIN_AD_DISPLAY_TIME, time).apply();
    }

    public String getServicePhoneNumber() {
        return mPreferences.getString(KEY_SERVICE_PHONE_NUMBER, null);
    }

    public void setServicePhoneNumber(String phoneNumber) {
        mPreferences.edit().putString(KEY_SERVICE_PHONE_NUMBER, phoneNumber).apply();
    }

    public boolean getInvoiceShowTag() {
        return mPreferences.getBoolean(KEY_INVOICE_SHOW_TAG, false);
    }

    public void setInvoiceShowTag(boolean showTag) {
        mPreferences.edit().putBoolean(KEY_INVOICE_SHOW_TAG, showTag).apply();
    }

    public String getInvoiceDesc() {
        return mPreferences.getString(KEY_INVOICE_DESC, null);
    }

    public void setInvoiceDesc(String desc) {
        mPreferences.edit().putString(KEY_INVOICE_DESC, desc).apply();
    }

    /**
     * 不再提示的网点特色弹窗 id，返回可修改的副本
     */
    public Set<String> getParkingFeatureId() {
        // The outer HashSet is required because the set returned by getStringSet must not be
        // modified; the default empty set is copied the same way.
        return new HashSet<>(mPreferences.getStringSet(KEY_PARKING_FEATURE_ID, new HashSet<String>()));
    }

    public void setParkingFeatureId(Set<String> ids) {
        // Stores a copy, so later changes to the caller's set do not reach the stored one; a null
        // ids throws from the HashSet constructor.
        mPreferences.edit().putStringSet(KEY_PARKING_FEATURE_ID, new HashSet<>(ids)).apply();
    }

    // 提示
    public boolean isTipReimbursement() {
        // Tips default to true, so they show until the matching setter stores false.
        return mPreferences.getBoolean(KEY_TIP_REIMBURSEMENT, true);
    }

    public void setTipReimbursement(boolean tip) {
        mPreferences.edit().putBoolean(KEY_TIP_REIMBURSEMENT, tip).apply();
    }

    public boolean isTipOrderKeepTime() {
        return mPreferences.getBoolean(KEY_TIP_ORDER_KEEP_TIME, true);
    }

    public void setTipOrderTime(boolean tip) {
        mPreferences.edit().putBoolean(KEY_TIP_ORDER_KEEP_TIME, tip).apply();
    }

    public boolean isShowChangeCarGuide() {
        // true until putChangeCarGuide runs; no method here turns the guide back on.
        return mPreferences.getBoolean(KEY_CHANGE_CAR_GUIDE, true);
    }

    /**
     * 换车引导不再提示
     */
    public void putChangeCarGuide() {
        mPreferences.edit().putBoolean(KEY_CHANGE_CAR_GUIDE, false).apply();
    }

    // 红点
    public boolean isNeedShowCustomRed() {
        // Red dots start shown and the clear methods store false; this class never sets any of
        // them back to true.
        return mPreferences.getBoolean(KEY_CUSTOM_RED, true);
    }

    public void clearNeedShowCustomRed() {
        mPreferences.edit().putBoolean(KEY_CUSTOM_RED, false).apply();
    }

    public boolean isNeedShowAccidentRed() {
        return mPreferences.getBoolean(KEY_ACCIDENT_RED, true);
    }

    public void clearNeedShowAccidentRed() {
        mPreferences.edit().putBoolean(KEY_ACCIDENT_RED, false).apply();
    }

    public boolean isNeedShowReimbursementRed() {
        return mPreferences.getBoolean(KEY_REIMBURSEMENT_RED, true);
    }

    public void setHasShowReimbursementRed() {
        mPreferences.edit().putBoolean(KEY_REIMBURSEMENT_RED, false).apply();
    }

    /**
     * 点击邀请入口时的版本号
     */
    public String getInviteRedVersion() {
        // Empty string, not null, when no version is stored, so it can be compared without a null
        // check.
        return mPreferences.getString(KEY_INVITE_RED_VERSION, "");
    }

    public void setInviteRedVersion(String versionName) {
        mPreferences.edit().putString(KEY_INVITE_RED_VERSION, versionName).apply();
    }

    // 定位
    public String getNowLocationLatitude() {
        // Coordinates are kept as strings; null means no location has been saved yet.
        return mPreferences.getString(KEY_NOW_LOCATION_LATITUDE, null);
    }

    public void setNowLocationLatitude(String latitude) {
        mPreferences.edit().putString(KEY_NOW_LOCATION_LATITUDE, latitude).apply();
    }

    public String getNowLocationLongitude() {
        return mPreferences.getString(KEY_NOW_LOCATION_LONGITUDE, null);
    }

    public void setNowLocationLongitude(String longitude) {
        mPreferences.edit().putString(KEY_NOW_LOCATION_LONGITUDE, longitude).apply();
    }

    public String getLastLocationCity() {
        // null until setLastLocationCity is called.
        return mPreferences.getString(KEY_LAST_LOCATION_CITY, null);
    }

    public void setLastLocationCity(String city) {
        mPreferences.edit().putString(KEY_LAST_LOCATION_CITY, city).apply();
    }
}
