/*
 * Drives an identity-authentication form: the user gives a name, an ID number and a driving
 * archives number, and supplies four photos (ID card front and back, driving licence front and
 * back). Photos come either from a gallery picker or from the OCR camera, depending on the config.
 * Every result arrives in onActivityResult. ID sides are first sent to card recognition, which
 * fills the recognized id, name, gender and back-side dates, and each accepted photo ends in
 * updateImage, which stores its path in mChoosePic under mChooseType. mChooseType is shared state
 * that must be set before a picker or camera starts, because results are filed under it. submit
 * validates the form and hands a data map to the fragment callback.
 */
package com.talneria.trip.personal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.luck.picture.lib.PictureSelector;
import com.talneria.trip.R;
import com.talneria.trip.auth.FaceAuthModel;
import com.talneria.trip.common.image.BitmapUtils;
import com.talneria.trip.common.image.PickImageUtils;
import com.talneria.trip.common.storage.file.UserDirHelper;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.TextWatcherAdapter;
import com.talneria.trip.common.util.TimeUtils;
import com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity;
import com.talneria.trip.personal.protocol.AuthConfigInfo;
import com.talneria.trip.personal.utils.BitmapWorkerTask;

import java.io.File;
import java.util.HashMap;

/**
 * 信息填写：（国内证件认证）
 */
public class PersonalEditIdentityAuthInlandFragment extends PersonalEditIdentityAuthBaseFragment {
    /**
     * Assigned by the generated ViewBinder, which is why these fields are not private.
     */
    TextView identityInfoTxt;
    EditText cardIdEdt;
    ImageView cardIdBeforeImg;
    ImageView cardIdAfterImg;
    ImageView drivingLicenseBeforeImg;
    ImageView drivingLicenseAfterImg;

    Button submitAuthBtn;

    EditText nameEdt;
    EditText archivesIdEdt;
    /**
     * Coupon text shown in identityInfoTxt. Setting it through setCouponDesc also refreshes the
     * view.
     */
    public String mCouponDesc;
    //选图
    private String mTempPhotoPath;//临时拍照路径
    /**
     * Maps a choose type (before_img, after_img, driving_license, driving_license_back) to an
     * image file path. Its size is what both the button state and submit compare against
     * PICTURE_COUNT.
     */
    private HashMap<String, String> mChoosePic = new HashMap<>();
    private String mChooseType;//当前选择拍照的类型，正反面
    /**
     * Set only by a front-side OCR result that passed checkCardIdSame. submit checks mRecognizeId
     * again when the config already holds a card id.
     */
    private String mRecognizeId, mRecognizeName;
    /**
     * Set together, and only when a back-side OCR result has all three values; otherwise they stay
     * null and go into the submit map as null.
     */
    private String mIssueAuthority, mExpiryDate, mSignDate;
    /**
     * 1 or 2 from the recognized gender text, or 3 when that text is anything else; it stays 0 if
     * no front side was recognized.
     */
    private int mGender;
    private String mOldName, mOldId;
    private AuthConfigInfo mConfigInfo;
    private FaceAuthModel mFaceAuthModel = new FaceAuthModel();
    private View rootView;

