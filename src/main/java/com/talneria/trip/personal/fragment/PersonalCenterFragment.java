/*
 * Shows the signed-in user's account summary and routes taps to the matching screens: masked
 * phone, balance, coupon count, audit badge, rescue and violation counts, power score, avatar and
 * the mall marker. doPersonalData loads PersonalData through PersonalCenterModel, taking cached
 * data when nothing is shown yet and then the network result. showPersonalDataSuccess writes that
 * data into the views and may fetch auth info. Login state from LoginManager sets mUserId, and
 * delLogin sends signed-out taps to LoginActivity while remembering the destination in clickTag.
 * EventBus events reload the data; init registers three subscribers and onDestroy unregisters the
 * same three.
 */
package com.talneria.trip.personal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jauker.widget.BadgeView;
import com.talneria.trip.BuildConfig;
import com.talneria.trip.R;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.app.serverConfig.ServerModel;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.net.engine.CacheOnResponseListener;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.storage.preference.GlobalPreferenceManager;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.DialUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.NumberFormatManager;
import com.talneria.trip.common.util.PhoneUtils;
import com.talneria.trip.common.view.GlideCircleTransform;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.debug.DebugSettingActivity;
import com.talneria.trip.dutydetail.activity.AccidentRescueListActivity;
import com.talneria.trip.eventbus.AccidentCreateEvent;
import com.talneria.trip.eventbus.AuthEventBus;
import com.talneria.trip.eventbus.ChangePhoneSuccessEvent;
import com.talneria.trip.eventbus.LoginEvent;
import com.talneria.trip.eventbus.PayStatus;
import com.talneria.trip.login.LoginActivity;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.protocol.LoginInfo;
import com.talneria.trip.order.activity.OrderListActivity;
import com.talneria.trip.personal.activity.PeccancyListActivity;
import com.talneria.trip.personal.activity.PersonalDataActivity;
import com.talneria.trip.personal.activity.PersonalMyWalletActivity;
import com.talneria.trip.personal.activity.PersonalSettingActivity;
import com.talneria.trip.personal.activity.PersonalVoucherActivity;
import com.talneria.trip.personal.contract.PersonalCenterContract;
import com.talneria.trip.personal.model.PersonalCenterModel;
import com.talneria.trip.personal.model.PersonalDataModel;
import com.talneria.trip.personal.protocol.AuthUserInfo;
import com.talneria.trip.personal.protocol.PersonalData;
import com.talneria.trip.power.activity.PowerCenterActivity;

