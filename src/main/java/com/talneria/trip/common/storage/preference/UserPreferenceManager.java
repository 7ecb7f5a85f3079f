/*
 * Keeps settings in a separate SharedPreferences file for each user, so a different user id reads
 * and writes a different file.
 */
package com.talneria.trip.common.storage.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.talneria.trip.common.util.UIUtils;

/**
 * 按用户区分的配置
 */
public class UserPreferenceManager {
    private static final String PREFERENCE_NAME_PREFIX = "user_preference_";

    private static final String KEY_HAS_COMMON_CITY = "has_common_city";

    private final SharedPreferences mPreferences;

    public UserPreferenceManager(String userId) {
        // The file name joins the prefix and the id, for example "user_preference_42"; a null
        // userId yields "user_preference_null".
        mPreferences = UIUtils.getContext().getSharedPreferences(PREFERENCE_NAME_PREFIX + userId, Context.MODE_PRIVATE);
    }

    public boolean hasCommonCity() {
        return mPreferences.getBoolean(KEY_HAS_COMMON_CITY, false);
    }

    public void setHasCommonCity() {
        mPreferences.edit().putBoolean(KEY_HAS_COMMON_CITY, true).apply();
    }
}
