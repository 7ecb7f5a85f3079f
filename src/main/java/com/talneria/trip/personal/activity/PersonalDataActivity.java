/*
 * Shows the signed-in user's personal data and routes taps on its rows to phone change, identity
 * auth, company benefits, WeChat binding and the power center. The phone number and user id come
 * from the login manager, and the power score comes from an intent extra. The auth details come
 * from the presenter, which calls back showAuthUserInfoSuccess or showAuthUserInfoError. Those
 * callbacks set mAuthUserInfo and mIsLoadingFinish, and most click branches check these two fields
 * first. EventBus events reload the data after auth or WeChat binding, offer a rebind dialog, or
 * close the screen after a phone change. Both subscribers are registered in init and unregistered
 * in onDestroy.
 */
package com.talneria.trip.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talneria.trip.R;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogClickListener;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.NumberFormatManager;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.eventbus.AuthEventBus;
import com.talneria.trip.eventbus.BindWxEventBus;
import com.talneria.trip.eventbus.ChangePhoneSuccessEvent;
import com.talneria.trip.eventbus.RechangeBindWXBus;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.personal.contract.PersonalDataContract;
import com.talneria.trip.personal.model.PersonalCenterModel;
import com.talneria.trip.personal.model.PersonalDataModel;
import com.talneria.trip.personal.presenter.PersonalDataPresenter;
import com.talneria.trip.personal.protocol.AuthUserInfo;
import com.talneria.trip.personal.protocol.PersonalData;
import com.talneria.trip.power.activity.PowerCenterActivity;
import com.talneria.trip.user.ChooseCityActivity;
import com.talneria.trip.wxapi.WXModel;
import com.talneria.trip.wxapi.WXRechangeBind;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.security.SecureRandom;

import butterknife.Bind;

public class PersonalDataActivity extends BaseActivity implements PersonalDataContract.View {

    /**
     * Intent key under which callers pass a Serializable PersonalData; only its power score is
     * read.
     */
    public final static String EXTRA_PERSONAL_DATA = "personal_data";
    /**
     * Matched in onActivityResult to recognise the city chooser's result.
     */
    private static final int REQUEST_CODE_CHOOSE_CITY = 1;

    /**
     * The fields are package-private because the generated binder assigns them directly.
     */
    @Bind(R.id.phone_txt)
    TextView phoneTxt;
    @Bind(R.id.phone_ll)
    LinearLayout phoneLl;
    @Bind(R.id.identity_auth_txt)
    TextView identityAuthTxt;
    @Bind(R.id.identity_auth_ll)
    LinearLayout identityAuthLl;
    @Bind(R.id.company_vip_tag_ll)
    LinearLayout companyVipTagLl;
    @Bind(R.id.company_vip_tag_txt)
    TextView companyVipTagTxt;
    @Bind(R.id.wx_bind_ll)
    LinearLayout wxBindLl;
    @Bind(R.id.bind_desc_txt)
    TextView bindDescTxt;
    @Bind(R.id.bind_arrow_right)
    ImageView bindArrowRight;
    @Bind(R.id.city_txt)
    TextView cityTxt;
    @Bind(R.id.power_score_txt)
    TextView powerScoreTxt;
    @Bind(R.id.user_id_txt)
    TextView userIdTxt;
    @Bind(R.id.change_phone_txt)
    TextView changePhoneTxt;
    @Bind(R.id.change_phone_arrow_img)
    ImageView changePhoneArrowImg;

    private PersonalData mPersonalData;
    private PersonalDataPresenter mPersonalDataPersenter;
    private IWXAPI mWXapi;

    private boolean isCompanyTag;
    /**
     * False while an auth-info request is outstanding. Either presenter callback sets it true, and
     * the gated click branches show a wait toast until then.
     */
    private boolean mIsLoadingFinish = false;
    private AuthUserInfo mAuthUserInfo;

    /**
     * Raw, unmasked phone number; phoneTxt shows only the masked form. It starts empty, stays
     * empty if no login info exists, and is passed on to the phone-change screens.
     */
    private String phone = "";

