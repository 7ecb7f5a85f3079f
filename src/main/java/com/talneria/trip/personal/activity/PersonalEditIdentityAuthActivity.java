/*
 * Collects a user's identity-card details for authentication, using an inland tab, a Hong
 * Kong/Macau/Taiwan tab, or both, as the server config decides. Startup reads intent extras, then
 * loadData fetches the auth config and then the auth-control info, and only after both arrive are
 * the tabs built. A tab fragment reports "commit" through onAction. The id number is then checked
 * with the server, and the flow goes either to face verification or straight to doUpLoadAuth. The
 * hand-card callback and faceVerifySuccess also end in doUpLoadAuth. mIdentitySource (1 inland, 2
 * other) is shared by the pager, the card check, the face parameters and the upload.
 */
package com.talneria.trip.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.GlobalDataManager;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.auth.FaceAuthModel;
import com.talneria.trip.auth.protocol.AuthControlInfo;
import com.talneria.trip.common.base.CommonActionCallback;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.common.view.magicindicator.MagicIndicator;
import com.talneria.trip.common.view.magicindicator.ViewPagerHelper;
import com.talneria.trip.common.view.magicindicator.buildins.UIUtil;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.talneria.trip.common.view.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.talneria.trip.eventbus.AuthEventBus;
import com.talneria.trip.personal.FileInput;
import com.talneria.trip.personal.adapter.CustomFragmentAdapter;
import com.talneria.trip.personal.contract.PersonalEditIdentityAuthContract;
import com.talneria.trip.personal.fragment.IdentityAuthFragment;
import com.talneria.trip.personal.fragment.PersonalEditIdentityAuthHKFragment;
import com.talneria.trip.personal.fragment.PersonalEditIdentityAuthInlandFragment;
import com.talneria.trip.personal.manager.PicUploadManager;
import com.talneria.trip.personal.model.PersonalEditIdentityAuthModel;
import com.talneria.trip.personal.presenter.PersonalEditIdentityAuthPresenter;
import com.talneria.trip.personal.protocol.AuthConfigInfo;
import com.talneria.trip.personal.protocol.AuthReceiveCoupon;
import com.talneria.trip.personal.protocol.UpLoadUserAuthInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

public class PersonalEditIdentityAuthActivity extends FaceAuthBaseActivity implements PersonalEditIdentityAuthContract.View {

    /**
     * These four fields are package-private so the view binder in this package can assign them.
     * They are null after unbind.
     */
    ViewPager voucherViewpager;
    MagicIndicator magicIndicator;

    LinearLayout commonContentLayout;
    FrameLayout fragmentContent;

    /**
     * Set only when the intent carries a non-empty name and card_id. Both are passed to each tab
     * fragment's newInstance.
     */
    private String mOldName;
    private String mOldId;
    /**
     * Read from the "from_cz" extra only when name or card_id is missing. It is forwarded to the
     * guarantee-charge screen.
     */
    private String mFromCZ;
    /**
     * Set when the "no_start_activity" extra is non-empty. After a successful upload it makes the
     * activity finish instead of opening the identity-auth screen.
     */
    private boolean isNoStartActivity;
    /**
     * Changed by page selection (page 0 gives 1, any other page gives 2) and by a config that
     * forces one source.
     */
    private int mIdentitySource = 1; //默认为境内

    /**
     * The titles always hold two entries. The fragment list holds one or two entries, depending on
     * the config's identity source.
     */
    private ArrayList<String> mTitleList = new ArrayList<>();
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private String username;
    private String idnumber;
    /**
     * Maps picture type to file path, taken from the commit's "pic" entry. doUpLoadAuth adds
     * "hand_card_img" to it, and initFaceParams reads "before_img" from it.
     */
    private HashMap<String, String> mChoosePic;
    private AuthReceiveCoupon mAuthReceiveCoupon; //身份认证有奖
    private PersonalEditIdentityAuthPresenter mPresenter;
    /**
     * Holds the whole map from the last commit. checkCardId and doUpLoadAuth read the driving and
     * expiry fields from it as Strings.
     */
    private Map<String, Object> mUploadData;
    private AuthConfigInfo mConfigInfo;
    /**
     * Comes from the commit's "gender" entry, or 3 when that entry is absent.
     */
    private int mGender;
    /**
     * Comes from the "need_show_skip" extra. It shows the skip button and makes a successful
     * upload check the deposit status.
     */
    private boolean mIsNeedShowSkip;
    private IdentityAuthFragment identityAuthFragment;
    private String mSelectHandCardPath = "";

