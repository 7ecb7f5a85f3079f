package com.talneria.trip.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.serverConfig.ServerModel;
import com.talneria.trip.common.manager.IManager;
import com.talneria.trip.common.manager.ISwitchAccountManager;
import com.talneria.trip.common.security.AESUtils;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.common.thread.HandlerUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.PhoneUtils;
import com.talneria.trip.eventbus.LoginEvent;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity;
import com.talneria.trip.personal.activity.PersonalGuaranteeChargeActivity;
import com.talneria.trip.personal.activity.PersonalIdentityAuthActivity;
import com.talneria.trip.personal.activity.SupplementaryAuthActivity;
import com.talneria.trip.udesk.UdeskManager;
import com.talneria.trip.user.ChooseCityActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginManager implements IManager, ISwitchAccountManager {
    private LoginInfo mLoginInfo;
    private Intent loginNextIntent;
    /**
     * Static and synchronized so that token rejections recorded from any thread are shared across
     * instances. It is cleared on every successful login.
     */
    private static List<String> mErrorTokenList = Collections.synchronizedList(new ArrayList<String>());

    public LoginManager() {
        mLoginInfo = getLoginInfoFromLocal();
    }

    @Override
    public synchronized void destroy() {}

    public boolean isLogin() {
        return mLoginInfo != null;
    }

    public LoginInfo getLoginInfo() {
        return mLoginInfo;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        // A null argument only clears the in-memory session. Persisted values, error tokens and
        // push aliases are left untouched.
        mLoginInfo = loginInfo;
        if (loginInfo != null) {
            saveLoginInfo(loginInfo);
            // A fresh login invalidates any tokens recorded as rejected earlier.
            clearErrorToken();
            postLoginEvent(true);
            doGetConfig();
            loginBindGTAlias(loginInfo.getUserId());
        }
    }

    /**
     * Replaces the in-memory session only. Nothing is persisted and no login event or alias
     * binding happens.
     */
    public void setLoginInfoTemp(LoginInfo loginInfo) {
        mLoginInfo = loginInfo;
    }

    public String getUserId() {
        String userId = null;
        if (mLoginInfo != null) {
            userId = mLoginInfo.getUserId();
        }
        return userId;
    }

    /**
     * 设置用户的更新后手机号码
     */
    public void updatePhone(String phone) {
        if (mLoginInfo == null) {
            // If nothing valid is stored either, mLoginInfo stays null and the next line throws.
            mLoginInfo = getLoginInfoFromLocal();
        }
        mLoginInfo.setPhone(phone);
        GlobalPreferenceManager globalPreferenceManager = new GlobalPreferenceManager();
        globalPreferenceManager.putPhone(phone);
    }

    /**
     * 获得用户的更新过的手机号码
     */
    public String getUpdatedPhone() {
        if (mLoginInfo == null) {
            mLoginInfo = getLoginInfoFromLocal();
        }
        return mLoginInfo.getPhone();
    }

    public LoginInfo getLoginInfoFromLocal() {
        LoginInfo loginInfo = null;
        GlobalPreferenceManager globalPreferenceManager = new GlobalPreferenceManager();
        String userId = globalPreferenceManager.getUserId();
        String phone = globalPreferenceManager.getPhone();
        String token = globalPreferenceManager.getToken();
        if (!TextUtils.isEmpty(token)) {
            try {
                // A stored token that fails to decrypt with the device encrypt key is kept only if it is 32
                // characters long, which this code treats as an older plaintext token. It is
                // re-encrypted with the device encrypt key. Any other length is removed and the
                // session counts as logged out.
                token = AESUtils.decrypt(PhoneUtils.getDeviceEncryptKey(), token);
            } catch (Exception e) {
                LogUtil.w("decrypt token error", e);
                // The token value itself stays in plaintext here, so the recovered plaintext
                // session can still be built below.
                if (token.length() == 32) { // 32 位的 token 按明文处理，重新加密保存
                    String encryptedToken = AESUtils.encryptNotThrow(PhoneUtils.getDeviceEncryptKey(), token);
                    globalPreferenceManager.putToken(encryptedToken);
                } else {
                    globalPreferenceManager.removeToken();
                    token = null;
                }
            }
        }
        // A session is restored only when user id, phone and token are all non-empty and the token
        // is printable ASCII. If any is missing, the result is null and isLogin() reports false.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(token) && CommonUtils.isPrintableAsciiOnly(token)) {
            loginInfo = new LoginInfo();
            loginInfo.setUserId(userId);
            loginInfo.setPhone(phone);
            loginInfo.setToken(token);
        }
        return loginInfo;
    }

    public void logout() {
        clearLoginInfo();
        // Runs after clearLoginInfo, which only clears preferences, so getUserId() still reads the
        // in-memory session. mLoginInfo itself is not reset here.
        unBinGTdAlias(getUserId(), true);
        UdeskManager.getInstance().logout();
        AppContext.get().logout();
        postLoginEvent(false);
    }

    public void saveLoginInfo(LoginInfo loginInfo) {
        GlobalPreferenceManager globalPreferenceManager = new GlobalPreferenceManager();
        globalPreferenceManager.putUserId(loginInfo.getUserId());
        globalPreferenceManager.putPhone(loginInfo.getPhone());
        // The token is stored encrypted with the device encrypt key, which getLoginInfoFromLocal
        // also uses to decrypt it.
        String token = AESUtils.encryptNotThrow(PhoneUtils.getDeviceEncryptKey(), loginInfo.getToken());
        globalPreferenceManager.putToken(token);
    }

    public void clearLoginInfo() {
        GlobalPreferenceManager manager = new GlobalPreferenceManager();
        manager.removeUserId();
        manager.removeToken();
        manager.removePhone();
    }

    private void loginBindGTAlias(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        unBinGTdAlias(userId, false);
        // The alias is re-bound 5.1 seconds after the unbind call. If the user has changed or
        // logged out by then, getUserId() no longer matches and the bind is skipped.
        HandlerUtils.toMainThread(new Runnable() {
            @Override
            public void run() {
                if (!userId.equals(getUserId())) {
                    return;
                }
                bindGTAlias(userId);
            }
        }, 5100L);
    }

    public void bindGTAlias(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        PushManager.getInstance().bindAlias(AppContext.get(), "ponycar_" + userId);
    }

    private void unBinGTdAlias(String userId, boolean isSelf) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        PushManager.getInstance().unBindAlias(AppContext.get().getApplicationContext(), "ponycar_" + userId, isSelf);
    }

    public static void postLoginEvent(boolean isLogin) {
        EventBus.getDefault().post(new LoginEvent(isLogin));
    }

    public void dealLoginRedirect(Activity activity, LoginInfo loginInfo) {
        Intent nextIntent = getLoginRedirectIntent(loginInfo);
        if (nextIntent != null) {
            activity.startActivity(nextIntent);
        }
    }

    /**
     * An explicit loginNextIntent wins over the auth-status routing. Either way, a user without a
     * common city is first sent to city choice, with the chosen target passed as "next_intent".
     */
    public Intent getLoginRedirectIntent(LoginInfo loginInfo) {
        Intent nextIntent;
        if (loginNextIntent != null) {
            nextIntent = loginNextIntent;
        } else {
            nextIntent = dealLoginRedirectAuth(loginInfo);
            // For identify types 1, 2 and 3, supplementary auth is shown first. The auth intent,
            // which may be null, becomes its "next_intent".
            if (loginInfo.getIdentifyType() == 2 || loginInfo.getIdentifyType() == 3 || loginInfo.getIdentifyType() == 1) {
                nextIntent = getSupplementaryAuthIntent(AppContext.get(), nextIntent);
            }
        }
        if (!loginInfo.hasCommonCityName()) {
            nextIntent = getChooseCityIntent(AppContext.get(), nextIntent);
        }
        return nextIntent;
    }

    /**
     * 根据用户的实名认证和保证金状态获取跳转到具体客户界面的Intent
     */
    private Intent dealLoginRedirectAuth(LoginInfo loginInfo) {
        Intent intent = null;
        // Audit status 1 or 3 leads to the deposit page only when the deposit status is 0. Status
        // 0 leads to identity editing and status 2 to identity auth. Any other status yields null.
        if (1 == loginInfo.getAuditStatus() || 3 == loginInfo.getAuditStatus()) {
            if (loginInfo.getDepositStatus() == 0) {
                intent = goGuarantee();
            }
        } else if (loginInfo.getAuditStatus() == 0) {
            intent = goEditIdentityAuth(loginInfo);
        } else if (2 == loginInfo.getAuditStatus()) {
            intent = goIdentityAuth(loginInfo);
        }
        return intent;
    }

    /**
     * 跳转到实名认证界面
     */
    private Intent goIdentityAuth(LoginInfo loginInfo) {
        Intent intentAuth = new Intent(AppContext.get(), PersonalIdentityAuthActivity.class);
        if (loginInfo.getDepositStatus() == 0) {
            intentAuth.putExtra("deposit_status", 0);
        }
        intentAuth.putExtra("need_show_skip", true);
        return intentAuth;
    }

    /**
     * 身份编辑
     */
    private Intent goEditIdentityAuth(LoginInfo loginInfo) {
        Intent intentAuth = new Intent(AppContext.get(), PersonalEditIdentityAuthActivity.class);
        if (loginInfo.getDepositStatus() == 0) {
            intentAuth.putExtra("deposit_status", 0);
        }
        intentAuth.putExtra("need_show_skip", true);
        return intentAuth;
    }

    /**
     * 跳转到保证金
     */
    private Intent goGuarantee() {
        Intent intentGuarantee = new Intent(AppContext.get(), PersonalGuaranteeChargeActivity.class);
        intentGuarantee.putExtra("need_show_skip", true);
        return intentGuarantee;
    }

    private Intent getChooseCityIntent(Context context, Intent nextIntent) {
        Intent intent = new Intent(context, ChooseCityActivity.class);
        // Blocks going back, so the city must be chosen before continuing.
        intent.putExtra("can_back", false);
        intent.putExtra("next_intent", nextIntent);
        return intent;
    }

    private Intent getSupplementaryAuthIntent(Context context, Intent nextIntent) {
        Intent intent = new Intent(context, SupplementaryAuthActivity.class);
        intent.putExtra("next_intent", nextIntent);
        return intent;
    }

    public static boolean isOldErrorToken(String token) {
        return mErrorTokenList.contains(token);
    }

    /**
     * The check and the add are separate calls, so two threads racing on the same token can both
     * add it.
     */
    public static void saveErrorToken(String token) {
        if (!mErrorTokenList.contains(token)) {
            mErrorTokenList.add(token);
        }
    }

    /**
     * 清空旧的错误Token
     */
    private static void clearErrorToken() {
        mErrorTokenList.clear();
    }

    public Intent getLoginNextIntent() {
        return loginNextIntent;
    }

    public void setLoginNextIntent(Intent loginNextIntent) {
        this.loginNextIntent = loginNextIntent;
    }

    /**
     * 登录后请求获取配置信息
     */
    private void doGetConfig() {
        ServerModel model = new ServerModel();
        model.initSwitchControl();
    }
}
