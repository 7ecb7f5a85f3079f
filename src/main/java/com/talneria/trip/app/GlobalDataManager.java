/*
 * Holds process-wide settings and flags in volatile fields, so a write on one thread is visible to
 * reads on other threads. destroy returns every field to its default, null or false.
 */
package com.talneria.trip.app;

import com.talneria.trip.app.serverConfig.SwitchControl;
import com.talneria.trip.auth.protocol.AuthControlInfo;
import com.talneria.trip.common.manager.IManager;

/**
 * 全局内存数据：开关配置、人证核身配置和运行时标记
 */
public class GlobalDataManager implements IManager {
    private volatile SwitchControl mSwitchControl;
    private volatile AuthControlInfo mAuthControlInfo;
    /**
     * 人脸比对分数偏低，之后的活体检测提高图片质量要求
     */
    private volatile boolean mFaceVerifyScoreLow;
    /**
     * 刚完成补充认证，首页需刷新提示
     */
    private volatile boolean mHasSupplementaryAuth;
    private volatile boolean mOpenMainActivity;

    public SwitchControl getSwitchControl() {
        return mSwitchControl;
    }

    public void setSwitchControl(SwitchControl switchControl) {
        // No copy is made; callers share the object passed in.
        mSwitchControl = switchControl;
    }

    public AuthControlInfo getAuthControlInfo() {
        return mAuthControlInfo;
    }

    public void setAuthControlInfo(AuthControlInfo authControlInfo) {
        mAuthControlInfo = authControlInfo;
    }

    public boolean isFaceVerifyScoreLow() {
        return mFaceVerifyScoreLow;
    }

    public void setFaceVerifyScoreLow(boolean faceVerifyScoreLow) {
        mFaceVerifyScoreLow = faceVerifyScoreLow;
    }

    public boolean isHasSupplementaryAuth() {
        return mHasSupplementaryAuth;
    }

    public void setHasSupplementaryAuth(boolean hasSupplementaryAuth) {
        mHasSupplementaryAuth = hasSupplementaryAuth;
    }

    public boolean isOpenMainActivity() {
        return mOpenMainActivity;
    }

    public void setOpenMainActivity(boolean openMainActivity) {
        mOpenMainActivity = openMainActivity;
    }

    @Override
    public void destroy() {
        mSwitchControl = null;
        mAuthControlInfo = null;
        mFaceVerifyScoreLow = false;
        mHasSupplementaryAuth = false;
        mOpenMainActivity = false;
    }
}
