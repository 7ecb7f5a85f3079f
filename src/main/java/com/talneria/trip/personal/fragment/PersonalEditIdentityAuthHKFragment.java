/*
 * Form for HK identity authentication: name, card number, driving licence number, archive number
 * and four photos (card front and back, licence front and back). Each photo tap records the photo
 * type in mChooseType, then opens either the image picker or the OCR camera; onActivityResult
 * turns the result into a file path, and updateImage shows it and stores it in mChoosePic under
 * that type. Text watchers and updateImage both call dealSubmitAuthBtn, so the submit button is
 * enabled only while every field is filled and four photos are held. submit validates again and
 * passes the collected values to the host under ACTION_COMMIT.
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

import butterknife.Bind;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.luck.picture.lib.PictureSelector;
import com.talneria.trip.R;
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

public class PersonalEditIdentityAuthHKFragment
    extends PersonalEditIdentityAuthBaseFragment {

    //头部提示信息
    @Bind(R.id.identity_info_txt)
    TextView identityInfoTxt;
    //证件号码
    @Bind(R.id.card_id_edt)
    EditText cardIdEdt;

    @Bind(R.id.card_id_before_img)
    ImageView cardIdBeforeImg;

    @Bind(R.id.card_id_after_img)
    ImageView cardIdAfterImg;

    @Bind(R.id.driving_license_before_img)
    ImageView drivingLicenseBeforeImg;

    @Bind(R.id.driving_license_after_img)
    ImageView drivingLicenseAfterImg;

    @Bind(R.id.submit_auth_btn)
    Button submitAuthBtn;

    //姓名
    @Bind(R.id.name_edt)
    EditText nameEdt;
    //档案编号
    @Bind(R.id.archives_id_edt)
    EditText archivesIdEdt;

    //驾驶证号码
    @Bind(R.id.driving_id_edt)
    EditText drivingIdEdt;

    //图片暂存缓冲地址
    private String mTempPhotoPath;

    /**
     * Kept so the layout listener can wait for a measured width and then detach itself.
     */
    private View rootView;

    //照片缓冲
    private HashMap<String, String> mChoosePic = new HashMap<>();

    //选中的图片类型
    private String mChooseType;

    /**
     * Read from arguments in init; later code reads it without a null check, so the fragment must
     * be built with newInstance and a config.
     */
    private AuthConfigInfo mConfigInfo;

    /**
     * When mOldId is non-empty, these prefill the name and card fields and lock them.
     */
    private String mOldName;
    private String mOldId;

    /**
     * Normalises the licence number as it is typed: full-width brackets become ASCII and spaces
     * are removed, then the cursor is put back.
     */
    private TextWatcherAdapter mDrivingIdEditWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            String content = s.toString();
            String replaceContent =
                content.replace("（", "(").replace("）", ")").replace(
                    " ", "");
            // setText fires this watcher again, but on that pass the text is already normalised,
            // so the equality check stops the recursion.
            if (!replaceContent.equals(content)) {
                drivingIdEdt.setText(replaceContent);

                // new cursor location
                int len = start + count - before;
                len += (replaceContent.length() - content.length());
                if (len < 0) {
                    len = 0;
                } else if (len > replaceContent.length()) {
                    len = replaceContent.length();
                }
                drivingIdEdt.setSelection(len);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            dealSubmitAuthBtn();
        }
    };

    /**
     * Shared by name, card and archive fields; only re-evaluates whether submit is allowed.
     */
    private TextWatcherAdapter mEditWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            dealSubmitAuthBtn();
        }
    };

    public static PersonalEditIdentityAuthHKFragment newInstance(
        AuthConfigInfo configInfo, String oldName, String oldId, boolean faceVerify) {
        final PersonalEditIdentityAuthHKFragment fragment =
            new PersonalEditIdentityAuthHKFragment();
        // Capacity 4 matches the four arguments stored below.
        final Bundle bundle = new Bundle(4);
        bundle.putSerializable(EXTRA_CONFIG_INFO, configInfo);
        bundle.putString(EXTRA_OLD_NAME, oldName);
        bundle.putString(EXTRA_OLD_ID, oldId);
        bundle.putBoolean(EXTRA_FACE_VERIFY, faceVerify);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Passing null as parent means the root view's layout_* attributes are not resolved
        // against the container.
        return inflater.inflate(R.layout.personal_edit_identity_auth_hk_fragment,
            null);
    }

    @Override
    public void init(Bundle savedInstanceState, View mainView) {
        super.init(savedInstanceState, mainView);
        rootView = mainView;
        CommonUtils.setNoSpaceFilter(cardIdEdt);

        Bundle args = getArguments();
        if (args != null) {
            mConfigInfo = (AuthConfigInfo) args.getSerializable(EXTRA_CONFIG_INFO);
            mOldName = args.getString(EXTRA_OLD_NAME);
            mOldId = args.getString(EXTRA_OLD_ID);
            mFaceVerify = args.getBoolean(EXTRA_FACE_VERIFY);
            // A non-empty old ID means an earlier verification exists, so name and ID are shown
            // but locked against edits.
            if (!TextUtils.isEmpty(mOldId)) {
                identityInfoTxt.setVisibility(View.INVISIBLE);
                nameEdt.setText(mOldName);
                cardIdEdt.setText(mOldId);
                nameEdt.setEnabled(false);
                cardIdEdt.setEnabled(false);
            }
        }

        // initView runs after the arguments are read because updateBtn needs mFaceVerify; its
        // updateCouponView also sets the header visibility again, replacing the INVISIBLE set
        // above.
        initView();
        //按比例调整证件图片高度
        adjustCardSize();

    }

    private void initView() {
        // Base directory for camera output; getCameraPath appends the photo type to it.
        mTempPhotoPath = UserDirHelper.getCacheDir() + File.separator;

        nameEdt.addTextChangedListener(mEditWatcher);
        cardIdEdt.addTextChangedListener(mEditWatcher);
        drivingIdEdt.addTextChangedListener(mDrivingIdEditWatcher);
        archivesIdEdt.addTextChangedListener(mEditWatcher);

        updateBtn();
        updateCouponView();
    }

    /**
     * Skips the update when the fragment is detached, so it is safe to call at any time.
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
     * Enabled only when all four text fields are non-blank after trimming and mChoosePic holds at
     * least PICTURE_COUNT entries; since keys are photo types, that means all four photos.
     */
    private void dealSubmitAuthBtn() {
    		boolean isAble = true;
      if (TextUtils.isEmpty(nameEdt.getText().toString().trim())) {
          isAble = false;
      }
      if (TextUtils.isEmpty(cardIdEdt.getText().toString().trim())) {
    	  	isAble = false;
      }
      if (TextUtils.isEmpty(archivesIdEdt.getText().toString().trim())) {
    	  isAble = false;
      }
      if (TextUtils.isEmpty(drivingIdEdt.getText().toString().trim())) {
    	  isAble = false;
      }
      if (mChoosePic == null || mChoosePic.size() < PICTURE_COUNT) {
          isAble = false;
      }

      // Guards against a call arriving after the views have been unbound.
      if (submitAuthBtn != null) {
          submitAuthBtn.setEnabled(isAble);
      }
    }



    @Override
    public void onClick(View v) {
        if (isFastDoubleClick()) {
            return;
        }
        super.onClick(v);
        // Each image view and its button share a case. Card photos always use the picker; licence
        // photos may use the OCR camera.
        switch (v.getId()) {
            case R.id.card_id_before_img:
            case R.id.card_id_before_btn: //证件正面
                if (isFastDoubleClick()) {
                    return;
                }
                showChoosePicWindow(CARD_ID_BEFORE_IMG);
                break;

            case R.id.card_id_after_img:
            case R.id.card_id_after_btn: //证件反面
                showChoosePicWindow(CARD_ID_AFTER_IMG);
                break;

            case R.id.driving_license_before_img:
            case R.id.driving_license_before_btn: //驾驶证正面
                showChoosePicOrToOcr(CARD_ID_DRIVING_LICENSE_BEFORE_IMG);
                break;

            case R.id.driving_license_after_img:
            case R.id.driving_license_after_btn: //驾驶证反面
                showChoosePicOrToOcr(CARD_ID_DRIVING_LICENSE_AFTER_IMG);
                break;


            case R.id.submit_auth_btn:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * The OCR camera is used only when the config enables recognition; otherwise the picker opens.
     */
    private void showChoosePicOrToOcr(String curChooseType) {
        if (mConfigInfo.isRecognizeIdCard()) {
            toOcr(curChooseType);
        } else {
            showChoosePicWindow(curChooseType);
        }
    }

    /**
     * 拍照获取证件照片信息
     */
    private void toOcr(String curChooseType) {
        // The host must be PersonalEditIdentityAuthActivity or this cast throws; when its token
        // check fails nothing opens and mChooseType stays unchanged.
        boolean token = ((PersonalEditIdentityAuthActivity) getActivity())
            .checkTokenStatus();
        if (!token) {
            return;
        }
        // Set before the camera starts because getCameraPath and updateImage both read it when the
        // result returns.
        mChooseType = curChooseType;

        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, getCameraPath());
        intent.putExtra(CameraActivity.KEY_NATIVE_TOKEN, OCR.getInstance(getContext()).getLicense());
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
            true);
        int i = -1;
        // Maps the photo type to an index that picks the camera's content type; both licence sides
        // use the general type.
        switch (curChooseType) {
            case CARD_ID_BEFORE_IMG:
                i = 0;
                break;
            case CARD_ID_AFTER_IMG:
                i = 1;
                break;
            case CARD_ID_DRIVING_LICENSE_BEFORE_IMG:
                i = 2;
                break;
            case CARD_ID_DRIVING_LICENSE_AFTER_IMG:
                i = 3;
                break;
            default:
                break;
        }
        switch (i) {
            case 0: //证件正面
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                break;
            case 1: //证件反面
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                break;
            case 2: //驾驶证正面
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_GENERAL);
                break;
            case 3: //驾驶证反面
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                    CameraActivity.CONTENT_TYPE_GENERAL);
                break;
        }
        // The timer started here is stopped when the OCR result returns.
        startActivityForResult(intent, CODE_OCR_CAMERA);
        TimeUtils.startTime(TAG, "toOcr");
    }

    private void submit() {
        String name = nameEdt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.personal_please_input_name));
            return;
        }

        //配置中已有证件号码时不使用用户所填的证件号码
        String cardId;
        // A card number already in the config wins over the field's text, so the field is only
        // checked when the config has none.
        if (TextUtils.isEmpty(mConfigInfo.getCardId())) {
            cardId = cardIdEdt.getText().toString().trim();
            if (TextUtils.isEmpty(cardId)) {
                showToast(getString(R.string.personal_please_input_card_id));
                return;
            }
        } else {
            cardId = mConfigInfo.getCardId();
        }

        String drivingId = drivingIdEdt
            .getText()
            .toString()
            .trim();
        if (TextUtils.isEmpty(drivingId)) {
            showToast(getString(R.string.personal_please_input_driving_id));
            return;
        }

        String curDrivingArchivesId = archivesIdEdt
            .getText()
            .toString()
            .trim();
            // Archive numbers shorter than 10 characters are rejected; an empty field fails here
            // too since its length is 0.
            if (curDrivingArchivesId.length() < 10) {
                showToast(getString(R.string.personal_please_input_driving_archives_id_valid));
                return;
            }


        // Same photo rule as dealSubmitAuthBtn, checked again because submit runs on every tap.
        if (mChoosePic == null || mChoosePic.size() < PICTURE_COUNT) {
            showToast(getString(R.string.personal_please_upload_pic));
            return;
        }

        HashMap<String, Object> data = new HashMap<>();
        data.put(EXTRA_NAME, name);
        data.put(EXTRA_ID, cardId);
        // The map itself is passed, not a copy, so later photo changes would show in it.
        data.put(EXTRA_PIC, mChoosePic);
        data.put(EXTRA_DRIVING_ID, drivingId);
        data.put(EXTRA_DRIVING_ARCHIVES_ID, curDrivingArchivesId);
        notifyFragmentCallback(ACTION_COMMIT, data);
    }

    /**
     * Records which slot the picked image belongs to before the picker opens.
     */
    private void showChoosePicWindow(String curChooseType) {
        mChooseType = curChooseType;
        PickImageUtils.showChoosePicWindow(this, CODE_CHOOSE_IMG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_OCR_CAMERA) {
            TimeUtils.stopTime(TAG, "toOcr");
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                String resultType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                // Only a non-empty content type in the result counts as a finished capture; the
                // image is then read from the path the camera was told to write.
                if (!TextUtils.isEmpty(resultType)) { //识别完成
                    String filePath = getCameraPath();

                    dealCompressPic(filePath);
                }
            }
        } else if (requestCode == CODE_CHOOSE_IMG) {
            // 图片选择结果回调
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // A single picked file's path; an empty result is caught by updateImage's empty
                // check.
                String imagePath = PictureSelector.obtainSingleFileResult(data);

                updateImage(imagePath);
            }
        }
    }

    /**
     * Shows a loading dialog while BitmapWorkerTask processes the file, then passes its result
     * string to updateImage as the image path.
     */
    private void dealCompressPic(String curChoosePicAdress) {

        new BitmapWorkerTask(curChoosePicAdress) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showLoadingDialog();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                dismissLoadingDialog();
                updateImage(result);
            }
        }.execute();
    }

    private void updateImage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            showToast("当前选择的图片地址为空");
            return;
        }

        File uploadImg = new File(imagePath);
        LogUtil.d("updateImage:" + uploadImg + "," + new File(imagePath).length());
        // Decodes a bitmap scaled to the screen size for display; mChoosePic keeps the file path
        // itself.
        Bitmap curBitmap = BitmapUtils.getScaledBitmap(imagePath,
                getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        if (CARD_ID_BEFORE_IMG.equals(mChooseType)) {
            cardIdBeforeImg.setImageBitmap(curBitmap);
            cardIdBeforeImg
                .setBackgroundColor(ResourceUtil.getColor(R.color.common_bg_ebebeb));
        } else if (CARD_ID_AFTER_IMG.equals(mChooseType)) {
            cardIdAfterImg.setImageBitmap(curBitmap);
            cardIdAfterImg
                .setBackgroundColor(ResourceUtil.getColor(R.color.common_bg_ebebeb));
        } else if (CARD_ID_DRIVING_LICENSE_BEFORE_IMG.equals(mChooseType)) {
            drivingLicenseBeforeImg.setImageBitmap(curBitmap);
            drivingLicenseBeforeImg
                .setBackgroundColor(ResourceUtil.getColor(R.color.common_bg_ebebeb));
        } else if (CARD_ID_DRIVING_LICENSE_AFTER_IMG.equals(mChooseType)) {
            drivingLicenseAfterImg.setImageBitmap(curBitmap);
            drivingLicenseAfterImg
                .setBackgroundColor(ResourceUtil.getColor(R.color.common_bg_ebebeb));
        }
        // Stored under the current type, then the button state is re-checked; a fifth tap on the
        // same slot overwrites rather than adds.
        mChoosePic.put(mChooseType, imagePath);

        dealSubmitAuthBtn();
    }

    private String getCameraPath() {
        // One fixed file per photo type, e.g. cache dir + "driving_license.jpeg", so retaking a
        // photo overwrites its file.
        return mTempPhotoPath + mChooseType + ".jpeg";
    }


    public String mCouponDesc;

    /**
     * May be called before the view exists; updateCouponView then waits until initView calls it.
     */
    public void setCouponDesc(String couponDesc) {
        this.mCouponDesc = couponDesc;
        updateCouponView();
    }

    private void updateCouponView() {
        // Null before binding and after unbind, when there is no view to update.
        if (identityInfoTxt == null) {
            return;
        }
        if (!TextUtils.isEmpty(mCouponDesc)) {
            identityInfoTxt.setVisibility(View.VISIBLE);
            identityInfoTxt.setText("（" + mCouponDesc + "）");
        } else {
            identityInfoTxt.setVisibility(View.GONE);
        }
    }


    /**
     * 按336:243的宽高比调整证件图片高度
     */
    private void adjustCardSize() {
        // Heights are set after the first layout, because image widths are 0 until measured.
        rootView.addOnLayoutChangeListener(mOnLayoutChangeListener);
    }

    private View.OnLayoutChangeListener mOnLayoutChangeListener =
        new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                LogUtil.d("mOnLayoutChangeListener " + rootView.getWidth());

                if (rootView.getWidth() > 0) {
                    // Removed first so the requestLayout calls below don't resize again.
                    rootView.removeOnLayoutChangeListener(mOnLayoutChangeListener);

                    final float mWidthR = 336f;
                    final float mHeightR = 243f;
                    // Height = width × 243 / 336, taken from the card-front image and applied to
                    // all four; a 672 px wide view gets 486 px.
                    final int newHeight = (int) (cardIdBeforeImg.getWidth() * 1.0f * mHeightR
                        / mWidthR);
                    cardIdBeforeImg.getLayoutParams().height = newHeight;
                    cardIdAfterImg.getLayoutParams().height = newHeight;
                    drivingLicenseBeforeImg.getLayoutParams().height = newHeight;
                    drivingLicenseAfterImg.getLayoutParams().height = newHeight;

                    cardIdBeforeImg.requestLayout();
                    cardIdAfterImg.requestLayout();
                    drivingLicenseBeforeImg.requestLayout();
                    drivingLicenseAfterImg.requestLayout();
                }
            }
        };
}
