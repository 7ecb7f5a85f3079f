/*
 * Keeps the signed-in user's info in memory only, while the user id is read from global
 * preferences on each request. The getters are synchronized on the instance; setCurrentUserInfo
 * and destroy, which clears the cached info, are not.
 */
package com.talneria.trip.user;

import com.talneria.trip.common.manager.IManager;
import com.talneria.trip.common.manager.ISwitchAccountManager;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;

public class UserInfoManager implements IManager, ISwitchAccountManager {

    private static String TAG = UserInfoManager.class.getSimpleName();
    private UserInfo userInfo; // 用户通用信息，只保存在内存中

    /**
     * 得到登录用户基本信息
     *
     * @return UserInfo
     */
    public synchronized UserInfo getCurrentUserInfo() {
        // The id lookup result is not stored, so with nothing cached this still returns null until
        // setCurrentUserInfo is called.
        if (userInfo == null) {
            getCurrentUserId();
        }
        return userInfo;
    }

    public synchronized UserInfo getCurrentUserInfoFromCache() {
        return userInfo;
    }

    /**
     * 当前uid
     *
     * @return 当前uid
     */
    public synchronized String getCurrentUserId() {
        // A new preference manager is created per call and the value is not cached here.
        return new GlobalPreferenceManager().getUserId();
    }

    /**
     * Gives the account id from the cached info, or null when none is cached.
     */
    public synchronized String getUserId() {
        String result = null;
        UserInfo info = getCurrentUserInfo();
        if (info != null) {
            result = info.getAccountId();
        }
        return result;
    }

    @Override
    public void destroy() {
        clearCurrentUserInfo();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    private void clearCurrentUserInfo() {
        userInfo = null;
    }

}