    /**
     * Packs the arguments under the keys that init reads back. config_info must be non-null,
     * because init dereferences it whenever arguments exist.
     */
    public static PersonalEditIdentityAuthInlandFragment newInstance(AuthConfigInfo configInfo,
            String oldName, String oldId, boolean faceVerify) {
        PersonalEditIdentityAuthInlandFragment fragment = new PersonalEditIdentityAuthInlandFragment();
        Bundle bundle = new Bundle(4);
        bundle.putSerializable("config_info", configInfo);
        bundle.putString("old_name", oldName);
        bundle.putString("old_id", oldId);
        bundle.putBoolean("face_verify", faceVerify);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes from the XML are not
        // applied.
        return inflater.inflate(R.layout.personal_edit_identity_auth_inland_fragment, null);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        this.rootView = view;
        CommonUtils.setNoSpaceFilter(nameEdt);
        CommonUtils.setNoSpaceFilter(cardIdEdt);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mConfigInfo = (AuthConfigInfo) arguments.getSerializable("config_info");
            mOldName = arguments.getString("old_name");
            mOldId = arguments.getString("old_id");
            mFaceVerify = arguments.getBoolean("face_verify");
            // A previous ID means the name and ID are shown but locked, and the info text is
            // hidden. updateCouponView, called from initView, later sets that text's visibility
            // again from mCouponDesc.
            if (!TextUtils.isEmpty(mOldId)) {
                identityInfoTxt.setVisibility(View.INVISIBLE);
                nameEdt.setText(mOldName);
                cardIdEdt.setText(mOldId);
                nameEdt.setEnabled(false);
                cardIdEdt.setEnabled(false);
            }
            archivesIdEdt.setText(mConfigInfo.getDrivingArchivesId());
        }
        // Runs after the arguments are read, so updateBtn inside it already sees mFaceVerify.
        initView();
        adjustCardSize();
    }

    private void initView() {
        // Only a directory prefix; getCameraPath appends the choose type and .jpeg for each photo.
        mTempPhotoPath = UserDirHelper.getCacheDir() + File.separator;
        // Name and ID edits re-evaluate the submit button. The archives field has no watcher; its
        // length is checked only in submit.
        nameEdt.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                dealSubmitAuthBtn();
            }
        });

        cardIdEdt.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                dealSubmitAuthBtn();
            }
        });
        updateCouponView();
        updateBtn();
    }

    /**
     * Uses the next label when mFaceVerify is set and the commit label otherwise. The isAdded
     * check skips calls while the fragment is detached.
     */
    protected void updateBtn() {
        if (!isAdded()) {
            return;
        }
        if (mFaceVerify) {
            submitAuthBtn.setText(R.string.personal_identity_auth_next);
        } else {
            submitAuthBtn.setText(R.string.personal_identity_auth_commit);
        }
    }

    /**
     * Enables submit only when the name and ID are non-blank after trimming and enough photos are
     * stored. It ignores the archives number, so submit still has to validate that field.
     */
    private void dealSubmitAuthBtn() {
        boolean isAble = true;
        if (TextUtils.isEmpty(nameEdt.getText().toString().trim())) {
            isAble = false;
        }
        if (TextUtils.isEmpty(cardIdEdt.getText().toString().trim())) {
            isAble = false;
        }
        // The map is keyed by choose type, so re-picking a slot replaces its entry and the size
        // only reaches PICTURE_COUNT when every slot is set.
        if (mChoosePic == null || mChoosePic.size() < PICTURE_COUNT) {
            isAble = false;
        }
        if (submitAuthBtn != null) {
            submitAuthBtn.setEnabled(isAble);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first, then rapid repeat taps are dropped before any dispatch.
        if (isFastDoubleClick()) {
            return;
        }
        // Each image and its button share one choose type, so tapping either one starts the same
        // capture for that slot.
        switch (v.getId()) {
            case R.id.submit_auth_btn: {
                submit();
            }
            break;
            case R.id.card_id_before_btn:
            case R.id.card_id_before_img:
                showChoosePicOrToOcr("before_img");
                break;
            case R.id.card_id_after_btn:
            case R.id.card_id_after_img:
                showChoosePicOrToOcr("after_img");
                break;
            case R.id.driving_license_before_btn:
            case R.id.driving_license_before_img:
                showChoosePicOrToOcr("driving_license");
                break;
            case R.id.driving_license_after_btn:
            case R.id.driving_license_after_img:
                showChoosePicOrToOcr("driving_license_back");
                break;
        }
    }

    private void showChoosePicOrToOcr(String chooseType) {
        // Chooses the OCR camera when the config asks for card recognition and the gallery picker
        // otherwise; both paths end in updateImage.
        if (mConfigInfo.isRecognizeIdCard()) {
            toOcr(chooseType);
        } else {
            showChoosePicWindow(chooseType);
        }
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: name, ID, photos,
     * archives number.
     */
    private void submit() {
        String name = nameEdt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.personal_please_input_name));
            return;
        }
        String idNumber;//身份证号码
        // Without a stored card id, the typed ID must match the ID-number format. With one, the
        // stored id is sent and the OCR id must agree with it; if recognition is required and no
        // front was recognized, mRecognizeId is null and this check fails.
        if (TextUtils.isEmpty(mConfigInfo.getCardId())) {
            idNumber = cardIdEdt.getText().toString().trim();
            if (!CommonUtils.matchIdNumber(idNumber)) {
                showToast(getString(R.string.personal_please_input_card_id_valid));
                return;
            }
        } else {
            //已认证过
            idNumber = mConfigInfo.getCardId();
            if (!checkCardIdSame(mRecognizeId)) {
                showToast(getString(R.string.personal_identity_card_id_not_match_toast));
                return;
            }
        }
        if (mChoosePic == null || mChoosePic.size() < PICTURE_COUNT) {
            showToast(getString(R.string.personal_please_upload_pic));
            return;
        }
        String drivingArchivesId = archivesIdEdt.getText().toString().trim();
        // Requires at least 10 characters after trimming, so a 9-character entry is rejected; no
        // other format is checked.
        if (drivingArchivesId.length() < 10) {
            showToast(getString(R.string.personal_please_input_driving_archives_id_valid));
            return;
        }
        // The map holds the mChoosePic instance itself. Gender, dates and authority may still be 0
        // or null when recognition did not supply them.
        HashMap<String, Object> data = new HashMap<>();
        data.put("name", name);
        data.put("id", idNumber);
        data.put("pic", mChoosePic);
        data.put("gender", mGender);
        data.put("driving_archives_id", drivingArchivesId);
        data.put("expiry_date", mExpiryDate);
        data.put("sign_date", mSignDate);
        data.put("issue_authority", mIssueAuthority);

        notifyFragmentCallback("commit", data);
    }

    private void showChoosePicWindow(String curChooseType) {
        // Must be stored before the picker opens, because updateImage files the picked path under
        // whatever mChooseType holds when the result returns.
        mChooseType = curChooseType;
        PickImageUtils.showChoosePicWindow(this, CODE_CHOOSE_IMG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request CODE_OCR_CAMERA is the OCR camera started in toOcr; the photo was written to
        // getCameraPath(), not returned in the intent.
        if (requestCode == CODE_OCR_CAMERA) {//百度OCR（确认角色信息，如姓名身份证等）
            // Only ID-card sides go through recIDCard, which compresses the photo itself after a
            // successful recognition. Driving-licence shots come back with the general content
            // type and are compressed here directly. An empty content type does nothing.
            boolean hasPhoto = true;
            TimeUtils.stopTime(TAG, "toOcr");
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String tempPhotoPath = getCameraPath();
                String contentType = intent.getStringExtra("contentType");
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recIDCard("front", tempPhotoPath);
                        hasPhoto = false;
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", tempPhotoPath);
                        hasPhoto = false;
                    }
                    if (hasPhoto) {
                        dealCompressPic(tempPhotoPath);
                    }
                    LogUtil.d("toOcr contentType:" + contentType + ",length:" + new File(tempPhotoPath).length());
                }
            }
            // Returns here for every OCR request code, so the gallery branch below never handles
            // it.
            return;
        }
        // Request CODE_CHOOSE_IMG is the gallery picker from showChoosePicWindow; its image is used as picked,
        // without compression.
        if (requestCode == CODE_CHOOSE_IMG) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String imagePath = PictureSelector.obtainSingleFileResult(intent);
                updateImage(imagePath);
                return;
            }
        }
    }

    /**
     * 压缩图片，并更新最后的图片
     */
    private void dealCompressPic(String curChoosePicAdress) {
        // The worker takes the source path and delivers a path to onPostExecute. The loading
        // dialog spans the background work, and the delivered path goes to updateImage, which
        // rejects an empty one.
        new BitmapWorkerTask(curChoosePicAdress) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showLoadingDialog();
            }

            @Override
            protected void onPostExecute(String imagePath) {
                super.onPostExecute(imagePath);
                dismissLoadingDialog();
                updateImage(imagePath);
            }
        }.execute();
    }

    private void updateImage(String imagePath) {
        // An empty path leaves mChoosePic unchanged, so the slot still counts as missing.
        if (TextUtils.isEmpty(imagePath)) {
            showToast("当前选择的图片地址为空");
            return;
        }
        File file = new File(imagePath);
        LogUtil.d("updateImage:" + file + "," + file.length());
        // Scaled to the screen size for display only; the map stores the file path, not the
        // bitmap.
        Bitmap curBitmap = BitmapUtils.getScaledBitmap(imagePath,
                getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        if ("before_img".equals(mChooseType)) {
            cardIdBeforeImg.setImageBitmap(curBitmap);
            cardIdBeforeImg
                    .setBackgroundColor(ResourceUtil.getColor(R.color.common_bg_ebebeb));
        } else if ("after_img".equals(mChooseType)) {
            cardIdAfterImg.setImageBitmap(curBitmap);
            cardIdAfterImg.setBackgroundColor(ResourceUtil.getColor(R.color.common_bg_ebebeb));
        } else if ("driving_license".equals(mChooseType)) {
            drivingLicenseBeforeImg.setImageBitmap(curBitmap);
            drivingLicenseBeforeImg.setBackgroundColor(ResourceUtil.getColor(R.color.common_bg_ebebeb));
        } else if ("driving_license_back".equals(mChooseType)) {
            drivingLicenseAfterImg.setImageBitmap(curBitmap);
            drivingLicenseAfterImg.setBackgroundColor(ResourceUtil.getColor(R.color.common_bg_ebebeb));
        }
        // Stored under the current type, so retaking a slot replaces its path instead of adding to
        // the count.
        mChoosePic.put(mChooseType, imagePath);
        dealSubmitAuthBtn();
    }

    private void toOcr(String curChooseType) {
        // Requires the host to be PersonalEditIdentityAuthActivity. Without a valid token the
        // camera is not opened and mChooseType keeps its old value.
        boolean hasToken = ((PersonalEditIdentityAuthActivity) getActivity()).checkTokenStatus();
        if (!hasToken) {
            return;
        }
        // Must be set before getCameraPath, which builds the output file name from it;
        // onActivityResult reads the same path back.
        this.mChooseType = curChooseType;
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("outputFilePath", getCameraPath());
        intent.putExtra("nativeToken", OCR.getInstance(getContext()).getLicense());
        intent.putExtra("nativeEnable", true);
        // Example: driving_license gives mode 2 and content type general. Both licence sides use
        // general, so only ID sides trigger card recognition on return. An unknown type keeps mode
        // -1 and sets no content type.
        int mode = -1;
        switch (curChooseType) {
            case "before_img"://身份证正面
                mode = 0;
                break;
            case "after_img"://身份证反面
                mode = 1;
                break;
            case "driving_license"://驾驶证正面
                mode = 2;
                break;
            case "driving_license_back"://驾驶证反面
                mode = 3;
                break;
        }
        switch (mode) {
            case 0://身份证正面
                intent.putExtra("contentType", "IDCardFront");
                break;
            case 1://身份证反面
                intent.putExtra("contentType", "IDCardBack");
                break;
            case 2://驾驶证正面
                intent.putExtra("contentType", "general");
                break;
            case 3://驾驶证反面
                intent.putExtra("contentType", "general");
                break;
        }
        startActivityForResult(intent, CODE_OCR_CAMERA);
        // Started after launch and stopped when the OCR request code returns to onActivityResult.
        TimeUtils.startTime(TAG, "toOcr");
    }

    /**
     * Shows the loading dialog until the SDK answers. The side requested here is used only for the
     * error toast, while onResult branches on the side the result reports.
     */
    private void recIDCard(final String idCardSide, final String filePath) {
        showLoadingDialog();
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));

        // 设置身份证正反面
        param.setIdCardSide(idCardSide);

        // 设置方向检测
        param.setDetectDirection(true);

        TimeUtils.startTime(TAG, "recIDCard");

        OCR.getInstance(getContext()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                TimeUtils.stopTime(TAG, "recIDCard");
                dismissLoadingDialog();
                if (result != null) {
                    LogUtil.d("recognizeIDCard onResult:" + result.toString());
                    // 1 for a front or unlabelled result and 6 for a back one. The report is sent
                    // even when the handler below rejects the card.
                    int authSource = 1;
                    if ("front".equals(result.getIdCardSide())) {
                        authSource = 1;
                        handleCardFront(result);
                    } else if ("back".equals(result.getIdCardSide())) {
                        authSource = 6;
                        handleCardBack(result);
                    }
                    mFaceAuthModel.reportBaiduAuth(authSource + "", "0", result.getJsonRes(),
                            "1", null);
                }
            }

            private void handleCardFront(final IDCardResult result) {
                // A mismatched or empty id stops here, so the photo is neither compressed nor
                // stored and the slot stays empty.
                String recognizeId = result.getIdNumber().getWords();
                if (!checkCardIdSame(recognizeId)) {
                    if (TextUtils.isEmpty(recognizeId)) {
                        showToast(getString(R.string.personal_identity_card_front_recognize_failed_toast));
                    } else {
                        showToast(getString(R.string.personal_identity_card_id_not_match_toast));
                    }
                    return;
                }
                mRecognizeId = recognizeId;
                mRecognizeName = result.getName().getWords();
                if (TextUtils.isEmpty(mOldName) && !TextUtils.isEmpty(mRecognizeName)) {//第一次身份认证需要自动填充
                    nameEdt.setText(mRecognizeName);
                }
                if (TextUtils.isEmpty(mOldId) && !TextUtils.isEmpty(mRecognizeId)) {//第一次身份认证需要自动填充
                    cardIdEdt.setText(mRecognizeId);
                }
                String genderStr = null;
                // A missing gender field leaves genderStr null, which falls through to 3.
                if (result.getGender() != null) {
                    genderStr = result.getGender().getWords();
                }
                if ("\u7537".equals(genderStr)) {
                    mGender = 1;
                } else if ("\u5973".equals(genderStr)) {
                    mGender = 2;
                } else {
                    mGender = 3;
                }
                LogUtil.i("recIDCard mGender:" + mGender);
                // Only an accepted front reaches compression and then updateImage, under the
                // current choose type.
                dealCompressPic(filePath);
            }

            private void handleCardBack(final IDCardResult result) {
                // All three back-side values must be non-empty. One empty value rejects the photo
                // and keeps any earlier dates.
                String signDate = result.getSignDate().getWords();
                String expiryDate = result.getExpiryDate().getWords();
                String issueAuthority = result.getIssueAuthority().getWords();
                if (TextUtils.isEmpty(signDate)
                        || TextUtils.isEmpty(expiryDate)
                        || TextUtils.isEmpty(issueAuthority)) {
                    showToast(R.string.personal_identity_card_back_recognize_failed_toast);
                    return;
                }
                mIssueAuthority = issueAuthority;
                mExpiryDate = expiryDate;
                mSignDate = signDate;
                LogUtil.i("signDate:" + signDate + ",expiryDate:" + expiryDate + ",issueAuthority:" + issueAuthority);
                dealCompressPic(filePath);
            }

            @Override
            public void onError(OCRError error) {
                dismissLoadingDialog();
                TimeUtils.stopTime(TAG, "recIDCard");
                LogUtil.w("recognizeIDCard onError " + idCardSide + ",error:" + error.getMessage());
                if ("front".equals(idCardSide)) {
                    showToast(getString(R.string.personal_identity_card_front_recognize_failed_toast));
                } else {
                    showToast(getString(R.string.personal_identity_card_back_recognize_failed_toast));
                }
            }
        });
    }

    private String getCameraPath() {
        // Gives the cache dir, a separator, then for example before_img.jpeg. There is one file
        // per slot, so a retake overwrites it; this depends on initView having set mTempPhotoPath.
        return mTempPhotoPath + mChooseType + ".jpeg";
    }

    public void setCouponDesc(String couponDesc) {
        // Can be called before the view exists; the stored text is applied when initView calls
        // updateCouponView.
        this.mCouponDesc = couponDesc;
        updateCouponView();
    }

    private void updateCouponView() {
        // Null until the views are bound.
        if (identityInfoTxt == null) {
            return;
        }
        if (!TextUtils.isEmpty(mCouponDesc)) {
            identityInfoTxt.setVisibility(View.VISIBLE);
            // The text is shown wrapped in full-width brackets.
            identityInfoTxt.setText("（" + mCouponDesc + "）");
        } else {
            identityInfoTxt.setVisibility(View.GONE);
        }
    }

    private void adjustCardSize() {
        // The card heights need a measured width, so they are set on the first layout pass where
        // the root width is non-zero.
        rootView.addOnLayoutChangeListener(mOnLayoutChangeListener);
    }

    private boolean checkCardIdSame(String recognizeId) {
        // Passes when recognition is off, when no card id is configured, or when the ids are
        // equal. A null recognizeId against a configured id fails.
        boolean pass = true;
        if (mConfigInfo.isRecognizeIdCard()//需要识别身份证
                && mConfigInfo.getCardId() != null//真实身份证号不为空
                && !mConfigInfo.getCardId().equals(recognizeId)) {//真实身份证号与识别的不想等
            pass = false;
        }
        return pass;
    }

    //使宽高比： 336 : 243
    private View.OnLayoutChangeListener mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                int oldLeft, int oldTop, int oldRight, int oldBottom) {
            LogUtil.d("mOnLayoutChangeListener " + rootView.getWidth());
            // Removing the listener first makes this run once; the requestLayout calls below would
            // otherwise trigger it again.
            if (rootView.getWidth() > 0) {
                rootView.removeOnLayoutChangeListener(mOnLayoutChangeListener);

                //使宽高比： 336 : 243
                int height = (int) (cardIdBeforeImg.getWidth() * 1.0f * 243f / 336);
                cardIdBeforeImg.getLayoutParams().height = height;
                cardIdAfterImg.getLayoutParams().height = height;
                drivingLicenseBeforeImg.getLayoutParams().height = height;
                drivingLicenseAfterImg.getLayoutParams().height = height;
                cardIdBeforeImg.requestLayout();
                cardIdAfterImg.requestLayout();
                drivingLicenseBeforeImg.requestLayout();
                drivingLicenseAfterImg.requestLayout();
            }
        }
    };
}
