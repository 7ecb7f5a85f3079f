/*
 * Reads the app's version from the package manager and falls back to BuildConfig when that fails.
 * Builds a per-install device id that is cached in memory and in private preferences. The same id
 * is handed out as the device encryption key, so CommonUtils' encrypt and decrypt depend on this
 * id staying the same.
 */
package com.talneria.trip.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.talneria.trip.BuildConfig;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.common.security.MD5;

import java.util.UUID;

/**
 * Device and package information
 */
public class PhoneUtils {

    private static final String PREF_NAME = "device_info";
    /**
     * If these names change, the stored id is lost. On devices with no ANDROID_ID a new random id
     * follows, and data encrypted with the old one can no longer be decrypted.
     */
    private static final String KEY_DEVICE_ID = "device_unique_id";

    private static String sDeviceUniqueId;

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info != null && info.versionName != null ? info.versionName : BuildConfig.VERSION_NAME;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // A zero or negative code from the package manager is treated as missing.
        return info != null && info.versionCode > 0 ? info.versionCode : BuildConfig.VERSION_CODE;
    }

    private static PackageInfo getPackageInfo() {
        Context context = AppContext.get();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.w("getPackageInfo", e);
            return null;
        }
    }

    /**
     * Stable per install: md5 of ANDROID_ID, or of a random id kept in preferences when the
     * system has none.
     */
    @SuppressLint("HardwareIds")
    public static synchronized String getDeviceUniqueId() {
        // The synchronized lock makes concurrent first calls share one generated id instead of
        // each saving a different random one.
        if (!TextUtils.isEmpty(sDeviceUniqueId)) {
            return sDeviceUniqueId;
        }
        Context context = AppContext.get();
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String seed = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : androidId;
            // With an ANDROID_ID the hash can be rebuilt after preferences are cleared; a random
            // seed cannot, so clearing app data gives a new id.
            id = MD5.encodeString(context.getPackageName() + seed);
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        sDeviceUniqueId = id;
        return id;
    }

    /**
     * Key for data stored on this device. It stays equal to the id that getDeviceUniqueId gives,
     * so that data already stored on the device stays readable.
     */
    public static String getDeviceEncryptKey() {
        // Any change to how the id is made changes this key and leaves earlier encrypted data
        // unreadable.
        return getDeviceUniqueId();
    }
}
