/*
 * Screen that checks a login by WeChat or by face recognition, picked from the verify type in the
 * LoginInfo passed in the intent. The face path checks the attempts left, fetches the user's
 * identity info once and caches it, then starts the base class's offline check. It supplies that
 * check's parameters and handles its success or failure through overridden hooks. The WeChat path
 * starts authorization and gets the result back as EventBus events. After enough WeChat failures,
 * and if the server allows it, the screen switches to the face button. Success on either path sets
 * RESULT_OK and finishes.
 */
package com.talneria.trip.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talneria.trip.R;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.DialUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.eventbus.WxAuthEvent;
import com.talneria.trip.eventbus.WxAuthFailEvent;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.personal.activity.FaceAuthBaseActivity;
import com.talneria.trip.personal.model.PersonalChangePhoneModel;
import com.talneria.trip.personal.protocol.UpdatePhoneInitInfo;
import com.talneria.trip.personal.utils.PersonalUtils;
import com.talneria.trip.wxapi.WXModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录账号认证页面
 */
public class LoginVerifyActivity extends FaceAuthBaseActivity {


    /**
     * init casts this extra and reads it at once, so every caller must supply a LoginInfo here;
     * without it the screen crashes on open.
     */
    public static final String EXTRA_LOGIN_INFO = "login_info";

    TextView verifyDescTxt; // 认证说明文字

    Button weixinBtn;       // 微信认证按钮

    Button faceBtn;         // 人脸识别按钮

    private static final int WX_VERIFY_MAX_TRY_COUNT = 3;   // 微信认证最大尝试次数

    private LoginInfo mLoginInfo;  // 登录信息实体类,需要从上级页面传过来
    private UpdatePhoneInitInfo mUpdatePhoneInitInfo; // 初始用户信息实体类, 用于活体识别

    /**
     * Counts failed WeChat attempts for this screen instance only. It is never reset, and
     * addVerifyCount compares it against the limit from LoginInfo.
     */
    private int wxVerifyCount = 0; // 微信认证次数记录