    @Override
    public void setLayout() {
        setContentView(R.layout.personal_data_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        mPersonalDataPersenter = new PersonalDataPresenter(this);
        EventBus.getDefault().register(this);
        // A separate subscriber object receives phone-change events. Its field initializer runs at
        // construction, so it is already non-null here.
        EventBus.getDefault().register(mUpdatePhoneSuccessSubscriber);
        mPersonalData = (PersonalData) getIntent().getSerializableExtra(EXTRA_PERSONAL_DATA);
        if (null != mPersonalData) {
            // Appending an empty string turns the score into text, so setText never treats it as a
            // resource id. Without the extra, the view keeps its layout default.
            powerScoreTxt.setText(mPersonalData.getPowerScore() + "");
        }
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Rebuilt on each loadData call and registered with the same app id before any bindWX
        // request uses it.
        mWXapi = WXAPIFactory.createWXAPI(AppContext.get().getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        mWXapi.registerApp("YOUR_WECHAT_APP_ID");
        getData();
    }

    private void getData() {
        // Reset first so taps made during the reload are held off. If there is no login info, no
        // request starts and the flag stays false, so the gated rows keep showing the wait toast.
        mIsLoadingFinish = false;
        //获取用户信息
        LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        LoginInfo loginInfo = loginManager.getLoginInfo();
        if (null != loginInfo) {
            phone = loginInfo.getPhone();
            phoneTxt.setText(NumberFormatManager.replacePhoneWithCharacter(phone));
            userIdTxt.setText(loginInfo.getUserId());
            doUserAuthData();
        }
    }

    /**
     * EventBus routes events by parameter type, so these three same-named methods are separate
     * subscribers. Only a true auth status triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthInfo(AuthEventBus authEventBus) {
        if (null != authEventBus && authEventBus.getAuthStatus()) {
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthInfo(BindWxEventBus event) {
        // A null event or a false flag both lead to the failure toast. doWXRechangeBind posts this
        // event, so its result comes back here as well.
        if (null != event && event.getBindWxEventBus()) {
            showToast(getString(R.string.bind_wx_success));
            getData();
        } else {
            showToast(getString(R.string.bind_wx_fail));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthInfo(RechangeBindWXBus event) {
        if (event == null) {
            return;
        }
        // The event supplies the dialog message and the ids needed to confirm a rebind.
        showBindWXDialog(event.getMessage(), event.getUserId(), event.getOpenId(), event.getUnionId());
    }

    /**
     * Cancel only dismisses the dialog and shows a toast. Confirm dismisses it and sends the
     * rebind request with the captured ids.
     */
    private void showBindWXDialog(final String dialogInfo, final String userId, final String openId, final String unionId) {
        final CommonDialog commonDialog = new CommonDialog.Builder(PersonalDataActivity.this)
                .setMessage(dialogInfo)
                .setLeftButton(R.string.btn_cancel, new CommonDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        dialog.dismiss();
                        ToastUtils.showToast(getString(R.string.bind_cancel));
                    }
                })
                .setRightButton(R.string.btn_confirm, new CommonDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        dialog.dismiss();
                        doWXRechangeBind(userId, openId, unionId);
                    }
                }).create();
        commonDialog.show();
    }

    private void doWXRechangeBind(String userId, String openId, String unionId) {
        WXModel wxModel = new WXModel();
        // The response is turned into a BindWxEventBus rather than handled here, so success and
        // failure share the toast-and-reload path above.
        wxModel.setWXReChangeBind(userId, openId, unionId, new OnResponseListener<WXRechangeBind>() {
            @Override
            public void onResponse(Response<WXRechangeBind> response) {
                if (response.isSuccess()) {
                    EventBus.getDefault().post(new BindWxEventBus(true));
                } else {
                    EventBus.getDefault().post(new BindWxEventBus(false));
                }
            }
        });
    }

    private void doUserAuthData() {
        // Both a loading view and a loading dialog are shown. Each presenter callback clears the
        // dialog and swaps the view for a success or error view.
        showLoadingView();
        showLoadingDialog();
        mPersonalDataPersenter.getUserAuthData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.phone_ll://修改手机号
                // Phone change checks only for cached auth info that allows it, not the loading
                // flag. That same condition controls whether dealUserInfoView shows the change
                // hint.
                if (mAuthUserInfo == null) {
                    return;
                }

                if (!mAuthUserInfo.isAbleChangePhone()) {
                    return;
                }
                //去修改手机号
                toChangePhone();
                onEvent(R.string.tk_2_7_4);
                break;
            case R.id.identity_auth_ll://身份认证
                // After an error callback the flag is also true, so this branch can continue and
                // pass whatever mAuthUserInfo holds, which may be null, to toAuthActivity.
                if (!mIsLoadingFinish) {
                    showToast(getString(R.string.personal_please_waiting));
                    return;
                }
                onEvent(R.string.tk_2_7_1);

                PersonalDataModel dataModel = new PersonalDataModel();
                dataModel.toAuthActivity(this, mAuthUserInfo);
                break;
            case R.id.company_vip_tag_ll://企业权益
                if (!mIsLoadingFinish) {
                    showToast(getString(R.string.personal_please_waiting));
                    return;
                }

                onEvent(R.string.tk_2_7_2);
                goCompanyVip();
                break;
            case R.id.wx_bind_ll://微信绑定
                if (!mIsLoadingFinish) {
                    showToast(getString(R.string.personal_please_waiting));
                    return;
                }
                if (mAuthUserInfo == null) {
                    return;
                }

                // An existing binding gives a toast; otherwise a WeChat authorization request
                // starts.
                if (mAuthUserInfo.isWxappTag()) {
                    showToast(getString(R.string.personal_bind_already));
                } else {
                    bindWX();
                }
                break;
            case R.id.power_ll://权力中心
                toPowerCenterActivity();
                break;
        }
    }

    /**
     * 绑定微信
     */
    private void bindWX() {
        if (mWXapi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            // A fixed prefix plus a fresh SecureRandom fraction gives each authorization request a
            // different state value.
            req.state = "yirong_wechat" + new SecureRandom().nextDouble();
            req.scope = "snsapi_userinfo";
            mWXapi.sendReq(req);
        } else {
            showToast(getString(R.string.common_user_no_install_wx));
        }
    }

    @Override
    public void showAuthUserInfoSuccess(AuthUserInfo authUserInfo) {
        // Set before the finishing check, so the flag is true even if the screen is closing.
        mIsLoadingFinish = true;
        if (isFinishing()) {
            return;
        }
        showSuccessView();
        dismissLoadingDialog();
        // A null result leaves any previously cached auth info and its views unchanged.
        if (null == authUserInfo || isFinishing()) {
            return;
        }
        // Posted to other EventBus subscribers before it is cached. No subscriber in this activity
        // takes AuthUserInfo, so this does not loop back here.
        EventBus.getDefault().post(authUserInfo);
        mAuthUserInfo = authUserInfo;
        dealUserInfoView();
    }

    private void dealUserInfoView() {
        if (mAuthUserInfo == null) {
            return;
        }
        identityAuthTxt.setText(mAuthUserInfo.getAuditDesc());
        bindDescTxt.setText(mAuthUserInfo.getWxappTagDesc());

        // The right arrow, which hints that the row can be tapped, is hidden once WeChat is bound.
        if (mAuthUserInfo.isWxappTag()) {//已绑微信
            bindArrowRight.setVisibility(View.GONE);
        } else {
            bindArrowRight.setVisibility(View.VISIBLE);
        }

        // Cached so goCompanyVip can open the right company page without reading mAuthUserInfo
        // again.
        isCompanyTag = mAuthUserInfo.isCompanyTag();
        companyVipTagTxt.setText(mAuthUserInfo.getCompanyStatusDesc());
        cityTxt.setText(mAuthUserInfo.getCityName());
        // The change-phone hint and arrow appear only when the onClick branch for phone_ll would
        // actually open the change screen.
        if (mAuthUserInfo.isAbleChangePhone()) {
            changePhoneArrowImg.setVisibility(View.VISIBLE);
            changePhoneTxt.setVisibility(View.VISIBLE);
        } else {
            changePhoneArrowImg.setVisibility(View.GONE);
            changePhoneTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAuthUserInfoError(String message) {
        showErrorView();
        dismissLoadingDialog();
        mIsLoadingFinish = true;
        showToast(message);
    }

    @Override
    public void setPresenter(PersonalDataContract.Presenter presenter) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Both objects must be unregistered; otherwise the bus keeps delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(mUpdatePhoneSuccessSubscriber);
    }

    private void goCompanyVip() {
        PersonalCenterModel model = new PersonalCenterModel();
        model.goCompanyVip(this, isCompanyTag);
    }

    private void toChooseCity() {
        Intent intent = new Intent(this, ChooseCityActivity.class);
        // can_back is true only when a city is already set. Example: an empty city name gives
        // can_back false.
        final boolean canBack = !TextUtils.isEmpty(mAuthUserInfo.getCityName());
        intent.putExtra("can_back", canBack);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_CITY);
    }

    /**
     * Only called after onClick has checked that mAuthUserInfo is non-null. An audit status of 3
     * selects the Auth screen, and any other value selects the UnAuth screen. Both screens get the
     * same three extras.
     */
    private void toChangePhone() {
        Intent intent;
        if (mAuthUserInfo.getAuditStatus() == 3) {
            intent = new Intent(this, PersonalPhoneChangeAuthActivity.class);
        } else {
            intent = new Intent(this, PersonalPhoneChangeUnAuthActivity.class);
        }
        intent.putExtra("source", mAuthUserInfo.getIdentitySource());
        intent.putExtra("phone", phone);
        intent.putExtra("auditStatus", mAuthUserInfo.getAuditStatus());

        startActivity(intent);
    }

    private void toPowerCenterActivity() {
        Intent intent = new Intent(this, PowerCenterActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the new number masked and stores it raw, then closes this screen.
     */
    private Object mUpdatePhoneSuccessSubscriber = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ChangePhoneSuccessEvent event) {
            LogUtil.d(TAG, "onEvent:" + event);
            phoneTxt.setText(NumberFormatManager.replacePhoneWithCharacter(event.getNewPhone()));
            phone = event.getNewPhone();
            finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the city chooser updates both the cached auth info and the city
        // text; other results are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE_CITY && resultCode == RESULT_OK) {
            final String cityName = data.getStringExtra("city_name");
            mAuthUserInfo.setCityName(cityName);
            cityTxt.setText(cityName);
        }
    }
}