import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterFragment extends BaseFragment implements PersonalCenterContract.View {

    /**
     * These tag values are stored in clickTag by delLogin and matched in dealClickSkip, so each
     * must stay distinct for that switch to pick one destination.
     */
    private static final String CLICK_TAG_WALLET = "wallet";
    private static final String CLICK_TAG_ORDERLIST = "orderList";
    private static final String CLICK_TAG_VOUCHER = "voucher";
    private static final String CLICK_TAG_INVITATION = "invitation";
    private static final String CLICK_TAG_PERSONALDATA = "personalData";
    private static final String CLICK_TAG_PECCANCY_LIST = "peccancy";
    private static final String CLICK_TAG_ACCIDENT_RESCUE_LIST = "accident_rescue_list";

    ImageView headImg; // 头像
    TextView loginTxt; // 手机号
    TextView loginStautsTxt; // 审核状态 失败或成功
    LinearLayout topLl;
    LinearLayout routeLl;//我的行程
    LinearLayout operatingGuideLl;//操作指南
    TextView customerPhoneTxt;//联系客服
    TextView settingTxt;//设置
    ScrollView bottomSv;//底部可以点击的区域
    TextView balanceTxt;//余额
    TextView redViewTxt;//红包余额
    View invitationRedView;//邀请红点
    TextView companyVipTagImg;
    TextView invitationTxt;
    LinearLayout invitationLl;
    TextView powerScoreTxt;
    /**
     * Only reSetLoginStatus touches this badge, and it null-checks it before resetting the count.
     */
    private BadgeView readView;
    private Activity mContext;
    /**
     * Set to false when a load starts and to true once a network response or a successful data
     * update arrives.
     */
    private boolean mIsLoadingFinsh = false;
    /**
     * Tested with TextUtils.isEmpty, so both the initial null and the empty string set by
     * reSetLoginStatus count as signed out.
     */
    private String mUserId;
    /**
     * Pending destination from a signed-out tap. The initial empty string matches no case in
     * dealClickSkip.
     */
    private String clickTag = "";
    private String mLoginPhone = "";
    /**
     * Read once when the fragment object is created. The confirm listener dials this stored value.
     */
    private String mServicePhoneNumber = ServerModel.getServicePhoneNumber();
    /**
     * Stays null until the first successful load and is cleared on sign-out. Being null decides
     * whether the loading dialog shows, whether cached data is applied and whether profile taps
     * are allowed.
     */
    private PersonalData mPersonalData;
    private AuthUserInfo mAuthUserInfo;
    private GlobalPreferenceManager globalPreferenceManager = new GlobalPreferenceManager();
    /**
     * Coupon count from the last data, compared with the count the voucher screen returns.
     */
    private int mVoucherNum;
    View debugSettingView;
    TextView accidentRescueCountTxt;
    TextView debugSettingTxt;
    TextView peccancyCountTxt;//违章条数
    View mallNewView;
    /**
     * Confirm button of the support dialog: logs the event, dials the service number and then
     * dismisses the dialog.
     */
    CommonDialogInterface.OnClickListener mTellSure = new CommonDialogInterface.OnClickListener() {
        @Override
        public void onClick(CommonDialog dialog, int button) {
            onEvent(R.string.tk_2_5_1);
            DialUtils.callTel(mContext, mServicePhoneNumber);
            dialog.dismiss();
        }
    };


    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by this call.
        return inflater.inflate(R.layout.personal_fragment, container, false);
    }

    /**
     * Registers this fragment and the two subscriber objects before the first load, so events
     * posted while it loads are already received.
     */
    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mContext = getActivity();
        EventBus.getDefault().register(this);
        EventBus.getDefault().register(mUpdatePhoneSuccessSubscriber);
        EventBus.getDefault().register(mAccidentCreateSubscriber);
        onEvent(R.string.tk_2);
        // The invitation dot shows whenever the saved invite version differs from the current
        // version name. Tapping the invitation entry saves the current name, so the dot comes back
        // after each version change.
        if (!PhoneUtils.getVersionName().equals(globalPreferenceManager.getInviteRedVersion())) {
            invitationRedView.setVisibility(View.VISIBLE);
        }
        // The debug entry is only visible in debug builds.
        debugSettingView.setVisibility(BuildConfig.DEBUG ? View.VISIBLE : View.GONE);
        dealData(false);
    }

    @Override
    public void loadData() {
        super.loadData();
        dealData(true);
    }

    /**
     * A non-empty user id fills in the masked phone and mUserId, then starts a load. Login info
     * that is null resets the screen. Login info with an empty user id changes nothing.
     */
    private void dealData(boolean showLoading) {
        LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        LoginInfo loginInfo = loginManager.getLoginInfo();
        if (loginInfo != null) {
            if (!TextUtils.isEmpty(loginInfo.getUserId())) {
                if (null != loginTxt) {
                    mLoginPhone = loginInfo.getPhone();
                    loginTxt.setText(NumberFormatManager.replacePhoneWithCharacter(loginInfo.getPhone()));
                }
                mUserId = loginInfo.getUserId();

                // Example: loadData with data already shown gives true && false, so the refresh
                // runs without a dialog.
                doPersonalData(showLoading && mPersonalData == null);
            }
        } else {
            reSetLoginStatus();
        }

    }

    /**
     * Clears mPersonalData and mUserId so later taps are treated as signed out, then blanks the
     * account views. Each view is null-checked because this can run after unbind.
     */
    private void reSetLoginStatus() {
        mPersonalData = null;
        mIsLoadingFinsh = false;
        mUserId = "";
        if (null != loginTxt) {
            loginTxt.setText(R.string.personal_un_login);
        }
        if (null != loginStautsTxt) {
            loginStautsTxt.setVisibility(View.INVISIBLE);
        }
        if (null != companyVipTagImg) {
            companyVipTagImg.setVisibility(View.INVISIBLE);
        }
        if (null != balanceTxt) {
            balanceTxt.setText("");
        }
        if (readView != null) {
            readView.setBadgeCount(0);
        }
        if (redViewTxt != null) {
            redViewTxt.setText("");
        }
        if (powerScoreTxt != null) {
            powerScoreTxt.setText("");
        }
    }


    /**
     * Shows the dialog only before any data has arrived. Event handlers use this overload so that
     * refreshes with data on screen stay silent.
     */
    private void doPersonalData() {
        boolean showLoading = false;
        if (mPersonalData == null) {
            showLoading = true;
        }
        doPersonalData(showLoading);
    }


    /**
     * Starts one request whose listener can report twice: once with cached data and once with the
     * network result.
     */
    private void doPersonalData(final boolean showLoading) {
        mIsLoadingFinsh = false;
        if (showLoading) {
            showLoadingDialog();
        }
        final PersonalCenterModel model = new PersonalCenterModel();
        model.getPrsonalData(new CacheOnResponseListener<PersonalData>() {
            @Override
            public void onResponse(Response<PersonalData> response) {
                if (showLoading) {
                    dismissLoadingDialog();
                }
                if (response.isSuccess()) {
                    showPersonalDataSuccess(response.getData());
                } else {
                    mIsLoadingFinsh = true;
                    if (showLoading) {
                        showToast(response.getMessage());
                    }
                }
            }

            @Override
            public void onCache(Response<PersonalData> response) throws ExecutionException, InterruptedException {
                super.onCache(response);
                if (mPersonalData == null && response.isSuccess()) {
                    if (showLoading) {
                        dismissLoadingDialog();
                    }
                    showPersonalDataSuccess(response.getData());
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before super.onClick and before any navigation.
        if (isFastDoubleClick()) {
            return;
        }
        super.onClick(v);
        switch (v.getId()) {
            // The login text and the avatar share a route: require login, then wait for data,
            // because goPersonalData passes mPersonalData to the next screen.
            case R.id.login_txt://登陆
            case R.id.head_img:
                if (delLogin(CLICK_TAG_PERSONALDATA)) {
                    return;
                }
                if (mPersonalData == null) {
                    showToast(getString(R.string.personal_please_waiting));
                    return;
                }
                goPersonalData();
                break;
            case R.id.peccancy_ll:
                if (delLogin(CLICK_TAG_PECCANCY_LIST)) {
                    return;
                }
                goPeccancyListActivity();
                break;
            case R.id.route_ll:
                //我的行程
                if (delLogin(CLICK_TAG_ORDERLIST)) {
                    return;
                }
                goOrderList();
                break;
            case R.id.wallet_ll://我的余额
                if (delLogin(CLICK_TAG_WALLET)) {
                    return;
                }
                goMyWallet();
                break;
            case R.id.voucher_ll://我的红包
                if (delLogin(CLICK_TAG_VOUCHER)) {
                    return;
                }
                goVoucher();
                break;
            case R.id.invitation_ll:
                if (delLogin(CLICK_TAG_INVITATION)) {
                    return;
                }
                goInvitation();
                // Hiding the dot and saving the current version name keeps the dot hidden until
                // the version name changes.
                invitationRedView.setVisibility(View.INVISIBLE);
                globalPreferenceManager.setInviteRedVersion(PhoneUtils.getVersionName());
                break;
            case R.id.setting_txt://设置
                goSetting();
                break;
            case R.id.tell_us_txt://联系客服
                showTellDialog();
                break;
            case R.id.operating_guide_ll:
                //操作指南
                goUseTips();
                break;
            case R.id.login_stauts_txt://登陆认证状态
                // Status 3, which selects the success icon, opens the data screen. Any other
                // status opens the auth flow, but only once getAuthData has stored auth info.
                // Nothing happens before the data has loaded.
                if (mPersonalData != null) {
                    if (mPersonalData.getAuditStatus() == 3) {
                        goPersonalData();
                    } else if (mAuthUserInfo != null) {
                        PersonalDataModel dataModel = new PersonalDataModel();
                        dataModel.toAuthActivity(mContext, mAuthUserInfo);
                    }
                }
                break;
            case R.id.accident_rescue_ll://救援中心
                if (delLogin(CLICK_TAG_ACCIDENT_RESCUE_LIST)) {
                    return;
                }
                Intent intentAccident = new Intent(mContext, AccidentRescueListActivity.class);
                startActivity(intentAccident);
                break;
            // Power centre and mall are opened without the delLogin check.
            case R.id.power_score_ll://电力中心
                Intent intent=new Intent(mContext, PowerCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.mall_ll://商城
                ActivityUtils.toMall(getActivity());
                break;
            default:
                break;
        }
    }

    private void goUseTips() {
        onEvent(R.string.tk_2_4);
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("url", AppConfig.USE_TIPS);
        intent.putExtra("title", getString(R.string.personal_use_tips));
        startActivity(intent);
    }

    private void showTellDialog() {
        onEvent(R.string.tk_2_5);
        CommonDialog commonDialog = new CommonDialog.Builder(mContext)
                .setMessage(R.string.common_call_dialog_content)
                .setLeftButton(R.string.btn_cancel)
                .setRightButton(R.string.btn_confirm, mTellSure)
                .create();
        commonDialog.show();
    }

    private void goSetting() {
        onEvent(R.string.tk_2_6);
        Intent intentSetting = new Intent(mContext, PersonalSettingActivity.class);
        // onActivityResult only handles request code 300, so this result just goes to super.
        startActivityForResult(intentSetting, 200);
    }

    private void goVoucher() {
        onEvent(R.string.tk_2_3);
        Intent intentVoucher = new Intent(mContext, PersonalVoucherActivity.class);
        // Request code 300 lets onActivityResult compare the returned coupon count with
        // mVoucherNum.
        startActivityForResult(intentVoucher, 300);
    }

    private void goOrderList() {
        onEvent(R.string.tk_2_2);
        Intent intentRoute = new Intent(mContext, OrderListActivity.class);
        intentRoute.putExtra("user_id", mUserId);
        startActivity(intentRoute);
    }

    private void goMyWallet() {
        onEvent(R.string.tk_2_1);
        Intent intentWallet = new Intent(mContext, PersonalMyWalletActivity.class);
        startActivity(intentWallet);
    }


    /**
     * Returns true after saving the tag and opening LoginActivity when signed out, and callers
     * return at once. Example: tapping the wallet while signed out stores "wallet" and shows
     * login.
     */
    private boolean delLogin(String curClickTag) {
        if (TextUtils.isEmpty(mUserId)) {
            clickTag = curClickTag;
            goLogin();
            return true;
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("结果。。。。" + resultCode);
        switch (requestCode) {
            case 300:
                if (null != data && Activity.RESULT_OK == resultCode) {
                    // A missing extra reads as 0. Example: returned 2 against mVoucherNum 3
                    // triggers a reload; returned 3 does not.
                    float curVoucherNum = data.getIntExtra("voucher_num", 0);
                    if (curVoucherNum != mVoucherNum) {
                        doPersonalData();
                    }
                }
                break;
        }
    }


    /**
     * Same login check as dealData, but it refreshes only the phone and user id and starts no
     * load.
     */
    @SuppressWarnings("unused")
    private void dealLoginSuccess() {
        LogUtil.d("dealLoginSuccess()   登录成功之后返回");
        LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        LoginInfo loginInfo = loginManager.getLoginInfo();
        if (loginInfo != null) {
            LogUtil.d("登录成功之后返回111");
            if (!TextUtils.isEmpty(loginInfo.getUserId())) {
                LogUtil.d("登录成功之后返回222", loginInfo.getAuditStatus() + "   " + loginInfo.getDepositStatus());
                if (null != loginTxt) {
                    mLoginPhone = loginInfo.getPhone();
                    loginTxt.setText(NumberFormatManager.replacePhoneWithCharacter(loginInfo.getPhone()));
                }
                mUserId = loginInfo.getUserId();
            }
        } else {
            reSetLoginStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginInfo(LoginEvent loginEventBus) {
        //登录成功
        dealData(false);
    }

    /**
     * Registered separately in init and unregistered in onDestroy. It stores the new phone in
     * LoginManager and shows it masked.
     */
    private Object mUpdatePhoneSuccessSubscriber = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ChangePhoneSuccessEvent event) {
            LogUtil.d(TAG, "onEvent:" + event);
            updateLoginPhone(event.getNewPhone());
            loginTxt.setText(NumberFormatManager.replacePhoneWithCharacter(event.getNewPhone()));
        }
    };


    /**
     * A null event is ignored. Only a successful payment reloads, for example to refresh the
     * balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayStatus(PayStatus payStatus) {
        if (payStatus == null) {
            return;
        }
        if (payStatus.isSuccess) {
            doPersonalData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthInfo(AuthEventBus authEventBus) {
        if (authEventBus != null && authEventBus.getAuthStatus()) {
            doPersonalData();
            getAuthData();
        }
    }


    /**
     * A newly created accident reloads the data, which includes the rescue count.
     */
    private Object mAccidentCreateSubscriber = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(AccidentCreateEvent event) {
            doPersonalData();
        }
    };


    /**
     * Opens the destination delLogin saved before sending the user to login. The personal-data tag
     * has no case and falls to default.
     */
    private void dealClickSkip() {
        LogUtil.d("dealClickSkip()   登录成功之后返回");
        LogUtil.d("点击的tag....." + clickTag);
        switch (clickTag) {
            case CLICK_TAG_WALLET:
                //我的钱包
                goMyWallet();
                break;
            case CLICK_TAG_ORDERLIST:
                //我的行程
                goOrderList();
                break;
            case CLICK_TAG_VOUCHER:
                //我的代金券
                goVoucher();
                break;
            case CLICK_TAG_INVITATION:
                //邀请好友
                goInvitation();
                break;
            case CLICK_TAG_PECCANCY_LIST:
                //违章列表
                goPeccancyListActivity();
                break;
            case CLICK_TAG_ACCIDENT_RESCUE_LIST:
                //救援列表
                goAccidentRescueListActivity();
                break;
            default:
                break;

        }
    }

    private void goAccidentRescueListActivity() {
        Intent intent = new Intent(mContext, AccidentRescueListActivity.class);
        startActivity(intent);
    }


    private void goPersonalData() {
        onEvent(R.string.tk_2_7);
        Intent intent = new Intent(mContext, PersonalDataActivity.class);
        intent.putExtra("personal_data", mPersonalData);
        startActivity(intent);
    }

    private void goLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * The presenter is ignored; the fragment creates PersonalCenterModel and PersonalDataModel
     * itself.
     */
    @Override
    public void setPresenter(PersonalCenterContract.Presenter presenter) {

    }


    private void showRedView(int voucherCount) {
        // The count is turned into a string and formatted into the coupon text resource.
        redViewTxt.setText(getString(R.string.personal_voucher_num, voucherCount + ""));
    }

    @Override
    public void showPersonalDataSuccess(PersonalData personalData) {
        // The load counts as finished even for null data, but null leaves mPersonalData and the
        // views as they were.
        mIsLoadingFinsh = true;
        if (personalData == null) {
            return;
        }
        mPersonalData = personalData;
        // An empty amount leaves the previous balance text in place.
        if (!TextUtils.isEmpty(personalData.getAccountAmount())) {
            if (null != balanceTxt) {
                balanceTxt.setText(personalData.getAccountAmount());
            }
        }
        showRedView(personalData.getCouponCount());

        mVoucherNum = personalData.getCouponCount();
        int authStatusIc = 0;
        // Each known audit status picks an icon. Any other value leaves 0, and the badge is then
        // hidden.
        switch (personalData.getAuditStatus()) {
            case 0:
                authStatusIc = R.drawable.personal_auth_status_no_ic;
                break;
            case 1:
                authStatusIc = R.drawable.personal_auth_status_in_process_ic;
                break;
            case 2://不通过
                authStatusIc = R.drawable.personal_auth_status_failed_ic;
                break;
            case 3:
                authStatusIc = R.drawable.personal_auth_status_success_ic;
                break;
            default:
                break;
        }

        if (authStatusIc != 0) {
            loginStautsTxt.setVisibility(View.VISIBLE);
            loginStautsTxt.setText(personalData.getAuditStatusDesc());
            loginStautsTxt.setCompoundDrawablesWithIntrinsicBounds(authStatusIc, 0, 0, 0);
        } else {
            loginStautsTxt.setVisibility(View.INVISIBLE);
        }

        // When both phones are non-empty and differ, the server's phone is written to LoginManager
        // and shown. Example: phone A from login and B from the server displays B masked.
        if (!TextUtils.isEmpty(mLoginPhone) && !TextUtils.isEmpty(personalData.getPhone()) &&
                !mLoginPhone.equals(personalData.getPhone())) {
            updateLoginPhone(personalData.getPhone());
            loginTxt.setText(NumberFormatManager.replacePhoneWithCharacter(personalData.getPhone()));
        }

        // An empty rescue count blanks the text instead of keeping an older value.
        if(!TextUtils.isEmpty(personalData.getRescueCount())){
            accidentRescueCountTxt.setText(personalData.getRescueCount());
        }else {
            accidentRescueCountTxt.setText("");
        }
        peccancyCountTxt.setText(personalData.getPeccancyCount());
        //电力处理
        powerScoreTxt.setVisibility(View.VISIBLE);
        powerScoreTxt.setText("" + personalData.getPowerScore());


        // Auth info is fetched for every status except 3, so the badge tap can open the auth flow.
        if (personalData.getAuditStatus() != 3) {
            //拿到认证信息
            getAuthData();
        }


        if (!TextUtils.isEmpty(personalData.getHeadImg())) {
            // The current avatar is used as the placeholder so it stays visible while the new
            // image loads. An empty URL keeps the existing image.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleTransform(mContext))
                    .dontAnimate()
                    .placeholder(headImg.getDrawable());
            Glide.with(getActivity())
                    .load(personalData.getHeadImg())
                    .apply(options)
                    .into(headImg);
        }

        //商品新来的标识
        if (personalData.isMallNewTag()){
            mallNewView.setVisibility(View.VISIBLE);
        }else {
            mallNewView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPersonalDataError(String error) {
        mIsLoadingFinsh = true;
        // 显示toast
        showToast(error);
    }

    /**
     * Unregisters the same three subscribers init registered. One left registered would keep
     * receiving events for this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(mUpdatePhoneSuccessSubscriber);
        EventBus.getDefault().unregister(mAccidentCreateSubscriber);
    }

    private void goInvitation() {
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("url", AppConfig.APP_INVITE);
        intent.putExtra("title", getString(R.string.personal_invite));
        startActivity(intent);
    }

    private void goPeccancyListActivity() {
        Intent intent = new Intent(mContext, PeccancyListActivity.class);
        startActivity(intent);
    }


    private void updateLoginPhone(String phone) {
        LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        loginManager.updatePhone(phone);
    }


    /**
     * Stores auth info only on success. Failures are silent, and mAuthUserInfo keeps its previous
     * value.
     */
    private void getAuthData() {
        PersonalDataModel personalDataModel = new PersonalDataModel();
        personalDataModel.getUserAuthData(new OnResponseListener<AuthUserInfo>() {
            @Override
            public void onResponse(Response<AuthUserInfo> response) {
                //不弹toast
                if (response.isSuccess()) {
                    mAuthUserInfo = response.getData();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthInfo(AuthUserInfo authUserInfo) {
        //刷新个人数据
        if (mAuthUserInfo != null && mAuthUserInfo.getAuditStatus() != authUserInfo.getAuditStatus()) {
            doPersonalData();
        }
        mAuthUserInfo = authUserInfo;
    }


    /**
     * Bound to the debug-setting text, which is only visible in debug builds.
     */
    void switchServer() {
        Intent intent = new Intent(mContext, DebugSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Dereferences mPersonalData, so it needs data already loaded. A non-empty card URL opens in
     * the browser; otherwise the model handles the company tag.
     */
    private void goCompanyVip() {
        if (!TextUtils.isEmpty(mPersonalData.getCardUrl())) {
            ActivityUtils.toBrowser(getActivity(), mPersonalData.getCardUrl());
        } else {
            PersonalCenterModel model = new PersonalCenterModel();
            model.goCompanyVip(getActivity(), mPersonalData.getCompanyTag());
        }
    }

}