    @Override
    protected void setLayout() {
        setContentView(R.layout.login_verify_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        // The face and WeChat paths both read and change this object, so it holds the state of the
        // whole login check.
        mLoginInfo = (LoginInfo) getIntent().getSerializableExtra(EXTRA_LOGIN_INFO);
        updateVerifyView(mLoginInfo.getVerifyType());
        // This pairs with the unregister in onDestroy. The WeChat result handlers are only called
        // while the screen is registered.
        EventBus.getDefault().register(this);
    }

    /**
     * 根据认证标识刷新UI
     * @param verifyType
     */
    private void updateVerifyView(int verifyType) {
        // This is an exact equality check. A verify type that carries the face flag together with
        // other flags takes the WeChat branch. Face then becomes available only through
        // addVerifyCount.
        if (verifyType == LoginInfo.VERIFY_TYPE_FACE) {
            weixinBtn.setVisibility(View.GONE);
            verifyDescTxt.setText(R.string.login_verify_face_desc);
            faceBtn.setVisibility(View.VISIBLE);
        } else {
            weixinBtn.setVisibility(View.VISIBLE);
            verifyDescTxt.setText(R.string.login_verify_weixin_desc);
            faceBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. Ids other than the two buttons are ignored here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.face_btn:
                faceVerify();
                break;
            case R.id.weixin_btn:
                wxVerify();
                break;
            default:
                break;
        }
    }

    /**
     * 验证成功,返回结果并关闭页面
     */
    public void onVerifySuccess() {
        // The caller learns of success only from RESULT_OK. The dialogs that close the screen call
        // finish without setting a result.
        setResult(RESULT_OK);
        finish();
    }

    //region 人脸识别认证方法
    public void faceVerify() {
        // The count starts at the value from LoginInfo and is lowered locally by
        // showFaceVerifyError. At zero or below, no request is made and the dialog closes the
        // screen.
        if (mLoginInfo.getFaceVerifyLeftCount() <= 0) {
            // 剩余可认证次数为0，调出提示框，并退出当前界面
            showNoLeftCountDialog();
            return;
        }
        getUserInfo();
    }

    /**
     * 跳转之前,获取一次用户信息给离线活体认证使用
     */
    private void getUserInfo() {
        // The cached info is reused on retries, so the network fetch runs only until it first
        // succeeds.
        if (mUpdatePhoneInitInfo != null) {
            jumpToOfflineVerify();
            return;
        }
        // The loading dialog is dismissed at the start of the callback, whether the fetch succeeds
        // or fails.
        showLoadingDialog();
        PersonalChangePhoneModel personalChangePhoneModel = new PersonalChangePhoneModel();
        personalChangePhoneModel.getUpdatePhoneInitInfo(
                new OnResponseListener<UpdatePhoneInitInfo>() {
                    @Override
                    public void onResponse(Response<UpdatePhoneInitInfo> response) {
                        LogUtil.d("getInitInfo:" + response);
                        dismissLoadingDialog();
                        if (response.isSuccess()) {
                            mUpdatePhoneInitInfo = response.getData();
                            // 只有不是国内身份证且有图片地址的时候才预加载图片
                            if (!PersonalUtils.isInland(mUpdatePhoneInitInfo.getIdentitySource())
                            && !TextUtils.isEmpty(mUpdatePhoneInitInfo.getCardUrl())) {
                                ImageUtils.loadImage(mUpdatePhoneInitInfo.getCardUrl(), null);
                            }
                            jumpToOfflineVerify();
                        } else {
                            // On failure mUpdatePhoneInitInfo stays null, so the next tap tries
                            // the fetch again.
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void initFaceParams() {
        // This reads mUpdatePhoneInitInfo without a null check. This class calls
        // jumpToOfflineVerify only once that info is set.
        mFaceParamCardId = mUpdatePhoneInitInfo.getCardId();
        mFaceParamName = mUpdatePhoneInitInfo.getName();
        mFaceParamCardUrl = mUpdatePhoneInitInfo.getCardUrl();
        mFaceParamIdentity = mUpdatePhoneInitInfo.getIdentitySource();
        mFaceParamUseSence = 4;
    }

    @Override
    protected void faceVerifySuccess() {
        // The screen finishes before the result is reported. The report is sent anyway because it
        // does not wait for a reply.
        onVerifySuccess();
        reportFaceResult(true);
    }

    @Override
    protected void showFaceVerifyError(int errorCode, String errorMsg) {
        // Example: with 2 attempts left, a failure stores 1 and offers a retry showing "1". With 1
        // left, the count becomes 0 and the dialog closes the screen. The second branch is always
        // true whenever it is reached.
        int leftCount = mLoginInfo.getFaceVerifyLeftCount();
        leftCount--;
        mLoginInfo.setFaceVerifyLeftCount(leftCount);
        if (leftCount <= 0) {
            // 本次活体识别后，剩余次数为0，弹框提示，点击按钮后退出页面
            showNoLeftCountDialog();
        } else if (leftCount > 0) {
            showHasLeftCountDialog(leftCount);
        }
        reportFaceResult(false);
    }


    //endregion

    //region 微信验证服务

    private void wxVerify() {

        // No result comes back from this call. The outcome arrives later as a WxAuthEvent or a
        // WxAuthFailEvent.
        WXModel.wxAuth("yirong_wechat_login");
    }

    /**
     * Both handlers are named onEventAuth. EventBus tells them apart by parameter type and runs
     * them on the main thread because the UI changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuth(WxAuthEvent event) {
        LogUtil.d("onEventLoginInfo");
        // The server checks the authorization code from the WeChat response. Success completes the
        // login check.
        WXModel.wxVerify(event.getResp().code, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) {
                if (response.isSuccess()) {
                    onVerifySuccess();
                } else {
                    showToast(response.getMessage());
                    // Only a positive error code counts as a failed attempt. Any other failure
                    // shows the message but leaves the count unchanged.
                    if (response.getCode() > 0) {
                        addVerifyCount();
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuth(WxAuthFailEvent event) {
        LogUtil.d("onEventAuth fail " + event);
        // A failed WeChat authorization always counts as an attempt.
        addVerifyCount();
    }

    private void addVerifyCount() {
        wxVerifyCount++;
        // Example: with a server limit of 2, the first failure makes the count 1 and nothing
        // changes. The second makes it 2, so if the face flag is set the face button replaces the
        // WeChat button. Later failures repeat the same update, and that has no further effect.
        if (wxVerifyCount >= mLoginInfo.getWxVerifyCount()
                && (mLoginInfo.getVerifyType() & LoginInfo.VERIFY_TYPE_FACE) > 0) {
            // 重试次数达到后台定义的次数，并且后台登录返回可以使用活体认证,则显示人脸识别按钮
            updateVerifyView(LoginInfo.VERIFY_TYPE_FACE);
        }
        LogUtil.d("addVerifyCount " + wxVerifyCount);
    }

    /**
     * 剩余人脸识别次数为0时弹框提示，点击按钮后退出页面
     */
    private void showNoLeftCountDialog() {
        // The only button closes the screen without setResult, so the caller gets the default
        // canceled result.
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setTitle(R.string.verify_face_match_error_dialog_title)
                .setMessage(R.string.verify_face_match_error_dialog_no_count_content)
                .setMessageCenter(false)
                .setOneButtonTextColor(ContextCompat.getColor(this, R.color.cfe6666))
                .setOneButton(R.string.i_know, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        finish();
                    }
                }).create();
        commonDialog.show();
    }

    /**
     * 提示人脸识别失败及剩余识别次数，显示”重试“、”联系我们“按钮
     * 点击”重试“按钮后，用户继续进行人脸识别
     *
     * @param currentCount 剩余识别次数
     */
    private void showHasLeftCountDialog(int currentCount) {
        CommonDialog commonDialog = new CommonDialog.Builder(this)
                .setTitle(R.string.verify_face_match_error_dialog_title)
                .setMessage(getString(R.string.verify_face_match_error_dialog_has_count_content, currentCount + ""))
                .setMessageCenter(false)
                .setLeftButtonTextColor(ContextCompat.getColor(this, R.color.c666666))
                .setLeftButton(R.string.common_try_again, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        // The retry calls faceVerify again, so the count is checked again and the
                        // cached user info is reused.
                        faceVerify();
                    }
                })
                .setRightButtonTextColor(ContextCompat.getColor(this, R.color.cfe6666))
                .setRightButton(R.string.common_call_us, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int button) {
                        dialog.dismiss();
                        // The screen stays open after the user chooses to call us, so they can
                        // still retry later.
                        DialUtils.showServiceTellDialog(LoginVerifyActivity.this);
                    }
                }).create();
        commonDialog.show();
    }

    //endregion

    // region 上报方法

    /**
     * 向服务器上报人脸识别结果
     *
     * @param pass
     */
    private void reportFaceResult(boolean pass) {
        // No listener is passed, so the report's outcome is ignored.
        LoginModel loginModel = new LoginModel();
        loginModel.verifyReport(LoginInfo.VERIFY_TYPE_FACE, CommonUtils.booleanToInt(pass), null);
    }

    //endregion
}