    @Override
    public void setLayout() {
        setContentView(R.layout.personal_edit_identity_auth_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View mRootView) {
        super.init(savedInstanceState, mRootView);
        setSwipeBackEnable(false);
        // Title order fixes the tab indexes: 0 is the inland tab and 1 is the other tab.
        // updateCouponDesc relies on this order.
        mTitleList.add(getString(R.string.personal_edit_identity_inland_title));
        mTitleList.add(getString(R.string.personal_edit_identity_hk_title));
        mPresenter = new PersonalEditIdentityAuthPresenter(this);
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String cardId = intent.getStringExtra("card_id");
        // If either name or card_id is empty, the coupon offer is queried and the two routing
        // extras are read. Otherwise the existing values are kept for the fragments, and the
        // coupon and routing extras are ignored.
        if (TextUtils.isEmpty(cardId) || TextUtils.isEmpty(name)) {
            doAuthReceiveCoupon();
            if (intent.getStringExtra("from_cz") != null) {
                mFromCZ = intent.getStringExtra("from_cz");
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("no_start_activity"))) {
                isNoStartActivity = true;
            }
        } else {
            mOldName = name;
            mOldId = cardId;
        }
        
        mIsNeedShowSkip = intent.getBooleanExtra("need_show_skip", false);
        // Must run after mIsNeedShowSkip is read, because it only wires the button when that flag
        // is true.
        dealIsNeedShowSkip();
        loadData();
    }

    @Override
    protected void initFaceParams() {
        // Relies on onAction having stored username, idnumber and mChoosePic. If mChoosePic is
        // still null, reading "before_img" throws.
        mFaceParamCardId = idnumber;
        mFaceParamName = username;
        mFaceParamCardPath = mChoosePic.get("before_img");
        mFaceParamIdentity = mIdentitySource;
        mFaceParamAuth = true;
        mFaceParamUseSence = 1;
    }

    @Override
    protected void faceVerifySuccess() {
        // The face-verified path uploads with isChecked true and no extra picture. The path
        // without face verification passes false.
        doUpLoadAuth(true, "", "");
    }

    /**
     * 初始化片段Fragment
     *
     */
    private void initFragment(int position) {
        // Builds the pager from the current lists. The listener forwards scroll events to the
        // indicator and keeps mIdentitySource in step with the selected page.
        voucherViewpager.setAdapter(new CustomFragmentAdapter(getSupportFragmentManager(), mTitleList, mFragmentList));
        voucherViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(i, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int i) {
                LogUtil.d("onPageSelected:" + i);
                magicIndicator.onPageSelected(i);
                if (i == 0) {
                    mIdentitySource = 1; //境内
                } else {
                    mIdentitySource = 2; //港澳台
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magicIndicator.onPageScrollStateChanged(i);
            }
        });
        // The indicator is set up before setCurrentItem, so the requested start page is shown on
        // the indicator as well.
        initMagicIndicator();
        voucherViewpager.setCurrentItem(position);
    }

    /**
     * 初始化下边框指示器
     */
    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null title list gives zero tabs.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //Badge徽章
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.c333333));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.c1dce74));
                colorTransitionPagerTitleView.setText(mTitleList.get(index));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        voucherViewpager.setCurrentItem(index);
                    }
                });

                // 设置padding
                int padding = UIUtil.dip2px(context, 10);
                // Adds 10dp of horizontal padding on each side of the title, converted to pixels
                // for the current context.
                colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                indicator.setColors(ContextCompat.getColor(context, R.color.c1dce74));
                indicator.setLineHeight(UIUtils.dp2px(1));
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Also binds the indicator to the pager through the helper, in addition to the manual
        // listener in initFragment.
        ViewPagerHelper.bind(magicIndicator, voucherViewpager);
    }

    /**
     * 查询身份认证有奖
     */
    private void doAuthReceiveCoupon() {
        // The result comes back through authReceiveCouponSuccess or authReceiveCouponError.
        mPresenter.getIdentityAuthReceiveCoupon();
    }

    @Override
    public void loadData() {
        super.loadData();
        // With no config yet, only the config is fetched, and its callback fetches the control
        // info if needed. With config but no control info, only the control info is fetched. With
        // both present, nothing beyond super runs.
        if (mConfigInfo == null) {
            getAuthConfigInfo();
        } else {
            if (mAuthControlInfo == null) {
                getAuthControl();
            }
        }
    }

    private void getAuthConfigInfo() {
        showLoadingDialog();
        showLoadingView();
        PersonalEditIdentityAuthModel model = new PersonalEditIdentityAuthModel();
        model.getAuthConfigInfo(new OnResponseListener<AuthConfigInfo>() {
            @Override
            public void onResponse(Response<AuthConfigInfo> response) {
                dismissLoadingDialog();
                // On success the tabs are built only if the control info is already known.
                // Otherwise getAuthControl fetches it and builds them. On failure the error view
                // and the server message are shown.
                if (response.isSuccess()) {
                    mConfigInfo = response.getData();
                    if (mAuthControlInfo != null) {
                        showFragments();
                    } else {
                        getAuthControl();
                    }
                } else {
                    showErrorView();
                    showToast(response.getMessage());
                }

            }
        });
    }

    private void showFragments() {
        showSuccessView();
        initFragments();
    }

    /**
     * Only runs once mConfigInfo is set, either from loadData's else branch or from the config
     * callback. initFragments needs that config.
     */
    private void getAuthControl() {
        showLoadingDialog();
        showLoadingView();
        FaceAuthModel model = new FaceAuthModel();
        model.getAuthControl(new OnResponseListener<AuthControlInfo>() {
            @Override
            public void onResponse(Response<AuthControlInfo> response) throws ExecutionException, InterruptedException {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    // The tabs are built before mAuthControlInfo is assigned. The info is then
                    // published to the global data manager and saved to the cache.
                    showFragments();
                    mAuthControlInfo = response.getData();
                    // Manager slot MANAGER_GLOBAL_DATA is cast to GlobalDataManager.
                    GlobalDataManager dataManager = AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA);
                    dataManager.setAuthControlInfo(mAuthControlInfo);
                    model.saveAuthControlToCache(response.getData());
                } else {
                    showErrorView();
                    showToast(response.getMessage());
                }

            }
        });
    }

    /**
     * Always creates both fragments, each told whether face verification applies to its source.
     * Both report back to this activity, so their commits reach onAction.
     */
    private void initFragments() {
        FaceAuthModel faceAuthModel = new FaceAuthModel();
        boolean isInlandFaceVerify = faceAuthModel.isFaceVerify(1);
        boolean isHkFaceVerify = faceAuthModel.isFaceVerify(2);
        PersonalEditIdentityAuthInlandFragment inlandFragment = PersonalEditIdentityAuthInlandFragment.newInstance(mConfigInfo, mOldName, mOldId, isInlandFaceVerify);
        PersonalEditIdentityAuthHKFragment hkFragment = PersonalEditIdentityAuthHKFragment.newInstance(mConfigInfo, mOldName, mOldId, isHkFaceVerify);
        inlandFragment.setFragmentCallback(this);
        hkFragment.setFragmentCallback(this);
        // A config source of 1 keeps only the inland tab and 2 keeps only the other one, and
        // either way the tab bar is hidden. Any other value shows both tabs with the inland tab
        // selected.
        if (mConfigInfo.getIdentitySource() == 1) {
            mFragmentList.add(inlandFragment);
            initFragment(0);
            magicIndicator.setVisibility(View.GONE);
            mIdentitySource = 1; //境内
        } else if (mConfigInfo.getIdentitySource() == 2) {
            mFragmentList.add(hkFragment);
            initFragment(1);
            magicIndicator.setVisibility(View.GONE);
            mIdentitySource = 2; //港澳台
        } else {
            mFragmentList.add(inlandFragment);
            mFragmentList.add(hkFragment);
            initFragment(0);
        }
        // Called here as well as on coupon success, so the coupon text appears whichever of the
        // two responses arrives last.
        updateCouponDesc();
    }

    /**
     * A non-empty picPath is added to mChoosePic under picType, for example "hand_card_img" from
     * the hand-card callback, before the file map is built. The upload uses mIdentitySource as it
     * stands at call time. The loading dialog is closed in showUpLoadSuccess or showUpLoadError.
     */
    private void doUpLoadAuth(boolean isChecked, String picPath, String picType) {
        showLoadingDialog();
        if (!TextUtils.isEmpty(picPath)) {
            mChoosePic.put(picType, picPath);
        }
        HashMap<String, FileInput> requestHashMap = PicUploadManager.getPicFileMap(mChoosePic);
        // Each value is cast to String. A missing key gives null, but a non-String value would
        // throw ClassCastException.
        String driving_archives_id = (String) mUploadData.get("driving_archives_id");
        String issue_authority = (String) mUploadData.get("issue_authority");
        String expiry_date = (String) mUploadData.get("expiry_date");
        String driving_id = (String) mUploadData.get("driving_id");
        String sign_date = (String) mUploadData.get("sign_date");
        mPresenter.upLoadIdentityAuthData(username, idnumber, mGender, driving_archives_id, isChecked, mIdentitySource, issue_authority, expiry_date, driving_id, requestHashMap, sign_date);
    }

    @Override
    public void showUpLoadSuccess(UpLoadUserAuthInfo authInfo) {
        // The success toast shows even when authInfo is null, but the event and the navigation are
        // skipped in that case.
        showToast(getString(R.string.personal_pic_upload_success));
        dismissLoadingDialog();
        if (authInfo == null) {
            return;
        }
        // Subscribers are told that authentication succeeded before this screen navigates away.
        EventBus.getDefault().post(new AuthEventBus(true));
        // With the skip flag set, a deposit status of 0 opens the guarantee-charge screen. Every
        // other case opens the identity-auth screen, or just finishes when isNoStartActivity is
        // true. For example, skip false with isNoStartActivity true finishes.
        if (mIsNeedShowSkip) {
            if (authInfo.getDepositStatus() == 0) {
                goGuaranteeChargeActivity();
            } else {
                if (!isNoStartActivity) {
                    goIdentityAuthActivity();
                } else {
                    finish();
                }
            }
        } else {
            if (!isNoStartActivity) {
                goIdentityAuthActivity();
            } else {
                finish();
            }
        }
    }

    private void goIdentityAuthActivity() {
        Intent intent = new Intent(this, PersonalIdentityAuthActivity.class);
        startActivity(intent);
        finish();
    }

    private void goGuaranteeChargeActivity() {
        Intent intent = new Intent(this, PersonalGuaranteeChargeActivity.class);
        // The skip flag and the from_cz value are forwarded only when from_cz was supplied.
        if (!TextUtils.isEmpty(mFromCZ)) {
            intent.putExtra("need_show_skip", true);
            intent.putExtra("from_cz", mFromCZ);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void showUpLoadError(String message) {
        dismissLoadingDialog();
        showToast(message);
    }

    @Override
    public void authReceiveCouponSuccess(AuthReceiveCoupon authReceiveCoupon) {
        mAuthReceiveCoupon = authReceiveCoupon;
        updateCouponDesc();
    }

    /**
     * A failed coupon query leaves mAuthReceiveCoupon null, so updateCouponDesc changes nothing.
     */
    @Override
    public void authReceiveCouponError(String error) {
    }

    /**
     * Nothing is stored because the presenter is created directly in init.
     */
    @Override
    public void setPresenter(PersonalEditIdentityAuthContract.Presenter presenter) {
    }

    private void dealIsNeedShowSkip() {
        if (mIsNeedShowSkip) {
            Button titleRightBtn = findViewById(R.id.common_title_right_btn);
            titleRightBtn.setText(R.string.personal_skip);
            titleRightBtn.setVisibility(View.VISIBLE);
            titleRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the deposit_status extra from the launching intent, which defaults to
                    // -1. Only 0 opens the guarantee-charge screen, and any other value just
                    // finishes.
                    int curStatus = getIntent().getIntExtra("deposit_status", -1);
                    if (curStatus == 0) {
                        goGuaranteeChargeActivity();
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onAction(String action, Map<String, Object> paramMap) {
        super.onAction(action, paramMap);
        if ("commit".equals(action)) {
            mUploadData = paramMap;
            username = (String) paramMap.get("name");
            idnumber = (String) paramMap.get("id");
            mChoosePic = (HashMap<String, String>) paramMap.get("pic");
            Object genderObj = paramMap.get("gender");
            if (genderObj != null) {
                // Unboxes the value, so a non-Integer gender would throw.
                mGender = (int) genderObj;
            } else {
                mGender = 3;
            }
            LogUtil.i("onAction mGender:" + mGender);
            checkCardId();
        }
    }

    private void checkCardId() {
        showLoadingDialog();
        PersonalEditIdentityAuthModel model = new PersonalEditIdentityAuthModel();
        String expiryDate = (String) mUploadData.get("expiry_date");
        String drivingId = (String) mUploadData.get("driving_id");
        String drivingArchivesId = (String) mUploadData.get("driving_archives_id");
        // The server check uses the source selected at commit time. On success, the
        // face-verification setting for that same source decides between the offline-verify jump
        // and a direct upload with isChecked false.
        model.authCarIDCheck(idnumber, mIdentitySource, expiryDate, drivingId, drivingArchivesId, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    FaceAuthModel faceAuthModel = new FaceAuthModel();
                    if (faceAuthModel.isFaceVerify(mIdentitySource)) {
                        jumpToOfflineVerify();
                    } else {
                        doUpLoadAuth(false, "", "");
                    }
                } else if (response.getCode() == 2110) {
                    showCardExpiredDialog(response.getMessage());
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void showCardExpiredDialog(String message) {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setMessage(message)
                .setOneButton(R.string.i_know, new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 更新身份证验证成功后的优惠券文案
     */
    private void updateCouponDesc() {
        // Runs only when both tabs exist and the coupon is known. It casts by position, relying on
        // the both-tabs order in initFragments: inland at 0, the other at 1.
        if (mFragmentList.size() == 2 && mAuthReceiveCoupon != null) {
            ((PersonalEditIdentityAuthInlandFragment) mFragmentList.get(0)).setCouponDesc(mAuthReceiveCoupon.getReceiveCouponDesc());
            ((PersonalEditIdentityAuthHKFragment) mFragmentList.get(1)).setCouponDesc(mAuthReceiveCoupon.getReceiveCouponDesc());
        }
    }

    private boolean isInland() {
        return mIdentitySource == 1;
    }

    private boolean isNewUser() {
        // True when the config has no card id. It needs mConfigInfo to be loaded.
        return TextUtils.isEmpty(mConfigInfo.getCardId());
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. The left dialog button finishes the screen and the right one
        // only closes the dialog.
        showBackConfirmDialog();
    }

    private void showBackConfirmDialog() {
        CommonDialog dialog = new CommonDialog.Builder(this)
                .setMessage(getString(R.string.personal_identity_back_confirm_dialog_content))
                .setLeftButton(getString(R.string.supplementary_identity_back_confirm_dialog_left_btn), new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setRightButton(getString(R.string.supplementary_identity_back_confirm_dialog_right_btn), new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    protected void showHandleCard() {
        // After the base handling, the tab content is swapped for the identity-auth fragment.
        super.showHandleCard();
        showIdentityAuth();
    }

    /**
     * Receives the identity-auth fragment's actions. "indentity_auth_upload" is the only action
     * that triggers an upload.
     */
    private CommonActionCallback commonActionCallback = new CommonActionCallback() {
        @Override
        public void onAction(String action, Map<String, Object> paramMap) {
            int pos = -1;
            switch (action) {
                case "indentity_auth_upload":
                    //开始验证
                    pos = 0;
                    break;
            }
            switch (pos) {
                //开始验证
                case 0:
                    // A null map is ignored, so no upload starts.
                    if (paramMap == null) {
                        return;
                    }
                    //驾驶员手持证件照
                    mSelectHandCardPath = (String) paramMap.get("hand_card_img");
                    // The hand-card path is merged into mChoosePic and the upload uses isChecked
                    // false.
                    doUpLoadAuth(false, mSelectHandCardPath, "hand_card_img");
                    break;

            }
        }
    };


    /**
     * Hides the tab layout and shows the fragment container. The fragment is created once and
     * reused, gets the current mIdentitySource on each call, and is only put into the container
     * when not already added.
     */
    public void showIdentityAuth() {
        commonContentLayout.setVisibility(View.GONE);
        fragmentContent.setVisibility(View.VISIBLE);
        if (identityAuthFragment == null) {
            identityAuthFragment = IdentityAuthFragment.newInstance();
            identityAuthFragment.setFragmentCallback(commonActionCallback);
        }
        identityAuthFragment.setIdentitySource(mIdentitySource);
        if (!identityAuthFragment.isAdded()) {
            replaceFragment(identityAuthFragment);
        }
    }

    private void replaceFragment(Fragment fragment) {
        replaceFragment(R.id.fragment_content, fragment);
    }

}
